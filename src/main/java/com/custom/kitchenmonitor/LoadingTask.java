/*
 * Runs optional work behind a spinner dialog that cannot be cancelled. onPreExecute shows the
 * dialog, then calls the pre task on the UI thread. doInBackground calls the background task on a
 * worker thread, or sleeps five seconds when none is given. onPostExecute calls the post task and
 * then dismisses the dialog. An exception from any task is caught at its step, so the steps after
 * it still run. The message only appears if it is set before execute.
 */
package com.custom.kitchenmonitor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Callable;

public class LoadingTask extends AsyncTask {

    /*
     * An AsyncTask encapsulates a background operation that
     * can update your GUI.
     */

    // Waiting time used when no background task is given
    private static final int SLEEP_DURATION = 5000;
    private String message;
    /**
     * Null until onPreExecute runs, so dismissProgress may only be called after execution has
     * started.
     */
    private ProgressDialog progressDialog;
    private Context context;
    private Callable<Void> preTask, backgroundTask, postTask;

    /**
     * With every task null, the background step only sleeps for SLEEP_DURATION.
     */
    public LoadingTask(Context ctx) {
        context = ctx;
        preTask = null;
        backgroundTask = null;
        postTask = null;
        message = null;
    }

    public LoadingTask(Context ctx, Callable<Void> backgroundTask) {
        context = ctx;
        preTask = null;
        this.backgroundTask = backgroundTask;
        postTask = null;
        message = null;
    }

    public LoadingTask(Context ctx, Callable<Void> backgroundTask, Callable<Void> postTask) {
        context = ctx;
        preTask = null;
        this.backgroundTask = backgroundTask;
        this.postTask = postTask;
        message = null;
    }

    /**
     * The only constructor that accepts a pre task; the others leave it null.
     */
    public LoadingTask(Context ctx, Callable<Void> preTask, Callable<Void> backgroundTask, Callable<Void> postTask) {
        context = ctx;
        this.preTask = preTask;
        this.backgroundTask = backgroundTask;
        this.postTask = postTask;
        message = null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runTask();
    }

    protected String runTask(String... args) {
        // Do some work on a background thread
        if(backgroundTask != null) {
            try {
                backgroundTask.call();
            } catch (Exception e) {
            }
        }
        else {
            try {
                Thread.sleep(SLEEP_DURATION);
            } catch (InterruptedException e) {
                Thread.interrupted();
            }
        }

        // This fixed result reaches onPostExecute, which casts it back to String for onFinish.
        return "Executed";
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    protected void updateProgress(Void... values) {
    }


    protected void onFinish(String result) {
        // To work with the results of doInBackground
        if(postTask != null) {
            try {
                postTask.call();
            } catch (Exception e) {
            }
        }

        // closing the loading screen
        progressDialog.dismiss();
    }

    @Override
    protected void onPostExecute(Object result) {
        onFinish((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Called before doInBackground() is started
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setIndeterminate(false);
        // A null or empty message leaves the dialog without any text.
        if( message != null && !message.equals("")) {
            progressDialog.setMessage(message);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The pre task runs after the dialog is already shown, still on the UI thread.
        if(preTask != null) {
            try {
                preTask.call();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Void[]) values);
    }
}
