package com.custom.kitchenmonitor;

class RecipeCloseRunnable implements Runnable {
    final HomeActivity activity;

    RecipeCloseRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hops to the UI thread, where the recipe panel is closed.
        activity.runOnUiThread(new RecipeCloseUiRunnable(this));
    }

}
