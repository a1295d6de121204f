/*
 * Click handler for one ticket preview button inside the zoom dialog. It calls the adapter's
 * startTimerZoom, then uses the supplied ViewAnimator to scroll the dialog's horizontal preview
 * strip to the ticket position fixed at construction.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.ui.ViewAnimator;

//PREVIEW BUTTONS
class ZoomTicketClickListener implements View.OnClickListener {

    private final int position;
    final MyRecyclerAdapterMain adapter;
    private final ViewAnimator mViewAnimator;
    private final Context cont;

    ZoomTicketClickListener(MyRecyclerAdapterMain adapter, Context cont, ViewAnimator mViewAnimator, int position) {
        this.adapter = adapter;
        this.cont = cont;
        this.mViewAnimator = mViewAnimator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This runs on every click, before the scroll, with the context the listener was built
        // with.
        adapter.startTimerZoom(cont);

        //scroll in orizzontale sui preview ticket screen
        HorizontalScrollView scrollView = KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket);
        mViewAnimator.scrollToPosition(scrollView, position);
    }
}
