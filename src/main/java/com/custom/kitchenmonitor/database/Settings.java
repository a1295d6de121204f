/*
 * Holds display and behaviour settings, with defaults from the field initializers and setters that
 * store values unchecked. When Message.deJSONMessage parses a message, Gson fills the nested
 * Settings by matching JSON keys to these field names rather than to the getter names, so renaming
 * a field changes the expected key, and keys absent from the JSON leave the defaults in place.
 */
package com.custom.kitchenmonitor.database;

public class Settings {

	private int _MAX_COUNT_TICKETS_EQUALS = 3;
	private int _TIME_T_SETTINGS = 15;
	/**
	 * The three page timeouts share one default; their setters store any int, zero and negative
	 * values included.
	 */
	private int _TIMEOUT_PAGE_HISTORY = 30000;
	private int _TIMEOUT_PAGE_ZOOM = 30000;
	private int _TIMEOUT_PAGE_OLDPANEL = 30000;
	private boolean ManageSimpleComandaOnly = true;
	private String ipCallBack = "";
	private boolean _MULTIROW_KM = true;
	private boolean _KEYBOARD_KM = false;

	public String getIPCallBack() {
		return ipCallBack;
	}

	public boolean getKeyBoardKM() {
		return _KEYBOARD_KM;
	}

	/**
	 * The getter and setter names differ from the field they touch (TICKET versus TICKETS), so
	 * trace the JSON key by the field name.
	 */
	public int getMAX_COUNT_TICKET_EQUALS() {
		return _MAX_COUNT_TICKETS_EQUALS;
	}

	public boolean getManageSimpleComandaOnly() {
		return ManageSimpleComandaOnly;
	}

	public boolean getMultiRow() {
		return _MULTIROW_KM;
	}

	public int getTIMEOUT_PAGE_HISTORY() {
		return _TIMEOUT_PAGE_HISTORY;
	}

	public int getTIMEOUT_PAGE_OLDPANEL() {
		return _TIMEOUT_PAGE_OLDPANEL;
	}

	public int getTIMEOUT_PAGE_ZOOM() {
		return _TIMEOUT_PAGE_ZOOM;
	}

	public int getTIME_T_SETTINGS() {
		return _TIME_T_SETTINGS;
	}

	public void setIPCallBack(String value) {
		ipCallBack = value;
	}

	public void setKeyBoardKM(boolean value) {
		_KEYBOARD_KM = value;
	}

	public void setMAX_COUNT_TICKET_EQUALS(int value) {
		_MAX_COUNT_TICKETS_EQUALS = value;
	}

	public void setManageSimpleComandaOnly(boolean value) {
		this.ManageSimpleComandaOnly = value;
	}

	public void setMultiRow(boolean value) {
		_MULTIROW_KM = value;
	}

	public void setTIMEOUT_PAGE_HISTORY(int value) {
		_TIMEOUT_PAGE_HISTORY = value;
	}

	public void setTIMEOUT_PAGE_OLDPANEL(int value) {
		_TIMEOUT_PAGE_OLDPANEL = value;
	}

	public void setTIMEOUT_PAGE_ZOOM(int value) {
		_TIMEOUT_PAGE_ZOOM = value;
	}

	public void setTIME_T_SETTINGS(int value) {
		_TIME_T_SETTINGS = value;
	}

}
