package com.custom.kitchenmonitor.database;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, but Order is not, so Java serialization fails unless ordersList is empty.
 */
public class Ticket implements Serializable {
	public static final int STATUS_NEW = 0;
	public static final int STATUS_SUSPENDED = 1;
	public static final int STATUS_PROGRESS = 2;
	public static final int STATUS_COMPLETED = 3;

	private boolean isMainRecipe = false;
	private boolean isTableClosing = false;
	private boolean isMovement = false; // Indica se è un movimento tavolo all'interno di KM

	private int GOArrived = 0; // Indica quanti go sono arrivati u numero comanda
	private boolean selected = false; // Indica che la comanda è evidenziata
	private ArrayList<Order> ordersList = new ArrayList<Order>();
	private int id = 0; // id comanda
	/**
	 * Set when the object is created. fromJSONTicket does not overwrite it, so a parsed ticket
	 * keeps its own creation time.
	 */
	private long printDate = System.currentTimeMillis(); // data di inserimento
	// comanda
	private long printDateShow = 0; // data di inserimento
	private String room = ""; // sala ove è inserita la comanda
	private String operator = ""; // operatore che ha inserito comanda
	private String table = ""; // tavolo ove è inserita la comanda
	/**
	 * -1 means no table; idTableDst uses the same convention.
	 */
	private int idTable = -1; // tavolo ove è inserita la comanda
	private int status = Ticket.STATUS_NEW; // indica lo stato della comanda
	private int idOperator; // id operatore
	private int idOriginal;
	// solo per i movimenti
	private String roomDst;
	private String tableDst;
	private int idTableDst;

	/**
	 * Repeats the field defaults. idTable is not reset here and stays -1 from its initialiser.
	 */
	public Ticket() {
		isMainRecipe = false;
		idOriginal = 0;
		isTableClosing = false;
		roomDst = "";
		tableDst = "";
		idTableDst = -1;
		isMovement = false;
		GOArrived = 0;
		selected = false;
	}
	
	/**
	 * Always clears isMainRecipe and leaves printDate, printDateShow and isTableClosing unchanged.
	 * A null orders list in the source keeps this ticket's current list.
	 */
	private void cloneFromTicket(Ticket _dataObj) {
		setID(_dataObj.getID());
		setRoom(_dataObj.getRoom());
		setTable(_dataObj.getTable());
		setOperator(_dataObj.getOperator());
		setOrdersList(_dataObj.getOrdersList());
		setIsMainRecipe(false);
		setStatus(_dataObj.getStatus());
		setIdOperator(_dataObj.getIdOperator());
		setIdTable(_dataObj.getIdTable());
		setIDOriginal(_dataObj.getIDOriginal());
		setIdTableDst(_dataObj.getIdTableDst());
		setRoomDst(_dataObj.getRoomDst());
		setTableDst(_dataObj.getTableDst());
		setIsMovement(_dataObj.getIsMovement());
		setGOArrived(_dataObj.getGOArrived());
		setSelected(_dataObj.getSelected());
	}
	
	@Override
	public Object clone()  {
		Ticket newOBJ = new Ticket();
		newOBJ.id = this.id;
		newOBJ.printDate = this.printDate;
		newOBJ.printDateShow = this.printDateShow;
		newOBJ.room = this.room;
		newOBJ.operator = this.operator;
		newOBJ.table = this.table;
		newOBJ.status = this.status;
		newOBJ.isMainRecipe = this.isMainRecipe;
		newOBJ.idOperator = this.idOperator;
		newOBJ.idTable = this.idTable;
		newOBJ.ordersList.addAll(this.ordersList);
		newOBJ.idOriginal = this.idOriginal;
		newOBJ.isTableClosing = this.isTableClosing;
		newOBJ.roomDst = this.roomDst;
		newOBJ.tableDst = this.tableDst;
		newOBJ.idTableDst = this.idTableDst;
		newOBJ.isMovement = this.isMovement;
		newOBJ.GOArrived = this.GOArrived;
		newOBJ.selected = this.selected;
		return newOBJ;
	}
	
