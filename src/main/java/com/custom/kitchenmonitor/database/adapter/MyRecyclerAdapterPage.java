/*
 * Shows one page-number label per Page in a RecyclerView, with no click handling. Each bind prints
 * the page's zero-based ID plus one. The number is black when the page's shown flag is set and
 * light grey otherwise.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Page;

import java.util.List;

public class MyRecyclerAdapterPage extends RecyclerView.Adapter<MyRecyclerAdapterPage.MyHolder>{
    /**
     * Held by reference, not copied, and read only by position.
     */
    private List<Page> list;
    public Context ctx;
    /**
     * Goes up by one on each onCreateViewHolder call, counting inflated views.
     */
    public int numCreated = 0;
    public int widthDim = 0;
    public MyRecyclerAdapterPage(List<Page> Data, Context context){
        list = Data;
        ctx = context;
    }
    public static class MyHolder extends RecyclerView.ViewHolder {
        protected TextView _textViewPage;
        protected LinearLayout _containerPage;
        private MyHolder(View v) {
            super(v);

            _textViewPage = (TextView) v.findViewById(R.id.textViewPage);
            _containerPage = (LinearLayout)v.findViewById(R.id.containerPage);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {

        // The container wraps its content on every bind, replacing the params of the inflated
        // layout.
        LayoutParams lpCont = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        holder._containerPage.setLayoutParams(lpCont);

        Page itemPage = list.get(i);

        // IDs start at 0, so page 0 shows "1". Concatenating with "" turns the int into text.
        holder._textViewPage.setText(""+(itemPage.getIDPage()+1));
        // This one-argument overload reads its value in sp, unlike the explicit-pixel calls in the
        // other adapters.
        holder._textViewPage.setTextSize(ctx.getResources().getDimension(R.dimen.txt_toolbar_home_number));
        // Both colours are set explicitly because a recycled holder keeps the colour of the page
        // it showed last.
        if(itemPage.getIsShowed()){
            holder._textViewPage.setTextColor(ctx.getResources().getColor(android.R.color.black));
        }else{
            holder._textViewPage.setTextColor(ctx.getResources().getColor(R.color.customLigthGrey));
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        numCreated ++;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_layout,viewGroup,false);
        return new MyHolder((view));
    }

}
