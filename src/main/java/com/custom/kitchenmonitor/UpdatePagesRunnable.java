/*
 * Adjusts the page strip and the ticket views to the shared ticket lists after a change. It may
 * add a page, resize the page, ticket and main recyclers, and move a waiting ticket into an empty
 * current slot. It then notifies the ticket and main adapters.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.custom.kitchenmonitor.database.Page;
import com.custom.kitchenmonitor.database.Ticket;

class UpdatePagesRunnable implements Runnable {

    private final Context context;
    private final int position;

    UpdatePagesRunnable(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public void run() {
        // This is ceiling division of waiting tickets by ticketsPerPage. At 3 per page, 7 tickets
        // give 7/3+1 = 3 pages, 6 give 3-1 = 2, and 0 give 0. ticketsPerPage must not be zero.
        int totalPages = KitchenDisplayState.tickets.size()/KitchenDisplayState.ticketsPerPage + 1;
        if(KitchenDisplayState.tickets.size()%KitchenDisplayState.ticketsPerPage == 0)
            totalPages--;
        // At most one page is added per run, even when several are missing. Its ID is its 0-based
        // index, and only the very first page starts out shown.
        if(KitchenDisplayState.pages.size() < totalPages) {
            Page page = new Page();
            page.setIDPage(KitchenDisplayState.pages.size());
            page.setIsShowed(false);
            KitchenDisplayState.pages.add(page);
            if(KitchenDisplayState.pages.size() == 1)
                KitchenDisplayState.pages.get(0).setIsShowed(true);
            // The page strip's width is the measured width of the next page number times the
            // adapter's item count.
            int textWidth = KitchenDisplayState.measureText(context, (KitchenDisplayState.pageAdapter.getItemCount() + 1) + "", (int) context.getResources().getDimension(R.dimen.txt_toolbar_home_number), ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), (int) context.getResources().getDimension(R.dimen.margin_small));
            KitchenDisplayState.pageRecycler.setLayoutParams(new LinearLayout.LayoutParams(textWidth*KitchenDisplayState.pageAdapter.getItemCount(), (int) context.getResources().getDimension(R.dimen.page_height)));
            KitchenDisplayState.pageAdapter.notifyDataSetChanged();
        }
        // The ticket strip spans one screen width per page.
        KitchenDisplayState.ticketRecycler.setLayoutParams(new LinearLayout.LayoutParams(KitchenDisplayState.screenWidth * KitchenDisplayState.pages.size(), KitchenDisplayState.zoomHeight));
        // The first waiting ticket is promoted straight into the empty current slot.
        if(KitchenDisplayState.currentTickets.size() == 0 && KitchenDisplayState.tickets.size() > 0) {
            KitchenDisplayState.currentTickets.add((Ticket) KitchenDisplayState.tickets.get(0).clone());
            KitchenDisplayState.tickets.remove(0);
            KitchenDisplayState.mainRecycler.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.nav_bar_mainplace), KitchenDisplayState.zoomHeight));
        }
        if(KitchenDisplayState.currentTickets.size() > 0 && KitchenDisplayState.tickets.size() == 1)
            KitchenDisplayState.ticketRecycler.setLayoutParams(new LinearLayout.LayoutParams(KitchenDisplayState.screenWidth * KitchenDisplayState.pages.size(), KitchenDisplayState.zoomHeight));
        // Position 0 and NO_POSITION are skipped here, because the range update below already
        // covers the first ticketsPerPage items.
        if (position != KitchenDisplayState.NO_POSITION && position != 0)
            KitchenDisplayState.ticketAdapter.notifyItemChanged(position);
        KitchenDisplayState.ticketAdapter.notifyItemRangeChanged(0, KitchenDisplayState.ticketsPerPage);
        KitchenDisplayState.mainAdapter.notifyDataSetChanged();
    }
}
