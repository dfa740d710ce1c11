// Stand-in for the JPush SDK (cn.jpush.android.api): plain stand-in; no push service. deliver() hands the app what the service would send.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

    /**
     * What the push service sends this device, handed on as the SDK does: the action (one of the six
     * cn.jpush.android.intent.* actions) broadcast with the SDK's extras to the app's receiver
     * (category: the package). A received notice also goes to the status bar; tapping it broadcasts
     * NOTIFICATION_OPENED with the same extras.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(action).addCategory(pkg).setPackage(pkg).putExtras(extras);
        context.sendBroadcast(intent);
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            int id = extras.getInt("cn.jpush.android.NOTIFICATION_ID");
            Intent opened = new Intent(intent).setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
            NotificationManager shade = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            shade.createNotificationChannel(new NotificationChannel("jpush", "推送", NotificationManager.IMPORTANCE_DEFAULT));
            shade.notify(id, new Notification.Builder(context, "jpush")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentText(extras.getString("cn.jpush.android.ALERT"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }
    }
}
