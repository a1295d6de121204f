package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.DatabaseManager;

import java.util.concurrent.Callable;

/**
 * Deletes one ticket by id through DatabaseManager. The in-memory ticket lists are not touched
 * here.
 */
class DeleteTicketTask implements Callable {
    final SettingsDialogs settings;

    private final int ticketId;

    DeleteTicketTask(final SettingsDialogs settings, int ticketId)
    {
        this.settings = settings;
        this.ticketId = ticketId;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public Void execute() throws Exception {
        DatabaseManager.deleteTicketsByTable(this.ticketId);
        return null;
    }
}
