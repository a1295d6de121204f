/*
 * Shows one column per sub-ticket in the zoom dialog; each column is a ListView whose
 * OrderExpandAdapter lists that ticket's orders. Every column gets the same fixed width, which
 * MyRecyclerAdapter.drawAllOrder sets to a third of the screen width.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Ticket;

import java.util.List;

public class MyRecyclerAdapterExpand extends RecyclerView.Adapter<MyRecyclerAdapterExpand.MyHolder> {

    private List<Ticket> list;
    public int widthDim = 0;
    public Context ctx;
    public int numCreated = 0;
    /**
     * When true, each column gets the customBlue background and the flag is also passed to
     * OrderExpandAdapter.
     */
    public boolean isMain = false;
    public static class MyHolder extends RecyclerView.ViewHolder {

        protected LinearLayout _container_orderlist_expand;
        protected ListView _listViewOrderExpand;


        private MyHolder(View v) {
            super(v);

            _listViewOrderExpand = (ListView) v.findViewById(R.id._listViewOrderExpand);

            _container_orderlist_expand = (LinearLayout) v.findViewById(R.id._container_orderlist_expand);

        }


    }

    /**
     * The list is stored by reference, not copied.
     */
    public MyRecyclerAdapterExpand(List<Ticket> Data,Context ctx,int widthDim,boolean isMain) {
        this.list = Data;
        this.ctx = ctx;
        this.widthDim = widthDim;
        this.isMain = isMain;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        numCreated++;
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.order_layout_container,
                        viewGroup, false);
        return new MyHolder(v);

    }


    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // widthDim is used directly as a pixel width, with no -1 fallback as in MyRecyclerAdapter.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    widthDim,
                    LinearLayout.LayoutParams.MATCH_PARENT);

        holder._container_orderlist_expand.setLayoutParams(param);

        // Set Data to the views
        final Ticket item = list.get(position);

        // Only a true isMain sets a colour here; otherwise the background from the inflated layout
        // is left unchanged, so a recycled holder keeps whatever background it already had.
        if (isMain)
        holder._container_orderlist_expand.setBackgroundColor(ctx.getResources().getColor(R.color.customBlue));

        holder._listViewOrderExpand.setDividerHeight(0);
        holder._listViewOrderExpand.setDivider(null);

        // A new OrderExpandAdapter is built on each bind, reading the order list of this
        // position's ticket.
        holder._listViewOrderExpand
                .setAdapter(new com.custom.kitchenmonitor.database.adapter.OrderExpandAdapter(
                        ctx,
                        R.layout.order_layout,
                        item.getOrdersList(), isMain));


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
