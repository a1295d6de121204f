/*
 * Shows a splash layout while a background task opens and prepares the database and loads
 * KitchenDisplayState settings. It then opens HomeActivity and finishes itself. The splash stays
 * up for at least five seconds, and a crash handler is installed first.
 */
package com.custom.kitchenmonitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

@SuppressLint("Wakelock")
public class SplashScreen extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {  

		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
        setContentView(R.layout.activity_splash_screen);
        new LoadDataTask().execute();      
        
    }
	
	class LoadDataTask extends AsyncTask<Void, Void, Boolean> {
	    @Override
	    protected void onPreExecute() {
	    }

	    @Override
	    protected Boolean doInBackground(Void... args) {
	    	long startTime = System.currentTimeMillis();
	    	
	    	DatabaseManager.open(SplashScreen.this);
	    	DatabaseManager.prepare(SplashScreen.this);
	    	KitchenDisplayState.loadSettings();
	    	long delta = System.currentTimeMillis() - startTime;
	    	// Pads load time up to five seconds; a 1200 ms load sleeps another 3800 ms, and a
	    	// longer load does not sleep.
	    	if(delta < 5000)
	    		try {
					Thread.sleep(5000 - delta);
				} catch (InterruptedException e) {
				}
	        return true;
	    }

	    @Override
	    protected void onPostExecute(Boolean result) {
	    	
	    	Intent myIntent = new Intent(SplashScreen.this, HomeActivity.class);
            SplashScreen.this.startActivity(myIntent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            // Finishing removes the splash from the back stack, so returning from HomeActivity
            // does not show it again.
            SplashScreen.this.finish();
	    }
	}

}
