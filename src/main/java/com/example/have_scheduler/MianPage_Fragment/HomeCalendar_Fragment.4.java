package com.example.have_scheduler.MianPage_Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.example.have_scheduler.Base.SQLiteHelper;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarLongClickListener,
        View.OnTouchListener{

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private CustomProgressDialog progressDialog;
    private String mentertainers_id = "";
    private String start_time;
    private String end_time;
    private String type_id;
    private String decode;
    private String itemCity;
    CalendarView mCalendarView;

    private void getDqtripSymbol1(String entertainers_id, Long atime, Long btime) {
        // The success handler reads this global, not the parameter. A later call made before this
        // response arrives decides whose rows are read back.
        MyApplication.mentertainers_id = entertainers_id;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // atime and btime are epoch seconds, so they are scaled to milliseconds for Date.
        Date date = new Date(atime * 1000L);
        Date date1 = new Date(btime * 1000L);
        // Cached flag rows for this range are removed before the request. They stay removed even
        // if the request fails.
        DelDayAreaTypeData(entertainers_id, format.format(date), format.format(date1));

        String preUserId = preferen.getString("Muser_id", "");
        String preUserToken = preferen.getString("Muser_token", "");

        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", entertainers_id);
        pramas.put("start_time", atime + "");
        pramas.put("end_time", btime + "");
        pramas.put("user_id", preUserId);
        pramas.put("user_token", preUserToken);

        Log.i("getDqtripSymbolpramas1", "getDqtripSymbol: " + pramas);
        // The dialog is shown once per pending request, and both callbacks dismiss it.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_SYMBOL)
                .params(pramas)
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
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getDqSymbolonResponse_1", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            try {
                                Log.i("getDqtripSymbolsTATUS", "status: " + status + "---" + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {

                                e.printStackTrace();
                            }

                            if (status == 1) {
                                String data = jsonObject.getString("data");

                                // A short data string, such as an empty array, is treated as
                                // having no rows.
                                if (data.length() > 15) {
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // These fields are overwritten on each pass, so after the
                                        // loop they hold the last element.
                                        start_time = jsonArray.getJSONObject(i).getString("start_time");
                                        end_time = jsonArray.getJSONObject(i).getString("end_time");
                                        type_id = jsonArray.getJSONObject(i).getString("type_id");
                                        itemCity = jsonArray.getJSONObject(i).getString("city");

                                        String sql = "INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";
                                        // The whole element is stored as value so
                                        // getDayAreaTypeData can parse it back into the calendar
                                        // data.
                                        MyApplication.richeng_wdb.execSQL(sql, new Object[]{
                                                jsonArray.getJSONObject(i).getString("entertainers_id"),
                                                start_time,
                                                end_time,
                                                jsonArray.getJSONObject(i).toString()});

                                        Log.i("直接看日期", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + itemCity);
                                    }

                                }
                                // The month shown is recomputed from MyApplication.lRcSTime in
                                // seconds. A value of 0 maps to the epoch month.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(MyApplication.lRcSTime * 1000L));
                                int cur_year = calendar.get(Calendar.YEAR);
                                // Calendar.MONTH is zero-based.
                                int cur_month = 1 + calendar.get(Calendar.MONTH);
                                String startTime = cur_year + "年" + cur_month + "月1日 00时00分00秒";
                                // The end is the last day given by DateUitls.getDay, at 23:59:59.
                                String endTime = cur_year + "年" + cur_month + "月" + DateUitls.getDay(cur_year, cur_month) + "日 23时59分59秒";
                                Log.i("YearMonths123", "getDqtr---: " + startTime + "    " + endTime);
                                long atime = (DateUitls.getStringToDateXx(startTime) / 1000L);
                                long btime = (DateUitls.getStringToDateXx(endTime) / 1000L);
                                // The range is stretched to MyApplication.lRcEtime when that ends
                                // later than the month.
                                if (btime < MyApplication.lRcEtime) {
                                    btime = MyApplication.lRcEtime;
                                }
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                Date date = new Date(atime * 1000L);
                                Date date1 = new Date(btime * 1000L);
                                String atimeDay = format.format(date);
                                String btimeDay = format.format(date1);
                                final JSONArray jsonAreaArray = new JSONArray();
                                getDayAreaTypeData(MyApplication.mentertainers_id, atimeDay, btimeDay, jsonAreaArray);
                                // If cached rows exist they are rendered. Otherwise the calendar
                                // is only scrolled.
                                if(jsonAreaArray.length() > 0){
                                    readDayAreType(jsonAreaArray);
                                }else {
                                    // With no remembered start, the selected month stays in view.
                                    // If that month is the current one, the calendar jumps to
                                    // today.
                                    if (MyApplication.lRcSTime == 0) {
                                        com.haibin.calendarview.Calendar seleteCalendar = mCalendarView.getSelectedCalendar();
                                        if (seleteCalendar.getMonth() == mCalendarView.getCurMonth() && seleteCalendar.getYear() == mCalendarView.getCurYear())
                                            mCalendarView.scrollToCurrent();
                                        else
                                            mCalendarView.scrollToCalendar(seleteCalendar.getYear(), seleteCalendar.getMonth(), 1);
                                    } else {
                                        MyApplication.iCurYear = calendar.get(Calendar.YEAR);
                                        MyApplication.iCurMonth = 1 + calendar.get(Calendar.MONTH);
                                        mCalendarView.scrollToCalendar(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                    }
                                }

                            } else if (status == 4) {
                                // Status 4 means the account is logged in on another device. The
                                // stored user id is cleared and the login screen is opened.
                                Toast.makeText(getActivity(), "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void initDb() {
        SQLiteHelper helper = new SQLiteHelper(getContext());
        MyApplication.richeng_wdb = helper.getWritableDatabase();
        MyApplication.richeng_rdb = helper.getReadableDatabase();
        // Tables are created only when absent, so calling initDb again leaves existing data alone.
        if (!IsTableExist("XingCheng")) {//entertainers_id  auction_id  start_time  end_time  value  bz
            String sql = "create table XingCheng(id integer primary key AUTOINCREMENT," +
                    "entertainers_id varchar(11) not null," +
                    "auction_id varchar(11) not null," +
                    "start_time integer not null,end_time integer not null," +
                    "value text not null," +
                    "bz integer default 0);";
            MyApplication.richeng_wdb.execSQL(sql);
        } else {
            // An existing XingCheng table without bz gets the column with default 0.
            // DelDayAuction's bz = 0 filter depends on that column.
            if (!checkColumnExist1("XingCheng", "bz")) {
                String sql1 = "alter table XingCheng add bz integer default 0;";
                MyApplication.richeng_wdb.execSQL(sql1);
            }
        }
        if (!IsTableExist("XcOff"))
        {
            String sql = "create table XcOff(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,xcid integer not null);";
            MyApplication.richeng_wdb.execSQL(sql);
        }
        if (!IsTableExist("XingChengH"))
        {
            String sql = "create table XingChengH(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,flag integer not null);";
            MyApplication.richeng_wdb.execSQL(sql);
        }
        if (!IsTableExist("flag"))
        {
            String sql = "create table flag(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,end_time varchar(20) not null,value text not null);";
            MyApplication.richeng_wdb.execSQL(sql);
        }
        if (!IsTableExist("flagH"))
        {
            String sql = "create table flagH(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,flag integer not null);";
            MyApplication.richeng_wdb.execSQL(sql);
        }
        if (!IsTableExist("offInfo"))
        {
            String sql = "create table offInfo(id integer primary key AUTOINCREMENT,type integer not null,info text not null);";
            MyApplication.richeng_wdb.execSQL(sql);
        }

    }
    //判断表中是否存在该字段
    private boolean checkColumnExist1(String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 reads only the column metadata. Any error, such as a missing table, gives
            // false.
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = null != cursor && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            Log.e("ContentValues", "checkColumnExists1..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    //获取提示信息 是否忽略了
    private boolean IsExistOffInfo(String type) {
        // count(*) always yields one row, and the result is true only when that count is non-zero.
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM offInfo WHERE type = ?", new String[]{type});
        if (cursor.getCount() <= 0) {
            return false;
        }
        boolean result = true;
        if (cursor.moveToNext()) {
            result = (cursor.getInt(0) != 0);
        }
        cursor.close();
        return result;
    }

    //判断表是否存在
    private boolean IsTableExist(String tableName) {
        // The table name is bound as a parameter and matched against sqlite_master.
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        if (cursor.getCount() <= 0) {
            return false;
        }
        boolean result = true;
        if (cursor.moveToNext()) {
            result = (cursor.getInt(0) != 0);
        }
        cursor.close();
        return result;
    }

    /**
     * 判断本地时段数据是否存在
     */
    private boolean IsExistDayAreaType(String entertainers_id, String atime_day, String btime_day) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM flag WHERE entertainers_id=? AND start_time=? AND end_time=?", new String[]{entertainers_id, atime_day, btime_day});
        if (cursor.getCount() <= 0) {
            return false;
        }
        boolean result = true;
        if (cursor.moveToNext()) {
            result = (cursor.getInt(0) != 0);
        }
        cursor.close();
        return result;
    }

    /**
     * 判断是否有相同时间段的数据
     */
    private boolean IsExistDayAuction(String entertainers_id, String atime_day, String btime_day) {
        // The bounds are epoch seconds passed as text. Both sides go through
        // date(...,'localtime'), so overlap is judged by local calendar day. A row matches if it
        // spans the start day or lies within the range.
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM XingCheng WHERE entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<=date(?,'unixepoch','localtime') and date(end_time,'unixepoch','localtime')>=date(?,'unixepoch','localtime')) or  (date(start_time,'unixepoch','localtime')>=date(?,'unixepoch','localtime') and date(end_time,'unixepoch','localtime')<=date(?,'unixepoch','localtime')))",
                new String[]{entertainers_id, atime_day, atime_day, btime_day, btime_day});
        if (cursor.getCount() <= 0) {
            return false;
        }
        boolean result = true;
        if (cursor.moveToNext()) {
            result = (cursor.getInt(0) != 0);
        }
        cursor.close();
        return result;
    }

    /**
     * 删除相同时间段的数据
     */
    private void DelDayAuction(String entertainers_id, String atime_day, String btime_day) {
        // Unlike IsExistDayAuction, the bounds here are compared straight against date() output.
        // They must be YYYY-MM-DD text for the comparison to mean anything. Only rows with bz = 0
        // are deleted.
        String sql = "delete from XingCheng WHERE bz = 0 AND entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<=? and date(end_time,'unixepoch','localtime')>=?) or  (date(start_time,'unixepoch','localtime')>=? and date(end_time,'unixepoch','localtime')<=?));";

        try {
            MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day, atime_day, btime_day, btime_day});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 读取时段数据，查询范围前后各扩展一个月
    private void getDayAreaTypeData(String entertainers_id, String atime_day, String btime_day, JSONArray jsonArray) {
        // The window is widened by one month on each side. A btime_day in month 12 rolls to month
        // 01 of the next year, and an atime_day in month 01 rolls to month 12 of the year before.
        // The end bound always gets day 31 and the start bound day 01.
        String bmonth = btime_day.substring(4, 6);
        String byear = btime_day.substring(0, 4);
        int iBmonth = Integer.parseInt(bmonth);
        int iByear = Integer.parseInt(byear);
        iBmonth = iBmonth + 1;
        if (iBmonth == 13) {
            iByear = iByear + 1;
            iBmonth = 1;
            byear = iByear + "";
        }
        if (iBmonth < 10) {
            bmonth = "0" + iBmonth;
        } else {
            bmonth = iBmonth + "";
        }
        // The day 31 works as an upper bound for any month because the flag bounds are yyyyMMdd
        // text compared as strings, not real dates.
        bmonth = byear + bmonth + "31";

        String amonth = atime_day.substring(4, 6);
        String ayear = atime_day.substring(0, 4);
        int iAmonth = Integer.parseInt(amonth);
        int iAyear = Integer.parseInt(ayear);
        iAmonth = iAmonth - 1;
        if (iAmonth == 0) {
            iAyear = iAyear - 1;
            iAmonth = 12;
            ayear = iAyear + "";
        }
        if (iAmonth < 10) {
            amonth = "0" + iAmonth;
        } else {
            amonth = iAmonth + "";
        }
        amonth = ayear + amonth + "01";
        Cursor cursor;
        if (entertainers_id.equals("")) {
            // An empty entertainers_id reads every entertainer. A row matches only if it lies
            // wholly inside the window or covers the whole window.
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM flag WHERE  ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))",
                    new String[]{amonth, bmonth, bmonth, amonth});
        } else {
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM flag WHERE entertainers_id=? AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))",
                    new String[]{entertainers_id, amonth, bmonth, bmonth, amonth});
        }
        // When nothing matches, jsonArray is left unchanged.
        if (cursor.getCount() <= 0) {
            return;
        }
        while (cursor.moveToNext()) {
            String value = cursor.getString(0);
            try {
                // A stored value that is not valid JSON is skipped; the rest are still added.
                jsonArray.put(new JSONObject(value));//加入json对象
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    //    获取提示信息的值
    private String getOffInfo(String type) {

        String result = "";
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT info FROM offInfo WHERE  type = ?", new String[]{type});
        if (cursor.getCount() <= 0) {
            return "";
        }
        if (cursor.moveToNext()) {
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    //   删除特定的天
    private void DelDayAreaTypeData(String entertainers_id, String atime_day, String btime_day) {
        // The bounds are yyyyMMdd strings compared as text. A row is deleted if it lies inside the
        // range or spans the whole range.
        String sql = "delete FROM flag WHERE entertainers_id=? AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day, btime_day, btime_day, atime_day});
    }

    /**
     * 删除所有靓女的定桩数据
     */
    private void DelAllDayAreaTypeData(String entertainers_id, String atime_day, String btime_day) {
        // entertainers_id is placed into IN(...) as it stands, so it must already be a
        // comma-separated list of SQL values. Only the dates are bound.
        String sql = "delete FROM flag WHERE entertainers_id IN(" + entertainers_id + ") AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{atime_day, btime_day, btime_day, atime_day});

    }

    //删除特定天的数据
    private void DelDayAuctionDataH(String entertainers_id, String atime_day, String btime_day) {
        // Both bounds are inclusive and compared as text on start_time.
        String sql = "delete FROM XingChengH WHERE entertainers_id=? AND start_time>=? AND start_time<=?";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day, btime_day});
    }

    // 删除所有用户的特定日期的数据
    private void DelAllDayAuctionDataH(String entertainers_id, String atime_day, String btime_day) {
        String sql = "delete FROM XingChengH WHERE entertainers_id IN(" + entertainers_id + ") AND start_time>=? AND start_time<=?";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{atime_day, btime_day});
    }

    /**
     * This uses the same day-overlap rule and bounds as IsExistDayAuction. The values are added in
     * start_time order.
     */
    private void getDayAuctionData(String entertainers_id, String atime_day, String btime_day, JSONArray jsonArray) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM XingCheng WHERE entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<=date(?,'unixepoch','localtime') and date(end_time,'unixepoch','localtime')>=date(?,'unixepoch','localtime')) or  (date(start_time,'unixepoch','localtime')>=date(?,'unixepoch','localtime') and date(end_time,'unixepoch','localtime')<=date(?,'unixepoch','localtime'))) order by start_time",
                new String[]{entertainers_id, atime_day, atime_day, btime_day, btime_day});
        if (cursor.getCount() <= 0) {
            return;
        }
        while (cursor.moveToNext()) {
            String value = cursor.getString(0);
            try {
                jsonArray.put(new JSONObject(value));//加入json对象
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }


    /**
     * This is the number of flagH rows for that entertainer and day; 0 when there are none.
     */
    private int getDayCount(String entertainers_id, String atime_day) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT * FROM flagH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, atime_day});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * This returns the flag of the first matching flagH row, or 0 when there is none.
     */
    private int getDaySj(String entertainers_id, String atime_day) {
        int flag = 0;
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT flag FROM flagH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, atime_day});
        if (cursor.getCount() <= 0) {
            return 0;
        }
        if (cursor.moveToNext()) {
            flag = cursor.getInt(0);
        }
        cursor.close();
        return flag;
    }

    /**
     * This is the number of XingChengH rows for that entertainer and exact start_time.
     */
    private int getDayAuctionCount(String entertainers_id, String atime_day) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT * FROM XingChengH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, atime_day});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private void DelDayAuctionCount(String entertainers_id, String atime_day) {
        String sql = "delete FROM XingChengH WHERE entertainers_id=? AND start_time=?";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day});
    }

    /**
     * This is replaced on every betweenTime call, and callers receive this same list.
     */
    private ArrayList<String> betweenTimeArray;

    /**
     * This builds an inclusive list of yyyyMMdd days. A start on the 30th of a 31-day month and an
     * end on the 2nd of the next month gives four entries. An end before the start gives only the
     * start day.
     */
    public List betweenTime(String startTime, String endTime) {

        Calendar dataBegin = Calendar.getInstance();
        Calendar dataEnd = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dateBegin1 = null;
        Date dateEnd1 = null;

        try {
            dateBegin1 = sdf.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataBegin.setTime(dateBegin1);
        try {
            dateEnd1 = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataEnd.setTime(dateEnd1);

        betweenTimeArray = new ArrayList<>();
        String timeAdd = sdf.format(dataBegin.getTime());
        betweenTimeArray.add(timeAdd);
        while (true) {
            dataBegin.add(Calendar.DAY_OF_MONTH, 1);
            // Both dates are parsed at midnight, so the end day itself is included before the loop
            // stops.
            if (dataBegin.getTimeInMillis() > dataEnd.getTimeInMillis()) {
                break;
            } else {
                timeAdd = sdf.format(dataBegin.getTime());
                betweenTimeArray.add(timeAdd);
            }
        }

        return betweenTimeArray;
    }

}
