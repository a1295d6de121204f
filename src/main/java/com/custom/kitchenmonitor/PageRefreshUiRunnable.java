package com.custom.kitchenmonitor;

/**
 * UI-thread half of PageRefreshRunnable; reaches the activity through its parent.
 */
class PageRefreshUiRunnable implements Runnable {
    final PageRefreshRunnable parent;

    PageRefreshUiRunnable(PageRefreshRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.closeRecipe();
    }

}
