/*
 * Launch screen: picks a background to suit the screen's shape, asks for privacy-policy consent
 * until it is given, then routes to the first-run guide or the ad splash after a delay. init
 * checks that this activity is the task root, sets the background, and shows the consent dialog
 * unless "inszy" is already "yes". Agreeing saves that flag and calls backAdvertising, which init
 * calls directly once the flag is set. backAdvertising marks "install" as "yes" the first time it
 * routes, so later launches go to SplashAdShowActivity.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseSplashActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.MyURLSpan;
import com.test.ad.demo.SplashAdShowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Splash_Activity extends BaseSplashActivity {


    ImageView imgBackGroud;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private AlertDialog alertDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_splash_;
    }

    @Override
    public void init() {

        // When another activity sits below this one in the task, the splash closes at once and
        // none of the steps below run.
        if (!isTaskRoot()) {//不是任务栈的根时结束
            finish();
            return;
        }

        preferen = getSharedPreferences("Preferen", Activity.MODE_PRIVATE);
        edit = preferen.edit();
        ButterKnife.bind(this);
        closeAndroidPDialog();
        //获取屏幕的高及宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Height divided by width picks the image. For example, 1920/1080 ≈ 1.78 gives splash2,
        // 2340/1080 ≈ 2.17 gives splash1 and 1280/800 = 1.6 gives splash3; a ratio of 2.2 or more
        // sets no background.
        double div = ((float) dm.heightPixels / width);
        if (div < 1.7) {
            imgBackGroud.setBackgroundResource(R.mipmap.splash3);
        } else if (div < 1.8) {
            imgBackGroud.setBackgroundResource(R.mipmap.splash2);
        } else if (div < 2.2) {
            imgBackGroud.setBackgroundResource(R.mipmap.splash1);
        }

        if (!preferen.getString("inszy", "").equals("yes")) {
            PopYhzy();
        } else {
            backAdvertising();
        }
    }

    /**
     * 用户隐私政策弹框
     */
    private void PopYhzy() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.touming_backgrand);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_yhzy);

        // The back key cannot close the dialog; only the two buttons below do.
        alertDialog.setCancelable(false);
        TextView textView = alertDialog.getWindow().findViewById(R.id.tet_cont);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Copies the text, drops all its spans, and puts a MyURLSpan over each old URLSpan's
            // start and end, so link taps go to MyURLSpan rather than the default handling.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), "", this);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
        alertDialog.getWindow().findViewById(R.id.btn_ty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.putString("inszy", "yes");
                edit.commit();
                alertDialog.dismiss();
                backAdvertising();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qiehuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes every activity in the task and ends the process.
                finishAffinity();
                System.exit(0);
            }
        });
    }


    private void closeAndroidPDialog() {
        // Looks up the hidden PackageParser$Package constructor and makes it accessible; a failure
        // is printed and does not stop the second block.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its hidden static method and sets its
            // mHiddenApiWarningShown field to true. A failure, such as the field being absent on
            // the running Android version, is printed and skipped.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告跳转
     */
    private void backAdvertising() {
        // The Handler uses the looper of the thread running init, and run fires 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // When MyApplication.bIsYq is true, nothing is started and the splash is not
                // finished here.
                if (MyApplication.bIsYq) {
                    return;
                }

                // Only the first routing opens Guidance_Activity; saving "install" right after
                // sends every later launch to the ad splash.
                if (!preferen.getString("install", "").equals("yes")) {
                    startActivity(new Intent(Splash_Activity.this, Guidance_Activity.class));
                    edit.putString("install", "yes");
                    edit.commit();
                } else {
                    startActivity(new Intent(Splash_Activity.this, SplashAdShowActivity.class));
                }
                finish();
            }
        }, 2000);
    }

    @Override
    public void Data() {

    }
}
