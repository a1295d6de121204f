package com.custom.kitchenmonitor.ui;

import android.content.Context;

import com.custom.kitchenmonitor.DatabaseManager;

import java.util.concurrent.Callable;

/**
 * Wraps DatabaseManager.copyToExternalStorage with the given context as a Callable. It always returns null.
 */
class CopyDatabaseTask implements Callable {
    final SettingsDialogs settings;
    
    private final Context context;


    CopyDatabaseTask(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public Void execute() throws Exception {
        DatabaseManager.copyToExternalStorage(this.context);
        return null;
    }
}
