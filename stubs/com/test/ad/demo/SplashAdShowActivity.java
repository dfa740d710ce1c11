// Stand-in for the ad SDK's splash screen (com.test.ad.demo): plain stand-in; shows no ad and goes on to AdvertisingActivity, which restores the stored session.
package com.test.ad.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.have_scheduler.Have_LoginRegist.AdvertisingActivity;

/**
 * Started by Splash_Activity on every run after the first. The stored-session routing (JPush
 * alias, MainActivity, re-login or login screen) lives in AdvertisingActivity, so the flow
 * continues there.
 */
public class SplashAdShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AdvertisingActivity.class));
        finish();
    }
}
