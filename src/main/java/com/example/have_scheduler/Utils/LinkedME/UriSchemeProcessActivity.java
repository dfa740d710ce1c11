/*
 * Continues a scheme launch by showing the splash layout and starting the app's own launcher
 * activity with this intent's flags. When a later intent brings it back to the front, it tells
 * LinkedME to handle the jump immediately and closes itself.
 */
package com.example.have_scheduler.Utils.LinkedME;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.have_scheduler.R;
import com.microquation.linkedme.android.LinkedME;

/**
 * 用了第三方跳转方法时, 在scheme跳转中继续派发跳转
 * */

public class UriSchemeProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Copying the incoming flags makes the launcher start follow the same task behaviour the
        // scheme intent asked for.
        mainIntent.setFlags(getIntent().getFlags());
        startActivity(mainIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 只有被带到前台时才立即处理跳转并关闭本页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LinkedME.getInstance().setImmediate(true);
        }

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent lets onResume test the flags of the newest launch instead of
        // the first one.
        setIntent(intent);
    }

}
