package com.example.have_scheduler.Utils;

import android.util.Log;

/**
 * A thin wrapper over android.util.Log. With LOG_ENABLE false, every method does nothing, and
 * because it is a compile-time constant, javac can drop those branches.
 */
public class Logger {

    //是否输出 log    true 代表 输出    false 为 不输出
    private static final boolean LOG_ENABLE = true;
    //Info 等级
    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }
    //Verbose 等级
    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }
    //Debug 等级
    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }
    //Warning 等级
    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }
    //Error 等级
    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }


}
