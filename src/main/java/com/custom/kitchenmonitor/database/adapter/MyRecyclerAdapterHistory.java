/*
 * Binds history tickets into card views for a RecyclerView, sizing each card from the width and
 * height given to the constructor. onCreateViewHolder inflates the card, and MyHolder looks up its
 * child views once. onBindViewHolder then fills the text, colours and an order-list adapter for
 * the ticket at that position. Suspended tickets get a minutes badge from setTimeTextView and a
 * HistoryHolderTask posted on the holder's own Handler one minute later; every other status gets a
 * fixed completed badge. Each bind first empties that handler's queue, and the card whose ID
 * equals HistoryActivity.selectedTicketId gets a border.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.kitchenmonitor.HistoryActivity;
import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Ticket;

import java.util.List;

/**
 *
 * Adapter for the ticket history list.
 *
 */
public class MyRecyclerAdapterHistory extends RecyclerView.Adapter<MyRecyclerAdapterHistory.MyHolder>{
    /**
     * Holds the caller's list by reference, not a copy. getItemCount and onBindViewHolder read it
     * by position, so any change to it shows only after a notify call.
     */
    private List<Ticket> list;
    public Context ctx;
    /**
     * Goes up by one on each onCreateViewHolder call. It therefore counts inflated card views, not
     * bound tickets.
     */
    public int numCreated = 0;
    /**
     * Card width in pixels. LayoutParams.MATCH_PARENT (-1) instead selects the nav_bar_mainplace
     * dimension. heightDim is used as given in both cases.
     */
    public int widthDim = 0;
    public int heightDim = 0;

    public MyRecyclerAdapterHistory( List<Ticket> Data, Context context, int _width, int _height){
        list = Data;
        ctx = context;
        widthDim = _width;
        heightDim = _height;
    }
    /**
     * Holds the card's child views, plus a per-card Handler and the refresh Runnable last posted
     * on it.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        protected TextView _txtTable;
        protected TextView _txtOperator;
        protected TextView _txtRoom;
        protected LinearLayout _containerTotOtherRec;
        protected LinearLayout _containerTotOtherRecBorder;
        protected TextView _txtTime;
        protected TextView _txtSystemTime;
        protected ListView _listVOrders;
        protected View recipes_layout_divider;
        /**
         * Set to ticket.clone() on every bind.
         */
        protected Ticket item;

        /**
         * Created once per holder and reused across binds. onBindViewHolder empties its queue
         * before it posts anything new.
         */
        protected Handler _handler;
        protected Runnable _runOnTextviewChange;

