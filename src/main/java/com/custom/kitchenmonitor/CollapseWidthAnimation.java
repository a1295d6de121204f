/*
 * Shrinks a view's width linearly from the given width toward zero over the animation. On the
 * final frame it hides the view with GONE instead of setting the width.
 */
package com.custom.kitchenmonitor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseWidthAnimation extends Animation {
    final HomeActivity activity;
    private final int width;
    private final View view;

    CollapseWidthAnimation(HomeActivity activity, View view, int width) {
        this.activity = activity;
        this.view = view;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final int newWidth;

        if (interpolatedTime == 1) {
            this.view.setVisibility(View.GONE);
        } else {
            // Example: a width of 400 at time 0.25 gives 400 - 100 = 300 pixels.
            newWidth = this.width - (int) (this.width * interpolatedTime);
            this.view.getLayoutParams().width = newWidth;
            this.view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
