package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.DatabaseManager;
import com.custom.kitchenmonitor.KitchenDisplayState;

import java.util.concurrent.Callable;

class ResetSettingsTask implements Callable {
    final SettingsDialogs settings;

    ResetSettingsTask(final SettingsDialogs settings) {
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    /**
     * Stored data is cleared first. If deleteAllSettings throws, the in-memory state is left as it was.
     */
    public Void execute() throws Exception {
        DatabaseManager.deleteAllSettings();
        KitchenDisplayState.loadSettings();
        return null;
    }
}
