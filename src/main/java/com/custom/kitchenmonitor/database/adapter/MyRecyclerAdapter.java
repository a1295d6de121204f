/*
 * Binds a list of kitchen tickets to horizontal cards and builds a fullscreen zoom dialog for one
 * ticket. Each bind fills a card with operator, room and table labels, the minute count from the
 * ticket, and a nested ListView of its orders, then schedules a per-holder refresh task one minute
 * later. The dialog path runs through showDialogExpand, which creates the dialog and then calls
 * setAllColorView, startTimerZoom and drawAllOrder, all of which look up views in the shared
 * KitchenDisplayState.expandDialog. drawAllOrder also stores the ticket in
 * KitchenDisplayState.priorityTicket, which the static highPriorityFunc reads later.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.ui.ViewAnimator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the caller's list by reference, so getItemCount and every bind see later changes made to
 * that list.
 */
public class MyRecyclerAdapter  extends RecyclerView.Adapter<MyRecyclerAdapter.MyHolder>  {

    /**
     * One handler shared by every call to startTimerZoom; it is created with the adapter, so it
     * posts to the Looper of the thread that built the adapter.
     */
    private Handler handlerTimerInteractionZoom = new Handler();
    private List<Ticket> list;
    public int widthDim = 0;
    public  Context ctx;
    /**
     * Incremented each time a holder is inflated, so it counts created holders, not binds.
     */
    public int numCreated = 0;

