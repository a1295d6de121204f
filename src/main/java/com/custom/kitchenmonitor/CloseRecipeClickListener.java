package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Closes the old-tickets panel on click; the view is ignored.
 */
class CloseRecipeClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CloseRecipeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeRecipe();
    }
}
