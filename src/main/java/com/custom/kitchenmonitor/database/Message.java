package com.custom.kitchenmonitor.database;

import com.google.gson.Gson;

import java.util.List;

public class Message {
	public static final int SETTINGS_TYPE = 0;
	public static final int TICKETS_TYPE = 1;
	public static final int TICKETS_DONE = 2;
	public static final int TEST_CONNECTION = 3;
	public static final int ERASE_TABLE = 4;
	/**
	 * KITCHEN_CALL has the same value as TEST_CONNECTION, so typeMessage alone cannot tell these
	 * two apart.
	 */
	public static final int KITCHEN_CALL = 3;


	private int id;
	private String kmName;
	private List<Ticket> recipesList;
	private Settings settingsList;
	/**
	 * -1 matches none of the type constants and marks a message whose type has not been set.
	 */
	private int typeMessage = -1;

	/**
	 * Copies references only: the ticket list and the Settings object end up shared with the
	 * source message.
	 */
	public void cloneMessage(Message _dataObj) {
		setID(_dataObj.getID());
		setTypeMessage(_dataObj.getTypeMessage());
		setTicketsList(_dataObj.getTicketsList());
		setSettingsList(_dataObj.getSettingsList());
		setKmName(_dataObj.getKmName());
	}

	/**
	 * Any exception from the conversion is swallowed and this message keeps its previous fields,
	 * so a caller cannot tell a failed parse from a successful one.
	 */
	public void deJSONMessage(String _data) {
		try {
			cloneMessage(new Gson().fromJson(_data, Message.class));
		} catch (Exception e) {
		}
	}

	/**
	 * @return the id
	 */
	public int getID() {
		return id;
	}

	/**
	 * @return the kmName
	 */
	public String getKmName() {
		return kmName;
	}

	/**
	 * @return the settingsList
	 */
	public Settings getSettingsList() {
		return settingsList;
	}

	/**
	 * @return the ticketsList
	 */
	public List<Ticket> getTicketsList() {
		// The tickets list is stored in the recipesList field.
		return recipesList;
	}

	/**
	 * @return the typeMessage
	 */
	public int getTypeMessage() {
		return typeMessage;
	}

	/**
	 * @param data
	 *            the id to set
	 */
	public void setID(int data) {
		id = data;
	}

	/**
	 * @param data
	 *            the kmName to set
	 */
	public void setKmName(String data) {
		kmName = data;
	}

	/**
	 * @param data
	 *            the settingsList to set
	 */
	public void setSettingsList(Settings data) {
		settingsList = data;
	}

	/**
	 * @param data
	 *            the ticketsList to set
	 */
	public void setTicketsList(List<Ticket> data) {
		recipesList = data;
	}

	/**
	 * @param data
	 *            the typeMessage to set
	 */
	public void setTypeMessage(int data) {
		typeMessage = data;
	}
	
}