    /**
     * Caches the card's views plus a per-holder Handler and refresh Runnable so that
     * onBindViewHolder can cancel the refresh left over from an earlier bind.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        protected LinearLayout _containerTotOtherRec,_containerTotOtherRecBorder;
        protected TextView _txtTable, _txtOperator,_txtRoom, _txtTime, _txtSystemTime;
        protected ListView _listVOrders;
        protected RelativeLayout _containerListOtherRec,_reminderChangeContainer;
        protected TextView _reminderChange;
        protected Ticket item;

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
            _containerListOtherRec = (RelativeLayout) v.findViewById(R.id._containerListOtherRec);
            _reminderChange = (TextView) v.findViewById(R.id._reminderChange);
            _reminderChangeContainer = (RelativeLayout) v.findViewById(R.id._reminderChangeContainer);
            if ((_handler != null ) && (_runOnTextviewChange != null))
            _handler.removeCallbacks(_runOnTextviewChange);
            // Each holder gets its own Handler, so removing callbacks on it only touches this
            // card's refresh task.
            _handler = new Handler();
        }
        protected Handler _handler;
        protected Runnable _runOnTextviewChange;

    }

    /**
     * widthDim of -1 selects the nav_bar_mainplace dimension as the card width; any other value is
     * used as a width in pixels.
     */
    public MyRecyclerAdapter(List<Ticket> Data,Context ctx,int widthDim) {
        this.list = Data;
        this.ctx = ctx;
        this.widthDim = widthDim;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        numCreated++;
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recipes_layout,
                        viewGroup, false);
        // The layout is inflated with attachToRoot false because the RecyclerView attaches the
        // returned view itself.
        return new MyHolder(v);

    }

    /**
     * Colours the minute label using a strict comparison: with a redThreshold of 10, a value of 11
     * gives the red drawable with white text, while 10 keeps the light grey drawable with blue
     * text.
     */
    final void setTimeTextView(final Ticket item, MyHolder _holder , int pos) {

        long dif = item.getTimeToShow();

        _holder._txtTime.setText("" + dif + " " + ctx.getResources().getString(R.string.minutes));

        if (dif > KitchenDisplayState.redThreshold) {
            _holder._txtTime.setBackground(ctx.getResources().getDrawable(R.drawable.round_bt_action_red2));
            _holder._txtTime.setTextColor(ctx.getResources().getColor(android.R.color.white));
        } else {
            _holder._txtTime.setBackground(ctx.getResources().getDrawable(R.drawable.round_bt_action_lightgrey2));
            _holder._txtTime.setTextColor(ctx.getResources().getColor(R.color.customBlue));
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {


        // The width is rebuilt on every bind because a recycled holder may carry layout params
        // from another card.
        LinearLayout.LayoutParams param = null;
        if (widthDim != -1) {
            param = new LinearLayout.LayoutParams(
                    widthDim,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            param = new LinearLayout.LayoutParams(
                    (int) ctx.getResources().getDimension(R.dimen.nav_bar_mainplace),
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        holder._containerTotOtherRec.setLayoutParams(param);

        // Set Data to the views
        final Ticket item = list.get(position);
        // The holder keeps the object returned by clone() rather than the list entry itself, a
        // snapshot taken at this bind.
        holder.item = (Ticket) item.clone();

        holder._txtOperator.setText(ctx.getResources().getString(R.string.oper_) + " " + item.getOperator());

        // An idTable of -1 selects the alternative room and table strings instead of the normal
        // room and table labels.
        if (item.getIdTable() != -1) {
            holder._txtRoom.setText(ctx.getResources().getString(R.string.room) + " " + item.getRoom());
            holder._txtTable.setText(ctx.getResources().getString(R.string.table) + " " + item.getTable());
        } else {
            holder._txtRoom.setText(ctx.getResources().getString(R.string.table_direct) + " " + item.getRoom());
            holder._txtTable.setText(ctx.getResources().getString(R.string.room_direct));
        }

        // The system time label is hidden and cleared on every bind so that a recycled holder
        // shows no leftover text.
        holder._txtSystemTime.setVisibility(View.GONE);
        holder._txtSystemTime.setText("");

        holder._listVOrders.setDividerHeight(0);
        holder._listVOrders.setDivider(null);
        // Set to the 1-based position of the ticket being bound, just before its order adapter is
        // built; because this is a shared static, it holds whichever bind ran last.
        KitchenDisplayState.currentLevel = position + 1;
        // create an instance of your custom adapter
        RecipesAdapterNew recipesAdapter = new RecipesAdapterNew(ctx, ((Activity) ctx), R.layout.order_layout, item.getOrdersList(),item.getIsMainRecipe(),RecipesAdapterNew.FROM_NORMAL_VIEW,item.getOrdersList());

        // assign the adapter to the ListView

        holder._listVOrders.setAdapter(recipesAdapter);

        // Shows the current value right away; the delayed task posted below is built from this
        // adapter and holder.
        setTimeTextView(item, holder, 0);

        // A new refresh task is built on every bind so it refers to the ticket now shown in this
        // holder; the refresh posted for the ticket shown there before is dropped first.
        holder._handler.removeCallbacksAndMessages(null);
        holder._runOnTextviewChange = new HolderTimeTask(this,holder);

        // The delay is 1 × 60000 ms, which is one minute after the bind.
        holder._handler.postDelayed(holder._runOnTextviewChange,1*60000);

        holder._containerTotOtherRec.setBackgroundColor(ctx.getResources().getColor(R.color.customSuperLightGrey));

        // Only the ticket whose ID equals the shared selectedTicketId gets the border drawable;
        // every other card has its border reset to transparent, which clears a border left on a
        // recycled holder.
        if (item.getID() == KitchenDisplayState.selectedTicketId) {
            holder._containerTotOtherRecBorder.setBackground(ctx.getResources().getDrawable(R.drawable.selected_item_border));
        } else {
            holder._containerTotOtherRecBorder.setBackgroundColor(ctx.getResources().getColor(android.R.color.transparent));
        }

        holder._txtOperator.setTextColor(ctx.getResources().getColor(R.color.customDarkGrey));
        holder._txtRoom.setTextColor(ctx.getResources().getColor(R.color.customDarkGrey));
        holder._txtTable.setTextColor(ctx.getResources().getColor(R.color.customDarkGrey));
        // getDimension returns pixels, so the sizes are applied with COMPLEX_UNIT_PX to avoid
        // scaling them a second time.
        holder._txtOperator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.smallmed_font_size));
        holder._txtRoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.smallmed_font_size));
        holder._txtTable.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.smallmed_font_size));

        LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The time label gets large horizontal margins and medium vertical margins, and its
        // padding is then set to zero on all sides.
        paramButton.setMargins(
                (int) ctx.getResources().getDimension(R.dimen.margin_large),
                (int) ctx.getResources().getDimension(R.dimen.margin_medium),
                (int) ctx.getResources().getDimension(R.dimen.margin_large),
                (int) ctx.getResources().getDimension(R.dimen.margin_medium));

        holder._txtTime.setLayoutParams(paramButton);
        holder._txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.medium_font_size));
        holder._txtTime.setPadding(0,
                0,
                0,
                0);

        // set zoom in listener
        holder._containerListOtherRec.setOnClickListener(new TicketOpenClickListener(this,item));

    }

    /**
     * Fills the already-created expandDialog for one ticket: it wires the dialog's listeners, sets
     * the header text and a ticking clock, and splits the orders into columns for the nested
     * horizontal RecyclerView.
     */
    public void drawAllOrder(final Context ctx,final Ticket object_temp) {

        final ViewAnimator viewAnimator = new ViewAnimator();
        // disable scroll bar
        ((HorizontalScrollView) KitchenDisplayState.expandDialog
                .findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);



        ((HorizontalScrollView) KitchenDisplayState.expandDialog
                .findViewById(R.id.scrollview_zoom_ticket))
                .setOnTouchListener(new AdapterConsumeTouchListener(this));

        // The key listener is given both this adapter and the context.
        KitchenDisplayState.expandDialog.setOnKeyListener(new AdapterDialogKeyListener(this,ctx));

        // remember the ticket for the priority action
        KitchenDisplayState.priorityTicket = object_temp;

        ((LinearLayout) KitchenDisplayState.expandDialog
                .findViewById(R.id.priority_zoom_ticket)).setOnClickListener(new HighPriorityClickListener(this,ctx));

        // Waiting tickets (not the main recipe) show only the priority action. Done and delay are
        // hidden, though their listeners are still attached.
        if (!object_temp.getIsMainRecipe()) {

            // show the priority button
            ((LinearLayout) KitchenDisplayState.expandDialog
                    .findViewById(R.id.priority_zoom_ticket)).setVisibility(View.VISIBLE);

            // hide the done button
            ((LinearLayout) KitchenDisplayState.expandDialog
                    .findViewById(R.id.done_zoom_ticket)).setVisibility(View.GONE);

            // setclick listener
            ((LinearLayout) KitchenDisplayState.expandDialog
                    .findViewById(R.id.done_zoom_ticket)).setOnClickListener(new AdapterDismissClickListener(this));


            ((LinearLayout) KitchenDisplayState.expandDialog
                .findViewById(R.id.delay_zoom_ticket)).setVisibility(View.GONE);
            // setclick listener
            ((LinearLayout) KitchenDisplayState.expandDialog
                .findViewById(R.id.delay_zoom_ticket)).setOnClickListener(new AdapterDismissClickListener(this));
        }

        ((TextView) KitchenDisplayState.expandDialog
                .findViewById(R.id.operator_zoom_ticket)).setText(
                ctx.getResources().getString(R.string.oper_)
                        + " "
                        + object_temp.getOperator());

        ((TextView) KitchenDisplayState.expandDialog
                .findViewById(R.id.table_zoom_ticket)).setText(object_temp.getTable());
        ((TextView) KitchenDisplayState.expandDialog
                .findViewById(R.id.room_zoom_ticket)).setText(
                ctx.getResources().getString(R.string.room)
                        + " " + object_temp.getRoom());

        // time
        CharSequence s = DateFormat
                .format("HH:mm:ss",
                        new Date().getTime());
        ((TextView) KitchenDisplayState.expandDialog
                .findViewById(R.id.time_zoom_ticket))
                .setText(s);

        // A new handler is created on every call, and the ClockTicker gets that handler, so each
        // opened dialog has its own ticking chain.
        final Handler handlerTimerZoom = new Handler();

        handlerTimerZoom.postDelayed(new ClockTicker(this,ctx,handlerTimerZoom), 1000);

        RecyclerView recList = (RecyclerView) KitchenDisplayState.expandDialog
                .findViewById(R.id.my_recycler_view_expand);
        LinearLayoutManager llm = new LinearLayoutManager(ctx);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recList.setLayoutManager(llm);

        // Integer division: a screenWidth of 1920 gives columns 640 px wide.
        int widthOrderColumn = KitchenDisplayState.screenWidth / 3;
        // as much columns as the matches of followcommand

        int maxOrder = 1;

        // Each entry is a clone of the ticket that holds only the orders of one column.
        List<Ticket> arrayListFinal = new ArrayList<Ticket>();

        // divide ticket into subticket to ease the follow order view
        Ticket objTemp = (Ticket) object_temp.clone();
        // The loop below reads from object_temp, so objTemp starts with an empty order list and
        // collects the orders of the current column.
        objTemp.getOrdersList().clear();
        for (int x = 0; x < object_temp.getOrdersList().size(); x++) {

            // A Go or Follow command acts as a separator: the orders gathered so far are saved as
            // one column, and the command itself is not copied into any column. For example, [A,
            // B, Follow, C] gives the columns [A, B] and [C], with maxOrder 2.
            if ( object_temp.getOrdersList().get(x).getIsGoCommand() || object_temp.getOrdersList().get(x).getIsFollowCommand()) {

                arrayListFinal.add((Ticket) objTemp.clone());
                objTemp.getOrdersList().clear();
                maxOrder++;

            } else {
                objTemp.getOrdersList().add(object_temp.getOrdersList().get(x));
            }
        }

        // With no separator, the whole ticket becomes the single column; otherwise the orders
        // after the last separator form the final column, which is empty if the list ends with a
        // separator.
        if (maxOrder==1){
            arrayListFinal.add((Ticket) object_temp.clone());
        }else {
            arrayListFinal.add((Ticket) objTemp.clone());
        }

        // The width is one column width per sub-ticket, for example 640 × 2 = 1280 px for two
        // columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthOrderColumn * maxOrder,
                KitchenDisplayState.zoomHeight);
        recList.setLayoutParams(params);
        // The nested adapter is always created with isMain false, so MyRecyclerAdapterExpand does
        // not paint its column backgrounds here; the blue or white background is set on the
        // RecyclerView below instead.
        recList.setAdapter(new MyRecyclerAdapterExpand( arrayListFinal,
                ctx, widthOrderColumn, false));
        if (object_temp.getIsMainRecipe()){
            recList.setBackgroundColor(ctx.getResources().getColor(R.color.customBlue));
        }else {
            recList.setBackgroundColor(ctx.getResources().getColor(android.R.color.white));
        }


        // For example, with 640 px columns and maxOrder 2, this gives 640 × 4 = 2560 px. The value
        // is negative once maxOrder exceeds 6.
        int widthItem = (widthOrderColumn * (6 - maxOrder));
        // set zoom in listener
        ((LinearLayout) KitchenDisplayState.expandDialog
                .findViewById(R.id.go_for_recipespage_zoom_ticket))
                .setOnClickListener(
                        new ZoomOpenClickListener(this, ctx,
                                viewAnimator,widthItem));
        // set zoom in listener
        ((LinearLayout) KitchenDisplayState.expandDialog
                .findViewById(R.id.go_back_recipespage_zoom_ticket))
                .setOnClickListener(
                        new ZoomResetClickListener(this, ctx,
                                viewAnimator));

    }


    /**
     * Posts a DismissDelayTask after KitchenDisplayState.zoomDelay ms on the shared handler;
     * nothing here removes earlier posts, so each opened dialog adds another pending task.
     */
    final void startTimerZoom(Context ctx) {

        handlerTimerInteractionZoom.postDelayed(
                new DismissDelayTask(this,ctx),
                KitchenDisplayState.zoomDelay);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Applies the ticket's colouring to the dialog container, its bar and the four header text
     * views; only the bar gets true as the third argument, and only the container and bar get 2 as
     * the last argument.
     */
    public void setAllColorView(Context ctx, Ticket object_temp) {

        KitchenDisplayState.applyColor(
                ctx,
                object_temp,
                ((LinearLayout) KitchenDisplayState.expandDialog
                        .findViewById(R.id.container_zoom_ticket)), false, 2);
        KitchenDisplayState.applyColor(
                ctx,
                object_temp,
                KitchenDisplayState.expandDialog
                        .findViewById(R.id.bar_zoom_ticket), true, 2);

        KitchenDisplayState.applyColor(
                ctx,
                object_temp,
                ((TextView) KitchenDisplayState.expandDialog
                        .findViewById(R.id.operator_zoom_ticket)), false, 0);

        KitchenDisplayState.applyColor(
                ctx,
                object_temp,
                ((TextView) KitchenDisplayState.expandDialog
                        .findViewById(R.id.time_zoom_ticket)), false, 0);

        KitchenDisplayState.applyColor(
                ctx,
                object_temp,
                ((TextView) KitchenDisplayState.expandDialog
                        .findViewById(R.id.table_zoom_ticket)), false, 0);

        KitchenDisplayState.applyColor(
                ctx,
                object_temp,
                ((TextView) KitchenDisplayState.expandDialog
                        .findViewById(R.id.room_zoom_ticket)), false, 0);

    }


    /**
     * The order of steps matters: the dialog must be stored in KitchenDisplayState.expandDialog
     * and given its content view before setAllColorView and drawAllOrder look up views in it.
     */
    public void showDialogExpand(final Ticket object_temp) {
        // init dialog
        KitchenDisplayState.expandDialog = new Dialog(ctx,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        KitchenDisplayState.expandDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        KitchenDisplayState.expandDialog.setContentView(R.layout.dialog_expand_ticket);

        KitchenDisplayState.expandDialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;

        // The dialog cannot be cancelled, so it is closed through the exit button's listener.
        KitchenDisplayState.expandDialog.setCancelable(false);

        setAllColorView(ctx, object_temp);

        // start myHandler
        startTimerZoom(ctx);

        // This runs before the status check below, so the visibility set here for completed or
        // suspended tickets is then overridden.
        drawAllOrder(ctx, object_temp);

        // disable scroll bar
        ((HorizontalScrollView) KitchenDisplayState.expandDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);

        // set Close onclick listener
        ((LinearLayout) KitchenDisplayState.expandDialog.findViewById(R.id.exit_zoom_ticket)).setOnClickListener(new AdapterDismissClickListener(this));

        // For completed or suspended tickets, done is set to GONE and takes no space, while
        // priority and delay become INVISIBLE and keep their space in the layout.
        if ((object_temp.getStatus()==Ticket.STATUS_COMPLETED) || (object_temp.getStatus()==Ticket.STATUS_SUSPENDED)) {

            // hide the action buttons
            ((LinearLayout) KitchenDisplayState.expandDialog
                    .findViewById(R.id.done_zoom_ticket)).setVisibility(View.GONE);

            ((LinearLayout) KitchenDisplayState.expandDialog
                    .findViewById(R.id.priority_zoom_ticket)).setVisibility(View.INVISIBLE);

            ((LinearLayout) KitchenDisplayState.expandDialog
                    .findViewById(R.id.delay_zoom_ticket)).setVisibility(View.INVISIBLE);
        }


        // show is called last, after every view in the dialog has been filled and wired.
        KitchenDisplayState.expandDialog.show();
    }

    /**
     * Static, so it relies on KitchenDisplayState.priorityTicket having been set by an earlier
     * drawAllOrder call, and it dismisses the current expandDialog after handling the priority.
     */
    public  static void highPriorityFunc(Context ctx){

        KitchenDisplayState.handlePriority(ctx,KitchenDisplayState.priorityTicket);
        KitchenDisplayState.expandDialog.dismiss();

    }

}
