/*
 * Shows the splash layout with no toolbar or back button, then after one second opens MainActivity
 * if the cache reports a user who is both logged in and active, or LoginActivity otherwise. It
 * then finishes itself, so Back from the next screen does not return to the splash.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.R;

public class SplashActivity extends ParentActivity {

    Handler handler = new Handler();
    /**
     * Holds the last Runnable posted to handler by Delay.
     */
    Runnable run;


    // Required
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected String title() {
        return null;
    }


    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }



    @Override
    protected void Init() {
        // Both flags must hold; a logged-in user the cache marks inactive is sent to
        // LoginActivity.
        if (cache.IfLogged() && cache.IfUserActive()) {
            Delay(new Intent(this, MainActivity.class));
        } else {
            Delay(new Intent(this, LoginActivity.class));
        }
    }

    private void Delay(final Intent intent) {
        run = new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                // finish removes the splash from the back stack once the next screen is started.
                finish();
            }
        };
        // The delay is 1000 ms.
        handler.postDelayed(run, 1000);

    }


    // Click Listener
    @Override
    public void onClick(View v) {

    }



}
