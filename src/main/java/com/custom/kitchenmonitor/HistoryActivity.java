/*
 * Lists completed or suspended tickets, chosen by the "isSuspended" extra, in a horizontal
 * recycler with a separate horizontal page strip. Navigation goes through goNext and goPrevious:
 * with KitchenDisplayState.keyboardEnabled off they turn whole pages, otherwise they move a
 * selection kept in the static currentIndex and selectedTicketId and turn the page when it crosses
 * an itemsPerPage boundary. A page turn moves the isShowed flag between Page objects, refreshes
 * both page rows and scrolls both scroll views. Key events from input devices are routed through a
 * KeyPressDetector to the previous, next and close tasks.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.custom.kitchenmonitor.database.Page;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterHistory;
import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapterPage;
import com.custom.kitchenmonitor.ui.KeyPressDetector;
import com.custom.kitchenmonitor.ui.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity {
    /**
     * Static, so the value outlives any one activity instance; onCreate resets it to NO_POSITION
     * each time the screen opens.
     */
    public static int currentIndex = KitchenDisplayState.NO_POSITION;
    /**
     * Holds the ID of the ticket at currentIndex while the keyboard selection moves; 0 after
     * onCreate.
     */
    public static int selectedTicketId = 0;
    private ViewAnimator animator;
    ArrayList<Page> pages;
    MyRecyclerAdapterPage pageAdapter;
    RecyclerView pageRecycler;
    private LinearLayoutManager pageLayoutManager;
    private int currentPage = 0;
    List<Ticket> tickets;
    RecyclerView historyRecycler;
    private LinearLayoutManager historyLayoutManager;
    int itemsPerPage;
    /**
     * Horizontal offset per page for the ticket scroll view: page index 2 with a step of 600
     * scrolls to 1200. While it is 0, every page turn scrolls to 0.
     */
    int pageScrollStep = 0;
    boolean isSuspended = false;
    int containerHeight = 0;
    private KeyPressDetector keyDetector;
    private Handler handler = new Handler();

    /**
     * Each call posts a fresh HistoryUiPoster after KitchenDisplayState.historyTimeout; earlier
     * posts are removed, so the screen closes that long after the last call.
     */
    private void scheduleUiPost() {
        HistoryUiPoster uiPostTask = new HistoryUiPoster(this);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(uiPostTask, KitchenDisplayState.historyTimeout);
    }

    /**
     * Scrolls the ticket list to x and the page strip to currentPage times the measured width of
     * the current page's label, e.g. page index 2 is scrolled by twice the width measured for "3".
     */
    private final void scrollTo(int x) {
        this.animator.scrollToPosition((HorizontalScrollView) findViewById(R.id.history_scrollview_other_recipes_scroll), x);
        this.animator.scrollToPosition((HorizontalScrollView) findViewById(R.id.scrollhistory_page), this.currentPage * KitchenDisplayState.measureText(this, String.valueOf(this.currentPage + 1), (int) getResources().getDimension(R.dimen.margin_small), (int) getResources().getDimension(R.dimen.txt_toolbar_home_number)));
    }

    /**
     * overridePendingTransition is called right after finish so the exit uses these animations
     * instead of the default.
     */
    final void closeHistory() {
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_out);
    }

    final void bindClickListeners() {
        ((HorizontalScrollView) findViewById(R.id.history_scrollview_other_recipes_scroll)).setHorizontalScrollBarEnabled(false);
        ((HorizontalScrollView) findViewById(R.id.history_scrollview_other_recipes_scroll)).setOnTouchListener(new HistoryTouchBlocker(this));
        ((LinearLayout) findViewById(R.id.history_close_bt)).setOnClickListener(new HistoryBackClickListener(this));
        ((LinearLayout) findViewById(R.id.history_go_for_recipespage)).setOnClickListener(new HistoryNextClickListener(this));
        ((LinearLayout) findViewById(R.id.history_go_back_recipespage)).setOnClickListener(new HistoryPreviousClickListener(this));
    }

    /**
     * Example with itemsPerPage 4: moving from index 3 to 4 gives 4 % 4 == 0, so the page turns as
     * well. At the last ticket the call does nothing and the timeout is not restarted.
     */
    final void goNext() {
        if (!KitchenDisplayState.keyboardEnabled) {
            goNextPage();
        } else if (currentIndex + 1 < this.tickets.size()) {
            currentIndex++;
            selectedTicketId = this.tickets.get(currentIndex).getID();
            ((MyRecyclerAdapterHistory) this.historyRecycler.getAdapter()).notifyItemChanged(currentIndex - 1);
            ((MyRecyclerAdapterHistory) this.historyRecycler.getAdapter()).notifyItemChanged(currentIndex);
            // Moving onto the first ticket of the next page also turns the page
            if (currentIndex != 0 && currentIndex % this.itemsPerPage == 0) {
                goNextPage();
            }
        }
    }

    /**
     * The timeout is restarted even when no further page exists. The old page is hidden before the
     * index moves, then both rows are rebound.
     */
    private void goNextPage() {
        scheduleUiPost();
        if (this.pages != null && this.currentPage + 1 < this.pages.size()) {
            this.pages.get(this.currentPage).setIsShowed(false);
            this.currentPage++;
            this.pages.get(this.currentPage).setIsShowed(true);
            this.pageAdapter.notifyItemChanged(this.currentPage);
            this.pageAdapter.notifyItemChanged(this.currentPage - 1);
            scrollTo(this.currentPage * this.pageScrollStep);
        }
    }

    final void goPrevious() {
        if (!KitchenDisplayState.keyboardEnabled) {
            goPreviousPage();
        } else if (currentIndex - 1 >= 0) {
            currentIndex--;
            selectedTicketId = this.tickets.get(currentIndex).getID();
            ((MyRecyclerAdapterHistory) this.historyRecycler.getAdapter()).notifyItemChanged(currentIndex + 1);
            ((MyRecyclerAdapterHistory) this.historyRecycler.getAdapter()).notifyItemChanged(currentIndex);
            // Moving onto the last ticket of the previous page also turns the page back
            if (currentIndex != 0 && (currentIndex + 1) % this.itemsPerPage == 0) {
                goPreviousPage();
            }
        }
    }

    /**
     * Mirror of goNextPage: restarts the timeout, stops at page 0 and otherwise swaps the isShowed
     * flag and rebinds both rows.
     */
    private void goPreviousPage() {
        scheduleUiPost();
        if (this.pages != null && this.currentPage - 1 >= 0) {
            this.pages.get(this.currentPage).setIsShowed(false);
            this.currentPage--;
            this.pages.get(this.currentPage).setIsShowed(true);
            this.pageAdapter.notifyItemChanged(this.currentPage);
            this.pageAdapter.notifyItemChanged(this.currentPage + 1);
            scrollTo(this.currentPage * this.pageScrollStep);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only real input devices are handled by the detector; the back key is left to the activity
        boolean fromExternalDevice = event.getDeviceId() >= 0;
        if (!fromExternalDevice || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // These events take the activity's usual path, so the back key reaches onBackPressed;
            // every other key is handed to the detector, whose result is returned.
            return super.dispatchKeyEvent(event);
        }
        return this.keyDetector.handleKey(event, this);
    }

    @Override
    public void onBackPressed() {
        closeHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        currentIndex = KitchenDisplayState.NO_POSITION;
        selectedTicketId = 0;
        this.animator = new ViewAnimator();
        // The detector receives six tasks in a fixed order: previous, next and close sit in slots
        // one, three and five, and the other slots do nothing. Which key triggers each slot is
        // decided inside KeyPressDetector.
        this.keyDetector = new KeyPressDetector(new HistoryPreviousTask(this), new HistoryNoopTask(this), new HistoryNextTask(this), new HistoryNoopTask(this), new HistoryCloseTask(this), new HistoryNoopTask(this));
        // A missing bundle, a missing key (getBoolean defaults to false) or any exception while
        // reading the extras leads to the completed-ticket list.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                this.isSuspended = false;
            } else {
                this.isSuspended = extras.getBoolean("isSuspended");
            }
        } catch (Exception e) {
            this.isSuspended = false;
        }
        // Starts the inactivity timeout as soon as the screen opens, before any ticket is loaded.
        scheduleUiPost();
        if (this.isSuspended) {
            this.tickets = DatabaseManager.loadTickets(Ticket.STATUS_SUSPENDED);
        } else {
            this.tickets = DatabaseManager.loadTickets(Ticket.STATUS_COMPLETED);
        }
        // Both recyclers scroll horizontally; neither gets an adapter in this method.
        this.historyRecycler = (RecyclerView) findViewById(R.id.my_recycler_view_history);
        this.historyLayoutManager = new LinearLayoutManager(this);
        this.historyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.historyRecycler.setLayoutManager(this.historyLayoutManager);
        this.pageRecycler = (RecyclerView) findViewById(R.id.my_recycler_view_history_page);
        this.pageLayoutManager = new LinearLayoutManager(this);
        this.pageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.pageRecycler.setLayoutManager(this.pageLayoutManager);
        // Container sizes are only known after layout, so the listener is registered on the
        // observer, and only while that observer is still alive.
        ViewTreeObserver vto = ((LinearLayout) findViewById(R.id.history_container_other_recipes)).getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new HistoryLayoutListener(this));
        }
    }
}
