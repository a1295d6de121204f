/*
 * Like ZoomOpenClickListener but always scrolls to position 0: it calls startTimerZoom, then finds
 * the expanded dialog's ticket strip and animates it back to the start.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.ui.ViewAnimator;

class ZoomResetClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;
  private final Context context;
  private final ViewAnimator animator;

  ZoomResetClickListener(MyRecyclerAdapter adapter, Context context, ViewAnimator animator) {
    this.adapter = adapter;
    this.context = context;
    this.animator = animator;
  }

  public void onClick(View v) {
    adapter.startTimerZoom(context);
    // Needs the dialog currently in expandDialog to hold scrollview_zoom_ticket, or null is passed
    // on.
    HorizontalScrollView scrollView = (HorizontalScrollView) KitchenDisplayState.expandDialog.findViewById(R.id.scrollview_zoom_ticket);
    animator.scrollToPosition(scrollView, 0);
  }

}
