/*
 * Shows one shop page identified by the "shop_id" intent extra. The page comes either from a
 * cached JSON string (type 1) or from the server through getDqfwInfo, whose response sets
 * mentertainers_id and then drives check_shop, the calendar reload, the contact requests and
 * AddShopBrow. Calendar marks for a month are fetched by getOtherDqtripSymbol, stored as rows in
 * the local flag1 table, read back by getDayAreaTypeDataM and turned into schemes by
 * readDayAreType and dataCanlenderMsg. Static fields on MyApplication (lRcSTime, lRcSTime1,
 * iCurYear, iCurMonth, m_bIsShopPage) are shared with other screens. m_isCanEdit and m_irlDis
 * decide what the tool buttons do.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.example.have_scheduler.Adapter.DispDqPics_Adapter;
import com.example.have_scheduler.Adapter.UserTeamerLxr_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.MianPage_Fragment.SchemeStru;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.AndroidWorkaround;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.Utils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own calendar listener for select, year, month, week and view changes;
 * initDateInfo registers it. It is also the click listener for the back button, the calendar fold
 * toggle and the controls of the share popup, so every click goes through the one switch in
 * onClick.
 */
public class DangqDisp_Activity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener {
    /**
     * View fields used by init, the scroll listener and the network callbacks. Each must refer to
     * an inflated view before init runs, because init reads m_rlTopTool's layout params and sets
     * listeners on imgBack and m_imgRlzd straight away.
     */
    RelativeLayout m_rlTop;
    LinearLayout m_llRili;
    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    RecyclerView m_rlPics;
    RecyclerView m_reclLxr;
    NestedScrollView m_nsView;
    ImageView m_imgTeamBackgraoud;
    ImageView m_imgRz;
    ImageView m_imgSc;
    ImageView m_imgVip;
    ImageView imgBack;
    ImageView m_imgSelDq;
    TextView m_tetTitle;
    TextView m_tetJianj;
    TextView m_tetCity;
    TextView m_tetPrice;
    TextView m_tetAbout;
    LinearLayout m_llLxr;
    RelativeLayout m_rlTopTool;
    LinearLayout m_llDqtool;
    LinearLayout m_llEwm;

    TextView m_tetHy1;
    TextView m_tetHy2;
    TextView m_tetHy3;
    TextView m_tetHy4;
    TextView m_tetHy5;
    TextView m_tetYy;
    ImageView m_imgRlzd;
    ImageView m_imgHide;
    RelativeLayout m_rlRili;
    TextView m_tetLineTop;
    /**
     * One field holds whichever confirm dialog was opened last: PopViewDq, PopHideDq, PopNoneJob,
     * PopTel or PopKf. Each button handler dismisses through this field, so opening a second
     * dialog before the first closes points the older dialog's buttons at the newer one.
     */
    private AlertDialog alertDialog;
    private CustomPopupWindow mPop;
    private String ImgPath;
    /**
     * Picture paths for m_rlPics. The type-1 path appends to this list, and the server path clears
     * it before refilling it.
     */
    private List<String> data;
    private String editNames;
    private static final int TAKE_PHOTO = 100;
    /**
     * mentertainers_id starts as "" and is set from the response key "entertainers_id" in
     * getDqfwInfo, or from the "dqId" extra in onActivityResult. Both "" and "0" make
     * getOtherDqtripSymbol return without a request. shop_id comes from the "shop_id" extra and is
     * what the shop requests post as "id".
     */
    private String mentertainers_id = "", shop_id = "";
    String m_strTitle = "", m_strJianj = "";
    String m_pic1 = "", m_pic2 = "";
    String m_strAbout = "";
    String m_strPrice = "";
    /**
     * City ids from the response keys "city1" and "city2". A parent id of 0 hides m_tetCity, and a
     * sub id of 0 leaves the sub city name out of the text.
     */
    int m_iParentCityId = 0, m_iSubCityId = 0;
    /**
     * m_iYyrz chooses which check dispGrsh applies. m_iYylx == 1 relabels m_tetYy. m_iMType is
     * overwritten from the first type id; values 0 or 1 send both contact buttons to PopKf.
     */
    int m_iYyrz = 0, m_iMType = 0, m_iYylx = 0;
    String m_strPics = "";
    String m_strFkyj = "";
    /**
     * m_iStatus comes from the response. m_iSfqy == 1 shows m_imgVip; 0 shows m_imgRz, both in
     * getDqfwInfo and in check_shop for editors.
     */
    int m_iStatus = 0, m_iSfqy = 0;
    /**
     * Phone number from the response key "mobil". PopTel refuses anything shorter than 10
     * characters, and that includes the initial "".
     */
    String m_strMobil = "";
    private EditText edit_describrys;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private TextView editName;
    private int mYear;
    private int curMonth;
    private ArrayList<String> m_TypeIdLists;
    String m_StrTypeIds = "";
    /**
     * m_isCanEdit: 1 is set by check_shop for a level above 1; 2 and 3 come from isHaveSc,
     * AddShopSc and DelShopSc and pick the pt_wsc or pt_ysc icon. img_sc opens the editor for 1,
     * calls AddShopSc for 2 and DelShopSc for 3. m_iSfRz becomes 1 after get_Qyrz succeeds.
     * m_irlDis mirrors "rl_visible" and is flipped by set_dangqi_rl.
     */
    int m_isCanEdit = 0, m_iSfRz = 0, m_irlDis = 0;
    /**
     * Stays -1 until dispGrsh receives status 1. After that it holds 0, 1 or 2, where 2 needs both
     * "status" and "openqy" to be 1.
     */
    int m_iOtherRz = -1;
    private int m_iType;
    private int m_iHyCode;
    private static final int REQUEST_PERMISSION = 4;
    private String rname;
    private JSONArray m_ZscyArray;
    private int TeamUserLen;
    private UserTeamerLxr_Adapter userTeamer_adapter;
    /**
     * Row index saved by onGzClick, so the AddUserGz and DelUserGz callbacks update that row's
     * flag. A second tap before the first response arrives overwrites it, and both callbacks then
     * update the later row.
     */
    private int m_iZscyPosition;
    /**
     * Chat target id and name from the first element of getTeamKfID's data. Both are null until
     * that request succeeds. While m_strKfName is null, the equals call in tet_goutong throws and
     * the surrounding catch shows the same toast as the empty-name branch.
     */
    private String m_strKfId;
    /**
     * Fold state for m_llRili: 1 means the next img_rlzd click shows the calendar and switches the
     * icon to pt_shouhui; 0 means the next click hides it again.
     */
    private int m_iZd = 1;
    private String m_strKfName;

    /**
     * Text colours and background drawables for the five tag labels, in matching order.
     * UpdateShopBq indexes both arrays with the group index from getSubTypeInfo, so that index
     * must be 0 to 9.
     */
    private int[] m_ArrBqFg = {-2274709, -4245880, -35795, -672734, -11886081, -9578651, -15941483, -9740302, -513721, -40874};
    private int[] m_ArrBqBg = {R.drawable.btn_babg1, R.drawable.btn_babg2, R.drawable.btn_babg3, R.drawable.btn_babg4, R.drawable.btn_babg5,
            R.drawable.btn_babg6, R.drawable.btn_babg7, R.drawable.btn_babg8, R.drawable.btn_babg9, R.drawable.btn_babg10};
    private boolean m_bIsManager = false;
    private boolean m_bIsExcute = true;

