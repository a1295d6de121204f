package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.DatabaseManager;

import java.util.concurrent.Callable;

/**
 * Wraps DatabaseManager.deleteAllTickets as a Callable. It always returns null.
 */
class DeleteAllTicketsTask implements Callable {
    final SettingsDialogs settings;

    DeleteAllTicketsTask(final SettingsDialogs settings)
    {
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public Void execute() throws Exception {
        DatabaseManager.deleteAllTickets();
        return null;
    }
}
