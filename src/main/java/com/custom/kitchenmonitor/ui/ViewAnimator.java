/*
 * Runs two view animations. One fades a view out and slides it, reporting the end through
 * EndCallback via AnimatorEndAdapter. The other animates the view's scrollX property.
 */
package com.custom.kitchenmonitor.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

	public interface EndCallback {
		public void onEnd(Animator animator);
	}

	public void fadeOutAndSlide(View view, EndCallback endCallback,
			int buttonsHeight) {
		view.animate().alpha(0).translationY(buttonsHeight)
				.setDuration(500).setListener(new AnimatorEndAdapter(this, endCallback))
				.start();
	}
	
	public void scrollToPosition(View view, int x) {
		animateScrollX(view, x, 1000);
	}
	
	public void animateScrollX(View view, int x, int duration) {
		// Given a single value, ObjectAnimator starts from the view's current scrollX and ends at
		// x.
		ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "scrollX", new int[] {x});
		objectAnimator.setDuration(duration);
		objectAnimator.start();
	}
}
