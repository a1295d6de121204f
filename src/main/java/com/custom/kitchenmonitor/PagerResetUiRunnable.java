package com.custom.kitchenmonitor;

import android.widget.HorizontalScrollView;

class PagerResetUiRunnable implements Runnable {
    final PagerResetRunnable parent;

    PagerResetUiRunnable(PagerResetRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The pages list must not be empty, because page 0 is read unconditionally below. If the
        // list shrank below currentPage, the page that is showed is found by scanning instead.
        if (KitchenDisplayState.currentPage >= KitchenDisplayState.pages.size()) {
            for (int i = 0; i < KitchenDisplayState.pages.size(); i++) {
                if (KitchenDisplayState.pages.get(i).getIsShowed()) {
                    //disabling the current one and
                    KitchenDisplayState.pages.get(i).setIsShowed(false);
                    KitchenDisplayState.pageAdapter.notifyItemChanged(i);
                    // Only the first page marked as showed is cleared.
                    break;
                }
            }
        } else {
            //disabling the current one and
            KitchenDisplayState.pages.get(KitchenDisplayState.currentPage).setIsShowed(false);
            KitchenDisplayState.pageAdapter.notifyItemChanged(KitchenDisplayState.currentPage);
        }
        // Redraws the old recipe selection before clearing it to kind 0 and index -1.
        if (KitchenDisplayState.ticketAdapter != null && KitchenDisplayState.ticketAdapter.getItemCount() > 0) {
            KitchenDisplayState.ticketAdapter.notifyItemChanged(KitchenDisplayState.selectedIndex);
            KitchenDisplayState.selectedTicketId = 0;
            KitchenDisplayState.selectedIndex = KitchenDisplayState.NO_POSITION;
        }
        //setting the first page as display (if there's a case the number of items changed to be less than the current)
        KitchenDisplayState.pages.get(0).setIsShowed(true);
        KitchenDisplayState.pageAdapter.notifyItemChanged(0);
        //returning to the first page
        KitchenDisplayState.currentPage = 0;
        //syncing the pager scrolling with the current page
        parent.activity.viewAnimator.scrollToPosition((HorizontalScrollView) parent.activity.findViewById(R.id.scrollview_other_recipes_scroll), KitchenDisplayState.currentPage * KitchenDisplayState.screenWidth);
        // Both strips scroll to currentPage times an item width. Since currentPage is now 0, both
        // return to the start.
        parent.activity.viewAnimator.scrollToPosition((HorizontalScrollView) parent.activity.findViewById(R.id.scrollmain_page), KitchenDisplayState.currentPage * KitchenDisplayState.measureText(parent.activity, String.valueOf(KitchenDisplayState.currentPage + 1), (int) parent.activity.getResources().getDimension(R.dimen.margin_small), (int) parent.activity.getResources().getDimension(R.dimen.txt_toolbar_home_number)));
    }

}
