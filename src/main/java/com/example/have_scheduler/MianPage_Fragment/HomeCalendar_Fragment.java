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

public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarLongClickListener, View.OnTouchListener {

    private static final String CityFileName = "myallcity.json";//所有的市

    private View view;

    ImageView Tchooses,imgAddX;
    TextView tvCnds,mTextMonthDay;
    private LinearLayout lin_hometool, lin_richi;
    TextView leName;
    LinearLayout myRoot;
    ImageView imgTeams, imgWz, imgDownn, imgUpp, imgAddGuan,imgPoint;
    CircleImageView myHeader,imgCkeckMsg;
    private LinearLayout lin_yearMonths;//布局
    LinearLayout llDown;
    TextView mTextYear;
    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool,relNetDis,relWatchData,rlDownBack,relDqList;
    private RecyclerView mRecyclerView;
    LinearLayout linYearMonth;
    Button teAllCkdq;
    private WheelView wl_year, wl_month;
    private int mYear;
    private PtrFrameLayout mPtrFrame;
    TagFlowLayout idFlowlayout, idGuanlayout;
    ImageView imgWatch;
    private ImageView img_rushJson;
    Unbinder unbinder;


    private long stringYearMonths, stringYearMonths1;
    private long stringNextMonthDays, stringNextMonthDays1;
    private int haveDays;
    private int downX, downY;
    private int lastX, lastY;
    private int screenHeight, screenWidth;

    private String entertainers_id;
    private String mentertainers_id = "", teamtainers_id = "";

    private int currentSelectMonth;
    private int currentSelectYear;
    private long startTime;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private boolean m_bIsMonthView = true;
    private static boolean isMiUi;
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    private CustomProgressDialog progressDialog;
    private int adapterPosition;
    private int curMonth;
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars;
    private AlertDialog alertDialog;
    private ArrayList<String> nameThings;
    private String auction_calendar_id;
    private ArrayList<String> idStrings;
    private JSONArray jsonArrayAllData;
    private ArrayList<String> nameGuans;
    private ArrayList<String> idGuanZhus;
    private ArrayList<String> betweenTimeArray;
    private String canlendar;
    private String city_name;
    private String currentTime;
    private String decode;
    private String start_time;
    private String end_time;
    private String itemCity;
    private String rname;
    private String type_id;
    private String userIds;
    private boolean isclick;
    private PopupWindow popupWindow;
    private PopupWindow popupWindows;
    private boolean downflag = false;
    private HashMap<String, Long> MyDqMap = new HashMap<>();
    private HashMap<String, Long> otherDqMap = new HashMap<>();
    private String m_stringToDateBOff = "";
    private String m_stringToDateEOff = "";
    private String m_mentertainers_idOff = "";
    private String selectDate = "";
    private boolean clickormove = true;
    private String[] titles = {"全部", "待办"};
    private boolean m_bExcuteDnd = false;
    private boolean m_bCanDownRef = true;

    static {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            int OsVersion = Build.VERSION.SDK_INT;
            isMiUi = value.compareTo("V6") >= 0 && OsVersion < 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_calendar, container, false);
        progressDialog = new CustomProgressDialog(getActivity(), "");
        initview(view);
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        auctionCalendars = new ArrayList<>();
        initDb();
        setStatusBarDarkMode();

        String Mavatar = preferen.getString("Mavatar", "");

        if (preferen.getString("nick", "").equals("")){
            this.getMindMessage();
        }
        if (MyApplication.isWangConnected(getActivity())) {
            this.getDqGridMsg();
        } else {
            this.getDqGridMsgOff();
        }

        initYd();


        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = 0x04000000 | localLayoutParams.flags;
        }

        unbinder = ButterKnife.bind(this, view);

        llDown.setOnTouchListener(new View.OnTouchListener() {
            //消费触摸事件，不传给下层视图
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        preferen.getString("dnd", "").equals("1");
        m_bExcuteDnd = true;
        MyApplication.bInitOk = true;

        return view;
    }

    public void updateNetStat(int status) {
        if (this.relNetDis != null) {
            if (this.relNetDis.getVisibility() != status) {
                this.relNetDis.setVisibility(status);
            }
        }
    }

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
                            MyApplication.DelXcOff(data);
                            MyApplication.DelXcJl("t" + data);
                            MyApplication.bCgExeOk = true;
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(Long.parseLong(m_stringToDateBOff) * 1000));
                                String mstrData1 = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 00时00分00秒";
                                //开始日期当天零点（秒）
                                Long dayStart = DateUitls.getStringToDateXx(mstrData1) / 1000;
                                calendar.setTime(new Date(Long.parseLong(m_stringToDateEOff) * 1000));
                                String mstrData = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 23时59分59秒";
                                //结束日期当天最后一秒（秒）
                                Long dayEnd = DateUitls.getStringToDateXx(mstrData) / 1000;
                                HomeCalendar_Fragment.this.getItemBoderDataOff(m_mentertainers_idOff, dayStart, dayEnd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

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


}
