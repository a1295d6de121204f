/*
 * Runs the main kitchen display screen: it builds the ticket and page views, starts a server
 * controller and keeps the screen awake. It turns clicks, key presses and keyboard attach or
 * detach events into paging, ticket selection and the opening or closing of an older-ticket panel.
 * Paging, selection and ticket lists are static fields brought in by the static import from
 * KitchenDisplayState, and this activity changes them in place. Delayed runnables posted on a
 * shared handler reset the pager or close the panel after oldPanelTimeout, and each page move
 * clears that queue before posting again.
 */
package com.custom.kitchenmonitor;

import static com.custom.kitchenmonitor.KitchenDisplayState.*;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.network.AppInitializer;
import com.custom.kitchenmonitor.network.server.ServerController;
import com.custom.kitchenmonitor.ui.KeyPressDetector;
import com.custom.kitchenmonitor.ui.SettingsDialogs;
import com.custom.kitchenmonitor.ui.ViewAnimator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class HomeActivity extends Activity {

	/**
	 * Carries both the pager-reset and the recipe-close runnables, so clearing its queue cancels
	 * either kind.
	 */
	private Handler handler = new Handler();
	/**
	 * True while the older-ticket panel is expanded; advance checks it first and closes the panel
	 * instead of paging.
	 */
	private boolean recipeOpen = false;

	/**
	 * Must be assigned in onCreate before setupListeners runs, because setupListeners calls
	 * updateTitleOnUiThread on it.
	 */
	SettingsDialogs screen;
	ViewAnimator viewAnimator;

	/**
	 * Each listener is built with this activity so it can call back into methods such as advance,
	 * closeRecipe or delayMainTicket.
	 */
	private void setupListeners() {

		((HorizontalScrollView) findViewById(R.id.scrollview_other_recipes_scroll)).setHorizontalScrollBarEnabled(false);
		((HorizontalScrollView) findViewById(R.id.scrollview_other_recipes_scroll)).setOnTouchListener(new HomeTouchBlocker(this));
		((LinearLayout) findViewById(R.id.go_for_recipespage)).setOnClickListener(new GoForClickListener(this));
		((LinearLayout) findViewById(R.id.go_back_recipespage)).setOnClickListener(new GoBackClickListener(this));
		((LinearLayout) findViewById(R.id.main_order_complete_bt)).setOnClickListener(new CloseTicketClickListener(this));
		((LinearLayout) findViewById(R.id.call_waiter_bt)).setOnClickListener(new CallWaiterClickListener(this));
		((LinearLayout) findViewById(R.id.delay_main_order_complete_bt)).setOnClickListener(new DelayClickListener(this));
		((LinearLayout) findViewById(R.id.history_bt)).setOnClickListener(new HistoryClickListener(this));
		((LinearLayout) findViewById(R.id.suspended_bt)).setOnClickListener(new SuspendedClickListener(this));
		((LinearLayout) findViewById(R.id.home_bt)).setOnClickListener(new CloseRecipeClickListener(this));
		((LinearLayout) findViewById(R.id.container_recipespage)).setOnLongClickListener(new ItemLongClickListener(this));
		screen.updateTitleOnUiThread(this);
	}
	
	/**
	 * At page 0, instead of moving left, reloads historyTickets from the database, keyed by their
	 * current first ticket if there is one, or by null otherwise.
	 */
	private void goPrevious(boolean reposition) {
		// For manual paging, ensure pages and adapters exist
		if (pages != null && (currentPage - 1) >= 0) {
			pages.get(currentPage).setIsShowed(false);
			currentPage--;
			pages.get(currentPage).setIsShowed(true);
			// Both the new page and the one just left are refreshed so their shown flags redraw.
			pageAdapter.notifyItemChanged(currentPage);
			pageAdapter.notifyItemChanged(currentPage + 1);

			if (currentPage != 0) {
				// This clears every pending callback on this handler, including a queued recipe
				// close, so only one pager reset stays queued. On page 0 nothing is rescheduled.
				handler.removeCallbacksAndMessages(null);
				schedulePagerReset();
			} else {
				handler.removeCallbacksAndMessages(null);
			}

			// The ticket strip scrolls by a full screen per page; for example, page 2 with
			// screenWidth 1280 scrolls to 2560.
			viewAnimator.scrollToPosition((HorizontalScrollView) findViewById(R.id.scrollview_other_recipes_scroll), currentPage * screenWidth);
			// The toolbar strip scrolls by currentPage times the width that measureText gives for
			// the page label, using the small margin and the toolbar number text size.
			viewAnimator.scrollToPosition((HorizontalScrollView) findViewById(R.id.scrollmain_page), currentPage * measureText(this, String.valueOf(currentPage + 1), (int) getResources().getDimension(R.dimen.margin_small), (int) getResources().getDimension(R.dimen.txt_toolbar_home_number)));
		} else {
			List<Ticket> recipe = null;
			if (historyTickets != null && historyTickets.size() > 0)
				recipe = DatabaseManager.loadTickets(historyTickets.get(0), 0);
			else
				recipe = DatabaseManager.loadTickets(null, 0);
			// Replaces the list contents rather than the list object, so adapters that hold this
			// list see the new rows.
			historyTickets.clear();
			historyTickets.addAll(recipe);
			// Only a first ticket with status 3 or 1 schedules a recipe close and opens the recipe
			// panel.
			if (historyTickets != null && historyTickets.size() > 0 && historyTickets.get(0) != null && (historyTickets.get(0).getStatus() == Ticket.STATUS_COMPLETED || historyTickets.get(0).getStatus() == Ticket.STATUS_SUSPENDED)) {
				scheduleRecipeClose();
				// The panel is expanded only when it is hidden, so a second call just reschedules
				// the close and refreshes the adapter.
				if (((LinearLayout) findViewById(R.id.container_main_recipe_old)).getVisibility() == View.GONE) {
					expand((LinearLayout) findViewById(R.id.container_main_recipe_old), getResources());
					expand((LinearLayout) findViewById(R.id.navbar_old_exit), getResources());
					recipeOpen = true;
				}
				historyAdapter.notifyDataSetChanged();
			}
		}

	}
	
	@SuppressLint("Wakelock")
	final void delayMainTicket() {
		rotateTickets(this);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	final void openSuspended(){
		Intent myIntent = new Intent(this, HistoryActivity.class);
		myIntent.putExtra("isSuspended", true);
		startActivity(myIntent);
		overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right_out);
	}
	
	/**
	 * Collapses both panel parts and clears the selection, refreshing the row that was selected
	 * before the index is reset.
	 */
	final void closeRecipe(){
		collapse((LinearLayout) findViewById(R.id.container_main_recipe_old));
		collapse((LinearLayout) findViewById(R.id.navbar_old_exit));
		recipeOpen = false;
		historyTickets.clear();
		ticketAdapter.notifyItemChanged(selectedIndex);
		selectedTicketId = 0;
		selectedIndex = NO_POSITION;
	}
	
	final void openHistory(){
		Intent myIntent = new Intent(this, HistoryActivity.class);
		myIntent.putExtra("isSuspended", false);
		startActivity(myIntent);
		overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right_out);
	}

	private void scheduleRecipeClose() {
		handler.postDelayed(new RecipeCloseRunnable(this), oldPanelTimeout);
	}

	/**
	 * Does nothing on the last page; unlike goPrevious, it has no reload case.
	 */
	private void goNext() {
		// For manual paging, ensure pages and adapters exist
		if (pages != null && (currentPage + 1) < pages.size()) {
			pages.get(currentPage).setIsShowed(false);
			currentPage++;
			pages.get(currentPage).setIsShowed(true);
			pageAdapter.notifyItemChanged(currentPage);
			pageAdapter.notifyItemChanged(currentPage - 1);

			if (currentPage != 0) {
				// As in goPrevious, only one pager reset stays queued.
				handler.removeCallbacksAndMessages(null);
				schedulePagerReset();
			} else
				handler.removeCallbacksAndMessages(null);

			viewAnimator.scrollToPosition((HorizontalScrollView) findViewById(R.id.scrollview_other_recipes_scroll), currentPage * screenWidth);
			viewAnimator.scrollToPosition((HorizontalScrollView) findViewById(R.id.scrollmain_page), currentPage * measureText(this, String.valueOf(currentPage + 1), (int) getResources().getDimension(R.dimen.margin_small), (int) getResources().getDimension(R.dimen.txt_toolbar_home_number)));

		}

	}
	
	/**
	 * Without a keyboard it closes the panel or turns the page. With a keyboard it closes the
	 * panel or moves the selection one ticket forward.
	 */
	final void advance(){
		if (!keyboardEnabled) {
			if(recipeOpen){
				closeRecipe();
			} else {
				goNext();
			}
		} else {
			if(recipeOpen){
				closeRecipe();
			} else {
				// Any index below NO_POSITION is lifted to it, so the next step starts from an
				// unselected state.
				if(selectedIndex < NO_POSITION) selectedIndex = NO_POSITION;
				if(selectedIndex+1 < tickets.size() && tickets.get(selectedIndex+1) != null) {
					selectedIndex++;
					selectedTicketId = tickets.get(selectedIndex).getID();
					ticketAdapter.notifyItemChanged(selectedIndex-1);
					ticketAdapter.notifyItemChanged(selectedIndex);
					// Crossing into a new page turns the pager too; with ticketsPerPage 4, moving
					// from index 3 to 4 gives 4 % 4 == 0 and calls goNext.
					if(selectedIndex != 0 && (selectedIndex%ticketsPerPage) == 0){
						goNext();
					}
				}
			}
		}
	}

	private void schedulePagerReset() {
		handler.postDelayed(new PagerResetRunnable(this), oldPanelTimeout);
	}

	/**
	 * Keyboard mode mirrors advance: from index 0 the selection is cleared, and only a second
	 * retreat with nothing selected pages back.
	 */
	final void retreat() {
		if (!keyboardEnabled) {
			goPrevious(false);
		} else {
			if(selectedIndex > 0){
				selectedIndex--;
				selectedTicketId = tickets.get(selectedIndex).getID();
				ticketAdapter.notifyItemChanged(selectedIndex+1);
				ticketAdapter.notifyItemChanged(selectedIndex);
				// With ticketsPerPage 4, moving from index 4 to 3 gives (3 + 1) % 4 == 0, so the
				// pager goes back one page.
				if(selectedIndex != 0 && ((selectedIndex+1)%ticketsPerPage) == 0) goPrevious(false);
			} else {
				if(selectedIndex != NO_POSITION) {
					selectedTicketId = 0;
					selectedIndex = NO_POSITION;
					ticketAdapter.notifyItemChanged(selectedIndex+1);
				} else {
					goPrevious(false);
				}
			}
		}
		
	}

	/**
	 * Set only by showInfoDialog; dismissInfoDialog uses this reference, so it assumes a dialog
	 * was shown first.
	 */
	Dialog infoDialog;
	
	final void showInfoDialog() {
			// A new dialog is built on each call, and the field keeps only the latest one.
			infoDialog = new Dialog(this);
			infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			infoDialog.setContentView(R.layout.dialog_infonew);
			infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			infoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationInfo;
			infoDialog.setOnKeyListener(new DialogKeyListener(this));
			RelativeLayout settings_dialog_choosekeyboard = (RelativeLayout) infoDialog.findViewById(R.id.settings_dialog_choosekeyboard);
			settings_dialog_choosekeyboard.setOnClickListener(new ShortcutKeysClickListener(this));
			RelativeLayout settings_dialog_chooseabout = (RelativeLayout) infoDialog.findViewById(R.id.settings_dialog_chooseabout);
			settings_dialog_chooseabout.setOnClickListener(new AboutClickListener(this));
			RelativeLayout settings_dialog_chooseexit = (RelativeLayout) infoDialog.findViewById(R.id.settings_dialog_chooseexit);
			settings_dialog_chooseexit.setOnClickListener(new CloseMenuClickListener(this));
			infoDialog.show();
	}
	
	final void dismissInfoDialog(){
		infoDialog.dismiss();
	}

	private void startClock() {

		// The first value is written at once so the clock is not blank for the first second.
		CharSequence s = DateFormat.format("HH:mm:ss", new Date().getTime());
		((TextView) findViewById(R.id.settingsTimeSystem)).setText(s);

		// A separate handler keeps the clock ticking when the shared handler's queue is cleared by
		// paging.
		final Handler someHandler = new Handler();
		someHandler.postDelayed(new ClockTickRunnable(this, someHandler), 1000);

	}

	public void collapse(final View v) {
		final int initialWidth = v.getMeasuredWidth();

		Animation a = new CollapseWidthAnimation(this, v, initialWidth);
		// Duration in milliseconds equals the width in dp; for example, 600 px at density 2.0
		// lasts 300 ms.
		a.setDuration((int) (initialWidth / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events with a negative device id count as virtual, and they skip the key handler
		// just as BACK does.
		boolean isVirtualDevice = (event.getDeviceId() < 0);
		if (!isVirtualDevice && event.getKeyCode() != KeyEvent.KEYCODE_BACK)
		{
			// The handler's result decides whether the event counts as consumed.
			return keyHandler.handleKey(event, this);
	    }
		return false;
	}

	public void expand(final View v, Resources r) {
		v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Set initialWidth as 1 instead of 0. 0 is equals to
		// ViewGroup.LayoutParams.WRAP_CONTENT
		v.getLayoutParams().width = 1;
		v.setVisibility(View.VISIBLE);
		// Every panel opens to ticketWidth, whatever its measured size.
		final int targetWidth = ticketWidth;

		Animation a = new ExpandWidthAnimation(this, v, targetWidth);
		// Same timing rule as collapse: 480 px at density 1.5 animates for 320 ms.
		a.setDuration((int) (targetWidth / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);

	}

	/*****
	 * Physical keyboard connect/disconnect state
	 *****/
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// keyboardHidden is set while a hardware keyboard is attached
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			keyboardEnabled = true;
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			keyboardEnabled = false;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Keeps the screen turned on and prevents time outs or screen saver
		// knocking in
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is held from here until onDestroy releases it.
		wakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		wakeLock.acquire();

		dismissHandler = new Handler();

		/*** Initialize clock ***/
		startClock();

		// Created early because goPrevious and closeRecipe clear and refill this list without a
		// null check before clear.
		historyTickets = new ArrayList<>();

		ImageView settingsAboutSystem = (ImageView) findViewById(R.id.settingsAboutSystem);
		settingsAboutSystem.setOnClickListener(new MenuClickListener(this));

		// Each callable receives this activity, so any key that KeyPressDetector recognises
		// reaches the matching activity method.
		keyHandler = new KeyPressDetector(new BackKeyCallable(this), new TicketActionCallable(this), new GoForCallable(this),
				new ToggleDialogCallable(this), new DismissCallable(this), new ShowCallable(this) , new DelayCallable(this), new ZoomCallable(this),
				new AboutCallable(this), new HomeHighPriorityTask(this), new CallWaiterCallable(this));
		
		screen = new SettingsDialogs();
		viewAnimator = new ViewAnimator();
		screen.setupRecyclers(this, this, SettingsDialogs.MODE_MAIN);
		
		AppInitializer.initialize(this);
		
		// The controller gets the same SettingsDialogs that setupRecyclers just set up.
		new ServerController(this, screen).start();
		
		setupListeners();

	}

	@Override
	@SuppressLint("Wakelock")
	public void onDestroy() {

		// Exceptions from release are swallowed so super.onDestroy still runs.
		try {
			wakeLock.release();
		} catch (Exception e) {

		}

		super.onDestroy();

	}

	@Override
	public void onResume() {

		super.onResume();
	}	

}
