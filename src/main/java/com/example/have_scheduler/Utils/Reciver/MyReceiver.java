/*
 * Handles the push SDK's broadcasts and turns notices into local data refreshes and screen
 * launches. A received notification's extra JSON supplies a performer id, a start and end time and
 * a type. A time range starts a two-step refresh: getDqtripSymbol1 clears and reloads the flag
 * table for those days. Only after a non-empty flag reply does getItemBoderData1 clear and reload
 * the XingCheng trips. The instance fields set in onReceive are read again inside the HTTP
 * callbacks. The static type and auction_calendar_id hold whatever the last received or opened
 * notice carried. An opened notification picks an activity by type, and custom messages are
 * relayed inside the app while MainActivity is in front.
 */
package com.example.have_scheduler.Utils.Reciver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.example.have_scheduler.Home_Activity.PopwindowRightON.TeamLogLook_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TripCheck_Activity;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.NotifictionJavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.ExampleUtil;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.Logger;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Unix seconds from the notice, kept as text; "" means the notice gave no value. The flag
     * callback parses these fields again to start the trip refresh.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Performer id from the last notice. The trip callback uses it both as a query value and as
     * the id written into each stored row.
     */
    private String entertainers_id = "";
    /**
     * Set at the start of every onReceive; the helper methods read it, so they depend on onReceive
     * having run first on this instance.
     */
    private SharedPreferences preferen = null;
    private Intent launchIntent;
    /**
     * Static, so the value is shared by all instances and is overwritten by each received or
     * opened notice.
     */
    private static int type;
    private static String auction_calendar_id;
    AlertDialog alertDialog = null;
    /**
     * Written by printBundle with the value of each plain key it visits, so it ends holding the
     * last one visited.
     */
    private static String contentD;
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            preferen = context.getSharedPreferences("Preferen", Context.MODE_PRIVATE);
            Bundle bundle = intent.getExtras();
            // printBundle runs for every broadcast, before dispatch, so its side effect on
            // contentD happens even for actions that are only logged.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle,context));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                Log.i("Jpush接收推送自定义消息", "on+++++++++" + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification id is read only for logging.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String mNotice = bundle.getString("cn.jpush.android.EXTRA");
                Log.i("IfisnullExtras", "onRecei--- " + mNotice);

                //判断mNotice 是否为空
                if (!TextUtils.isEmpty(mNotice)) {
                    // The extra is a JSON object whose "jsonExtra" value is itself a JSON string.
                    // getString throws when that key is missing, and the outer catch then ends
                    // handling.
                    JSONObject jsonObject = new JSONObject(mNotice);
                    String jsonExtra = jsonObject.getString("jsonExtra");
                    Log.i("DayinshoudaoShuju", "onRecei-- " + jsonExtra);
                    // The same jsonExtra text is parsed twice: Gson supplies the id and type, and
                    // org.json below supplies the fields that may be null.
                    NotifictionJavaBean jsonBean = new Gson().fromJson(jsonExtra, NotifictionJavaBean.class);
                    auction_calendar_id = String.valueOf(jsonBean.getAuction_calendar_id());
                    type = jsonBean.getType();

                    JSONObject jsonObj = new JSONObject(jsonExtra);
                    // isNull is true both for a missing key and for an explicit JSON null. Either
                    // gives "", and an empty time makes the length check below skip the refresh.
                    if (jsonObj.isNull("entertainers_id")) {
                        this.entertainers_id = "";
                    } else {
                        this.entertainers_id = jsonObj.getString("entertainers_id");
                    }
                    if (jsonObj.isNull("start_time")) {
                        this.start_time = "";
                    } else {
                        this.start_time = jsonObj.getString("start_time");
                    }
                    if (jsonObj.isNull("end_time")) {
                        this.end_time = "";
                    } else {
                        this.end_time = jsonObj.getString("end_time");
                    }


                    // A notice that names its days refreshes their marks and trips in the local
                    // tables.
                    if (start_time.length() > 0 && end_time.length() > 0) {
                        // Long.valueOf throws NumberFormatException on text such as "abc". The
                        // catch at the bottom then also skips the launch step below.
                        getDqtripSymbol1(entertainers_id, Long.valueOf(start_time), Long.valueOf(end_time));
                    }
                    Log.i("auction_idAndtype", "auction_calendar_id: " + auction_calendar_id + "  --  " + type + "|stime:" + this.start_time + "|etime:" + this.end_time);
                    // Only types 1 and 2 continue, and only for a saved non-empty Muser_id. isRef
                    // is set even when MainActivity is not in front, but MainActivity is restarted
                    // with the id, alert text and type only when it is.
                    if (type == 1 || type == 2) {
                        Log.i("xinghcnegIddEII55", "auction++++456 " + auction_calendar_id + "  --  " + type);
                        if ((!TextUtils.isEmpty(preferen.getString("Muser_id", "")))) {
                            MyApplication.isRef = true;

                            if (MainActivity.isForeground) {
                                this.launchIntent = new Intent(context, MainActivity.class);
                                this.launchIntent.putExtra("auction_calendar_id", auction_calendar_id);
                                this.launchIntent.putExtra("info", bundle.getString("cn.jpush.android.ALERT"));
                                this.launchIntent.putExtra("type", type);
                                // A receiver's context starts an activity only in a new task.
                                this.launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(this.launchIntent);
                            }
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // The target comes from the tapped notice's own jsonExtra, read as the
                // NOTIFICATION_RECEIVED branch reads it. Only types 1 and 2 pick an activity. The
                // opened bundle is then copied onto the intent as well.
                NotifictionJavaBean jsonBean = new Gson().fromJson(new JSONObject(bundle.getString("cn.jpush.android.EXTRA")).getString("jsonExtra"), NotifictionJavaBean.class);
                auction_calendar_id = String.valueOf(jsonBean.getAuction_calendar_id());
                type = jsonBean.getType();
                // Type 1 opens trip details and type 2 opens the team log, each given the notice's
                // id. Any other type opens MainActivity without an id.
                if (type == 1) {
                    this.launchIntent = new Intent(context, TripDetails_Activity.class);
                    launchIntent.putExtra("auction_calendar_id", auction_calendar_id);
                } else if (type == 2) {
                    this.launchIntent = new Intent(context, TeamLogLook_Activity.class);
                    launchIntent.putExtra("auction_calendar_id", auction_calendar_id);
                } else {
                    this.launchIntent = new Intent(context, MainActivity.class);
                }
                // The pushed bundle is copied over the intent after the id, so the SDK's own keys
                // reach the target activity too.
                launchIntent.putExtras(bundle);
                // With CLEAR_TOP, if the target already runs in the task, the activities above it
                // are closed instead of a second copy being stacked.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launchIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so an incomplete broadcast marks
                // the network as down in MyApplication.bNetOk.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                MyApplication.bNetOk = connected;
                Logger.w("JIGUANG-Example", "[MyReceiver1]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any other action is only logged.
                Logger.d(TAG, "[MyReceiver1] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive handling failed", e);
        }

    }

    /**
     * Rebuilds the flag rows for every day from the start day to the end day. Each time is turned
     * from seconds to a Date, then to a Chinese date string pinned to 00:00:00 or 23:59:59. That
     * string goes to DateUitls.getStringToDateXx, whose result is divided by 1000 as milliseconds.
     * The result is formatted yyyyMMdd. For example, a start at 15:30 on some day and an end at
     * 09:00 two days later cover three whole days.
     */
    private void getDqtripSymbol1(String mentertainers_id, Long start_time, Long end_time) {
        // Publishes the performer id app-wide through MyApplication before any request is made.
        MyApplication.mentertainers_id = mentertainers_id;

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(start_time * 1000));
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        // Only the calendar day is kept from each time; the clock part is replaced so the range
        // spans whole local days.
        String targetDateChString = currentDate.get(Calendar.YEAR) + "年" + (currentDate.get(Calendar.MONTH) + 1) + "月" +
                currentDate.get(Calendar.DAY_OF_MONTH) + "日" + " " + "00" + "时" + "00" + "分" + "00" + "秒";
        currentDate.setTime(new Date(end_time * 1000));
        String targetDateChString1 = currentDate.get(Calendar.YEAR) + "年" + (currentDate.get(Calendar.MONTH) + 1) + "月" +
                currentDate.get(Calendar.DAY_OF_MONTH) + "日" + " " + 23 + "时" + 59 + "分" + 59 + "秒";
        Long s_time = DateUitls.getStringToDateXx(targetDateChString) / 1000;
        Long e_time = DateUitls.getStringToDateXx(targetDateChString1) / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String s_times = sdf.format(new Date(s_time * 1000));
        String e_times = sdf.format(new Date(e_time * 1000));

        // Removes this performer's flag rows whose start and end both lie within the day range.
        // These are the rows the server reply below replaces.
        String sql1 = "delete FROM flag WHERE entertainers_id=? AND start_time>=? AND end_time<=?";
        // The delete runs before the request, so a failed or empty reply leaves those days with no
        // flag rows.
        MyApplication.richeng_wdb.execSQL(sql1, new Object[]{mentertainers_id, s_times, e_times});
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // This request sends the notice's raw seconds. The trip request below sends the
        // day-bounded seconds instead.
        final Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("start_time", start_time + "");
        params.put("end_time", end_time + "");
        params.put("user_id", user_id);
        params.put("user_token", user_token);
        Log.i("getDqtripSymbolpramas1", "getDqtripSymbol: " + mentertainers_id + " " + start_time + "-" + end_time);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_SYMBOL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getItemBoderDataError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getDqSymbolonResponse_1", "onResponse: " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int statusCode = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            try {
                                Log.i("getDqtripSymbolsTATUS", "status: " + statusCode + "---" + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (statusCode == 1) {
                                String date = jsonObj.getString("data");
                                // Data of 15 characters or fewer, such as "[]" (2), counts as
                                // empty. In that case nothing is inserted and the trip refresh is
                                // not started either.
                                if (date.length() > 15) {
                                    JSONArray allArray = new JSONArray(date);
                                    for (int i = 0; i < allArray.length(); i++) {
                                        // A missing key in any element throws JSONException and
                                        // ends the loop. Rows already inserted stay, and the trip
                                        // refresh does not run.
                                        String start_time = allArray.getJSONObject(i).getString("start_time");
                                        String end_time = allArray.getJSONObject(i).getString("end_time");
                                        String type = allArray.getJSONObject(i).getString("type_id");
                                        String cityCode = allArray.getJSONObject(i).getString("city");
                                        String sql = "INSERT INTO flag" +
                                                "(entertainers_id," +
                                                "start_time," +
                                                "end_time," +
                                                "value" +
                                                ") " +
                                                "VALUES (?,?,?,?" +
                                                ");";
                                        // Each row takes its performer id from the element itself
                                        // and stores the whole element as JSON in value.
                                        MyApplication.richeng_wdb.execSQL(sql, new Object[]{
                                                allArray.getJSONObject(i).getString("entertainers_id"),
                                                start_time,
                                                end_time,
                                                allArray.getJSONObject(i).toString()});
                                        Log.i("直接看日期1111", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + cityCode);

                                    }
                                    // Starts the second step only after every flag row is
                                    // inserted. It reads this receiver's fields again, not the
                                    // request parameters.
                                    getItemBoderData1(MyReceiver.this.entertainers_id, Long.valueOf(MyReceiver.this.start_time), Long.valueOf(MyReceiver.this.end_time));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the XingCheng trips for the same day range. The day bounds are computed as in
     * getDqtripSymbol1, but formatted yyyy-MM-dd so they compare with SQLite date() output.
     */
    private void getItemBoderData1(String entertainers_id, long start_time, long end_time) {

        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(start_time * 1000));
        String targetDate = currentDate.get(Calendar.YEAR) + "年" + (currentDate.get(Calendar.MONTH) + 1) + "月" +
                currentDate.get(Calendar.DAY_OF_MONTH) + "日" + " " + "00" + "时" + "00" + "分" + "00" + "秒";

        currentDate.setTime(new Date(end_time * 1000));
        String targetDate1 = currentDate.get(Calendar.YEAR) + "年" + (currentDate.get(Calendar.MONTH) + 1) + "月" +
                currentDate.get(Calendar.DAY_OF_MONTH) + "日" + " " + 23 + "时" + 59 + "分" + 59 + "秒";
        Long st_time = DateUitls.getStringToDateXx(targetDate) / 1000;
        Long et_time = DateUitls.getStringToDateXx(targetDate1) / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String sto_times = sdf.format(new Date(st_time * 1000));
        String sto_times_s = sdf.format(new Date(et_time * 1000));
        // XingCheng keeps start_time and end_time as unix seconds, turned into local "yyyy-MM-dd"
        // text by SQLite date(). The first clause removes trips that cover the first day. The
        // second removes trips whose start and end dates both fall within the range.
        String sql1 = "delete from XingCheng" +
                " WHERE entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<=? and date(end_time,'unixepoch','localtime')>=?) or " +
                " (date(start_time,'unixepoch','localtime')>=? and date(end_time,'unixepoch','localtime')<=?))" + ";";
        // Placeholders bind in order: the id, the first day twice for the covering test, then the
        // first and last day for the contained test.
        MyApplication.richeng_wdb.execSQL(sql1, new Object[]{entertainers_id, sto_times, sto_times, sto_times, sto_times_s});
        final Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", entertainers_id);
        params.put("start_time", st_time + "");
        params.put("end_time", et_time + "");
        // The user id goes under action_user_id here, while the flag request sends it as user_id.
        params.put("action_user_id", user_id);
        params.put("user_token", user_token);
        Log.i("getItemBoderDataPramas", "getI--- " + entertainers_id + " " + st_time + "-" + et_time);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_BODER)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getItemBoderDataError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getItemBoderResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int statusCode = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            try {
                                Log.i("", "status: " + statusCode + " - " + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (statusCode == 1) {
                                try {
                                    String date = jsonObj.getString("data");
                                    // A reply of fewer than 15 characters ends here, so the trips
                                    // deleted above stay deleted.
                                    if (date.length() < 15) {
                                        return;
                                    }
                                    JSONArray allArray = new JSONArray(date);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    for (int i = 0; i < allArray.length(); i++) {
                                        String start_time1 = allArray.getJSONObject(i).getString("start_time");
                                        String end_time1 = allArray.getJSONObject(i).getString("end_time");
                                        String auction_id = allArray.getJSONObject(i).getString("auction_calendar_id");
                                        // The element is changed in place, so the entertainers_id
                                        // added here appears in the JSON stored in value below.
                                        allArray.getJSONObject(i).put("entertainers_id", MyReceiver.this.entertainers_id);

                                        String sql = "INSERT INTO XingCheng" +
                                                "(entertainers_id," +
                                                "auction_id," +
                                                "start_time," +
                                                "end_time," +
                                                "value" +
                                                ") " +
                                                "VALUES (?,?,?,?,?" +
                                                ");";
                                        // The element's auction_calendar_id is stored in the
                                        // auction_id column, next to the performer id from this
                                        // receiver's field.
                                        MyApplication.richeng_wdb.execSQL(sql, new Object[]{
                                                MyReceiver.this.entertainers_id,
                                                auction_id,
                                                start_time1,
                                                end_time1,
                                                allArray.getJSONObject(i).toString()});
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a prompt built from the notification_dialog layout. "Wait" only closes it. "Now" opens
     * trip details for type 1 or the trip check screen for type 2, passing the id, and then
     * closes. Any other type just closes. Both listeners close the dialog through the alertDialog
     * field, so a later call replaces the dialog they act on.
     */
    private void havaNotifictionDialog(Context context, int type, String auction_calendar_ids) {
        Log.i("xinghcnegIddEII55", "auction++++123: " + auction_calendar_ids + "  --  " + type);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.notification_dialog);
        alertDialog.getWindow().findViewById(R.id.tet_Content);
        View tet_Wait = alertDialog.getWindow().findViewById(R.id.tet_Waits);
        View tet_Now = alertDialog.getWindow().findViewById(R.id.tet_Nows);
        tet_Wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tet_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    Intent intentTripList = new Intent(context, TripDetails_Activity.class);
                    intentTripList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentTripList.putExtra("auction_calendar_id", auction_calendar_ids);
                    context.startActivity(intentTripList);
                } else if (type == 2) {
                    Intent intentLeagues = new Intent(context, TripCheck_Activity.class);
                    intentLeagues.putExtra("auction_calendar_id", auction_calendar_ids);
                    intentLeagues.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentLeagues);
                }
                alertDialog.dismiss();
            }
        });
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle, Context context) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with its known type: the notification id as int and the connection flag
        // as boolean. The extra is split into one line per JSON key, and any other key is read
        // generically.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds no line and is only logged.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Extra text that is not a JSON object adds no lines; the error is logged and
                    // the loop goes on to the next key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
                contentD = (String) bundle.get(key);
                Log.i("DayinoutMsgses", "printB--" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Relays a custom message to MainActivity only while it is in front; otherwise the message is
     * dropped. The action and the extra key are both MainActivity.class.toString(), which is
     * "class " followed by the full class name.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent(MainActivity.class.toString());
            msgIntent.putExtra(MainActivity.class.toString(), message);

            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // A non-empty extras object is put under the same key as the message and
                    // replaces it. Extras that fail to parse leave the message in place.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra(MainActivity.class.toString(), extras);
                    }
                } catch (JSONException e) {

                }
            }
            // LocalBroadcastManager delivers only to receivers registered in this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
