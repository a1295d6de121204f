/*
 * Grows a view's width linearly from zero to the given width. On every frame it sets the layout
 * width and requests a new layout; the view stays visible at the end.
 */
package com.custom.kitchenmonitor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandWidthAnimation extends Animation {
    final HomeActivity activity;
    private final int width;
    private final View view;

    ExpandWidthAnimation(HomeActivity activity, View view, int width) {
        this.activity = activity;
        this.view = view;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final int newWidth;

        if (interpolatedTime == 1) {
            newWidth = (int) (width * interpolatedTime);
        } else {
            newWidth = (int) (width * interpolatedTime);
        }

        // Example: a width of 400 at time 0.25 gives 100 pixels, and at time 1 the full 400.
        this.view.getLayoutParams().width = newWidth;
        this.view.requestLayout();
    }

    /**
     * Returning true tells the framework that this animation changes the view's bounds, not only
     * how it is drawn.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
