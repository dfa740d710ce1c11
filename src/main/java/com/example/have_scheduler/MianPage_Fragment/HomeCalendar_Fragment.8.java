package com.example.have_scheduler.MianPage_Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialog.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home calendar screen. It wires the calendar's select, month, week, year, view and long-click
 * callbacks to this fragment, shows a year/month picker popup, and paints per-day colour marks.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,CalendarView.OnCalendarLongClickListener
        ,View.OnTouchListener{

    TextView mTextMonthDay;
    TextView mTextYear;
    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    CircleImageView myHeader,imgCkeckMsg;
    TextView leName;
    LinearLayout myRoot;
    ImageView imgAddX,imgWatch,Tchooses,imgPoint,imgWz,imgTeams;
    private ImageView img_rushJson;
    private int mYear;
    RelativeLayout relWatchData;
    RelativeLayout relDqList,relNetDis,mRelativeTool;
    private SharedPreferences preferen;

    private SharedPreferences.Editor edit;
    private LinearLayout lin_richi,lin_hometool;
    TagFlowLayout idFlowlayout,idGuanlayout;
    private RecyclerView mRecyclerView;
    private PopupWindow popupWindow;
    private int screenWidth;
    private int screenHeight;
    private WheelView wl_year,wl_month;
    private int curMonth;
    private String selectDate = "";
    private int currentSelectYear;
    private int currentSelectMonth;
    private LinearLayout lin_yearMonths;

    private void initview(View view) {
        leName=(TextView) view.findViewById(R.id.le_name);
        myHeader = (CircleImageView) view.findViewById(R.id.my_Header);
        relWatchData = (RelativeLayout) view.findViewById(R.id.rel_watchData);
        relDqList=(RelativeLayout) view.findViewById(R.id.tv_schedule);
        relNetDis = (RelativeLayout) view.findViewById(R.id.rl_netdis);
        myRoot= (LinearLayout) view.findViewById(R.id.my_root);
        imgCkeckMsg= (CircleImageView) view.findViewById(R.id.img_CkeckMsg);
        myHeader.setOnClickListener(this);

        Tchooses = (ImageView) view.findViewById(R.id.Tchooses);
        imgTeams= (ImageView) view.findViewById(R.id.img_teams);
        imgAddX= (ImageView) view.findViewById(R.id.img_addX);
        imgWatch= (ImageView) view.findViewById(R.id.img_watch);
        imgWz= (ImageView) view.findViewById(R.id.fl_wz);
        mRecyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        idFlowlayout= (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        idGuanlayout= (TagFlowLayout) view.findViewById(R.id.id_Guanlayout);
        img_rushJson=(ImageView) view.findViewById(R.id.img_rushJson);
        imgPoint=(ImageView) view.findViewById(R.id.img_point);
        imgAddX.setOnClickListener(this);
        imgTeams.setOnClickListener(this);
        Tchooses.setOnClickListener(this);
        img_rushJson.setOnClickListener(this);
        imgWz.setOnClickListener(this);
        myRoot.setOnClickListener(this);
        relWatchData.setOnClickListener(this);
        imgWatch.setOnClickListener(this);
        lin_richi= (LinearLayout) view.findViewById(R.id.richi_title);

        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        lin_hometool= (LinearLayout) view.findViewById(R.id.home_tool);
        // This view is also published through MyApplication. The picker's OK button reads the
        // selected day through that shared reference.
        MyApplication.mCalendarView=mCalendarView;
        lin_yearMonths= (LinearLayout) view.findViewById(R.id.lin_YearMonth);



        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is raised before the scroll so it is already set during any callback
                // the scroll triggers.
                MyApplication.bCurDay=true;
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = (CalendarLayout) view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarLongClickListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        //开始日期设置为星期天
        mCalendarView.setWeekStarWithSun();


        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()+"/"));
        // Zero means no month is stored yet, since real months are 1 to 12. The first run stores
        // the calendar's current month, and later views reuse the stored value.
        if(MyApplication.iCurMonth==0) {
            curMonth = mCalendarView.getCurMonth();
            MyApplication.iCurMonth=curMonth;
        }else{
            curMonth=MyApplication.iCurMonth;
        }
        // Same rule for the year: 0 means unset, and otherwise the stored year wins.
        if(MyApplication.iCurYear==0) {
            mYear = mCalendarView.getCurYear();
            MyApplication.iCurYear=mYear;
        }else{
            mYear=MyApplication.iCurYear;
        }
        mTextMonthDay.setText(parseMonth(curMonth));
//获取window 的宽高
        DisplayMetrics dm=this.getResources().getDisplayMetrics();
        screenWidth=dm.widthPixels;
        // The usable height is 50 px less than the reported display height.
        screenHeight=dm.heightPixels-50;
        MyApplication.screenWidth=screenWidth;
    }

    /**
     * Sends the new DND status to the server. The local "dnd" preference changes only when the
     * reply has status 1.
     */
    public  void SetDnd(String strDnd){
        String g_Userid = preferen.getString("Muser_id","");
        String user_token=preferen.getString("Muser_token", "");
        Map<String ,String> params=new HashMap();
        params.put("user_id", MyApplication.g_strUserId);
        params.put("status",strDnd);
        params.put("user_token",user_token);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING+ Constants.All_STHING+ Jobsion.SET_DND)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError (Request request, Exception e){
                        Log.i("deleteThisTriponError", "onError: "+e.getMessage());

                    }

                    @Override
                    public void onResponse (String response){
                        Log.i("ThisTripMsgresponse", "onResp---- " + response);
                        JSONObject jsonObjectMsg;
                        int statuId;
                        String info;
                        try {
                            jsonObjectMsg=new JSONObject(response);
                            // A reply without an int "status" or a string "info" raises
                            // JSONException and is only logged, so the stored preference stays as
                            // it was.
                            statuId=jsonObjectMsg.getInt("status");
                            info=jsonObjectMsg.getString("info");
                            if(statuId==1){

                                edit.putString("dnd",strDnd);
                                // commit writes synchronously on the callback's thread.
                                edit.commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * showDatePop must run first because it creates the popupWindow that is shown next.
     */
    private void dataPickerDialog() {


        showDatePop();
        //显示PopupWindow
        popupWindow.showAtLocation(mCalendarView, Gravity.CENTER, 0, 0);
        makeWindowDark();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    private void makeWindowDark() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole activity while the picker is up. The dismiss listener undoes this.
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * 弹出填写窗口
     *
     */
    private void showDatePop() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View datePop = inflater.inflate(R.layout.pop_date_select, null);
        Button btnOk=(Button)datePop.findViewById(R.id.btn_ok);
        Button btnCancel=(Button)datePop.findViewById(R.id.btn_cancel);
        // The popup is rebuilt on every open at 4/5 of the screen width, so a 1080 px screen gives
        // 864 px. Passing true makes it focusable.
        popupWindow = new PopupWindow(datePop, screenWidth*4/5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so touches outside the popup dismiss it along with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭窗口时让背景恢复亮度
                makeWindowLight();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Wheel positions are zero-based offsets. Year item 0 is 2010 and month item 0 is
                // month 1. For example, items 5 and 2 give 2015 and month 3.
                currentSelectYear=wl_year.getCurrentItem()+2010;
                currentSelectMonth=wl_month.getCurrentItem()+1;
                Calendar calendar=MyApplication.mCalendarView.getSelectedCalendar();
                // Picking the month that is already selected just closes the popup and leaves the
                // title unchanged.
                if(calendar.getYear()==currentSelectYear&&calendar.getMonth()==currentSelectMonth){
                    popupWindow.dismiss();
                    return;
                }
                // The result is "yyyy-MM" with the month zero-padded, so 2015 and 3 give
                // "2015-03".
                selectDate=currentSelectYear+"-"+String.format("%02d",currentSelectMonth);
                mTextYear.setText(currentSelectYear+"/");
                mTextMonthDay.setText(parseMonth(currentSelectMonth));

                Calendar selectedCalendar=mCalendarView.getSelectedCalendar();
                // The current month goes through scrollToCurrent. Any other month is scrolled to
                // its 1st day.
                if (currentSelectYear==mCalendarView.getCurYear()&&currentSelectMonth==mCalendarView.getCurMonth()){
                    mCalendarView.scrollToCurrent();
                }else {
                    mCalendarView.scrollToCalendar(currentSelectYear, currentSelectMonth, 1);
                }
                popupWindow.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 恢复添加屏幕的背景透明度
     */
    private void makeWindowLight() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }



    /**
     * Builds one marked Calendar per key of hmAllColor and hands the whole set to the calendar
     * view. Each SchemeStru holds comma-separated colour codes, and each distinct code becomes one
     * Scheme on that day.
     */
    private void dataCanlenderMsg(HashMap<String,SchemeStru>hmAllColor){//标记日期
        Map<String, Calendar> map = new HashMap<>();
        Iterator it=hmAllColor.keySet().iterator();

        //哈希表遍历
        List<String> list= new ArrayList<>();
        // Loops by count, with the iterator advanced once per pass, so the count and the iterator
        // must stay in step.
        for (int i=0;i<hmAllColor.size();i++){
            String strKey= (String) it.next();
            SchemeStru struDate=hmAllColor.get(strKey);
            List<String> lisColor=struDate.colorFlg;
            List<Calendar.Scheme>list1=new ArrayList<>();
            for(int j=0;j<lisColor.size();j++) {
                String strL = lisColor.get(j);
                // The list is shared across passes and cleared for each colour string. Duplicates
                // are therefore dropped only within one comma-separated string, not across strings
                // on the same day. For example, "501,503,501" yields 501 and 503.
                list.clear();
                String[] schemArr = strL.split(",");//split后去掉重复项
                for (int k = 0; k < schemArr.length; k++) {
                          if(!list.contains(schemArr[k])){
                              list.add(schemArr[k]);
                          }
                }
                for (int k1=0;k1<list.size();k1++){
                    Calendar.Scheme scheme=new Calendar.Scheme();//分颜色创建  标注颜色
                    // Each known code maps to a fixed ARGB colour. A code outside this chain still
                    // produces a Scheme, but with no colour set here.
                    if(list.get(k1).equals("501")) {
                        scheme.setShcemeColor(0xff7bd5f3);
                    }
                    else if(list.get(k1).equals("502")) {
                        scheme.setShcemeColor(0xffb2b2b2);
                    }
                    else if(list.get(k1).equals("503")) {
                        scheme.setShcemeColor(0xffedd741);
                    }
                    else if(list.get(k1).equals("504")) {
                        scheme.setShcemeColor(0xffed5554);
                    }
                    else if(list.get(k1).equals("505")) {
                        scheme.setShcemeColor(0xffed51b0);
                    }
                    else if(list.get(k1).equals("506")) {
                        scheme.setShcemeColor(0xffa250ed);
                    }
                    else if(list.get(k1).equals("507")) {
                        scheme.setShcemeColor(0xff5b70ed);
                    }
                    else if(list.get(k1).equals("508")) {
                        scheme.setShcemeColor(0xff4edc8e);
                    }
                    else if(list.get(k1).equals("509")) {
                        scheme.setShcemeColor(0xfffccca6);
                    }
                    else if(list.get(k1).equals("510")) {
                        scheme.setShcemeColor(0xffd9ec8c);
                    }
                    else if(list.get(k1).equals("511")) {
                        scheme.setShcemeColor(0xffc4c0ff);
                    }
                    else if(list.get(k1).equals("512")) {
                        scheme.setShcemeColor(0xfff1b8fd);
                    }
                    else if(list.get(k1).equals("513")) {
                        scheme.setShcemeColor(0xffffa6b6);
                    }
                    else if(list.get(k1).equals("514")) {
                        scheme.setShcemeColor(0xfff98e2b);
                    }
                    else if(list.get(k1).equals("515")) {
                        scheme.setShcemeColor(0xff212121);
                    }
                    else if(list.get(k1).equals("516")) {
                        scheme.setShcemeColor(0xff860000);
                    }
                    else if(list.get(k1).equals("517")) {
                        scheme.setShcemeColor(0xff21718b);
                    }
                    else if(list.get(k1).equals("518")) {
                        scheme.setShcemeColor(0xff6c9dc7);
                    }
                    else if(list.get(k1).equals("519")) {
                        scheme.setShcemeColor(0xff5f7701);
                    }
                    else if(list.get(k1).equals("520")) {
                        scheme.setShcemeColor(0xff9fc700);
                    }
                    else if(list.get(k1).equals("110")) {
                        scheme.setShcemeColor(0x1b669);
                    }
                    // Only the first Scheme of the day carries the city name.
                    if(list1.size()==0) {
                        scheme.setOther(struDate.cityName);
                    }
                    scheme.setScheme("假");
                    list1.add(scheme);//按颜色创建标记集合
                }
            }
            // The key is read from its end. The last two chars are the day, the two before them
            // are the month, and everything earlier is the year. A key ending in "0315" gives
            // month 3 and day 15. A key under four chars throws, and non-digits fail in parseInt.
            String dStr=strKey.substring(strKey.length()-2,strKey.length());//得到日
            String MStr=strKey.substring(strKey.length()-4,strKey.length()-2);//得到月
            String YStr=strKey.substring(0,strKey.length()-4);
            // The entry is keyed by the Calendar's own toString. Both calls build equal Calendars
            // from the same arguments.
            map.put(getSchemeCalendar(Integer.parseInt(YStr), Integer.parseInt(MStr), Integer.parseInt(dStr), list1).toString(),
                    getSchemeCalendar(Integer.parseInt(YStr), Integer.parseInt(MStr),Integer.parseInt(dStr), list1));//分颜色键值对
        }
        mCalendarView.setSchemeDate(map);
    }
    /**
     * Builds a single-colour mark. The colour and text apply to the whole day rather than to a
     * list of Schemes.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * This multi-Scheme form is the one dataCanlenderMsg uses.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, List<Calendar.Scheme> lisScheme) {//调用的重载方法
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemes(lisScheme);
        return calendar;
    }


}
