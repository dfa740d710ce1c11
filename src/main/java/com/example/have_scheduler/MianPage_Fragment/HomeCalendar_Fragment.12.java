package com.example.have_scheduler.MianPage_Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.example.have_scheduler.Adapter.GetCanlendarItem_Adapter;
import com.example.have_scheduler.Adapter.GetTripBoderAll_Adapter;
import com.example.have_scheduler.Adapter.GetTripBoderQd_Adapter;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calendar page showing performers' schedules. Fetched entries are written to the XingCheng table
 * through MyApplication.richeng_wdb and, in the list-loading methods, shown in mRecyclerView, with
 * relWatchData as the empty view.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener, View.OnTouchListener {
    private RecyclerView mRecyclerView;
    private LinearLayout lin_richi;
    RelativeLayout relWatchData;
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    private String start_time, end_time;
    private String entertainers_id,rname;
    private CustomProgressDialog progressDialog;
    private JSONArray jsonArrayAllData;
    private String auction_calendar_id;
    private SharedPreferences preferen;
    private String decode;

    /**
     * 获取每个演员的档期数据
     * @param entertainers_id
     * @param start_time
     * @param end_time
     */
    private void getItemBoderData1(String entertainers_id, long start_time, long end_time) {
        // This method only refreshes the XingCheng cache and never touches the views.
        SharedPreferences preferen = this.preferen;
        String userid = preferen.getString("Muser_id","");
        String usertoken = preferen.getString("Muser_token", "");
        String star_time = String.valueOf(start_time);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        // Times arrive in Unix seconds. Multiplying by 1000L gives milliseconds, so 86400 becomes
        // 86400000, one day after the epoch. SimpleDateFormat uses the device time zone, as does
        // 'localtime' in the SQL, so Java and SQLite agree on which day a time falls in.
        String start_time1 = formatter2.format(new Date(start_time * 1000L));
        String end_time1 = formatter2.format(new Date(end_time * 1000L));
        // Rows for this performer whose stored span covers the first requested day, or that start
        // on or after and end on or before the last day, are removed so the response rows replace
        // them instead of piling up. The day strings are spliced into the SQL as text; only the
        // performer id is bound.
        String del = "delete from XingCheng WHERE entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<='"+start_time1+"' and date(end_time,'unixepoch','localtime')>='"+start_time1+"')" +
                " or  (date(start_time,'unixepoch','localtime')>='"+end_time1+"' and date(end_time,'unixepoch','localtime')<='"+end_time1+"'));";
        // The delete runs before the request is sent, so if the request fails the removed rows
        // stay gone.
        MyApplication.richeng_wdb.execSQL(del, new Object[]{String.valueOf(entertainers_id)});
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", entertainers_id);
        pramas.put("start_time", start_time + "");
        pramas.put("end_time", end_time + "");
        pramas.put("action_user_id",userid);
        pramas.put("user_token",usertoken);
        Log.i("getItemBoderDataPramas","getI--- "+pramas);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_TRIP_BODER)
                .params(pramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getItemBoderDataError","onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getItemBoderResponse","onResponse: "+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                // info is URL-decoded only for the log; status alone decides what
                                // happens next.
                                Log.i("","status: "+status+" - "+URLDecoder.decode(info,"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status==1) {
                                try {
                                    String data = object.getString("data");
                                    // Data shorter than 15 characters, such as "[]", counts as no
                                    // entries. The cache is then left as the delete left it.
                                    if (data.length()<15){
                                        return;
                                    }
                                    JSONArray jsonArray = new JSONArray(data);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String startTime = jsonArray.getJSONObject(i).getString("start_time");
                                        String endTime = jsonArray.getJSONObject(i).getString("end_time");
                                        String id = jsonArray.getJSONObject(i).getString("auction_calendar_id");
                                        // the stored row is tagged with the fragment's current performer
                                        jsonArray.getJSONObject(i).put("entertainers_id",HomeCalendar_Fragment.this.entertainers_id);
                                        String insertrc = "INSERT INTO XingCheng(entertainers_id,auction_id,start_time,end_time,value) VALUES (?,?,?,?,?);";
                                        // Each row stores the times as longs for the date filters.
                                        // The value column holds the full entry as JSON text, with
                                        // entertainers_id added.
                                        MyApplication.richeng_wdb.execSQL(insertrc, new Object[]{String.valueOf(HomeCalendar_Fragment.this.entertainers_id), id, jsonArray.getJSONObject(i).getLong("start_time"), jsonArray.getJSONObject(i).getLong("end_time"), jsonArray.getJSONObject(i).toString()});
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
     * 获取演员的行程档期列表
     * @param entertainers_id
     * @param start_time
     * @param end_time
     */
    private void getItemBoderDataOff(final String entertainers_id, final long start_time, final long end_time) {
        SharedPreferences preferen = this.preferen;
        final String userid = preferen.getString("Muser_id","");
        final String usertoken = preferen.getString("Muser_token", "");
        final String star_time = String.valueOf(start_time);
        // A XingChengH row with flag 1 is written only when getDayAuctionCount returns 0 for this
        // performer and start second.
        int count = getDayAuctionCount(entertainers_id, star_time);
        if (count==0){
            String insertsql = "INSERT INTO XingChengH(entertainers_id,start_time,flag) VALUES (?,?,"+1+");";
            MyApplication.richeng_wdb.execSQL(insertsql, new Object[]{String.valueOf(entertainers_id), star_time});
        }
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        String start_time1 = formatter2.format(new Date(start_time * 1000L));
        String end_time1 = formatter2.format(new Date(end_time * 1000L));

        // As in getItemBoderData1, cached rows around the requested days are cleared before the
        // fetch, so a failed request leaves them cleared.
        DelDayAuction(entertainers_id,start_time1,end_time1);

        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", entertainers_id);
        pramas.put("start_time", start_time + "");
        pramas.put("end_time", end_time + "");
        pramas.put("action_user_id",userid);
        pramas.put("user_token",usertoken);
        Log.i("getItemBoderDataPramas","getI--- "+pramas);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_TRIP_BODER)
                .params(pramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getItemBoderDataError","onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getItemBoderResponse","onResponse: "+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status1 = object.getInt("status");
                            String info1 = object.getString("info");
                            try {
                                String decode1 = URLDecoder.decode(info1, "UTF-8");
                                Log.i("","status: "+status1+" - "+decode1);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status1!=1) {
                                return;
                            }
                            JSONArray jsonArray = null;
                            try {
                                String data = object.getString("data");
                                // The same 15-character threshold applies here, and it also swaps
                                // the list for the empty view.
                                if (data.length()<15){
                                    mRecyclerView.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                    return;
                                }
                                jsonArray = new JSONArray(data);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // These fields are overwritten on every pass and end up
                                    // holding the last entry's times.
                                    HomeCalendar_Fragment.this.start_time = jsonArray.getJSONObject(i).getString("start_time");
                                    HomeCalendar_Fragment.this.end_time = jsonArray.getJSONObject(i).getString("end_time");
                                    String id = jsonArray.getJSONObject(i).getString("auction_calendar_id");
                                    jsonArray.getJSONObject(i).put("entertainers_id",entertainers_id);
                                    String insertrc = "INSERT INTO XingCheng(entertainers_id,auction_id,start_time,end_time,value) VALUES (?,?,?,?,?);";
                                    MyApplication.richeng_wdb.execSQL(insertrc, new Object[]{String.valueOf(entertainers_id), id, jsonArray.getJSONObject(i).getLong("start_time"), jsonArray.getJSONObject(i).getLong("end_time"), jsonArray.getJSONObject(i).toString()});
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // a performer found in myDqArray gets the list grouped by completion state
                            int offSize = MyApplication.myDqArray.length();
                            boolean isOff = false;
                            for (int i=0;i<offSize;i++){
                                try {
                                    if (MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id").equals(entertainers_id)){
                                        isOff = true;
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (isOff){
                                JSONArray array = new JSONArray();
                                JSONArray array1 = new JSONArray();
                                JSONObject weiWanC = new JSONObject();
                                JSONObject yiWanC = new JSONObject();
                                JSONArray array2 = new JSONArray();
                                int size = jsonArray.length();
                                for (int i=0;i<size;i++){
                                    // Entries without is_wanc count as not completed. For is_wanc
                                    // values 0, 1 and absent, group "0" gets two entries and group
                                    // "1" gets one. Group "0" always comes first, and an empty
                                    // group is left out.
                                    if(jsonArray.getJSONObject(i).has("is_wanc")){
                                        if (jsonArray.getJSONObject(i).getInt("is_wanc") == 0){
                                            array.put(jsonArray.getJSONObject(i));
                                        }else {
                                            array1.put(jsonArray.getJSONObject(i));
                                        }
                                    }else {
                                        array.put(jsonArray.getJSONObject(i));
                                    }
                                }
                                if (array.length()>0){
                                    weiWanC.put("key", "0");
                                    weiWanC.put("value", array);
                                    array2.put(weiWanC);
                                }
                                if (array1.length()>0){
                                    yiWanC.put("key", "1");
                                    yiWanC.put("value", array1);
                                    array2.put(yiWanC);
                                }
                                // Both groups are empty only when the response array itself is
                                // empty.
                                if (array2.length()<=0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                    return;
                                }else {
                                    mRecyclerView.invalidate();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    relWatchData.setVisibility(View.GONE);
                                }
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                                // The old adapter is notified before the new one replaces it.
                                if (adapter !=null){
                                    adapter.notifyDataSetChanged();
                                }
                                GetTripBoderQd_Adapter adapter1 = new GetTripBoderQd_Adapter(getActivity(),array2,entertainers_id);
                                mRecyclerView.setAdapter(adapter1);
                            }else {
                                // For performers not in myDqArray, Gson parses the whole response
                                // again into the bean list. That list also becomes the data field
                                // used by clicks.
                                Gson gson = new Gson();
                                GetCanlendarItem_JavaBean javaBean = gson.fromJson(response, GetCanlendarItem_JavaBean.class);
                                data = javaBean.getData();
                                if (data == null){
                                    mRecyclerView.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                    return;
                                }else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    relWatchData.setVisibility(View.GONE);
                                }
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                GetCanlendarItem_Adapter itemAdapter = new GetCanlendarItem_Adapter(getActivity(), data,entertainers_id);
                                mRecyclerView.setAdapter(itemAdapter);
                                itemAdapter.setOnRecyclerLisoneres(new GetCanlendarItem_Adapter.onRecyclerLisoner() {
                                    @Override
                                    public void onRecylerOnclick(int position) {
                                       // position indexes the data field, so it reads whichever
                                       // list was last stored there.
                                       auction_calendar_id = data.get(position).getAuction_calendar_id();
                                        String city = data.get(position).getCity();
                                        Intent intent = new Intent(getActivity(), TripDetails_Activity.class);
                                        // rname is passed to the details screen under the key
                                        // "nameNear".
                                        intent.putExtra("nameNear",rname);
                                        intent.putExtra("auction_calendar_id",auction_calendar_id);
                                        intent.putExtra("city_name",city);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取当前日期的行程档期
     * @param now_day
     * @param listRows
     */
    private void getItemBoderData_All1(long now_day, String listRows) {
        SharedPreferences preferen = this.preferen;
        String user_id = preferen.getString("Muser_id","");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> pramas = new HashMap<>();
        // firstRow is fixed at 0, so only the first page of listRows entries is ever requested.
        pramas.put("firstRow", "0");
        pramas.put("listRows", listRows);
        pramas.put("action_user_id",user_id);
        pramas.put("user_token",user_token);
        pramas.put("now_day",now_day+"");
        Log.i("CreatBorderPramas","getT----"+pramas);
        // The dialog is made non-cancelable and shown only if it is not already up. Both callbacks
        // dismiss it before doing anything else, so it closes even when parsing fails.
        if (!progressDialog.isShowing()){
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_TRIP_BODER_ALL1)
                .params(pramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        Log.i("getItemBoderDataError","onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        Log.i("getItemBoderData_All1","onResponse: "+response);
                        try {
                            // A missing status, info or data, or a data that is not an object,
                            // throws JSONException. It is logged at the end, and the dialog is
                            // already closed by then.
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            JSONObject data = object.getJSONObject("data");
                            if (data == null){
                                return;
                            }
                            if (status == 1){
                                if (!data.has("auctionCalendars")){
                                    return;
                                }
                                JSONObject jsonObject = data.getJSONObject("auctionCalendars");
                                Iterator<String> it = jsonObject.keys();
                                String keys = "";
                                // Only the first key of auctionCalendars is read; values under any
                                // other key are ignored.
                                if (it.hasNext()) {
                                    keys = it.next().toString();
                                }
                                // The value is read as text and parsed again. This works whether
                                // the server sends an array or a string holding one.
                                String auctionCalendars = jsonObject.getString(keys);
                                jsonArrayAllData = new JSONArray(auctionCalendars);
                                // group the entries by the name of their performer
                                JSONArray array = new JSONArray();
                                int size = jsonArrayAllData.length();
                                try {
                                    for (int i=0;i<size;i++){
                                        String entertainers_id = jsonArrayAllData.getJSONObject(i).getString("entertainers_id");
                                        String name = MyApplication.GetDqName(entertainers_id);
                                        boolean isIn = false;
                                        int size1 = array.length();
                                        JSONObject object2 = null;
                                        JSONArray jsonArray1 = null;
                                        // This is a linear search over the groups built so far,
                                        // and groups keep the order in which they were first seen.
                                        // If the performers have names X, Y, X, the result is X
                                        // holding entries 1 and 3, then Y holding entry 2. Ids
                                        // that map to the same name share one group.
                                        for (int j=0;j<size1;j++){
                                            JSONObject object1 = array.getJSONObject(j);
                                            String key = object1.getString("key");
                                            if (key.equals(name)){
                                                isIn = true;
                                                object2 = object1;
                                                jsonArray1 = object1.getJSONArray("value");
                                                break;
                                            }
                                        }
                                        if (!isIn){
                                            object2 = new JSONObject();
                                            jsonArray1 = new JSONArray();
                                            object2.put("key",name);
                                            object2.put("value",jsonArray1);
                                            array.put(object2);
                                        }
                                        // The group's value array is held by reference, so
                                        // appending here grows the group already stored in array.
                                        jsonArray1.put(jsonArrayAllData.getJSONObject(i));
                                    }
                                } catch (JSONException e) {
                                    // a malformed entry ends the grouping; the entries grouped so far are still shown
                                }
                                // The empty check comes after grouping and hides the whole
                                // lin_richi block, not only the list.
                                if (jsonArrayAllData.length() == 0){
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                    return;
                                }else {
                                    lin_richi.setVisibility(View.VISIBLE);
                                    relWatchData.setVisibility(View.GONE);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    GetTripBoderAll_Adapter adapter = new GetTripBoderAll_Adapter(getActivity(),array);
                                    mRecyclerView.setAdapter(adapter);

                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Updates the flag of each XcOff entry recorded for the given performer id.
     */
    public void modiFlag(String yzcId){
        // modiXingCFlag is called with the xcid of every XcOff row for this performer. The int
        // column is turned into text first.
        Cursor xcoff = MyApplication.richeng_rdb.rawQuery("SELECT xcid FROM XcOff WHERE entertainers_id=?", new String[]{String.valueOf(yzcId)});
        // With no rows there is nothing to update. The cursor is closed on both the early return
        // and the normal path.
        if (xcoff.getCount()<=0){
            xcoff.close();
            return;
        }
        while (xcoff.moveToNext()){
            String xcId = xcoff.getInt(0)+"";
            modiXingCFlag(xcId);
        }
        xcoff.close();
    }



}
