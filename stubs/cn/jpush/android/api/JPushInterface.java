// Stand-in for the JPush SDK (cn.jpush.android.api): plain stand-in; no push service, nothing is sent.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
    }

    /**
     * Binds an alias to this device. Without a push service the alias is only logged.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias (no push service): " + sequence + " " + alias);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
