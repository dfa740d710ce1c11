/*
 * Searches a performer's trips by title and shows the results as a list that grows as the user
 * scrolls. A submitted query resets paging. It then calls one of two server endpoints, chosen by
 * whether the stored Teamtainers_id preference is "ALL". The regular path appends Gson-parsed
 * calendar beans to auctionCalendars, while the "ALL" path regroups the JSON response into the
 * jsonObject3 field, and each path keeps its own row offset and adapter. The submit handler, the
 * scroll listener and Data() all go through the same two fetch methods, and isLoadingMore, cleared
 * in every network callback, keeps a second page load from being scheduled while one is pending.
 * Network failures reach handler1 to show a hint, status 4 sends the user back to login, and
 * private helpers query the local XingCheng table around the selected calendar day or regroup such
 * rows by entertainers_id.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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

public class TripCheckFind_Activity extends BaseActivity {
    /**
     * Shared "Preferen" store; Teamtainers_id is re-read before each fetch decision, so a change
     * made elsewhere takes effect on the next search or page load.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Starts as the stored Mentertainers_id, but init replaces it with Teamtainers_id when that is
     * non-empty and not "ALL"; findAllTripCreatBorder sends this value.
     */
    private String mentertainers_id;
    private String teamtainers_id;
    /**
     * Adapter position of the last visible row, kept current by onScrolled; reaching the final
     * position when scrolling stops triggers the next page, and the value also sets the scroll
     * position when an adapter is first attached.
     */
    private int lastVisibleItem = 0;
    private GetTripBoder_Adapter getTripBoder_adapter;
    private GetTripBoderAll_Adapter1 getTripBoder_adapter1;
    private LinearLayoutManager mLayoutManager;
    /**
     * Accumulates every page of the regular search; it is cleared only on a newly submitted query
     * and is passed whole to the adapter on each response.
     */
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars;
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean.ValueBean> value;
    private String leNames;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Row offsets sent as firstRow, one per endpoint; both are reset to 0 on submit, and each is
     * overwritten by the firstRow value the server returns.
     */
    private int pagingFirstRow = 0;
    private int pagingAllFirstRow = 0;
    /**
     * Set when a delayed page load is scheduled and cleared at the start of that request's
     * onResponse or onError.
     */
    private boolean isLoadingMore = false;
    ImageView imgBack;
    TextView tetTripName;
    RecyclerView reclCheckTrip;
    ImageView m_imgSearch;     // 查找按钮
    SearchView autoFindName;
    /**
     * Grouped result of the "ALL" endpoint: an array of {key, value} objects that grows with each
     * page and is replaced by a new array on each submitted query.
     */
    private JSONArray jsonObject3 = new JSONArray();
    private PopupWindow popupWindow;

    private int m_iType = 0; //0按所选日期查找，1按所选月份的1日查找
    /**
     * Sent as the title parameter with every request; it stays empty until a non-empty query is
     * submitted, and Data() does nothing while it is empty.
     */
    private String m_strFindTitle = "";
    private int currentSelectYear;
    private int currentSelectMonth;

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        Log.i("mentertainers_id22", "init: " + mentertainers_id);
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        // A concrete team id overrides the personal id, while "ALL" or an empty value leaves the
        // personal id in place.
        if (!TextUtils.isEmpty(teamtainers_id)&&!teamtainers_id.equals("ALL")) {
            mentertainers_id=teamtainers_id;
        }
        Log.i("mentertainers_id22", "++++: " + mentertainers_id+"    --"+teamtainers_id);

        //防自动弹出键盘
        autoFindName.onActionViewExpanded();
        // Expanding the view and then clearing its focus shows the text field open without giving
        // it focus, which is how the keyboard is kept closed.
        autoFindName.setIconifiedByDefault(false);
        autoFindName.clearFocus();

        //设置搜索框背景色透明
        int id1 = getResources().getIdentifier("android:id/search_plate", null, null);
        // The platform's internal search_plate view is looked up by resource name; the null check
        // skips the styling if this SearchView has no view with that id.
        View searchPlate = (View) autoFindName.findViewById(id1);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);          //获取搜索框直接子布局，设置背景透明
        }

        //限制搜索内容长度
        int id2= getResources().getIdentifier("android:id/search_src_text", null, null);
        // Unlike the plate lookup, this one is not null-checked, so the SearchView must contain
        // search_src_text; the 20-character filter caps the title sent to the server.
        TextView searchSrcTextView = (TextView) autoFindName.findViewById(id2);
        searchSrcTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // An empty submit is ignored, so the previous results stay on screen.
            if (!query.equals("")){
                // 搜索框输入值不为空
                pagingFirstRow=0;
                // Clearing the list and notifying the adapter empties the regular view at once;
                // the "ALL" view is reset by giving jsonObject3 a new array, which the next
                // response passes to its adapter.
                auctionCalendars.clear();
                if (getTripBoder_adapter != null) {
                    getTripBoder_adapter.notifyDataSetChanged();
                }
                pagingAllFirstRow=0;
                jsonObject3 = new JSONArray();
                m_strFindTitle = query;
                // Re-read here so the endpoint matches the current team choice rather than the one
                // seen in init.
                teamtainers_id= preferen.getString("Teamtainers_id", "");
                if(teamtainers_id.equals("ALL")){
                    findAllTripCreatBorder("20");
                } else {
                    findTripCreatBorder("20");
                }
            }
            // Returning false leaves the SearchView's own submit handling in place.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (newText.equals("")){
                // 搜索框内容为空
            }
            return false;
        }
    });

        // The heading text comes from the launching intent's leNames extra.
        leNames = getIntent().getStringExtra("leNames");
        tetTripName.setText(leNames);

        mLayoutManager = new LinearLayoutManager(this);
        auctionCalendars = new ArrayList<>();
        // A change duration of 0 makes rows updated through the adapter redraw without a change
        // animation.
        reclCheckTrip.getItemAnimator().setChangeDuration(0);
        // 滚动到底部时加载下一页
        reclCheckTrip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts, so a fling is checked once when it stops, and
                // isLoadingMore blocks a second load while one is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore) {
                    // 加载更多
                    teamtainers_id= preferen.getString("Teamtainers_id", "");
                    if(teamtainers_id.equals("ALL")){
                        // Example: with 20 rows the last index is 19, and 19 + 1 == 20 schedules
                        // the next page. The 500 ms delay runs the fetch on the main looper
                        // through mHandler.
                        if (lastVisibleItem + 1 == getTripBoder_adapter1.getItemCount()) {
                            isLoadingMore = true;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    findAllTripCreatBorder("20");
                                }
                            }, 500);
                        }
                    }else
                    {
                        if (lastVisibleItem + 1 == getTripBoder_adapter.getItemCount()) {
                            isLoadingMore = true;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    findTripCreatBorder("20");
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll callback, so the idle check compares against the
                // position where scrolling came to rest.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void Data() {
        // Nothing is fetched until a title exists, so the list stays empty until a query is
        // submitted.
        if (m_strFindTitle.equals("")){
            return;
        }
        teamtainers_id= preferen.getString("Teamtainers_id", "");
        if(teamtainers_id.equals("ALL")){
            findAllTripCreatBorder("20");
        } else {
            findTripCreatBorder("20");
        }
    }

    /**
     * 读取所选日期起的竞标信息
     * @param entertainers_id 厂牌ID
     * @param list_day 查找的天数
     * @param return_jo 结果数组
     */
    private void getAllDayAuctionData(String entertainers_id, int list_day, JSONArray return_jo) {
        // The window starts on the day selected in the shared calendar view held by MyApplication.
        Calendar calendar2 = MyApplication.mCalendarView.getSelectedCalendar();
        // DateUitls turns the date text into a time that is divided by 1000; SQLite's unixepoch
        // modifier below reads the result as seconds.
        @SuppressLint("WrongConstant") long mSel_time =DateUitls.getStringToDateXx(calendar2.getYear() + "年" + (calendar2.getMonth()) + "月" +
                calendar2.getDay() + "日 00时00分00秒") / 1000;
        // The window ends list_day whole days later; for example, list_day 7 adds 7 × 86400 =
        // 604800 seconds.
        long end_mSel_time = mSel_time + (list_day * 24 * 3600);
        // A row matches if its local start date is on or before the selected day and its end date
        // is on or after it, or if it starts on or after the end day and ends on or before it. The
        // two times are concatenated into the SQL, and only entertainers_id is bound.
        Cursor c = MyApplication.richeng_rdb.rawQuery("SELECT value FROM XingCheng WHERE " +
                "entertainers_id=? AND  ((date(start_time,'unixepoch','localtime')<=date(" + mSel_time + ",'unixepoch','localtime') " +
                "and date(end_time,'unixepoch','localtime')>=date(" + mSel_time + ",'unixepoch','localtime')) or" +
                "  (date(start_time,'unixepoch','localtime')>=date(" + end_mSel_time + ",'unixepoch','localtime') " +
                "and date(end_time,'unixepoch','localtime')<=date(" + end_mSel_time + ",'unixepoch','localtime')))",
                new String[]{entertainers_id});
        // When no rows match, return_jo is left untouched.
        if (c.getCount() <= 0) {
            c.close();
            return;
        }
        while (c.moveToNext()) {
            String value = c.getString(0);
            // Each value column must hold a JSON object; a row that fails to parse is logged and
            // skipped, and the remaining rows are still added.
            try {
                return_jo.put(new JSONObject(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        c.close();
    }

    /**
     * Groups entries into {key, value} objects by entertainers_id and binds the result to a new
     * regular adapter on a fresh LinearLayoutManager.
     */
    private void readDayAcution(JSONArray jo) {


        JSONObject jo3 = new JSONObject();
         // This local array shadows the jsonObject3 field, so the "ALL" results are not touched.
         JSONArray jsonObject3 =new JSONArray();
         JSONArray jsonObject5 =null;
         JSONObject jsonObject4=null;
         String key_jo2="";
        try {

            int jo_char = jo.length();
            for (int i = 0; i < jo_char; i++) {
                JSONObject jo2 = jo.getJSONObject(i);
                String value = jo2.getString("entertainers_id");
                // Grouping follows runs, not lookups: ids A, A, B give two groups, but A, B, A
                // give three. The id is removed only from the first entry of each group; later
                // entries keep it.
                if (!key_jo2.equals(value)) {
                    jsonObject4 = new JSONObject();
                    jsonObject3.put(jsonObject4);
                    jo2.remove("entertainers_id");
                    jsonObject4.put("key", value);
                    jsonObject5 = new JSONArray();
                    jsonObject5.put(jo2);
                    jsonObject4.put("value", jsonObject5);
                    key_jo2 = value;
                } else {
                    jsonObject5.put(jo2);
                }
            }
            Gson gson=new Gson();
            // The grouped array's text is handed to Gson as a DataBean, and that bean's calendar
            // list feeds the new adapter.
            GetTripBoder_JavaBean.DataBean boderJavaBean = gson.fromJson(jsonObject3.toString(), GetTripBoder_JavaBean.DataBean.class);
            List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars = boderJavaBean.getAuctionCalendars();
            //将数据绑定到adapter中
            reclCheckTrip.setLayoutManager(new LinearLayoutManager(this));
            getTripBoder_adapter = new GetTripBoder_Adapter(this, auctionCalendars);
            reclCheckTrip.setAdapter(getTripBoder_adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //判断当天竞标是否存在
    private boolean IsExistAllDayAuction(String entertainers_id,String mSel_time,String end_mSel_time) {
        // Uses the same date condition as getAllDayAuctionData but counts rows; the result is true
        // only for a non-zero count, and an empty cursor gives false.
        boolean exist_flag = false;
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT count(*) FROM XingCheng WHERE entertainers_id=? " +
                "AND ((date(start_time,'unixepoch','localtime')<=date(").append(mSel_time).append(",'unixepoch','localtime') " +
                "and date(end_time,'unixepoch','localtime')>=date(").append(mSel_time).append(",'unixepoch','localtime')) or" +
                "  (date(start_time,'unixepoch','localtime')>=date(").append(end_mSel_time).append(",'unixepoch','localtime') " +
                "and date(end_time,'unixepoch','localtime')<=date(").append(end_mSel_time).append(",'unixepoch','localtime')))");
        // The two time values are appended to the SQL as text, and only entertainers_id is bound.
        Cursor c = MyApplication.richeng_rdb.rawQuery(String.valueOf(sb), new String[]{entertainers_id});
        if (c.getCount()<=0){
            c.close();
            return false;
        }
        else {
            if (c.moveToNext()){
                if (c.getInt(0)==0){
                    exist_flag=false;
                }else {
                    exist_flag=true;
                }
            } else {
                // If the cursor reports rows but cannot move to the first one, the method reports
                // true.
                exist_flag=true;
            }
        }
        c.close();
        c=null;
        return exist_flag;
    }

    /**
     * 获取当月竞标文件夹
     */
    private void findTripCreatBorder(String fRow) {
        // The team id is sent whenever it is non-empty; otherwise the personal id is sent.
        String id1 = preferen.getString("Mentertainers_id", "");//全球ID
        String id2 = preferen.getString("Teamtainers_id", "");//厂牌id
        String entertainers_id = "";
        if (!TextUtils.isEmpty(id2)) {
            entertainers_id = id2;
        } else {
            entertainers_id = id1;
        }

        long nowtime = 0;
        String endtime="";
        // With m_iType 0, the text "Y年M月D日 00时00分00秒" is built from MyApplication's current year
        // and month plus the selected day. With 1, day 1 of currentSelectYear/currentSelectMonth
        // is used. Any other value leaves endtime empty.
        if(m_iType == 0) {
            endtime= MyApplication.iCurYear + "年" +  MyApplication.iCurMonth   + "月" +
                    MyApplication.mCalendarView.getSelectedCalendar().getDay() + "日 00时00分00秒";
        }else if (m_iType == 1){
            endtime=currentSelectYear + "年" + currentSelectMonth + "月1日 00时00分00秒";
        }

        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // The same text-to-time conversion, divided by 1000, is sent as now_day.
        nowtime = DateUitls.getStringToDateXx(endtime) / 1000;

        HashMap<String, String> CreatBorderPramas = new HashMap<String, String>();
        CreatBorderPramas.put("entertainers_id", entertainers_id);
        // pagingFirstRow is this page's offset; listRows is the page size passed in, which is "20"
        // from every caller.
        CreatBorderPramas.put("firstRow", "" + pagingFirstRow);
        CreatBorderPramas.put("listRows", fRow );//  20
        CreatBorderPramas.put("title",m_strFindTitle);
        CreatBorderPramas.put("action_user_id", action_user_id);
        CreatBorderPramas.put("user_token", user_token);
        CreatBorderPramas.put("now_day", "" + nowtime);
        Log.i("CreatBorderPramas", "getT----" + CreatBorderPramas.keySet());
        Log.i("EnvPath", "getT----" + Environment.getExternalStorageDirectory().getPath());
        // Paired with hideDialog at the start of both callbacks, so the dialog closes whether the
        // request succeeds or fails.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIND_ALLTRIP_BODER)
                .params(CreatBorderPramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        // Clearing the flag lets the next idle scroll try again; message code 6
                        // makes handler1 show the network hint.
                        isLoadingMore = false;
                        Log.i("CreatBordeOnErrorr", "onError: ");
                        Message msg = handler1.obtainMessage();
                        msg.what = 6;
                        handler1.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        isLoadingMore = false;
                        Log.i("CreatBorderresponse", "onRespo--- " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("CreatBorderStatus", "status: " + status + "---" + mUTFTtoText(info));

                            if (status == 1) {// 请求成功
                                try {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The server's firstRow replaces the local offset and is sent
                                    // with the next page request.
                                    pagingFirstRow=Integer.parseInt(data.getString("firstRow"));
                                    // A response without auctionCalendars ends handling here,
                                    // leaving the list and adapter unchanged.
                                    if (!data.has("auctionCalendars")) {
                                        return;
                                    }
                                    JSONArray getauctionCalendars = data.getJSONArray("auctionCalendars");
                                    SimpleDateFormat mformat=new SimpleDateFormat("yyyy-MM-dd");
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }

                                // Also reached when the block above throws a JSONException, since
                                // that exception is only logged; Gson then parses the whole
                                // response again into beans.
                                com.google.gson.Gson gson=new Gson();
                                GetTripBoder_JavaBean.DataBean boderJavaBean1 = gson.fromJson(response, GetTripBoder_JavaBean.class).getData();

                                // Appending rather than replacing makes pages accumulate; only a
                                // submit clears the list.
                                auctionCalendars.addAll(boderJavaBean1.getAuctionCalendars());
                                if (auctionCalendars != null) {
                                    // After the loop, value holds the value list of the last
                                    // calendar in the accumulated list.
                                    for (int i=0;i<auctionCalendars.size();i++){
                                        value = auctionCalendars.get(i).getValue();
                                    }
                                }
                                // The first response attaches the saved layout manager, creates
                                // the adapter and scrolls to lastVisibleItem; later pages pass the
                                // whole accumulated list to UpdateData.
                                if (getTripBoder_adapter==null){
                                    reclCheckTrip.setLayoutManager(mLayoutManager);
                                    getTripBoder_adapter=new GetTripBoder_Adapter(TripCheckFind_Activity.this,auctionCalendars);
                                    reclCheckTrip.setAdapter(getTripBoder_adapter);
                                    mLayoutManager.scrollToPosition(lastVisibleItem);
                                }else {
                                    getTripBoder_adapter.UpdateData(auctionCalendars);
                                }

                            } else if (status == 4) {
                                // Status 4 shows the toast, clears Muser_id and commits it
                                // synchronously before opening Scheduler_Activity and finishing
                                // this screen; other statuses are only logged.
                                Toast.makeText(TripCheckFind_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(TripCheckFind_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Built without a looper argument, so it uses the looper of the thread that creates the
     * activity; code 6 is the only message it handles, and it shows the net_hint string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 6) {
                TripCheckFind_Activity.this.mToast(TripCheckFind_Activity.this.getResources().getString(R.string.net_hint));
            }
        }
    };

    /**
     * 获取全部竞标文件夹
     */
    private void findAllTripCreatBorder(String fRow) {
        String endtime="";
        // The date choice is the same as in findTripCreatBorder, so both endpoints receive the
        // same now_day for the same state.
        if(m_iType == 0) {
            endtime= MyApplication.iCurYear + "年" +  MyApplication.iCurMonth   + "月" +
                    MyApplication.mCalendarView.getSelectedCalendar().getDay() + "日 00时00分00秒";
        }else if (m_iType == 1){
            endtime=currentSelectYear + "年" + currentSelectMonth + "月1日 00时00分00秒";
        }

        long nowtime = 0;
        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        nowtime = DateUitls.getStringToDateXx(endtime) / 1000;

        HashMap<String, String> CreatBorderPramas = new HashMap<String, String>();
        // Sends mentertainers_id as resolved in init, with the separate pagingAllFirstRow offset,
        // to the FIND_TRIP_BODER_ALL1 endpoint.
        CreatBorderPramas.put("entertainers_id", mentertainers_id);
        CreatBorderPramas.put("firstRow", "" + pagingAllFirstRow);
        CreatBorderPramas.put("listRows", fRow );//  20
        CreatBorderPramas.put("title",m_strFindTitle);
        CreatBorderPramas.put("action_user_id", action_user_id);
        CreatBorderPramas.put("user_token", user_token);
        CreatBorderPramas.put("now_day", "" + nowtime);
        Log.i("CreatBorderPramas", "getT----" + CreatBorderPramas.keySet());
        Log.i("EnvPath", "getT----" + Environment.getExternalStorageDirectory().getPath());
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIND_TRIP_BODER_ALL1)
                .params(CreatBorderPramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        isLoadingMore = false;
                        Message msg = handler1.obtainMessage();
                        msg.what = 6;
                        handler1.sendMessage(msg);
                        Log.i("CreatBordeOnErrorr", "onError: ");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        isLoadingMore = false;
                        Log.i("CreatBorderresponse", "onRespo--- " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("CreatBorderStatus", "status: " + status + "---" + mUTFTtoText(info));
                            // data is read before the status check, so a response without it
                            // throws and is handled by the JSONException catch below.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            if (status == 1) {// 请求成功
                                // The returned firstRow becomes the offset for the next "ALL"
                                // page.
                                pagingAllFirstRow=Integer.parseInt(data.getString("firstRow"));
                                if (!data.has("auctionCalendars")) {
                                    return;
                                }
                                // Here auctionCalendars is an object whose keys each map to an
                                // array of entries, read back as JSON text.
                                JSONObject getauctionCalendars = data.getJSONObject("auctionCalendars");
                                Iterator iterator = getauctionCalendars.keys();
                                // Each key appends a new {key, value} object to jsonObject3, so
                                // later pages add after earlier ones, and a key repeated on a
                                // later page becomes a separate entry.
                                while (iterator.hasNext()) {
                                    String key = iterator.next().toString();
                                    String value = getauctionCalendars.getString(key);
                                    JSONArray getauctionCalendars2 = new JSONArray(value);
                                    JSONArray jsonArray2 = new JSONArray();
                                    JSONObject jsonObject2 = new JSONObject();
                                    jsonObject2.put("key", key);
                                    jsonObject2.put("value", jsonArray2);
                                    jsonObject3.put(jsonObject2);
                                    int getauctionCalendars_length = getauctionCalendars2.length();
                                    for (int m = 0; m < getauctionCalendars_length; m++) {
                                        try {
                                            JSONObject getname = getauctionCalendars2.getJSONObject(m);
                                            String Info = getname.getString("entertainers_id");
                                            // Within a key, entries are grouped under the name
                                            // MyApplication.GetDqName returns for their
                                            // entertainers_id, found by a linear search of that
                                            // key's groups. Example: entries whose ids map to N1,
                                            // N2, N1 give [{key:N1, value:[e1, e3]}, {key:N2,
                                            // value:[e2]}].
                                            String name = MyApplication.GetDqName(Info);
                                            JSONArray auctionCalendars=null;
                                            int length = jsonArray2.length();
                                            JSONObject auct1=null;
                                            // 按名称查找已有分组
                                            for (int c2 = 0; c2 < length; c2++) {
                                                JSONObject group = jsonArray2.getJSONObject(c2);
                                                if (group.getString("key").equals(name)) {
                                                    auct1 = group;
                                                    auctionCalendars = group.getJSONArray("value");
                                                    break;
                                                }
                                            }
                                            if (auct1==null){
                                                auct1 = new JSONObject();
                                                auctionCalendars = new JSONArray();
                                                auct1.put("key", name);
                                                auct1.put("value", auctionCalendars);
                                                jsonArray2.put(auct1);
                                            }
                                            auctionCalendars.put(getauctionCalendars2.getJSONObject(m));

                                        } catch (JSONException e) {
                                            // A bad entry stops the remaining entries of this key,
                                            // but the outer loop goes on with the next key.
                                            break;
                                        }
                                    }
                                }
                                // The adapter is created once around the field array; later
                                // responses pass jsonObject3 to UpdateData, including the new
                                // array made by a fresh submit.
                                if (getTripBoder_adapter1==null){
                                    reclCheckTrip.setLayoutManager(mLayoutManager);
                                    getTripBoder_adapter1=new GetTripBoderAll_Adapter1(TripCheckFind_Activity.this,jsonObject3);
                                    reclCheckTrip.setAdapter(getTripBoder_adapter1);
                                    mLayoutManager.scrollToPosition(lastVisibleItem);
                                }else {
                                    getTripBoder_adapter1.UpdateData(jsonObject3);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        // Only the back image is handled here, and it closes the screen.
        if (v.getId()==R.id.img_back){
            finish();
        }
    }

    @Override
    public int getLayout() {
        // The layout resource this screen uses, returned from the getLayout override.
        return R.layout.activity_trip_find;
    }


    /**
     * 页面统计
     */
    @Override
     protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each visible period
        // is recorded as one page view.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "行程查看");
    }
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "行程查看");
    }
}
