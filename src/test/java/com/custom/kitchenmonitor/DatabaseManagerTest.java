package com.custom.kitchenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.custom.kitchenmonitor.database.DatabaseHelper;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.database.OrderChange;
import com.custom.kitchenmonitor.database.Shortcuts;
import com.custom.kitchenmonitor.database.Ticket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Context context;

    @Before
    public void startApp() throws Exception {
        // Each test has a fresh data folder; drop the helper a previous test left behind.
        Field helper = DatabaseManager.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        context = RuntimeEnvironment.getApplication();
        DatabaseManager.open(context);
        DatabaseManager.prepare(context);
    }

    private static Order order(String description, boolean follow) {
        Order order = new Order();
        order.setDescription(description);
        order.setIsFollowCommand(follow);
        return order;
    }

    private static Ticket ticket(int table, Order... orders) {
        Ticket ticket = new Ticket();
        ticket.setIdTable(table);
        ticket.setTable("T" + table);
        ticket.setStatus(Ticket.STATUS_PROGRESS);
        for (Order order : orders) {
            OrderChange change = new OrderChange();
            change.setDescription("no salt " + order.getDescription());
            change.setIsNegative(true);
            order.Changes.add(change);
            ticket.getOrdersList().add(order);
        }
        return DatabaseManager.saveTicket(ticket);
    }

    private int rows(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("KitchenMonitor.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    @Test
    public void firstStartCopiesTheAssetAndUpgradesIt() {
        assertEquals(3, DatabaseManager.getDbVersion());
        assertEquals("0", DatabaseManager.getSetting("KM_KEYBOARD"));
        assertEquals("1", DatabaseManager.getSetting("MANAGE_SIMPLE_KOM"));
        assertEquals("30000", DatabaseManager.getSetting("TIMEOUT_PAGE_ZOOM"));
        List<Shortcuts> shortcuts = DatabaseManager.getShortcuts();
        assertEquals(11, shortcuts.size());
        assertEquals(12, shortcuts.get(1).getKey());
        assertEquals(11, shortcuts.get(10).getFunction());
        assertEquals(0, shortcuts.get(10).getKey());
    }

    @Test
    public void ticketWithOrdersChangesAndMenusReadsBack() {
        Order menu = order("menu", false);
        menu.setIsMenu(true);
        menu.MenuItems.add(order("starter", false));
        menu.BisTrisItems.add(order("half pasta", false));
        Ticket saved = ticket(7, menu, order("follow", true));

        List<Ticket> read = DatabaseManager.getTicketsByTable(7);
        assertEquals(1, read.size());
        Ticket ticket = read.get(0);
        assertEquals(saved.getID(), ticket.getID());
        assertEquals("T7", ticket.getTable());
        assertEquals(Ticket.STATUS_PROGRESS, ticket.getStatus());
        assertEquals(2, ticket.getOrdersList().size());
        Order first = ticket.getOrdersList().get(0);
        assertTrue(first.getIsMenu());
        assertEquals("no salt menu", first.Changes.get(0).getDescription());
        assertTrue(first.Changes.get(0).getIsNegative());
        assertEquals("starter", first.MenuItems.get(0).getDescription());
        assertEquals("half pasta", first.BisTrisItems.get(0).getDescription());
        assertTrue(ticket.getOrdersList().get(1).getIsFollowCommand());
        assertEquals(1, DatabaseManager.getTickets(Ticket.STATUS_NEW, Ticket.STATUS_PROGRESS).size());
        assertEquals(0, DatabaseManager.loadTickets(Ticket.STATUS_COMPLETED).size());
    }

    @Test
    public void statusPrintDatesAndSettingsAreSaved() {
        Ticket saved = ticket(3, order("soup", false));
        Order soup = saved.getOrdersList().get(0);
        DatabaseManager.updateTicketStatus(saved.getID(), Ticket.STATUS_COMPLETED);
        DatabaseManager.updatePrintDate(saved.getID(), 1000L);
        DatabaseManager.setPrintDateShow(saved.getID(), 2000L);
        DatabaseManager.updateGoArrived(saved.getID(), 1);
        DatabaseManager.updateOrderStatus(soup.getID(), Order.STATUS_PROCESSED);

        Ticket ticket = DatabaseManager.loadTickets(Ticket.STATUS_COMPLETED).get(0);
        assertEquals(1000L, ticket.getPrintDate());
        assertEquals(2000L, ticket.getPrintDateShow());
        assertEquals(1, ticket.getGOArrived());
        assertEquals(Order.STATUS_PROCESSED, ticket.getOrdersList().get(0).getStatus());

        DatabaseManager.saveSetting("KM_NAME", "Grill");
        DatabaseManager.saveSetting("IP_CALLBACK", "127.0.0.1");
        assertEquals("Grill", DatabaseManager.getSetting("KM_NAME"));
        assertEquals("127.0.0.1", DatabaseManager.getSetting("IP_CALLBACK"));
        DatabaseManager.deleteAllSettings();
        assertEquals("", DatabaseManager.getSetting("KM_NAME"));
        assertEquals("10", DatabaseManager.getSetting("TIMEOUT_KITCHEN_SETTINGS"));

        Shortcuts callWaiter = DatabaseManager.getShortcuts().get(10);
        callWaiter.setKey(7);
        DatabaseManager.updateShortcut(callWaiter);
        assertEquals(7, DatabaseManager.getShortcuts().get(10).getKey());
    }

    @Test
    public void oldPanelStepsBackThenWrapsToTheNewest() {
        Ticket older = ticket(1, order("a", false));
        Ticket newer = ticket(2, order("b", false));
        DatabaseManager.updateTicketStatus(older.getID(), Ticket.STATUS_COMPLETED);
        DatabaseManager.updateTicketStatus(newer.getID(), Ticket.STATUS_SUSPENDED);
        DatabaseManager.updatePrintDate(older.getID(), 1000L);
        DatabaseManager.updatePrintDate(newer.getID(), 2000L);

        Ticket first = DatabaseManager.loadTickets(null, 0).get(0);
        assertEquals(newer.getID(), first.getID());
        Ticket back = DatabaseManager.loadTickets(first, 0).get(0);
        assertEquals(older.getID(), back.getID());
        Ticket wrapped = DatabaseManager.loadTickets(back, 0).get(0);
        assertEquals(newer.getID(), wrapped.getID());
        assertEquals(1, wrapped.getOrdersList().size());
    }

    @Test
    public void deletesRemoveTicketsWithTheirRows() {
        ticket(5, order("x", false), order("y", false));
        ticket(6, order("z", false));
        Ticket moved = ticket(8, order("w", false));

        DatabaseManager.deleteTicketsByTable(6);
        assertEquals(0, DatabaseManager.getTicketsByTable(6).size());
        // Ticket 2 of table 6 must not take the change of order 2, which belongs to table 5.
        assertEquals(1, DatabaseManager.getTicketsByTable(5).get(0).getOrdersList().get(1).Changes.size());

        DatabaseManager.deleteTicketWithOrders(moved);
        assertEquals(0, DatabaseManager.getTicketsByTable(8).size());
        assertEquals(2, rows("OrderItem"));
        assertEquals(2, rows("OrderChange"));

        DatabaseManager.deleteAllTickets();
        assertEquals(0, DatabaseManager.getTickets(Ticket.STATUS_NEW, Ticket.STATUS_PROGRESS).size());
        assertEquals(0, rows("OrderItem"));
        assertEquals(3, DatabaseManager.getDbVersion());
    }

    @Test
    public void resetWhileOpenLeavesTheDatabaseOpen() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.openDataBase();
        helper.resetDataBase();
        helper.openDataBase();
        try {
            assertEquals("1", helper.getSettingByKey("MANAGE_SIMPLE_KOM"));
        } finally {
            helper.close();
            helper.close();
        }
    }
}
