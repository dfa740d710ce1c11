package com.example.have_scheduler.MianPage_Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.have_scheduler.Adapter.GetCanlendarItem_Adapter;
import com.example.have_scheduler.Adapter.GetTripBoderQd_Adapter;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.JavaBean.GetMessage;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.DateUitls;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calendar page fragment: it marks the displayed month's schedule days on the CalendarView and
 * lists a day's entries in mRecyclerView. When there are none, relWatchData is shown in place of
 * lin_richi.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarLongClickListener, View.OnTouchListener {

    private SharedPreferences preferen;
    private String decode;
    private String mentertainers_id = "";
    private String teamtainers_id = "";
    private int curMonth;
    private RecyclerView mRecyclerView;

    private LinearLayout lin_richi;
    private SharedPreferences.Editor edit;
    private String rname;
    private int mYear;
    private String type_id;
    private String itemCity;
    private String auction_calendar_id;
    private String start_time;
    private String end_time;

    ImageView imgTeams;
    CalendarView mCalendarView;
    TextView mTextYear;
    RelativeLayout relWatchData;

    private CustomProgressDialog progressDialog;

    /**
     * Loads the user's profile with the stored Muser_id and Muser_token. A non-cancelable progress
     * dialog is shown until either callback dismisses it.
     */
    private void getMindMessage() {
        String Mmentertainers_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", Mmentertainers_id);

        hashMap.put("user_token", Muser_token);

        Log.i("上传参数", "getMindMessage: user_id=" + Mmentertainers_id);

        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);

            progressDialog.show();

        }

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MIND_MSG)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        preferen.getString("Mavatar", "");

                        preferen.getString("nick", "");

                        Log.i("dgshsdhsd", "onError: "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("个人信息返回", "onResponse: " + response);

                        JSONObject respo = null;
                        try {
                            respo = new JSONObject(response);
                            int status = respo.getInt("status");
                            String info = respo.getString("info");


                            try {
                                // URLDecoder is used only for this log line; the stored info stays
                                // as received.
                                Log.i("返回status和返回信息", "status " + status + "--" + "UTF-8" + "---" + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // Only status 1 updates the prefs. commit() writes synchronously, so
                            // Mavatar and nick are readable as soon as this returns.
                            if (status == 1) {

                                Gson gson = new Gson();
                                GetMessage getMessage = gson.fromJson(response, GetMessage.class);
                                GetMessage.DataBean data = getMessage.getData();
                                String imgeavatar = data.getAvatar();
                                try {
                                    Log.i("imgeview89005", "--" + URLDecoder.decode(imgeavatar, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                edit.putString("Mavatar", imgeavatar);
                                edit.putString("nick", data.getRname());
                                edit.commit();
                                rname = data.getRname();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The list behind GetCanlendarItem_Adapter. The click handler indexes this field when the
     * click happens, so it uses whatever list the last readDayAcution call stored.
     */
    private List<GetCanlendarItem_JavaBean.DataBean> data;

    /**
     * Shows one day's entries. If strTitle is an entertainers_id in MyApplication.myDqArray,
     * entries are grouped by is_wanc for GetTripBoderQd_Adapter. Otherwise the plain list goes to
     * GetCanlendarItem_Adapter.
     */
    private void readDayAcution(JSONArray cc, String strTitle) {
        boolean bFlg = false;
        int itLenDq = MyApplication.myDqArray.length();

        // Stops at the first match. An entry that throws JSONException is skipped, not treated as
        // a match.
        for (int i = 0; i < itLenDq; i++) {
            JSONObject objTemp = null;

            try {
                objTemp = MyApplication.myDqArray.getJSONObject(i);
                String strEtrId = objTemp.getString("entertainers_id");

                if (strEtrId.equals(strTitle)) {
                    bFlg = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (bFlg) {
            JSONObject objt1 = new JSONObject();
            JSONObject objt2 = new JSONObject();

            JSONArray arSb = new JSONArray();
            JSONArray arWc = new JSONArray();
            JSONArray ar = new JSONArray();

            int iLengt = cc.length();

            for (int jj = 0; jj < iLengt; jj++) {
                JSONObject obj = null;
                try {
                    obj = cc.getJSONObject(jj);

                    // A missing is_wanc counts the same as 0. Any nonzero value goes to the key
                    // "1" group.
                    if (obj.has("is_wanc")) {
                        int irc = obj.getInt("is_wanc");
                        if (irc == 0) {
                            arSb.put(cc.getJSONObject(jj));
                        } else {
                            arWc.put(cc.getJSONObject(jj));
                        }
                    } else {
                        arSb.put(cc.getJSONObject(jj));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A group is added only when it has entries, and "0" always comes before "1". With
            // both groups empty the empty view is shown.
            if (arSb.length() > 0) {
                try {
                    objt1.put("key", "0");
                    objt1.put("value", arSb);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ar.put(objt1);
            }

            if (arWc.length() > 0) {
                try {
                    objt2.put("key", "1");
                    objt2.put("value", arWc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ar.put(objt2);
            }

            if (ar.length() > 0) {
                lin_richi.setVisibility(View.VISIBLE);
                relWatchData.setVisibility(View.GONE);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                GetTripBoderQd_Adapter adapte = new GetTripBoderQd_Adapter(getActivity(), ar, strTitle);
                mRecyclerView.setAdapter(adapte);

            } else {
                lin_richi.setVisibility(View.GONE);
                relWatchData.setVisibility(View.VISIBLE);
            }

        } else {
            // Wrapping cc as {status:1, info:"", data:cc} lets Gson reuse the same bean shape the
            // server response uses.
            JSONObject rootJsonObj = new JSONObject();

            try {
                rootJsonObj.put("status", 1);
                rootJsonObj.put("info", "");
                rootJsonObj.put("data", cc);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            GetCanlendarItem_JavaBean getCanlendIt = new Gson().fromJson(rootJsonObj.toString(), GetCanlendarItem_JavaBean.class);

            data = getCanlendIt.getData();


            if (data == null) {
                if (relWatchData != null) {
                    lin_richi.setVisibility(View.GONE);
                    relWatchData.setVisibility(View.VISIBLE);
                }

            } else {
                if (relWatchData != null) {
                    lin_richi.setVisibility(View.VISIBLE);
                    relWatchData.setVisibility(View.GONE);
                }

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                GetCanlendarItem_Adapter adapter = new GetCanlendarItem_Adapter(getActivity(), data, strTitle);
                mRecyclerView.setAdapter(adapter);

                adapter.setOnRecyclerLisoneres(new GetCanlendarItem_Adapter.onRecyclerLisoner() {
                    @Override
                    public void onRecylerOnclick(int position) {
                        // position comes from the adapter and is applied to the data field as it
                        // is when the click happens.
                        auction_calendar_id = data.get(position).getAuction_calendar_id();

                        Intent intent = new Intent(getActivity(), TripDetails_Activity.class);
                        intent.putExtra("auction_calendar_id", auction_calendar_id);
                        startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Seconds since the epoch: start of the first day and end of the last day of the range
     * queried.
     */
    private long stringYearMonths;
    private long stringNextMonthDays;

    /**
     * Month-aligned range used only when MyApplication.lRcSTime is nonzero. It runs from day 1 of
     * lRcSTime's month to the last day of lRcEtime's month.
     */
    private long stringYearMonths1;
    private long stringNextMonthDays1;

    /**
     * A non-empty Teamtainers_id other than "ALL" replaces Mentertainers_id as the id queried.
     * "ALL" hides imgTeams, and any other value, empty included, shows it.
     */
    private void queryDq() {
        mentertainers_id = preferen.getString("Mentertainers_id", "");

        teamtainers_id = preferen.getString("Teamtainers_id", "");

        if (!TextUtils.isEmpty(teamtainers_id)) {
            if (!teamtainers_id.equals("ALL")) {
                mentertainers_id = teamtainers_id;
            }
        }

        if (teamtainers_id.equals("ALL")) {
            imgTeams.setVisibility(View.GONE);
        } else {
            imgTeams.setVisibility(View.VISIBLE);
        }

        // Only the first call after isRef is cleared loads day marks for the whole displayed
        // month. Later calls go through getMonthTime.
        if (!MyApplication.isRef) {
            //读取是一个月的时间
            MyApplication.isRef = true;

            String substring = mTextYear.getText().toString();

            int curDay = DateUitls.getDay(mYear, curMonth);//获取一个月有多少天

            Log.i("substring", "getDqtripSym---: " + curMonth + "月");

            // For month 3 with curDay 31, the range runs from day 1 00时00分00秒 to day 31 23时59分59秒.
            // The yyyyMMdd strings then end in 0301 and 0331.
            String strYearMonths = mYear + "年" + curMonth + "月" + "1日 00时00分00秒";
            String strNextMonthDays = mYear + "年" + curMonth + "月" + curDay + "日 23时59分59秒";

            Log.i("YearMonths123", "getDqtr---: " + strYearMonths + "    " + strNextMonthDays);

            // getStringToDateXx gives milliseconds; dividing by 1000 stores seconds. The Date
            // calls below multiply back by 1000.
            stringYearMonths = DateUitls.getStringToDateXx(strYearMonths) / 1000;              //获取到第一天的时间戳
            stringNextMonthDays = DateUitls.getStringToDateXx(strNextMonthDays) / 1000;

            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd");
            String dateString = mDateFormat.format(new Date(stringYearMonths * 1000)); //首要日期
            String dateStringEe = mDateFormat.format(new Date(stringNextMonthDays * 1000));//结束日期

            // Cleared before the reload so marks from the previous month do not remain if the new
            // range has no entries.
            mCalendarView.clearSchemeDate();

            JSONArray oooo = new JSONArray();
            getDayAreaTypeData(mentertainers_id, dateString, dateStringEe, oooo);

            // When the array is still empty after the call, the marks stay cleared and
            // readDayAreType does not run, so the calendar is not scrolled either.
            if (oooo.length() > 0) {
                readDayAreType(oooo);
            }

        } else {
            //解析时间戳
            if (MyApplication.lRcSTime == 0) {
                String substring = mTextYear.getText().toString();

                int curDay = DateUitls.getDay(mYear, curMonth);//获取一个月有多少天

                Log.i("substring", "getDqtripSym---: " + curMonth + "月");

                String strYearMonths = mYear + "年" + curMonth + "月" + "1日 00时00分00秒";
                String strNextMonthDays = mYear + "年" + curMonth + "月" + curDay + "日 23时59分59秒";

                Log.i("YearMonths123", "getDqtr---: " + strYearMonths + "    " + strNextMonthDays);

                stringYearMonths = DateUitls.getStringToDateXx(strYearMonths) / 1000;              //获取到第一天的时间戳
                stringNextMonthDays = DateUitls.getStringToDateXx(strNextMonthDays) / 1000;

            } else {
                // Calendar.MONTH is zero-based, hence the +1 in every built string.
                Calendar ca = Calendar.getInstance();
                ca.setTime(new Date((long) MyApplication.lRcSTime * 1000));

                int dayStart = ca.get(Calendar.DAY_OF_MONTH);
                int iYear = ca.get(Calendar.YEAR);
                int iMonth = ca.get(Calendar.MONTH);

                String strSTimeStart = iYear + "年" + (iMonth + 1) + "月" + dayStart + "日 00时00分00秒";
                String strSTimeEnd = iYear + "年" + (iMonth + 1) + "月" + "1日 00时00分00秒";

                // The same Calendar instance is reused for the end time; the start fields were
                // already read above.
                ca.setTime(new Date((long) MyApplication.lRcEtime * 1000));

                int iEtyear = ca.get(Calendar.YEAR);
                int iEtmonth = ca.get(Calendar.MONTH);
                int iday = ca.get(Calendar.DAY_OF_MONTH);

                String strEtEnd = iEtyear + "年" + (iEtmonth + 1) + "月" + iday + "日 23时59分59秒";
                int dayEnd = DateUitls.getDay(1, iEtmonth + 1);
                String strEtTimeEnd = iEtyear + "年" + (iEtmonth + 1) + "月" + dayEnd + "日 23时59分59秒";

                Log.i("YearMonths123", "getDqtr---: " + strSTimeStart + "    " + strEtEnd);

                stringYearMonths = DateUitls.getStringToDateXx(strSTimeStart) / 1000;
                stringNextMonthDays = DateUitls.getStringToDateXx(strEtEnd) / 1000;

                stringYearMonths1 = DateUitls.getStringToDateXx(strSTimeEnd) / 1000;              //获取到第一天的时间戳
                stringNextMonthDays1 = DateUitls.getStringToDateXx(strEtTimeEnd) / 1000;
            }

            // With a stored start time, the month-aligned pair is sent, not the exact day range.
            if (MyApplication.lRcSTime == 0) {
                getMonthTime(mentertainers_id, stringYearMonths, stringNextMonthDays, 0);
            } else {
                getMonthTime(mentertainers_id, stringYearMonths1, stringNextMonthDays1, 0);
            }

        }


    }


    /**
     * Always loads the whole displayed month, whatever isRef and lRcSTime hold.
     */
    private void queryOffDq() {
        mentertainers_id = preferen.getString("Mentertainers_id", "");

        teamtainers_id = preferen.getString("Teamtainers_id", "");

        if (!TextUtils.isEmpty(teamtainers_id)) {
            if (!teamtainers_id.equals("ALL")) {
                mentertainers_id = teamtainers_id;
            }
        }

        if (teamtainers_id.equals("ALL")) {
            imgTeams.setVisibility(View.GONE);
        } else {
            imgTeams.setVisibility(View.VISIBLE);
        }

        String substring = mTextYear.getText().toString();

        int curDay = DateUitls.getDay(mYear, curMonth);//获取一个月有多少天

        Log.i("substring", "getDqtripSym---: " + curMonth + "月");

        String strYearMonths = mYear + "年" + curMonth + "月" + "1日 00时00分00秒";
        String strNextMonthDays = mYear + "年" + curMonth + "月" + curDay + "日 23时59分59秒";

        Log.i("YearMonths123", "getDqtr---: " + strYearMonths + "    " + strNextMonthDays);

        stringYearMonths = DateUitls.getStringToDateXx(strYearMonths) / 1000;              //获取到第一天的时间戳
        stringNextMonthDays = DateUitls.getStringToDateXx(strNextMonthDays) / 1000;

        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = mDateFormat.format(new Date(stringYearMonths * 1000)); //首要日期
        String dateStringEe = mDateFormat.format(new Date(stringNextMonthDays * 1000));//结束日期

        mCalendarView.clearSchemeDate();

        JSONArray oooo = new JSONArray();
        getDayAreaTypeData(mentertainers_id, dateString, dateStringEe, oooo);

        if (oooo.length() > 0) {
            readDayAreType(oooo);
        }

    }


    /**
     * Same whole-month load as queryOffDq, but for the given id, and imgTeams is left as it is.
     */
    private void queryOffDq1(String strEntertainersId) {
        String substring = mTextYear.getText().toString();

        int curDay = DateUitls.getDay(mYear, curMonth);//获取一个月有多少天

        Log.i("substring", "getDqtripSym---: " + curMonth + "月");

        String strYearMonths = mYear + "年" + curMonth + "月" + "1日 00时00分00秒";
        String strNextMonthDays = mYear + "年" + curMonth + "月" + curDay + "日 23时59分59秒";

        Log.i("YearMonths123", "getDqtr---: " + strYearMonths + "    " + strNextMonthDays);

        stringYearMonths = DateUitls.getStringToDateXx(strYearMonths) / 1000;              //获取到第一天的时间戳
        stringNextMonthDays = DateUitls.getStringToDateXx(strNextMonthDays) / 1000;

        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = mDateFormat.format(new Date(stringYearMonths * 1000)); //首要日期
        String dateStringEe = mDateFormat.format(new Date(stringNextMonthDays * 1000));//结束日期

        mCalendarView.clearSchemeDate();

        JSONArray oooo = new JSONArray();
        getDayAreaTypeData(strEntertainersId, dateString, dateStringEe, oooo);

        if (oooo.length() > 0) {
            readDayAreType(oooo);
        }

    }


    /**
     * Builds one SchemeStru per day from each entry's start_time to end_time. Each day collects
     * the type ids of every entry covering it.
     */
    private void readDayAreType(JSONArray obj0) {
        preferen.getString("Muser_id", "");

        mCalendarView.clearSchemeDate();

        List<String> strayUid = new ArrayList<>();
        HashMap<String, SchemeStru> schemes = new HashMap<>();

        int itCountLen = obj0.length();

        // the city name is kept from the previous entry when no new one is looked up
        String city = "";

        // start_time, end_time, type_id and itemCity are fields. An entry that throws keeps the
        // previous entry's values, and strayUid too if the failure comes before clear().
        for (int yy = 0; yy < itCountLen; yy++) {

            try {

                start_time = obj0.getJSONObject(yy).getString("start_time");

                end_time = obj0.getJSONObject(yy).getString("end_time");
                type_id = obj0.getJSONObject(yy).getString("type_id");
                itemCity = obj0.getJSONObject(yy).getString("city");

                String[] xtA = type_id.split(",");
                strayUid.clear();

                for (int it = 0; it < xtA.length; it++) {
                    strayUid.add(xtA[it]);
                }

                strayUid.toString().replace("[", "").replace("]", "");

                obj0.getJSONObject(yy).getString("entertainers_id");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.i("直接看日期", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + itemCity);

            List<String> myDays = betweenTime(start_time, end_time);

            for (int jj = 0; jj < myDays.size(); jj++) {

                String uiIndex = myDays.get(jj);
                SchemeStru styrue = schemes.get(uiIndex);
                if (styrue != null) {

                    // Ids are appended without de-duplication, so an id can appear more than once
                    // for a day.
                    for (int ui = 0; ui < strayUid.size(); ui++) {
                        ((List) styrue.colorFlg).add(strayUid.get(ui));
                    }

                } else {
                    styrue = new SchemeStru();
                    for (int ui = 0; ui < strayUid.size(); ui++) {
                        ((List) styrue.colorFlg).add(strayUid.get(ui));
                    }
                    // The city is looked up only when a day is first seen and cityJsonObj is
                    // loaded. A failed lookup keeps the previous city.
                    if (MainActivity.cityJsonObj != null) {
                        try {
                            String strCityName = MainActivity.cityJsonObj.getJSONObject(itemCity).getString("name");
                            city = strCityName.replace("市", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This runs for existing days too, so a day takes the city current at this point,
                // not the one set when it was created.
                styrue.cityName = city;
                schemes.put(uiIndex, styrue);
            }
        }

        dataCanlenderMsg(schemes);

        // Without lRcSTime1, the view scrolls to today if the selected month is the current month.
        // Otherwise it goes to day 1 of the selected month.
        if (MyApplication.lRcSTime1 == 0) {
            com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
            if (calendar.getMonth() == mCalendarView.getCurMonth()) {
                mCalendarView.scrollToCurrent();
            } else {
                mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), 1);

            }
        } else {
            Calendar calendar1 = Calendar.getInstance();
            if (MyApplication.lRcSTime == 0) {
                calendar1.setTime(new Date((long) MyApplication.lRcSTime1 * 1000));
            } else {
                calendar1.setTime(new Date((long) MyApplication.lRcSTime * 1000));
            }

            // Zeroing these sends the next queryDq down the whole-month path. iCurMonth is stored
            // one-based.
            MyApplication.lRcSTime = 0;
            MyApplication.lRcEtime = 0;
            MyApplication.iCurYear = calendar1.get(Calendar.YEAR);
            MyApplication.iCurMonth = calendar1.get(Calendar.MONTH) + 1;

            mCalendarView.scrollToCalendar(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH));
        }
    }
}
