/*
 * Click listener that calls startTimerZoom on MyRecyclerAdapter, then scrolls the expanded
 * dialog's ticket strip to the position fixed when the listener was created.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.ui.ViewAnimator;

class ZoomOpenClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;
  private final Context context;
  private final ViewAnimator animator;
  private final int position;

  ZoomOpenClickListener(MyRecyclerAdapter adapter, Context context, ViewAnimator animator, int position) {
    this.adapter = adapter;
    this.context = context;
    this.animator = animator;
    this.position = position;
  }

  public void onClick(View v) {
    adapter.startTimerZoom(context);
    // Looked up on each click in whatever expandDialog holds then; that dialog must contain
    // scrollview_zoom_ticket or the animator receives null.
    HorizontalScrollView scrollView = (HorizontalScrollView) KitchenDisplayState.expandDialog.findViewById(R.id.scrollview_zoom_ticket);
    animator.scrollToPosition(scrollView, position);
  }

}
