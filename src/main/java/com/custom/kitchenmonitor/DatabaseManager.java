/*
 * Static access point to one shared DatabaseHelper for tickets, orders, settings and shortcuts.
 * open must succeed first: it builds the helper, creates the database if checkDataBase reports it
 * absent, and applies model updates. Each other method except resetDatabase brackets one or a few
 * helper calls with openDataBase and close, so no connection stays open between calls. Only open
 * is synchronized; the rest read dbHelper without a lock.
 */
package com.custom.kitchenmonitor;

import android.content.Context;

import com.custom.kitchenmonitor.database.DatabaseHelper;
import com.custom.kitchenmonitor.database.Shortcuts;
import com.custom.kitchenmonitor.database.Ticket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Manager del database
 */
public class DatabaseManager{
	/*This class holds a single shared instance of DatabaseHelper*/

	private static DatabaseHelper dbHelper = null;
	/**
	 * Replaced on every open call, even when the helper already exists.
	 */
	private static Context appContext = null;	

	/**
	 * Each method opens the helper, makes its call and closes it. Any exception is printed and
	 * swallowed, including the one thrown when dbHelper is still null before open succeeds. The
	 * caller then gets the method's default result.
	 */
	public static void prepare(Context context){
		try{
			dbHelper.openDataBase();
			dbHelper.uploadDB(context);
			dbHelper.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void copyToExternalStorage(Context context){
		try{
			dbHelper.openDataBase();
			dbHelper.copyInternalDBOnFolder(context);
			dbHelper.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Unlike its neighbours, this calls the helper without opening or closing it first.
	 */
	public static void resetDatabase(){
		try {
			dbHelper.resetDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateShortcut(Shortcuts current_shortcut){
		try {
			dbHelper.openDataBase();
			dbHelper.updateShortcutsKeysByID(current_shortcut);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveSetting(String key,String value){
		try{
			dbHelper.openDataBase();
			dbHelper.updateSettingByKey(key, value);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void updateOrderStatus(int idOrder,int newStatus){
		try{
			dbHelper.openDataBase();
			dbHelper.updateOrderStatus(idOrder, newStatus);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Clears four tables inside one open and close: menu rows, change rows, order rows, then
	 * tickets. An exception part way through leaves the earlier deletes in place and skips the
	 * rest.
	 */
	public static void deleteAllTickets(){
		try{
			dbHelper.openDataBase();
			dbHelper.deleteAllMenu();
			dbHelper.deleteAllTicketsChange();
			dbHelper.deleteAllTicketsOrders();
			dbHelper.deleteAllTickets();
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void updateMenuItemStatus(int idCurrentOrder,int newStatus){
		try{
			dbHelper.openDataBase();
			dbHelper.updateOrderOthersStatus(idCurrentOrder, newStatus);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void deleteAllSettings(){
		try{
			dbHelper.openDataBase();
			dbHelper.deleteAllSettings();
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Makes the same helper call as updatePrintDate.
	 */
	public static void setPrintDate(int idCurrentTicket,long dataPrintDate){	
		try{
			dbHelper.openDataBase();
			dbHelper.updateTicketPrintDate(idCurrentTicket,dataPrintDate);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void updateTicketStatus(int idCurrentTicket,int status){
		try{
			dbHelper.openDataBase();
			dbHelper.updateTicketStatus(idCurrentTicket,status);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void updateGoArrived(int idCurrentTicket,int finishedFlag){
		try{
			dbHelper.openDataBase();
			dbHelper.updateTicketGOArrived(idCurrentTicket,finishedFlag);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Uses updateTicketPrintDateShow, a different helper call from the one setPrintDate and
	 * updatePrintDate make.
	 */
	public static void setPrintDateShow(int idCurrentTicket,long realPrintDate){
		try{
			dbHelper.openDataBase();
			dbHelper.updateTicketPrintDateShow(idCurrentTicket,realPrintDate);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getSetting(String key){
		String result = "";
		try{
			dbHelper.openDataBase();
			result = dbHelper.getSettingByKey(key);
			dbHelper.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}

	public static void deleteTicketById(int ticketID){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteTicketByID(ticketID);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteOrdersByTicketId(int ticketID){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteOrdersByIDTicket(ticketID);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteOrderChanges(int idOrder){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteOrdersChangeByIDOrder(idOrder);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteOrderMenus(int idOrder){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteOrdersMenuByIDOrder(idOrder);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the ticket row and its orders by ticket ID, then deletes the change and menu rows,
	 * by order ID, for each order in the ticket's in-memory list. That list, not a database query,
	 * decides whose rows go; a null or empty list skips the loop. All deletes share one open and
	 * close.
	 */
	public static void deleteTicketWithOrders(Ticket ticket){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteTicketByID(ticket.getID());
			dbHelper.deleteOrdersByIDTicket(ticket.getID());
			if(ticket.getOrdersList() != null && ticket.getOrdersList().size() > 0){
				for (int i = 0; i < ticket.getOrdersList().size(); i++) {
					dbHelper.deleteOrdersChangeByIDOrder(ticket.getOrdersList().get(i).getID());
					dbHelper.deleteOrdersMenuByIDOrder(ticket.getOrdersList().get(i).getID());
				}	
			}
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteTicketsByTable(int idTable){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteTicketByTableID(idTable);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteTicketsByDate(Date datePart){
		try {
			dbHelper.openDataBase();
			dbHelper.deleteTicketByDate(datePart);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * False means either that no such ticket exists or that the lookup failed.
	 */
	public static boolean hasTicket(int ticketID){
		boolean found = false;
		try {
			dbHelper.openDataBase();
			found = dbHelper.checkTicket(ticketID);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return found;
	}

	/**
	 * Stores the context on every call. Only a call that finds dbHelper null does any more work;
	 * once a helper is set, later calls return right after the assignment, so checkUpdate runs
	 * once per helper instance.
	 */
	public static synchronized void open(Context context){
		appContext = context;
		if(dbHelper == null){
			try {
				dbHelper = new DatabaseHelper(context);
				// The database is created only when checkDataBase reports it absent; an existing
				// one is kept and goes straight to the update step.
				if(!dbHelper.checkDataBase()){
					dbHelper.createDataBase();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failure returns before checkUpdate runs. dbHelper is cleared, so a later open
				// call tries the creation again.
				dbHelper = null;
				return;
			} catch (Exception e){
				e.printStackTrace();
				dbHelper = null;
				return;
			}
			// Failures while applying model updates are printed like the others.
			try {
				// Reached only after creation succeeded. A failure here still leaves dbHelper set,
				// so later open calls skip both creation and this update.
				dbHelper.openDataBase();
				//Check if there are any updates to the model, then apply
				dbHelper.checkUpdate();
				dbHelper.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * -1 marks a version that could not be read, because the helper call was skipped or threw.
	 */
	public static int getDbVersion(){
		int dbVersion = -1;
		try {
			dbHelper.openDataBase();
			dbVersion = dbHelper.getVersion();
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbVersion;
	}

	public static void checkDbVersion(){
		try {
			dbHelper.openDataBase();
			dbHelper.checkDbVersion();
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports false when the check cannot run, as well as when the helper says the database is not
	 * intact.
	 */
	public static boolean checkIntegrity() {
		boolean returnValue = false;
		try {
			dbHelper.openDataBase();
			returnValue = dbHelper.isDatabaseIntegrityOk();
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * The result is whatever the helper returns; the empty list created here survives only if the
	 * call throws.
	 */
	public static ArrayList<Shortcuts> getShortcuts(){
		ArrayList<Shortcuts> lista = new ArrayList<Shortcuts>();
		try {
			dbHelper.openDataBase();
			lista = dbHelper.getShortcutsKeys();
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lista;
	}

	/**
	 * The fallback is 0, so a failed count reads the same as no tickets.
	 */
	public static int countTicketsByState(int status){
		int count = 0;
		try {
			dbHelper.openDataBase();
			count = dbHelper.getCountAllTicketByState(status);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static int countTicketsByStates(int status,int status2){
		int count = 0;
		try {
			dbHelper.openDataBase();
			count = dbHelper.getCountAllTicketByMultiState(status,status2);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * A negative status returns an empty list without touching the database; getTickets,
	 * getTicketsByTable and getTicketsById apply the same guard to their first argument.
	 */
	public static List<Ticket> loadTickets(int status){
		List<Ticket> ticketList = new ArrayList<Ticket>();
		if(status < 0){
			return ticketList;
		}
		try {
			dbHelper.openDataBase();
			ticketList = dbHelper.getAllTicket(status);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ticketList;
	}

	public static List<Ticket> getTickets(int status,int period){
		List<Ticket> ticketList = new ArrayList<Ticket>();
		if(status < 0){
			return ticketList;
		}
		try {
			dbHelper.openDataBase();
			ticketList = dbHelper.getAllTicket(status, period);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ticketList;
	}

	/**
	 * Uses the no-argument getAllTicket, so no status filter is applied.
	 */
	public static List<Ticket> getAllTickets(){
		List<Ticket> lista = new ArrayList<Ticket>();
		try {
			dbHelper.openDataBase();
			lista = dbHelper.getAllTicket();
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lista;
	}

	public static List<Ticket> getTicketsByTable(int idTable){
		List<Ticket> ticketList = new ArrayList<Ticket>();
		if(idTable < 0){
			return ticketList;
		}
		try {
			dbHelper.openDataBase();
			ticketList = dbHelper.getTicketByIDTable(idTable);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ticketList;
	}

	/**
	 * Overload that takes a reference ticket and an adjusted timer; unlike the other list readers,
	 * it has no guard, so both arguments go to the helper as given.
	 */
	public static List<Ticket> loadTickets(Ticket ticket,int adjustedtimer){
		List<Ticket> array = new ArrayList<Ticket>();
		try {
			dbHelper.openDataBase();
			array = dbHelper.getOldTicketNotProgress(ticket,adjustedtimer);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Returns a list, not a single ticket; a negative ID gives an empty list.
	 */
	public static List<Ticket> getTicketsById(int idTicket){
		List<Ticket> ticketList = new ArrayList<Ticket>();
		if(idTicket < 0){
			return ticketList;
		}
		try {
			dbHelper.openDataBase();
			ticketList = dbHelper.getTicketByID(idTicket);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ticketList;
	}

	/**
	 * A null ticket returns null with no database access; otherwise the result is what
	 * insertNewTicket returns, or null if the insert throws.
	 */
	public static Ticket saveTicket(Ticket newTicket){
		Ticket ticketResult = null;
		if(newTicket != null){
			try {
				dbHelper.openDataBase();
				ticketResult = dbHelper.insertNewTicket(newTicket);
				dbHelper.close();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return ticketResult;
	}

	public static void updatePrintDate(int idUpdateTicket, long dataPrintDate){
		try {
			dbHelper.openDataBase();
			dbHelper.updateTicketPrintDate(idUpdateTicket,dataPrintDate);
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
