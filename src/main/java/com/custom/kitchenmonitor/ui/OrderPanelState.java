/*
 * Holds the per-screen state of an order panel. This covers the cursor position (row, column,
 * span, offset, scroll offset and page index), the loaded pages and tickets, a selected and a
 * pending ticket, the layouts and text views to draw into, and an optional key press detector. It
 * does no work itself: every member is a plain getter or setter, so callers decide when values
 * change and must keep them consistent with each other.
 */
package com.custom.kitchenmonitor.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.database.Page;
import com.custom.kitchenmonitor.database.Ticket;

import java.util.ArrayList;
import java.util.List;

public class OrderPanelState {
    /**
     * Every int position starts at 0. Nothing here checks ranges, so negative or out-of-bounds
     * indexes are stored as given, and callers must bound them against the pages and tickets.
     */
    private int rowIndex = 0;
    private int columnIndex = 0;
    private int spanCount = 0;
    private int offset = 0;
    private int scrollOffset = 0;

    /**
     * Reference fields keep the object passed in, not a copy. A list given to setPages or
     * setTickets and later changed by its owner is seen through the getters too. All of these are
     * null until set.
     */
    private ArrayList<Page> pages = null;
    private List<Ticket> tickets = null;
    private Ticket selectedTicket = null;
    private Ticket pendingTicket = null;

    private LinearLayout listPanel = null;
    private LinearLayout detailPanel = null;
    private LinearLayout headerPanel;
    private LinearLayout footerPanel;
    private TextView titleView;
    private TextView subtitleView;
    private int pageIndex = 0;

    private KeyPressDetector keyPressDetector = null;

    /**
     * Reassigns the defaults that the field initializers already set. pageIndex, the panels, the
     * views and the tickets keep their initial 0 or null.
     */
    public OrderPanelState() {
        this.rowIndex = 0;
        this.columnIndex = 0;
        this.spanCount = 0;
        this.offset = 0;
        this.scrollOffset = 0;
        this.keyPressDetector = null;
    }

    /**
     * Returns null until setKeyPressDetector is called, so callers must check before use.
     */
    public KeyPressDetector getKeyPressDetector() {
        return keyPressDetector;
    }

    public void setPageIndex(int idx) {
        this.pageIndex = idx;
    }

    public void setDetailPanel(LinearLayout detailPanel) {
        this.detailPanel = detailPanel;
    }

    public void setTitleView(TextView titleBar) {
        this.titleView = titleBar;
    }

    public void setSelectedTicket(Ticket ticket) {
        this.selectedTicket = ticket;
    }

    public void setKeyPressDetector(KeyPressDetector kpd) {
        this.keyPressDetector = kpd;
    }

    public void setPages(ArrayList<Page> pages) {
        this.pages = pages;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public ArrayList<Page> getPages() {
        return pages;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setListPanel(LinearLayout linearLayoutListPanel) {
        this.listPanel = linearLayoutListPanel;
    }

    public void setSubtitleView(TextView subtitleBar) {
        this.subtitleView = subtitleBar;
    }

    public void setPendingTicket(Ticket pendingTicket) {
        this.pendingTicket = pendingTicket;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setHeaderPanel(LinearLayout headerPanel) {
        this.headerPanel = headerPanel;
    }

    public Ticket getSelectedTicket() {
        return selectedTicket;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setFooterPanel(LinearLayout footerPanel) {
        this.footerPanel = footerPanel;
    }

    public Ticket getPendingTicket() {
        return pendingTicket;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public LinearLayout getDetailPanel() {
        return detailPanel;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public LinearLayout getListPanel() {
        return listPanel;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getOffset() {
        return offset;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public LinearLayout getHeaderPanel() {
        return headerPanel;
    }

    public LinearLayout getFooterPanel() {
        return footerPanel;
    }
}