	/**
	 * A failed conversion, including one that returns null, throws IllegalArgumentException and
	 * the ticket keeps its previous state.
	 */
	public void fromJSONTicket(String _data) {
		try {
		this.cloneFromTicket(new Gson().fromJson(_data, Ticket.class));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * @return the gOArrived
	 */
	public int getGOArrived() {
		return GOArrived;
	}

	/**
	 * @return the id
	 */
	public int getID() {
		return id;
	}

	// id originale
	public int getIDOriginal() {
		return idOriginal;
	}

	/**
	 * @return the idOperator
	 */
	public int getIdOperator() {
		return idOperator;
	}

	/**
	 * @return the idTable
	 */
	public int getIdTable() {
		return idTable;
	}

	/**
	 * @return the idTableDst
	 */
	public int getIdTableDst() {
		return idTableDst;
	}

	/**
	 * @return the isMainRecipe
	 */
	public boolean getIsMainRecipe() {
		return isMainRecipe;
	}

	/**
	 * @return the isMovement
	 */
	public boolean getIsMovement() {
		return isMovement;
	}

	/**
	 * @return the isTableClosing
	 */
	public boolean getIsTableClosing() {
		return isTableClosing;
	}

	/**
	 * @return the operator
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * @return the ordersList
	 */
	public ArrayList<Order> getOrdersList() {
		// Returns the live list, so changes made by the caller affect this ticket.
		return ordersList;
	}

	/**
	 * @return the printDate
	 */
	public long getPrintDate() {
		return printDate;
	}

	// restituisce la data in millisecondi
	public long getPrintDateShow() {
		return printDateShow;
	}

	/**
	 * @return the room
	 */
	public String getRoom() {
		return room;
	}

	/**
	 * @return the roomDst
	 */
	public String getRoomDst() {
		return roomDst;
	}

	public boolean getSelected() {
		return selected;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the table
	 */
	public String getTable() {
		return table;
	}

	/**
	 * @return the tableDst
	 */
	public String getTableDst() {
		return tableDst;
	}

	// restituisce i minuti in cui la comanda è attiva
	public int getTime() {
		// Whole minutes, truncated: 150000 ms gives 2. The cast narrows the millisecond difference
		// before dividing, so the result is only right while that difference fits in an int.
		return (int) (System.currentTimeMillis() - printDate) / 60000;
	}

	public long getTimeToShow() {
		// printDateShow defaults to 0, so until it is set this returns minutes since the epoch.
		return (System.currentTimeMillis() - printDateShow) / 60000;
	}

	/**
	 * @param data
	 *            the gOArrived to set
	 */
	public void setGOArrived(int data) {
		GOArrived = data;
	}

	/**
	 * @param data
	 *            the id to set
	 */
	public void setID(int data) {
		id = data;
	}

	// id originale
	public void setIDOriginal(int id) {
		idOriginal = id;
	}

	/**
	 * @param data
	 *            the idOperator to set
	 */
	public void setIdOperator(int data) {
		idOperator = data;
	}

	/**
	 * @param data
	 *            the idTable to set
	 */
	public void setIdTable(int data) {
		idTable = data;
	}

	/**
	 * @param data
	 *            the idTableDst to set
	 */
	public void setIdTableDst(int data) {
		idTableDst = data;
	}

	/**
	 * @param data
	 *            the isMainRecipe to set
	 */
	public void setIsMainRecipe(boolean data) {
		isMainRecipe = data;
	}

	/**
	 * @param data
	 *            the isMovement to set
	 */
	public void setIsMovement(boolean data) {
		isMovement = data;
	}

	/**
	 * @param data
	 *            the isTableClosing to set
	 */
	public void setIsTableClosing(boolean data) {
		isTableClosing = data;
	}

	/**
	 * @param data
	 *            the operator to set
	 */
	public void setOperator(String data) {
		operator = data;
	}

	/**
	 * @param data
	 *            the ordersList to set
	 */
	public void setOrdersList(List<Order> data) {
		// A null argument leaves the current list in place. Otherwise the items are copied into a
		// new list, so later changes to the caller's list do not reach this ticket.
		if (data != null) {
			ordersList = new ArrayList<Order>();
			ordersList.addAll(data);
		}
	}

	/**
	 * @param value
	 *            the printDate to set
	 */
	public void setPrintDate(long value) {
		printDate = value;
	}

	public void setPrintDateShow(long value) {
		printDateShow = value;
	}

	/**
	 * @param data
	 *            the room to set
	 */
	public void setRoom(String data) {
		room = data;
	}

	/**
	 * @param data
	 *            the roomDst to set
	 */
	public void setRoomDst(String data) {
		roomDst = data;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @param value
	 *            the status to set
	 */
	public void setStatus(int value) {
		status = value;
	}

	/**
	 * @param data
	 *            the table to set
	 */
	public void setTable(String data) {
		table = data;
	}

	/**
	 * @param data
	 *            the tableDst to set
	 */
	public void setTableDst(String data) {
		tableDst = data;
	}
	
}
