/*
 * Holds one modification of an order line (description, negative and cooking flags, ids) with
 * getters, setters and a field-by-field clone.
 */
package com.custom.kitchenmonitor.database;

public class OrderChange {

	int id = 0;
	String description = "";
	boolean isNegative = false;
	boolean isCooking = false;
	int idOriginal = 0;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Copies all five fields by hand without super.clone; the fields are package-private, so
		// code in this package can also set them directly, bypassing the setters.
		OrderChange newOrderChange = new OrderChange();
		newOrderChange.id = this.id;
		newOrderChange.description = this.description;
		newOrderChange.isNegative = this.isNegative;
		newOrderChange.isCooking = this.isCooking;
		newOrderChange.idOriginal = this.idOriginal;
		return newOrderChange;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the int id widened to long.
	 */
	public long getID() {
		return id;
	}

	public int getIDOriginal() {
		return idOriginal;
	}

	public boolean getIsCooking() {
		return isCooking;
	}

	public boolean getIsNegative() {
		return isNegative;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setIDOriginal(int id) {
		this.idOriginal = id;
	}

	public void setIsCooking(boolean value) {
		this.isCooking = value;
	}

	public void setIsNegative(boolean value) {
		this.isNegative = value;
	}
}
