/*
 * Shows an error screen: a version label read from the package manager, a serial label built from
 * KitchenDisplayState.PRODUCT_CODE, and the message passed in the launching intent's "error"
 * extra. Its single button gets a FinishOnClickListener bound to this activity.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class AnotherActivity extends Activity {
    TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exceptionsplash);
        TextView txtViewVersione = (TextView) findViewById(R.id.msgVersione);
        // If the package lookup fails, the empty catch leaves this as an empty string, so the
        // version label shows nothing.
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = version + "ver." + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        txtViewVersione.setText(version);
        ((TextView) findViewById(R.id.Chiave)).setText("S/N : " + KitchenDisplayState.PRODUCT_CODE);
        this.errorText = (TextView) findViewById(R.id.txtErrore);
        this.errorText.setText(getIntent().getStringExtra("error"));
        ((Button) findViewById(R.id.btnfine)).setOnClickListener(new FinishOnClickListener(this));
    }

}
