/*
 * Runs the home calendar screen: it learns which schedules the user owns or follows, marks each
 * day of the shown month with type colours and a city, and lists the trips of a tapped day. Data
 * moves from the server into a local SQLite cache before it is drawn. Month loaders compare a
 * server change stamp with the one kept in flagH, refetch markers into flag only when it is newer,
 * and draw through readDayAreType and dataCanlenderMsg. For one schedule, day taps use XingChengH
 * to choose between fetching trips and reading XingCheng. Selection state lives in fields,
 * MyApplication statics and the Teamtainers_id and GuanTeamtainers_id preferences, and initDb must
 * run before any cache access.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.JavaBean.GetTripBoder_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialog.WheelView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.sbingo.guide.GuideView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.TagFlowLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.database.DatabaseUtils;
import java.text.SimpleDateFormat;
import android.content.Intent;
import android.widget.Toast;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.GetDqSymbol_Javabean;
import com.google.gson.Gson;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import android.database.Cursor;
import android.database.SQLException;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Base.SQLiteHelper;
import java.text.ParseException;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import com.example.have_scheduler.Adapter.GetCanlendarItem_Adapter;
import com.example.have_scheduler.Adapter.GetTripBoderQd_Adapter;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.GetMessage;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.JavaBean.GetDqMsg_JavaBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.content.DialogInterface;
import com.example.have_scheduler.Home_Activity.GuanOthers_Activity;
import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsTjN_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TeamLogLook_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TripCheck_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.CreatDQ_GroupActivity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Home_Activity.TeamManage_Activity;
import com.example.have_scheduler.Slliding_Activiyty.DimensionShare_Activity;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Slliding_Activiyty.ProductFeedback_Activity;
import android.support.annotation.RequiresApi;
import butterknife.OnClick;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import com.example.have_scheduler.Home_Activity.NewAddInteresar_Activity;
import java.lang.reflect.Field;
import com.example.have_scheduler.Adapter.GetTripBoderAll_Adapter;
import com.example.have_scheduler.Adapter.GetCanlendarItemAll_Adapter;


/**
 * Acts as its own click, touch and calendar listener. initview registers it for the select, year,
 * month, week, view-mode and long-click events of mCalendarView. onClick dispatches by view id,
 * both for the fragment's own views and for the rows of the popups it inflates (the sort menu and
 * the long-press menu), so a new popup row needs a matching case there.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarLongClickListener, View.OnTouchListener {

    private static final String CityFileName = "myallcity.json";//所有的市

    private View view;

    /**
     * Toolbar icons: Tchooses opens the sort menu and anchors both popups; imgAddX starts a new
     * trip and is hidden whenever a followed schedule is shown (see the tag clicks and onResume).
     */
    ImageView Tchooses,imgAddX;
    /**
     * tvCnds shows a schedule's count from cntDqArray in parentheses, for example "(3)".
     * mTextMonthDay holds the zero-padded month, or the year while the year view is open.
     */
    TextView tvCnds,mTextMonthDay;
    /**
     * lin_hometool is the toolbar whose width ResizeHomeTool and onResume switch between 136 dp
     * and 96 dp. lin_richi is the day's trip list and is shown in turn with the empty-state view
     * relWatchData.
     */
    private LinearLayout lin_hometool, lin_richi;
    /**
     * Title of the shown schedule: the schedule's name followed by a fixed suffix, or the
     * all-schedules title in the ALL view.
     */
    TextView leName;
    LinearLayout myRoot;
    /**
     * imgTeams is hidden in the ALL view. imgDownn and imgUpp swap with each other as openDown
     * opens and closes the schedule panel. imgPoint is the new-user dot, which stays until the
     * header has been tapped once.
     */
    ImageView imgTeams, imgWz, imgDownn, imgUpp, imgAddGuan,imgPoint;
    /**
     * myHeader is the user's avatar; the first tap on it records guide step "1" in
     * MyApplication.ydJsonObj1.
     */
    CircleImageView myHeader,imgCkeckMsg;
    private LinearLayout lin_yearMonths;//布局
    /**
     * Panel holding the tags of own and followed schedules. onCreateView makes it consume every
     * touch, so nothing below it reacts while it is open.
     */
    ViewGroup llDown;
    /**
     * Shows the year followed by "/", for example "2024/". onCalendarSelect, onMonthChange and the
     * date picker rewrite it.
     */
    TextView mTextYear;
    CalendarLayout mCalendarLayout;
    /**
     * initview also publishes this as MyApplication.mCalendarView, and the picker's OK handler
     * reads the selection through that copy.
     */
    CalendarView mCalendarView;
    /**
     * relNetDis is the offline banner toggled by updateNetStat. relWatchData is the empty-state
     * view. rlDownBack is the backdrop shown together with llDown.
     */
    RelativeLayout mRelativeTool,relNetDis,relWatchData,rlDownBack,relDqList;
    /**
     * Shows one day's trips. Each day-list loader sets a new adapter and layout manager on it
     * rather than changing the data of the old adapter.
     */
    RecyclerView mRecyclerView;
    LinearLayout linYearMonth;
    TextView teAllCkdq;
    /**
     * Year and month wheels of the date picker. The year wheel's items start at 2010, so the item
     * index is year − 2010.
     */
    private WheelView wl_year, wl_month;
    private int mYear;
    private PtrFrameLayout mPtrFrame;
    /**
     * idFlowlayout holds the names of own schedules and idGuanlayout those of followed ones. Their
     * adapters and click listeners are rebuilt each time the schedule list is loaded.
     */
    TagFlowLayout idFlowlayout, idGuanlayout;
    ImageView imgWatch;
    /**
     * Refresh icon: onClick calls RefData(1), which refetches the shown month even when the server
     * stamp has not changed.
     */
    private ImageView img_rushJson;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Bounds of the range being loaded, in seconds since the epoch. stringYearMonths is 00:00:00
     * of the first day and stringNextMonthDays is 23:59:59 of the last day, so for March they run
     * from 1 March 00:00:00 to 31 March 23:59:59. The *1 variants hold whole-month bounds that
     * queryDq computes when a pending range is set in MyApplication.lRcSTime.
     */
    private long stringYearMonths, stringYearMonths1;
    private long stringNextMonthDays, stringNextMonthDays1;
    private int haveDays;
    private int downX, downY;
    /**
     * Raw screen position of the previous touch event. onTouch moves the view by the distance from
     * it and then stores the new position, so each move applies only the change since the last
     * event.
     */
    private int lastX, lastY;
    // 屏幕宽高
    private int screenHeight, screenWidth;

    /**
     * Schedule id taken from the last successful getItemBoderData response. It is passed to
     * GetTripBoderQd_Adapter and tags the rows stored by getItemBoderData1.
     */
    private String entertainers_id;
    /**
     * Working copies of the shown schedule id, which most entry points reload from preferences
     * before use. teamtainers_id is "ALL" in the all-schedules view; any other non-empty value
     * replaces Mentertainers_id as the id to load.
     */
    private String mentertainers_id = "", teamtainers_id = "";

    /**
     * Year and month chosen on the picker's wheels; they keep their values after the popup closes.
     */
    private int currentSelectMonth;
    private int currentSelectYear;
    /**
     * Time of the last ACTION_DOWN in milliseconds. onTouch compares the ACTION_UP time against it
     * to tell a quick tap from a press.
     */
    private long startTime;
    /**
     * The preferences file "Preferen", opened in onCreateView. Any method that reads it needs
     * onCreateView to have run first, and edit writes to the same file.
     */
    SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    //月视图
    private boolean m_bIsMonthView = true;
    /**
     * Set once per process by the static initialiser; getStatusBarLightMode uses it to choose the
     * status-bar method.
     */
    private static boolean isMiUi;
    /**
     * Trips of the last day loaded through GetCanlendarItem_JavaBean. Item click listeners index
     * it when the tap happens, so they read whichever list was loaded last.
     */
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    //提示数据加载中
    private CustomProgressDialog progressDialog;
    private int adapterPosition;
    /**
     * curMonth and mYear select the month that GetHcDq loads.
     */
    //当前月份
    private int curMonth;
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars;
    /**
     * The create-or-join dialog shown when the user has no schedule. It is kept in a field so the
     * button listeners created with it can dismiss it.
     */
    private AlertDialog alertDialog;
    //我的档期名字
    private ArrayList<String> nameThings;
    /**
     * Id of the trip tapped last; it is passed to TripDetails_Activity.
     */
    private String auction_calendar_id;
    /**
     * Parallel to nameThings: the name and id at the same index belong to one own schedule. Both
     * lists skip entries with an empty name, so their indexes match the tag positions of
     * idFlowlayout. idGuanZhus and nameGuans are parallel in the same way for followed schedules,
     * but without that filter.
     */
    private ArrayList<String> idStrings;
    /**
     * Entries of the all-schedules day list. The item click listener in getItemBoderData_All reads
     * it by position when an item is tapped.
     */
    private JSONArray jsonArrayAllData;
    //关注的档期名字
    private ArrayList<String> nameGuans;
    //关注的档期id集合
    private ArrayList<String> idGuanZhus;
    /**
     * String form of the long-pressed calendar day. onClick's delete case and deleteAllTrip turn
     * it back into a time with DateUitls.getStringToDatese.
     */
    private String canlendar;
    private String city_name;
    private String currentTime;
    /**
     * Decoded info text of the last schedule-list response; setXingCStatue also logs it.
     */
    private String decode;
    /**
     * Scratch fields that the marker and trip loops overwrite for each row. readDayAreType reads
     * them after its try block, so a row whose JSON fails to parse is drawn with the previous
     * row's values.
     */
    private String start_time;
    private String end_time;
    private String itemCity;
    /**
     * The user's real name from getMindMessage, passed as nameNear to TripDetails_Activity.
     */
    private String rname;
    private String type_id;
    private String userIds;
    /**
     * Return value of onTouch: true after a drag or a long press, false for a quick tap.
     */
    private boolean isclick;
    /**
     * popupWindow holds the date picker or the sort menu, whichever was created last, and
     * onClick's sort-row cases dismiss it. popupWindows holds the long-press menu.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindows;
    //控制下拉
    private boolean downflag = false;
    /**
     * The keys are entertainer ids for the user's own schedules, and the values are the flags
     * written to flagH.
     */
    //返回的档期集合
    private HashMap<String, Long> MyDqMap = new HashMap<>();
    /**
     * Works like MyDqMap, but for followed schedules. getAllDqtripSymbol sends its keys as
     * entertainers_id1 and stores their stamps in flagH.
     */
    private HashMap<String, Long> otherDqMap = new HashMap<>();
    /**
     * Start and end (seconds, as text) and schedule id of the offline trip that
     * updataNewBuiltProject is uploading. Its response callback reads them to reload those days.
     */
    private String m_stringToDateBOff = "";
    private String m_stringToDateEOff = "";
    private String m_mentertainers_idOff = "";
    /**
     * Year-month text chosen on the picker, zero-padded, for example "2024-03".
     */
    private String selectDate = "";
    private boolean clickormove = true;
    private String[] titles = {"全部", "待办"};
    private boolean m_bExcuteDnd = false;
    /**
     * Cleared at the start of onMonthChange and set again at its end.
     */
    private boolean m_bCanDownRef = true;

    static {
        try {
            // Reads a system property through reflection on android.os.SystemProperties. isMiUi
            // becomes true when the value compares at or above "V6" as a string and the API level
            // is below 24, for example "V8" on API 23. Any reflection failure is printed and
            // leaves isMiUi at its default, false.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            int OsVersion = Build.VERSION.SDK_INT;
            isMiUi = value.compareTo("V6") >= 0 && OsVersion < 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen and starts the first load. The order matters: views are found before
     * preferences and the database are opened, and initDb runs before getDqGridMsgOff, which reads
     * offInfo. With a connection, getDqGridMsg fetches the schedule list and falls back to the
     * cache by itself on a network error; without one, the cached list is used at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_calendar, container, false);
        // One dialog is shared by every request. Loaders show it only when it is not already
        // showing and dismiss it only when it is, so overlapping requests share it and the first
        // response to arrive closes it.
        progressDialog = new CustomProgressDialog(getActivity(), "");
        initview(view);
        // Must be set before every loader below, because they read the user id and token from it.
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        auctionCalendars = new ArrayList<>();
        // Publishes the database handles in MyApplication before anything reads the cache.
        initDb();
        setStatusBarDarkMode();

        String Mavatar = preferen.getString("Mavatar", "");

        // No stored nickname yet: fetch the profile, which saves nick and Mavatar for later
        // launches.
        if (preferen.getString("nick", "").equals("")){
            this.getMindMessage();
        }
        // MyApplication.isWangConnected decides between a network load and the cached list.
        if (MyApplication.isWangConnected(getActivity())) {
            this.getDqGridMsg();
        } else {
            this.getDqGridMsgOff();
        }

        // Restores the guide state; this needs imgPoint, which initview has already found.
        initYd();


        // On API 19 and later, a fixed window flag bit is ORed into the current flags, keeping the
        // flags already set.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = 0x04000000 | localLayoutParams.flags;
        }

        // Binds the ids in onViewClicked's @OnClick; onDestroyView releases the binding through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);

        // The touch listener returns true, so the open panel consumes every touch and the views
        // under it do not receive them.
        llDown.setOnTouchListener(new View.OnTouchListener() {
            //消费触摸事件，不传给下层视图
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        preferen.getString("dnd", "").equals("1");
        m_bExcuteDnd = true;
        // Set last, after the first load has been started.
        MyApplication.bInitOk = true;

        return view;
    }

    /**
     * Shows or hides the offline banner. status is a View visibility constant such as View.VISIBLE
     * or View.GONE. Nothing happens before initview has found the banner, or when the banner
     * already has that visibility.
     */
    public void updateNetStat(int status) {
        if (this.relNetDis != null) {
            if (this.relNetDis.getVisibility() != status) {
                this.relNetDis.setVisibility(status);
            }
        }
    }

    /**
     * Uploads one trip that was created offline. data is the trip's id, and its JSON is read from
     * MyApplication.getDayAuctionData under the key "t" + data, for example "t17" for id 17. The
     * fields are posted to the new-trip endpoint, the response callback removes the offline
     * copies, and on status 1 the trip's days are reloaded from the server.
     */
    public void updataNewBuiltProject(String data) {
        String m_muserId = this.preferen.getString("Muser_id", "");
        String m_strUserToken = this.preferen.getString("Muser_token", "");
        String title = "";
        String city = "";
        String t_strContext = "";
        String t_nTypeId = "";
        String t_nVisiblePermission = "";
        String t_nTypeCalendar = "";
        String t_strTotal = "";
        String t_strDeposit = "";
        String t_strBalance = "";
        String t_strSettleDeposit = "";
        String t_strSettleBalance = "";
        String strData = MyApplication.getDayAuctionData("t" + data);
        // If parsing stops at a missing key, the fields read before it keep their values and the
        // rest stay empty; the request is sent either way.
        try {
            JSONObject jsonObject = new JSONObject(strData);
            m_mentertainers_idOff = jsonObject.getString("entertainers_id");
            title = jsonObject.getString("title");
            m_stringToDateBOff = jsonObject.getString("start_time");
            m_stringToDateEOff = jsonObject.getString("end_time");
            t_strContext = jsonObject.getString("content");
            t_nTypeCalendar = jsonObject.getString("type");
            city = jsonObject.getString("city");
            t_nTypeId = jsonObject.getString("type_id");
            t_nVisiblePermission = jsonObject.getString("visible_permission");
            String t_sstrTemp = jsonObject.getString("has_account");
            // The account block is read only when has_account is "1". getJSONObject("account")
            // throws when that key is absent, which ends the parse. The five amounts themselves
            // are read from the top-level object.
            if (t_sstrTemp.equals("1")) {
                if (jsonObject.getJSONObject("account") != null) {
                    t_strTotal = jsonObject.getString("total");
                    t_strDeposit = jsonObject.getString("deposit");
                    t_strBalance = jsonObject.getString("balance");
                    t_strSettleDeposit = jsonObject.getString("settle_deposit");
                    t_strSettleBalance = jsonObject.getString("settle_balance");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The id and times are kept in fields as well as in params, because the response callback
        // needs the start and end to compute the reload range.
        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", m_mentertainers_idOff);
        params.put("title", title);
        params.put("user_id", m_muserId);
        params.put("user_token", m_strUserToken);
        params.put("city", city);
        params.put("start_time", m_stringToDateBOff);
        params.put("end_time", m_stringToDateEOff);
        params.put("type_id", t_nTypeId);
        params.put("content", t_strContext);
        params.put("type", t_nTypeCalendar);
        params.put("open_level", t_nVisiblePermission + "");

        params.put("account_total", t_strTotal);
        params.put("account_deposit", t_strDeposit);
        params.put("account_balance", t_strBalance);
        params.put("account_settle_deposit", t_strSettleDeposit);
        params.put("account_settle_balance", t_strSettleBalance);


        Log.i("[cg:]NewBuiltProject", "updat-----" + params + "|" + data);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.NEW_BUILT_TRIP)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("[cg:]NewBuiltProject", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("[cg:]NewBuiltProject", "onResponse: " + response);

                        try {
                            // The offline copies are removed and bCgExeOk is set for every
                            // response that reaches onResponse, before its status is read. onError
                            // leaves them in place.
                            MyApplication.DelXcOff(data);
                            MyApplication.DelXcJl("t" + data);
                            MyApplication.bCgExeOk = true;
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                Calendar calendar = Calendar.getInstance();
                                // Rounds the trip to whole days. A trip starting at 14:30 on 5
                                // March gives "…3月5日 00时00分00秒", midnight of that day, and one
                                // ending at 09:00 on 7 March gives 23:59:59 on 7 March.
                                // DateUitls.getStringToDateXx returns milliseconds, so the result
                                // is divided by 1000 to get the seconds used everywhere else.
                                calendar.setTime(new Date(Long.parseLong(m_stringToDateBOff) * 1000));
                                String mstrData1 = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 00时00分00秒";
                                //开始日期当天零点（秒）
                                Long dayStart = DateUitls.getStringToDateXx(mstrData1) / 1000;
                                calendar.setTime(new Date(Long.parseLong(m_stringToDateEOff) * 1000));
                                String mstrData = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 23时59分59秒";
                                //结束日期当天最后一秒（秒）
                                Long dayEnd = DateUitls.getStringToDateXx(mstrData) / 1000;
                                // Deletes and refetches those days' trips for the uploaded trip's
                                // schedule, then shows them.
                                HomeCalendar_Fragment.this.getItemBoderDataOff(m_mentertainers_idOff, dayStart, dayEnd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads guide progress from the YdState1 and YdState2 preferences into
     * MyApplication.ydJsonObj1 and ydJsonObj2; an empty preference starts with an empty object.
     * imgPoint stays visible until ydJsonObj1 has the key "1", which the my_Header click adds and
     * saves. When a stored value fails to parse, the matching MyApplication field keeps whatever
     * it held before.
     */
    private void initYd() {
        //用户使用的新手引导
        String tishiYd1 = preferen.getString("YdState1", "");
        if (tishiYd1.equals("")){
            imgPoint.setVisibility(View.VISIBLE);
            MyApplication.ydJsonObj1 = new JSONObject();
        }else {
            try {
                MyApplication.ydJsonObj1 = new JSONObject(tishiYd1);
                if (MyApplication.ydJsonObj1==null || !MyApplication.ydJsonObj1.has("1")){
                    imgPoint.setVisibility(View.VISIBLE);
                }else {
                    imgPoint.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        String tishiYd2 = preferen.getString("YdState2", "");

        if (tishiYd2.equals("")){
            MyApplication.ydJsonObj2 = new JSONObject();
        }else {
            try {
                MyApplication.ydJsonObj2 = new JSONObject(tishiYd2);
                if (MyApplication.ydJsonObj2 ==null || !MyApplication.ydJsonObj2.has("1")){
                }
                if (MyApplication.ydJsonObj1==null || !MyApplication.ydJsonObj1.has("2")){
                }else {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a five-step guide with GuideView. Each step highlights one toolbar view (imgAddX,
     * Tchooses, imgTeams, leName, myHeader) with a hint image below it, and tapping a step calls
     * showNext. The hints are padded 32 dp on both sides and pulled up by a negative top padding
     * of 40 dp, or 60 dp for the leName step.
     */
    public void guidTest(){
        TextView text = new TextView(getActivity());
        text.setText("团队管理");
        text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);

        int mBn1=MyApplication.dip2px(getActivity(),32);

        int mBn2=MyApplication.dip2px(getActivity(),40);
        int mBn3=MyApplication.dip2px(getActivity(),60);

        ImageView im1 = new ImageView(getActivity());
        im1.setImageResource(R.mipmap.board_1);
        im1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        im1.setPadding(mBn1, -mBn2, mBn1, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        im1.setLayoutParams(layoutParams);
        ImageView im2 = new ImageView(getActivity());
        im2.setImageResource(R.mipmap.board_3);
        im2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        im2.setPadding(mBn1, -mBn2, mBn1, 0);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        im2.setLayoutParams(layoutParams2);
        ImageView im3 = new ImageView(getActivity());
        im3.setImageResource(R.mipmap.board_4);
        im3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        im3.setPadding(mBn1, -mBn2, mBn1, 0);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        im3.setLayoutParams(layoutParams3);
        ImageView im4 = new ImageView(getActivity());
        im4.setImageResource(R.mipmap.board_5);
        im4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        im4.setPadding(mBn1, -mBn3, mBn1, 0);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        im4.setLayoutParams(layoutParams4);
        ImageView im5 = new ImageView(getActivity());
        im5.setImageResource(R.mipmap.board_6);
        im5.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        im5.setPadding(mBn1, -mBn2, mBn1, 0);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        im5.setLayoutParams(layoutParams5);
        ImageView im6 = new ImageView(getActivity());
        im6.setImageResource(R.mipmap.btn_finish);
        im6.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        im6.setPadding(mBn1, -mBn2, mBn1, 0);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        im6.setLayoutParams(layoutParams6);
        // The builder takes the "1.08" string and false as given. The click callbacks refer to
        // builder, so it is declared before the chain.
        GuideView.Builder builder=new GuideView.Builder(getActivity(),"1.08",false);
        builder
                .addHintView(imgAddX, im1, GuideView.Direction.BOTTOM, GuideView.MyShape.RECTANGULAR, 0, 0, new GuideView.OnClickCallback() {
                    @Override
                    public void onGuideViewClicked() {
                        builder.showNext();
                    }
                }).addHintView(Tchooses, im2, GuideView.Direction.BOTTOM, GuideView.MyShape.RECTANGULAR, 0, 0, new GuideView.OnClickCallback() {
            @Override
            public void onGuideViewClicked() {
                builder.showNext();
            }
        }).addHintView(imgTeams, im3, GuideView.Direction.BOTTOM, GuideView.MyShape.RECTANGULAR, 0, 0, new GuideView.OnClickCallback() {
            @Override
            public void onGuideViewClicked() {
                builder.showNext();
            }
        }).addHintView(leName, im4, GuideView.Direction.BOTTOM, GuideView.MyShape.RECTANGULAR, 0, 0, new GuideView.OnClickCallback() {
            @Override
            public void onGuideViewClicked() {
                builder.showNext();
            }
        }).addHintView( myHeader, im5, GuideView.Direction.BOTTOM, GuideView.MyShape.RECTANGULAR, 0, 0, new GuideView.OnClickCallback() {
            @Override
            public void onGuideViewClicked() {
                builder.showNext();
            }
        });
        builder.show();

    }

    /**
     * Returns the installed versionCode, or 0 when PackageManager cannot find this package.
     * checkBanbenUpdata sends it to the server.
     */
    public int mGetLocalVersion(Context ctx) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getApplicationContext().getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Asks the update endpoint about the installed version. On status 1 with a "cont" entry, the
     * update status, text and download URL are copied into MyApplication. An UpdateStatus of 2
     * then starts a download dialog through AllenVersionChecker with forced redownload.
     * getDqGridMsg calls this only while UpdateStatus is 0, so once a status has been stored,
     * later schedule loads do not check again.
     */
    private void checkBanbenUpdata() {
        int versionCode = mGetLocalVersion(getActivity());
        Log.i("checkBanbenUpdata123", "checkBan+++" + versionCode);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATABANBEN)
                .addParams("version_number", versionCode + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("BanbenUpdataError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("BanbenUpdataResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Without "cont", the MyApplication fields keep their previous
                                // values, and the status test below uses the stored UpdateStatus.
                                if (data.has("cont")) {
                                    MyApplication.UpdateStatus = data.getInt("status");
                                    MyApplication.UpdateCont = data.getString("cont");
                                    MyApplication.UpdateUrl = data.getString("url");
                                }
                                if (MyApplication.UpdateStatus == 2) {
                                    UIData uiData = UIData.create();
                                    uiData.setTitle("更新通知");
                                    uiData.setContent(MyApplication.UpdateCont);
                                    AllenVersionChecker
                                            .getInstance()
                                            .downloadOnly(uiData.setDownloadUrl(MyApplication.UpdateUrl))
                                            .setForceRedownload(true)
                                            .executeMission(getActivity());
                                } else if (MyApplication.UpdateStatus == 1) {

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @description：主页中的展示日历Fragment
     */


    private void getMonthTime1(final String mentertainers_id, final long stringYearMonths ) {
        // Refreshes the stored change stamp of one schedule's month without redrawing anything.
        // The server stamp for cur_time (the month start in seconds) is written to flagH only when
        // it is larger than the stored one. getDaySj returns 0 when there is no row, so any
        // positive first stamp is stored. getDayCount picks insert or update, which keeps one row
        // per id and month start.
        Map<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("cur_time", stringYearMonths + "");

        Log.i("getMonthTime", "getMonthTime: " + params);

        // The dialog cannot be cancelled, so the user waits for this request; both callbacks close
        // it.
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
                            if (currentTime >getDaySj(mentertainers_id,String.valueOf(stringYearMonths))){
                                String starTime = String.valueOf(stringYearMonths);
                                if (getDayCount(mentertainers_id,starTime) == 0){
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
     * Forced variant for one schedule. It uses the GET_RMONTH_TIME endpoint, skips the comparison
     * with flagH, and hands the stamp statement to getDqtripSymbol. That method runs the statement
     * only after the month's markers were fetched with status 1, so a failed marker request leaves
     * the old stamp in flagH.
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
                            // Empty data ends the refresh with no further request and no stamp
                            // change.
                            if (strData.equals("")) return;
                            long currentTime = 1;
                            // Data longer than 5 characters is taken as the stamp; a shorter
                            // non-empty value such as "0" stores 1.
                            if (strData.length() > 5) currentTime = Long.valueOf(strData);

                            String starTime = String.valueOf(stringYearMonths);
                            String sqL ;
                            if (getDayCount(mentertainers_id,starTime) == 0){
                                // Built as text because it travels to getDqtripSymbol and runs
                                // there through execSQL without bind arguments. The id is quoted
                                // by DatabaseUtils.sqlEscapeString, and the start time is the
                                // string form of a number.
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
     * Main month loader for one schedule. It asks GET_MONTH_TIME for the server's change stamp of
     * the month starting at stringYearMonths. When that stamp is newer than the one in flagH, or
     * iRef is 1, getDqtripSymbol refetches the markers from stringYearMonths to
     * stringNextMonthDays and stores the stamp afterwards. On a network error, on status 0 and on
     * an unchanged stamp, the markers are drawn from the local flag table instead. Empty data
     * returns without redrawing.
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
                        // Days are formatted as yyyyMMdd because flag rows keep their start and
                        // end in that form, and getDayAreaTypeData compares them as text.
                        String startTime = simple.format(new Date(stringYearMonths * 1000L));
                        String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                        JSONArray myRichenArray = new JSONArray();
                        getDayAreaTypeData(mentertainers_id, startTime, endTime, myRichenArray);

                        // Nothing cached: all markers are cleared and the empty state shown, so
                        // another month's markers do not stay on screen.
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

                            // Status 0 is handled like a network error: whatever the cache holds
                            // is drawn.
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
                            // Empty data returns without any redraw, so the markers already on the
                            // calendar stay.
                            if (strData.equals("")) return;

                            long currentTime = 1;
                            // Data longer than 5 characters is the stamp; a shorter value such as
                            // "0" counts as 1, which still beats a missing flagH row, for which
                            // getDaySj gives 0.
                            if (strData.length() > 5) currentTime = Long.valueOf(strData);

                            // Example: a server stamp of 1700 against a stored 1700 is not newer,
                            // so the cache is drawn. With iRef 1 (the refresh icon, or a status
                            // change in setXingCStatue) the month is refetched anyway.
                            if (iRef == 1 || currentTime > getDaySj(mentertainers_id,String.valueOf(stringYearMonths))){
                                String starTime = String.valueOf(stringYearMonths);
                                String sqL ;
                                if (getDayCount(mentertainers_id,starTime) == 0){
                                    // The statement is only built here. getDqtripSymbol runs it in
                                    // its status-1 branch, so the stamp is stored only after the
                                    // markers have been rewritten.
                                    sqL = "INSERT INTO flagH(entertainers_id,start_time,flag) VALUES (" + DatabaseUtils.sqlEscapeString(mentertainers_id) + ",'" + starTime + "'," + currentTime + ");";
                                }else{
                                    sqL = "UPDATE flagH set flag =" + currentTime + " where entertainers_id = " + DatabaseUtils.sqlEscapeString(mentertainers_id) + " and start_time='" + starTime + "'";
                                }

                                Log.e("getMonthTime:",sqL);
                                getDqtripSymbol(mentertainers_id,stringYearMonths,stringNextMonthDays,sqL);
                            }  else {
                                // 按天计算行程获取那一天的日程
                                SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                                // Unchanged stamp: the month is drawn from the cache without a
                                // marker request.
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
     * Month loader for the ALL view. Every entertainers_id in myDqArray and then fouceDqArray is
     * joined with commas; for example, own 12 and 34 and followed 56 give "12,34,56".
     * GET_ALLMONTH_TIME returns a data object with cur_time plus an optional stamp per id. Ids
     * whose stamp beats their flagH value go into MyDqMap or otherDqMap and are refetched together
     * by getAllDqtripSymbol; when none changed, the cache is drawn. Both arrays must have been
     * loaded by getDqGridMsg or getDqGridMsgOff.
     */
    private void getAllMonthTime(final long stringYearMonths, final long stringNextMonthDays) {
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
                // A comma is added only after existing text, so the list never starts with one,
                // even when there is no own schedule.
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
                        // The cache is read for the field mentertainers_id as a caller last set
                        // it, not for all ids.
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
                            String strData = jObject.getString("data");
                            // Empty data returns without a redraw.
                            if (strData.equals("")) {
                                return;
                            }else {
                                // The maps are refilled from this response only, so
                                // getAllDqtripSymbol sees just the ids found changed this time.
                                MyDqMap.clear();
                                otherDqMap.clear();
                                JSONObject jsonData = jObject.getJSONObject("data");
                                int status = jObject.getInt("status");
                                String message = jObject.getString("info");
                                // cur_time is the fallback stamp for ids that have no entry of
                                // their own.
                                long currentTime = jsonData.getLong("cur_time");
                                int iCount = MyApplication.myDqArray.length();
                                String myDqData = "";
                                for (int i = 0; i < iCount; i++) {
                                    JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(i);
                                    String dongQing = jsonObject.getString("entertainers_id");
                                    long timestamp = currentTime;
                                    if (jsonData.has(dongQing)) {
                                        String dongQingTime = jsonData.getString(dongQing);
                                        // A per-id stamp of 6 characters or fewer is ignored, and
                                        // cur_time is used instead.
                                        if (dongQingTime.length() > 6)
                                            timestamp = Long.valueOf(dongQingTime);
                                    }

                                    // Example: with a stored 1700, an entry of "1712345678" is
                                    // newer, so the id is queued. An id with no entry, whose
                                    // cur_time equals the stored value, is not queued.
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

                                // myDqData ends with a comma whenever a map is non-empty, and that
                                // comma is cut before the request. An id that is in both lists
                                // appears twice.
                                if (MyDqMap.size() + otherDqMap.size() > 0) {
                                    myDqData = myDqData.substring(0,myDqData.length() -1);
                                    getAllDqtripSymbol(myDqData,stringYearMonths, stringNextMonthDays);
                                }else {
                                    // 按天计算行程获取那一天的日程
                                    SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
                                    String startTime = simple.format(new Date(stringYearMonths * 1000L));
                                    String endTime = simple.format(new Date(stringNextMonthDays * 1000L));
                                    JSONArray myRichenArray = new JSONArray();
                                    // Nothing changed: the cache for the field mentertainers_id is
                                    // drawn.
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
     * Forced variant of getAllMonthTime. It calls GET_RALLMONTH_TIME, shows the progress dialog,
     * and queues every own and followed id without comparing with flagH, so getAllDqtripSymbol
     * refetches all of them. Network errors and empty data leave the calendar as it is.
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

                                    // No comparison here: each id is queued with its stamp, which
                                    // getAllDqtripSymbol then writes to flagH.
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



    /**
     * Rebuilds one schedule's markers for a range whose bounds are both in seconds. On any
     * response it first deletes the schedule's flag rows that overlap the range and its XingChengH
     * day markers in range. On status 1 it runs sql1 (the flagH stamp from getMonthTime), inserts
     * each returned entry into flag, reapplies offline trips through modiFlag and redraws from the
     * cache. Status 4 means the account is signed in elsewhere: the stored user id is cleared and
     * the login screen replaces this activity.
     */
    private void getDqtripSymbol(final String mentertainers_id, final Long stringYearMonths, final Long stringNextMonthDays, final String sql1) {

        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        final String ALLSTHING = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_SYMBOL;

        Map<String, String> map = new HashMap<>();
        // Chosen by MyApplication.isClickMyDq: own schedules are sent as entertainers_id and
        // followed ones as entertainers_id1.
        if (MyApplication.isClickMyDq) {
            map.put("entertainers_id", mentertainers_id);//我的艺人id
        } else {
            map.put("entertainers_id1", mentertainers_id);
        }
        map.put("start_time", stringYearMonths + "");//开始时间
        map.put("end_time", stringNextMonthDays + "");//结束时间
        map.put("user_id", Muser_id + "");//用户id
        map.put("user_token", Muser_token + "");//用户token

        Log.i("getDqtripSymbolpramas", "getDqtripSymbol: " + map.keySet());
        // Cancelling is disabled while the request runs; both callbacks close the dialog.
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
                            // The deletes run before the response is parsed, so even a failed or
                            // unparsable response leaves this range empty in the cache. flag rows
                            // are matched by yyyyMMdd dates and XingChengH rows by second values,
                            // matching how each table stores its start_time.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");

                            Date curDate = new Date(stringYearMonths * 1000);//获取开始日期
                            String startDay = formatter.format(curDate);
                            Date curDate1 = new Date(stringNextMonthDays * 1000);//获取结束日期
                            String endDay = formatter.format(curDate1);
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
                                // An empty sql1 skips the stamp write. Otherwise the stamp is
                                // stored only now, after the markers were fetched.
                                if (!sql1.equals("")) {
                                    MyApplication.richeng_wdb.execSQL(sql1);
                                }
                                String string = jsonObject.getString("data");
                                mCalendarView.clearSchemeDate();

                                // Data shorter than 15 characters, such as "[]", means there are
                                // no entries. The markers are already cleared, so the calendar is
                                // only scrolled. With no pending range (lRcSTime is 0), it goes to
                                // today when the selection lies in the current month, or else to
                                // the 1st of the selected month. With a pending range, it goes to
                                // the range's start day, and the range is then reset.
                                if (string.length() < 15) {
                                    //为滚动到最新时间 和选择日期
                                    if (MyApplication.lRcSTime == 0) {
                                        com.haibin.calendarview.Calendar mCalendar = mCalendarView.getSelectedCalendar();
                                        if (mCalendar.getMonth() == mCalendarView.getCurMonth() && mCalendar.getYear() == mCalendarView.getCurYear()) {
                                            mCalendarView.scrollToCurrent();
                                        } else {
                                            mCalendarView.scrollToCalendar(mCalendar.getYear(), mCalendar.getMonth(), 1);
                                        }
                                    } else {
                                        Calendar cal = Calendar.getInstance();
                                        // lRcSTime is in seconds. iCurYear and iCurMonth follow
                                        // the day scrolled to.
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
                                // The Gson list only supplies the count; each row is read from the
                                // JSONArray at the same index, so both must have the same length.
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
                                    // Keeps the last row's id. modiFlag uses it after the loop, so
                                    // offline trips are reapplied for that schedule.
                                    entertainers_id_sql = array.getJSONObject(i).getString("entertainers_id");
                                    sql = "INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";//插入到数据库
                                    // Each entry is stored with its start_time and end_time as
                                    // sent and its whole JSON as value, which readDayAreType
                                    // parses later.
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id_sql, start_time, end_time, array.getJSONObject(i).toString()});
                                    Log.i("直接看日期", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + itemCity);

                                }//end for
                                //修改该艺人的档期标志
                                modiFlag(entertainers_id_sql);
                                //获取该时间段的地区档期
                                JSONArray array1 = new JSONArray();
                                // Read back through the cache after modiFlag has merged offline
                                // trips, so those trips are drawn too. getDayAreaTypeData widens
                                // the window by one month on each side.
                                getDayAreaTypeData(mentertainers_id, startDay, endDay, array1);
                                if (array1.length() > 0) {
                                    readDayAreType(array1);
                                }

                                //将页面时间日期置为0
                                MyApplication.lRcSTime = 0;
                                MyApplication.lRcEtime = 0;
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

    /**
     * 获取多个艺人的档期
     *
     * @param entertainersID
     * @param stringYearMonths
     * @param stringNextMonthDays
     */
    private void getAllDqtripSymbol(final String entertainersID, final Long stringYearMonths, final Long stringNextMonthDays) {
        // Multi-schedule form of getDqtripSymbol for the ALL view. entertainersID is a
        // comma-separated id list that the two delete helpers paste into SQL IN(...), and they run
        // before the request is even sent. Own ids (the MyDqMap keys) go out as entertainers_id
        // and followed ids (the otherDqMap keys) as entertainers_id1. On status 1, every queued
        // stamp is written to flagH, the returned entries are inserted into flag, and all
        // schedules' markers are redrawn from the cache.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(stringYearMonths * 1000);//获取开始日期
        String startDay = formatter.format(curDate);
        Date curDate1 = new Date(stringNextMonthDays * 1000);//获取结束日期
        String endDay = formatter.format(curDate1);
        DelAllDayAreaTypeData(entertainersID, startDay, endDay);
        String startDay1 = formatter1.format(curDate);
        String endtDay1 = formatter1.format(curDate1);
        DelAllDayAuctionDataH(entertainersID, String.valueOf(stringYearMonths), String.valueOf(stringNextMonthDays));
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        final String ALLSTHING = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_SYMBOL;

        String myID = "";
        // Joins the keys with commas. When the text is longer than 3 characters, its trailing
        // comma is cut, so "12,34," becomes "12,34".
        for (Iterator it = MyDqMap.keySet().iterator(); it.hasNext(); ) {
            myID = myID + it.next() + ",";
        }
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

        Log.i("getDqtripSymbolpramas", "getDqtripSymbol: " + map.keySet());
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

                            // Stamps are stored before data is examined, so a month with no
                            // entries also records them and is not refetched until the server
                            // stamp changes.
                            if (status == 1) {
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

                                // No entries: whatever the cache holds for every schedule is
                                // drawn. getDayAreaTypeData widens the window by one month on each
                                // side, so rows of neighbouring months that were not deleted can
                                // still appear.
                                if (string.length() < 15) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                                    Date curDate = new Date(stringYearMonths * 1000);//获取开始日期
                                    String startDay1 = formatter.format(curDate);
                                    Date curDate1 = new Date(stringNextMonthDays * 1000);//获取结束日期
                                    String endtDay1 = formatter.format(curDate1);
                                    //获取该时间段的地区档期
                                    JSONArray array1 = new JSONArray();
                                    // An empty id reads the rows of every schedule.
                                    getDayAreaTypeData("", startDay1, endtDay1, array1);
                                    if (array1.length() > 0) {
                                        readDayAreType(array1);
                                    } else {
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
                                // Unlike getDqtripSymbol, this path does not merge offline trips
                                // and leaves lRcSTime set; the empty id draws every schedule.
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



    /**
     * Reload used after a day's trips were deleted (deleteAllTrip). It records the schedule in
     * MyApplication.mentertainers_id and deletes that schedule's flag rows in range. It then
     * fetches and inserts the markers and redraws the whole month that contains
     * MyApplication.lRcSTime, stretched to lRcEtime when that ends later. It does not touch flagH
     * or XingChengH, and it leaves lRcSTime and lRcEtime set.
     */
    private void getDqtripSymbol1(String entertainers_id, Long atime, Long btime) {
        MyApplication.mentertainers_id = entertainers_id;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(atime * 1000L);
        Date date1 = new Date(btime * 1000L);
        // Deleted before the request, so a failed request leaves the range empty until the next
        // load.
        DelDayAreaTypeData(entertainers_id, format.format(date), format.format(date1));

        String preUserId = preferen.getString("Muser_id", "");
        String preUserToken = preferen.getString("Muser_token", "");

        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", entertainers_id);
        pramas.put("start_time", atime + "");
        pramas.put("end_time", btime + "");
        pramas.put("user_id", preUserId);
        pramas.put("user_token", preUserToken);

        Log.i("getDqtripSymbolpramas1", "getDqtripSymbol: " + pramas.keySet());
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

                                // Only data longer than 15 characters is parsed as entries;
                                // anything shorter inserts nothing, but the redraw below still
                                // runs.
                                if (data.length() > 15) {
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        start_time = jsonArray.getJSONObject(i).getString("start_time");
                                        end_time = jsonArray.getJSONObject(i).getString("end_time");
                                        type_id = jsonArray.getJSONObject(i).getString("type_id");
                                        itemCity = jsonArray.getJSONObject(i).getString("city");

                                        String sql = "INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";
                                        MyApplication.richeng_wdb.execSQL(sql, new Object[]{
                                                jsonArray.getJSONObject(i).getString("entertainers_id"),
                                                start_time,
                                                end_time,
                                                jsonArray.getJSONObject(i).toString()});

                                        Log.i("直接看日期", "o-+-+- " + start_time + "  " + end_time + "cityCode:" + itemCity);
                                    }

                                }
                                // Example: lRcSTime on 20 February 2024 gives 1 Feb 00:00:00 to 29
                                // Feb 23:59:59, the last day coming from DateUitls.getDay. An
                                // lRcEtime on 3 March moves the end to 3 March.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(MyApplication.lRcSTime * 1000L));
                                int cur_year = calendar.get(Calendar.YEAR);
                                int cur_month = 1 + calendar.get(Calendar.MONTH);
                                String startTime = cur_year + "年" + cur_month + "月1日 00时00分00秒";
                                String endTime = cur_year + "年" + cur_month + "月" + DateUitls.getDay(cur_year, cur_month) + "日 23时59分59秒";
                                Log.i("YearMonths123", "getDqtr---: " + startTime + "    " + endTime);
                                long atime = (DateUitls.getStringToDateXx(startTime) / 1000L);
                                long btime = (DateUitls.getStringToDateXx(endTime) / 1000L);
                                if (btime < MyApplication.lRcEtime) {
                                    btime = MyApplication.lRcEtime;
                                }
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                Date date = new Date(atime * 1000L);
                                Date date1 = new Date(btime * 1000L);
                                String atimeDay = format.format(date);
                                String btimeDay = format.format(date1);
                                final JSONArray jsonAreaArray = new JSONArray();
                                // Reads the id stored above in MyApplication.mentertainers_id,
                                // which is the one just fetched.
                                getDayAreaTypeData(MyApplication.mentertainers_id, atimeDay, btimeDay, jsonAreaArray);
                                if(jsonAreaArray.length() > 0){
                                    readDayAreType(jsonAreaArray);
                                }else {
                                    // Nothing cached: only scroll. With no pending range, the
                                    // target is today or the 1st of the selected month; otherwise
                                    // it is the range's start day.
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

    /**
     * Opens the database through SQLiteHelper and publishes a writable and a readable handle in
     * MyApplication. Every cache helper here uses those handles, so this runs in onCreateView
     * before any load.
     */
    public void initDb() {
        SQLiteHelper helper = new SQLiteHelper(getContext());
        MyApplication.richeng_wdb = helper.getWritableDatabase();
        MyApplication.richeng_rdb = helper.getReadableDatabase();
    }
    /**
     * 判断本地时段数据是否存在
     */
    private boolean IsExistDayAreaType(String entertainers_id, String atime_day, String btime_day) {
        // count(*) always returns one row, so the answer comes from the counted value: true when
        // at least one flag row has exactly this id, start_time and end_time.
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
        // The dates of the stored unix start and end are compared, in local time, with the dates
        // of the given second values. The first clause matches rows whose span covers atime_day's
        // day; the second matches rows that lie entirely on btime_day's day. Example: with both
        // bounds on 5 March, this matches rows covering 5 March.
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
        // Removes cached trips with bz = 0 whose dates cover atime_day or lie entirely on
        // btime_day. Both arguments are yyyy-MM-dd text, compared with SQLite's date() output for
        // the stored unix times. Rows with another bz value are kept.
        String sql = "delete from XingCheng WHERE bz = 0 AND entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<=? and date(end_time,'unixepoch','localtime')>=?) or  (date(start_time,'unixepoch','localtime')>=? and date(end_time,'unixepoch','localtime')<=?));";

        try {
            MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day, atime_day, btime_day, btime_day});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 读取时段数据，查询范围前后各扩展一个月
    private void getDayAreaTypeData(String entertainers_id, String atime_day, String btime_day, JSONArray jsonArray) {
        // Widens the window by one month on each side. For example, atime 20240115 and btime
        // 20241231 give amonth 20231201 and bmonth 20250131: December rolls over to January of the
        // next year, and January rolls back to December. The upper bound always ends in 31, which
        // as text still sorts after every real day of that month. Both arguments need at least the
        // yyyyMM prefix.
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
        // An empty id reads every schedule's rows. A row is returned when it overlaps the window
        // at all; for example, a row from 25 Nov to 3 Dec is returned for a window starting on 1
        // Dec.
        if (entertainers_id.equals("")) {
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM flag WHERE  ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))",
                    new String[]{amonth, bmonth, bmonth, amonth});
        } else {
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM flag WHERE entertainers_id=? AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))",
                    new String[]{entertainers_id, amonth, bmonth, bmonth, amonth});
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            return;
        }
        while (cursor.moveToNext()) {
            String value = cursor.getString(0);
            // Rows whose value is not valid JSON are skipped.
            try {
                jsonArray.put(new JSONObject(value));//加入json对象
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    //    获取提示信息的值
    private String getOffInfo(String type) {

        // Returns the info cached in offInfo for a type, or "" when there is no row. Type "2"
        // holds the schedule-list response written by getDqGridMsg, and type "1" the trip types
        // that getDqGridMsgOff reads.
        String result = "";
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT info FROM offInfo WHERE  type = ?", new String[]{type});
        if (cursor.getCount() <= 0) {
            cursor.close();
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
        // Deletes the schedule's flag rows that overlap [atime_day, btime_day], given as yyyyMMdd
        // text. Unlike the read, this window is not widened.
        String sql = "delete FROM flag WHERE entertainers_id=? AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day, btime_day, btime_day, atime_day});
    }

    /**
     * 删除所有靓女的定桩数据
     */
    private void DelAllDayAreaTypeData(String entertainers_id, String atime_day, String btime_day) {
        // entertainers_id is pasted into IN(...) as written, so it must already be a
        // comma-separated list of SQL literals such as "12,34"; the dates are bound normally.
        String sql = "delete FROM flag WHERE entertainers_id IN(" + entertainers_id + ") AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{atime_day, btime_day, btime_day, atime_day});

    }

    //删除特定天的数据
    private void DelDayAuctionDataH(String entertainers_id, String atime_day, String btime_day) {
        // Removes XingChengH day markers whose start_time, a second value, lies between the two
        // bounds, so selecting those days fetches them again.
        String sql = "delete FROM XingChengH WHERE entertainers_id=? AND start_time>=? AND start_time<=?";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day, btime_day});
    }

    // 删除所有用户的特定日期的数据
    private void DelAllDayAuctionDataH(String entertainers_id, String atime_day, String btime_day) {
        // Same as DelDayAuctionDataH, but for an id list pasted into IN(...), for example "12,34".
        String sql = "delete FROM XingChengH WHERE entertainers_id IN(" + entertainers_id + ") AND start_time>=? AND start_time<=?";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{atime_day, btime_day});
    }

    private void getDayAuctionData(String entertainers_id, String atime_day, String btime_day, JSONArray jsonArray) {
        // (?='' OR entertainers_id=?) makes an empty id match every schedule. The bounds are
        // second values; the query returns rows whose dates cover atime_day's day or lie entirely
        // on btime_day's day, sorted by start. For a single day from 00:00:00 to 23:59:59, that is
        // every trip covering that day.
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM XingCheng WHERE (?='' OR entertainers_id=?) AND ((date(start_time,'unixepoch','localtime')<=date(?,'unixepoch','localtime') and date(end_time,'unixepoch','localtime')>=date(?,'unixepoch','localtime')) or  (date(start_time,'unixepoch','localtime')>=date(?,'unixepoch','localtime') and date(end_time,'unixepoch','localtime')<=date(?,'unixepoch','localtime'))) order by start_time",
                new String[]{entertainers_id, entertainers_id, atime_day, atime_day, btime_day, btime_day});
        if (cursor.getCount() <= 0) {
            cursor.close();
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
     * Counts the flagH rows for one schedule and month start. 0 means the caller inserts a new
     * stamp row; otherwise it updates the existing one.
     */
    private int getDayCount(String entertainers_id, String atime_day) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT * FROM flagH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, atime_day});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the stored change stamp for a schedule and month start, or 0 when there is no row;
     * loaders compare server stamps against it.
     */
    private int getDaySj(String entertainers_id, String atime_day) {
        int flag = 0;
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT flag FROM flagH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, atime_day});
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 0;
        }
        if (cursor.moveToNext()) {
            flag = cursor.getInt(0);
        }
        cursor.close();
        return flag;
    }

    /**
     * Counts the XingChengH markers for a schedule and day start. A non-zero count means that
     * day's trips were fetched before, so onCalendarSelect reads XingCheng instead of the network.
     */
    private int getDayAuctionCount(String entertainers_id, String atime_day) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT * FROM XingChengH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, atime_day});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Drops a day's marker, so the next selection of that day fetches its trips again.
     */
    private void DelDayAuctionCount(String entertainers_id, String atime_day) {
        String sql = "delete FROM XingChengH WHERE entertainers_id=? AND start_time=?";
        MyApplication.richeng_wdb.execSQL(sql, new Object[]{entertainers_id, atime_day});
    }



    /**
     * Fetches the user's profile with the user id and token. On status 1, the avatar URL and real
     * name are saved as Mavatar and nick, and the name is kept in rname for the trip screens.
     * onCreateView calls this only while nick is empty, so a saved name skips the request on later
     * launches.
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
                                Log.i("返回status和返回信息", "status " + status + "--" + "UTF-8" + "---" + URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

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
     * Shows a day's trips, where cc holds JSON objects read from XingCheng. When strTitle is one
     * of the user's own schedules (found in myDqArray), the entries are split by is_wanc and shown
     * with GetTripBoderQd_Adapter. Otherwise they go through GetCanlendarItem_JavaBean and
     * GetCanlendarItem_Adapter, whose item taps open TripDetails_Activity.
     */
    private void readDayAcution(JSONArray cc, String strTitle) {
        boolean bFlg = false;
        int itLenDq = MyApplication.myDqArray.length();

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

            // is_wanc 0 or missing goes to key "0", and any other value to key "1". Example:
            // entries with is_wanc 0, 1 and none give group "0" with two entries and group "1"
            // with one; an empty group is left out.
            for (int jj = 0; jj < iLengt; jj++) {
                JSONObject obj = null;
                try {
                    obj = cc.getJSONObject(jj);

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
            // Wraps the array as {status, info, data} so Gson can read it with the same bean used
            // for server responses.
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


            // A null list shows the empty state.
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
                        // Reads the field data when the tap happens, so the position is resolved
                        // against the list loaded last.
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
     * Resolves the schedule to show and loads its month. The id is Teamtainers_id unless that is
     * empty or "ALL", in which case Mentertainers_id is used, and imgTeams is hidden for ALL. On
     * the first call, while MyApplication.isRef is false, only cached markers are drawn. Later
     * calls go to getMonthTime, covering the month of mYear and curMonth or, when lRcSTime is set,
     * whole months from lRcSTime's month to lRcEtime's month.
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

        // The first call only sets isRef and draws the cache; every later call reaches the network
        // through getMonthTime.
        if (!MyApplication.isRef) {
            //读取是一个月的时间
            MyApplication.isRef = true;

            String substring = mTextYear.getText().toString();

            // Example: mYear 2024 and curMonth 2 give 1 Feb 00:00:00 to 29 Feb 23:59:59.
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
                // Pending range: stringYearMonths and stringNextMonthDays take its start and end
                // days, and the *1 fields take the first day of lRcSTime's month and the last day
                // of lRcEtime's month. Example: 10 May to 3 June gives a request covering 1 May
                // 00:00:00 to 30 June 23:59:59.
                Calendar ca = Calendar.getInstance();
                ca.setTime(new Date((long) MyApplication.lRcSTime * 1000));

                int dayStart = ca.get(Calendar.DAY_OF_MONTH);
                int iYear = ca.get(Calendar.YEAR);
                int iMonth = ca.get(Calendar.MONTH);

                String strSTimeStart = iYear + "年" + (iMonth + 1) + "月" + dayStart + "日 00时00分00秒";
                String strSTimeEnd = iYear + "年" + (iMonth + 1) + "月" + "1日 00时00分00秒";

                ca.setTime(new Date((long) MyApplication.lRcEtime * 1000));

                int iEtyear = ca.get(Calendar.YEAR);
                int iEtmonth = ca.get(Calendar.MONTH);
                int iday = ca.get(Calendar.DAY_OF_MONTH);

                String strEtEnd = iEtyear + "年" + (iEtmonth + 1) + "月" + iday + "日 23时59分59秒";
                int dayEnd = DateUitls.getDay(iEtyear, iEtmonth + 1);
                String strEtTimeEnd = iEtyear + "年" + (iEtmonth + 1) + "月" + dayEnd + "日 23时59分59秒";

                Log.i("YearMonths123", "getDqtr---: " + strSTimeStart + "    " + strEtEnd);

                stringYearMonths = DateUitls.getStringToDateXx(strSTimeStart) / 1000;
                stringNextMonthDays = DateUitls.getStringToDateXx(strEtEnd) / 1000;

                stringYearMonths1 = DateUitls.getStringToDateXx(strSTimeEnd) / 1000;              //获取到第一天的时间戳
                stringNextMonthDays1 = DateUitls.getStringToDateXx(strEtTimeEnd) / 1000;
            }

            // When a range is pending, only the whole-month bounds are sent, so the flagH key
            // written later is a month start.
            if (MyApplication.lRcSTime == 0) {
                getMonthTime(mentertainers_id, stringYearMonths, stringNextMonthDays, 0);
            } else {
                getMonthTime(mentertainers_id, stringYearMonths1, stringNextMonthDays1, 0);
            }

        }


    }


    /**
     * Offline counterpart of queryDq. It uses the same id choice and imgTeams rule, but only draws
     * the cached markers for the month of mYear and curMonth, with no request.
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
     * Draws the cached markers of the given schedule for the month of mYear and curMonth. The
     * offline tag clicks use it and pass the tapped id directly.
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
     * Turns cached marker entries into per-day schemes and draws them. For each entry,
     * BaseActivity.betweenTime lists the days from start_time to end_time, and each of those days
     * collects the entry's type ids, split on commas, and a city name. dataCanlenderMsg reads each
     * day key as a year, a two-digit month and a two-digit day. The calendar is then scrolled, and
     * the pending range cleared when one was set.
     */
    private void readDayAreType(JSONArray obj0) {
        preferen.getString("Muser_id", "");

        // Cleared first, so days without entries lose any markers left from an earlier draw.
        mCalendarView.clearSchemeDate();

        List<String> strayUid = new ArrayList<>();
        HashMap<String, SchemeStru> schemes = new HashMap<>();

        int itCountLen = obj0.length();

        // the city name is kept from the previous entry when no new one is looked up
        String city = "";

        for (int yy = 0; yy < itCountLen; yy++) {

            try {

                start_time = obj0.getJSONObject(yy).getString("start_time");

                end_time = obj0.getJSONObject(yy).getString("end_time");
                type_id = obj0.getJSONObject(yy).getString("type_id");
                itemCity = obj0.getJSONObject(yy).getString("city");

                String[] xtA = type_id.split(",");
                // strayUid is reused for every entry and holds this entry's type ids; "501,503"
                // becomes two ids.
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

            // Lists every day from start to end, so a three-day entry adds its ids to three days.
            List<String> myDays = BaseActivity.betweenTime(start_time, end_time);

            for (int jj = 0; jj < myDays.size(); jj++) {

                String uiIndex = myDays.get(jj);
                SchemeStru styrue = schemes.get(uiIndex);
                // A day already in the map gets this entry's ids added, but its city is not looked
                // up again; it takes the name looked up last. Example: entry A in city X covers
                // days 1 to 3 and entry B in city Y covers days 3 to 4; day 3 keeps X, and day 4
                // gets Y.
                if (styrue != null) {

                    for (int ui = 0; ui < strayUid.size(); ui++) {
                        ((List) styrue.colorFlg).add(strayUid.get(ui));
                    }

                } else {
                    styrue = new SchemeStru();
                    for (int ui = 0; ui < strayUid.size(); ui++) {
                        ((List) styrue.colorFlg).add(strayUid.get(ui));
                    }
                    // MainActivity.cityJsonObj maps a city code to an object with a name, and the
                    // character "市" is removed from that name. Without the map, or after a failed
                    // lookup, the previous name stays.
                    if (MainActivity.cityJsonObj != null) {
                        try {
                            String strCityName = MainActivity.cityJsonObj.getJSONObject(itemCity).getString("name");
                            city = strCityName.replace("市", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                styrue.cityName = city;
                schemes.put(uiIndex, styrue);
            }
        }

        dataCanlenderMsg(schemes);

        // onCalendarSelect and onMonthChange set lRcSTime1. When it is 0, the calendar scrolls to
        // today or to the 1st of the selected month. Otherwise it scrolls to lRcSTime, or to
        // lRcSTime1 when lRcSTime is 0.
        if (MyApplication.lRcSTime1 == 0) {
            com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
            if (calendar.getMonth() == mCalendarView.getCurMonth() && calendar.getYear() == mCalendarView.getCurYear()) {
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

            // The pending range is used up here.
            MyApplication.lRcSTime = 0;
            MyApplication.lRcEtime = 0;
            MyApplication.iCurYear = calendar1.get(Calendar.YEAR);
            MyApplication.iCurMonth = calendar1.get(Calendar.MONTH) + 1;

            mCalendarView.scrollToCalendar(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH));
        }
    }




    /**
     * Offline form of getDqGridMsg. It reads the cached trip types (offInfo type "1") and schedule
     * list (type "2"), and returns early when either is missing. It fills the MyApplication arrays
     * and the parallel name and id lists, and restores the selection from Teamtainers_id. It then
     * draws cached markers through queryOffDq and sets up tag layouts whose taps switch schedules
     * using only the cache.
     */
    private void getDqGridMsgOff() { //离线获取档期列表
        String strMyInfojson = getOffInfo("1");//分类json
        if(strMyInfojson.equals(""))
            return;

        try {
            // A parse failure is printed and leaves the previous types object in place.
            MainActivity.myTypesJsonObj = new JSONObject(strMyInfojson); //赋值分类数组
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String strinfo = getOffInfo("2");//档期json
        if(strinfo.equals(""))
            return;
        try {
            JSONObject jsonObject1 = new JSONObject(strinfo);

            // strDqArray and isGetDangQ are set as if the list had just been fetched.
            MyApplication.strDqArray = strinfo;
            MyApplication.isGetDangQ = true;

            // list, focus_list and cnt_list are strings inside data, and each is parsed as its own
            // JSON array.
            MyApplication.myDqArray=new JSONArray(jsonObject1.getJSONObject("data").getString("list")); //我是自己的档期 赋值
            MyApplication.fouceDqArray=new JSONArray(jsonObject1.getJSONObject("data").getString("focus_list")); //我是自己关注的档期 赋值
            MyApplication.cntDqArray=new JSONArray(jsonObject1.getJSONObject("data").getString("cnt_list")); //未确定的档期条数 赋值
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Gson reads the same cached text again to get typed lists.
        Gson gson = new Gson();
        GetDqMsg_JavaBean getDqMsg_javaBean = gson.fromJson(strinfo, GetDqMsg_JavaBean.class);
        GetDqMsg_JavaBean.DataBean data = getDqMsg_javaBean.getData();

        final List<GetDqMsg_JavaBean.DataBean.ListBean> list1 = data.getList();
        data.getCnt_list();
        final List<GetDqMsg_JavaBean.DataBean.FocusListBean> focus_list = data.getFocus_list();
        // The lists are reused and cleared, so adapters built earlier keep pointing at the same
        // objects.
        if (nameThings == null) {
            nameThings = new ArrayList<>();
        } else {
            nameThings.clear();
        }

        if (idStrings == null) {
            idStrings = new ArrayList<>();
        } else {
            idStrings.clear();
        }

        //存放关注的离线化
        if (idGuanZhus == null) {
            idGuanZhus = new ArrayList<>();
        } else {
            idGuanZhus.clear();
        }

        if (nameGuans == null) {
            nameGuans = new ArrayList<>();
        } else {
            nameGuans.clear();
        }
        //离线化部分
        for (int i = 0; i < list1.size(); i++) {
            String rname = list1.get(i).getRname();
            // Only named entries are kept, and they are added to both lists at once, so positions
            // stay aligned with the tags.
            if (!TextUtils.isEmpty(rname)) {
                nameThings.add(rname);
                idStrings.add(list1.get(i).getEntertainers_id());
            }
        }
        if (null != focus_list) {
            for (int i = 0; i < focus_list.size(); i++) {
                String rname = focus_list.get(i).getRname();
                String entertainers_id = focus_list.get(i).getEntertainers_id();
                idGuanZhus.add(entertainers_id);
                nameGuans.add(rname);
            }
        }

        //如果有记录，就在这里显示
        String strThingsName = preferen.getString("Teamtainers_id", "");
        // Selection order: the stored id among own schedules, then among followed ones, and
        // otherwise the first own schedule's name.
        if (!strThingsName.equals("") && !strThingsName.equals("ALL")) {
            boolean bisMy = false;
            int len= idStrings.size();
            for (int i = 0; i < len; i++) {
                if(idStrings.get(i).equals(strThingsName))//我是自己的
                {
                    leName.setText(nameThings.get(i)+"的档期表");
                    MyApplication.g_strDqId = strThingsName;
                    edit.putString("Teamtainers_id", strThingsName);
                    edit.commit();
                    MyApplication.isClickMyDq=true;
                    bisMy = true;
                    break;
                }
            }
            if(bisMy==false)//我是自己关注的
            {
                int len2 = idGuanZhus.size();
                for (int i = 0; i < len2; i++) {
                    if (idGuanZhus.get(i).equals(strThingsName)) {
                        leName.setText(nameGuans.get(i)+"的档期表");
                        // A followed schedule is recorded in GuanTeamtainers_id and Teamtainers_id
                        // is emptied; the next commit on edit writes these puts.
                        edit.putString("GuanTeamtainers_id", idGuanZhus.get(i));
                        edit.putString("Teamtainers_id", "");
                        MyApplication.isClickMyDq=false;
                        bisMy = true;
                        break;
                    }
                }
            }
            // Not found: the title shows the first own schedule's name, while g_strDqId and
            // Teamtainers_id keep the stored id.
            if(bisMy==false)
            {
                MyApplication.g_strDqId = strThingsName;

                //未找到记录时显示0下标的档期
                leName.setText(nameThings.get(0)+"的档期表");
                MyApplication.g_strDqId = strThingsName;
                MyApplication.isClickMyDq=true;
                edit.putString("Teamtainers_id", strThingsName);
                edit.commit();
            }

        } else if (idStrings.size() > 0) {
            // Runs only when there is at least one own schedule to choose.
            String MyFirstThings = idStrings.get(0);
            MyApplication.g_strDqId = MyFirstThings;
            
            //没有记录的情况选择0下标的档期
            leName.setText(nameThings.get(0)+"的档期表");
            MyApplication.g_strDqId = MyFirstThings;
            MyApplication.isClickMyDq = true;
            edit.putString("Teamtainers_id", MyFirstThings);
            edit.commit();
        }
        // Runs after the selection has been stored, so it reads the id just chosen.
        queryOffDq();

        Log.i("isgslht5h5222", "onResponse: " + nameThings);
        // Each tag is a TextView inflated from liushi_item, with the name padded by two spaces on
        // each side.
        idFlowlayout.setAdapter(new TagAdapter(nameThings) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                tv.setText("  " + nameThings.get(position) + "  ");
                return tv;
            }
        });

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes nameThings and idStrings alike, because both lists were
                // filled together.
                String idstrings = nameThings.get(position);
                //点击之后记录各自的id
                String id = idStrings.get(position);
                imgTeams.setVisibility(View.VISIBLE);
                MyApplication.isClickMyDq=true;
                for (int i = 0; i < idStrings.size(); i++) {
                    if (id.equals(idStrings.get(i))) {
                        String s = nameThings.get(i);
                        MyApplication.g_strDqId = id;
                        edit.putString("Teamtainers_id", id);
                        edit.commit();
                        leName.setText(s+"的档期表");
                        MyApplication.isClickMyDq=true;
                        break;
                    }
                }

                // Shows the tapped schedule's cnt from cntDqArray, for example "(3)". When no
                // entry matches, tvCnds keeps its previous text.
                int ncnts = MyApplication.cntDqArray.length();
                for(int j=0; j<ncnts; j++){
                    try {
                        JSONObject jsonObject=MyApplication.cntDqArray.getJSONObject(j);
                        if(id.equals(jsonObject.getString("entertainers_id"))){
                            tvCnds.setText("("+jsonObject.getString("cnt")+")");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                MyApplication.bQhDangq=true;

                // Offline switching: only cached markers are drawn, with no request.
                queryOffDq1(id);//离线填充
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);

                imgUpp.setVisibility(View.VISIBLE);
                imgDownn.setVisibility(View.GONE);
                imgAddX.setVisibility(View.VISIBLE);

                // Own schedule: wide toolbar and visible add icon.
                ResizeHomeTool(true);
                downflag = false;
                edit.putString("Teamtainers_id", id);
                // putString with null removes the key, so onResume reads "" and keeps the wide
                // toolbar.
                edit.putString("GuanTeamtainers_id", null);
                edit.putString("TeamNameThing", idstrings);
                edit.commit();


                return false;
            }
        });


        idGuanlayout.setAdapter(new TagAdapter(nameGuans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                tv.setText("  " + nameGuans.get(position) + "  ");
                return tv;
            }
        });

        idGuanlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String strGz = nameGuans.get(position);
                String idG = idGuanZhus.get(position);
                MyApplication.isClickMyDq=false;
                imgTeams.setVisibility(View.VISIBLE);
                for (int i = 0; i < idGuanZhus.size(); i++) {
                    if (idG.equals(idGuanZhus.get(i))) {
                        String s = nameGuans.get(i);
                        edit.putString("GuanTeamtainers_id", idG);
                        // Teamtainers_id is emptied here and then set to idG below, so both keys
                        // end up holding the followed id.
                        edit.putString("Teamtainers_id", "");
                        edit.commit();
                        MyApplication.strCurrentGz=s;
                        leName.setText(s+"的档期表");
                        MyApplication.isClickMyDq=false;
                        break;
                    }
                }

                MyApplication.bQhDangq=true;
                queryOffDq1(idG);//离线填充
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);

                imgUpp.setVisibility(View.VISIBLE);
                imgDownn.setVisibility(View.GONE);

                imgAddX.setVisibility(View.GONE);
                // Followed schedule: narrow toolbar and hidden add icon.
                ResizeHomeTool(false);
                downflag = false;
                edit.putString("Teamtainers_id", idG);
                edit.putString("GuanTeamtainers_id", idG);
                edit.putString("TeamNameThing", strGz);
                edit.commit();
                return false;
            }
        });


    }

    /**
     * MainActivity Fragment：档期表格
     */



    private void getDqGridMsg() {
        // Fetches the user's own, followed and count lists, and falls back to getDqGridMsgOff on a
        // network error. On status 1, the raw response is cached in offInfo as type 2 and parsed
        // into MyApplication.myDqArray, fouceDqArray and cntDqArray. With at least one own
        // schedule, it rebuilds the name and id lists, restores the selection, calls queryDq,
        // rebuilds the tag layouts, fetches missing trip types and runs the update check. Status 0
        // clears the stored user id and opens the login screen.
        String strUserId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Log.i("getDqGridMsgPramas", "getDqGridMsg: " + strUserId);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_GRID_MSG)
                .addParams("user_id", strUserId)
                .addParams("user_token", userToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        getDqGridMsgOff();
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            String info = obj.getString("info");
                            try {
                                // decode is a field, so setXingCStatue logs the last value decoded
                                // here.
                                decode = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.i("ssdfss6s526", "status: " + status + "---utfTtoText---" + decode);
                            if (status == 1) {
                                MyApplication.strDqArray = response;
                                MyApplication.isGetDangQ = true;
                                JSONObject jsonOBJ = obj.getJSONObject("data");
                                MyApplication.myDqArray = new JSONArray(jsonOBJ.getString("list"));
                                MyApplication.fouceDqArray = new JSONArray(jsonOBJ.getString("focus_list"));
                                MyApplication.cntDqArray = new JSONArray(jsonOBJ.getString("cnt_list"));
                                // Keeps a single type-2 row: it is updated when it exists and
                                // inserted otherwise.
                                if (!MyApplication.IsExistOffInfo("2")) {
                                    String sql = "INSERT INTO offInfo(type,info) VALUES (2,?);";
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{response});
                                } else {
                                    String sql = "UPDATE offInfo set info = ? where type = 2";
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{response});
                                }
                                // Returning here leaves the tag layouts, the title and the
                                // selection as they were, and skips queryDq and the update check.
                                // The trip types are still fetched: a followed schedule's trips
                                // are named by the default types.
                                if (MyApplication.myDqArray.length() <= 0) //没有档期
                                {
                                    if (MainActivity.myTypesJsonObj == null) {
                                        getTripTypes();
                                    }
                                    return;
                                }
                                GetDqMsg_JavaBean bean = new Gson().fromJson(response, GetDqMsg_JavaBean.class);
                                GetDqMsg_JavaBean.DataBean data = bean.getData();
                                List<GetDqMsg_JavaBean.DataBean.ListBean> list = data.getList();
                                data.getCnt_list();
                                List<GetDqMsg_JavaBean.DataBean.FocusListBean> focus_list = data.getFocus_list();
                                if (nameThings == null) {
                                    nameThings = new ArrayList<>();
                                } else {
                                    nameThings.clear();
                                }
                                if (idStrings == null) {
                                    idStrings = new ArrayList<>();
                                } else {
                                    idStrings.clear();
                                }
                                if (idGuanZhus == null) {
                                    idGuanZhus = new ArrayList<>();
                                } else {
                                    idGuanZhus.clear();
                                }
                                if (nameGuans == null) {
                                    nameGuans = new ArrayList<>();
                                } else {
                                    nameGuans.clear();
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    String dqName = list.get(i).getRname();
                                    if (!TextUtils.isEmpty(dqName)) {
                                        nameThings.add(dqName);
                                        idStrings.add(list.get(i).getEntertainers_id());
                                    }
                                }

                                if (focus_list != null) {
                                    for (int j = 0; j < focus_list.size(); j++) {
                                        String rName = focus_list.get(j).getRname();
                                        String entertainers_id = focus_list.get(j).getEntertainers_id();
                                        idGuanZhus.add(entertainers_id);
                                        nameGuans.add(rName);
                                    }
                                }
                                // Shadows the field teamtainers_id; only the preference value
                                // matters here.
                                final String teamtainers_id = preferen.getString("Teamtainers_id", "");
                                boolean istrue = false;
                                if (!teamtainers_id.equals("") && !teamtainers_id.equals("ALL")) {
                                    List<String> list_idString = idStrings;
                                    int size = list_idString.size();
                                    for (int i = 0; i < size; i++) {
                                        if (list_idString.get(i).equals(teamtainers_id)) {
                                            leName.setText(nameThings.get(i) + "的档期表");
                                            MyApplication.g_strDqId = teamtainers_id;
                                            edit.putString("Teamtainers_id", teamtainers_id);
                                            edit.commit();
                                            istrue = true;
                                            MyApplication.isClickMyDq = true;
                                            break;
                                        }
                                    }
                                    // Not an own schedule: look among the followed ones.
                                    if (!istrue) {
                                        List<String> list_idGuanString = idGuanZhus;
                                        int sizee = list_idGuanString.size();
                                        for (int j = 0; j < sizee; j++) {
                                            if (list_idGuanString.get(j).equals(teamtainers_id)) {
                                                leName.setText(nameGuans.get(j) + "的档期表");
                                                edit.putString("GuanTeamtainers_id", idGuanZhus.get(j));
                                                edit.putString("Teamtainers_id", "");
                                                MyApplication.isClickMyDq = false;
                                                istrue = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Still not found: fall back to the first own schedule.
                                    if (!istrue) {
                                        if (idStrings.size() > 0) {
                                            int last = 0;
                                            String tidString = idStrings.get(last);
                                            MyApplication.g_strDqId = tidString;
                                            leName.setText(nameThings.get(last) + "的档期表");
                                            MyApplication.g_strDqId = tidString;
                                            MyApplication.isClickMyDq = true;
                                            edit.putString("Teamtainers_id", tidString);
                                            edit.commit();
                                        }
                                    }
                                } else {
                                    // Stored value empty or "ALL": the first own schedule is
                                    // selected, and Teamtainers_id is overwritten with its id.
                                    String tidString = idStrings.get(0);
                                    MyApplication.g_strDqId = tidString;
                                    leName.setText(nameThings.get(0) + "的档期表");
                                    MyApplication.g_strDqId = tidString;
                                    MyApplication.isClickMyDq = true;
                                    edit.putString("Teamtainers_id", tidString);
                                    edit.commit();
                                }
                                // Runs after the selection is stored, because queryDq reads
                                // Teamtainers_id.
                                queryDq();
                                Log.i("isgslht5h5222", "onResponse: " + String.valueOf(nameThings));
                                idFlowlayout.setAdapter(new TagAdapter(nameThings) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Object o) {
                                        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                                        textView.setText("  " + nameThings.get(position) + "  ");
                                        return textView;
                                    }
                                });
                                idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        String nttamesName = nameThings.get(position);
                                        String teamId = idStrings.get(position);
                                        imgTeams.setVisibility(View.VISIBLE);
                                        MyApplication.isClickMyDq = true;
                                        List<String> list_idString = idStrings;
                                        int size = list_idString.size();
                                        for (int i = 0; i < size; i++) {
                                            if (teamId.equals(list_idString.get(i))) {
                                                String goName = nameThings.get(i);
                                                MyApplication.g_strDqId = teamId;
                                                edit.putString("Teamtainers_id", teamId);
                                                edit.commit();
                                                leName.setText(goName + "的档期表");
                                                MyApplication.isClickMyDq = true;
                                                break;
                                            }
                                        }
                                        JSONArray array = MyApplication.cntDqArray;
                                        int length = array.length();
                                        for (int i = 0; i < length; i++) {
                                            try {
                                                JSONObject jsonObject = array.getJSONObject(i);
                                                if (teamId.equals(jsonObject.getString("entertainers_id"))) {
                                                    tvCnds.setText("(" + jsonObject.getString("cnt") + ")");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        MyApplication.bQhDangq = true;
                                        // Online switching: GetHcDq loads the tapped schedule's
                                        // month.
                                        GetHcDq(teamId);
                                        llDown.setVisibility(View.GONE);             //隐藏选择状态条
                                        rlDownBack.setVisibility(View.GONE);
                                        imgUpp.setVisibility(View.VISIBLE);
                                        imgDownn.setVisibility(View.GONE);
                                        imgAddX.setVisibility(View.VISIBLE);
                                        ResizeHomeTool(true);
                                        downflag = false;
                                        edit.putString("Teamtainers_id", teamId);
                                        // putString with null removes the key, so onResume sees no
                                        // followed schedule.
                                        edit.putString("GuanTeamtainers_id", null);
                                        edit.putString("TeamNameThing", nttamesName);
                                        edit.commit();
                                        return false;
                                    }
                                });
                                idGuanlayout.setAdapter(new TagAdapter(nameGuans) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Object o) {
                                        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                                        textView.setText("  " + nameGuans.get(position) + "  ");
                                        return textView;
                                    }
                                });
                                idGuanlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        String gzName = nameGuans.get(position);
                                        String teamgzId = idGuanZhus.get(position);
                                        MyApplication.isClickMyDq = false;
                                        imgTeams.setVisibility(View.VISIBLE);
                                        List<String> list_idString = idGuanZhus;
                                        int size = list_idString.size();
                                        for (int i = 0; i < size; i++) {
                                            if (teamgzId.equals(list_idString.get(i))) {
                                                String goName = nameGuans.get(i);
                                                edit.putString("GuanTeamtainers_id", teamgzId);
                                                // Emptied here and set to teamgzId below, so both
                                                // keys end up holding the followed id.
                                                edit.putString("Teamtainers_id", "");
                                                edit.commit();
                                                MyApplication.strCurrentGz = goName;
                                                leName.setText(goName + "的档期表");
                                                MyApplication.isClickMyDq = false;
                                                break;
                                            }
                                        }
                                        MyApplication.bQhDangq = true;
                                        GetHcDq(teamgzId);
                                        llDown.setVisibility(View.GONE);             //隐藏选择状态条
                                        rlDownBack.setVisibility(View.GONE);
                                        imgUpp.setVisibility(View.VISIBLE);
                                        imgDownn.setVisibility(View.GONE);
                                        imgAddX.setVisibility(View.GONE);
                                        ResizeHomeTool(false);
                                        downflag = false;
                                        edit.putString("Teamtainers_id", teamgzId);
                                        edit.putString("GuanTeamtainers_id", teamgzId);
                                        edit.putString("TeamNameThing", gzName);
                                        edit.commit();
                                        return false;
                                    }
                                });

                                // Trip types are fetched once; later loads skip this while
                                // MainActivity.myTypesJsonObj is set.
                                if (MainActivity.myTypesJsonObj == null) {                //获取到T数据之后，立即获取所有类型
                                    getTripTypes();
                                }
                                if (MyApplication.UpdateStatus == 0) {             //检查版本更新
                                    checkBanbenUpdata();
                                }
                            } else if (status == 0) {
                                // Status 0: the stored user id is cleared and the login screen
                                // opened. Unlike the status-4 paths elsewhere, this one does not
                                // finish the activity.
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets the toolbar width: 136 dp when big and 96 dp otherwise, converted to pixels with
     * MyApplication.dip2px. The tag clicks pass big for own schedules and small for followed ones,
     * matching onResume.
     */
    private void ResizeHomeTool(boolean big){             //false=小  true=大
        int px = 136;
        if(big == true){
            px = 136;
        }else{
            px = 96;
        }

        int dp = MyApplication.dip2px(getActivity(), px);
        ViewGroup.LayoutParams layoutParams = lin_hometool.getLayoutParams();
        layoutParams.width = dp;
        lin_hometool.setLayoutParams(layoutParams);
    }

    /**
     * Sends every entertainers_id from myDqArray as one comma-separated value; for example, ids
     * 12, 34 and 56 give "12,34,56". It returns without a request when myDqArray is null; with no
     * own schedule the list is empty and only the default names come back, which a followed
     * schedule's trips are shown with.
     * A successful response is kept in MainActivity.myTypesJsonObj and cached in offInfo under
     * type 1.
     */
    private void getTripTypes() {
        if (MyApplication.myDqArray == null) {
            return;
        }
        int length = MyApplication.myDqArray.length();
        String tids = "";
        if (length > 0) {
            try {
                tids += MyApplication.myDqArray.getJSONObject(0).getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (length > 1) {
                for (int i = 1; i < length; i++) {
                    try {
                        tids += "," + MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String strUserId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", strUserId);
        params.put("entertainers_id", tids);
        params.put("user_token", userToken);
        Log.i("sfslijgth46565", "getTripTypeJson: " + tids);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_TYPE)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getTripTypesError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            String info = obj.getString("info");
                            // On success, myTypesJsonObj is set, which stops getDqGridMsg from
                            // calling this again.
                            if (status == 1) {
                                MainActivity.myTypesJsonObj = new JSONObject(response);
                                MyApplication.updateTypeInfoDb(response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }





    /**
     * Loads the month of mYear and curMonth for a newly chosen schedule through getMonthTime with
     * iRef 0. The trip list is hidden and the markers cleared first, so the previous schedule's
     * data is not on screen while the request runs. Example: mYear 2024 and curMonth 2 give 1 Feb
     * 00:00:00 to 29 Feb 23:59:59.
     */
    private void GetHcDq(String id) {                             //前台的档期切换了
        lin_richi.setVisibility(View.GONE);
        relWatchData.setVisibility(View.VISIBLE);
        mTextYear.getText().toString();
        Log.i("substring", "getDqtripSym---: " + curMonth + "月");
        String stringYearMonth = mYear + "年" + curMonth + "月" + "1" + "日" + " 00时00分00秒";
        String nextMonthDay = mYear + "年" + curMonth + "月" + String.valueOf(DateUitls.getDay(mYear, curMonth)) + "日" + " 23时59分59秒";
        Log.i("YearMonths123", "getDqtr---: " + stringYearMonth + "    " + nextMonthDay);

        stringYearMonths = DateUitls.getStringToDateXx(stringYearMonth) / 1000L;
        stringNextMonthDays = DateUitls.getStringToDateXx(nextMonthDay) / 1000L;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.format(new Date(stringYearMonths * 1000L));
        format.format(new Date(stringNextMonthDays * 1000L));

        mCalendarView.clearSchemeDate();
        getMonthTime(id, stringYearMonths, stringNextMonthDays, 0);
    }



    /**
     * Finds the views, registers the fragment as their listener, and sets the shown month.
     * MyApplication.iCurYear and iCurMonth win when they are non-zero; otherwise today's year and
     * month are used and written back, so a recreated fragment reopens on the month shown before.
     * The screen size is stored for the drag bounds in onTouch and for the picker's width.
     */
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
        // Published so the date picker reads the selection through MyApplication.
        MyApplication.mCalendarView=mCalendarView;
        lin_yearMonths= (LinearLayout) view.findViewById(R.id.lin_YearMonth);



        // Sets MyApplication.bCurDay before scrolling to today.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Shows the year as, for example, "2024/", taken from today's date even when mYear below
        // comes from MyApplication.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()+"/"));
        if(MyApplication.iCurMonth==0) {
            curMonth = mCalendarView.getCurMonth();
            MyApplication.iCurMonth=curMonth;
        }else{
            curMonth=MyApplication.iCurMonth;
        }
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
        // 50 pixels are subtracted from the height, which onTouch uses as the lower drag bound.
        screenHeight=dm.heightPixels-50;
        MyApplication.screenWidth=screenWidth;
    }

    /**
     * Sends the do-not-disturb status with MyApplication.g_strUserId and the stored token. On
     * status 1, strDnd is saved under "dnd"; failures are only logged, so the saved value stays as
     * it was.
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
                            statuId=jsonObjectMsg.getInt("status");
                            info=jsonObjectMsg.getString("info");
                            if(statuId==1){

                                edit.putString("dnd",strDnd);
                                edit.commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * showDatePop creates popupWindow, so it runs first. The popup is then centred over the
     * calendar and the window dimmed; its dismiss listener restores the brightness.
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
        // Dims the whole activity window to half alpha; makeWindowLight sets it back to 1. The
        // popups install dismiss listeners that call makeWindowLight.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * 弹出填写窗口
     *
     */
    private void showDatePop() {

        // Builds the year-month picker: the date-picker widget is hidden and the two wheels are
        // shown. Wheel indexes are offsets, so 2024 is item 14 (2024 − 2010) and March is item 2.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View datePop = inflater.inflate(R.layout.pop_date_select, null);
        Button btnOk=(Button)datePop.findViewById(R.id.btn_ok);
        Button btnCancel=(Button)datePop.findViewById(R.id.btn_cancel);
        datePop.findViewById(R.id.datePicker).setVisibility(View.GONE);
        datePop.findViewById(R.id.ll_wheels).setVisibility(View.VISIBLE);
        wl_year=(WheelView)datePop.findViewById(R.id.wl_year);
        wl_month=(WheelView)datePop.findViewById(R.id.wl_month);
        wl_year.setCurrentItem(mYear-2010);
        wl_month.setCurrentItem(curMonth-1);
        // The popup is four fifths of the screen width and focusable, with a transparent
        // background and outside touches enabled.
        popupWindow = new PopupWindow(datePop, screenWidth*4/5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
                // Example: year item 14 and month item 2 give 2024 and 3.
                currentSelectYear=wl_year.getCurrentItem()+2010;
                currentSelectMonth=wl_month.getCurrentItem()+1;
                com.haibin.calendarview.Calendar calendar=MyApplication.mCalendarView.getSelectedCalendar();
                // Same year and month as the selection: close without scrolling.
                if(calendar.getYear()==currentSelectYear&&calendar.getMonth()==currentSelectMonth){
                    popupWindow.dismiss();
                    return;
                }
                // Example: "2024-03", with the month zero-padded by %02d.
                selectDate=currentSelectYear+"-"+String.format("%02d",currentSelectMonth);
                mTextYear.setText(currentSelectYear+"/");
                mTextMonthDay.setText(parseMonth(currentSelectMonth));

                com.haibin.calendarview.Calendar selectedCalendar=mCalendarView.getSelectedCalendar();
                // The current month scrolls to today; any other month scrolls to its first day.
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
        // Restores the window's full brightness; every popup's dismiss listener calls it, as do
        // several clicks.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }



    /**
     * Converts the per-day map from readDayAreType into calendar schemes. For each day key, every
     * stored type id becomes a Scheme with a fixed ARGB colour chosen by id; an id not listed gets
     * a Scheme with no colour set. The first scheme of a day also carries the city name. Keys are
     * split from the end, so "20240305" gives day 05, month 03 and year 2024. All days are set on
     * mCalendarView in one call.
     */
    private void dataCanlenderMsg(HashMap<String,SchemeStru>hmAllColor){//标记日期
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        Iterator it=hmAllColor.keySet().iterator();

        //哈希表遍历
        List<String> list= new ArrayList<>();
        // Advances the key iterator as many times as the map has entries.
        for (int i=0;i<hmAllColor.size();i++){
            String strKey= (String) it.next();
            SchemeStru struDate=hmAllColor.get(strKey);
            List<String> lisColor=struDate.colorFlg;
            List<com.haibin.calendarview.Calendar.Scheme>list1=new ArrayList<>();
            for(int j=0;j<lisColor.size();j++) {
                String strL = lisColor.get(j);
                // Duplicates are removed only within one stored string. readDayAreType already
                // split type_id on commas, so the same id coming from two entries yields two
                // schemes.
                list.clear();
                String[] schemArr = strL.split(",");//split后去掉重复项
                for (int k = 0; k < schemArr.length; k++) {
                          if(!list.contains(schemArr[k])){
                              list.add(schemArr[k]);
                          }
                }
                for (int k1=0;k1<list.size();k1++){
                    com.haibin.calendarview.Calendar.Scheme scheme=new com.haibin.calendarview.Calendar.Scheme();//分颜色创建  标注颜色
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
                    // Only the day's first scheme gets the city name, through setOther.
                    if(list1.size()==0) {
                        scheme.setOther(struDate.cityName);
                    }
                    // Every scheme gets the same fixed text.
                    scheme.setScheme("假");
                    list1.add(scheme);//按颜色创建标记集合
                }
            }
            String dStr=strKey.substring(strKey.length()-2,strKey.length());//得到日
            String MStr=strKey.substring(strKey.length()-4,strKey.length()-2);//得到月
            String YStr=strKey.substring(0,strKey.length()-4);
            // Two equal Calendar objects are built; one of them only provides the map key through
            // toString.
            map.put(getSchemeCalendar(Integer.parseInt(YStr), Integer.parseInt(MStr), Integer.parseInt(dStr), list1).toString(),
                    getSchemeCalendar(Integer.parseInt(YStr), Integer.parseInt(MStr),Integer.parseInt(dStr), list1));//分颜色键值对
        }
        mCalendarView.setSchemeDate(map);
    }
    /**
     * Builds a day with a single colour and a text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Builds a day that carries a list of schemes, which dataCanlenderMsg needs to show several
     * colours on one day.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, List<com.haibin.calendarview.Calendar.Scheme> lisScheme) {//调用的重载方法
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemes(lisScheme);
        return calendar;
    }



    /**
     * Dispatches clicks by view id, both for the views wired in initview and for the popup rows
     * wired in Pop_Sort and Pop_LongClick. Several cases first check MyApplication.myDqArray: when
     * there is no own schedule, a create-or-join dialog opens instead of the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_CkeckMsg:
                startActivity(new Intent(getActivity(),MindMessage_Activity.class));
                break;
            // Sort-menu rows restore the brightness and open their screen; dismissing popupWindow
            // then closes the menu.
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
                // Passes the current title as leNames.
                Intent intent = new Intent(getActivity(), TripCheck_Activity.class);//约定筛选/日志查看
                intent.putExtra("leNames" , leName.getText().toString());
                startActivity(intent);
                popupWindow.dismiss();
                break;

            case R.id.my_root:
                makeWindowLight();
                break;

            case R.id.Tchooses:
                // No own schedule: show the create-or-join dialog instead of the menu.
                if(MyApplication.myDqArray == null || MyApplication.myDqArray.length()<1){

                    // The content view is set after show(), and the dialog's buttons are then
                    // found through its window.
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

                    makeWindowDark();
                    viewOne.setFocusable(true);
                    viewOne.setFocusableInTouchMode(true);
                    // The menu is 140 dp wide and focusable, and touches outside it dismiss it.
                    popupWindow = new PopupWindow(viewOne, MyApplication.dip2px(getContext(),140), ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    // 判断pop是否显示
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    } else {
                        // Placed at Tchooses' left edge, 35 dp below its bottom.
                        popupWindow.showAtLocation(Tchooses, Gravity.TOP,Tchooses.getLeft(),(Tchooses.getTop()+Tchooses.getHeight())+MyApplication.dip2px(getContext(),35));
                    }

                    // Wires the rows and hides those that apply only to own schedules.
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
                // The first tap records guide step "1", hides the dot and saves ydJsonObj1 as
                // YdState1.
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
                // Toggles MyApplication.bNongL and its icon, then redraws the calendar cells.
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
                // isEitors 88 is passed to NewBuiltTrip_Activity as is.
                intent2.putExtra("isEitors" , 88);
                startActivity(intent2);

                popupWindows.dismiss();
                makeWindowLight();
                break;
            }
            case R.id.id_btn_delete:
                // The long-pressed day string is parsed by DateUitls.getStringToDatese into
                // milliseconds, so lRcSTime is that value / 1000. lRcEtime gets the same second,
                // which makes the pending range one day long for deleteAllTrip's reload.
                MyApplication.lRcSTime= DateUitls.getStringToDatese(canlendar)/1000;
                MyApplication.lRcEtime = MyApplication.lRcSTime;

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
                // The first use records guide step "2" in ydJsonObj1.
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
            // Adding a trip needs an own schedule; without one, the create-or-join dialog opens.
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
                // A followed schedule opens its own screen with its id. An own schedule opens team
                // management, or the create-or-join dialog when there is none.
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
                // Forced refresh of the shown month.
                RefData(1);
                break;
        }
    }

    /**
     * Clears the cache for one schedule over a range given in seconds: the flag rows overlapping
     * those yyyyMMdd days, and the XingChengH markers whose start lies in range. The next load
     * then fetches them again.
     */
    public void RefFromDelData(long lSTime,long Etime,String strId){
        SimpleDateFormat sfDay = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sfDays = new SimpleDateFormat("yyyy-MM-dd");

        Date dateOne = new Date(lSTime*1000);
        String yearMonthDay = sfDay.format(dateOne);

        Date dateTwo = new Date(Etime*1000);
        String yearMonthDayx = sfDay.format(dateTwo);



        DelDayAreaTypeData(strId,yearMonthDay,yearMonthDayx);


        String dayStrDwo = sfDays.format(dateOne);
        String dayStrDwoX = sfDays.format(dateTwo);
        //删除竞拍总合
        DelDayAuctionDataH(strId,String.valueOf(lSTime),String.valueOf(Etime));
    }

    //按当前年月刷新整月数据
    public void RefData(int iRef){
        // Reloads the month held in MyApplication.iCurYear and iCurMonth. Own schedules use
        // Teamtainers_id, or Mentertainers_id when that is empty or "ALL"; followed ones use
        // GuanTeamtainers_id. With no id, nothing happens. iRef 1 refetches regardless of the
        // server stamp, and 0 refetches only when the stamp is newer.
        if (MyApplication.isClickMyDq){
            mentertainers_id = preferen.getString("Mentertainers_id","");
            teamtainers_id = preferen.getString("Teamtainers_id","");
            if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")){
                mentertainers_id = teamtainers_id;
            }
        }else{
            mentertainers_id = preferen.getString("GuanTeamtainers_id","");
        }
        if (mentertainers_id.equals("")){
            return;
        }
        // Example: 2024 and 2 give 1 Feb 00:00:00 to 29 Feb 23:59:59.
        String strYearMonths = MyApplication.iCurYear+"年"+MyApplication.iCurMonth+"月1日 00时00分00秒";
        String strNextMonthDays = MyApplication.iCurYear+"年"+MyApplication.iCurMonth+"月"
                +String.valueOf(DateUitls.getDay(MyApplication.iCurYear, MyApplication.iCurMonth))+"日 23时59分59秒";
        Log.i("YearMonths123", "getDqtr---: "+strYearMonths+"    "+strNextMonthDays);
        stringYearMonths = DateUitls.getStringToDateXx(strYearMonths)/1000;
        stringNextMonthDays = DateUitls.getStringToDateXx(strNextMonthDays)/1000;
        getMonthTime(mentertainers_id, stringYearMonths, stringNextMonthDays, iRef);
    }

    /**
     * Asks for confirmation, then calls deleteAllTrip with the long-pressed day string; cancel
     * does nothing.
     */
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
               deleteAllTrip(week);
            }
        });

        dialog.create().show();
    }

    //条件删除行程,强制刷新局部
    public void deleteThisTripDialog(final String strXcId) {
        // Confirms before DelXingC removes one trip by its id.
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
        // Deletes one trip of the schedule in MyApplication.g_strDqId on behalf of
        // MyApplication.g_strUserId. On status 1, RefData(0) reloads the month and refetches
        // markers only if the server stamp changed. A network error shows the net hint toast.
        String Muser_id = preferen.getString("Muser_id","");
        String Muser_token = preferen.getString("Muser_token","");
        Map<String, String> params = new HashMap<>();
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
        // Sets a trip's status for a schedule. On status 1, RefData(1) refetches the month. On any
        // other status, the selected day's list is redrawn from XingCheng for the field
        // mentertainers_id; the day is built from mYear with the selected day's month and day.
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
                            if(status == 1){
                                //刷新局部数据
                                RefData(1);

                            }else{

                                com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
                                String nowTime = mYear+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日 00时00分00秒";
                                long lRcSTime = DateUitls.getStringToDateXx(nowTime)/1000;
                                Log.i("nowTimeToDates", "nowTimes: "+nowTime+"   ---   "+lRcSTime);
                                String sttTimes = mYear+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日 23时59分59秒";
                                long Etime = DateUitls.getStringToDateXx(sttTimes)/1000;

                                JSONArray recJsArray = new JSONArray();
                                //获取当天竞拍行程
                                getDayAuctionData(mentertainers_id,String.valueOf(lRcSTime), String.valueOf(Etime), recJsArray);
                                if(recJsArray.length()>0){
                                    readDayAcution(recJsArray,mentertainers_id);//读取全部行程
                                }else{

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



    /**
     * Releases the ButterKnife binding together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Restores the toolbar width from GuanTeamtainers_id: 96 dp without the add icon for a
     * followed schedule, and 136 dp with the icon otherwise. It then starts the analytics page
     * only when the fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(preferen.getString("GuanTeamtainers_id", ""))) {
            ViewGroup.LayoutParams layoutParams = lin_hometool.getLayoutParams();
            int width = 96;
            layoutParams.width = MyApplication.dip2px(getActivity(), width);
            lin_hometool.setLayoutParams(layoutParams);
            imgAddX.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = lin_hometool.getLayoutParams();
            int width = 136;
            layoutParams.width = MyApplication.dip2px(getActivity(), width);
            lin_hometool.setLayoutParams(layoutParams);
            imgAddX.setVisibility(View.VISIBLE);
        }
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "主窗口");

        }
    }

    /**
     * Ends the analytics page under the same visibility test as onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(), "主窗口");
        }
    }

    /**
     * Pager visibility changes are tracked only while resumed; onResume and onPause cover the
     * other cases.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ( isResumed() ) {
            if ( isVisibleToUser ) {
                JAnalyticsInterface.onPageStart(getActivity(), "主窗口");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "主窗口");
            }
        }
    }

    /**
     * Showing and hiding through a fragment transaction start or end the analytics page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(), "主窗口");
        } else { //hidden==false
            JAnalyticsInterface.onPageStart(getActivity(), "主窗口");
        }
    }


    /**
     * 删除档期接口
     */
    private void deleteAllTrip(String delTime) {
        // Deletes every trip of the field mentertainers_id on the day given by delTime, sent as
        // seconds. On status 1, the pending range in lRcSTime and lRcEtime is rounded to whole
        // days and iCurYear and iCurMonth move to its month. The id is then resolved again from
        // preferences, and getDqtripSymbol1 reloads the markers.
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        final Map<String, String> params = new HashMap<String, String>();
        params.put("entertainers_id", this.mentertainers_id);


        params.put("action_user_id", muser_id);
        params.put("user_token", muser_token);
        long stringToDateXx = DateUitls.getStringToDatese(delTime);
        String message = stringToDateXx / 1000 + "";
        params.put("del_time", message + "");
        Log.i("deleteAllTrippramas", "getDqtripSymbol: " + params.keySet());

        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DELETE_ALL_TRIP)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("deleteAllTripError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("deleteAllTripResponse", "onRe++" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // URLDecoder can throw UnsupportedEncodingException, which is caught
                            // separately below.
                            String decode = URLDecoder.decode(info, "UTF-8");
                            Log.i("deleteAllTripInfo", "onutf_++  " + decode);
                            if (status == 1) {
                                Calendar calendar = Calendar.getInstance();
                                final String text;
                                final String text2;
                                calendar.setTime(new Date(MyApplication.lRcSTime * 1000L));
                                MyApplication.iCurYear = calendar.get(Calendar.YEAR);
                                MyApplication.iCurMonth = calendar.get(Calendar.MONTH) + 1;
                                // Example: lRcSTime on 5 March gives 5 March 00:00:00, and an
                                // lRcEtime on the same day gives 23:59:59.
                                text = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " 00时" + "00分" + "00秒";

                                calendar.setTime(new Date(MyApplication.lRcEtime * 1000L));
                                text2 = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " 23时" + "59分" + "59秒";

                                Log.i("YearMonths123", "getDqtr---: " + text + "    " + text2);
                                stringYearMonths = DateUitls.getStringToDateXx(text) / 1000;
                                stringNextMonthDays = DateUitls.getStringToDateXx(text2) / 1000;

                                mentertainers_id = preferen.getString("Mentertainers_id", "");
                                teamtainers_id = preferen.getString("Teamtainers_id", "");
                                if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
                                    mentertainers_id = teamtainers_id;
                                }

                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String format1 = format.format(new Date(stringYearMonths * 1000));
                                String format2 = format.format(new Date(stringNextMonthDays * 1000));
                                mCalendarView.clearSchemeDate();
                                getDqtripSymbol1(mentertainers_id, stringYearMonths, stringNextMonthDays);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 排序pop
     */
    private void Pop_Sort(View view) {
        // Routes the three sort rows to onClick. For a followed schedule, only tet_frequencyDown
        // stays visible and both separators are hidden.
        TextView tet_frequencyUp = view.findViewById(R.id.tet_frequencyUp);
        TextView tet_frequencyDown = view.findViewById(R.id.tet_frequencyDown);
        TextView tet_JdtjDown = view.findViewById(R.id.tet_JdtjDown);

        final View fgxA = view.findViewById(R.id.la_fgx);
        final View fgxB = view.findViewById(R.id.la_fgx1);
        LinearLayout laMenu = view.findViewById(R.id.la_menu);
        tet_frequencyUp.setOnClickListener(HomeCalendar_Fragment.this);
        tet_frequencyDown.setOnClickListener(HomeCalendar_Fragment.this);
        tet_JdtjDown.setOnClickListener(HomeCalendar_Fragment.this);

        if (!MyApplication.isClickMyDq) {
            tet_frequencyUp.setVisibility(View.GONE);
            fgxA.setVisibility(View.GONE);
            tet_JdtjDown.setVisibility(View.GONE);
            fgxB.setVisibility(View.GONE);
        } else {
            tet_frequencyUp.setVisibility(View.VISIBLE);
            fgxA.setVisibility(View.VISIBLE);
            tet_JdtjDown.setVisibility(View.VISIBLE);
            fgxB.setVisibility(View.VISIBLE);
        }


    }


    @OnClick({R.id.te_allCkdq, R.id.tv_schedule, R.id.rl_downBack, R.id.tv_add1, R.id.tv_add2,R.id.lin_YearMonth,R.id.img_newAddGuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_newAddGuan://新的添加团队
                // Adding a followed schedule needs an own schedule; without one, the
                // create-or-join dialog opens.
                if(MyApplication.myDqArray==null||MyApplication.myDqArray.length()<1){
                    alertDialog = new AlertDialog.Builder(getActivity(),R.style.time_dialog).create();
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.pop_choose_ifhave);
                    TextView viewById = alertDialog.getWindow().findViewById(R.id.huan_name);
                    viewById.setText(preferen.getString("nick", ""));
                    alertDialog.getWindow().findViewById(R.id.btn_creatG).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            Intent intent = new Intent(getActivity(), CreatDQ_GroupActivity.class);
                            startActivity(intent);
                        }
                    });

                    alertDialog.getWindow().findViewById(R.id.btn_innto).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), InputTeam_Activity.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.getWindow().findViewById(R.id.yd_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }else{
                    Intent intent2 = new Intent(getActivity(), NewAddInteresar_Activity.class);
                    // Passes the current followed ids as arrayIdGuan.
                    intent2.putStringArrayListExtra("arrayIdGuan",idGuanZhus);
                    startActivity(intent2);
                }
                break;
            case R.id.lin_YearMonth:
                    dataPickerDialog();
                    break;
            case R.id.te_allCkdq:
                // Switches to the ALL view: stores "ALL", shows the all-schedules title and clears
                // the count.
                MyApplication.isClickMyDq = false;
                edit.putString("Teamtainers_id", "ALL");
                edit.putString("TeamNameThing", "");
                edit.commit();
                leName.setText("全部档期表");
                tvCnds.setText("");
                imgTeams.setVisibility(View.GONE);

                // An iCurYear of 0 means no month has been set yet, so the selected day's month is
                // used.
                if (MyApplication.iCurYear == 0) {
                    MyApplication.iCurYear = mCalendarView.getSelectedCalendar().getYear();
                    MyApplication.iCurMonth = mCalendarView.getSelectedCalendar().getMonth();
                }

                String text2 = MyApplication.iCurYear + "年" + MyApplication.iCurMonth + "月" + 1 + "日" +
                        " 00时" + "00分" + "00秒";
                String text3 = MyApplication.iCurYear + "年" + MyApplication.iCurMonth + "月" +
                        String.valueOf(DateUitls.getDay(MyApplication.iCurYear, MyApplication.iCurMonth)) + "日 23时59分" + "59秒";
                Log.i("YearMonths123", "getDqtr---: " + text2 + "    " + text3);

                stringYearMonths = DateUitls.getStringToDateXx(text2) / 1000;
                stringNextMonthDays = DateUitls.getStringToDateXx(text3) / 1000;
                mentertainers_id = preferen.getString("Mentertainers_id", "");
                teamtainers_id = preferen.getString("Teamtainers_id", "");
                if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
                    mentertainers_id = teamtainers_id;
                }
                if (teamtainers_id.equals("ALL")) {
                    getAllMonthTime(stringYearMonths, stringNextMonthDays);
                } else {
                    getMonthTime(mentertainers_id, stringYearMonths, stringYearMonths, 0);
                }

                // Toggles the schedule panel.
                openDown();
                break;
            case R.id.tv_schedule:
                openDown();
                break;
            case R.id.rl_downBack:
                openDown();
                break;

            case R.id.tv_add1:
                Intent intent = new Intent(getActivity(), CreatDQ_GroupActivity.class);
                startActivity(intent);
                // Opens the create screen and finishes the host activity.
                getActivity().finish();
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);

                getActivity().finish();
                break;
            case R.id.tv_add2:
                Intent intent2 = new Intent(getActivity(), InputTeam_Activity.class);
                startActivity(intent2);
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);
                getActivity().finish();
                break;

        }
    }

    /**
     * Toggles the schedule panel, and downflag records its state. Opening refetches the schedule
     * list with getDqGridMsg so the tags are current, and shows the panel with its backdrop;
     * closing hides both.
     */
    public void openDown() {
        if (downflag) {
            llDown.setVisibility(View.GONE);
            rlDownBack.setVisibility(View.GONE);
            imgUpp.setVisibility(View.VISIBLE);
            imgDownn.setVisibility(View.GONE);
            downflag = false;
        } else {
            getDqGridMsg();
            imgUpp.setVisibility(View.GONE);
            imgDownn.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.VISIBLE);
            rlDownBack.setVisibility(View.VISIBLE);
            downflag = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes an open panel, so it is not open when the screen comes back.
        if (downflag) {
            openDown();
        }
    }

    /**
     * 设置小米
     */
    private void setMIUIStatusBarDarkMode() {

        // Runs only when isMiUi is set. It reads a flag constant from a vendor LayoutParams class
        // by reflection and calls the window's setExtraFlags(flag, flag), which sets that bit
        // under its own mask. Any reflection failure is printed and ignored.
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置魅族转状态栏字体颜色为黑色
     *
     * @param darkIcon 是否使用深色图标
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean setMeiZuDarkMode(Window window, boolean darkIcon) {
        // On API 24 and later, returns false without touching the window. Otherwise it reads two
        // hidden fields of WindowManager.LayoutParams by reflection, sets or clears the bit in the
        // flags and applies the attributes. Example: flags 0b0100 with bit 0b0010 give 0b0110 when
        // setting, and 0b0100 & ~0b0010 = 0b0100 when clearing. It returns true only on success.
        if (Build.VERSION.SDK_INT >= 24) {
            return false;
        }
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    /**
     * Picks how to darken the status-bar text: 1 when isMiUi is set, 2 when setMeiZuDarkMode
     * succeeds, 3 on API 23 and later using SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and 0 otherwise.
     * Cases 2 and 3 already apply the change while testing, and below API 19 nothing is tried.
     */
    private int getStatusBarLightMode() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {//小米
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {//魅族
                result = 2;
            } else if (Build.VERSION.SDK_INT >= 23) {//android6.0+     修改状态栏字体为黑色
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            }
        }
        return result;
    }

    /**
     * Applies the mode chosen by getStatusBarLightMode; for modes 2 and 3 this repeats a change
     * already made.
     */
    protected void setStatusBarDarkMode() {
        int result = getStatusBarLightMode();
        if (result == 1) {
            setMIUIStatusBarDarkMode();
        } else if (result == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (result == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }





    /**
     * Handles a day selection. It updates the header, mYear, curMonth and MyApplication's month,
     * records the day's start in lRcSTime1, and loads the trips when the day has markers. The ALL
     * view always asks the server (getItemBoderData_All1). For one schedule with a network, a
     * XingChengH marker decides between fetching (getItemBoderData) and reading XingCheng;
     * offline, XingCheng is always read. A day without markers just shows the empty state.
     */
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

        // Example: 5 March 2024 gives "2024年3月5日 00时00分00秒" here and 23:59:59 of the same day
        // below, both converted to seconds.
        String nowTimes = mYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 00时00分00秒";
        long nowTimeToDate = DateUitls.getStringToDateXx(nowTimes) / 1000;
        Log.i("nowTimeToDates", "nowTimes: " + nowTimes + "   ---   " + nowTimeToDate);


        String nowTimesl = mYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 23时59分59秒";
        long nowTimeToDatel = DateUitls.getStringToDateXx(nowTimesl) / 1000;

        MyApplication.lRcSTime1 = nowTimeToDate;

        if(calendar.hasScheme())
        {
            // Id choice: own schedules use Teamtainers_id unless it is empty or "ALL", in which
            // case Mentertainers_id is used; followed ones use GuanTeamtainers_id.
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
            // A view-only member (level 1, sfck 1) of the shown group may not edit or delete its
            // trips: TripDetails_Activity and GetTripBoderQd_Adapter read this flag.
            JSONObject dq = teamtainers_id.equals("ALL") ? null : MyApplication.GetDq(mentertainers_id);
            // Example: {"level":1,"sfck":1} gives 1, and level 2 gives 0 whatever sfck is; the ALL
            // view or an unknown id gives 0.
            MyApplication.m_iOnlyCk = dq != null && dq.optInt("level") == 1 ? dq.optInt("sfck") : 0;
            // Shows the empty state until the day's trips arrive.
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
                    // A pending range (lRcEtime > 0) drops the day's marker, so the count below is
                    // 0 and the day is refetched.
                    if(MyApplication.lRcEtime > 0)
                    {
                        DelDayAuctionCount(mentertainers_id, String.valueOf(nowTimeToDate));
                    }
                    int cnt = getDayAuctionCount(mentertainers_id, String.valueOf(nowTimeToDate));
                    if(cnt == 0){
                        // The request then covers the pending range, from midnight of its start
                        // day to 23:59:59 of its end day, and the range is cleared.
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
                        // getItemBoderData writes the marker, so the next selection of this day
                        // reads XingCheng.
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
                // Offline ALL view: the empty id reads every schedule's trips.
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



    /**
     * Fetches one day's trips for the schedule, which it resolves again from preferences rather
     * than taking as a parameter. It writes the XingChengH marker when missing, deletes the day's
     * bz = 0 XingCheng rows and posts the range to GET_TRIP_BODER. On status 1 it stores every
     * trip and shows the list, grouped by is_wanc for an own schedule and through
     * GetCanlendarItem_Adapter otherwise.
     */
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
            // Built as text, with single quotes doubled in the id; flag 1 marks the day as
            // fetched.
            String inst = "INSERT INTO XingChengH(entertainers_id,start_time,flag) VALUES ('"
                    + mentertainers_id.replace("'", "''") + "','" + String.valueOf(nowTimeToDate) + "',1);";
            MyApplication.richeng_wdb.execSQL(inst);
        }

        SimpleDateFormat sdf1  = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =  new Date(nowTimeToDate*1000);
        String str = sdf1.format(curDate);

        Date curDate1 =  new Date(nowTimeToDatel*1000);
        String str1 = sdf1.format(curDate1);

        // Dates are formatted as yyyy-MM-dd to match SQLite's date() of the stored times.
        DelDayAuction(mentertainers_id, str, str1);

        final Map<String, String> maps = new HashMap<>();
        maps.put("entertainers_id",mentertainers_id);
        maps.put("start_time", nowTimeToDate+"");
        maps.put("end_time", nowTimeToDatel+"");
        maps.put("action_user_id", user_ids);
        maps.put("user_token", user_token);
        Log.i("getItemBoderDataPramas", "getI--- "+maps.keySet());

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
                                    // Data shorter than 15 characters means no trips: show the
                                    // empty state and stop.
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
                                        // Each trip is tagged with the schedule id before it is
                                        // stored, so rows read back later carry it.
                                        dayData.getJSONObject(i).put("entertainers_id", mentertainers_id);  // 在插入时添加
                                        // Built as text: single quotes are doubled in the id, the
                                        // auction id and the JSON, and start and end are inserted
                                        // unquoted as numbers.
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

                                // Own schedule: the grouped list goes through
                                // GetTripBoderQd_Adapter, and trips without is_wanc count as group
                                // "0".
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

                                // Followed schedule: the whole response maps to
                                // GetCanlendarItem_JavaBean.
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
                                        // Reads the field data when the tap happens, so the most
                                        // recent list decides which trip opens.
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



    /**
     * 获取每个演员的档期数据
     * @param entertainers_id
     * @param start_time
     * @param end_time
     */
    private void getItemBoderData1(String entertainers_id, long start_time, long end_time) {
        // Replaces the cached trips of one schedule for the range without touching the view. It
        // deletes the matching XingCheng rows and then inserts each returned trip with bound
        // arguments. The dates are put into the delete statement as yyyy-MM-dd text, while the id
        // is bound.
        SharedPreferences preferen = this.preferen;
        String userid = preferen.getString("Muser_id","");
        String usertoken = preferen.getString("Muser_token", "");
        String star_time = String.valueOf(start_time);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        String start_time1 = formatter2.format(new Date(start_time * 1000L));
        String end_time1 = formatter2.format(new Date(end_time * 1000L));
        String del = "delete from XingCheng WHERE entertainers_id=? AND ((date(start_time,'unixepoch','localtime')<='"+start_time1+"' and date(end_time,'unixepoch','localtime')>='"+start_time1+"')" +
                " or  (date(start_time,'unixepoch','localtime')>='"+end_time1+"' and date(end_time,'unixepoch','localtime')<='"+end_time1+"'));";
        MyApplication.richeng_wdb.execSQL(del, new Object[]{String.valueOf(entertainers_id)});
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", entertainers_id);
        pramas.put("start_time", start_time + "");
        pramas.put("end_time", end_time + "");
        pramas.put("action_user_id",userid);
        pramas.put("user_token",usertoken);
        Log.i("getItemBoderDataPramas","getI--- "+pramas.keySet());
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
                                Log.i("","status: "+status+" - "+URLDecoder.decode(info,"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status==1) {
                                try {
                                    String data = object.getString("data");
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
        // Variant of getItemBoderData for a given schedule and range, used after an offline trip
        // was uploaded. It writes the XingChengH marker, deletes bz = 0 rows, fetches the trips
        // and stores them with bound arguments, then shows them. It toggles mRecyclerView itself
        // rather than lin_richi.
        SharedPreferences preferen = this.preferen;
        final String userid = preferen.getString("Muser_id","");
        final String usertoken = preferen.getString("Muser_token", "");
        final String star_time = String.valueOf(start_time);
        int count = getDayAuctionCount(entertainers_id, star_time);
        if (count==0){
            String insertsql = "INSERT INTO XingChengH(entertainers_id,start_time,flag) VALUES (?,?,"+1+");";
            MyApplication.richeng_wdb.execSQL(insertsql, new Object[]{String.valueOf(entertainers_id), star_time});
        }
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        String start_time1 = formatter2.format(new Date(start_time * 1000L));
        String end_time1 = formatter2.format(new Date(end_time * 1000L));

        DelDayAuction(entertainers_id,start_time1,end_time1);

        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", entertainers_id);
        pramas.put("start_time", start_time + "");
        pramas.put("end_time", end_time + "");
        pramas.put("action_user_id",userid);
        pramas.put("user_token",usertoken);
        Log.i("getItemBoderDataPramas","getI--- "+pramas.keySet());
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
                            // A status other than 1 returns before any view change.
                            if (status1!=1) {
                                return;
                            }
                            JSONArray jsonArray = null;
                            try {
                                String data = object.getString("data");
                                if (data.length()<15){
                                    mRecyclerView.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                    return;
                                }
                                jsonArray = new JSONArray(data);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                for (int i = 0; i < jsonArray.length(); i++) {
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
                            // Trips without is_wanc go into group "0".
                            if (isOff){
                                JSONArray array = new JSONArray();
                                JSONArray array1 = new JSONArray();
                                JSONObject weiWanC = new JSONObject();
                                JSONObject yiWanC = new JSONObject();
                                JSONArray array2 = new JSONArray();
                                int size = jsonArray.length();
                                for (int i=0;i<size;i++){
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
                                // The previous adapter is notified before the new one replaces it.
                                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                                if (adapter !=null){
                                    adapter.notifyDataSetChanged();
                                }
                                GetTripBoderQd_Adapter adapter1 = new GetTripBoderQd_Adapter(getActivity(),array2,entertainers_id);
                                mRecyclerView.setAdapter(adapter1);
                            }else {
                                // Followed schedule: Gson maps the full response.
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


    /**
     * 获取当前日期的行程档期
     * @param now_day
     * @param listRows
     */
    private void getItemBoderData_All1(long now_day, String listRows) {
        // Fetches one day's trips across all schedules. now_day is the day's start in seconds,
        // firstRow is 0 and listRows is the page size ("1" from onCalendarSelect).
        // data.auctionCalendars is an object whose first key holds the entries array, and the
        // entries are grouped by schedule name for GetTripBoderAll_Adapter.
        SharedPreferences preferen = this.preferen;
        String user_id = preferen.getString("Muser_id","");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("firstRow", "0");
        pramas.put("listRows", listRows);
        pramas.put("action_user_id",user_id);
        pramas.put("user_token",user_token);
        pramas.put("now_day",now_day+"");
        Log.i("CreatBorderPramas","getT----"+pramas.keySet());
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
                                // Only the first key is read. With no key, keys stays "" and
                                // getString("") throws, which ends the callback without a view
                                // change.
                                if (it.hasNext()) {
                                    keys = it.next().toString();
                                }
                                String auctionCalendars = jsonObject.getString(keys);
                                jsonArrayAllData = new JSONArray(auctionCalendars);
                                // group the entries by the name of their performer
                                JSONArray array = new JSONArray();
                                int size = jsonArrayAllData.length();
                                try {
                                    for (int i=0;i<size;i++){
                                        String entertainers_id = jsonArrayAllData.getJSONObject(i).getString("entertainers_id");
                                        // Example: entries for schedules A, B, A give the groups
                                        // A:[1st, 3rd] and B:[2nd], in order of first appearance;
                                        // the names come from MyApplication.GetDqName.
                                        String name = MyApplication.GetDqName(entertainers_id);
                                        boolean isIn = false;
                                        int size1 = array.length();
                                        JSONObject object2 = null;
                                        JSONArray jsonArray1 = null;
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
                                        jsonArray1.put(jsonArrayAllData.getJSONObject(i));
                                    }
                                } catch (JSONException e) {
                                    // a malformed entry ends the grouping; the entries grouped so far are still shown
                                }
                                // The empty test uses the full array, so the groups built so far
                                // are shown whenever any entries exist, even if a parse error cut
                                // the grouping short.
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
     * Reapplies one schedule's offline trips: each xcid in XcOff for that id goes to
     * modiXingCFlag, which merges the trip's type into the cached flag rows. xcid is read as an
     * integer and passed on as text.
     */
    public void modiFlag(String yzcId){
        Cursor xcoff = MyApplication.richeng_rdb.rawQuery("SELECT xcid FROM XcOff WHERE entertainers_id=?", new String[]{String.valueOf(yzcId)});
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




    //修改日历颜色标记信息
    public  void modiXingCFlag(String strID){
        // Merges one offline trip, cached under "t" + strID, into the flag table. The schedule is
        // Teamtainers_id whenever that is non-empty, "ALL" included, and Mentertainers_id
        // otherwise. Existing rows for the trip's days get its type appended, so "501" becomes
        // "501,503", and an empty type_id is replaced. When there are no rows, a new one is
        // inserted with disType "1" and id "t" + strID.
        String canlendarData = MyApplication.getDayAuctionData("t" + strID);
        long start_time = 0;
        long end_time = 0;
        String type_id = "",city ="";
        try {
            JSONObject objx = new JSONObject(canlendarData);
            start_time = objx.getLong("start_time");
            end_time = objx.getLong("end_time");
            type_id = objx.getString("type_id");
            city = objx.getString("city");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String entertainers_idx = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String nick = preferen.getString("nick", "");
        if(!TextUtils.isEmpty(Teamtainers_id)){
            entertainers_idx = Teamtainers_id;
        }
        //最小日期
        SimpleDateFormat formatf = new SimpleDateFormat("yyyyMMdd");
        String strstart_time = formatf.format(new Date(start_time * 1000L));
        String strend_time = formatf.format(new Date(end_time * 1000L));

        JSONArray dataObjes = new JSONArray();
        String strFlag = "";
        Object[] flagArgs = null;
        // strID must be numeric; modiFlag passes an integer's text.
        int iIndex = Integer.parseInt(strID);
        // Uses MyApplication.getDayAreaTypeData, not this class's method of the same name.
        MyApplication.getDayAreaTypeData(entertainers_idx, strstart_time, strend_time, dataObjes);
        if(dataObjes.length() > 0){
            int siz = dataObjes.length();
            for (int j = 0; j < siz; j++) {
                try {
                    JSONObject obx = dataObjes.getJSONObject(j);
                    // Rows of the same days differ only by their value, which picks this one.
                    String oldValue = obx.toString();
                    String strType_id = obx.getString("type_id");
                    if(strType_id.equals("")){
                        obx.put("type_id",type_id);
                    }else{
                        obx.put("type_id",strType_id + "," + type_id);
                    }
                    MyApplication.richeng_wdb.execSQL("UPDATE flag SET value = ? " +
                            "WHERE entertainers_id = ? and start_time = ? and end_time = ? and value = ?",
                            new Object[]{dataObjes.getJSONObject(j).toString(), entertainers_idx, strstart_time, strend_time, oldValue});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }else{
            try {
                JSONObject oblt = new JSONObject();
                oblt.put("disType", "1");
                oblt.put("id", "t" + iIndex);
                oblt.put("start_time", strstart_time);
                oblt.put("end_time", strend_time);
                oblt.put("entertainers_id", entertainers_idx);
                oblt.put("city", city);
                oblt.put("type_id", type_id);
                dataObjes.put(oblt);
                flagArgs = new Object[]{entertainers_idx, strstart_time, strend_time, dataObjes.getJSONObject(0).toString()};
                strFlag = "INSERT INTO flag(entertainers_id,start_time,end_time,value) " +
                        "VALUES (?,?,?,?);";

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // strFlag is set only for a new row; it stays empty when its JSON steps failed.
        if(!strFlag.equals("")){
            MyApplication.richeng_wdb.execSQL(strFlag, flagArgs);
        }
    }

    //请求所有日历数据
    private void getItemBoderData_All(long thisTodayMilis,String pageSize) {

        // Fetches all schedules' trips for a day, with now_day in seconds. Here
        // data.auctionCalendars is a plain array, shown with GetCanlendarItemAll_Adapter, and taps
        // read jsonArrayAllData by position.
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("firstRow", "0");
        params.put("listRows", pageSize);
        params.put("action_user_id", muser_id);
        params.put("user_token", user_token);
        params.put("now_day", "" + thisTodayMilis);

        Log.i("CreatBorderPramas", "getT----" + params.keySet());

        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_BODER_ALL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getItemBoderDataError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Log.i("getItemBoderData_All", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int status = jsonObject.getInt("status");
                            final String info = jsonObject.getString("info");

                            try {
                                final String decode = URLDecoder.decode(info, "UTF-8");
                                Log.i("", "status: " + status + " - " + decode);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data == null){
                                return;
                            }
                            String auction_calendars = data.getString("auctionCalendars");
                            jsonArrayAllData = new JSONArray(auction_calendars);

                            if (status == 1) {
                                if(jsonArrayAllData.length() == 0){
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                }else{
                                    lin_richi.setVisibility(View.VISIBLE);
                                    relWatchData.setVisibility(View.GONE);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    GetCanlendarItemAll_Adapter getCanlendarItemAll_adapter = new GetCanlendarItemAll_Adapter(getActivity(), jsonArrayAllData);
                                    mRecyclerView.setAdapter(getCanlendarItemAll_adapter);
                                    getCanlendarItemAll_adapter.setOnRecyclerLisoneres(new GetCanlendarItemAll_Adapter.onRecyclerLisoner() {
                                        @Override
                                        public void onRecylerOnclick(int position) {
                                            try {
                                                auction_calendar_id = jsonArrayAllData.getJSONObject(position).getString("auction_calendar_id");
                                                Intent intent = new Intent(getActivity(), TripDetails_Activity.class);
                                                intent.putExtra("auction_calendar_id", auction_calendar_id);

                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Zero-pads a month: 3 becomes "03" and 12 stays "12".
     */
    private String parseMonth(int i) {//补零
        return i < 10 ? "0" + i : String.valueOf(i);
    }
    /**
     * Called by the calendar when the shown month changes. It updates the header and the shared
     * month and computes the month's bounds in seconds. It records lRcSTime1: today's start in the
     * current month, or the range start otherwise. With no pending range, it loads online through
     * getAllMonthTime for the ALL view or getMonthTime otherwise, and from the cache when offline.
     * With a pending range (lRcSTime set), nothing is loaded here.
     */
    @Override
    public void onMonthChange(int year, int month) {
        m_bCanDownRef = false;

        com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
        int y = calendar.getYear();
        int m = calendar.getMonth();

        // The header is first set from the selected day and then from the callback's year and
        // month; mYear and curMonth come from the selected day.
        mTextMonthDay.setText(parseMonth(calendar.getMonth()));
        mTextYear.setText("" + calendar.getYear() + "/");
        mYear = calendar.getYear();
        curMonth = calendar.getMonth();

        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(parseMonth(month));
        mTextYear.setText(year + "/");
        mYear = calendar.getYear();
        curMonth = calendar.getMonth();

        MyApplication.iCurYear = mYear;
        MyApplication.iCurMonth = curMonth;

        String thisMonth,nextMonth;
        // Week view starts the range at the second day of the shown week, which is Monday because
        // initview makes weeks start on Sunday. For example, the week of Sunday 3 March starts the
        // range on the 4th.
        if(!m_bIsMonthView){
            List<com.haibin.calendarview.Calendar> obj=mCalendarView.getCurrentWeekCalendars();
            String resultWeek=obj.get(1).getDay()+"";
            thisMonth = year + "年" + month + "月"+resultWeek+"日 00时00分00秒";
        }else{
            thisMonth = year + "年" + month + "月1日 00时00分00秒";
        }
        nextMonth = year + "年" + month + "月" + DateUitls.getDay(year,month) + "日 23时59分59秒";

        String thisMonthNow = mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月"+mCalendarView.getCurDay()+"日 00时00分00秒";

        //本月月初日期时间戳
        long thisToDates = DateUitls.getStringToDateXx(thisMonth) / 1000;
        //本月月末日期时间戳
        long nextToDates = DateUitls.getStringToDateXx(nextMonth) / 1000;

        long thisToDatesMonth = DateUitls.getStringToDateXx(thisMonthNow) / 1000;

        Log.i("checkThisDataAndNext", "thisMonth: " + thisMonth);
        Log.i("checkThisDataAndNext", "nextMonth: " + nextMonth);

        Log.i("checkThisDataAndNext", "thisToDates: " + thisToDates);
        Log.i("checkThisDataAndNext", "nextToDates: " + nextToDates);
        // In the current month lRcSTime1 is today; in other months it is the first loaded day.
        if(MyApplication.iCurYear == mCalendarView.getCurYear() && MyApplication.iCurMonth == mCalendarView.getCurMonth()){
            MyApplication.lRcSTime1 = thisToDatesMonth;
        }else{
            MyApplication.lRcSTime1 = thisToDates;
        }

        mentertainers_id = preferen.getString("Mentertainers_id", "");
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        if(!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")){
            mentertainers_id = teamtainers_id;
        }

        // yyyyMMdd bounds for the offline cache read.
        SimpleDateFormat formatf = new SimpleDateFormat("yyyyMMdd");
        String strstart_time = formatf.format(new Date(thisToDates * 1000L));
        String strend_time = formatf.format(new Date(nextToDates * 1000L));

        if(MyApplication.lRcSTime == 0){
            if(MyApplication.bNetOk){
                //从云端下载数据
                if(teamtainers_id.equals("ALL")){
                    getAllMonthTime(thisToDates,nextToDates);
                }else{
                    getMonthTime(mentertainers_id, thisToDates,nextToDates, 0);
                }
            }else{
                //如果没有网络直接读取本地数据源
                JSONArray dataObj = new JSONArray();
                if(teamtainers_id.equals("ALL")){
                    getDayAreaTypeData("", strstart_time, strend_time, dataObj);
                }else{
                    getDayAreaTypeData(mentertainers_id, strstart_time, strend_time, dataObj);
                }

                if(dataObj.length() > 0){
                    readDayAreType(dataObj);
                }else{
                    lin_richi.setVisibility(View.GONE);
                    relWatchData.setVisibility(View.VISIBLE);
                }
            }

        }

        m_bCanDownRef = true;
    }

    /**
     * In year view, the month field shows the year instead.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * Records the mode, so onMonthChange picks month or week bounds.
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        Log.e("onViewChange", "  ---  " + (isMonthView ? "月视图" : "周视图"));
        m_bIsMonthView = isMonthView;
    }

    /**
     * Keeps the selection inside the shown week. When the week holds today it scrolls to today;
     * otherwise it scrolls to the week's second day. Weeks start on Sunday, so a week of 10–16
     * March without today selects the 11th.
     */
    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {
        boolean isUpdateTop = false;
        //本周含有今天则回到今天，否则滚动到本周第二天
        int iDay=mCalendarView.getCurDay();
        int iMonth=mCalendarView.getCurMonth();
        int iYear=mCalendarView.getCurYear();
        for (com.haibin.calendarview.Calendar calendar : weekCalendars) {
            if(iDay == calendar.getDay() && iMonth == calendar.getMonth() && iYear == calendar.getYear()){
                isUpdateTop = true;
            }
            int oo = calendar.getDay();
            Log.e("onWeekChange", calendar.toString());
        }

        com.haibin.calendarview.Calendar calendar = weekCalendars.get(1);
        int y = calendar.getYear();
        int m = calendar.getMonth();
        int d = calendar.getDay();

        if (isUpdateTop) {
            mCalendarView.scrollToCurrent();
        }else {
            mCalendarView.scrollToCalendar(y,m,d);
        }

    }

    /**
     * Stores the day's string form for the delete case, then opens the long-press menu and dims
     * the window.
     */
    @Override
    public void onCalendarLongClick(com.haibin.calendarview.Calendar calendar) {
        canlendar=calendar + "";
        onLongClickPopwindow();
        makeWindowDark();
    }

    @Override
    public void onCalendarLongClickOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Full-width menu at the bottom of the screen. Its buttons go to onClick, and dismissing it
     * restores the brightness.
     */
    private void onLongClickPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.calendaronklick, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(Tchooses, Gravity.BOTTOM,0,0);
        Pop_LongClick(contentView);
        //当popwindow取消了，把背景也取消
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Routes add, delete-all and cancel to onClick.
     */
    private void Pop_LongClick(View contentView) {

        Button btnadd = (Button) contentView.findViewById(R.id.id_btn_add);
        Button btndelete = (Button) contentView.findViewById(R.id.id_btn_delete);
        Button btncancel = (Button) contentView.findViewById(R.id.btn_cancelo);

        btnadd.setOnClickListener(this);
        btndelete.setOnClickListener(this);
        btncancel.setOnClickListener(this);
    }

    // 触摸移动监听
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Drags the touched view within the screen. ACTION_DOWN stores the position and time. Each
        // ACTION_MOVE shifts the view by the delta and clamps it, so a left edge of −20 becomes 0
        // with right set to the width. ACTION_UP decides the result by duration: a press over 100
        // ms returns true, consuming the event, while a shorter one returns false so click
        // handling still runs. Every event also restores the window brightness.
        int action = event.getAction();
        Log.i("touch", "Touch:" + action);
        makeWindowLight();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();// 获取手指第一次接触屏幕时的x坐标
                lastY = (int) event.getRawY();// 获取手指第一次接触屏幕时的y坐标
                isclick = false;
                // 记录触点按下的时间
                startTime = System.currentTimeMillis();
                Log.i("sfsniSdFF555555", "移动");
                break;
            case MotionEvent.ACTION_MOVE:
                isclick = true;
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                int dx = eventX - lastX;// 手指接触的x坐标减去最初接触时x坐标
                int dy = eventY - lastY;// 手指接触的y坐标减去最初接触时y坐标

                // 对获取到的left,top等赋新值
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // 对控件移动位置时的坐标判断
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                long aa = System.currentTimeMillis() - startTime;
                if (aa > 100) {
                    isclick = true;
                }
                else {
                    isclick = false;
                }
                System.out.println("执行顺序up");
                break;
        }

        return isclick;
    }



    /**
     * Shows a short toast on the host activity.
     */
    public void mToast(String s) {

        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();

    }
}
