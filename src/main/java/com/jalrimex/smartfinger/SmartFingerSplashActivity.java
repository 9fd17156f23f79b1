package com.jalrimex.smartfinger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SmartFingerSplashActivity extends Activity {

    Thread _splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartfinger_splash_activity);

        startMainActivity();
    }

    /**
     * After 2000 ms on a background thread, this opens MainActivity and finishes the splash.
     * `this` inside run is the Thread, whose monitor wait requires. An interrupt skips navigation
     * entirely, so onDestroy interrupts it when the splash is closed or rotated away.
     */
    public void startMainActivity() {
        _splashThread = new Thread() {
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
        _splashThread.start();
    }

    @Override
    protected void onDestroy() {
        _splashThread.interrupt();
        super.onDestroy();
    }
}