    /**
     * Share messages posted from onClick: what == 1, 2 and 3 choose the SHARE_MEDIA constant
     * WEIXIN, WEIXIN_CIRCLE or SINA. Each case restores window brightness, closes the share popup,
     * takes a screenshot of the whole m_nsView content and shares it as an image with the same
     * bitmap as thumbnail. Only case 1 sets PNG as the compress format. onClick has already made
     * m_llEwm visible, so it is part of the content when the screenshot is taken.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    makeWindowLight();
                    popupWindows.dismiss();
                    Bitmap bitmap = Utils.scrollViewScreenShot(m_nsView);
                    UMImage image = new UMImage(DangqDisp_Activity.this, bitmap);
                    image.setThumb(new UMImage(DangqDisp_Activity.this, bitmap));
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    new ShareAction(DangqDisp_Activity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).setCallback(shareListener).share();
                }
                break;

                case 2: {
                    makeWindowLight();
                    popupWindows.dismiss();
                    Bitmap bitmap = Utils.scrollViewScreenShot(m_nsView);
                    UMImage image = new UMImage(DangqDisp_Activity.this, bitmap);
                    image.setThumb(new UMImage(DangqDisp_Activity.this, bitmap));
                    new ShareAction(DangqDisp_Activity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).setCallback(shareListener).share();
                }
                break;

                case 3:
                    makeWindowLight();
                    popupWindows.dismiss();
                    Bitmap bitmap = Utils.scrollViewScreenShot(m_nsView);
                    UMImage image = new UMImage(DangqDisp_Activity.this, bitmap);
                    image.setThumb(new UMImage(DangqDisp_Activity.this, bitmap));
                    new ShareAction(DangqDisp_Activity.this).withMedia(image).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).setCallback(shareListener).share();
                    break;
            }
        }
    };
    /**
     * Result listener for a share. Every outcome except onStart hides m_llEwm again, so the extra
     * block appears only while a share is in progress. A result whose platform name is
     * "WEIXIN_FAVORITE" gets its own toast text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);

            m_llEwm.setVisibility(View.GONE);
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(DangqDisp_Activity.this, share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DangqDisp_Activity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            m_llEwm.setVisibility(View.GONE);
            Toast.makeText(DangqDisp_Activity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            m_llEwm.setVisibility(View.GONE);
            Toast.makeText(DangqDisp_Activity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };
    /**
     * Second share listener with the same hiding of m_llEwm. It shows a short toast on success and
     * failure, and only hides the block on cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            m_llEwm.setVisibility(View.GONE);
            mToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            m_llEwm.setVisibility(View.GONE);
            mToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            m_llEwm.setVisibility(View.GONE);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_dq_dqdis;
    }

    /**
     * Setup order matters: the preferences, lists and the shop_id/type extras must be in place
     * before DispDqFwInfo, which reads all of them. The scroll listener is set before
     * initDateInfo, and initDateInfo runs last because it only wires the calendar, and with an
     * empty id it loads nothing.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        // On devices with a navigation bar, the content view is handed to
        // AndroidWorkaround.assistActivity before anything is measured.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        // "Preferen" holds Muser_id and Muser_token, which every request below reads fresh at call
        // time. The editor is kept so that status 4 responses can clear Muser_id.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        data = new ArrayList<String>();
        m_TypeIdLists = new ArrayList<String>();

        // The top toolbar gets a top margin equal to the status bar height, so it starts below the
        // status bar. With no "status_bar_height" resource the margin is 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                m_rlTopTool.getLayoutParams());
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        m_rlTopTool.setLayoutParams(params);

        // Marks the shop page as active for the rest of the app. onStop clears the flag and
        // onResume sets it again.
        MyApplication.m_bIsShopPage = true;
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        // A missing "type" extra gives 0. Only 1 selects the cached path in DispDqFwInfo; 0 and
        // the value 2 set by onActivityResult both go to the server.
        m_iType = intent.getIntExtra("type", 0);
        DispDqFwInfo();
        imgBack.setOnClickListener(this);
        m_imgRlzd.setOnClickListener(this);
        // The two lists inside the NestedScrollView don't take part in nested scrolling, so drag
        // gestures move the outer m_nsView as a whole.
        m_rlPics.setNestedScrollingEnabled(false);
        m_reclLxr.setNestedScrollingEnabled(false);
        m_nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int alpha = 0;
            private int count = 0;
            private float scale = 0F;


            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll step. While any part of m_imgTeamBackgraoud is on screen,
                // the header is 88dp tall with team_bg, white back and share icons, and no
                // divider. Once the picture has scrolled out, the header is 75dp with
                // dialog_qxbg1, dark icons and m_tetLineTop shown. The layout params are
                // reassigned on each call, not only when the state changes.
                Rect rect = new Rect();
                m_imgTeamBackgraoud.getHitRect(rect);
                if (m_imgTeamBackgraoud.getLocalVisibleRect(rect)) {
                    ViewGroup.LayoutParams params = m_rlTop.getLayoutParams();
                    params.height = MyApplication.dip2px(DangqDisp_Activity.this, 88);
                    m_rlTop.setLayoutParams(params);
                    Log.e("abcd", "onScrollChange:  第3个可见");
                    m_rlTop.setBackground(getResources().getDrawable(R.drawable.team_bg));
                    imgBack.setImageResource(R.mipmap.return_white);
                    m_imgSelDq.setImageResource(R.mipmap.pt_share);
                    m_tetLineTop.setVisibility(View.GONE);
                } else {
                    Log.e("acd", "onScrollChange:  第3个不可见");
                    ViewGroup.LayoutParams params = m_rlTop.getLayoutParams();
                    params.height = MyApplication.dip2px(DangqDisp_Activity.this, 75);
                    m_rlTop.setLayoutParams(params);
                    m_rlTop.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg1));
                    imgBack.setImageResource(R.mipmap.return_d);
                    m_imgSelDq.setImageResource(R.mipmap.pt_share_d);
                    m_tetLineTop.setVisibility(View.VISIBLE);
                }
            }

        });
        // mentertainers_id is still "" here, because it is set only when the server info arrives
        // or in onActivityResult. getOtherDqtripSymbol returns at once for "", and the offline
        // path skips the cache for "". getDqfwInfo calls initDateInfo again once
        // the id is known.
        initDateInfo();
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns its pixel size. It
     * returns 0 when the id lookup gives 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Called by the base class hook and only resets the shared MyApplication.isRef flag to false.
     */
    @Override
    public void Data() {
        MyApplication.isRef = false;
    }

    /**
     * Wires the calendar listeners, sets Sunday as the first weekday and loads marks for the month
     * of the selected calendar. It is called from init, from both info paths once an id is known,
     * and is safe to call again because the listener setters replace the earlier ones.
     */
    private void initDateInfo() {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setWeekStarWithSun();

        // Both labels show the selected calendar's month and year, not necessarily the current
        // ones.
        Calendar calendars = mCalendarView.getSelectedCalendar();
        mTextMonthDay.setText(String.valueOf(calendars.getMonth()) + "月");
        mTextYear.setText(String.valueOf(calendars.getYear()) + "年");
        //当月数据
        int iSelYear = calendars.getYear();
        int iSelMonth = calendars.getMonth();

        // Month bounds are built as text and parsed by DateUitls.getStringToDateXx, whose result
        // is divided by 1000 to give seconds. For month 3 of year Y, the strings are "Y年3月1日
        // 00时00分00秒" and "Y年3月N日 23时59分59秒", where N = DateUitls.getDay(Y, 3).
        String thisMonth = iSelYear + "年" + iSelMonth + "月1日 00时00分00秒";
        String nextMonth = iSelYear + "年" + iSelMonth + "月" + DateUitls.getDay(iSelYear, iSelMonth) + "日 23时59分59秒";
        //获取今天时间
        String nowToDate = mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日 00时00分00秒";

        long thisToDates = DateUitls.getStringToDateXx(thisMonth) / 1000;
        long nextToDates = DateUitls.getStringToDateXx(nextMonth) / 1000;
        long nowToDates = (DateUitls.getStringToDateXx(nowToDate)) / 1000;


        Log.i("checkThisDataAndNext", "thisMonth: " + thisMonth);
        Log.i("checkThisDataAndNext", "nextMonth: " + nextMonth);
        Log.i("checkThisDataAndNext", "thisToDates: " + thisToDates);
        Log.i("checkThisDataAndNext", "nextToDates: " + nextToDates);

        // Sets the scroll target that readDayAreType uses when lRcSTime is 0. If MyApplication's
        // remembered year and month equal today's, the target is today at 00:00. Otherwise it is
        // day 1 of the selected month.
        if (MyApplication.iCurYear == mCalendarView.getCurYear() && MyApplication.iCurMonth == mCalendarView.getCurMonth()) {
            MyApplication.lRcSTime1 = nowToDates;
        } else {
            MyApplication.lRcSTime1 = thisToDates;
        }

        // The same bounds as yyyyMMdd strings, used for the flag1 range query on the offline path.
        // Multiplying by 1000L turns the seconds back into milliseconds for Date.
        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyyMMdd");
        String start = simpleDateFormats.format(new Date(thisToDates * 1000L));
        String end = simpleDateFormats.format(new Date(nextToDates * 1000L));
        // Old marks are removed first, so a month with no stored rows shows an empty calendar, not
        // the previous month's marks.
        mCalendarView.clearSchemeDate();
        // Loads only when no jump target is pending in lRcSTime. With the network up, the server
        // request also rewrites the local rows; without it, only flag1 rows already stored for
        // this id are drawn.
        if (MyApplication.lRcSTime == 0) {
            if (MyApplication.bNetOk) {
                //有网络直接读取服务器数据
                getOtherDqtripSymbol(mentertainers_id, thisToDates, nextToDates);
            } else if (!mentertainers_id.equals("")) {
                //无网络读取本地数据
                JSONArray JARR_dayArea = new JSONArray();
                // JARR_dayArea stays empty, so the length check depends on the flag1 rows alone.
                JSONArray JARR_dayAreaM = new JSONArray();
                getDayAreaTypeDataM(mentertainers_id, start, end, JARR_dayAreaM);
                if (JARR_dayAreaM.length() + JARR_dayArea.length() > 0) {
                    readDayAreType(JARR_dayArea, JARR_dayAreaM);
                }

            }
        }


    }

    /**
     * Clears the shared page flag while the activity is not visible. onResume sets it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        MyApplication.m_bIsShopPage = false;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * Updates the labels and the MyApplication year and month to the tapped date. It then stores
     * that date's midnight in seconds in lRcSTime1, so the next readDayAreType with no lRcSTime
     * pending scrolls back to this day, not to the first of the month. makeWindowLight runs first
     * so a dimmed background is restored.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        makeWindowLight();
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(String.valueOf(calendar.getMonth()) + "月");
        mTextYear.setText(String.valueOf(calendar.getYear()) + "年");

        mYear = calendar.getYear();
        curMonth = calendar.getMonth();

        MyApplication.iCurYear = mYear;
        MyApplication.iCurMonth = curMonth;

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick);
        String nowTimes = mYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 00时00分00秒";

        long nowTimeToDates = DateUitls.getStringToDateXx(nowTimes) / 1000;
        Log.i("nowTimeToDates", "nowTimes: " + nowTimes + "   ---   " + nowTimeToDates);
        String nextMonthDays = mYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 23时59分59秒";
        long nextMonthDayToDates = DateUitls.getStringToDateXx(nextMonthDays) / 1000;
        MyApplication.lRcSTime1 = nowTimeToDates;
    }

    /**
     * Month paging. The labels and MyApplication year and month come from the selected calendar,
     * while the query bounds come from the year and month arguments. The rest repeats
     * initDateInfo: pick the lRcSTime1 target, clear the marks and load from the server or from
     * flag1.
     */
    @Override
    public void onMonthChange(int year, int month) {
        Calendar calendars = mCalendarView.getSelectedCalendar();
        calendars.getYear();
        calendars.getMonth();
        mTextMonthDay.setText(String.valueOf(calendars.getMonth()) + "月");
        mTextYear.setText(String.valueOf(calendars.getYear()) + "年");
        mYear = calendars.getYear();
        curMonth = calendars.getMonth();
        mTextYear.setVisibility(View.VISIBLE);
        mYear = calendars.getYear();
        curMonth = calendars.getMonth();
        MyApplication.iCurYear = mYear;
        MyApplication.iCurMonth = curMonth;

        // For year Y and month M, the range runs from M/1 00:00:00 to day DateUitls.getDay(Y, M)
        // at 23:59:59. Both are converted to seconds the same way as in initDateInfo.
        String thisMonth = year + "年" + month + "月1日 00时00分00秒";
        String nextMonth = year + "年" + month + "月" + DateUitls.getDay(year, month) + "日 23时59分59秒";
        //获取今天时间
        String nowToDate = mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日 00时00分00秒";

        long thisToDates = DateUitls.getStringToDateXx(thisMonth) / 1000;
        long nextToDates = DateUitls.getStringToDateXx(nextMonth) / 1000;
        long nowToDates = DateUitls.getStringToDateXx(nowToDate) / 1000;

        Log.i("checkThisDataAndNext", "thisMonth: " + thisMonth);
        Log.i("checkThisDataAndNext", "nextMonth: " + nextMonth);
        Log.i("checkThisDataAndNext", "thisToDates: " + thisToDates);
        Log.i("checkThisDataAndNext", "nextToDates: " + nextToDates);

        // Paging back to today's month makes today the scroll target. Any other month targets its
        // first day at 00:00.
        if (MyApplication.iCurYear == mCalendarView.getCurYear() && MyApplication.iCurMonth == mCalendarView.getCurMonth()) {
            MyApplication.lRcSTime1 = nowToDates;
        } else {
            MyApplication.lRcSTime1 = thisToDates;
        }

        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyyMMdd");
        String start = simpleDateFormats.format(new Date(thisToDates * 1000L));
        String end = simpleDateFormats.format(new Date(nextToDates * 1000L));
        mCalendarView.clearSchemeDate();
        if (MyApplication.lRcSTime == 0) {
            if (MyApplication.bNetOk) {
                //有网络直接读取服务器数据
                getOtherDqtripSymbol(mentertainers_id, thisToDates, nextToDates);
            } else if (!mentertainers_id.equals("")) {
                //无网络读取本地数据
                JSONArray JARR_dayArea = new JSONArray();
                JSONArray JARR_dayAreaM = new JSONArray();
                getDayAreaTypeDataM(mentertainers_id, start, end, JARR_dayAreaM);
                if (JARR_dayAreaM.length() + JARR_dayArea.length() > 0) {
                    readDayAreType(JARR_dayArea, JARR_dayAreaM);
                }
            }
        }
    }

