package com.custom.kitchenmonitor;

/**
 * UI-thread half of RecipeCloseRunnable; reaches the activity through its parent.
 */
class RecipeCloseUiRunnable implements Runnable {
    final RecipeCloseRunnable parent;

    RecipeCloseUiRunnable(RecipeCloseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.closeRecipe();
    }

}
