package com.example.have_scheduler.MianPage_Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.have_scheduler.Adapter.GetCanlendarItem_Adapter;
import com.example.have_scheduler.Adapter.GetTripBoderQd_Adapter;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.Utils.Constants;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener, View.OnTouchListener {
    private String auction_calendar_id;
    RelativeLayout relWatchData;
    TextView mTextYear,mTextMonthDay;
    private int mYear;
    private String mentertainers_id="";
    private String teamtainers_id="";
    private String entertainers_id,start_time,decode;
    private String rname;
    private String end_time;
    private RecyclerView mRecyclerView;
    private SharedPreferences preferen;
    private int curMonth;
    private LinearLayout lin_richi;
    private List<GetCanlendarItem_JavaBean.DataBean> data;



    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        makeWindowLight();
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(parseMonth(calendar.getMonth()));
        mTextYear.setText(String.valueOf(calendar.getYear())+"/");
        mYear = calendar.getYear();
        curMonth = calendar.getMonth();
        MyApplication.iCurYear = mYear;
        MyApplication.iCurMonth = curMonth;

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() + "  --  " + isClick);

        String nowTimes = mYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 00时00分00秒";
        long nowTimeToDate = DateUitls.getStringToDateXx(nowTimes) / 1000;
        Log.i("nowTimeToDates", "nowTimes: " + nowTimes + "   ---   " + nowTimeToDate);


        String nowTimesl = mYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 23时59分59秒";
        long nowTimeToDatel = DateUitls.getStringToDateXx(nowTimesl) / 1000;

        MyApplication.lRcSTime1 = nowTimeToDate;

        if(calendar.hasScheme())
        {
            teamtainers_id=preferen.getString("Teamtainers_id", "");
            if(MyApplication.isClickMyDq)
            {
                mentertainers_id=preferen.getString("Mentertainers_id","");
                if(!TextUtils.isEmpty(teamtainers_id))
                    if(!teamtainers_id.equals("ALL"))
                        mentertainers_id=teamtainers_id;
            }else{
                mentertainers_id=preferen.getString("GuanTeamtainers_id", "");

            }
            if(relWatchData!=null){
                lin_richi.setVisibility(View.GONE);
                relWatchData.setVisibility(View.VISIBLE);
            }


            if(MyApplication.bNetOk)
            {
                if(teamtainers_id.equals("ALL"))
                {
                    getItemBoderData_All1(nowTimeToDate,"1");
                }
                else
                {
                    SimpleDateFormat sdf1  = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate =  new Date(nowTimeToDate*1000);
                    String str = sdf1.format(curDate);
                    if(MyApplication.lRcEtime > 0)
                    {
                        DelDayAuctionCount(mentertainers_id, String.valueOf(nowTimeToDate));
                    }
                    int cnt = getDayAuctionCount(mentertainers_id, String.valueOf(nowTimeToDate));
                    if(cnt == 0){
                        if(MyApplication.lRcEtime > 0)
                        {
                            final Calendar c = Calendar.getInstance();
                            c.setTime(new Date(MyApplication.lRcSTime * 1000));

                            MyApplication.iCurYear = c.get(Calendar.YEAR);
                            MyApplication.iCurMonth = c.get(Calendar.MONTH) + 1;

                            String nowTime = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH)+1) + "月"
                                    + c.get(Calendar.DAY_OF_MONTH) + "日 00时00分00秒";

                            final Calendar c1 = Calendar.getInstance();
                            c1.setTime(new Date(MyApplication.lRcEtime * 1000));

                            String nowTime1 = c1.get(Calendar.YEAR) + "年" + (c1.get(Calendar.MONTH)+1) + "月"
                                    + c1.get(Calendar.DAY_OF_MONTH) + "日 23时59分59秒";

                            Log.i("YearMonths123", "getDqtr---: " + nowTime + "    " + nowTime1);

                            nowTimeToDate = DateUitls.getStringToDateXx(nowTime) / 1000;
                            nowTimeToDatel = DateUitls.getStringToDateXx(nowTime1) / 1000;

                            MyApplication.lRcSTime = 0;
                            MyApplication.lRcEtime = 0;
                        }
                        getItemBoderData(nowTimeToDate, nowTimeToDatel);
                    }else{
                        JSONArray oDataArr = new JSONArray();
                        getDayAuctionData(mentertainers_id, String.valueOf(nowTimeToDate), String.valueOf(nowTimeToDatel), oDataArr);
                        if(oDataArr.length() > 0)
                        {
                            readDayAcution(oDataArr, mentertainers_id);
                        }
                        else
                        {
                            if(relWatchData!=null){
                                lin_richi.setVisibility(View.GONE);
                                relWatchData.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }
            else
            {
                JSONArray oDataArr = new JSONArray();
                if(teamtainers_id.equals("ALL"))
                {
                    getDayAuctionData("", String.valueOf(nowTimeToDate), String.valueOf(nowTimeToDatel), oDataArr);
                }else{
                    getDayAuctionData(mentertainers_id, String.valueOf(nowTimeToDate), String.valueOf(nowTimeToDatel), oDataArr);
                }

                if(oDataArr.length() > 0)
                {
                    readDayAcution(oDataArr, mentertainers_id);
                }
                else
                {
                    if(relWatchData!=null){
                        lin_richi.setVisibility(View.GONE);
                        relWatchData.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        else
        {
            lin_richi.setVisibility(View.GONE);
            relWatchData.setVisibility(View.VISIBLE);
        }
    }



    private void getItemBoderData(long nowTimeToDate, final long nowTimeToDatel) {
        final String user_ids = preferen.getString("Muser_id", "");
        final String user_token = preferen.getString("Muser_token", "");
        mentertainers_id = preferen.getString("Mentertainers_id","");
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        if(!TextUtils.isEmpty(teamtainers_id))
            if(!teamtainers_id.equals("ALL"))
                mentertainers_id=teamtainers_id;

        int cnt = getDayAuctionCount(mentertainers_id, String.valueOf(nowTimeToDate));
        if(cnt == 0)
        {
            String inst = "INSERT INTO XingChengH(entertainers_id,start_time,flag) VALUES ('"
                    + mentertainers_id.replace("'", "''") + "','" + String.valueOf(nowTimeToDate) + "',1);";
            MyApplication.richeng_wdb.execSQL(inst);
        }

        SimpleDateFormat sdf1  = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =  new Date(nowTimeToDate*1000);
        String str = sdf1.format(curDate);

        Date curDate1 =  new Date(nowTimeToDatel*1000);
        String str1 = sdf1.format(curDate1);

        DelDayAuction(mentertainers_id, str, str1);

        final Map<String, String> maps = new HashMap<>();
        maps.put("entertainers_id",mentertainers_id);
        maps.put("start_time", nowTimeToDate+"");
        maps.put("end_time", nowTimeToDatel+"");
        maps.put("action_user_id", user_ids);
        maps.put("user_token", user_token);
        Log.i("getItemBoderDataPramas", "getI--- "+maps);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+    //传地址头
                        Jobsion.GET_TRIP_BODER)                         //具体要调用的逻辑接口
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getItemBoderDataError", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getItemBoderResponse", "onResponse: "+response);

                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");


                            try {
                                String decode = URLDecoder.decode(info, "UTF-8");
                                Log.i("", "status: "+status+" - "+decode);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }



                            if (status == 1) {
                                mentertainers_id = preferen.getString("Mentertainers_id","");
                                teamtainers_id = preferen.getString("Teamtainers_id", "");
                                if(!TextUtils.isEmpty(teamtainers_id))
                                    if(!teamtainers_id.equals("ALL"))
                                        mentertainers_id=teamtainers_id;

                                entertainers_id = mentertainers_id;


                                JSONArray dayData = null;   // 保存该天工作下的日程

                                try {
                                    String sData = object.getString("data");
                                    if(sData.length() < 15)
                                    {
                                        lin_richi.setVisibility(View.GONE);
                                        relWatchData.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    // 存储本地数据库
                                    dayData = new JSONArray(sData);
                                    SimpleDateFormat sdf1  = new SimpleDateFormat("yyyy-MM-dd");
                                    for(int i = 0;i < dayData.length(); i ++) {
                                        start_time = dayData.getJSONObject(i).getString("start_time");
                                        end_time = dayData.getJSONObject(i).getString("end_time");
                                        String nsrc = dayData.getJSONObject(i).getString("auction_calendar_id");
                                        dayData.getJSONObject(i).put("entertainers_id", mentertainers_id);  // 在插入时添加
                                        String inst = "INSERT INTO XingCheng(entertainers_id,auction_id,start_time,end_time,value) VALUES ('"
                                                + mentertainers_id.replace("'", "''") + "','" + nsrc.replace("'", "''") + "',"
                                                + start_time + ","
                                                + end_time + ",'"
                                                + dayData.getJSONObject(i).toString().replace("'", "''") + "');";
                                        MyApplication.richeng_wdb.execSQL(inst);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // 判断当前艺人是否在 myDqArray 中
                                JSONArray arr = MyApplication.myDqArray;
                                int l = arr.length();
                                boolean bDq = false;
                                for(int k=0; k<l; k++){
                                    try {
                                        if(arr.getJSONObject(k).getString("entertainers_id").equals(mentertainers_id)){
                                            bDq = true;
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if(bDq){
                                    // 按 is_wanc 分组：key 为 "0" 的是未完成，"1" 的是已完成
                                    JSONObject oGroup_fkdw = new JSONObject();
                                    JSONObject oGroup_ywc = new JSONObject();
                                    JSONArray oArr_fkdw = new JSONArray();
                                    JSONArray oArr_ywc = new JSONArray();
                                    JSONArray oArr_groupby = new JSONArray();
                                    int iLen = dayData.length();
                                    for(int i = 0; i<iLen; i++) {
                                        if(dayData.getJSONObject(i).has("is_wanc")){
                                            if(dayData.getJSONObject(i).getInt("is_wanc") == 0){
                                                oArr_fkdw.put(dayData.getJSONObject(i));
                                            }else{
                                                oArr_ywc.put(dayData.getJSONObject(i));
                                            }
                                        }else{
                                            oArr_fkdw.put(dayData.getJSONObject(i));
                                        }
                                    }

                                    if(oArr_fkdw.length() > 0){
                                        oGroup_fkdw.put("key", "0");
                                        oGroup_fkdw.put("value", oArr_fkdw);
                                        oArr_groupby.put(oGroup_fkdw);
                                    }
                                    if(oArr_ywc.length() > 0){
                                        oGroup_ywc.put("key", "1");
                                        oGroup_ywc.put("value", oArr_ywc);
                                        oArr_groupby.put(oGroup_ywc);
                                    }

                                    if(oArr_groupby.length()>0){
                                        lin_richi.setVisibility(View.VISIBLE);
                                        relWatchData.setVisibility(View.GONE);
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        GetTripBoderQd_Adapter adapter = new GetTripBoderQd_Adapter(getActivity(),oArr_groupby,entertainers_id);
                                        mRecyclerView.setAdapter(adapter);
                                    }else{
                                        lin_richi.setVisibility(View.GONE);
                                        relWatchData.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }

                                Gson gson = new Gson();
                                GetCanlendarItem_JavaBean getCanlendarItem_javaBean = gson.fromJson(response, GetCanlendarItem_JavaBean.class);
                                data = getCanlendarItem_javaBean.getData();
                                if(data==null){
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);

                                    return;
                                }
                                lin_richi.setVisibility(View.VISIBLE);
                                relWatchData.setVisibility(View.GONE);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                mentertainers_id = preferen.getString("Mentertainers_id","");
                                teamtainers_id = preferen.getString("Teamtainers_id", "");
                                if(!TextUtils.isEmpty(teamtainers_id))
                                    if(!teamtainers_id.equals("ALL"))
                                        mentertainers_id=teamtainers_id;

                                GetCanlendarItem_Adapter canlendarItem_adapter = new GetCanlendarItem_Adapter(getActivity(),data,mentertainers_id);
                                mRecyclerView.setAdapter(canlendarItem_adapter);
                                canlendarItem_adapter.setOnRecyclerLisoneres(new GetCanlendarItem_Adapter.onRecyclerLisoner() {
                                    @Override
                                    public void onRecylerOnclick(int position) {
                                        auction_calendar_id = data.get(position).getAuction_calendar_id();
                                        String city = data.get(position).getCity();
                                        Intent intent = new Intent(getActivity(), TripDetails_Activity.class);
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

}
