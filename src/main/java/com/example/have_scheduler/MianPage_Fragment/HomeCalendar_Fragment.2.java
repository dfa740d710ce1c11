package com.example.have_scheduler.MianPage_Fragment;

import android.database.DatabaseUtils;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：主页中的展示日历Fragment
 */

public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener
        , CalendarView.OnCalendarLongClickListener, View.OnTouchListener  {

    CalendarView mCalendarView;

    private LinearLayout lin_richi;
    RelativeLayout relWatchData;

    private CustomProgressDialog progressDialog;

    /**
     * Ids from myDqArray with a pending refresh, mapped to their server time for this month. Each
     * all-month response refills it.
     */
    private HashMap<String, Long> MyDqMap = new HashMap<>();
    /**
     * Same as MyDqMap, for ids from fouceDqArray.
     */
    private HashMap<String, Long> otherDqMap = new HashMap<>();

    /**
     * Empty until set elsewhere. The single-id methods take a parameter of the same name, which
     * hides this field.
     */
    private String mentertainers_id = "";

    /**
     * Stores the server time for one id and month directly in flagH. It refreshes no view.
     */
    private void getMonthTime1(final String mentertainers_id, final long stringYearMonths ) {
        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("cur_time", stringYearMonths + "");

        Log.i("getMonthTime", "getMonthTime: " + params);

        // The dialog is made non-cancelable and shown only if it is not already up, so overlapping
        // requests share one dialog. The first callback to return dismisses it for all of them.
        if (!progressDialog.isShowing()){
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MONTH_TIME)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The dialog is dismissed in both callbacks, so it goes away whether the
                        // request fails or succeeds.
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        Log.i("getMonthTime", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        Log.i("getMonthTime", "onResponse: " + response);

                        try {
                            JSONObject jObject = new JSONObject(response);
                            int status = jObject.getInt("status");
                            String message = jObject.getString("info");
                            long currentTime = jObject.getLong("data");
                            // A row is written only when the server time is newer than getDaySj's
                            // value for this id and month start. Unlike the other methods, the
                            // write runs here with bound arguments instead of passing SQL on.
                            if (currentTime >getDaySj(mentertainers_id,String.valueOf(stringYearMonths))){
                                String starTime = String.valueOf(stringYearMonths);
                                if (getDayCount(mentertainers_id,starTime) == 0){
                                    // start_time holds the month start in seconds as a decimal
                                    // string, which is also the key the update matches.
                                    MyApplication.richeng_wdb.execSQL("INSERT INTO flagH(entertainers_id,start_time,flag) VALUES (?,?,?);",
                                            new Object[]{mentertainers_id, starTime, currentTime});
                                }else{
                                    MyApplication.richeng_wdb.execSQL("UPDATE flagH set flag = ? where entertainers_id = ? and start_time = ?",
                                            new Object[]{currentTime, mentertainers_id, starTime});
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Works like getMonthTime with iRef 1, but it calls GET_RMONTH_TIME and shows a dialog. It has
     * no status check and no local fallback.
     */
    private void getMonthTimeRef(final String mentertainers_id, final long stringYearMonths, final long stringNextMonthDays ) {
        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("cur_time", stringYearMonths + "");

        Log.i("getMonthTime", "getMonthTime: " + params);

        if (!progressDialog.isShowing()){
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_RMONTH_TIME)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        Log.i("getMonthTime", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        Log.i("getMonthTime", "onResponse: " + response);

                        try {
                            JSONObject jObject = new JSONObject(response);
                            int status = jObject.getInt("status");
                            String message = jObject.getString("info");
                            String strData = jObject.getString("data");
                            // An empty "data" ends the handler without calling getDqtripSymbol, so
                            // the calendar stays as it was.
                            if (strData.equals("")) return;
                            long currentTime = 1;
                            // A "data" value of five characters or fewer leaves currentTime at 1
                            // instead of parsing it, so a short value such as "0" is stored as
                            // flag 1. A non-numeric value of six or more characters throws
                            // NumberFormatException, and the JSONException handler does not catch
                            // it.
                            if (strData.length() > 5) currentTime = Long.valueOf(strData);

                            String starTime = String.valueOf(stringYearMonths);
                            String sqL ;
                            // The SQL is only built here, and getDqtripSymbol runs it. Choosing
                            // insert or update by getDayCount means this path writes at most one
                            // row per entertainers_id and start_time pair.
                            if (getDayCount(mentertainers_id,starTime) == 0){
                                sqL = "INSERT INTO flagH(entertainers_id,start_time,flag) VALUES (" + DatabaseUtils.sqlEscapeString(mentertainers_id) + ",'" + starTime + "'," + currentTime + ");";
                            }else{
                                sqL = "UPDATE flagH set flag =" + currentTime + " where entertainers_id = " + DatabaseUtils.sqlEscapeString(mentertainers_id) + " and start_time='" + starTime + "'";
                            }
                            Log.e("getMonthTime:",sqL);
                            getDqtripSymbol(mentertainers_id,stringYearMonths,stringNextMonthDays,sqL);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Refreshes one id for the range from stringYearMonths to stringNextMonthDays, both in
     * seconds. On error, on status 0, or when nothing newer arrives, the local data for the range
     * is shown instead.
     */
    private void getMonthTime(final String mentertainers_id, final long stringYearMonths, final long stringNextMonthDays,
                              final int iRef) {
        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("cur_time", stringYearMonths + "");

        Log.i("getMonthTime", "getMonthTime: " + params);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MONTH_TIME)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // 按天计算行程获取那一天的日程
                        SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                        // stringYearMonths and stringNextMonthDays are in seconds, hence the
                        // multiplication by 1000L. The yyyyMMdd strings use the device's default
                        // time zone, so the same second can fall on a different day on devices in
                        // other zones.
                        String startTime = simple.format(new Date(stringYearMonths * 1000L));
                        String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                        JSONArray myRichenArray = new JSONArray();
                        // getDayAreaTypeData fills myRichenArray in place. If the array stays
                        // empty, the scheme marks are cleared and relWatchData is shown instead of
                        // lin_richi.
                        getDayAreaTypeData(mentertainers_id, startTime, endTime, myRichenArray);

                        if (myRichenArray.length() > 0) {
                            readDayAreType(myRichenArray);
                        } else {
                            mCalendarView.clearSchemeDate();
                            lin_richi.setVisibility(View.GONE);
                            relWatchData.setVisibility(View.VISIBLE);
                        }
                        Log.i("getMonthTime", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("getMonthTime", "onResponse: " + response);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            int status = jObject.getInt("status");
                            String message = jObject.getString("info");

                            // With status 0 the server time is ignored and the local data for the
                            // range is shown.
                            if (status == 0) {
                                // 按天计算行程获取那一天的日程
                                SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                                String startTime = simple.format(new Date(stringYearMonths * 1000L));
                                String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                                JSONArray myRichenArray = new JSONArray();
                                getDayAreaTypeData(mentertainers_id, startTime, endTime, myRichenArray);

                                if (myRichenArray.length() > 0) {
                                    readDayAreType(myRichenArray);
                                } else {
                                    mCalendarView.clearSchemeDate();
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                            String strData = jObject.getString("data");
                            if (strData.equals("")) return;

                            long currentTime = 1;
                            if (strData.length() > 5) currentTime = Long.valueOf(strData);

                            // iRef == 1 forces the refresh path even when currentTime is not newer
                            // than what getDaySj returns for this id and month start. Otherwise
                            // only a newer server time leads to a write.
                            if (iRef == 1 || currentTime > getDaySj(mentertainers_id,String.valueOf(stringYearMonths))){
                                String starTime = String.valueOf(stringYearMonths);
                                String sqL ;
                                if (getDayCount(mentertainers_id,starTime) == 0){
                                    sqL = "INSERT INTO flagH(entertainers_id,start_time,flag) VALUES (" + DatabaseUtils.sqlEscapeString(mentertainers_id) + ",'" + starTime + "'," + currentTime + ");";
                                }else{
                                    sqL = "UPDATE flagH set flag =" + currentTime + " where entertainers_id = " + DatabaseUtils.sqlEscapeString(mentertainers_id) + " and start_time='" + starTime + "'";
                                }

                                Log.e("getMonthTime:",sqL);
                                getDqtripSymbol(mentertainers_id,stringYearMonths,stringNextMonthDays,sqL);
                            }  else {
                                // 按天计算行程获取那一天的日程
                                SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                                String startTime = simple.format(new Date(stringYearMonths * 1000L));
                                String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                                JSONArray myRichenArray = new JSONArray();
                                getDayAreaTypeData(mentertainers_id, startTime, endTime, myRichenArray);

                                if (myRichenArray.length() > 0) {
                                    readDayAreType(myRichenArray);
                                } else {
                                    mCalendarView.clearSchemeDate();
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for the latest times of all followed ids in one request, then refreshes only the ids
     * with newer data. Unlike the Ref variant, it shows no dialog.
     */
    private void getAllMonthTime(final long stringYearMonths, final long stringNextMonthDays) {
        String data = "";
        int iCount = MyApplication.myDqArray.length();
        // The request value is the ids joined by commas, myDqArray first and then fouceDqArray, so
        // ids a, b and c give "a,b,c". An id present in both arrays is sent twice. With both
        // arrays empty the value is the empty string.
        if ((iCount) > 0) {
            try {
                JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(0);
                data += jsonObject.getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((iCount) > 1) {
                for (int idx = 1; idx < iCount; idx++) {
                    // An entry that fails to parse is skipped, and the remaining ids still go into
                    // the list.
                    try {
                        JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(idx);
                        data += ("," + jsonObject.getString("entertainers_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        iCount = MyApplication.fouceDqArray.length();
        if ((iCount) > 0) {
            try {
                // The separator is added only when myDqArray contributed something, so an empty
                // first array does not produce a leading comma.
                if (data.length() > 0) data += ",";
                JSONObject jsonObject = MyApplication.fouceDqArray.getJSONObject(0);
                data += jsonObject.getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((iCount) > 1) {
                for (int idx = 1; idx < iCount; idx++) {
                    try {
                        JSONObject jsonObject = MyApplication.fouceDqArray.getJSONObject(idx);
                        data += ("," + jsonObject.getString("entertainers_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", data);
        params.put("cur_time", stringYearMonths + "");

        Log.i("getMonthTime", "getMonthTime: " + params);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_ALLMONTH_TIME)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // 按天计算行程获取那一天的日程
                        SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                        String startTime = simple.format(new Date(stringYearMonths * 1000L));
                        String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                        JSONArray myRichenArray = new JSONArray();
                        // This method has no id parameter, so the local fallback reads the field
                        // mentertainers_id.
                        getDayAreaTypeData(mentertainers_id, startTime, endTime, myRichenArray);

                        if (myRichenArray.length() > 0) {
                            readDayAreType(myRichenArray);
                        } else {
                            mCalendarView.clearSchemeDate();
                            lin_richi.setVisibility(View.GONE);
                            relWatchData.setVisibility(View.VISIBLE);
                        }
                        Log.i("getMonthTime", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("getMonthTime", "onResponse: " + response);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // "data" is read as a string first so that an empty value can end the
                            // handler. Otherwise it must be a JSON object holding "cur_time" and
                            // optional per-id times, or getJSONObject throws and nothing is shown.
                            String strData = jObject.getString("data");
                            if (strData.equals("")) {
                                return;
                            }else {
                                // Both maps are emptied before the refill, so they hold only ids
                                // from this response. An empty "data" returns before this point
                                // and keeps the previous contents.
                                MyDqMap.clear();
                                otherDqMap.clear();
                                JSONObject jsonData = jObject.getJSONObject("data");
                                int status = jObject.getInt("status");
                                String message = jObject.getString("info");
                                long currentTime = jsonData.getLong("cur_time");
                                int iCount = MyApplication.myDqArray.length();
                                String myDqData = "";
                                for (int i = 0; i < iCount; i++) {
                                    JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(i);
                                    String dongQing = jsonObject.getString("entertainers_id");
                                    long timestamp = currentTime;
                                    if (jsonData.has(dongQing)) {
                                        String dongQingTime = jsonData.getString(dongQing);
                                        // A per-id time of six characters or fewer falls back to
                                        // the shared cur_time. The single-id methods use a
                                        // threshold of five characters.
                                        if (dongQingTime.length() > 6)
                                            timestamp = Long.valueOf(dongQingTime);
                                    }

                                    // Only ids whose time is newer than getDaySj's value for this
                                    // month are listed and put into MyDqMap. Unchanged ids are
                                    // left out of the follow-up request.
                                    if (timestamp > getDaySj(dongQing,String.valueOf(stringYearMonths))){
                                        myDqData += dongQing + ",";
                                        MyDqMap.put(dongQing,timestamp);
                                    }
                                }

                                iCount = MyApplication.fouceDqArray.length();
                                for (int i = 0; i < iCount; i++) {
                                    JSONObject jsonObject = MyApplication.fouceDqArray.getJSONObject(i);
                                    String dongQing = jsonObject.getString("entertainers_id");
                                    long timestamp = currentTime;
                                    if (jsonData.has(dongQing)) {
                                        String dongQingTime = jsonData.getString(dongQing);
                                        if (dongQingTime.length() > 6)
                                            timestamp = Long.valueOf(dongQingTime);
                                    }

                                    if (timestamp > getDaySj(dongQing,String.valueOf(stringYearMonths))){
                                        myDqData += dongQing + ",";
                                        otherDqMap.put(dongQing,timestamp);
                                    }
                                }

                                // Each listed id added a trailing comma, so the last character is
                                // cut: "a,b," becomes "a,b". The maps are non-empty exactly when
                                // at least one id was appended, because ids are appended and put
                                // together.
                                if (MyDqMap.size() + otherDqMap.size() > 0) {
                                    myDqData = myDqData.substring(0,myDqData.length() -1);
                                    getAllDqtripSymbol(myDqData,stringYearMonths, stringNextMonthDays);
                                }else {
                                    // 按天计算行程获取那一天的日程
                                    SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                                    String startTime = simple.format(new Date(stringYearMonths * 1000L));
                                    String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                                    JSONArray myRichenArray = new JSONArray();
                                    getDayAreaTypeData(mentertainers_id, startTime, endTime, myRichenArray);

                                    if (myRichenArray.length() > 0) {
                                        readDayAreType(myRichenArray);
                                    } else {
                                        mCalendarView.clearSchemeDate();
                                        lin_richi.setVisibility(View.GONE);
                                        relWatchData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same request as getAllMonthTime to a different endpoint. It refreshes every id and
     * shows a blocking dialog.
     */
    private void getAllMonthTimeRef(final long stringYearMonths, final long stringNextMonthDays) {
        String data = "";
        int iCount = MyApplication.myDqArray.length();
        if ((iCount) > 0) {
            try {
                JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(0);
                data += jsonObject.getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((iCount) > 1) {
                for (int idx = 1; idx < iCount; idx++) {
                    try {
                        JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(idx);
                        data += ("," + jsonObject.getString("entertainers_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        iCount = MyApplication.fouceDqArray.length();
        if ((iCount) > 0) {
            try {
                if (data.length() > 0) data += ",";
                JSONObject jsonObject = MyApplication.fouceDqArray.getJSONObject(0);
                data += jsonObject.getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((iCount) > 1) {
                for (int idx = 1; idx < iCount; idx++) {
                    try {
                        JSONObject jsonObject = MyApplication.fouceDqArray.getJSONObject(idx);
                        data += ("," + jsonObject.getString("entertainers_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", data);
        params.put("cur_time", stringYearMonths + "");

        Log.i("getMonthTime", "getMonthTime: " + params);

        if (!progressDialog.isShowing()){
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_RALLMONTH_TIME)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        Log.i("getMonthTime", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        Log.i("getMonthTime", "onResponse: " + response);
                        try {
                            JSONObject jObject = new JSONObject(response);
                            String strData = jObject.getString("data");
                            if (strData.equals("")) {
                                return;
                            }else {
                                MyDqMap.clear();
                                otherDqMap.clear();
                                JSONObject jsonData = jObject.getJSONObject("data");
                                int status = jObject.getInt("status");
                                String message = jObject.getString("info");
                                long currentTime = jsonData.getLong("cur_time");
                                int iCount = MyApplication.myDqArray.length();
                                String myDqData = "";
                                for (int i = 0; i < iCount; i++) {
                                    JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(i);
                                    String dongQing = jsonObject.getString("entertainers_id");
                                    long timestamp = currentTime;
                                    if (jsonData.has(dongQing)) {
                                        String dongQingTime = jsonData.getString(dongQing);
                                        if (dongQingTime.length() > 6)
                                            timestamp = Long.valueOf(dongQingTime);
                                    }

                                    // Unlike getAllMonthTime, every id is listed and stored
                                    // whatever getDaySj would return, so the refresh covers all
                                    // followed ids.
                                    myDqData += dongQing + ",";
                                    MyDqMap.put(dongQing,timestamp);
                                }

                                iCount = MyApplication.fouceDqArray.length();
                                for (int i = 0; i < iCount; i++) {
                                    JSONObject jsonObject = MyApplication.fouceDqArray.getJSONObject(i);
                                    String dongQing = jsonObject.getString("entertainers_id");
                                    long timestamp = currentTime;
                                    if (jsonData.has(dongQing)) {
                                        String dongQingTime = jsonData.getString(dongQing);
                                        if (dongQingTime.length() > 6)
                                            timestamp = Long.valueOf(dongQingTime);
                                    }

                                    myDqData += dongQing + ",";
                                    otherDqMap.put(dongQing,timestamp);
                                }

                                // There is no local fallback here. With no ids, or on error, the
                                // dialog is dismissed and the calendar is left untouched.
                                if (MyDqMap.size() + otherDqMap.size() > 0) {
                                    myDqData = myDqData.substring(0,myDqData.length() -1);
                                    getAllDqtripSymbol(myDqData,stringYearMonths, stringNextMonthDays);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
