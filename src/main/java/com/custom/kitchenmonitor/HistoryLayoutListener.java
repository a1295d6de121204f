/*
 * Finishes the history screen's setup once its ticket container has been laid out, because only
 * then do getWidth and getHeight return real sizes. It removes itself on the first callback and
 * splits the activity's tickets into pages, each holding as many items as fit the container width.
 * It then sizes and fills the ticket and page-number recyclers, colours them by the suspended
 * flag, and binds click listeners last.
 */
package com.custom.kitchenmonitor;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.custom.kitchenmonitor.database.Page;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterHistory;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterPage;

import java.util.ArrayList;

class HistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final HistoryActivity activity;

  HistoryLayoutListener(final HistoryActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @SuppressWarnings({ "deprecation" })
  @Override
  public void onGlobalLayout() {
    ((LinearLayout) activity.findViewById(R.id.history_container_other_recipes)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    activity.containerHeight = ((LinearLayout) activity.findViewById(R.id.history_container_other_recipes)).getHeight();
    activity.pageScrollStep = ((LinearLayout) activity.findViewById(R.id.history_container_other_recipes)).getWidth();
    // Truncated division: a width of 1200 and an item size of 250 give 4. A container narrower
    // than one item gives 0, and the division below then throws ArithmeticException.
    activity.itemsPerPage = (int) (activity.pageScrollStep / activity.getResources().getDimension(R.dimen.nav_bar_othersrec));
    // Ceiling division: 10 tickets at 4 per page give 10/4+1 = 3 pages; 8 tickets give 3, less 1
    // for the zero remainder, = 2; no tickets give 0.
    int recipes_pages = activity.tickets.size() / activity.itemsPerPage + 1;
    if (activity.tickets.size() % activity.itemsPerPage == 0) {
      recipes_pages -= 1;
    }
    activity.pages = new ArrayList<>();
    for (int i = 0; i < recipes_pages; i++) {
      Page p = new Page();
      p.setIDPage(i);
      p.setIsShowed(false);
      if (i == 0) {
        p.setIsShowed(true);
      }
      activity.pages.add(p);
    }

    // Pages sit side by side, each one container width wide.
    activity.historyRecycler.setLayoutParams(new LinearLayout.LayoutParams(activity.pageScrollStep * recipes_pages, activity.containerHeight));

    if (activity.isSuspended) {
      ((RecyclerView) activity.findViewById(R.id.my_recycler_view_history)).setBackgroundColor(activity.getResources().getColor(R.color.customCyano));
      ((LinearLayout) activity.findViewById(R.id.history_container_other_recipes)).setBackgroundColor(activity.getResources().getColor(R.color.customCyano));
    }
    else {
      ((RecyclerView) activity.findViewById(R.id.my_recycler_view_history)).setBackgroundColor(activity.getResources().getColor(R.color.customDarkGreyHistory));
      ((LinearLayout) activity.findViewById(R.id.history_container_other_recipes)).setBackgroundColor(activity.getResources().getColor(R.color.customDarkGreyHistory));
    }
    // Each item is one container width divided by itemsPerPage, e.g. 1200/4 = 300.
    MyRecyclerAdapterHistory adapter = new MyRecyclerAdapterHistory(activity.tickets, activity, (activity.pageScrollStep / activity.itemsPerPage), activity.containerHeight);
    activity.historyRecycler.setAdapter(adapter);

    // Measured only for its width: 9 pages measure the two-digit "10", and each page slot in the
    // strip gets that width.
    int pos = recipes_pages + 1;
    String numberString = "" + pos;

    int numberWidth = KitchenDisplayState.measureText(activity, numberString, (int) activity.getResources().getDimension(R.dimen.txt_toolbar_home_number), activity.getWindowManager().getDefaultDisplay().getWidth(), (int) activity.getResources().getDimension(R.dimen.margin_small));

    activity.pageRecycler.setLayoutParams(new LinearLayout.LayoutParams(numberWidth * recipes_pages, (int) activity.getResources().getDimension(R.dimen.page_height)));
    activity.pageAdapter = new MyRecyclerAdapterPage(activity.pages, activity);
    activity.pageRecycler.setAdapter(activity.pageAdapter);
    activity.bindClickListeners();
  }
}