        private MyHolder(View v) {
            super(v);
            _txtTable = (TextView) v.findViewById(R.id._txtTable);
            _txtOperator = (TextView) v.findViewById(R.id._txtOperator);
            _txtRoom = (TextView) v.findViewById(R.id._txtRoom);
            _txtSystemTime = (TextView) v.findViewById(R.id._txtSystemTime);
            _txtTime = (TextView) v.findViewById(R.id._txtTime);
            _listVOrders = (ListView) v.findViewById(R.id._listVOrders);
            _containerTotOtherRec = (LinearLayout) v.findViewById(R.id._containerTotOtherRec);
            _containerTotOtherRecBorder = (LinearLayout) v.findViewById(R.id._containerTotOtherRecBorder);
            recipes_layout_divider = v.findViewById(R.id.recipes_layout_divider);

            if(_handler!=null && _runOnTextviewChange!=null)
                _handler.removeCallbacks(_runOnTextviewChange);
            // The no-argument Handler takes the current thread's Looper. Holders are built in
            // onCreateViewHolder on the UI thread, so tasks posted here run there.
            _handler = new Handler();
        }


    }
    /**
     * Shows getTimeToShow() followed by the minutes label. Only a value strictly above
     * KitchenDisplayState.redThreshold turns the badge red with white text. A value equal to
     * the threshold stays grey with blue text.
     */
    final  void setTimeTextView(Ticket item, MyHolder holder,  int id){
        long timeOrderTmp = item.getTimeToShow();
        holder._txtTime.setText(timeOrderTmp+" "+ctx.getResources().getString(R.string.minutes));
        // Both branches set the background and the text colour because a recycled card may still
        // carry the other style. Example: if redThreshold were 15, a value of 16 is red and 15 is
        // grey.
        if(timeOrderTmp > KitchenDisplayState.redThreshold ){
            holder._txtTime.setBackground(ctx.getResources().getDrawable(R.drawable.round_bt_action_red2));
            holder._txtTime.setTextColor(ctx.getResources().getColor(android.R.color.white));
        } else  {
            holder._txtTime.setBackground(ctx.getResources().getDrawable(R.drawable.round_bt_action_lightgrey2));
            holder._txtTime.setTextColor(ctx.getResources().getColor(R.color.customBlue));
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        LayoutParams lpCont;
        // LayoutParams.MATCH_PARENT is -1, so a width of -1 is replaced by the fixed
        // nav_bar_mainplace dimension rather than stretching the card.
        if(widthDim != LayoutParams.MATCH_PARENT){
            lpCont = new LayoutParams(widthDim,heightDim);
        }else{
            int margin = (int)ctx.getResources().getDimension(R.dimen.nav_bar_mainplace);
            lpCont = new LayoutParams(margin,heightDim);
        }
        holder._containerTotOtherRec.setLayoutParams(lpCont);

        Ticket ticket = list.get(i);
        holder.item = (Ticket)ticket.clone();
        holder._txtOperator.setText(ctx.getResources().getString(R.string.oper_)+" "+ticket.getOperator());
        // An idTable of -1 marks a ticket with no table. The room value then follows the
        // table_direct label, and the table view shows the room_direct label alone.
        if(ticket.getIdTable()!=-1){
            holder._txtRoom.setText(ctx.getResources().getString(R.string.room)+" "+ticket.getRoom());
            holder._txtTable.setText(ctx.getResources().getString(R.string.table)+" "+ticket.getTable());
        }else{
            holder._txtRoom.setText(ctx.getResources().getString(R.string.table_direct)+" "+ ticket.getRoom());
            holder._txtTable.setText(ctx.getResources().getString(R.string.room_direct));
        }
        // The system time is hidden and emptied on every bind. No path in this adapter shows it.
        holder._txtSystemTime.setVisibility(View.GONE);
        holder._txtSystemTime.setText("");

        // Zero height together with a null divider removes the separators between order rows.
        holder._listVOrders.setDividerHeight(0);
        holder._listVOrders.setDivider(null);

        // getDimension returns pixels, so the sizes are set in pixels.
        holder._txtOperator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.smallmed_font_size));
        holder._txtRoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.smallmed_font_size));
        holder._txtTable.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.smallmed_font_size));

        // The time badge spans the card with large side margins and medium top and bottom margins,
        // and its padding is reset to zero.
        LayoutParams lp = new  LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        lp.setMargins((int)ctx.getResources().getDimension(R.dimen.margin_large), (int)ctx.getResources().getDimension(R.dimen.margin_medium),(int)ctx.getResources().getDimension(R.dimen.margin_large),(int)ctx.getResources().getDimension(R.dimen.margin_medium) );
        holder._txtTime.setLayoutParams(lp);
        holder._txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.medium_font_size));
        holder._txtTime.setPadding(0, 0, 0, 0);

        // The refresh posted for the ticket this holder showed before must not write over this one.
        holder._handler.removeCallbacksAndMessages(null);
        // Only suspended tickets get a live timer. Any other status, not just completed, takes the
        // done branch.
        if(ticket.getStatus()==Ticket.STATUS_SUSPENDED){ //  state in progress
            holder._listVOrders.setAdapter(new RecipesAdapterNew(ctx,(Activity)ctx,R.layout.order_layout,ticket.getOrdersList(), ticket.getIsMainRecipe(), RecipesAdapterNew.FROM_SUSPENDED_VIEW, ticket.getOrdersList()));

            holder._containerTotOtherRec.setBackgroundColor(ctx.getResources().getColor(R.color.customCyano));
            holder._txtOperator.setTextColor(ctx.getResources().getColor(R.color.customDarkGrey));
            holder._txtRoom.setTextColor(ctx.getResources().getColor(R.color.customDarkGrey));
            holder._txtTable.setTextColor(ctx.getResources().getColor(R.color.customDarkGrey));
            setTimeTextView(ticket, holder, 0);
            // 60000 ms is one minute. The task receives this adapter, the ticket and the holder,
            // and the next bind of this holder removes it if it is still pending.
            holder._runOnTextviewChange = new HistoryHolderTask(this, ticket, holder);
            holder._handler.postDelayed(holder._runOnTextviewChange,60000L);
        }else{  // done state
            holder._listVOrders.setAdapter(new RecipesAdapterNew(ctx,(Activity)ctx,R.layout.order_layout,ticket.getOrdersList(), ticket.getIsMainRecipe(), RecipesAdapterNew.FROM_COMPLETED_VIEW, ticket.getOrdersList()));

            holder._containerTotOtherRec.setBackgroundColor(ctx.getResources().getColor(R.color.customDarkGreyHistory));
            holder._txtOperator.setTextColor(ctx.getResources().getColor(android.R.color.white));
            holder._txtRoom.setTextColor(ctx.getResources().getColor(android.R.color.white));
            holder._txtTable.setTextColor(ctx.getResources().getColor(android.R.color.white));

            // Done tickets show a fixed label instead of minutes, so setTimeTextView is not called
            // and no task is posted.
            holder._txtTime.setBackground(ctx.getResources().getDrawable(R.drawable.round_bt_action_darkgrey_borderw));
            holder._txtTime.setTextColor(ctx.getResources().getColor(android.R.color.white));
            holder._txtTime.setText(ctx.getString(R.string.order_complete));
        }

        // Compares the ticket ID against a static selection ID read at bind time. A change to the
        // selection therefore shows only when the card is bound again.
        if(list.get(i).getID()== HistoryActivity.selectedTicketId){
            holder._containerTotOtherRecBorder.setBackground(ctx.getResources().getDrawable(R.drawable.selected_item_border));
        }else{
            holder._containerTotOtherRecBorder.setBackgroundColor(ctx.getResources().getColor(android.R.color.transparent));
        }

        holder.recipes_layout_divider.setVisibility(View.GONE);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only inflation happens here; all per-ticket state is set in onBindViewHolder because
        // holders are recycled.
        numCreated ++;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipes_layout,viewGroup,false);
        return new MyHolder((view));
    }
}
