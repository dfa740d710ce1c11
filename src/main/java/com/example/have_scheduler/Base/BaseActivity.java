/*
 * Base for the app's screens. onCreate sets the layout from getLayout() and builds one shared
 * progress dialog before init() and Data() run, so both hooks can already call showDialog. The
 * other methods act on the activity itself: a short toast, starting another activity, dimming or
 * restoring the window, and reading the local version through MyApplication. Two static-style
 * helpers need no activity state: one decodes a URL-encoded server string and one expands a
 * yyyyMMdd range into its days.
 */
package com.example.have_scheduler.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.MyApplication;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 页面基类：setContentView(getLayout()) 之后依次调用 init()（子类在这里 ButterKnife.bind）和 Data()，
 * 并提供加载框、Toast、跳转等公用方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate builds it right after the layout is set, so showDialog and hideDialog
     * work from init and Data onward but not before.
     */
    private CustomProgressDialog progressDialog;

    public abstract int getLayout();

    public abstract void init();

    public abstract void Data();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        progressDialog = new CustomProgressDialog(this, "");
        init();
        Data();
    }

    public void showDialog(boolean isCancel) {
        // Cancelability is applied only while the dialog is hidden. A second call while it shows
        // keeps the first setting, so showDialog(false) followed by showDialog(true) stays
        // non-cancelable.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(isCancel);
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void mToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    //服务器的 info 是 UTF-8 编码过的
    public String mUTFTtoText(String content) {
        try {
            // Turns %XX escapes into UTF-8 characters and '+' into a space, so "a%20b+c" becomes
            // "a b c". A malformed escape throws IllegalArgumentException and a null input throws
            // NullPointerException; both are caught and the input comes back unchanged.
            return URLDecoder.decode(content, "UTF-8");
        } catch (Exception e) {
            return content;
        }
    }

    public void mIntent(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    //窗口变暗
    public void makeWindowDark() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The alpha applies to the whole window's content, so 0.5 leaves it half transparent until
        // makeWindowLight sets it back to 1; nothing else restores it.
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    public void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    public int mGetLocalVersion(Context ctx) {
        return MyApplication.getLocalVersion(ctx);
    }

    public static List betweenTime(String start, String end) {
        //得到日历
        java.util.Calendar startCalendar = java.util.Calendar.getInstance();
        java.util.Calendar endCalendar = java.util.Calendar.getInstance();
        // SimpleDateFormat is lenient by default, so a day past the month's end rolls into the
        // next month instead of failing, and characters after the eight digits are ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date1 = null;
        try {
            date1 = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        startCalendar.setTime(date1);
        Date date2 = null;
        try {
            date2 = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            date2 = null;
        }
        endCalendar.setTime(date2);

        // The result lists every day from start to end inclusive, as yyyyMMdd strings. Equal start
        // and end give one element, and an end earlier than start still gives the start day alone.
        // If either string does not parse, the Date stays null and Calendar.setTime(null) throws.
        List<String> betweenTimeArray = new ArrayList<String>();
        // The start day is added before the loop runs, so it is always the first element whatever
        // end is.
        betweenTimeArray.add(sdf.format(startCalendar.getTime()));
        // Calendar.add carries over month and year ends. For example, a start on the 30th of a
        // 31-day month and an end on the 2nd of the next month yields four strings.
        while (true) {
            //根据日历的规则，为给定的日历字段添加或减去指定的时间量
            startCalendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
            // 测试此日期是否在指定日期之后
            if (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() < 0) {
                break;
            }
            betweenTimeArray.add(sdf.format(startCalendar.getTime()));
        }
        return betweenTimeArray;
    }
}
