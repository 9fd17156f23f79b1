package com.jalrimex.smartfinger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SmartFingerSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartfinger_splash_activity);

        startMainActivity();
    }

    /**
     * After 2000 ms on a background thread, this opens MainActivity and finishes the splash.
     * `this` inside run is the Thread, whose monitor wait requires. An interrupt skips navigation
     * entirely.
     */
    public void startMainActivity() {
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(2000);
                        Intent myIntent = new Intent(SmartFingerSplashActivity.this, MainActivity.class);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        finish();
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        thread.start();
    }
}
