/*
 * Shows one performer's trips, or every team member's trips, for a start date, fetched page by
 * page from the server. The mode comes from the "Teamtainers_id" preference: "ALL" uses
 * getAllTripCreatBorder and the grouped adapter, and any other value uses getTripCreatBorder and
 * the single adapter. Each mode keeps its own paging offset and accumulated data. Scrolling to the
 * last row while idle asks for the next 20 rows. Picking a month in the bottom date popup resets
 * both offsets, clears the shown list and refetches from day 1 of that month.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetTripBoderAll_Adapter1;
import com.example.have_scheduler.Adapter.GetTripBoder_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.GetTripBoder_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.squareup.okhttp.Request;
import com.ycuwq.datepicker.date.DatePicker1;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*行程查看界面及操作*/
public class TripCheck_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_trip_name)
    TextView tetTripName;
    @BindView(R.id.tet_time)
    TextView m_tetTime;
    @BindView(R.id.img_search)
    ImageView m_imgSearch;
    @BindView(R.id.recl_check_trip)
    RecyclerView reclCheckTrip;
    /**
     * Rebuilt each time the date picker is opened, so it always holds the most recent popup.
     */
    private PopupWindow popupWindow;

    /**
     * Shared by both modes; it is reused when an adapter is swapped, so scrollToPosition can
     * restore the previous position.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Adapter for single-performer mode; it stays null until the first successful single-mode
     * response, and the scroll listener reads its item count.
     */
    private GetTripBoder_Adapter getTripBoder_adapter;
    /**
     * Adapter for all-members mode; it stays null until the first successful grouped response.
     */
    private GetTripBoderAll_Adapter1 getTripBoder_adapter1;

    /**
     * Last visible adapter position, updated on every scroll; it is used both to detect the end of
     * the list and to restore the scroll position after a new page replaces the adapter.
     */
    private int lastVisibleItem = 0;
    /**
     * Bound to the main looper, so the delayed page loads posted from the scroll listener run on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String leNames;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * After init this holds the team id when one other than "ALL" is stored, and otherwise the
     * user's own performer id; getAllTripCreatBorder sends this field.
     */
    private String mentertainers_id;
    /**
     * Re-read from preferences in Data and in the scroll listener; the date popup's OK button
     * checks its current value to choose a mode.
     */
    private String teamtainers_id;
    /**
     * Ends up holding only the value list of the last calendar entry, because each loop pass
     * overwrites it.
     */
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean.ValueBean> value;
    /**
     * Row offset for single mode; each successful response replaces it with the server's returned
     * firstRow, and choosing a date sets it back to 0.
     */
    private int pagingFirstRow = 0;
    /**
     * Same role as pagingFirstRow, but for all-members mode, so switching modes does not mix the
     * two offsets.
     */
    private int allPagingFirstRow = 0;
    /**
     * Set before a delayed page load and cleared in both callbacks, so a second idle scroll event
     * cannot start an overlapping request.
     */
    private boolean isLoadingMore = false;
    /**
     * Grouped data for all-members mode, built up across pages; it is replaced with an empty array
     * when a new month is chosen.
     */
    private JSONArray jsonObject3 = new JSONArray();
    /**
     * Entries for single mode, built up across pages; the adapter is recreated over this same list
     * after each page.
     */
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars;

    /*
   *选择的年和月*/

    private int currentSelectYear;
    /**
     * Only read when m_iType is 1; set from the date picker on OK.
     */
    private int currentSelectMonth;
    /**
     * 0 means requests start at the selected calendar day of the current month; 1 means they start
     * at day 1 of the month picked in the popup. Any other value would leave the date string
     * empty.
     */
    private int m_iType = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * network callbacks post message 6 here to show the toast on that thread.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 6:

                    // Message 6 is sent by both onError callbacks to report a network failure.
                    mToast(getResources().getString(R.string.net_hint));
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_trip_check_;
    }

    @Override
    public void init() {

        ButterKnife.bind(this);
        // Every id and token used by the requests is read from this private preference file.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        Log.i("mentertainers_id22", "init: " + mentertainers_id);
        teamtainers_id = preferen.getString("Teamtainers_id", "");

        // A concrete team id overrides the user's own id. "ALL" leaves the own id in place,
        // because all-members mode sends it as the requester.
        if(!TextUtils.isEmpty(teamtainers_id)&&!teamtainers_id.equals("ALL")){
            mentertainers_id = teamtainers_id;
        }
        Log.i("mentertainers_id22", "++++: " + mentertainers_id+"    --"+teamtainers_id);
        // The header starts at the application's current year and month; the date popup later
        // replaces it.
        m_tetTime.setText(MyApplication.iCurYear + "年" + MyApplication.iCurMonth + "月");
        leNames = getIntent().getStringExtra("leNames");
        tetTripName.setText(leNames);

        mLayoutManager = new LinearLayoutManager(this);
        auctionCalendars = new ArrayList<>();
        // A change duration of zero stops changed rows from flashing when the adapters are
        // updated.
        reclCheckTrip.getItemAnimator().setChangeDuration(0);//设置动画时间
        reclCheckTrip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle scroll with no load in flight may start the next page, so flinging
                // past the end triggers at most one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore) {
                    // The preference is re-read here so the listener follows the current mode
                    // instead of the value captured in init.
                    teamtainers_id = preferen.getString("Teamtainers_id", "");
                    if (teamtainers_id.equals("ALL")) {
                        // lastVisibleItem + 1 equals the item count only when the final row is
                        // visible; with 20 items, position 19 triggers the load.
                        if (lastVisibleItem + 1 == getTripBoder_adapter1.getItemCount()) {
                            isLoadingMore = true;
                            // The 500 ms delay holds the next page back briefly after scrolling
                            // stops; isLoadingMore is already set, so repeated idle events are
                            // ignored meanwhile.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getAllTripCreatBorder("20");
                                }
                            }, 500);
                        }
                    }else {
                        if (lastVisibleItem + 1 == getTripBoder_adapter.getItemCount()) {
                            isLoadingMore = true;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getTripCreatBorder("20");
                                }
                            }, 500);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracks the last visible position after every scroll, for the end-of-list check
                // and for scroll restoration.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

            }
        });

    }



    @Override
    public void Data() {
        // First load: picks the mode from the stored team id and asks for the first 20 rows at the
        // current offset.
        teamtainers_id = preferen.getString("Teamtainers_id", "");

            if (teamtainers_id.equals("ALL")) {
                getAllTripCreatBorder("20");

            } else {
                getTripCreatBorder("20");
            }
    }

    /*
    *从数据库读取行程信息
    *
    * */
    private void getAllDayAuctionData(String entertainers_id, int listRows, JSONArray jsonObject2) {
        // The range starts at midnight of the day selected in the shared calendar view and spans
        // listRows days.
        Calendar selectedCalendar = MyApplication.mCalendarView.getSelectedCalendar();
        // The value is divided by 1000 below, so it is treated as epoch milliseconds; SQLite's
        // 'unixepoch' modifier expects seconds.
        long stringToDateXx = DateUitls.getStringToDateXx(selectedCalendar.getYear() + "年" + selectedCalendar.getMonth() + "月" + selectedCalendar.getDay() + "日 00时00分00秒");
        String start_time = String.valueOf(stringToDateXx / 1000);
        // End time is start plus listRows whole days; for 20 that adds 20 × 86,400 = 1,728,000
        // seconds.
        String end_time = String.valueOf((stringToDateXx / 1000 + (24 * 60 * 60 * listRows)));
        // Matches the entertainer's rows whose local date range covers the start day, or whose
        // start falls on or after the end day and whose end falls on or before it. The id is bound
        // as a parameter, and the numeric bounds are concatenated into the SQL.
        Cursor mCursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM XingCheng WHERE entertainers_id=? " +
                "AND  " +
                "((date(start_time,'unixepoch','localtime')<=date(" + (stringToDateXx / 1000) + ",'unixepoch','localtime') and date(end_time,'unixepoch','localtime')>=date(" + start_time + ",'unixepoch','localtime')) " +
                "or  " +
                "(date(start_time,'unixepoch','localtime')>=date(" + (stringToDateXx / 1000 + (24 * 60 * 60 * listRows)) + ",'unixepoch','localtime') and date(end_time,'unixepoch','localtime')<=date(" + end_time + ",'unixepoch','localtime')))",
                new String[]{String.valueOf(entertainers_id)});
        // With no matching rows the array passed in is left untouched.
        if (mCursor.getCount() <= 0) {
            mCursor.close();
            return;
        }
        while (mCursor.moveToNext()) {
            String value = mCursor.getString(0);
            // Each stored value is a JSON object appended to the caller's array; a row that fails
            // to parse is logged and skipped, and the others are still added.
            try {
                jsonObject2.put(new JSONObject(value));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mCursor.close();
    }

    /*
    *将从数据库读取的信息加载到界面
    *
    * */
    private void readDayAcution(JSONArray jsonArray) {
        JSONObject jsonObj = new JSONObject();
        JSONArray jArray2 = new JSONArray();

        try {
            String str = "";
            JSONArray jsonArray2 = null;
            // Groups only consecutive objects with the same entertainers_id: ids A, A, B, A give
            // three groups, A, B, A. The input must be sorted by id for one group per id.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tempObj = jsonArray.getJSONObject(i);
                String keyName = tempObj.getString("entertainers_id");
                // Starting str at "" means the first object always opens a new group, unless its
                // id is itself empty.
                if (!str.equals(keyName)) {  //按照entertainers_id分组
                    JSONObject obj10 = new JSONObject();
                    jArray2.put(obj10);
                    // The id is moved into the group's "key", and it is removed only from the
                    // object that opens the group; later members keep their own copy.
                    tempObj.remove("entertainers_id");
                    obj10.put("key", keyName);
                    jsonArray2 = new JSONArray();
                    jsonArray2.put(tempObj);
                    obj10.put("value", jsonArray2);
                    str = keyName;
                } else if (str.equals(keyName)) {   //相同entertainers_id
                    jsonArray2.put(tempObj);
                }
            }
            // The grouped key/value array is handed to Gson for conversion into the bean model the
            // single adapter takes.
            Gson gson = new Gson();
            GetTripBoder_JavaBean.DataBean dataBean = gson.fromJson(jArray2.toString(), GetTripBoder_JavaBean.DataBean.class);
            List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars = dataBean.getAuctionCalendars();

            // A fresh layout manager and adapter replace whatever the list showed; this path does
            // not append the way the network paths do.
            reclCheckTrip.setLayoutManager(new LinearLayoutManager(this));
            getTripBoder_adapter = new GetTripBoder_Adapter(this, auctionCalendars);
            reclCheckTrip.setAdapter(getTripBoder_adapter);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * 判断是否存在行程
     */

    private boolean IsExistAllDayAuction(String entertainers_id, String start_time, String end_time) {
        boolean result = false;
        // Uses the same date-overlap rules as getAllDayAuctionData, but counts the matches instead
        // of reading values.
        Cursor mCursor = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM XingCheng WHERE entertainers_id=? " +
                "AND " +
                "((date(start_time,'unixepoch','localtime')<=date(" + start_time + ",'unixepoch','localtime') and date(end_time,'unixepoch','localtime')>=date(" + start_time + ",'unixepoch','localtime')) " +
                "or " +
                " (date(start_time,'unixepoch','localtime')>=date(" + end_time + ",'unixepoch','localtime') and date(end_time,'unixepoch','localtime')<=date(" + end_time + ",'unixepoch','localtime')))",
                new String[]{String.valueOf(entertainers_id)});

        // An empty cursor means no match and returns false at once.
        if (mCursor.getCount() <= 0)
            return false;
        if (mCursor.moveToNext()) {
            int count = mCursor.getInt(0);
            // count(*) always yields one row, so the result is true exactly when at least one trip
            // overlaps the range.
            result = (count != 0);
        } else {
            result = true;
        }
        mCursor.close();
        return result;
    }

    /*
    *单独模式获取行程安排
    * */
    private void getTripCreatBorder(String listRows) {

        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        String str_id;

        // A non-empty team id wins, and otherwise the user's own id is sent; the id is re-read
        // from preferences on each call rather than taken from the fields.
        if (!TextUtils.isEmpty(teamtainers_id))
            str_id = teamtainers_id;
        else
            str_id = mentertainers_id;

        String dataStr = "";
        // In mode 0 the start is the calendar's selected day in the current month; in mode 1 it is
        // day 1 of the picked month, e.g. month 3 gives "…年3月1日 00时00分00秒".
        if (m_iType == 0) {
            dataStr = "" + MyApplication.iCurYear + "年" + "" + MyApplication.iCurMonth + "月" + MyApplication.mCalendarView.getSelectedCalendar().getDay() + "日 00时00分00秒";
        } else if (m_iType == 1) {
            dataStr = "" + currentSelectYear + "年" + currentSelectMonth + "月" + "1日 00时00分00秒";
        }

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        // Converted to epoch seconds and sent as now_day, the day paging starts from.
        long todayStart = DateUitls.getStringToDateXx(dataStr) / 1000;
        HashMap<String, String> creatBorderPramas = new HashMap<String, String>();  // 封装请求的参数
        creatBorderPramas.put("entertainers_id", str_id);
        // firstRow is the offset the previous response returned, so each call asks for the next
        // page.
        creatBorderPramas.put("firstRow", pagingFirstRow + "");
        creatBorderPramas.put("listRows", listRows);
        creatBorderPramas.put("action_user_id", muser_id);
        creatBorderPramas.put("user_token", muser_token);
        creatBorderPramas.put("now_day", todayStart + "");
        // 日志中不输出用户令牌
        HashMap<String, String> logParams = new HashMap<String, String>(creatBorderPramas);
        logParams.remove("user_token");
        Log.i("CreatBorderPramas", "getT----" + logParams);
        Log.i("EnvPath", "getT----" + Environment.getExternalStorageDirectory().getPath());
        showDialog(false);
        // The callbacks update fields and views directly; the error path still goes through
        // handler1 to show its toast.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_ALLTRIP_BODER).params(creatBorderPramas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The loading dialog is closed and the loading flag cleared on failure too, so a
                // later scroll can retry.
                hideDialog();
                isLoadingMore = false;
                Log.i("CreatBordeOnErrorr", "onError: ");
                Message message = handler1.obtainMessage(6);
                handler1.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                // Cleared before parsing, so a malformed response cannot leave paging blocked.
                isLoadingMore = false;
                Log.i("CreatBorderresponse", "onRespo--- " + response);
                JSONObject trip = null;
                try {
                    trip = new JSONObject(response);

                    int status = trip.getInt("status");
                    String info = trip.getString("info");
                    Log.i("CreatBorderStatus", "status: " + status + "---" + mUTFTtoText(info));
                    // Status 1 is success; status 4 forces a new login; any other status is only
                    // logged.
                    if (status == 1) {


                        try {
                            JSONObject data = trip.getJSONObject("data");
                            // The server's firstRow becomes the offset for the next request.
                            pagingFirstRow = Integer.parseInt(data.getString("firstRow"));
                            // With no auctionCalendars key the method returns here, leaving the
                            // list and adapter as they were.
                            if (!data.has("auctionCalendars"))
                                return;
                            JSONArray values = data.getJSONArray("auctionCalendars");
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        // A JSONException in the block above is only logged, and the full response
                        // is still parsed by Gson here.
                        Gson gson = new Gson();
                        GetTripBoder_JavaBean getTripBoder_javaBean = gson.fromJson(response, GetTripBoder_JavaBean.class);
                        GetTripBoder_JavaBean.DataBean data1 = getTripBoder_javaBean.getData();
                        // Appends rather than replaces, so the list holds every page loaded since
                        // the last month change.
                        auctionCalendars.addAll(data1.getAuctionCalendars());

                        if (auctionCalendars != null) {
                            for (int i = 0; i < auctionCalendars.size(); i++) {
                                value = auctionCalendars.get(i).getValue();
                            }
                        }
                        // The adapter is rebuilt over the whole accumulated list and the view
                        // scrolls back to lastVisibleItem, so the user stays near the point where
                        // the page was requested.
                        reclCheckTrip.setLayoutManager(mLayoutManager);
                        getTripBoder_adapter = new GetTripBoder_Adapter(TripCheck_Activity.this, auctionCalendars);
                        reclCheckTrip.setAdapter(getTripBoder_adapter);
                        mLayoutManager.scrollToPosition(lastVisibleItem);

                    } else if (status == 4) {
                        // The session has been taken over on another device: the stored user id is
                        // cleared, the login screen is started and this activity finishes.
                        Toast.makeText(TripCheck_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        edit.putString("Muser_id", "");
                        edit.commit();
                        Intent intent = new Intent(TripCheck_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * 获取所有成员行程安排
     */
    private void getAllTripCreatBorder(String listRow) {
        // Builds the start date the same way as single mode; the two copies must stay in step.
        String dataStr = "";
        if (m_iType == 0) {
            dataStr = "" + MyApplication.iCurYear + "年" + "" + MyApplication.iCurMonth + "月" + MyApplication.mCalendarView.getSelectedCalendar().getDay() + "日 00时00分00秒";
        } else if (m_iType == 1) {
            dataStr = "" + currentSelectYear + "年" + "" + currentSelectMonth + "月" + "1日 00时00分00秒";
        }
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        long todayStart = DateUitls.getStringToDateXx(dataStr) / 1000;
        HashMap<String, String> creatBorderPramas = new HashMap<String, String>();  // 封装请求的参数
        // Sends the mentertainers_id field set in init, not a fresh preference read; in "ALL" mode
        // that is the user's own id.
        creatBorderPramas.put("entertainers_id", mentertainers_id);
        // This mode's own offset, updated only by its own responses.
        creatBorderPramas.put("firstRow", allPagingFirstRow + "");
        creatBorderPramas.put("listRows", listRow);
        creatBorderPramas.put("action_user_id", muser_id);
        creatBorderPramas.put("user_token", muser_token);
        creatBorderPramas.put("now_day", todayStart + "");
        // 日志中不输出用户令牌
        HashMap<String, String> logParams = new HashMap<String, String>(creatBorderPramas);
        logParams.remove("user_token");
        Log.i("CreatBorderPramas", "getT----" + logParams);
        Log.i("EnvPath", "getT----" + Environment.getExternalStorageDirectory().getPath());
        showDialog(false);
        // A different endpoint from single mode; its auctionCalendars is a JSON object keyed by
        // group name, not an array.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_BODER_ALL1).params(creatBorderPramas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                hideDialog();
                isLoadingMore = false;
                Message message = handler1.obtainMessage(6);
                handler1.sendMessage(message);
                Log.i("CreatBordeOnErrorr", "onError: ");
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                isLoadingMore = false;
                Log.i("CreatBorderresponse", "onRespo--- " + response);
                JSONObject trip = null;
                try {
                    trip = new JSONObject(response);
                    int status = trip.getInt("status");
                    String info = trip.getString("info");
                    Log.i("CreatBorderStatus", "status: " + status + "---" + mUTFTtoText(info));

                    // getJSONObject throws when data is missing, and the outer catch then skips
                    // every update.
                    JSONObject data = trip.getJSONObject("data");
                    //所有人为空
                    if (data == null) return;

                    if (status == 1) {
                        // Stores the next offset before checking for data, so an empty page still
                        // advances paging.
                        allPagingFirstRow = Integer.parseInt(data.getString("firstRow"));
                        if (!data.has("auctionCalendars"))
                            return;
                        // Each key maps to an array of trips; each key becomes one outer entry
                        // {key, value}, whose value is a list of {key: name, value: [trips]}
                        // sub-groups.
                        JSONObject values = data.getJSONObject("auctionCalendars");
                        Iterator<String> keys = values.keys();
                        while (keys.hasNext()) {
                            String keyName = keys.next().toString();
                            String keyValue = values.getString(keyName);
                            JSONArray jayacall = new JSONArray(keyValue);
                            JSONArray valueArray = new JSONArray();
                            JSONObject tmp = new JSONObject();
                            tmp.put("key", keyName);
                            tmp.put("value", valueArray);
                            // The outer entry is appended before its trips are filled in; a key
                            // seen again on a later page gets a second entry rather than being
                            // merged.
                            jsonObject3.put(tmp);
                            // An exception here stops only the current key; its entry, with the
                            // trips added so far, stays in jsonObject3, and the loop goes on to
                            // the next key.
                            try {
                                JSONObject itemValue;
                                for (int k = 0; k < jayacall.length(); k++) {
                                    itemValue = jayacall.getJSONObject(k);
                                    String entertainersId = itemValue.getString("entertainers_id");
                                    // The sub-group key is the string GetDqName returns for the
                                    // trip's entertainers_id, so trips with equal results share
                                    // one sub-group.
                                    String valueString = MyApplication.GetDqName(entertainersId);
                                    JSONArray arrayItem = null;
                                    JSONObject jsonItem = null;
                                    // A linear search over this key's sub-groups; the cost grows
                                    // with the number of distinct names.
                                    for (int l = 0; l < valueArray.length(); l++) {
                                        jsonItem = valueArray.getJSONObject(l);
                                        String tmpKey = jsonItem.getString("key");
                                        if (tmpKey.equals(valueString)) {
                                            arrayItem = jsonItem.getJSONArray("value");
                                            break;
                                        }
                                    }
                                    // If no sub-group matched, a new one is created and appended,
                                    // and the trip goes into it.
                                    if (arrayItem == null) {
                                        JSONObject tmp1 = new JSONObject();
                                        arrayItem = new JSONArray();
                                        tmp1.put("key", valueString);
                                        tmp1.put("value", arrayItem);
                                        valueArray.put(tmp1);
                                    }
                                    // The whole trip object, entertainers_id included, is added to
                                    // the matched or new sub-group.
                                    arrayItem.put(jayacall.getJSONObject(k));
                                }
                            } catch (JSONException e) {
                                // 解析出错时跳过该分组剩余的条目
                            }
                        }
                        // The grouped adapter is rebuilt over all pages loaded so far, and
                        // scrolling returns to the last visible position.
                        reclCheckTrip.setLayoutManager(mLayoutManager);
                        getTripBoder_adapter1 = new GetTripBoderAll_Adapter1(TripCheck_Activity.this, jsonObject3);
                        reclCheckTrip.setAdapter(getTripBoder_adapter1);
                        mLayoutManager.scrollToPosition(lastVisibleItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        });
    }

    /*
*绑定ButterKnife*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views right after the base class's creation work.
        ButterKnife.bind(this);
    }


    /**
     * One handler for the three clickable header views.
     */
    @OnClick({R.id.img_back, R.id.img_search, R.id.tet_time})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();//返回

                break;
            // Opens the trip search screen; this screen stays on the back stack.
            case R.id.img_search://跳转查找界面
                Intent intent = new Intent(TripCheck_Activity.this, TripCheckFind_Activity.class);
                startActivity(intent);

                break;
            // Opens the month picker popup.
            case R.id.tet_time://选择时间
                dataPickerDialog();

                break;
            default:
                break;
        }
    }

    /*日期选择器*/
    private void dataPickerDialog() {
        // A new popup is built on every open, so the picker starts from its default state each
        // time.
        showDatePop();
        // Anchored to the list but placed at the bottom of the window.
        popupWindow.showAtLocation(reclCheckTrip, Gravity.BOTTOM, 0, 0);
        // Dims the window behind the popup; the dismiss listener set in showDatePop undoes this.
        makeWindowDark();
    }

    private void showDatePop() {

        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout1 = inflater1.inflate(R.layout.pop_date_select, null);

        final TextView btn_ok = (TextView) layout1.findViewById(R.id.btn_ok);
        final TextView btn_cancel = (TextView) layout1.findViewById(R.id.btn_cancel);
        final DatePicker1 datePicker = (DatePicker1) layout1.findViewById(R.id.datePicker);
        // The last argument makes the popup focusable, so it receives key and touch events ahead
        // of the activity.
        popupWindow = new PopupWindow(layout1,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A transparent background together with outside touches lets a tap outside the popup
        // dismiss it, and every dismissal runs makeWindowLight.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From now on both fetch methods start from day 1 of the picked month instead of
                // the calendar's selected day.
                m_iType = 1;
                // Both offsets are reset so the next request in either mode starts at the first
                // row.
                allPagingFirstRow = 0;
                pagingFirstRow = 0;
                currentSelectYear = datePicker.getYear();
                currentSelectMonth = datePicker.getMonth();
                final String current_time = currentSelectYear + "年" + currentSelectMonth + "月";
                m_tetTime.setText(current_time);
                // Uses the teamtainers_id field as it was last read, by init, Data or the scroll
                // listener.
                if (teamtainers_id.equals("ALL")) {
                    // Replaces the accumulated grouped data, and the existing adapter is emptied,
                    // so old months are not shown while the new page loads.
                    jsonObject3 = new JSONArray();
                    if (getTripBoder_adapter1 != null) {
                        JSONArray tmpAry = new JSONArray();
                        getTripBoder_adapter1.UpdateData(tmpAry);
                    }
                    getAllTripCreatBorder("20");
                } else {
                    if (getTripBoder_adapter != null) {
                        // Clears, in place, the same list the single adapter holds, then refreshes
                        // the adapter before refetching.
                        auctionCalendars.clear();
                        getTripBoder_adapter.UpdateData(auctionCalendars);
                    }
                    getTripCreatBorder("20");
                }

                // Closing the popup also restores the window brightness through the dismiss
                // listener.
                popupWindow.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing for analytics; onPause ends it under the same page name, and the two
        // names must match.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "行程查看");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "行程查看");
    }
}
