package com.custom.kitchenmonitor.database;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is used, and adding or removing fields
 * changes it.
 */
public class Shortcuts implements Serializable {

	private int function;
	private String function_label;
	private int key;
	private String key_label;
	private int shortcuts_key;
	private String shortcuts_key_label;
	private int ID;
	private int index;

	@Override
	public Object clone() {
		Shortcuts copy = new Shortcuts();
		copy.setFunction(this.getFunction());
		copy.setFunctionLabel(this.getFunctionLabel());
		copy.setKey(this.getKey());
		copy.setKeyLabel(this.getKeyLabel());
		copy.setShortcutsKey(this.getShortcutsKey());
		copy.setShortcutsKeyLabel(this.getShortcutsKeyLabel());
		copy.setIndex(this.getIndex());
		copy.setID(this.getID());
		return copy;
	}

	/**
	 * @return the function
	 */
	public int getFunction() {
		return function;
	}

	/**
	 * @return the function_label
	 */
	public String getFunctionLabel() {
		return function_label;
	}

	/**
	 * @return the iD
	 */
	public int getID() {
		return ID;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the key
	 */
	public int getKey() {
		return key;
	}

	/**
	 * @return the key_label
	 */
	public String getKeyLabel() {
		return key_label;
	}

	/**
	 * @return the shortcuts_key
	 */
	public int getShortcutsKey() {
		return shortcuts_key;
	}

	/**
	 * @return the shortcuts_key_label
	 */
	public String getShortcutsKeyLabel() {
		return shortcuts_key_label;
	}

	/**
	 * @param data
	 *            the function to set
	 */
	public void setFunction(int data) {
		function = data;
	}

	/**
	 * @param data
	 *            the function_label to set
	 */
	public void setFunctionLabel(String data) {
		function_label = data;
	}

	/**
	 * @param data
	 *            the iD to set
	 */
	public void setID(int data) {
		ID = data;
	}

	/**
	 * @param data
	 *            the index to set
	 */
	public void setIndex(int data) {
		index = data;
	}

	/**
	 * @param data
	 *            the key to set
	 */
	public void setKey(int data) {
		key = data;
	}

	/**
	 * @param data
	 *            the key_label to set
	 */
	public void setKeyLabel(String data) {
		key_label = data;
	}

	/**
	 * @param data
	 *            the shortcuts_key to set
	 */
	public void setShortcutsKey(int data) {
		shortcuts_key = data;
	}

	/**
	 * @param data
	 *            the shortcuts_key_label to set
	 */
	public void setShortcutsKeyLabel(String data) {
		shortcuts_key_label = data;
	}
}
