/*
 * Bridges an Animator.AnimatorListener to a ViewAnimator.EndCallback. The end event is passed on
 * with its Animator, while start, repeat and cancel are ignored.
 */
package com.custom.kitchenmonitor.ui;

import android.animation.Animator;

class AnimatorEndAdapter implements Animator.AnimatorListener {
	final ViewAnimator viewAnimator;

	/**
	 * endCallback must be non-null, because onAnimationEnd calls it without a check.
	 */
	AnimatorEndAdapter(ViewAnimator viewAnimator, ViewAnimator.EndCallback endCallback) {
		this.viewAnimator = viewAnimator;
		this.callback = endCallback;
	}

	private final ViewAnimator.EndCallback callback;

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.callback.onEnd(animation);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
