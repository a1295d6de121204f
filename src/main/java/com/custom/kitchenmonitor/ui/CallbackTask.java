/*
 * Wraps up to three Callable<Void> steps in an AsyncTask: preExecute runs in onPreExecute on the
 * UI thread, background runs in doInBackground on a worker thread, and postExecute runs from
 * onPostExecute after the background step returns. A null callable skips its step, and an
 * exception from one is swallowed, so each step's flag stays false unless its callable returned
 * normally. The callables come from a constructor or a configure overload, set before execute is
 * called.
 */
package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class CallbackTask extends AsyncTask {

    private Callable<Void> background = null;
    private Callable<Void> preExecute = null;
    private Callable<Void> postExecute = null;

    /**
     * None of the three flags is ever reset, so after a run they tell which steps completed;
     * isPreExecuted, isBackgroundDone and isPostExecuted read them.
     */
    private boolean preExecuted = false;
    private boolean backgroundDone = false;
    private boolean postExecuted = false;

    private Context context = null;

    private String label = "";

    /**
     * Replaced by a new Object in every constructor and configure call, so a token that differs
     * from an earlier one means the callables were set again.
     */
    private Object token = null;

    public CallbackTask() {
        token = new Object();
    }

    public CallbackTask(Callable<Void> background) {
        this.background = background;
        token = new Object();
    }

    public CallbackTask(Callable<Void> background, Callable<Void> postExecute) {
        this.background = background;
        this.postExecute = postExecute;
        token = new Object();
    }

    public CallbackTask(Callable<Void> background, Callable<Void> postExecute, Callable<Void> preExecute) {
        this.background = background;
        this.postExecute = postExecute;
        this.preExecute = preExecute;
        token = new Object();
    }

    public CallbackTask(Callable<Void> background, Callable<Void> postExecute, Callable<Void> preExecute, Context context) {
        this.background = background;
        this.postExecute = postExecute;
        this.preExecute = preExecute;
        token = new Object();
    }

    // overrides

    @Override
    protected Object doInBackground(Object... strings) {
        // Copies the arguments into a String[] to match the signature of runInBackground; no
        // callable receives them.
        return runInBackground(Arrays.copyOf(strings, strings.length, String[].class));
    }

    protected String runInBackground(String... strings) {
        if(background != null) {
            try {
                background.call();
                backgroundDone = true;
            } catch(Exception e ) {;}
        }
        // The same result comes back whether the callable was null, succeeded or threw;
        // runPostExecute takes it but does not read it.
        return "Executed";
    }

    // configuration

    public void prepare() {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Each configure overload replaces only the callables it names, and the context only where one
     * is passed; the rest keep their earlier values.
     */
    public void configure(Callable<Void> background) {
        this.background = background;
        token = new Object();
    }

    public void configure(Callable<Void> background, Callable<Void> postExecute) {
        this.background = background;
        this.postExecute = postExecute;
        token = new Object();
    }

    public void configure(Callable<Void> background, Callable<Void> postExecute, Context context) {
        this.background = background;
        this.postExecute = postExecute;
        token = new Object();
        this.context = context;
    }

    public void configure(Callable<Void> background, Callable<Void> postExecute, Callable<Void> preExecute) {
        this.background = background;
        this.postExecute = postExecute;
        this.preExecute = preExecute;
        token = new Object();
    }

    public void configure(Callable<Void> background, Callable<Void> postExecute, Callable<Void> preExecute, Context context) {
        this.background = background;
        this.postExecute = postExecute;
        this.preExecute = preExecute;
        token = new Object();
        this.context = context;
    }

    protected void handleProgress(Void... values) {
    }

    protected void runPostExecute(String result) {
        if(postExecute != null) {
            try {
                postExecute.call();
                postExecuted = true;
            } catch(Exception e ) {;}
        }
    }

    // status

    public boolean isPreExecuted() {
        return preExecuted;
    }

    public boolean isPostExecuted() {
        return postExecuted;
    }

    public boolean isBackgroundDone() {return backgroundDone;}

    // accessors

    public Object getToken()   {return token;}

    // overrides

    @Override
    protected void onPostExecute(Object object) {
        // The cast holds because runInBackground returns a String in every case.
        runPostExecute((String)object);
    }

    @Override
    protected void onPreExecute() {
        if(preExecute != null) {
            try {
                preExecute.call();
                preExecuted = true;
            } catch(Exception e ) {;}
        }
    }

    @Override
    protected void onProgressUpdate(Object... objects) {
        handleProgress((Void[])objects);
    }
}
