package com.custom.kitchenmonitor;

import static com.custom.kitchenmonitor.KitchenDisplayState.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.network.server.KitchenRequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The cook's jobs (J6, J8-J19) on a started HomeActivity in full mode, 3 waiting tickets a page
 * (w1024dp), tickets sent one a message through the monitor's request handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class CookJobsTest {
    private static final int KEY_4 = KeyEvent.KEYCODE_4, KEY_5 = KeyEvent.KEYCODE_5, KEY_6 = KeyEvent.KEYCODE_6;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private KitchenRequestHandler handler;

    /** A fresh database helper for each test's own data folder, and none left for the next test class. */
    @After
    public void forgetDatabase() throws Exception {
        Field helper = DatabaseManager.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Before
    public void startHome() throws Exception {
        forgetDatabase();
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.open(app);
        DatabaseManager.prepare(app);
        DatabaseManager.saveSetting("MANAGE_SIMPLE_KOM", "0");
        loadSettings();
        currentPage = 0;
        selectedIndex = -1;
        selectedTicketId = 0;
        started = false;
        expandDialog = null;
        zoomDialog = null;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle(0);
        handler = new KitchenRequestHandler(home, home.screen);
    }

    // J6
    @Test
    public void delaySwapsTheMainTicketWithTheFirstWaitingOne() throws Exception {
        sendTables(3);

        click(R.id.delay_main_order_complete_bt);

        waitFor(() -> currentTickets.get(0).getTable().equals("T2"));
        assertEquals("[T1, T3]", tables(tickets));
    }

    // J8
    @Test
    public void pagesTurnWithButtonsAndKeysAndGoBackToPageOneAfterTheTimeout() throws Exception {
        sendTables(5);
        assertEquals(2, pages.size());

        click(R.id.go_for_recipespage);
        idle(1000);
        assertEquals(1, currentPage);
        assertEquals(screenWidth, ((HorizontalScrollView) home.findViewById(R.id.scrollview_other_recipes_scroll)).getScrollX());
        assertTrue(pages.get(1).getIsShowed() && !pages.get(0).getIsShowed());
        key(home, KEY_4, false);
        assertEquals(0, currentPage);
        key(home, KEY_6, false);
        assertEquals(1, currentPage);

        idle(oldPanelTimeout);
        assertEquals(0, currentPage);
    }

    // J19, and J8's selection mode
    @Test
    public void attachedKeyboardMovesTheSelectionAcrossPagesAndDetachingPagesAgain() throws Exception {
        sendTables(5);
        keyboard(true);
        assertTrue(keyboardEnabled);

        for (int i = 0; i < 4; i++) {
            key(home, KEY_6, false);
        }
        assertEquals(3, selectedIndex);
        assertEquals(tickets.get(3).getID(), selectedTicketId);
        assertEquals(1, currentPage);
        key(home, KEY_4, false);
        assertEquals(2, selectedIndex);
        assertEquals(0, currentPage);

        keyboard(false);
        assertFalse(keyboardEnabled);
        key(home, KEY_6, false);
        assertEquals(1, currentPage);
    }

    // J9
    @Test
    public void previousOnPageOneOpensTheLastClosedTicketsOneByOne() throws Exception {
        sendTables(3);
        close(1, Ticket.STATUS_COMPLETED, 1000);
        close(2, Ticket.STATUS_SUSPENDED, 2000);
        View panel = home.findViewById(R.id.container_main_recipe_old);

        click(R.id.go_back_recipespage);
        idle(1000);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("T2", historyTickets.get(0).getTable());
        RecyclerView old = home.findViewById(R.id.my_recycler_view_oldtick);
        assertTrue("the old ticket is drawn", old.getChildAt(0).getWidth() > 0);
        click(R.id.go_back_recipespage);
        assertEquals("T1", historyTickets.get(0).getTable());

        click(R.id.home_bt);
        idle(1000);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(historyTickets.isEmpty());
        click(R.id.go_back_recipespage);
        idle(oldPanelTimeout + 1000);
        assertEquals(View.GONE, panel.getVisibility());
    }

    // J10
    @Test
    public void zoomSplitsColumnsAndItsButtonsActOnTheTicket() throws Exception {
        send(1, "Bruschetta", "GO", "Steak", "+", "Cake");
        send(2, "Salad");
        send(3, "Salad");

        key(home, KeyEvent.KEYCODE_8, false);
        Dialog main = zoomDialog;
        assertTrue(main.isShowing());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.my_recycler_view_expand)).getAdapter().getItemCount());
        String before = text(main, R.id.time_zoom_ticket);
        Thread.sleep(1000);
        idle(1000);
        assertFalse(before.equals(text(main, R.id.time_zoom_ticket)));
        main.findViewById(R.id.exit_zoom_ticket).performClick();
        assertFalse(main.isShowing());
        key(home, KeyEvent.KEYCODE_8, false);
        idle(zoomDelay);
        assertFalse(zoomDialog.isShowing());

        key(home, KeyEvent.KEYCODE_8, false);
        zoomDialog.findViewById(R.id.delay_zoom_ticket).performClick();
        assertFalse(zoomDialog.isShowing());
        waitFor(() -> currentTickets.get(0).getTable().equals("T2"));

        card(1).performClick();
        Dialog waiting = expandDialog;
        assertEquals("T3", text(waiting, R.id.table_zoom_ticket));
        assertEquals(View.GONE, waiting.findViewById(R.id.done_zoom_ticket).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.delay_zoom_ticket).getVisibility());
        waiting.findViewById(R.id.priority_zoom_ticket).performClick();
        assertFalse(waiting.isShowing());
        assertEquals("[T3, T1]", tables(tickets));
        assertEquals(tickets.get(1).getPrintDate() - 1, DatabaseManager.getTicketsByTable(3).get(0).getPrintDate());
    }

    // J11
    @Test
    public void historyScreensListPageSelectAndClose() throws Exception {
        for (int table = 1; table <= 6; table++) {
            send(table, "Soup");
            close(table, table == 6 ? Ticket.STATUS_SUSPENDED : Ticket.STATUS_COMPLETED, table * 1000);
        }

        key(home, KeyEvent.KEYCODE_1, false);
        HistoryActivity history = started(HistoryActivity.class);
        assertEquals(5, history.tickets.size());
        assertEquals(2, history.pages.size());
        history.findViewById(R.id.history_go_for_recipespage).performClick();
        assertTrue(history.pages.get(1).getIsShowed());
        keyboardEnabled = true;
        key(history, KEY_6, false);
        assertEquals(history.tickets.get(0).getID(), HistoryActivity.selectedTicketId);
        history.findViewById(R.id.history_close_bt).performClick();
        assertTrue(history.isFinishing());

        key(home, KeyEvent.KEYCODE_3, false);
        HistoryActivity suspended = started(HistoryActivity.class);
        assertEquals("[T6]", tables(suspended.tickets));
        idle(historyTimeout);
        assertTrue(suspended.isFinishing());
    }

    // J12, J13
    @Test
    public void menuOpensAboutAndKeyTwoClosesTheTopmostDialog() throws Exception {
        click(R.id.settingsAboutSystem);
        Dialog menu = home.infoDialog;
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.settings_dialog_chooseabout).performClick();
        Dialog about = home.screen.infoDialog;
        assertTrue(about.isShowing());
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertTrue(text(about, R.id.ver_dialog_info).contains(version));
        assertEquals(PRODUCT_CODE, text(about, R.id.key_dialog_info));
        assertEquals("" + redThreshold, text(about, R.id.db_dialog_info_to));

        about.findViewById(R.id.ver_dialog_info).performLongClick();
        Dialog maintenance = home.screen.resetDialog;
        assertTrue(maintenance.isShowing());
        key(maintenance, KeyEvent.KEYCODE_2, false);
        assertFalse(maintenance.isShowing());
        key(about, KeyEvent.KEYCODE_2, false);
        assertFalse(about.isShowing());
        assertTrue(menu.isShowing());
        key(menu, KeyEvent.KEYCODE_2, false);
        assertFalse(menu.isShowing());
    }

    // J14
    @Test
    public void maintenanceCopiesTheDatabaseAndResetsSettingsAndTickets() throws Exception {
        sendTables(2);
        DatabaseManager.saveSetting("KM_NAME", "Grill");
        DatabaseManager.saveSetting("TIMEOUT_PAGE_ZOOM", "9000");
        File copy = new File(Environment.getExternalStorageDirectory(), "KitchenMonitor.db");

        maintenance(R.id.exit_dialog_info_reset_3);
        waitFor(copy::exists);
        maintenance(R.id.exit_dialog_info_reset_2);
        waitFor(() -> DatabaseManager.getSetting("TIMEOUT_PAGE_ZOOM").equals("30000"));
        assertEquals("", DatabaseManager.getSetting("KM_NAME"));
        maintenance(R.id.exit_dialog_info_reset_1);
        waitFor(() -> DatabaseManager.getAllTickets().isEmpty() && currentTickets.isEmpty());
        assertTrue(tickets.isEmpty());
    }

    // J15
    @Test
    public void shortcutKeyIsSavedAndUsedAtOnceAndATakenKeyIsRefused() throws Exception {
        sendTables(5);
        click(R.id.settingsAboutSystem);
        home.infoDialog.findViewById(R.id.settings_dialog_choosekeyboard).performClick();
        Dialog keys = ShadowDialog.getLatestDialog();

        key(keys, KEY_5, false);
        assertTrue(toasts().contains(home.getString(R.string.shortkey_alreadyexist)));
        assertEquals(KEY_4, DatabaseManager.getShortcuts().get(0).getKey());
        key(keys, KeyEvent.KEYCODE_A, false);
        assertEquals(KeyEvent.KEYCODE_A, DatabaseManager.getShortcuts().get(0).getKey());
        ViewGroup rows = keys.findViewById(R.id.container_shortcuts);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
        key(keys, KeyEvent.KEYCODE_D, false);
        assertEquals(KeyEvent.KEYCODE_D, DatabaseManager.getShortcuts().get(2).getKey());
        keys.dismiss();

        key(home, KeyEvent.KEYCODE_D, false);
        assertEquals(1, currentPage);
        key(home, KeyEvent.KEYCODE_A, false);
        assertEquals(0, currentPage);
    }

    // J16
    @Test
    public void bumpBarPairAndLongPressReachTheirActions() throws Exception {
        sendTables(2);

        key(home, KEY_4, true);
        waitFor(() -> currentTickets.get(0).getTable().equals("T2"));

        press(home, KEY_4, false);
        press(home, KEY_5, false);
        idle(400);
        assertNotNull(started(HistoryActivity.class));
    }

    // J17
    @Test
    public void clockTicksAndTicketAgesTurnRedPastTheThreshold() throws Exception {
        sendTables(2);
        TextView clock = home.findViewById(R.id.settingsTimeSystem);
        String before = clock.getText().toString();
        Thread.sleep(1000);
        idle(1000);
        assertFalse(before.equals(clock.getText().toString()));
        TextView age = ticketRecycler.getChildAt(0).findViewById(R.id._txtTime);
        assertEquals("0 " + home.getString(R.string.minutes), age.getText().toString());
        assertEquals(home.getResources().getColor(R.color.customBlue), age.getCurrentTextColor());

        redThreshold = 1;
        Ticket waiting = tickets.get(0);
        waiting.setPrintDateShow(waiting.getPrintDateShow() - 2 * 60000);
        ticketAdapter.notifyItemChanged(0);
        idle(0);

        age = ticketRecycler.getChildAt(0).findViewById(R.id._txtTime);
        assertEquals("2 " + home.getString(R.string.minutes), age.getText().toString());
        assertEquals(home.getResources().getColor(android.R.color.white), age.getCurrentTextColor());
    }

    // J18
    @Test
    public void crashScreenShowsTheReportAndItsButtonClosesIt() throws Exception {
        Intent crash = new Intent(home, AnotherActivity.class).putExtra("error", "java.lang.IllegalStateException: boom");
        AnotherActivity screen = Robolectric.buildActivity(AnotherActivity.class, crash).setup().get();

        assertEquals("java.lang.IllegalStateException: boom", ((TextView) screen.findViewById(R.id.txtErrore)).getText().toString());
        assertEquals("ver." + home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName, ((TextView) screen.findViewById(R.id.msgVersione)).getText().toString());
        assertEquals("S/N : " + PRODUCT_CODE, ((TextView) screen.findViewById(R.id.Chiave)).getText().toString());
        screen.findViewById(R.id.btnfine).performClick();
        assertTrue(screen.isFinishing());
    }

    // ---- rules the jobs rest on

    @Test
    public void fromTheFirstTicketPreviousFirstClearsTheSelectionThenOpensTheOldPanel() throws Exception {
        sendTables(2);
        close(1, Ticket.STATUS_COMPLETED, 1000);
        keyboard(true);
        key(home, KEY_6, false);
        assertEquals(0, selectedIndex);

        key(home, KEY_4, false);
        assertEquals(-1, selectedIndex);
        assertEquals(0, selectedTicketId);
        assertTrue(historyTickets.isEmpty());
        key(home, KEY_4, false);
        assertEquals("T1", historyTickets.get(0).getTable());
    }

    @Test
    public void oldPanelWrapsToTheNewestAfterTheOldestClosedTicket() throws Exception {
        sendTables(3);
        close(1, Ticket.STATUS_COMPLETED, 1000);
        close(2, Ticket.STATUS_COMPLETED, 2000);
        for (int i = 0; i < 3; i++) {
            click(R.id.go_back_recipespage);
        }
        assertEquals("T2", historyTickets.get(0).getTable());
    }

    @Test
    public void aKeyMayBeAssignedAgainToItsOwnFunction() throws Exception {
        home.screen.showSettingsDialog(home);
        key(ShadowDialog.getLatestDialog(), KEY_4, false);
        assertTrue(toasts().isEmpty());
        assertEquals(KEY_4, shortcutKey0);
    }

    // J9: a card rebound to another ticket within the minute keeps that ticket's badge
    @Test
    public void anOldPanelCardKeepsItsOwnBadgeWhenTheMinutePasses() throws Exception {
        sendTables(2);
        close(1, Ticket.STATUS_COMPLETED, 1000);
        close(2, Ticket.STATUS_SUSPENDED, 2000);
        click(R.id.go_back_recipespage);
        idle(1000);
        click(R.id.go_back_recipespage);
        assertEquals("T1", historyTickets.get(0).getTable());

        idle(60000);
        RecyclerView old = home.findViewById(R.id.my_recycler_view_oldtick);
        assertEquals(home.getString(R.string.order_complete), ((TextView) old.getChildAt(0).findViewById(R.id._txtTime)).getText().toString());
    }

    // J2: the main and the waiting card highlight the orders before the follow command on every draw
    @Test
    public void ordersBeforeTheFollowCommandStayHighlightedWhenTheListsAreDrawnAgain() throws Exception {
        send(1, "Soup", "+", "Cake");
        send(2, "Soup", "+", "Fish");
        int yellow = home.getResources().getColor(R.color.customYellow);
        for (RecyclerView cards : new RecyclerView[] {mainRecycler, ticketRecycler}) {
            ListView list = cards.getChildAt(0).findViewById(R.id._listVOrders);
            for (int pass = 0; pass < 2; pass++) {
                ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
                idle(100);
            }
            TextView soup = list.getChildAt(0).findViewById(R.id._txtLineOrder);
            assertEquals("Soup", soup.getText().toString());
            assertTrue(soup.getBackground() instanceof ColorDrawable);
            assertEquals(yellow, ((ColorDrawable) soup.getBackground()).getColor());
        }
    }

    // J2, J9, J10 on a screen of density 2: sizes given in pixels are not scaled again
    @Test
    @Config(qualifiers = "w1024dp-h600dp-land-xhdpi")
    public void cardTextsKeepTheirSizesOnADenserScreen() throws Exception {
        sendTables(2);
        close(1, Ticket.STATUS_COMPLETED, 1000);
        click(R.id.go_back_recipespage);
        idle(1000);

        TextView line = ticketRecycler.getChildAt(0).findViewById(R.id._txtLineOrder);
        assertEquals(home.getResources().getDimension(R.dimen.medium_font_size), line.getTextSize(), 0.1f);
        RecyclerView old = home.findViewById(R.id.my_recycler_view_oldtick);
        TextView operator = old.getChildAt(0).findViewById(R.id._txtOperator);
        assertEquals(home.getResources().getDimension(R.dimen.smallmed_font_size), operator.getTextSize(), 0.1f);

        key(home, KeyEvent.KEYCODE_8, false);
        idle(100);
        RecyclerView columns = zoomDialog.findViewById(R.id.my_recycler_view_expand);
        TextView zoomed = columns.getChildAt(0).findViewById(R.id._txtLineOrder);
        assertEquals(home.getResources().getDimension(R.dimen.xxlarge_font_size), zoomed.getTextSize(), 0.1f);
    }

    // J8: back to page 1 only the timeout after the last page turn
    @Test
    public void pagerResetCountsFromTheLastPageTurn() throws Exception {
        sendTables(8);

        click(R.id.go_for_recipespage);
        idle(oldPanelTimeout - 1000);
        click(R.id.go_for_recipespage);
        idle(2000);
        assertEquals(2, currentPage);
    }

    // J11: a page turn puts off the auto-close; the back key closes the screen
    @Test
    public void historyStaysOpenAfterAPageTurnAndTheBackKeyClosesIt() throws Exception {
        for (int table = 1; table <= 5; table++) {
            send(table, "Soup");
            close(table, Ticket.STATUS_COMPLETED, table * 1000);
        }
        key(home, KeyEvent.KEYCODE_1, false);
        HistoryActivity history = started(HistoryActivity.class);

        idle(historyTimeout - 1000);
        history.findViewById(R.id.history_go_for_recipespage).performClick();
        idle(2000);
        assertFalse(history.isFinishing());
        key(history, KeyEvent.KEYCODE_BACK, false);
        assertTrue(history.isFinishing());
    }

    // ---- helpers

    private void sendTables(int count) throws Exception {
        for (int table = 1; table <= count; table++) {
            send(table, "Soup");
        }
    }

    private void send(int table, String... orders) throws Exception {
        List<String> list = new ArrayList<>();
        for (String description : orders) {
            list.add("{\"idOriginal\":" + (description.hashCode() & 0xffff) + ",\"description\":\"" + description + "\",\"multiplier\":1"
                    + (description.equals("+") ? ",\"isFollowCommand\":true" : description.equals("GO") ? ",\"isGoCommand\":true" : "") + "}");
        }
        String json = "{\"id\":2,\"typeMessage\":1,\"recipesList\":[{\"idOriginal\":" + table + ",\"room\":\"Hall\",\"table\":\"T" + table
                + "\",\"idTable\":" + table + ",\"operator\":\"Anna\",\"ordersList\":[" + String.join(",", list) + "]}]}";
        Thread server = new Thread(() -> handler.handleRequest(json, null, 0));
        server.start();
        server.join();
        idle(0);
    }

    /** Marks a table's ticket closed in the DB, printed the given milliseconds after the epoch of this test. */
    private static void close(int table, int status, long printDate) {
        int id = DatabaseManager.getTicketsByTable(table).get(0).getID();
        DatabaseManager.updateTicketStatus(id, status);
        DatabaseManager.updatePrintDate(id, printDate);
    }

    private void maintenance(int button) {
        home.screen.showInfoDialog(home);
        home.screen.infoDialog.findViewById(R.id.ver_dialog_info).performLongClick();
        home.screen.resetDialog.findViewById(button).performClick();
    }

    private void keyboard(boolean attached) {
        Configuration config = new Configuration(home.getResources().getConfiguration());
        config.keyboard = attached ? Configuration.KEYBOARD_QWERTY : Configuration.KEYBOARD_NOKEYS;
        config.hardKeyboardHidden = attached ? Configuration.HARDKEYBOARDHIDDEN_NO : Configuration.HARDKEYBOARDHIDDEN_YES;
        controller.configurationChange(config);
    }

    /** A bump-bar key (device 1) on an activity or dialog, then the detector's 350 ms window. */
    private static void key(Object target, int code, boolean held) {
        press(target, code, held);
        idle(400);
    }

    private static void press(Object target, int code, boolean held) {
        long time = SystemClock.uptimeMillis();
        for (KeyEvent event : new KeyEvent[] {new KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0, 0, 1, 0, held ? KeyEvent.FLAG_LONG_PRESS : 0),
                new KeyEvent(time, time, KeyEvent.ACTION_UP, code, 0, 0, 1, 0, 0)}) {
            if (target instanceof Dialog) {
                ((Dialog) target).dispatchKeyEvent(event);
            } else {
                ((Activity) target).dispatchKeyEvent(event);
            }
        }
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private static View card(int index) {
        return ticketRecycler.getChildAt(index).findViewById(R.id._containerListOtherRec);
    }

    private static <T extends Activity> T started(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(0);
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String tables(List<Ticket> tickets) {
        List<String> out = new ArrayList<>();
        for (Ticket ticket : tickets) {
            out.add(ticket.getTable());
        }
        return out.toString();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.popup_prenota_label)).getText().toString());
        }
        return texts;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's background work and the main looper run until the condition holds (at most 15 s). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(20);
        }
    }
}
