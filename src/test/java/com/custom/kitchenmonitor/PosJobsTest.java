package com.custom.kitchenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.kitchenmonitor.database.Message;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.network.FrameHandler;
import com.custom.kitchenmonitor.network.FrameServer;
import com.custom.kitchenmonitor.network.HttpRequest;
import com.custom.kitchenmonitor.network.server.KitchenRequestHandler;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * The point of sale's jobs (J2-J5, J7) on a started HomeActivity, in full mode (MANAGE_SIMPLE_KOM 0)
 * with callbacks to 127.0.0.1, where a FrameServer on 1791 stands for the POS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class PosJobsTest {
    private static FrameServer pos;
    private static final BlockingQueue<String> posReceived = new LinkedBlockingQueue<>();
    private HomeActivity home;
    private KitchenRequestHandler handler;

    @Before
    public void startHome() throws Exception {
        Field helper = DatabaseManager.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.open(app);
        DatabaseManager.prepare(app);
        DatabaseManager.saveSetting("MANAGE_SIMPLE_KOM", "0");
        DatabaseManager.saveSetting("IP_CALLBACK", "127.0.0.1");
        KitchenDisplayState.loadSettings();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // As ServerController builds it for the server on 1790.
        handler = new KitchenRequestHandler(home, home.screen);
        if (pos == null) {
            pos = new FrameServer(1791);
            pos.setFrameHandler(new FrameHandler() {
                public byte[] handleRequest(String request, byte[] data, int length) {
                    posReceived.add(request);
                    return ("{\"id\":0,\"typeMessage\":" + new Gson().fromJson(request, Message.class).getTypeMessage() + "}").getBytes();
                }
                public boolean isValid(byte[] body) { return true; }
                public void onData(byte[] data) { }
                public void onIdle() { }
            });
            pos.start();
        }
        posReceived.clear();
    }

    @AfterClass
    public static void stopPos() {
        if (pos != null) {
            pos.stop();
            pos = null;
        }
    }

    // J2: several tickets in one message: stored, the first is the main ticket, the rest wait in pages.
    @Test
    public void ticketsAreStoredAndShownWithTheFirstAsMainTicket() throws Exception {
        assertEquals("This is my response", send(ticket(1, "", "Soup"), ticket(2, "", "Salad"), ticket(3, "", "Pizza"),
                ticket(4, "", "Burger"), ticket(6, "", "Fish"), ticket(8, "", "Lasagna")));

        assertEquals(6, DatabaseManager.getAllTickets().size());
        assertEquals("T1", KitchenDisplayState.currentTickets.get(0).getTable());
        assertEquals(5, KitchenDisplayState.tickets.size());
        int perPage = KitchenDisplayState.ticketsPerPage;
        assertEquals((5 + perPage - 1) / perPage, KitchenDisplayState.pages.size());
        assertEquals(KitchenDisplayState.pages.size(), KitchenDisplayState.pageAdapter.getItemCount());
        String screen = screenText(home.getWindow().getDecorView());
        for (String text : new String[] {"Table T1", "Soup", "Table T8", "Lasagna"}) {
            assertTrue(text, screen.contains(text));
        }
    }

    // J3: each setting saved and applied, the message echoed.
    @Test
    public void settingsAreSavedAppliedAndEchoed() throws Exception {
        String reply = request("{\"id\":1,\"typeMessage\":0,\"kmName\":\"Pass\",\"settingsList\":{\"_MAX_COUNT_TICKETS_EQUALS\":2,"
                + "\"_TIME_T_SETTINGS\":12,\"_TIMEOUT_PAGE_HISTORY\":20000,\"_TIMEOUT_PAGE_ZOOM\":25000,\"_TIMEOUT_PAGE_OLDPANEL\":15000,"
                + "\"ManageSimpleComandaOnly\":true,\"ipCallBack\":\"127.0.0.1\",\"_MULTIROW_KM\":true,\"_KEYBOARD_KM\":true}}");

        Message echo = new Gson().fromJson(reply, Message.class);
        assertEquals("Pass", echo.getKmName());
        assertEquals(25000, echo.getSettingsList().getTIMEOUT_PAGE_ZOOM());
        String[][] saved = {{"KM_NAME", "Pass"}, {"MAX_COUNT_TICKETS_EQUALS", "2"}, {"TIMEOUT_KITCHEN_SETTINGS", "12"},
                {"TIMEOUT_PAGE_HISTORY", "20000"}, {"TIMEOUT_PAGE_ZOOM", "25000"}, {"TIMEOUT_PAGE_OLDPANEL", "15000"},
                {"MANAGE_SIMPLE_KOM", "1"}, {"IP_CALLBACK", "127.0.0.1"}, {"DOUBLE_ROW", "1"}, {"KM_KEYBOARD", "1"}};
        for (String[] setting : saved) {
            assertEquals(setting[0], setting[1], DatabaseManager.getSetting(setting[0]));
        }
        assertEquals(2, KitchenDisplayState.maxLevel);
        assertEquals(12, KitchenDisplayState.redThreshold);
        assertEquals(15000, KitchenDisplayState.oldPanelTimeout);
        assertTrue(KitchenDisplayState.manageSimple && KitchenDisplayState.doubleRow && KitchenDisplayState.keyboardEnabled);
        assertEquals("Pass", ((TextView) home.findViewById(R.id.km_name)).getText().toString());
        assertTrue(toasts().contains(home.getString(R.string.multi_row_avai)));
        assertTrue(toasts().contains(home.getString(R.string.new_posa_connected)));
        finishLoading();
    }

    // J4: the connection test is answered through the monitor's own server; erase table and full reset.
    @Test
    public void connectionTestIsAnsweredAndTablesAreErased() throws Exception {
        HttpRequest test = new HttpRequest(1790);
        test.send("127.0.0.1", "{\"id\":3,\"typeMessage\":3}", 20000, 1);
        assertEquals(0, test.getStatusCode());
        assertEquals(3, new Gson().fromJson(test.getResponse().getBody(), Message.class).getTypeMessage());

        send(ticket(5, "", "Steak"), ticket(7, "", "Pasta"), ticket(9, "", "Risotto"));
        request("{\"id\":7,\"typeMessage\":4}");
        waitFor(() -> DatabaseManager.getTicketsByTable(7).isEmpty() && KitchenDisplayState.tickets.size() == 1);
        assertEquals("T9", KitchenDisplayState.tickets.get(0).getTable());
        assertEquals(2, DatabaseManager.getAllTickets().size());
        assertTrue(toasts().contains(home.getString(R.string.delete_posa_table)));

        request("{\"id\":-1,\"typeMessage\":4}");
        waitFor(() -> DatabaseManager.getAllTickets().isEmpty() && KitchenDisplayState.currentTickets.isEmpty());
        assertTrue(KitchenDisplayState.tickets.isEmpty());
    }

    // J5: Done marks the orders up to the follow command, tells the POS and promotes the next ticket.
    @Test
    public void doneMarksTheFirstCourseTellsThePosAndPromotesTheNext() throws Exception {
        send(ticket(5, "", "Bruschetta", "+", "Steak"), ticket(7, "", "Pasta"));
        long printed = DatabaseManager.getTicketsByTable(5).get(0).getPrintDate();
        Thread.sleep(5);

        home.findViewById(R.id.main_order_complete_bt).performClick();
        Message done = new Gson().fromJson(posMessage(), Message.class);

        assertEquals(2, done.getTypeMessage());
        assertEquals("T5", done.getTicketsList().get(0).getTable());
        assertEquals("[Bruschetta, Follow]", descriptions(done.getTicketsList().get(0).getOrdersList()));
        waitFor(() -> KitchenDisplayState.currentTickets.get(0).getTable().equals("T7"));
        Ticket stored = DatabaseManager.getTicketsByTable(5).get(0);
        assertEquals(Ticket.STATUS_SUSPENDED, stored.getStatus());
        assertTrue(stored.getPrintDate() > printed);
        assertEquals("[1, 1, 0]", statuses(stored.getOrdersList()));
        assertTrue(KitchenDisplayState.tickets.isEmpty());
        finishLoading();
    }

    // J7: the waiter call carries the main ticket's header and no orders.
    @Test
    public void callWaiterSendsTheKitchenCall() throws Exception {
        send(ticket(5, "", "Steak"), ticket(7, "", "Pasta"));

        home.findViewById(R.id.call_waiter_bt).performClick();
        Message call = new Gson().fromJson(posMessage(), Message.class);

        assertEquals(3, call.getTypeMessage());
        assertEquals("T5", call.getTicketsList().get(0).getTable());
        assertTrue(call.getTicketsList().get(0).getOrdersList().isEmpty());
    }

    @Test
    public void withNoPosListeningDoneShowsTheNoConnectionToast() throws Exception {
        stopPos();
        send(ticket(5, "", "Steak"));

        home.findViewById(R.id.main_order_complete_bt).performClick();

        waitFor(() -> toasts().contains(home.getString(R.string.warning_nocomunication)));
        assertEquals(Ticket.STATUS_COMPLETED, DatabaseManager.getTicketsByTable(5).get(0).getStatus());
        finishLoading();
    }

    @Test
    public void messagesTheHandlerChecksChangeNothing() throws Exception {
        assertEquals("This is my response", request("{\"id\":4,\"typeMessage\":1,\"recipesList\":[]}"));
        assertEquals("This is my response", request("{\"id\":8,\"typeMessage\":0,\"kmName\":\"Nobody\"}"));

        assertTrue(DatabaseManager.getAllTickets().isEmpty());
        assertEquals("", DatabaseManager.getSetting("KM_NAME"));
    }

    @Test
    public void ticketWhoseFirstCourseIsHeldIsStoredSuspendedAndNotShown() throws Exception {
        send(ticket(11, "", "+", "Soup"));

        Ticket stored = DatabaseManager.getTicketsByTable(11).get(0);
        assertEquals(Ticket.STATUS_SUSPENDED, stored.getStatus());
        assertEquals("[1, 0]", statuses(stored.getOrdersList()));
        assertTrue(KitchenDisplayState.currentTickets.isEmpty() && KitchenDisplayState.tickets.isEmpty());
    }

    @Test
    public void goCommandReleasesTheSuspendedTablesNextCourse() throws Exception {
        send(ticket(5, "", "Bruschetta", "+", "Steak"));
        home.findViewById(R.id.main_order_complete_bt).performClick();
        posMessage();
        finishLoading();

        send(ticket(5, "", "GO2"));

        Ticket stored = DatabaseManager.getTicketsByTable(5).get(0);
        assertEquals(Ticket.STATUS_PROGRESS, stored.getStatus());
        assertEquals(stored.getID(), KitchenDisplayState.currentTickets.get(0).getID());
        assertTrue(screenText(home.getWindow().getDecorView()).contains("Steak"));
    }

    @Test
    public void tableClosingRemovesTheTableFromTheMainSlotAndTheStrip() throws Exception {
        send(ticket(5, "", "Steak"), ticket(7, "", "Pasta"), ticket(9, "", "Risotto"));

        send(ticket(5, ",\"isTableClosing\":true"));
        assertTrue(DatabaseManager.getTicketsByTable(5).isEmpty());
        assertEquals("T7", KitchenDisplayState.currentTickets.get(0).getTable());
        assertEquals(1, KitchenDisplayState.tickets.size());

        send(ticket(9, ",\"isTableClosing\":true"));
        assertTrue(DatabaseManager.getTicketsByTable(9).isEmpty());
        assertTrue(KitchenDisplayState.tickets.isEmpty());
    }

    @Test
    public void movementMovesTheOrdersToTheDestinationTable() throws Exception {
        send(ticket(7, "", "Pasta"), ticket(9, "", "Risotto", "Espresso"));

        send(ticket(9, ",\"isMovement\":true,\"idTableDst\":7", "Espresso"));

        assertEquals("[Risotto]", descriptions(DatabaseManager.getTicketsByTable(9).get(0).getOrdersList()));
        assertEquals("[Pasta, Espresso]", descriptions(DatabaseManager.getTicketsByTable(7).get(0).getOrdersList()));
    }

    @Test
    public void newTicketForATableIsMergedIntoItsTicket() throws Exception {
        send(ticket(5, "", "Steak"), ticket(9, "", "Risotto"));

        send(ticket(9, "", "Risotto", "Espresso"));
        send(ticket(5, "", "Steak", "Wine"));

        assertEquals(1, DatabaseManager.getTicketsByTable(9).size());
        assertEquals("[Risotto, Espresso]", descriptions(DatabaseManager.getTicketsByTable(9).get(0).getOrdersList()));
        assertEquals(1, KitchenDisplayState.tickets.size());
        assertEquals("[Risotto, Espresso]", descriptions(KitchenDisplayState.tickets.get(0).getOrdersList()));
        assertEquals("[Steak, Wine]", descriptions(KitchenDisplayState.currentTickets.get(0).getOrdersList()));
    }

    @Test
    public void simpleModeKeepsTheFirstCourseAndTurnsGoIntoFollowCommands() throws Exception {
        KitchenDisplayState.manageSimple = true;

        send(ticket(5, "", "Bruschetta", "+", "Steak"), ticket(7, "", "GO3", "Pasta"));

        assertEquals("[Bruschetta]", descriptions(DatabaseManager.getTicketsByTable(5).get(0).getOrdersList()));
        List<Order> go = DatabaseManager.getTicketsByTable(7).get(0).getOrdersList();
        assertEquals(3, go.size());
        assertTrue(go.get(0).getIsFollowCommand() && go.get(1).getIsFollowCommand());
        assertEquals("[1, 1, 0]", statuses(go));
    }

    @Test
    public void movementMovesAnOrderWithChanges() throws Exception {
        String sugar = "\"Espresso\",\"Changes\":[{\"idOriginal\":61,\"description\":\"sugar\"}],";
        send(ticket(7, "", "Pasta"), ticket(9, "", "Risotto", "Espresso").replace("\"Espresso\",", sugar));

        send(ticket(9, ",\"isMovement\":true,\"idTableDst\":7", "Espresso").replace("\"Espresso\",", sugar));

        assertEquals("[Risotto]", descriptions(DatabaseManager.getTicketsByTable(9).get(0).getOrdersList()));
        assertEquals("[Pasta, Espresso]", descriptions(DatabaseManager.getTicketsByTable(7).get(0).getOrdersList()));
    }

    @Test
    public void movementMovesOneOrderForEachOrderInTheMessage() throws Exception {
        send(ticket(7, "", "Pasta"), ticket(9, "", "Espresso", "Risotto", "Espresso"));

        send(ticket(9, ",\"isMovement\":true,\"idTableDst\":7", "Espresso"));

        assertEquals("[Risotto, Espresso]", descriptions(DatabaseManager.getTicketsByTable(9).get(0).getOrdersList()));
        assertEquals("[Pasta, Espresso]", descriptions(DatabaseManager.getTicketsByTable(7).get(0).getOrdersList()));
    }

    // A GO that leaves no course held (goCounter 1) marks every order and completes the ticket.
    @Test
    public void goOneCompletesTheSuspendedTicket() throws Exception {
        send(ticket(11, "", "+", "Soup"));

        send(ticket(11, "", "GO1"));

        Ticket stored = DatabaseManager.getTicketsByTable(11).get(0);
        assertEquals("[1, 1]", statuses(stored.getOrdersList()));
        assertEquals(Ticket.STATUS_COMPLETED, stored.getStatus());
    }

    // J2's beep: its player is released when the sound ends, and at once when the alarm volume is 0.
    @Test
    public void eachTicketsBeepPlayerIsReleased() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        send(ticket(1, "", "Soup"));
        home.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        send(ticket(2, "", "Salad"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(2, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    // ---- helpers

    private static String order(String description) {
        if (description.equals("+")) {
            return "{\"description\":\"Follow\",\"isFollowCommand\":true}";
        }
        if (description.startsWith("GO")) {
            return "{\"description\":\"GO\",\"isGoCommand\":true,\"goCounter\":" + description.substring(2) + "}";
        }
        return "{\"idOriginal\":" + (description.hashCode() & 0xffff) + ",\"description\":\"" + description + "\",\"multiplier\":1}";
    }

    private static String ticket(int table, String extra, String... orders) {
        List<String> list = new ArrayList<>();
        for (String description : orders) {
            list.add(order(description));
        }
        return "{\"idOriginal\":" + table + ",\"room\":\"Hall\",\"table\":\"T" + table + "\",\"idTable\":" + table
                + ",\"operator\":\"Anna\"" + extra + ",\"ordersList\":[" + String.join(",", list) + "]}";
    }

    private String send(String... tickets) throws Exception {
        return request("{\"id\":2,\"typeMessage\":1,\"recipesList\":[" + String.join(",", tickets) + "]}");
    }

    /** Hands the message to the handler on a thread of its own, as FrameServer does, then runs what it posted. */
    private String request(String json) throws Exception {
        byte[][] reply = new byte[1][];
        Thread server = new Thread(() -> reply[0] = handler.handleRequest(json, null, 0));
        server.start();
        server.join();
        idle();
        return new String(reply[0]);
    }

    private String posMessage() throws Exception {
        String[] message = new String[1];
        waitFor(() -> (message[0] = posReceived.poll()) != null);
        return message[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background work and the main looper run until the condition holds (at most 15 s). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Waits until the app's loading dialog (LoadingTask) has closed and Done's 3 s guard has passed. */
    private static void finishLoading() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.popup_prenota_label)).getText().toString());
        }
        return texts;
    }

    private static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String descriptions(List<Order> orders) {
        List<String> out = new ArrayList<>();
        for (Order order : orders) {
            out.add(order.getDescription());
        }
        return out.toString();
    }

    private static String statuses(List<Order> orders) {
        List<Integer> out = new ArrayList<>();
        for (Order order : orders) {
            out.add(order.getStatus());
        }
        return out.toString();
    }
}
