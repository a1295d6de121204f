/*
 * Click listener for the main adapter's zoom view: it calls startTimerZoom with its context, then
 * uses the shared ViewAnimator to scroll the zoom dialog's ticket strip.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Targets zoomDialog rather than KitchenDisplayState.expandDialog. startTimerZoom runs before scrolling
 * back to position 0.
 */
class MainZoomClickListener implements View.OnClickListener {

  final MyRecyclerAdapterMain adapter;
  private final Context context;
  private final ViewAnimator animator;

  MainZoomClickListener(MyRecyclerAdapterMain adapterMain, Context context, ViewAnimator animator) {
    this.adapter = adapterMain;
    this.context = context;
    this.animator = animator;
  }

  public void onClick(View v) {
    adapter.startTimerZoom(context);
    // zoomDialog must already contain scrollview_zoom_ticket; findViewById returns null otherwise
    // and the animator is handed null.
    HorizontalScrollView hs = ((HorizontalScrollView) KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket));
    this.animator.scrollToPosition(hs, 0);
  }

}
