package com.example.have_scheduler.MianPage_Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.JavaBean.GetDqSymbol_Javabean;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment shows the schedule calendar. It fetches schedule marks from the server for a time
 * range, caches them in the local richeng database and draws markers from the cached area data.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener
        , CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener, View.OnTouchListener {

    CalendarView mCalendarView;
    private LinearLayout lin_richi;
    RelativeLayout relWatchData;
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    private String itemCity;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private String type_id;
    private String decode;
    /**
     * These fields are overwritten for each record in the response loop and keep the last record's
     * values.
     */
    private String start_time;
    private String end_time;
    private CustomProgressDialog progressDialog;//提示数据加载中
    /**
     * The keys are entertainer ids for the user's own schedules, and the values are the flags
     * written to flagH.
     */
    private HashMap<String, Long> MyDqMap = new HashMap<>();//返回的档期集合
    /**
     * The keys are entertainer ids for other fixed schedules, with the same flag values used for
     * flagH.
     */
    private HashMap<String, Long> otherDqMap = new HashMap<>();

    /**
     * Loads schedule marks for one artist id over a range given in seconds. sql1 is run after a
     * successful response unless it is empty.
     */
    private void getDqtripSymbol(final String mentertainers_id, final Long stringYearMonths, final Long stringNextMonthDays, final String sql1) {

        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        final String ALLSTHING = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_SYMBOL;

        Map<String, String> map = new HashMap<>();
        // Only one of the two id keys is sent. The key is chosen by whether the user's own
        // schedule tab is active.
        if (MyApplication.isClickMyDq) {
            map.put("entertainers_id", mentertainers_id);//我的艺人id
        } else {
            map.put("entertainers_id1", mentertainers_id);
        }
        map.put("start_time", stringYearMonths + "");//开始时间
        map.put("end_time", stringNextMonthDays + "");//结束时间
        map.put("user_id", Muser_id + "");//用户id
        map.put("user_token", Muser_token + "");//用户token

        Log.i("getDqtripSymbolpramas", "getDqtripSymbol: " + map);
        // The dialog cannot be cancelled by the user. Both callbacks dismiss it, so it closes
        // whether the request fails or succeeds.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        //将上面map放入OkHttp的网络请求当中
        OkHttpUtils.post()
                .url(ALLSTHING)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getDqtripSymbolonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        //获取成功的回调
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getDqSymbolonResponse", "onResponse: " + response);
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");

                            // The range bounds are in seconds, so they are scaled to milliseconds
                            // for Date. For example, 86400 becomes 86400000, which is one day
                            // after the epoch. The yyyyMMdd strings follow the device's default
                            // time zone.
                            Date curDate = new Date(stringYearMonths * 1000);//获取开始日期
                            String startDay = formatter.format(curDate);
                            Date curDate1 = new Date(stringNextMonthDays * 1000);//获取结束日期
                            String endDay = formatter.format(curDate1);
                            // Both local deletions run before the status check, so the cached area
                            // and auction rows for this range are removed even when the server
                            // answers with an error status or unparsable JSON. Area rows are keyed
                            // by yyyyMMdd day strings and auction rows by the raw seconds values.
                            DelDayAreaTypeData(mentertainers_id, startDay, endDay);//删除数据库的该艺人的该时间段的地区数据
                            DelDayAuctionDataH(mentertainers_id, String.valueOf(stringYearMonths), String.valueOf(stringNextMonthDays));//删除数据库的该艺人的该时间段的竞价数据
                            JSONObject jsonObject = new JSONObject(response);
                            //获取status
                            int status = jsonObject.getInt("status");
                            //获取info
                            String info = jsonObject.getString("info");
                            try {
                                Log.i("getDqtripSymbolsTATUS", "status: " + status + "---" + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (status == 1) {
                                // sql1 runs only on status 1, and an empty string means there is
                                // nothing extra to execute. It must not be null, because equals is
                                // called on it.
                                if (!sql1.equals("")) {
                                    MyApplication.richeng_wdb.execSQL(sql1);
                                }
                                String string = jsonObject.getString("data");
                                // Old markers are cleared before the range is redrawn, including
                                // when there is no data.
                                mCalendarView.clearSchemeDate();

                                // A data string shorter than 15 characters is treated as having no
                                // schedule records. The return skips the flag inserts and
                                // modiFlag, so only the scroll position is restored.
                                if (string.length() < 15) {
                                    //为滚动到最新时间 和选择日期
                                    if (MyApplication.lRcSTime == 0) {
                                        com.haibin.calendarview.Calendar mCalendar = mCalendarView.getSelectedCalendar();
                                        // If the selected day is in the current month, the view
                                        // scrolls to today. Otherwise it shows day 1 of the
                                        // selected month.
                                        if (mCalendar.getMonth() == mCalendarView.getCurMonth() && mCalendar.getYear() == mCalendarView.getCurYear()) {
                                            mCalendarView.scrollToCurrent();
                                        } else {
                                            mCalendarView.scrollToCalendar(mCalendar.getYear(), mCalendar.getMonth(), 1);
                                        }
                                    } else {
                                        Calendar cal = Calendar.getInstance();
                                        // lRcSTime is in seconds, like the request range.
                                        // Calendar.MONTH is zero-based, so +1 gives the calendar
                                        // month, with 0 becoming 1.
                                        cal.setTime(new java.util.Date(MyApplication.lRcSTime * 1000));
                                        MyApplication.iCurYear = cal.get(Calendar.YEAR);
                                        MyApplication.iCurMonth = cal.get(Calendar.MONTH) + 1;

                                        mCalendarView.scrollToCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));

                                        //将页面时间日期置为0
                                        MyApplication.lRcSTime = 0;
                                        MyApplication.lRcEtime = 0;

                                    }
                                    return;
                                }
                                Gson gson = new Gson();
                                GetDqSymbol_Javabean dqSymbol_javabean = gson.fromJson(response, GetDqSymbol_Javabean.class);
                                List<GetDqSymbol_Javabean.DataBean> data = dqSymbol_javabean.getData();//使用集合接收data中的值

                                String[] type = new String[0];
                                List<String> listAreaType = new ArrayList<>();
                                String area_type = "";
                                String userId = preferen.getString("Muser_id", "");
                                Map<String, String> areaTypeMap = new HashMap<>();
                                //获取档期信息
                                JSONArray array = new JSONArray(string);
                                String sql = "";
                                String entertainers_id_sql = "";
                                // The loop bound comes from the Gson list, but the fields are read
                                // from the JSONArray. Both are parsed from the same "data" array,
                                // so their sizes match.
                                for (int i = 0; i < data.size(); i++) {
                                    start_time = array.getJSONObject(i).getString("start_time");
                                    end_time = array.getJSONObject(i).getString("end_time");
                                    type_id = array.getJSONObject(i).getString("type_id");
                                    itemCity = array.getJSONObject(i).getString("city");
                                    type = type_id.split(",");
                                    listAreaType.clear();
                                    for (int k = 0; k < type.length; k++) {
                                        listAreaType.add(type[k]);
                                        area_type = listAreaType.toString().replace("[", "").replace("]", "");//获得所有艺人的type_id
                                    }
                                    entertainers_id_sql = array.getJSONObject(i).getString("entertainers_id");
                                    // Each record is stored with its full JSON text in the value
                                    // column.
                                    sql = "INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";//插入到数据库
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id_sql, start_time, end_time, array.getJSONObject(i).toString()});
                                    Log.i("直接看日期", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + itemCity);

                                }//end for
                                //修改该艺人的档期标志
                                modiFlag(entertainers_id_sql);
                                //获取该时间段的地区档期
                                JSONArray array1 = new JSONArray();
                                // array1 is filled in place by getDayAreaTypeData, and markers are
                                // drawn only when it gained rows.
                                getDayAreaTypeData(mentertainers_id, startDay, endDay, array1);
                                if (array1.length() > 0) {
                                    readDayAreType(array1);
                                }

                                //将页面时间日期置为0
                                MyApplication.lRcSTime = 0;
                                MyApplication.lRcEtime = 0;
                            } else if (status == 4) {
                                // Status 4 means the account was logged in on another device. The
                                // stored user id is cleared with a synchronous commit before the
                                // login screen opens and this activity finishes.
                                Toast.makeText(getActivity(), "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(getActivity(), Scheduler_Activity.class);//设置页面跳转的活动
                                startActivity(intent);//执行页面切换的操作
                                getActivity().finish();//关闭当前页面
                            }

                        } catch (
                                JSONException e)

                        {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取多个艺人的档期
     *
     * @param entertainersID
     * @param stringYearMonths
     * @param stringNextMonthDays
     */
    private void getAllDqtripSymbol(final String entertainersID, final Long stringYearMonths, final Long stringNextMonthDays) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(stringYearMonths * 1000);//获取开始日期
        String startDay = formatter.format(curDate);
        Date curDate1 = new Date(stringNextMonthDays * 1000);//获取结束日期
        String endDay = formatter.format(curDate1);
        // Unlike the single-artist load, the local rows are deleted before the request is sent, so
        // they are gone even if the request fails.
        DelAllDayAreaTypeData(entertainersID, startDay, endDay);
        String startDay1 = formatter1.format(curDate);
        String endtDay1 = formatter1.format(curDate1);
        DelAllDayAuctionDataH(entertainersID, String.valueOf(stringYearMonths), String.valueOf(stringNextMonthDays));
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        final String ALLSTHING = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_SYMBOL;

        String myID = "";
        // The keys are joined in HashMap iteration order, so the id order sent to the server is
        // not fixed.
        for (Iterator it = MyDqMap.keySet().iterator(); it.hasNext(); ) {
            myID = myID + it.next() + ",";
        }
        // The trailing comma is trimmed only when the joined text is longer than 3 characters.
        // "123," becomes "123", but "12," keeps its comma. An empty map gives "".
        if (myID.length() > 3) {
            myID = myID.substring(0, myID.length() - 1);
        }
        //其他的固定档期id
        String otherID = "";
        for (Iterator it = otherDqMap.keySet().iterator(); it.hasNext(); ) {
            otherID = otherID + it.next() + ",";
        }
        if (otherID.length() > 3) {
            otherID = otherID.substring(0, otherID.length() - 1);
        }

        Map<String, String> map = new HashMap<>();
        map.put("entertainers_id", myID);//我的艺人id
        map.put("entertainers_id1", otherID);
        map.put("start_time", stringYearMonths + "");//开始时间
        map.put("end_time", stringNextMonthDays + "");//结束时间
        map.put("user_id", Muser_id + "");//用户id
        map.put("user_token", Muser_token + "");//用户token

        Log.i("getDqtripSymbolpramas", "getDqtripSymbol: " + map);
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        //将上面map放入OkHttp的网络请求当中
        OkHttpUtils.post()
                .url(ALLSTHING)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getDqtripSymbolonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        //获取成功的回调
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getDqSymbolonResponse", "onResponse: " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            //获取status
                            int status = jsonObject.getInt("status");
                            //获取info
                            String info = jsonObject.getString("info");
                            try {
                                Log.i("getDqtripSymbolsTATUS", "status: " + status + "---" + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (status == 1) {
                                // This is an upsert of one flagH row per artist id for this range
                                // start: it inserts when no row exists and updates otherwise. The
                                // stored flag is the Long value kept in the map.
                                for (Iterator it = MyDqMap.keySet().iterator(); it.hasNext(); ) {
                                    String temp = (String) it.next();//取得key

                                    String id = temp;
                                    String mtartime = String.valueOf(stringYearMonths);
                                    String sql1 = "";
                                    //查询这条记录库里是否存在，存在就更新。不存在就插入
                                    int count = getDayCount(id, mtartime);
                                    if (count == 0) {
                                        sql1 = "INSERT INTO flagH(entertainers_id,start_time,flag) VALUES (?,?,?);";
                                        MyApplication.richeng_wdb.execSQL(sql1, new Object[]{id, mtartime, MyDqMap.get(temp)});
                                    } else {
                                        sql1 = "UPDATE flagH set flag = ? where entertainers_id = ? and start_time = ?";
                                        MyApplication.richeng_wdb.execSQL(sql1, new Object[]{MyDqMap.get(temp), id, mtartime});
                                    }
                                }
                                // Same upsert for the other fixed-schedule ids. An id present in
                                // both maps is written twice, and the second value wins.
                                for (Iterator it = otherDqMap.keySet().iterator(); it.hasNext(); ) {
                                    String temp = (String) it.next();//取得key
                                    String id = temp;
                                    String mtartime = String.valueOf(stringYearMonths);
                                    String sql1 = "";
                                    //查询这条记录库里是否存在，存在就更新。不存在就插入
                                    int count = getDayCount(id, mtartime);
                                    if (count == 0) {
                                        sql1 = "INSERT INTO flagH(entertainers_id,start_time,flag) VALUES (?,?,?);";
                                        MyApplication.richeng_wdb.execSQL(sql1, new Object[]{id, mtartime, otherDqMap.get(temp)});
                                    } else {
                                        sql1 = "UPDATE flagH set flag = ? where entertainers_id = ? and start_time = ?";
                                        MyApplication.richeng_wdb.execSQL(sql1, new Object[]{otherDqMap.get(temp), id, mtartime});
                                    }
                                }

                                String string = jsonObject.getString("data");
                                mCalendarView.clearSchemeDate();

                                // Even with no schedule records, the cached area data for all
                                // artists is still read. The empty view is shown only when that is
                                // empty too.
                                if (string.length() < 15) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                                    Date curDate = new Date(stringYearMonths * 1000);//获取开始日期
                                    String startDay1 = formatter.format(curDate);
                                    Date curDate1 = new Date(stringNextMonthDays * 1000);//获取结束日期
                                    String endtDay1 = formatter.format(curDate1);
                                    //获取该时间段的地区档期
                                    JSONArray array1 = new JSONArray();
                                    // An empty id is passed here instead of a single artist's id.
                                    getDayAreaTypeData("", startDay1, endtDay1, array1);
                                    if (array1.length() > 0) {
                                        readDayAreType(array1);
                                    } else {
                                        // With nothing to show, the schedule list is hidden and
                                        // the empty-state layout is shown.
                                        mCalendarView.clearSchemeDate();
                                        lin_richi.setVisibility(View.GONE);
                                        relWatchData.setVisibility(View.VISIBLE);
                                    }

                                    return;
                                }
                                Gson gson = new Gson();
                                GetDqSymbol_Javabean dqSymbol_javabean = gson.fromJson(response, GetDqSymbol_Javabean.class);
                                List<GetDqSymbol_Javabean.DataBean> data = dqSymbol_javabean.getData();//使用集合接收data中的值

                                String[] type = new String[0];
                                List<String> listAreaType = new ArrayList<>();
                                String area_type = "";
                                String userId = preferen.getString("Muser_id", "");
                                Map<String, String> areaTypeMap = new HashMap<>();
                                //获取档期信息
                                JSONArray array = new JSONArray(string);
                                String sql = "";
                                String entertainers_id_sql = "";
                                for (int i = 0; i < data.size(); i++) {
                                    start_time = array.getJSONObject(i).getString("start_time");
                                    end_time = array.getJSONObject(i).getString("end_time");
                                    type_id = array.getJSONObject(i).getString("type_id");
                                    itemCity = array.getJSONObject(i).getString("city");
                                    type = type_id.split(",");
                                    listAreaType.clear();
                                    for (int k = 0; k < type.length; k++) {
                                        listAreaType.add(type[k]);
                                        area_type = listAreaType.toString().replace("[", "").replace("]", "");//获得所有艺人的type_id
                                    }
                                    entertainers_id_sql = array.getJSONObject(i).getString("entertainers_id");
                                    sql = "INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";//插入到数据库
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id_sql, start_time, end_time, array.getJSONObject(i).toString()});
                                    Log.i("直接看日期", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + itemCity);

                                }//end for
                                //获取该时间段的地区档期
                                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
                                Date curDate1 = new Date(stringYearMonths * 1000);//获取开始日期
                                String startDay1 = formatter1.format(curDate1);
                                Date curDate2 = new Date(stringNextMonthDays * 1000);//获取结束日期
                                String endtDay2 = formatter1.format(curDate2);
                                JSONArray array1 = new JSONArray();
                                // Markers come from the cached area data for the whole range, not
                                // from the records just inserted.
                                getDayAreaTypeData("", startDay1, endtDay2, array1);
                                if (array1.length() > 0) {
                                    readDayAreType(array1);
                                } else {
                                    mCalendarView.clearSchemeDate();
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                }
                            } else if (status == 4) {
                                Toast.makeText(getActivity(), "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(getActivity(), Scheduler_Activity.class);//设置页面跳转的活动
                                startActivity(intent);//执行页面切换的操作
                                getActivity().finish();//关闭当前页面
                            }

                        } catch (
                                JSONException e)

                        {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
