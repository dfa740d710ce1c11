package com.example.have_scheduler.MianPage_Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.have_scheduler.Home_Activity.GuanOthers_Activity;
import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsTjN_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TeamLogLook_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TripCheck_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.CreatDQ_GroupActivity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Home_Activity.TeamManage_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.DimensionShare_Activity;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Slliding_Activiyty.ProductFeedback_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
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
 * Calendar home screen. Header, popup and dialog buttons all route through onClick, and this class
 * also loads, deletes and updates trip data through HTTP calls.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener,View.OnTouchListener {
    CalendarView mCalendarView;
    ImageView imgWz;
    TextView leName;
    ImageView imgAddX;
    ImageView Tchooses;
    ImageView imgPoint;
    RelativeLayout relWatchData;

    private int mYear;
    private String canlendar;
    private String mentertainers_id = "";
    private String teamtainers_id = "";
    private long stringYearMonths;
    private long stringNextMonthDays;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private AlertDialog alertDialog;
    private PopupWindow popupWindows;

    private LinearLayout lin_richi;
    private PopupWindow popupWindow;
    private ImageView img_rushJson;

    private String decode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_CkeckMsg:
                startActivity(new Intent(getActivity(),MindMessage_Activity.class));
                break;
            // These item handlers call popupWindow.dismiss(), so they rely on the popup built in
            // the Tchooses branch.
            case R.id.tet_JdtjDown:
                makeWindowLight();
                startActivity(new Intent(getActivity(), JzlsTjN_Activity.class));
                popupWindow.dismiss();
                break;
            case R.id.tet_frequencyUp:
                makeWindowLight();
                startActivity(new Intent(getActivity(), TeamLogLook_Activity.class));
                popupWindow.dismiss();
                break;
            case R.id.tet_frequencyDown:
                makeWindowLight();
                Intent intent = new Intent(getActivity(), TripCheck_Activity.class);//约定筛选/日志查看
                // Passes the current header text to the next screen under "leNames".
                intent.putExtra("leNames" , leName.getText().toString());
                startActivity(intent);
                popupWindow.dismiss();
                break;

            case R.id.my_root:
                makeWindowLight();
                break;

            case R.id.Tchooses:
                // Without any group in myDqArray, the user is offered to create or join one
                // instead of the sort popup. The same check guards adding a trip and team
                // management.
                if(MyApplication.myDqArray == null || MyApplication.myDqArray.length()<1){

                    // The content view is set only after show(), so this layout replaces the one
                    // the dialog builds when first shown. The findViewById lookups below depend on
                    // that order. Because it is not cancelable, only the three buttons wired below
                    // can close it.
                    alertDialog = new AlertDialog.Builder(getActivity(), R.style.time_dialog).create();
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.pop_choose_ifhave);

                    TextView huanName = (TextView) alertDialog.getWindow().findViewById(R.id.huan_name);
                    huanName.setText(preferen.getString("nick",""));

                    alertDialog.getWindow().findViewById(R.id.btn_creatG).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent intent = new Intent(getActivity() , CreatDQ_GroupActivity.class);
                            startActivity(intent);
                        }
                    });
                    alertDialog.getWindow().findViewById(R.id.btn_innto).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(getActivity() , InputTeam_Activity.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.getWindow().findViewById(R.id.yd_close).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });


                }else{
                    //弹出PopupWindow
                    View viewOne = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort, null);//视图

                    // Dims the window while the popup is up. Every path that closes it calls
                    // makeWindowLight to undo this.
                    makeWindowDark();
                    viewOne.setFocusable(true);
                    viewOne.setFocusableInTouchMode(true);
                    // The width is a fixed 140dp converted to pixels, and the height wraps the
                    // content. Passing focusable true lets outside touches and Back dismiss the
                    // popup.
                    popupWindow = new PopupWindow(viewOne, MyApplication.dip2px(getContext(),140), ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    // 判断pop是否显示
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    } else {
                        // Places the popup 35dp below the bottom edge of Tchooses, aligned with
                        // its left edge.
                        popupWindow.showAtLocation(Tchooses, Gravity.TOP,Tchooses.getLeft(),(Tchooses.getTop()+Tchooses.getHeight())+MyApplication.dip2px(getContext(),35));
                    }

                    Pop_Sort(viewOne);

                    //添加pop窗口关闭事件
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            makeWindowLight();
                        }
                    });
                }
                break;

            case R.id.my_Header:
                // Key "1" is written once and saved as JSON text under YdState1, so it survives
                // restarts. imgPoint is hidden only on that first click, and commit writes
                // synchronously.
                if (!MyApplication.ydJsonObj1.has("1")){
                    try {
                        MyApplication.ydJsonObj1.put("1",1);
                        imgPoint.setVisibility(View.GONE);
                        edit.putString("YdState1",MyApplication.ydJsonObj1.toString());
                        edit.commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.fl_wz:
                // Flips the static MyApplication.bNongL flag and its icon together. The calendar
                // is then redrawn so the display follows the new flag.
                if (MyApplication.bNongL){
                    imgWz.setImageResource(R.mipmap.nl);
                    MyApplication.bNongL = false;
                }else{
                    imgWz.setImageResource(R.mipmap.wz);
                    MyApplication.bNongL = true;
                }
                mCalendarView.update();
                break;
            case R.id.id_btn_add: {
                //跳转到 列表界面，创建新的行程
                Intent intent2 = new Intent(getActivity() , NewBuiltTrip_Activity.class);
                intent2.putExtra("isEitors" , 88);
                startActivity(intent2);

                // popupWindows must already be assigned before these buttons can be clicked, since
                // each of them dismisses it.
                popupWindows.dismiss();
                makeWindowLight();
                break;
            }
            case R.id.id_btn_delete:
                // The selected date string is turned into seconds. Start and end are set equal, so
                // the range covers that one day.
                MyApplication.lRcSTime= DateUitls.getStringToDatese(canlendar)/1000;
                MyApplication.lRcEtime = MyApplication.lRcSTime;

                // Deletion waits for the confirm dialog, but the action popup is closed at once
                // either way.
                deleteAllTripDialog(canlendar);
                popupWindows.dismiss();
                makeWindowLight();
                break;
            case R.id.btn_cancelo:
                popupWindows.dismiss();
                makeWindowLight();
                break;
            case R.id.rel_watchData:
                makeWindowLight();
                break;
            case R.id.lin_call:
                // Same one-time record as my_Header but under key "2". The activity starts on
                // every click.
                if (!MyApplication.ydJsonObj1.has("2")){
                    try {
                        MyApplication.ydJsonObj1.put("2",1);
                        edit.putString("YdState1",MyApplication.ydJsonObj1.toString());
                        edit.commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Intent intentOne = new Intent(getActivity(), znkf_Activity.class);
                startActivity(intentOne);
                break;

            case R.id.onk_feedK:
                startActivity(new Intent(getActivity(), ProductFeedback_Activity.class));//产品反馈
                break;

            case R.id.lin_fenX:
                startActivity(new Intent(getActivity(), DimensionShare_Activity.class));//二维码分享
                break;
            case R.id.img_addX:
            case R.id.img_watch:
                //跳转添加行程代码
                if(MyApplication.myDqArray == null || MyApplication.myDqArray.length()<1){
                    alertDialog = new AlertDialog.Builder(getActivity(), R.style.time_dialog).create();
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.pop_choose_ifhave);

                    TextView huanName = (TextView) alertDialog.getWindow().findViewById(R.id.huan_name);
                    huanName.setText(preferen.getString("nick",""));

                    alertDialog.getWindow().findViewById(R.id.btn_creatG).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            alertDialog.dismiss();
                            Intent intent = new Intent(getActivity() , CreatDQ_GroupActivity.class);
                            startActivity(intent);
                        }
                    });
                    alertDialog.getWindow().findViewById(R.id.btn_innto).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {

                            Intent intent = new Intent(getActivity() , InputTeam_Activity.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.getWindow().findViewById(R.id.yd_close).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });


                }else{
                    //跳转到 列表界面，创建新的行程
                    Intent intent2 = new Intent(getActivity() , NewBuiltTrip_Activity.class);
                    intent2.putExtra("isEitors" , 88);
                    startActivity(intent2);
                }
                break;
            case R.id.img_teams:
                // A stored followed-team id goes straight to that team and hides the add button.
                // Only without it is the user's own group checked.
                String strId = preferen.getString("GuanTeamtainers_id","");
                if (!TextUtils.isEmpty(strId)){
                    imgAddX.setVisibility(View.GONE);

                    Intent igOne = new Intent(getActivity(),GuanOthers_Activity.class);
                    igOne.putExtra("GuanTeamtainers_id" , strId);
                    startActivity(igOne);
                }else{
                    if(MyApplication.myDqArray == null || MyApplication.myDqArray.length()<1){
                        alertDialog = new AlertDialog.Builder(getActivity(), R.style.time_dialog).create();
                        alertDialog.show();
                        alertDialog.setCancelable(false);
                        alertDialog.setContentView(R.layout.pop_choose_ifhave);

                        TextView huanName = (TextView) alertDialog.getWindow().findViewById(R.id.huan_name);
                        huanName.setText(preferen.getString("nick",""));

                        alertDialog.getWindow().findViewById(R.id.btn_creatG).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                alertDialog.dismiss();
                                Intent intent = new Intent(getActivity() , CreatDQ_GroupActivity.class);
                                startActivity(intent);
                            }
                        });
                        alertDialog.getWindow().findViewById(R.id.btn_innto).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {

                                Intent intent = new Intent(getActivity() , InputTeam_Activity.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.getWindow().findViewById(R.id.yd_close).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }else {

                        startActivity(new Intent(getActivity(), TeamManage_Activity.class));
                    }
                }
                break;
            case R.id.img_rushJson:
                // Manual refresh of the current month.
                RefData(1);
                break;
        }
    }

    /**
     * lSTime and Etime are in seconds, so each is multiplied by 1000 before building a Date. The
     * formatters are created on every call and use the device's default time zone.
     */
    public void RefFromDelData(long lSTime,long Etime,String strId){
        SimpleDateFormat sfDay = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sfDays = new SimpleDateFormat("yyyy-MM-dd");

        Date dateOne = new Date(lSTime*1000);
        String yearMonthDay = sfDay.format(dateOne);

        Date dateTwo = new Date(Etime*1000);
        String yearMonthDayx = sfDay.format(dateTwo);



        // The area/type deletion takes the range as yyyyMMdd day strings.
        DelDayAreaTypeData(strId,yearMonthDay,yearMonthDayx);


        String dayStrDwo = sfDays.format(dateOne);
        String dayStrDwoX = sfDays.format(dateTwo);
        //删除竞拍总合
        DelDayAuctionDataH(strId,String.valueOf(lSTime),String.valueOf(Etime));
    }

    //按当前年月刷新整月数据
    public void RefData(int iRef){
        // Picks whose month to load. For the user's own group, a stored Teamtainers_id wins over
        // Mentertainers_id unless it is empty or "ALL". Otherwise the followed id under
        // GuanTeamtainers_id is used.
        if (MyApplication.isClickMyDq){
            mentertainers_id = preferen.getString("Mentertainers_id","");
            teamtainers_id = preferen.getString("Teamtainers_id","");
            if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")){
                mentertainers_id = teamtainers_id;
            }
        }else{
            mentertainers_id = preferen.getString("GuanTeamtainers_id","");
        }
        // With no id there is nothing to query, so no request is sent and the calendar keeps its
        // current data.
        if (mentertainers_id.equals("")){
            return;
        }
        // Builds the first and last second of the current month as text in DateUitls' pattern. For
        // month 2 with getDay returning 29, the range runs from "Y年2月1日 00时00分00秒" to "Y年2月29日
        // 23时59分59秒".
        String strYearMonths = MyApplication.iCurYear+"年"+MyApplication.iCurMonth+"月1日 00时00分00秒";
        String strNextMonthDays = MyApplication.iCurYear+"年"+MyApplication.iCurMonth+"月"
                +String.valueOf(DateUitls.getDay(MyApplication.iCurYear, MyApplication.iCurMonth))+"日 23时59分59秒";
        Log.i("YearMonths123", "getDqtr---: "+strYearMonths+"    "+strNextMonthDays);
        // The parser returns milliseconds and the server takes seconds, so both ends are divided
        // by 1000.
        stringYearMonths = DateUitls.getStringToDateXx(strYearMonths)/1000;
        stringNextMonthDays = DateUitls.getStringToDateXx(strNextMonthDays)/1000;
        getMonthTime(mentertainers_id, stringYearMonths, stringNextMonthDays, iRef);
    }

    private void deleteAllTripDialog(String week) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage(R.string.delete_AllTrip);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
               // Only the positive button deletes. The negative button does nothing beyond the
               // dialog's own dismissal.
               deleteAllTrip(week);
            }
        });

        dialog.create().show();
    }

    //条件删除行程,强制刷新局部
    public void deleteThisTripDialog(final String strXcId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("是否删除当前行程？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                //删除当前行程
                DelXingC(strXcId);
            }
        });

        dialog.create().show();


    }
    //删除当前行程
    public void DelXingC(String strXcId){
        String Muser_id = preferen.getString("Muser_id","");
        String Muser_token = preferen.getString("Muser_token","");
        Map<String, String> params = new HashMap<>();
        // The group and acting user come from the MyApplication globals, not from the ids stored
        // in preferences. The token still comes from preferences.
        params.put("entertainers_id" , MyApplication.g_strDqId);
        params.put("action_user_id" , MyApplication.g_strUserId);
        params.put("auction_calendar_id" , strXcId);
        params.put("user_token" , Muser_token);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING+ Jobsion.DELETE_TRIP_DETAILS)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("deleteThisTriponError", "onError: "+e.getMessage());
                        mToast(getResources().getString(R.string.net_hint));

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThisTripMsgresponse", "onResp---- "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // Only status 1 triggers a refresh, and any other status is dropped
                            // silently. A body without "status" or "info" throws, is caught below
                            // and leaves the screen unchanged.
                            if (status == 1){
                                //强制刷新数据
                                RefData(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    //行程设置状态
    public void setXingCStatue(String entertainersId,String strXcid,final String strStatus){
        String strUsers = preferen.getString("Muser_id","");
        String Muser_token = preferen.getString("Muser_token","");
        Log.i("getDqGridMsgPramas", "getDqGridMsg: "+strUsers);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING+ Jobsion.SET_XINGC_STATE)
                .addParams("user_id" ,  strUsers)
                .addParams("user_token" , Muser_token)
                .addParams("entertainers_id" , entertainersId)
                .addParams("auction_calendar_id" , strXcid)
                .addParams("status" , strStatus)
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("62s656s2f", "onError: "+e.getMessage());
                        mToast(getResources().getString(R.string.net_hint));
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("6s54f66rgr65", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("ssdfss6s526", "status: "+status+"---utfTtoText---"+decode);
                            // On success the whole month is reloaded. Any other status rebuilds
                            // just the selected day instead.
                            if(status == 1){
                                //刷新局部数据
                                RefData(1);

                            }else{

                                com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
                                // The year comes from the mYear field, while month and day come
                                // from the selected calendar cell. For month 3, day 5 this gives
                                // "Y年3月5日 00时00分00秒" through 23时59分59秒, one full day in seconds.
                                String nowTime = mYear+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日 00时00分00秒";
                                long lRcSTime = DateUitls.getStringToDateXx(nowTime)/1000;
                                Log.i("nowTimeToDates", "nowTimes: "+nowTime+"   ---   "+lRcSTime);
                                String sttTimes = mYear+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日 23时59分59秒";
                                long Etime = DateUitls.getStringToDateXx(sttTimes)/1000;

                                JSONArray recJsArray = new JSONArray();
                                //获取当天竞拍行程
                                getDayAuctionData(mentertainers_id,String.valueOf(lRcSTime), String.valueOf(Etime), recJsArray);
                                // The day's entries are read only if recJsArray holds anything
                                // after the call. Otherwise the empty-day view is shown in place
                                // of the list.
                                if(recJsArray.length()>0){
                                    readDayAcution(recJsArray,mentertainers_id);//读取全部行程
                                }else{

                                    // The views are touched only once relWatchData is bound.
                                    if(null != relWatchData){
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

}