    /**
     * In year view, the month label shows the year number alone.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        Log.e("onViewChange", "  ---  " + (isMonthView ? "月视图" : "周视图"));
    }


    /**
     * If today falls in the new week, the calendar scrolls to today. Otherwise it scrolls to the
     * second entry of the list, so weekCalendars must hold at least two days. With a Sunday start,
     * index 1 is the Monday of that week.
     */
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        int curDay = mCalendarView.getCurDay();
        int curMonth = mCalendarView.getCurMonth();
        int curYear = mCalendarView.getCurYear();
        boolean isContains = false;
        for (Calendar calendar : weekCalendars) {
            if (curDay == calendar.getDay() && curMonth == calendar.getMonth() && curYear == calendar.getYear()) {
                isContains = true;
            }
            int day = calendar.getDay();
            Log.e("onWeekChange", calendar.toString());
        }
        Calendar calendar = weekCalendars.get(1);
        if (isContains) {
            mCalendarView.scrollToCurrent();
        } else {
            mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }
    }

    /**
     * Result of request code 0x0e with result 0x16 switches the page to the entertainer id in
     * "dqId". It clears the shown text, pictures and cached fields, then requests the team
     * picture. Because m_iType becomes 2, DispDqFwInfo goes to getDqfwInfo with the unchanged
     * shop_id, and that response sets mentertainers_id again from the server data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x0e) {
            if (resultCode == 0x16) {
                mentertainers_id = data.getStringExtra("dqId");
                m_iType = 2;
                m_tetTitle.setText("");
                m_tetJianj.setText("");
                m_tetAbout.setText("");
                m_tetPrice.setText("");
                m_rlPics.setAdapter(null);
                m_strTitle = "";
                m_strJianj = "";
                m_pic1 = "";
                m_pic2 = "";
                m_strAbout = "";
                m_strPrice = "";
                m_iYyrz = 0;
                m_iYylx = 0;
                m_strPics = "";
                getTeamPic();
                DispDqFwInfo();
            }
        }
    }

    /**
     * Asks the server about mentertainers_id for the current user. Status 1 sets m_iSfRz to 1,
     * refreshes the intro text and shows m_imgVip. Any other status shows m_imgRz, but only when
     * check_shop has already made the user an editor. Network errors are only logged.
     */
    private void get_Qyrz() {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_IS_QYRZ)
                .addParams("action_user_id", muser_id)
                .addParams("entertainers_id", mentertainers_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String mTheStage = null;
                            try {
                                mTheStage = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                m_iSfRz = 1;
                                m_tetJianj.setText(m_strJianj);
                                m_imgVip.setVisibility(View.VISIBLE);
                            } else {
                                if (m_isCanEdit == 1) {
                                    m_imgRz.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the page from one of two sources. It returns at once without a shop_id. Type 1 reads
     * cached JSON from MyApplication.getDqfwInfoData, keyed by mentertainers_id, which on the call
     * from init is still "". An empty string from the cache means nothing is shown. Every other
     * type loads from the server.
     */
    private void DispDqFwInfo() {
        if (shop_id == null || shop_id.equals("")) {
            return;
        }
        //如果是搜索列表
        if (m_iType == 1) {
            m_imgSc.setImageResource(R.mipmap.pt_wsc);
            m_llDqtool.setVisibility(View.GONE);
            String info = MyApplication.getDqfwInfoData(mentertainers_id);
            if (!info.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    m_tetTitle.setText(jsonObject.getString("title"));
                    m_strJianj = jsonObject.getString("jianj");
                    // An empty "jianj" hides the intro line; otherwise the text is shown.
                    if (m_strJianj.equals("")) {
                        m_tetJianj.setVisibility(View.GONE);
                    } else {
                        m_tetJianj.setText(m_strJianj);
                    }
                    String m_strPrice = jsonObject.getString("price");
                    // A price of exactly "0" shows the 议价 label. Any other value is shown behind a
                    // ￥ sign, unchanged.
                    if (m_strPrice.equals("0")) {
                        m_tetPrice.setText("议价");
                    } else {
                        m_tetPrice.setText("￥" + m_strPrice);
                    }
                    m_tetAbout.setText(jsonObject.getString("about"));
                    m_strFkyj = jsonObject.getString("fkyj");
                    m_iStatus = jsonObject.getInt("status");
                    // Picture keys are tried in the order pic0 to pic9. Missing keys are skipped,
                    // so a cache with pic1 and pic3 adds two paths, in that order.
                    JSONObject JO_Pics = jsonObject.getJSONObject("pics");
                    if (JO_Pics != null) {
                        for (int i = 0; i < 10; i++) {
                            if (JO_Pics.has("pic" + i)) {
                                data.add(JO_Pics.getString("pic" + i));
                            }
                        }
                    }
                    m_rlPics.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                    DispDqPics_Adapter dispPics_adapter = new DispDqPics_Adapter(this, data, 0);
                    m_rlPics.setAdapter(dispPics_adapter);
                    //是否入驻
                    get_Qyrz();
                    // An id of "0" has no calendar, so the calendar block is hidden. Any other id
                    // loads the chat contact and the calendar marks.
                    if (!mentertainers_id.equals("0")) {
                        //行程安排
                        getTeamKfID();
                        initDateInfo();
                    } else {
                        m_rlRili.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            getDqfwInfo();

        }
    }

    /**
     * Decides whether the user may edit this page. It scans MyApplication.myDqArray for the entry
     * whose "entertainers_id" equals mentertainers_id with "level" above 1. Entries checked before
     * a match hide m_imgRz, and the match shows it again if m_iSfqy is 0. The method only sets
     * m_isCanEdit to 1; otherwise the earlier value stays.
     */
    void check_shop() {
        //是否是管理员或带队或者创建人
        if (MyApplication.myDqArray != null) {
            int iLen = MyApplication.myDqArray.length();
            for (int i = 0; i < iLen; i++) {
                try {
                    String strEntId = MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id");
                    int iLevel = MyApplication.myDqArray.getJSONObject(i).getInt("level");
                    // Example: entries {id "7", level 1} then {id "9", level 3} with
                    // mentertainers_id "9". The first entry hides m_imgRz; the second sets
                    // m_isCanEdit to 1, shows m_imgRz when m_iSfqy is 0, and ends the loop.
                    if (strEntId.equals(mentertainers_id) && iLevel > 1) {
                        m_isCanEdit = 1;
                        if (m_iSfqy == 0 && m_isCanEdit == 1) {
                            m_imgRz.setVisibility(View.VISIBLE);
                        }
                        break;
                    } else {
                        m_imgRz.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Editors get the pt_zx icon on m_imgSc (img_sc then opens the editor), lose the booking
        // tools and the contact list, and get m_imgHide with an icon for the current m_irlDis.
        // Everyone else triggers isHaveSc, and a calendar with rl_visible 0 is hidden from them.
        if (m_isCanEdit == 1) {
            m_imgSc.setImageResource(R.mipmap.pt_zx);
            m_llDqtool.setVisibility(View.GONE);
            m_llLxr.setVisibility(View.GONE);
            m_imgHide.setVisibility(View.VISIBLE);
            if (m_irlDis == 0) {
                m_imgHide.setImageResource(R.mipmap.pt_bkj);
            } else {
                m_imgHide.setImageResource(R.mipmap.pt_kj);
            }
        } else {
            isHaveSc(shop_id);
            m_imgHide.setVisibility(View.GONE);
            if (m_irlDis == 0) {
                m_rlRili.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the img_sc state for non-editors. Status 1 gives m_isCanEdit 3 with pt_ysc, status 2
     * gives 2 with pt_wsc, and a network error also gives 2. Any other status leaves m_isCanEdit
     * unchanged, so an img_sc click then does nothing while the value is 0.
     */
    private void isHaveSc(String id) {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_SHOP_SC)
                .addParams("id", id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_isCanEdit = 2;
                        m_imgSc.setImageResource(R.mipmap.pt_wsc);
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_isCanEdit = 3;
                                m_imgSc.setImageResource(R.mipmap.pt_ysc);
                            } else if (status == 2) {
                                m_isCanEdit = 2;
                                m_imgSc.setImageResource(R.mipmap.pt_wsc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the team picture for mentertainers_id and loads "avatar" into m_imgTeamBackgraoud,
     * prefixed with MyApplication.ALLSTHING. An empty avatar keeps whatever picture is already
     * shown. The loading dialog is closed on both success and error.
     */
    private void getTeamPic() {
        Log.i("Mentertainers_ids", "id--- " + mentertainers_id);
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAM_PIC)
                .addParams("entertainers_id", mentertainers_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                JSONObject JO_data = jsonObject.getJSONObject("data");
                                String strAvatar = JO_data.getString("avatar");
                                if (!TextUtils.isEmpty(strAvatar)) {
                                    Log.i("sufhskths5thrt", "o有背景图 ");
                                    Picasso.with(DangqDisp_Activity.this)
                                            .load(MyApplication.ALLSTHING + strAvatar)
                                            .into(m_imgTeamBackgraoud);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the chat contact used by tet_goutong. Only the first element of the "data" array is
     * read, for "user_id" and "rname".
     */
    private void getTeamKfID() {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("entertainers_id", mentertainers_id);
        param.put("action_user_id", muser_id);
        param.put("user_token", user_token);
        Log.i("hashmapToken453", "getTeamUsers: " + param.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MSG_KF)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamKfID", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamKfID", "onResponse: " + response);
                        try {
                            JSONObject JO_Main = new JSONObject(response);
                            int iStatus = JO_Main.getInt("status");
                            String strInfo = JO_Main.getString("info");
                            Log.i("getTeamKfID", "status: " + iStatus + "----" + mUTFTtoText(strInfo));
                            if (iStatus == 1) {
                                String strArray = JO_Main.getString("data");
                                // The raw "data" text must be longer than 8 characters to count.
                                // For example "[]" has length 2, so the fields stay as they were.
                                if (strArray.length() > 8) {
                                    JSONArray JA_Array = new JSONArray(strArray);
                                    m_strKfId = JA_Array.getJSONObject(0).getString("user_id");
                                    m_strKfName = JA_Array.getJSONObject(0).getString("rname");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the contact list shown in m_reclLxr. A "data" text shorter than 10 characters (for
     * example "[]") hides m_llLxr and returns before any adapter is set.
     */
    private void getTeamZxkf() {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("entertainers_id", mentertainers_id);
        param.put("action_user_id", muser_id);
        param.put("user_token", user_token);
        Log.i("hashmapToken453", "getTeamUsers: " + param.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_ZXKF)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersResponse", "onResponse: " + response);
                        try {
                            JSONObject JO_Main = new JSONObject(response);
                            int iStatus = JO_Main.getInt("status");
                            String strInfo = JO_Main.getString("info");
                            Log.i("getTeamUsersMsg145", "status: " + iStatus + "----" + mUTFTtoText(strInfo));
                            if (iStatus == 1) {
                                String strArray = JO_Main.getString("data");
                                if (strArray.length() < 10) {
                                    m_llLxr.setVisibility(View.GONE);
                                    return;
                                }
                                m_ZscyArray = new JSONArray(strArray);
                                m_ZscyArray.length();
                                m_reclLxr.setLayoutManager(new GridLayoutManager(DangqDisp_Activity.this, 1));
                                userTeamer_adapter = new UserTeamerLxr_Adapter(DangqDisp_Activity.this, m_ZscyArray);
                                m_reclLxr.setAdapter(userTeamer_adapter);
                                // Row taps open GerenDisp_Activity for the row's "user_id".
                                // onGzClick reads the row's "flag": 0 calls AddUserGz, 1 calls
                                // DelUserGz, and any other value does nothing. The position is
                                // saved first so the callback can update that row.
                                userTeamer_adapter.setOnClickLisoner(new UserTeamerLxr_Adapter.onClickLisoner() {
                                    @Override
                                    public void onMyClick(View view, int m_iPosition) {
                                        Intent mIntent = null;
                                        try {
                                            mIntent = new Intent(DangqDisp_Activity.this, GerenDisp_Activity.class);
                                            mIntent.putExtra("suser_id", m_ZscyArray.getJSONObject(m_iPosition).getString("user_id"));
                                            startActivity(mIntent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onGzClick(View view, int m_iPosition) {
                                        try {
                                            m_iZscyPosition = m_iPosition;
                                            int iFg = m_ZscyArray.getJSONObject(m_iPosition).getInt("flag");
                                            if (iFg == 0) {
                                                AddUserGz(m_ZscyArray.getJSONObject(m_iPosition).getString("user_id"));
                                            } else if (iFg == 1) {
                                                DelUserGz(m_ZscyArray.getJSONObject(m_iPosition).getString("user_id"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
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
     * Returns {group index as text, "type_name"} for a type code, searching each group's "value"
     * array in MyApplication.m_SFwlxArray. The break only ends the inner loop, so if a later group
     * holds the same code, its index and name win. With no match, both entries stay null; callers
     * test entry 0.
     */
    public String[] getSubTypeInfo(String strType) {
        String[] strings = new String[2];
        if (MyApplication.m_SFwlxArray != null && MyApplication.m_SFwlxArray.length() > 0) {
            int iLen = MyApplication.m_SFwlxArray.length();
            for (int i = 0; i < iLen; i++) {
                try {
                    JSONArray JA_Array = MyApplication.m_SFwlxArray.getJSONObject(i).getJSONArray("value");
                    int iLen2 = JA_Array.length();
                    for (int n = 0; n < iLen2; n++) {
                        JSONObject JO_obj = JA_Array.getJSONObject(n);
                        // Example: if the code matches in the group at index 2, the result is
                        // {"2", that entry's type_name}. UpdateShopBq then uses colour and
                        // background index 2.
                        if (JO_obj.getString("code").equals(strType)) {
                            strings[0] = String.valueOf(i);
                            strings[1] = JO_obj.getString("type_name");
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return strings;
    }

    /**
     * Main server load for shop_id. Status 1 copies every field, then fills the UI in a fixed
     * order and starts the follow-up requests. Status 4 clears Muser_id, opens Scheduler_Activity
     * and finishes this page. getString and getInt throw for a missing key, so one missing field
     * stops all steps after it through the catch.
     */
    private void getDqfwInfo() {
        Log.i("Mentertainers_ids", "id--- " + mentertainers_id);
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DISP_DangQi_FW)
                .addParams("id", shop_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                JSONObject JO_data = jsonObject.getJSONObject("data");
                                // The entertainer id comes from this response. Every later call
                                // that uses mentertainers_id (check_shop, the calendar,
                                // getTeamKfID, getTeamZxkf) depends on it being set here first.
                                mentertainers_id = JO_data.getString("entertainers_id");
                                m_strTitle = JO_data.getString("fwmc");
                                m_strJianj = JO_data.getString("jianj");
                                m_pic1 = JO_data.getString("pic1");
                                m_pic2 = JO_data.getString("pic2");
                                m_strAbout = JO_data.getString("about");
                                m_strPrice = JO_data.getString("price");
                                m_iYyrz = JO_data.getInt("yyrz");
                                m_iMType = JO_data.getInt("mtype");
                                m_iYylx = JO_data.getInt("yylx");
                                m_strPics = JO_data.getString("pics");
                                m_iStatus = JO_data.getInt("status");
                                m_strFkyj = JO_data.getString("fkyj");
                                m_iSfqy = JO_data.getInt("sfqy");
                                m_iParentCityId = JO_data.getInt("city1");
                                m_iSubCityId = JO_data.getInt("city2");
                                m_strMobil = JO_data.getString("mobil");
                                m_StrTypeIds = JO_data.getString("type_ids");
                                m_irlDis = JO_data.getInt("rl_visible");

                                //不可预约
                                if (m_iYylx == 1) {
                                    m_tetYy.setText("不可预约");
                                    m_tetYy.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg3));
                                }
                                //指定城市
                                String strCity = "";
                                // The city text joins, with no separator, the parent name from
                                // MyApplication.m_ParentCityArray, the sub city name from
                                // MainActivity.cityJsonObj (looked up by the id as a string key),
                                // and "xxdz". For example, names "A" and "B" with xxdz "C" show
                                // "ABC".
                                if (!String.valueOf(m_iParentCityId).equals("0")) {
                                    int iParentLen = MyApplication.m_ParentCityArray.length();
                                    JSONObject JO_Parent = null;
                                    for (int i = 0; i < iParentLen; i++) {
                                        JO_Parent = MyApplication.m_ParentCityArray.getJSONObject(i);
                                        if (JO_Parent.getInt("id") == m_iParentCityId) {
                                            break;
                                        }
                                    }
                                    if (JO_Parent != null) {
                                        strCity += JO_Parent.getString("name");
                                    }
                                    String strSubCityId = String.valueOf(m_iSubCityId);
                                    if (!strSubCityId.equals("0")) {
                                        strCity += MainActivity.cityJsonObj.getJSONObject(strSubCityId).getString("name");
                                    }
                                    String strG = JO_data.getString("xxdz");
                                    strCity += strG;
                                } else {
                                    m_tetCity.setVisibility(View.GONE);
                                }
                                m_tetCity.setText(strCity);

                                //界面显示
                                String[] strArr = new String[5];
                                if (m_StrTypeIds != null) {
                                    strArr = m_StrTypeIds.split(",");
                                }
                                m_iMType = MyApplication.getMType(strArr[0]);
                                int iLen = strArr.length;
                                m_TypeIdLists.clear();
                                if (iLen > 0) {
                                    for (int i = 0; i < iLen; i++) {
                                        if (strArr[i] != null) {
                                            m_TypeIdLists.add(strArr[i]);
                                        }
                                    }
                                }
                                // All five tag labels are hidden first. Only codes that
                                // getSubTypeInfo finds are shown again, and only the first five
                                // list positions have a label, so later ids are ignored.
                                m_tetHy1.setVisibility(View.GONE);
                                m_tetHy2.setVisibility(View.GONE);
                                m_tetHy3.setVisibility(View.GONE);
                                m_tetHy4.setVisibility(View.GONE);
                                m_tetHy5.setVisibility(View.GONE);
                                int iTalLen = m_TypeIdLists.size();
                                if (iTalLen > 0) {
                                    for (int i1 = 0; i1 < iTalLen; i1++) {
                                        String[] iArray = getSubTypeInfo(m_TypeIdLists.get(i1));
                                        if (iArray[0] != null) {
                                            if (iArray.length >= 1) {
                                                UpdateShopBq(iArray, i1);
                                            }
                                        }
                                    }
                                }
                                // A "sfqy" of 1 shows the vip mark. Otherwise m_imgRz is shown
                                // here, and check_shop, which runs later, may hide it again for
                                // non-editors.
                                if (m_iSfqy == 1) {
                                    m_tetJianj.setText(m_strJianj);
                                    m_imgVip.setVisibility(View.VISIBLE);
                                } else {
                                    //未认证显示提示
                                    m_imgRz.setVisibility(View.VISIBLE);
                                }
                                //基本信息
                                m_tetTitle.setText(m_strTitle);
                                if (m_strJianj.equals("")) {
                                    m_tetJianj.setVisibility(View.GONE);
                                } else {
                                    m_tetJianj.setText(m_strJianj);
                                }
                                m_tetAbout.setText(m_strAbout);
                                if (m_strPrice.equals("0")) {
                                    m_tetPrice.setText("议价");
                                } else {
                                    m_tetPrice.setText("￥" + m_strPrice);
                                }
                                // "pic1" is the header picture. An empty value leaves the picture
                                // loaded by getTeamPic or the layout default.
                                if (!TextUtils.isEmpty(m_pic1)) {
                                    Log.i("sufhskths5thrt", "o有背景图 ");
                                    Picasso.with(DangqDisp_Activity.this)
                                            .load(MyApplication.ALLSTHING + m_pic1)
                                            .into(m_imgTeamBackgraoud);
                                }
                                //图片
                                JSONObject JO_Photos = null;
                                // "pics" is parsed as a JSON object only when its text is longer
                                // than 10 characters. data is cleared before refilling so a reload
                                // doesn't repeat pictures, and empty values are skipped.
                                if (m_strPics.length() > 10) {
                                    JO_Photos = new JSONObject(m_strPics);
                                }
                                data.clear();
                                if (JO_Photos != null) {
                                    Iterator<String> pIt = JO_Photos.keys();
                                    while (pIt.hasNext()) {
                                        String strPic = JO_Photos.getString(pIt.next().toString());
                                        if (!strPic.equals("")) {
                                            data.add(strPic);
                                        }
                                    }
                                }
                                m_rlPics.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                                DispDqPics_Adapter dispPics_adapter = new DispDqPics_Adapter(DangqDisp_Activity.this, data, 1);
                                m_rlPics.setAdapter(dispPics_adapter);

                                // check_shop reads m_irlDis and m_iSfqy, so it must run after both
                                // are copied from this response.
                                check_shop();
                                // Now that the real id is known, the calendar is reloaded and the
                                // contact requests start. An id of "0" hides both the contact list
                                // and the calendar.
                                if (!mentertainers_id.equals("0")) {
                                    //行程安排
                                    initDateInfo();
                                    getTeamKfID();
                                    getTeamZxkf();
                                } else {
                                    m_llLxr.setVisibility(View.GONE);
                                    m_rlRili.setVisibility(View.GONE);
                                }
                                //添加浏览
                                AddShopBrow();
                            } else if (status == 4) {
                                Toast.makeText(DangqDisp_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                //重新登录
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intents = new Intent(DangqDisp_Activity.this,
                                        Scheduler_Activity.class);
                                startActivity(intents);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows tag slot i (0 to 4 map to m_tetHy1 to m_tetHy5) with name imgResId[1]. imgResId[0] is
     * parsed as the group index that picks the text colour and background. For example, {"2",
     * name} with i = 0 styles m_tetHy1 with m_ArrBqFg[2] and btn_babg3. Other values of i change
     * nothing.
     */
    private void UpdateShopBq(String[] imgResId, int i) {
        if (i == 0) {
            m_tetHy1.setText(imgResId[1]);
            m_tetHy1.setTextColor(m_ArrBqFg[Integer.parseInt(imgResId[0])]);
            m_tetHy1.setBackgroundResource(m_ArrBqBg[Integer.parseInt(imgResId[0])]);
            m_tetHy1.setVisibility(View.VISIBLE);
        } else if (i == 1) {
            m_tetHy2.setTextColor(m_ArrBqFg[Integer.parseInt(imgResId[0])]);
            m_tetHy2.setBackgroundResource(m_ArrBqBg[Integer.parseInt(imgResId[0])]);
            m_tetHy2.setText(imgResId[1]);
            m_tetHy2.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            m_tetHy3.setTextColor(m_ArrBqFg[Integer.parseInt(imgResId[0])]);
            m_tetHy3.setBackgroundResource(m_ArrBqBg[Integer.parseInt(imgResId[0])]);
            m_tetHy3.setText(imgResId[1]);
            m_tetHy3.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            m_tetHy4.setTextColor(m_ArrBqFg[Integer.parseInt(imgResId[0])]);
            m_tetHy4.setBackgroundResource(m_ArrBqBg[Integer.parseInt(imgResId[0])]);
            m_tetHy4.setText(imgResId[1]);
            m_tetHy4.setVisibility(View.VISIBLE);
        } else if (i == 4) {
            m_tetHy5.setTextColor(m_ArrBqFg[Integer.parseInt(imgResId[0])]);
            m_tetHy5.setBackgroundResource(m_ArrBqBg[Integer.parseInt(imgResId[0])]);
            m_tetHy5.setText(imgResId[1]);
            m_tetHy5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records a view of shop_id on the server. The result is only logged, and the page doesn't
     * change either way.
     */
    private void AddShopBrow() {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_BROW)
                .addParams("id", shop_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the new calendar visibility for shop_id, "1" to show or "0" to hide. On status 1 the
     * local m_irlDis is flipped from its current value instead of being set from m_strFlag, and
     * the m_imgHide icon follows. For example, 0 becomes 1 with pt_kj. Status 1 and 2 both toast
     * the server's info text.
     */
    private void set_dangqi_rl(String m_strFlag) {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_DANGQI_RL)
                .addParams("id", shop_id)
                .addParams("action_user_id", muser_id)
                .addParams("rl_visible", m_strFlag)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                //日历显示 和 隐藏
                                if (m_irlDis == 0) {
                                    m_irlDis = 1;
                                    m_imgHide.setImageResource(R.mipmap.pt_kj);
                                } else if (m_irlDis == 1) {
                                    m_irlDis = 0;
                                    m_imgHide.setImageResource(R.mipmap.pt_bkj);
                                }
                                mToast(info);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called by img_sc when m_isCanEdit is 2. Status 1 switches to 3 with the pt_ysc icon, so the
     * next tap calls DelShopSc. A network error shows the net_hint string.
     */
    private void AddShopSc() {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_SC)
                .addParams("id", shop_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_isCanEdit = 3;
                                m_imgSc.setImageResource(R.mipmap.pt_ysc);
                                mToast(info);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called by img_sc when m_isCanEdit is 3. Status 1 switches back to 2 with pt_wsc. Status 2
     * leaves the state and only shows the server text.
     */
    private void DelShopSc() {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_SHOP_SC)
                .addParams("id", shop_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_isCanEdit = 2;
                                m_imgSc.setImageResource(R.mipmap.pt_wsc);
                                mToast(info);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On status 1 the adapter row at m_iZscyPosition gets flag 1, so the next onGzClick for that
     * row calls DelUserGz. Status 2 only shows the server text.
     */
    private void AddUserGz(String strUserId) {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", strUserId)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                userTeamer_adapter.setFlag(m_iZscyPosition, 1);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On status 1 the row's flag goes back to 0, so the next onGzClick calls AddUserGz again.
     */
    private void DelUserGz(String strUserId) {
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", strUserId)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                userTeamer_adapter.setFlag(m_iZscyPosition, 0);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Created anew by each onLongClickPopwindow call. btn_cancel and the share messages dismiss
     * it, so those paths need the popup to have been shown at least once.
     */
    private PopupWindow popupWindows;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // makeWindowDark runs here and again inside onLongClickPopwindow. The dismiss listener
            // of the popup undoes it with makeWindowLight.
            case R.id.img_SelDq:
                makeWindowDark();//背景全黑
                onLongClickPopwindow();
                break;
            case R.id.btn_cancel:
                popupWindows.dismiss();//popupWindow消失
                break;
            // Each share icon shows m_llEwm and then posts a message to handler1, so the
            // screenshot runs after this click has returned. The share listeners hide the block
            // again.
            case R.id.img_hy:
                m_llEwm.setVisibility(View.VISIBLE);
                Message message = handler1.obtainMessage();
                message.what = 1;
                handler1.sendMessage(message);
                break;
            case R.id.img_pyq:
                m_llEwm.setVisibility(View.VISIBLE);
                Message messages = handler1.obtainMessage();
                messages.what = 2;
                handler1.sendMessage(messages);
                break;
            case R.id.img_wb:
                m_llEwm.setVisibility(View.VISIBLE);
                Message messagez = handler1.obtainMessage();
                messagez.what = 3;
                handler1.sendMessage(messagez);
                break;

            case R.id.img_back:
                finish();
                break;
            // m_irlDis 0 asks to make the calendar visible (PopViewDq sends "1"); any other value
            // asks to hide it (PopHideDq sends "0").
            case R.id.img_hide:
                //设置档期日历显示隐藏
                if (m_irlDis == 0) {
                    PopViewDq();
                } else {
                    PopHideDq();
                }

                break;
            case R.id.img_rlzd:
                if (m_iZd == 1) {
                    m_imgRlzd.setImageResource(R.mipmap.pt_shouhui);
                    m_llRili.setVisibility(View.VISIBLE);
                    m_iZd = 0;
                } else if (m_iZd == 0) {
                    m_imgRlzd.setImageResource(R.mipmap.pt_zhedie);
                    m_llRili.setVisibility(View.GONE);
                    m_iZd = 1;
                }
                break;
            // Opens QiyeSh_Activity only for an editor whose get_Qyrz check has not yet returned
            // status 1.
            case R.id.img_rz:
                //跳转认证
                if (m_isCanEdit == 1 && m_iSfRz == 0) {
                    Intent intent = new Intent(this, QiyeSh_Activity.class);
                    intent.putExtra("mentertainers_id", mentertainers_id);
                    startActivity(intent);
                }
                break;

            case R.id.img_sc:
                if (m_isCanEdit == 1) {
                    Intent intent = new Intent(this, DangqEdit_Activity.class);
                    intent.putExtra("mentertainers_id", mentertainers_id);
                    intent.putExtra("edit", 3);
                    startActivity(intent);
                } else if (m_isCanEdit == 2) {
                    AddShopSc();
                } else if (m_isCanEdit == 3) {
                    DelShopSc();
                }
                break;

            // m_iMType 0 or 1 goes to PopKf. Other types open a chat only while
            // MyApplication.m_bIsChatLogin is true; otherwise the tap does nothing. The chat opens
            // with the contact from getTeamKfID; if no single conversation exists for that id, one
            // is created and a createConversation event is posted so the conversation list
            // updates. An empty name or any exception shows the same toast.
            case R.id.tet_goutong:
                if (m_iMType == 0 || m_iMType == 1) {
                    PopKf();
                } else {
                    //客服
                    try {
                        if (MyApplication.m_bIsChatLogin) {
                            if (!m_strKfName.equals("")) {
                                Intent intent = new Intent(DangqDisp_Activity.this, ChatActivity.class);
                                intent.putExtra("conv_title", m_strKfName);
                                intent.putExtra("ftitle", m_strTitle);
                                intent.putExtra("targetAppKey", Jobsion.CHAT_APP_KEY);
                                intent.putExtra("targetId", m_strKfId);
                                intent.putExtra("info", m_tetTitle.getText().toString());
                                startActivity(intent);
                                Conversation mConv = JMessageClient.getSingleConversation(m_strKfId, Jobsion.CHAT_APP_KEY);
                                if (mConv == null) {
                                    mConv = Conversation.createSingleConversation(m_strKfId, Jobsion.CHAT_APP_KEY);
                                    //更新会话列表
                                    EventBus.getDefault().post(new Event.Builder()
                                            .setType(EventType.createConversation)
                                            .setConversation(mConv)
                                            .build());
                                }
                            } else {
                                mToast("该店铺正在打盹中");
                            }
                        }
                    } catch (Exception e) {
                        mToast("该店铺正在打盹中");
                    }
                }
                break;

            // The booking button goes straight to PopKf or PopTel by m_iMType. dispGrsh is not
            // called from here.
            case R.id.tet_yuyue:
                if (m_iMType == 0 || m_iMType == 1) {
                    PopKf();
                } else {
                    PopTel();
                }
                break;
        }
    }

    /**
     * Confirm dialog on pop_item1 for showing the calendar. show() runs before setContentView so
     * the dialog window exists, and clearing FLAG_ALT_FOCUSABLE_IM lets its views take
     * input-method focus. Confirm sends "1" to set_dangqi_rl; cancel only closes the dialog.
     */
    private void PopViewDq() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView edit_shopName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        TextView tet_qd = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        tet_qd.setText("确定");
        edit_shopName.setText("对所有人用户开启档期可见");

        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                set_dangqi_rl("1");
            }
        });
    }

    /**
     * Same dialog with the hiding text; confirm sends "0" to set_dangqi_rl.
     */
    private void PopHideDq() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView edit_shopName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        TextView tet_qd = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        tet_qd.setText("确定");
        edit_shopName.setText("关闭个人主页的档期日历");

        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                set_dangqi_rl("0");
            }
        });
    }

    /**
     * Verification prompt: iType 1 shows the personal text, 2 the enterprise text, and any other
     * value keeps the layout's text. Confirm opens GerenSh_Activity in every case.
     */
    private void PopNoneJob(final int iType) {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView edit_shopName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        if (iType == 1) {
            edit_shopName.setText("个人认证用户方可预约，是否前往认证？");
        } else if (iType == 2) {
            edit_shopName.setText("企业认证用户方可预约，是否前往认证？");
        }
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(DangqDisp_Activity.this, GerenSh_Activity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Numbers shorter than 10 characters only get a toast. Otherwise the dialog shows the number,
     * and confirm opens the dialer through ACTION_DIAL with a "tel:" URI, which fills in the
     * number without placing the call. A failure to start it shows a toast.
     */
    private void PopTel() {
        if (m_strMobil.length() < 10) {
            mToast("该店铺暂时无法预约");
            return;
        }
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView edit_shopName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        TextView tet_qd = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        edit_shopName.setText("即将拨打 " + m_strMobil);
        tet_qd.setText("立即拨打");
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + m_strMobil);
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    mToast("拨打失败，请进行授权！");
                }
            }
        });
    }

    /**
     * Confirm dialog that opens znkf_Activity. It is used for m_iMType 0 or 1 by both contact
     * buttons.
     */
    private void PopKf() {
        //弹出框
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView edit_shopName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        TextView tet_qd = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        edit_shopName.setText("即将接入客服进行初步审查");
        tet_qd.setText("确定");
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(DangqDisp_Activity.this, znkf_Activity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Share popup from pop_dp_menu, full width, shown at the bottom of the window that m_imgSelDq
     * belongs to. The last constructor argument makes it focusable, so it takes touches and the
     * back key. setOutsideTouchable lets a tap outside close it, and the dismiss listener restores
     * window brightness.
     */
    private void onLongClickPopwindow() {
        makeWindowDark();//背景全黑
        View vv = LayoutInflater.from(this).inflate(R.layout.pop_dp_menu, null);
        vv.setFocusable(true);
        vv.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(vv, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_imgSelDq, Gravity.BOTTOM, 0, 0);
        Pop_LongClick(vv);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //后台高亮
                makeWindowLight();
            }
        });
    }

    /**
     * Routes the three share icons and the cancel button of the popup view to this activity's
     * onClick. There they are told apart by view id.
     */
    private void Pop_LongClick(View view) {
        ImageView img_hy = (ImageView) view.findViewById(R.id.img_hy);
        ImageView img_pyq = (ImageView) view.findViewById(R.id.img_pyq);
        ImageView img_wb = (ImageView) view.findViewById(R.id.img_wb);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        img_hy.setOnClickListener(this);
        img_pyq.setOnClickListener(this);
        img_wb.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    /**
     * Reads the current user's verification state into m_iOtherRz: status 1 with openqy 1 gives 2,
     * status 1 otherwise gives 1, and any other status gives 0. If m_iYyrz is 1, m_iOtherRz must
     * be at least 1 to open PopTel; otherwise it must be 2. For example, status 1 with openqy 0
     * gives 1: PopTel when m_iYyrz is 1, the enterprise prompt otherwise. A server status 3 shows
     * the personal prompt.
     */
    private void dispGrsh() {
        //是否是个人和企业认证
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_GRSH_INFO)
                .addParams("user_id", muser_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                JSONObject JO_data = jsonObject.getJSONObject("data");
                                if (JO_data == null) {
                                    return;
                                }
                                int iOpenQry = JO_data.getInt("openqy");
                                int iRzStatus = JO_data.getInt("status");
                                if (iRzStatus == 1) {
                                    if (iOpenQry == 1) {
                                        m_iOtherRz = 2;
                                    } else {
                                        m_iOtherRz = 1;
                                    }
                                } else {
                                    m_iOtherRz = 0;
                                }

                                if (m_iYyrz == 1) {
                                    if (m_iOtherRz >= 1) {
                                        PopTel();
                                    } else {
                                        //提示个人认证
                                        PopNoneJob(1);
                                    }
                                } else {
                                    if (m_iOtherRz > 1) {
                                        PopTel();
                                    } else {
                                        //提示企业认证
                                        PopNoneJob(2);
                                    }
                                }
                            } else if (status == 3) {
                                PopNoneJob(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Online calendar load for one id and a range in seconds. It returns at once for "0" or "". On
     * status 1 it deletes the flag1 rows overlapping the range, stores the new "list2" rows and
     * draws the calendar from flag1. On status 4 it clears Muser_id and opens Scheduler_Activity.
     */
    private void getOtherDqtripSymbol(final String entertainers_id, final Long stringYearMonths, final Long stringNextMonthDays) {
        if (entertainers_id.equals("0") || entertainers_id.equals("")) {
            return;
        }
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        final HashMap<String, String> param = new HashMap<String, String>();
        param.put("entertainers_id", entertainers_id);
        param.put("start_time", stringYearMonths + "");
        param.put("end_time", stringNextMonthDays + "");
        param.put("user_id", muser_id);
        param.put("user_token", user_token);
        Log.i("getDqtripSymbolpramas", "getOtherDqtripSymbol: " + param.keySet());
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_OTHERDQ_SYMBOLMD)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getDqtripSymbolonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getDqSymbolonResponse", "onResponse: " + response);
                        try {
                            JSONObject JO_Main = new JSONObject(response);
                            int iStatus = JO_Main.getInt("status");
                            String strInfo = JO_Main.getString("info");
                            try {
                                String strTemp = URLDecoder.decode(strInfo, "UTF-8");
                                Log.i("getDqtripSymbolsTATUS", "status: " + iStatus + "---" + strTemp);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (iStatus == 1) {
                                SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyyMMdd");
                                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String start = simpleDateFormats.format(new Date(stringYearMonths * 1000L));
                                String end = simpleDateFormats.format(new Date(stringNextMonthDays * 1000L));
                                // Deleting before inserting keeps repeated loads of the same month
                                // from stacking duplicate rows. The delete uses the yyyyMMdd
                                // strings, while the inserted times are the server's own
                                // "start_time" and "end_time" values.
                                DelDayAreaTypeData_M(entertainers_id, start, end);

                                //读取档期日程
                                String strData = JO_Main.getString("data");
                                mCalendarView.clearSchemeDate();
                                // A "data" text under 15 characters counts as no schedule. The
                                // marks stay cleared and the view scrolls: with no lRcSTime, to
                                // today in the current month or day 1 of the selected month;
                                // otherwise to the lRcSTime date, and the pending jump is cleared
                                // so it happens only once. java.util.Calendar months start at 0,
                                // so 1 is added.
                                if (strData.length() < 15) {
                                    if (MyApplication.lRcSTime == 0) {
                                        Calendar calendars = mCalendarView.getSelectedCalendar();
                                        //如果本月则切换当前的档期
                                        if (calendars.getMonth() == mCalendarView.getCurMonth() && calendars.getYear() == mCalendarView.getCurYear()) {
                                            mCalendarView.scrollToCurrent();//移动当前天数
                                        } else {
                                            mCalendarView.scrollToCalendar(calendars.getYear(), calendars.getMonth(), 1);
                                        }
                                    } else {
                                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                                        calendar.setTime(new Date(MyApplication.lRcSTime * 1000L));
                                        MyApplication.iCurYear = calendar.get(java.util.Calendar.YEAR);
                                        MyApplication.iCurMonth = calendar.get(java.util.Calendar.MONTH) + 1;

                                        mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
                                        MyApplication.lRcSTime = 0;
                                        MyApplication.lRcEtime = 0;

                                    }
                                    return;
                                }
                                ArrayList<String> mGotoShartArray = new ArrayList<String>();
                                final String myuserId = preferen.getString("Muser_id", "");
                                HashMap<String, SchemeStru> schemeStruHashMap = new HashMap<String, SchemeStru>();
                                final JSONObject JSON_data = JO_Main.getJSONObject("data");
                                // getJSONObject throws JSONException when "data" is not an object,
                                // so that case ends in the catch.
                                if (JSON_data == null) {
                                    return;
                                }

                                JSONArray jsonArray2 = JSON_data.getJSONArray("list2");
                                int iLen = jsonArray2.length();
                                if (iLen > 0) {
                                    for (int i = 0; i < iLen; i++) {
                                        String stime = jsonArray2.getJSONObject(i).getString("start_time");
                                        String etime = jsonArray2.getJSONObject(i).getString("end_time");

                                        // Each row is stored with its full JSON text in "value",
                                        // so getDayAreaTypeDataM can rebuild the objects. The
                                        // insert uses bound parameters.
                                        String strSqlH = "INSERT INTO flag1(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";
                                        MyApplication.richeng_wdb.execSQL(strSqlH, new Object[]{jsonArray2.getJSONObject(i).getString("entertainers_id"), stime, etime, jsonArray2.getJSONObject(i).toString()});
                                        Log.i("直接看日期", "o-+-+- " + stime + "  " + etime + "sqlStr_md:" + strSqlH);
                                    }
                                    // The calendar is drawn from what flag1 holds for this range
                                    // after the insert, not from the response directly. A "list2"
                                    // with no entries leaves the marks cleared.
                                    JSONArray JARR_dayAreaM = new JSONArray();
                                    getDayAreaTypeDataM(entertainers_id, start, end, JARR_dayAreaM);

                                    if (JARR_dayAreaM.length() > 0) {
                                        readDayAreType(new JSONArray(), JARR_dayAreaM);
                                    }
                                }
                                // After a successful load, the pending jump range is reset so
                                // later month changes use lRcSTime1 again.
                                MyApplication.lRcSTime = 0;
                                MyApplication.lRcEtime = 0;
                            } else if (iStatus == 4) {
                                Toast.makeText(DangqDisp_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                //重新登录
                                edit.putString("Muser_id", "");
                                edit.commit();

                                Intent intent = new Intent(DangqDisp_Activity.this,
                                        Scheduler_Activity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * Compares a server "cur_time" stamp with the stored one before redrawing. On a network error
     * it draws the stored flag1 rows for the range, or clears the marks if there are none. An
     * empty "data" returns without changes.
     */
    private void getMonthTime(final String entertainers_id, final long stringYearMonths, final long stringNextMonthDays, final int iRef) {
        final HashMap<String, String> param = new HashMap<String, String>();
        param.put("entertainers_id", entertainers_id);
        param.put("cur_time", stringYearMonths + "");
        Log.i("getMonthTime", "getMonthTime: " + param);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MONTH_TIME)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        final SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyyMMdd");
                        String start = simpleDateFormats.format(new Date(stringYearMonths * 1000L));
                        String end = simpleDateFormats.format(new Date(stringNextMonthDays * 1000L));

                        JSONArray JARR_dayArea = new JSONArray();
                        JSONArray JARR_dayAreaM = new JSONArray();
                        getDayAreaTypeDataM(entertainers_id, start, end, JARR_dayAreaM);

                        if (JARR_dayAreaM.length() > 0) {
                            readDayAreType(JARR_dayArea, JARR_dayAreaM);
                        } else {
                            mCalendarView.clearSchemeDate();
                        }
                        Log.i("getMonthTime", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("getMonthTime", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 0) {
                                //获取档期行程安排
                                final SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyyMMdd");
                                String start = simpleDateFormats.format(new Date(stringYearMonths * 1000L));
                                String end = simpleDateFormats.format(new Date(stringNextMonthDays * 1000L));

                                JSONArray JARR_dayAreaM = new JSONArray();
                                JSONArray JARR_dayArea = new JSONArray();
                                getDayAreaTypeDataM(entertainers_id, start, end, JARR_dayAreaM);
                                final int iBlen1 = JARR_dayArea.length();
                                final int iBlen2 = JARR_dayAreaM.length();
                                if (JARR_dayArea.length() > 0) {
                                    readDayAreType(JARR_dayArea, JARR_dayAreaM);
                                }

                            } else {
                                if (jsonObject.getString("data").equals("")) {
                                    return;
                                }

                                // The stamp stays 1 unless the "data" text is longer than 5
                                // characters. For example, "123456" parses to 123456, while
                                // "12345" keeps 1.
                                long nowdaySj = 1;
                                final String strSj = jsonObject.getString("data");
                                if (strSj.length() > 5) {
                                    nowdaySj = Long.valueOf(strSj);
                                }

                                //与本地档期日程时间比较
                                if (iRef != 1 && nowdaySj <= getDaySj(entertainers_id, String.valueOf(stringYearMonths))) {
                                    //读取本地档期行程安排
                                    final SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyyMMdd");
                                    String start = simpleDateFormats.format(new Date(stringYearMonths * 1000L));
                                    String end = simpleDateFormats.format(new Date(stringNextMonthDays * 1000L));

                                    JSONArray JARR_dayAreaM = new JSONArray();
                                    JSONArray JARR_dayArea = new JSONArray();
                                    getDayAreaTypeDataM(entertainers_id, start, end, JARR_dayAreaM);

                                    if (JARR_dayAreaM.length() > 0) {
                                        readDayAreType(JARR_dayArea, JARR_dayAreaM);
                                    }


                                } else {
                                    //档期日程记录时间
                                    int iCount = getDayCount(entertainers_id, String.valueOf(stringYearMonths));
                                    String strSqlH = "";
                                    if (iCount == 0) {
                                        strSqlH = "INSERT INTO flagH(entertainers_id,start_time,flag) VALUES ('" + entertainers_id + "','" + stringYearMonths + "'," + nowdaySj + ");";
                                    } else {
                                        strSqlH = "UPDATE flagH set flag =" + nowdaySj + " where entertainers_id = '" + entertainers_id + "' and start_time='" + stringYearMonths + "'";
                                    }
                                    Log.e("getMonthTime:", strSqlH);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns the per-day flag lists into calendar schemes. Each flag string is split on commas and
     * repeats inside that one string are dropped; each code from 501 to 520, 110 and 111 gets its
     * colour, and other codes keep the default. The first scheme of a day carries cityName as its
     * other text. The duplicate check is per string, so two "111" entries for one day make two
     * schemes.
     */
    private void dataCanlenderMsg(HashMap<String, SchemeStru> schemeStruHashMap) {
        Map<String, Calendar> map1 = new HashMap<>();
        Iterator<String> iterator = schemeStruHashMap.keySet().iterator();
        List<String> list = new ArrayList<>();
        for (int j = 0; j < schemeStruHashMap.size(); j++) {
            String key = iterator.next();
            SchemeStru schemeStru = schemeStruHashMap.get(key);
            List<String> colorFlg = schemeStru.colorFlg;
            ArrayList<Calendar.Scheme> schemes = new ArrayList<>();
            for (int i = 0; i < colorFlg.size(); i++) {
                String aInt = colorFlg.get(i);
                list.clear();
                String[] split = aInt.split(",");
                for (int k = 0; k < split.length; k++) {
                    if (!list.contains(split[k])) {
                        list.add(split[k]);
                    }
                }
                for (int z = 0; z < list.size(); z++) {
                    Calendar.Scheme schemess = new Calendar.Scheme();
                    if (list.get(z).equals("501")) {
                        schemess.setShcemeColor(-8661517);
                    } else if (list.get(z).equals("502")) {
                        schemess.setShcemeColor(-5066062);
                    } else if (list.get(z).equals("503")) {
                        schemess.setShcemeColor(-1190079);
                    } else if (list.get(z).equals("504")) {
                        schemess.setShcemeColor(-1223340);
                    } else if (list.get(z).equals("505")) {
                        schemess.setShcemeColor(-1224272);
                    } else if (list.get(z).equals("506")) {
                        schemess.setShcemeColor(-6139667);
                    } else if (list.get(z).equals("507")) {
                        schemess.setShcemeColor(-10784531);
                    } else if (list.get(z).equals("508")) {
                        schemess.setShcemeColor(-11608946);
                    } else if (list.get(z).equals("509")) {
                        schemess.setShcemeColor(-7993593);
                    } else if (list.get(z).equals("510")) {
                        schemess.setShcemeColor(-9100271);
                    } else if (list.get(z).equals("511")) {
                        schemess.setShcemeColor(-7576496);
                    } else if (list.get(z).equals("512")) {
                        schemess.setShcemeColor(-1482967);
                    } else if (list.get(z).equals("513")) {
                        schemess.setShcemeColor(-26624);
                    } else if (list.get(z).equals("514")) {
                        schemess.setShcemeColor(-11034347);
                    } else if (list.get(z).equals("515")) {
                        schemess.setShcemeColor(-16728404);
                    } else if (list.get(z).equals("516")) {
                        schemess.setShcemeColor(-15180652);
                    } else if (list.get(z).equals("517")) {
                        schemess.setShcemeColor(-11198539);
                    } else if (list.get(z).equals("518")) {
                        schemess.setShcemeColor(-3728686);
                    } else if (list.get(z).equals("519")) {
                        schemess.setShcemeColor(-8974472);
                    } else if (list.get(z).equals("520")) {
                        schemess.setShcemeColor(-1826454);
                    } else if (list.get(z).equals("110")) {
                        schemess.setShcemeColor(112233);
                    } else if (list.get(z).equals("111")) {
                        schemess.setShcemeColor(112244);
                    }
                    if (schemes.size() == 0) {
                        schemess.setOther(schemeStru.cityName);
                    }
                    schemess.setScheme("假");
                    schemes.add(schemess);
                }
            }

            // Keys must end in a two-digit month and day. For an 8-character key, substring(6, 8)
            // is the day, substring(4, 6) the month and substring(0, 4) the year. A shorter key
            // throws StringIndexOutOfBoundsException.
            String day = key.substring(key.length() - 2, key.length());
            String month = key.substring(key.length() - 4, key.length() - 2);
            String year = key.substring(0, key.length() - 4);

            Calendar schemeCalendar = getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), schemes);

            // The calendar library matches scheme dates by the Calendar's toString, so that text
            // is the map key.
            map1.put(schemeCalendar.toString(), schemeCalendar);
        }

        mCalendarView.setSchemeDate(map1);
    }

    /**
     * Builds a library Calendar for one day that carries the given schemes. Only year, month, day
     * and schemes are set.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, List<Calendar.Scheme> schemes) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemes(schemes);
        return calendar;
    }


    /**
     * Adds flag "111" to every day from each row's "start_time" to its "end_time", as expanded by
     * betweenTime. Days already in the map get one more "111", and new days get a fresh
     * SchemeStru. If a row's keys fail to parse, the values read for the previous row are used
     * again.
     */
    private void readDayAreTypeM(JSONArray JA_list2, HashMap<String, SchemeStru> schemeStruHashMap) {
        int iLen1 = JA_list2.length();
        if (iLen1 < 0) {
            return;
        }
        String start = "";
        String end = "";
        String strJSON = "";
        for (int i = 0; i < iLen1; i++) {
            try {
                start = JA_list2.getJSONObject(i).getString("start_time");
                end = JA_list2.getJSONObject(i).getString("end_time");
                strJSON = JA_list2.getJSONObject(i).getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List betweenTime = betweenTime(start, end);
            for (int j = 0; j < betweenTime.size(); j++) {
                String timeOne = (String) betweenTime.get(j);

                SchemeStru schemeStru2 = schemeStruHashMap.get(timeOne);
                if (schemeStru2 != null) {
                    schemeStru2.colorFlg.add("111");
                } else {
                    SchemeStru schemeStru = new SchemeStru();
                    schemeStru.colorFlg.add("111");
                    schemeStru2 = schemeStru;
                }
                schemeStruHashMap.put(timeOne, schemeStru2);

            }

        }
    }


    /**
     * Returns the stored "flag" stamp from flagH for one id and month start. It returns 0 when no
     * row exists, and the first row when there are several. The cursor is closed on both paths.
     */
    private int getDaySj(String entertainers_id, String start_time) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT flag FROM flagH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, start_time});
        int iSm = cursor.getCount();
        int iDaySj = 0;
        if (iSm <= 0) {
            cursor.close();
            return 0;
        }
        if (cursor.moveToNext()) {
            iDaySj = cursor.getInt(0);
        }
        cursor.close();
        return iDaySj;
    }

    /**
     * Counts flagH rows for an id and start value, so getMonthTime can choose between INSERT and
     * UPDATE.
     */
    private int getDayCount(String entertainers_id, String save_date) {
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT * FROM flagH WHERE entertainers_id=? AND start_time=?", new String[]{entertainers_id, save_date});
        int iCount = cursor.getCount();
        cursor.close();
        return iCount;
    }


    /**
     * Appends the stored JSON of every flag1 row lying fully inside the range to the caller's
     * JA_list2. An empty id matches all entertainers. The checks are text comparisons: for the
     * range "20240301" to "20240331", a row starting "20240305" and ending "20240310" is included,
     * but one starting "20240228" is not. Rows whose text doesn't parse are skipped.
     */
    private void getDayAreaTypeDataM(String entertainers_id, String start_time, String end_time, JSONArray JA_list2) {
        Cursor cursor = null;
        if (entertainers_id.equals("")) {
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM flag1 WHERE  (start_time>=? AND end_time<=?)", new String[]{start_time, end_time});
        } else {
            cursor = MyApplication.richeng_rdb.rawQuery("SELECT value FROM flag1 WHERE entertainers_id=? AND (start_time>=? AND end_time<=?)", new String[]{entertainers_id, start_time, end_time});
        }

        if (cursor.getCount() <= 0) {
            cursor.close();
            return;
        }
        while (cursor.moveToNext()) {
            String temp = cursor.getString(0);
            try {
                JA_list2.put(new JSONObject(temp));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * Clears the marks, builds the day map from JA_list2 only and hands it to the calendar, then
     * scrolls. JA_list1 is not read.
     */
    private void readDayAreType(JSONArray JA_list1, JSONArray JA_list2) {
        mCalendarView.clearSchemeDate();
        ArrayList<String> beTimeArray = new ArrayList<>();
        HashMap<String, SchemeStru> map = new HashMap<>();
        readDayAreTypeM(JA_list2, map);

        dataCanlenderMsg(map);
        // With no scroll target, the view shows today when the selected month and year equal the
        // current ones, else day 1 of the selected month.
        if (MyApplication.lRcSTime1 == 0) {
            Calendar calendars = mCalendarView.getSelectedCalendar();
            if (calendars.getMonth() == mCalendarView.getCurMonth() && calendars.getYear() == mCalendarView.getCurYear()) {
                mCalendarView.scrollToCurrent();
            } else {
                mCalendarView.scrollToCalendar(calendars.getYear(), calendars.getMonth(), 1);
            }
        } else {
            // A pending lRcSTime takes priority over lRcSTime1 as the target. Both lRcSTime and
            // lRcEtime are reset so the jump happens once. MyApplication's year and month are set
            // to the target, with 1 added to the 0-based month.
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            if (MyApplication.lRcSTime == 0) {
                calendar.setTime(new Date(MyApplication.lRcSTime1 * 1000L));
            } else {
                calendar.setTime(new Date(MyApplication.lRcSTime * 1000L));
            }
            MyApplication.lRcSTime = 0;
            MyApplication.lRcEtime = 0;
            MyApplication.iCurYear = calendar.get(java.util.Calendar.YEAR);
            MyApplication.iCurMonth = calendar.get(java.util.Calendar.MONTH) + 1;
            mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Deletes rows of the flag table for one id that overlap the range at all. The first clause
     * matches rows inside the range, the second any row starting before its end and ending after
     * its start. For the range "20240301" to "20240331", a row from "20240228" to "20240302"
     * matches the second clause. It returns without a write database.
     */
    private void DelDayAreaTypeData(String entertainers_id, String start_time, String end_time) {
        if (MyApplication.richeng_wdb == null) {
            return;
        }
        String strSql = "delete FROM flag WHERE entertainers_id=? AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))";
        MyApplication.richeng_wdb.execSQL(strSql, new Object[]{entertainers_id, start_time, end_time, end_time, start_time});
    }

    /**
     * Same overlap delete on the flag1 table. getOtherDqtripSymbol calls it before storing fresh
     * rows for a month.
     */
    private void DelDayAreaTypeData_M(String entertainers_id, String start_time, String end_time) {
        if (MyApplication.richeng_wdb == null) {
            return;
        }
        String strSql = "delete FROM flag1 WHERE entertainers_id=? AND ((start_time>=? AND end_time<=?) OR (start_time<=? AND end_time>=?))";
        MyApplication.richeng_wdb.execSQL(strSql, new Object[]{entertainers_id, start_time, end_time, end_time, start_time});
    }

    /**
     * Deletes XingChengH rows for one id whose start_time lies within the range, whatever their
     * end.
     */
    private void DelDayAuctionDataH(String entertainers_id, String start_time, String end_time) {
        if (MyApplication.richeng_wdb == null) {
            return;
        }
        String strSql = "delete FROM XingChengH WHERE entertainers_id=? AND start_time>=? AND start_time<=?";
        MyApplication.richeng_wdb.execSQL(strSql, new Object[]{entertainers_id, start_time, end_time});
    }


    /**
     * Sets the shared page flag again after onStop cleared it, and starts the analytics page
     * timer. onPause ends it with the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.m_bIsShopPage = true;
        JAnalyticsInterface.onPageStart(getApplicationContext(), "档期页编辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "档期页编辑");
    }

    /**
     * Back finishes the activity directly. The method returns false for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
