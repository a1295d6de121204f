/*
 * Binds live tickets into cards for the main RecyclerView and opens a full-screen zoom dialog for
 * one ticket. onBindViewHolder fills each card with bold titles, an order-list adapter, and a
 * MainTicketClickListener on the list container. showDialogExpand stores a new dialog in the
 * static KitchenDisplayState.zoomDialog, colours it through setAllColorView, starts the dismiss
 * timer, then calls drawAllOrder. drawAllOrder wires the dialog's buttons and splits the ticket at
 * each go or follow command into sub-tickets, which it shows side by side with
 * MyRecyclerAdapterExpand. drawAllOrder and setAllColorView look up views in zoomDialog, so its
 * content must be set before either runs.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.ui.ViewAnimator;
import com.custom.kitchenmonitor.database.Ticket;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * Adapter for the main ticket list.
 * 
 */
public class MyRecyclerAdapterMain extends RecyclerView.Adapter<MyRecyclerAdapterMain.MyHolder>{
    private List<Ticket> list;
    /**
     * Created together with the adapter. It runs every MainDismissDelayTask that startTimerZoom
     * posts.
     */
    private Handler handlerTimerInteractionZoom =new Handler();
    public Context ctx;
    public int numCreated = 0;
    /**
     * Card width in pixels, or MATCH_PARENT (-1) to use the nav_bar_mainplace dimension instead.
     * The card height always matches the parent.
     */
    public int widthDim = 0;

    public MyRecyclerAdapterMain(List<Ticket> Data, Context context, int _width){
        list = Data;
        ctx = context;
        widthDim = _width;
    }
    /**
     * Holds the card's child views. Unlike the history holder it keeps no Handler and no ticket;
     * the click listener carries the ticket instead.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        protected TextView _txtTable;
        protected TextView _txtOperator;
        protected TextView _txtRoom;
        protected LinearLayout _containerTotOtherRec;
        protected TextView _txtTime;
        protected TextView _txtSystemTime;
        protected ListView _listVOrders;
        protected View recipes_layout_divider;
        protected RelativeLayout _containerListOtherRec;

        protected TextView _reminderChange;
        protected RelativeLayout _reminderChangeContainer;

        private MyHolder(View v) {
            super(v);
            _txtTable = (TextView) v.findViewById(R.id._txtTable);

            _txtOperator = (TextView) v.findViewById(R.id._txtOperator);

            _txtRoom = (TextView) v.findViewById(R.id._txtRoom);

            _txtSystemTime = (TextView) v.findViewById(R.id._txtSystemTime);

            _txtTime = (TextView) v.findViewById(R.id._txtTime);

            _listVOrders= (ListView) v.findViewById(R.id._listVOrders);
            _containerTotOtherRec = (LinearLayout) v.findViewById(R.id._containerTotOtherRec);
            recipes_layout_divider = v.findViewById(R.id.recipes_layout_divider);

            _containerListOtherRec = (RelativeLayout) v.findViewById(R.id._containerListOtherRec);

            _reminderChange = (TextView) v.findViewById(R.id._reminderChange);
            _reminderChangeContainer = (RelativeLayout) v.findViewById(R.id._reminderChangeContainer);
        }
    }

    /**
     * Bolds from the first space to the end of the string, so the text before it stays regular.
     * Example: in "Label 12" the first space is at index 5, so " 12" (indexes 5 to 8) is bold.
     * Callers always join their parts with a space, so indexOf never returns -1 here.
     */
    private SpannableString spannableTitle(String _txt){

        SpannableString spanString=new SpannableString(_txt);
        int iBegin = _txt.indexOf(" ");
        int iLen = spanString.length();
        spanString.setSpan(new StyleSpan(Typeface.BOLD),iBegin,iLen,0);
        return spanString;
    }

