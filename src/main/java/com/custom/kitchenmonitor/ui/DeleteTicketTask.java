package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.DatabaseManager;

import java.util.concurrent.Callable;

/**
 * Deletes the tickets of one table through DatabaseManager. The in-memory ticket lists are not
 * touched here.
 */
class DeleteTicketTask implements Callable {
    final SettingsDialogs settings;

    private final int tableId;

    DeleteTicketTask(final SettingsDialogs settings, int tableId)
    {
        this.settings = settings;
        this.tableId = tableId;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public Void execute() throws Exception {
        DatabaseManager.deleteTicketsByTable(this.tableId);
        return null;
    }
}
