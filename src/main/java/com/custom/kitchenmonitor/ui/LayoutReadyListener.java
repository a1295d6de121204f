/*
 * Once the recipe container has been laid out, measures it and works out how many tickets fit on a
 * page and how wide each is. It then loads the new and in-progress tickets, moves the first one
 * into currentTickets, and builds the page list and the ticket, history and page adapters. All
 * results go into static fields of KitchenDisplayState, which the other tasks here read and clear.
 * The listener removes itself before measuring, so one registration runs this once.
 */
package com.custom.kitchenmonitor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.custom.kitchenmonitor.DatabaseManager;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Page;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapter;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterHistory;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterPage;

import java.util.ArrayList;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SettingsDialogs settings;

    private final RecyclerView historyRecycler;

    private final Activity activity;
    private final Context context;
    /**
     * mode is only passed on to applyMainAdapter.
     */
    private final int mode;

    LayoutReadyListener(final SettingsDialogs settings, Activity activity, Context context, int mode, RecyclerView historyRecycler)
    {
        this.settings = settings;
        this.activity = activity;
        this.context = context;
        this.mode = mode;
        this.historyRecycler = historyRecycler;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        ((LinearLayout) this.activity.findViewById(R.id.container_other_recipes)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Sizes are read here because a view reports 0 until it has been laid out, which is why
        // this work waits for a global layout.
        KitchenDisplayState.screenWidth = ((LinearLayout) this.activity.findViewById(R.id.container_other_recipes)).getWidth();
        KitchenDisplayState.zoomHeight = ((LinearLayout) this.activity.findViewById(R.id.container_other_recipes)).getHeight();
        // The quotient is truncated to whole tickets: a 1000-pixel container and a 300-pixel
        // dimension give 3, and ticketWidth below becomes 333. The integer divisions that follow
        // need this to be at least 1.
        KitchenDisplayState.ticketsPerPage = (int) (((float) ((LinearLayout) this.activity.findViewById(R.id.container_other_recipes)).getWidth()) / this.context.getResources().getDimension(R.dimen.nav_bar_othersrec));
        KitchenDisplayState.ticketWidth = ((LinearLayout) this.activity.findViewById(R.id.container_other_recipes)).getWidth() / KitchenDisplayState.ticketsPerPage;
        KitchenDisplayState.tickets = DatabaseManager.getTickets(Ticket.STATUS_NEW, Ticket.STATUS_PROGRESS);
        KitchenDisplayState.auxiliaryList = new ArrayList();
        KitchenDisplayState.currentTickets = new ArrayList();
        // The first ticket is cloned into currentTickets and dropped from tickets, so tickets and
        // its adapter hold only the rest.
        if (KitchenDisplayState.tickets != null && KitchenDisplayState.tickets.size() > 0) {
            KitchenDisplayState.currentTickets.add((Ticket) KitchenDisplayState.tickets.get(0).clone());
            KitchenDisplayState.tickets.remove(0);
        }
        this.settings.applyMainAdapter(context, activity, mode);
        // one page per full or partial group of tickets
        int pageCount = (KitchenDisplayState.tickets.size() / KitchenDisplayState.ticketsPerPage) + 1;
        // With 3 per page, 7 tickets give 7/3+1 = 3 pages, which stays 3. Six tickets give 3, and
        // 6%3 == 0 drops it to 2. Zero tickets give 1, which drops to 0.
        if (KitchenDisplayState.tickets.size() % KitchenDisplayState.ticketsPerPage == 0) {
            pageCount--;
        }
        KitchenDisplayState.pages = new ArrayList();
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            Page page = new Page();
            page.setIDPage(pageIndex);
            page.setIsShowed(false);
            if (pageIndex == 0) {
                page.setIsShowed(true);
            }
            KitchenDisplayState.pages.add(page);
        }
        // A single loaded ticket ends up only in currentTickets, so the loop made no page; one
        // shown page is added for it here.
        if (KitchenDisplayState.pages.size() == 0 && KitchenDisplayState.currentTickets.size() > 0) {
            Page page = new Page();
            page.setIDPage(0);
            page.setIsShowed(true);
            KitchenDisplayState.pages.add(page);
        }
        // The ticket strip is as wide as all the pages side by side, one container width each;
        // zero pages give zero width.
        KitchenDisplayState.ticketRecycler.setLayoutParams(new LinearLayout.LayoutParams(KitchenDisplayState.pages.size() * KitchenDisplayState.screenWidth, ((LinearLayout) this.activity.findViewById(R.id.container_other_recipes)).getHeight()));
        KitchenDisplayState.ticketAdapter = new MyRecyclerAdapter(KitchenDisplayState.tickets, this.context, KitchenDisplayState.ticketWidth);
        KitchenDisplayState.ticketRecycler.setAdapter(KitchenDisplayState.ticketAdapter);
        KitchenDisplayState.historyTickets = new ArrayList();
        KitchenDisplayState.historyAdapter = new MyRecyclerAdapterHistory(KitchenDisplayState.historyTickets, this.context, KitchenDisplayState.ticketWidth, KitchenDisplayState.zoomHeight);
        this.historyRecycler.setAdapter(KitchenDisplayState.historyAdapter);

        // One page item is as wide as the value measureText returns for the text of pages.size()+1
        // at the toolbar number size. The strip is that width times the page count.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(KitchenDisplayState.measureText(this.context, "" + (KitchenDisplayState.pages.size() + 1), (int) this.context.getResources().getDimension(R.dimen.txt_toolbar_home_number), this.activity.getWindowManager().getDefaultDisplay().getWidth(), (int) this.context.getResources().getDimension(R.dimen.margin_small)) * KitchenDisplayState.pages.size(), (int) this.context.getResources().getDimension(R.dimen.page_height));

        KitchenDisplayState.pageRecycler.setLayoutParams(layoutParams);
        KitchenDisplayState.pageAdapter = new MyRecyclerAdapterPage(KitchenDisplayState.pages, this.context);
        KitchenDisplayState.pageRecycler.setAdapter(KitchenDisplayState.pageAdapter);
    }
}