    /**
     * Bolds the whole string. Used for the direct-ticket labels, where no part stays regular.
     */
    private SpannableString spannableTitleAll(String _txt){

        SpannableString spanString=new SpannableString(_txt);
        int iBegin = 0;
        int iLen = spanString.length();
        spanString.setSpan(new StyleSpan(Typeface.BOLD),iBegin,iLen,0);
        return spanString;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        LayoutParams lpCont;
        // MATCH_PARENT is -1. Passing -1 swaps in the nav_bar_mainplace dimension as a fixed
        // width.
        if(widthDim != LayoutParams.MATCH_PARENT){
            lpCont = new LayoutParams(widthDim, LayoutParams.MATCH_PARENT);
        }else{
            int margin = (int)ctx.getResources().getDimension(R.dimen.nav_bar_mainplace);
            lpCont = new LayoutParams(margin, LayoutParams.MATCH_PARENT);
        }

        holder._containerTotOtherRec.setLayoutParams(lpCont);

        // The table text spans the card with all margins set to zero, replacing the layout params
        // of the inflated view.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,0,0);

        holder._txtTable.setLayoutParams(lp);

        Ticket ticket = list.get(i);
        holder._txtOperator.setText(spannableTitle(ctx.getResources().getString(R.string.oper_) + " " + ticket.getOperator()));
        // An idTable of -1 marks a ticket without a table. Both lines then become fully bold
        // direct labels instead of a regular label followed by a bold value.
        if(ticket.getIdTable()!=-1){
            holder._txtRoom.setText(spannableTitle(ctx.getResources().getString(R.string.room)+ " " + ticket.getRoom()));
            holder._txtTable.setText(spannableTitle(ctx.getResources().getString(R.string.table) + " " + ticket.getTable()));
        }else{
            holder._txtRoom.setText(spannableTitleAll(ctx.getResources().getString(R.string.table_direct)+ " " + ticket.getRoom()));
            holder._txtTable.setText(spannableTitleAll(ctx.getResources().getString(R.string.room_direct)));
        }

        holder._txtOperator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.large_font_size));
        holder._txtRoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.large_font_size));
        holder._txtTable.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.large_font_size));
        // Main cards show no time badge, so it is hidden on each bind.
        holder._txtTime.setVisibility(View.GONE);

        holder._txtOperator.setTextColor(ctx.getResources().getColor(android.R.color.white));
        holder._txtRoom.setTextColor(ctx.getResources().getColor(android.R.color.white));
        holder._txtTable.setTextColor(ctx.getResources().getColor(android.R.color.white));

        holder.recipes_layout_divider.setVisibility(View.GONE);

        holder._txtSystemTime.setVisibility(View.GONE);
        holder._txtSystemTime.setText("");

        // A new listener is made on each bind with the current ticket, so a recycled card never
        // opens the ticket it showed before.
        holder._containerListOtherRec.setOnClickListener(new MainTicketClickListener(this, ticket));

        holder._listVOrders.setDividerHeight(0);
        holder._listVOrders.setDivider(null);
        // A new RecipesAdapterNewMain in FROM_NORMAL_VIEW mode is built on every bind to render
        // the order rows.
        holder._listVOrders.setAdapter(new RecipesAdapterNewMain(ctx,(Activity)ctx,R.layout.order_layout,ticket.getOrdersList(), ticket.getIsMainRecipe(),RecipesAdapterNewMain.FROM_NORMAL_VIEW ));
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        numCreated ++;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipes_layout,viewGroup,false);
        return new MyHolder((view));
    }

    /**
     * Each call posts a fresh MainDismissDelayTask after KitchenDisplayState.zoomDelay. Tasks
     * posted earlier are not removed here.
     */
    final void startTimerZoom(Context context){
        handlerTimerInteractionZoom.postDelayed(new MainDismissDelayTask(this, context), KitchenDisplayState.zoomDelay);
    }

    @SuppressLint("NewApi")
    public void drawAllOrder(final Context context, final Ticket object_temp){

        // One animator is shared by the two page listeners set at the end of this method.
        final ViewAnimator animator = new ViewAnimator();

        ((HorizontalScrollView)KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);
        ((HorizontalScrollView)KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setOnTouchListener(new MainConsumeTouchListener(this));
        // Key presses go to MainDialogKeyListener. Because of setCancelable(false), the back key
        // does not close the dialog by itself.
        KitchenDisplayState.zoomDialog.setOnKeyListener(new MainDialogKeyListener(this, context));
        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.priority_zoom_ticket)).setVisibility(View.GONE);
        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.done_zoom_ticket)).setVisibility(View.VISIBLE);
        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.done_zoom_ticket)).setOnClickListener(new MainCloseClickListener(this, context));
        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.delay_zoom_ticket)).setVisibility(View.VISIBLE);
        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.delay_zoom_ticket)).setOnClickListener(new CloseDialogClickListener(this, context));

        ((TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.operator_zoom_ticket)).setText(context.getResources().getString(R.string.oper_)+" "+object_temp.getOperator());
        ((TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.table_zoom_ticket)).setText(object_temp.getTable());
        ((TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.room_zoom_ticket)).setText(context.getResources().getString(R.string.room)+" "+object_temp.getRoom());
        // 24-hour wall-clock time. MainClockTicker is first posted one second later, on the handler
        // below.
        CharSequence sysTime = DateFormat.format("HH:mm:ss", new Date().getTime());
        ((TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.time_zoom_ticket)).setText(sysTime);

        // The clock handler is local and is handed to MainClockTicker. No reference stays here, so
        // only that task can post further ticks on it.
        final Handler handler = new Handler();
        Runnable clock = new MainClockTicker(this, context, handler);
        ((HorizontalScrollView)KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setBackgroundColor(context.getResources().getColor(R.color.customBlue));
        handler.postDelayed(clock, 1000L);

        RecyclerView mRecyclerView = (RecyclerView) KitchenDisplayState.zoomDialog.findViewById(R.id.my_recycler_view_expand);
        // The horizontal orientation places the sub-tickets side by side.
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);

        // Each sub-ticket column is a third of the screen width; for example, 1920 px gives 640
        // px.
        int widthDim = KitchenDisplayState.screenWidth/3;

        // Split the orders into one ticket per go/follow command
        ArrayList<Ticket> newTickets = new ArrayList<Ticket>();
        // A clone with its list cleared collects orders until a go or follow command. The command
        // itself is not copied; the collected orders become a new ticket, and numTic counts the
        // columns. Example: orders A, B, GO, C give [A, B] and [C] with numTic 2. A leading
        // command yields an empty first ticket.
        Ticket temp = (Ticket)object_temp.clone();
        temp.getOrdersList().clear();
        int numTic = 1;
        for(int i=0; i<object_temp.getOrdersList().size(); i++){
            if(object_temp.getOrdersList().get(i).getIsGoCommand() || object_temp.getOrdersList().get(i).getIsFollowCommand()){
                newTickets.add((Ticket)temp.clone());
                temp.getOrdersList().clear();
                numTic++;
            }else{
                temp.getOrdersList().add(object_temp.getOrdersList().get(i));
            }
        }
        // Without any command, the ticket is cloned whole. Otherwise the orders after the last
        // command form the final ticket, which is empty if the list ends with a command.
        if(numTic ==1)
            newTickets.add((Ticket)object_temp.clone());
        else
            newTickets.add((Ticket)temp.clone());
            
        // The recycler width is one column per sub-ticket: two tickets at 640 px give 1280 px. The
        // height comes from zoomHeight.
        mRecyclerView.setLayoutParams( new LayoutParams(widthDim*numTic, KitchenDisplayState.zoomHeight));

        mRecyclerView.setAdapter(new MyRecyclerAdapterExpand(newTickets,context, widthDim, true));

        if(object_temp.getIsMainRecipe()){
            mRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.customBlue));
        }else{
            mRecyclerView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.go_for_recipespage_zoom_ticket)).setOnClickListener(new ZoomTicketClickListener(this, context, animator, (widthDim*(6-numTic))));
        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.go_back_recipespage_zoom_ticket)).setOnClickListener(new MainZoomClickListener(this, context, animator));
    }

    /**
     * Colours the dialog's container, its bar and four header texts from the ticket through
     * KitchenDisplayState.applyColor. zoomDialog must already have its content view.
     */
    public void setAllColorView(Context context, Ticket object_temp){
        KitchenDisplayState.applyColor(context, object_temp, (LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.container_zoom_ticket), false, 2);
        KitchenDisplayState.applyColor(context, object_temp, KitchenDisplayState.zoomDialog.findViewById(R.id.bar_zoom_ticket), true, 2);
        KitchenDisplayState.applyColor(context, object_temp, (TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.operator_zoom_ticket), false, 0);
        KitchenDisplayState.applyColor(context, object_temp, (TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.time_zoom_ticket), false, 0);
        KitchenDisplayState.applyColor(context, object_temp, (TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.table_zoom_ticket), false, 0);
        KitchenDisplayState.applyColor(context, object_temp, (TextView)KitchenDisplayState.zoomDialog.findViewById(R.id.room_zoom_ticket), false, 0);
    }

    public void showDialogExpand(Context context, Ticket object_temp){
        // Each call replaces the static zoomDialog with a new full-screen dialog. The other dialog
        // methods read that field, so it has to be built first.
        KitchenDisplayState.zoomDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        KitchenDisplayState.zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        KitchenDisplayState.zoomDialog.setContentView(R.layout.dialog_expand_ticket);
        KitchenDisplayState.zoomDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Not cancelable, so the back key and outside touches do not dismiss it. That is left to
        // the listeners and tasks set up below.
        KitchenDisplayState.zoomDialog.setCancelable(false);

        setAllColorView(context, object_temp);

        startTimerZoom(context);
        // drawAllOrder makes the done and delay buttons visible, so the status check below must
        // run after it.
        drawAllOrder(context, object_temp);

        ((HorizontalScrollView)KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket)).setHorizontalScrollBarEnabled(false);

        ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.exit_zoom_ticket)).setOnClickListener(new MainDismissClickListener(this));

        // Completed and suspended tickets get done removed from the layout (GONE), while priority
        // and delay become INVISIBLE and keep their space.
        if(object_temp.getStatus()==Ticket.STATUS_COMPLETED || object_temp.getStatus()==Ticket.STATUS_SUSPENDED){
            ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.done_zoom_ticket)).setVisibility(View.GONE);
            ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.priority_zoom_ticket)).setVisibility(View.INVISIBLE);
            ((LinearLayout)KitchenDisplayState.zoomDialog.findViewById(R.id.delay_zoom_ticket)).setVisibility(View.INVISIBLE);
        }

        KitchenDisplayState.zoomDialog.show();
    }
}
