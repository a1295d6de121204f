package com.custom.kitchenmonitor.database;

import android.widget.TextView;

import java.io.Serializable;

/**
 * Serializable, but TextView is not, so Java serialization only works while TxtView is null.
 */
public class Page implements Serializable {

	private int IDPage;
	private boolean IsShowed;
	private int PageItems;
	private int TotalItems;
	private TextView TxtView;

	public Page() {
	}

	/**
	 * totPage is stored as TotalItems.
	 */
	public Page(int idPage, boolean isShowed, int pageItems, int totPage, TextView txtPage) {
		this.IDPage = idPage;
		this.IsShowed = isShowed;
		this.PageItems = pageItems;
		this.TotalItems = totPage;
		this.TxtView = txtPage;
	}

	@Override
	public Object clone() {
		Page page = new Page();
		page.IDPage = this.IDPage;
		page.IsShowed = this.IsShowed;
		page.PageItems = this.PageItems;
		page.TotalItems = this.TotalItems;
		page.TxtView = this.TxtView;
		return page;
	}

	/**
	 * @return the iDPage
	 */
	public int getIDPage() {
		return IDPage;
	}

	/**
	 * @return the isShowed
	 */
	public boolean getIsShowed() {
		return IsShowed;
	}

	/**
	 * @return the pageItems
	 */
	public int getPageItems() {
		return PageItems;
	}

	/**
	 * @return the totalItems
	 */
	public int getTotalItems() {
		return TotalItems;
	}

	/**
	 * @return the txtView
	 */
	public TextView getTxtView() {
		return TxtView;
	}

	/**
	 * @param iDPage
	 *            the iDPage to set
	 */
	public void setIDPage(int iDPage) {
		IDPage = iDPage;
	}

	/**
	 * @param isShowed
	 *            the isShowed to set
	 */
	public void setIsShowed(boolean isShowed) {
		IsShowed = isShowed;
	}

	/**
	 * @param pageItems
	 *            the pageItems to set
	 */
	public void setPageItems(int pageItems) {
		PageItems = pageItems;
	}

	/**
	 * @param totalItems
	 *            the totalItems to set
	 */
	public void setTotalItems(int totalItems) {
		TotalItems = totalItems;
	}

	/**
	 * @param txtView
	 *            the txtView to set
	 */
	public void setTxtView(TextView txtView) {
		TxtView = txtView;
	}

}
