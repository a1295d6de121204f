/*
 * Holds one kitchen order line: description, multiplier, note, display flags, a layout style and a
 * processing status from the constants below, plus three lists of nested entries. Callers read and
 * write it through plain getters and setters, none of which checks ranges or nulls, and copy it
 * through cloneObj, which delegates to clone. A copy shares the nested entry objects with its
 * source, so editing an entry is seen by both, while adding to or removing from one copy's list is
 * not.
 */
package com.custom.kitchenmonitor.database;

import java.util.ArrayList;
import java.util.List;

public class Order {

	/**
	 * Layout styles 0 to 3, kept in layoutType; setLayoutType stores any int, so values outside
	 * these four stay as given.
	 */
	public static final int LAYOUT_TYPE_NORMAL = 0;
	public static final int LAYOUT_TYPE_SMALL = 1;
	public static final int LAYOUT_TYPE_BOLD = 2;
	public static final int LAYOUT_TYPE_HIDDEN = 3;
	/**
	 * Processing states kept in status; a new Order starts as STATUS_NOPROCESSED and setStatus
	 * does not restrict the value.
	 */
	public static final int STATUS_NOPROCESSED = 0;
	public static final int STATUS_PROCESSED = 1;

	public final List<OrderChange> Changes = new ArrayList<OrderChange>();
	public final List<Order> BisTrisItems = new ArrayList<Order>();

	public final List<Order> MenuItems = new ArrayList<Order>();
	public boolean threadBare = false;
	public boolean isInMain = false;

	private int id = 0;
	private String description = "";
	private int multiplier = 1;
	private String note = "";
	/**
	 * Boxed Booleans: the setters accept null and clone copies it, so a caller unboxing a getter
	 * result to boolean would throw NullPointerException.
	 */
	private Boolean selected = true;
	private Boolean isFollowCommand = false;
	private Boolean isGoCommand = false;
	private Boolean isMenu = false;

	private Boolean isBisTris = false;

	private int status = Order.STATUS_NOPROCESSED;
	private int layoutType = Order.LAYOUT_TYPE_NORMAL;
	private int idOperator = 0;
	private int idOriginal = 0;
	private int goCounter = 0;
	private Boolean usaComeCoperto = false;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Builds the copy with new Order() instead of super.clone, so this body never throws
		// CloneNotSupportedException and each field is copied by hand; a field added to the class
		// must also be copied here, or the copy keeps its default.
		Order newOrder = new Order();
		newOrder.id = this.id;
		newOrder.description = this.description;
		newOrder.multiplier = this.multiplier;
		newOrder.note = this.note;
		newOrder.selected = this.selected;
		newOrder.isFollowCommand = this.isFollowCommand;
		newOrder.isGoCommand = this.isGoCommand;
		newOrder.isMenu = this.isMenu;
		newOrder.isBisTris = this.isBisTris;
		newOrder.layoutType = this.layoutType;
		newOrder.status = this.status;
		newOrder.Changes.addAll(this.Changes);
		newOrder.BisTrisItems.addAll(this.BisTrisItems);
		newOrder.MenuItems.addAll(this.MenuItems);
		newOrder.idOperator = this.idOperator;
		newOrder.idOriginal = this.idOriginal;
		newOrder.goCounter = this.goCounter;
		newOrder.threadBare = this.threadBare;
		newOrder.isInMain = this.isInMain;
		newOrder.usaComeCoperto = this.usaComeCoperto;
		return newOrder;
	}

	public Object cloneObj() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	public String getDescription() {
		return description;
	}

	public int getGoCounter() {
		return goCounter;
	}

	public int getID() {
		return id;
	}

	public int getIDOriginal() {
		return idOriginal;
	}

	public int getIdOperator() {
		return idOperator;
	}

	public Boolean getIsBisTris() {
		return isBisTris;
	}

	public Boolean getIsFollowCommand() {
		return isFollowCommand;
	}

	public Boolean getIsGoCommand() {
		return isGoCommand;
	}

	public Boolean getIsMenu() {
		return isMenu;
	}

	/**
	 * Widens the int field to long, e.g. LAYOUT_TYPE_BOLD comes back as 2L, so comparisons with
	 * the int constants still hold.
	 */
	public long getLayoutType() {
		return layoutType;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public String getNote() {
		return note;
	}

	public Boolean getSelected() {
		return selected;
	}

	public int getStatus() {
		return status;
	}

	public Boolean getUsaComeCoperto() {
		return usaComeCoperto;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoCounter(int goCounter) {
		this.goCounter = goCounter;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setIDOriginal(int id) {
		this.idOriginal = id;
	}

	public void setIdOperator(int idOperator) {
		this.idOperator = idOperator;
	}

	public void setIsBisTris(Boolean value) {
		this.isBisTris = value;
	}

	public void setIsFollowCommand(Boolean value) {
		this.isFollowCommand = value;
	}

	public void setIsGoCommand(Boolean value) {
		this.isGoCommand = value;
	}

	public void setIsMenu(Boolean value) {
		this.isMenu = value;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public void setNote(String noteTxt) {
		this.note = noteTxt;
	}

	public void setSelected(Boolean value) {
		this.selected = value;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUsaComeCoperto(Boolean value) {
		this.usaComeCoperto = value;
	}
}
