package com.custom.kitchenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// J1: the launcher activity loads the database and, after at least 5 s, opens HomeActivity.
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void startCreatesTheDatabaseAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long start = System.currentTimeMillis();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent next = null;
        while (next == null && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("HomeActivity opens", next);
        assertTrue("the splash lasts 5 s", System.currentTimeMillis() - start >= 5000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("KitchenMonitor.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(3, db.getVersion());
        db.close();
        assertEquals(11, KitchenDisplayState.shortcutList.size());
    }
}
