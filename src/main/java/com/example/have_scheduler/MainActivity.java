/*
 * Hosts the app's four-tab home screen and the work that keeps it current while it is open. init
 * reads the saved user id and token, opens the shared database, loads the city tables into static
 * fields and, when online, asks the server for service types and city lists. It then builds the
 * ViewPager and tab buttons and starts a SyncThread. That thread polls once a second and sends
 * numbered messages to handler1, which changes views and starts network calls on the main thread.
 * Results land in static fields of MainActivity and MyApplication that other screens read;
 * getSubCity's callback writes to the database that initDb opens, so initDb must run first.
 */
package com.example.have_scheduler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Base.SQLiteHelper;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TripCheck_Activity;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.CountryBean;
import com.example.have_scheduler.Meituan.MeiTuanBean;
import com.example.have_scheduler.MianPage_Fragment.HomeCalendar_Fragment_ct;
import com.example.have_scheduler.MianPage_Fragment.HomeMsg1_Fragment;
import com.example.have_scheduler.MianPage_Fragment.HomeMy_Fragment;
import com.example.have_scheduler.MianPage_Fragment.HomeWeb_Fragment;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.microquation.linkedme.android.LinkedME;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiguang.chat.adapter.ViewPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is split between instance fields, used only by this screen, and public static fields, read
 * by other classes for the rest of the process; the static ones survive the activity being
 * recreated.
 */
public class MainActivity extends BaseActivity {

    /**
     * Raw city table text, keyed "0", "1", ... with one extra key; set from the server reply, the
     * cached c1.byte file or the cityjson resource, whichever loaded last.
     */
    public static String cityJson = null;
    /**
     * City entries keyed by their "id" string; readFile's flag 3 branch looks up parent names
     * here, so it must be filled first.
     */
    public static JSONObject cityJsonObj = null;
    /**
     * City entries keyed by their "name"; when two entries share a name, the later one replaces
     * the earlier. It also serves as the "already loaded" marker in init and newThreadMessage.
     */
    public static JSONObject cityNameJsonObj = null;
    /**
     * City entries in table order, where an entry with id above 3300 and a non-zero parent has its
     * parent's name appended in brackets.
     */
    public static JSONArray cityXhJsonArr = null;

    /***************
     * 记录用户两次点击退出程序事件
     *******************/
    private long firstTime = 0;

    public static JSONObject myTypesJsonObj = null;

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    AlertDialog alertDialog = null;
    /**
     * Loaded from the "Muser_token" preference in init; empty when no user is saved.
     */
    public static String m_strToken = "";
    /**
     * The four tab buttons in the same order as the ViewPager pages; filled by initButton.
     */
    private RadioButton[] m_rbs = new RadioButton[4];
    /**
     * Set when handler1 shows the unread dot; cleared by initButton and by the logout message.
     */
    private boolean m_bIsNew = false;
    /**
     * Gate for handler1 and for SyncThread's chat and notice polling: true once initView has run,
     * false again after the logout message.
     */
    private boolean m_bStart = false;
    /**
     * 1 while a getNotifyNum request is in flight, so SyncThread starts no second one; every
     * callback path that finishes the request puts it back to 0.
     */
    public static int m_iGetNotify = 0;
    /**
     * True only between onResume and onPause of this screen.
     */
    public static boolean isForeground = false;

    /**
     * Built once per process by initTotalCityList; null until the first call.
     */
    public static ArrayList<MeiTuanBean> citys;

    /**
     * Runs the startup in a fixed order: preferences, database, city tables, network fetches,
     * views, a pending notice dialog, the sync thread and finally the portrait lock.
     */
    @Override
    public void init() {
        m_bIsNew = false;
        // Editor kept as a field, since the callbacks of getSubCity and getCityContryIn and the
        // logout message all commit through it.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        // An empty string is used when no user has been saved; it is still copied into
        // MyApplication.g_strUserId.
        String user_id = preferen.getString("Muser_id", "");
        m_strToken = preferen.getString("Muser_token", "");
        MyApplication.g_strUserId = user_id;

        MyApplication.context = getBaseContext();

        // Opens the database before getSubCity can run, since that callback inserts rows through
        // MyApplication.richeng_wdb.
        initDb();
        // The city tables are static, so they are read from resources only the first time an
        // instance of this screen starts in the process.
        if(cityNameJsonObj == null){
            getLocalCity();
        }

        // All three requests are asynchronous; their callbacks fill the shared fields later, so
        // code run right after init must not expect them set.
        if (MyApplication.isWangConnected(MainActivity.this)) {
            get_sub_fwlx();

            // The parent list acts as a marker: when an earlier run has stored it, neither parent
            // nor sub city lists are fetched again.
            if (MyApplication.m_ParentCityArray == null) {
                getParentCity();
                getSubCity();
            }
        }

        // initView must come before the dialog and the sync thread, because both end up using
        // views and handler1, which checks m_bStart set there.
        initView();
        // MyReceiver starts this screen again with a trip notice received while it is in front.
        if (getIntent().hasExtra("type")) {
            havaNotifictionDialog(this, getIntent().getIntExtra("type", 0), getIntent().getStringExtra("auction_calendar_id"), getIntent().getStringExtra("info"));
        }

        // syncThread is static. A recreated activity starts a new thread, and the old one ends
        // its loop once it is no longer syncThread.
        if (syncThread == null || syncThread.owner() != this) {
            syncThread = new SyncThread("CgT");
            syncThread.start();
        }

        //强制竖屏状态
        int m_iOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Locks this screen to portrait.
        setRequestedOrientation(m_iOrientation);
    }

    /**
     * Posts the birthday of the contact at position iPos of MyApplication.m_srLxrArray. It is
     * reached only through handler message 13, which SyncThread sends after picking the index into
     * MyApplication.m_iSrLxrXh.
     */
    private void createBirth(final int iPos) {
        JSONObject lxrObj = null;
        String strType = "";
        String strBirth = "";
        String strNick = "";
        // The contact's isYl int is sent as the "type" text, for example 1 becomes "1".
        try {
            lxrObj = MyApplication.m_srLxrArray.getJSONObject(iPos);
            int isYl = lxrObj.getInt("isYl");
            strBirth = lxrObj.getString("birthday");
            strType = String.valueOf(isYl);
            strNick = lxrObj.getString("rname");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If getJSONObject throws, lxrObj stays null and nothing is sent; if it succeeds and a
        // later field is missing, the request goes out with that field and the ones after it still
        // empty.
        if (lxrObj == null) {
            return;
        }

        // The user id and token are read fresh from preferences rather than from m_strToken.
        String user_id = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("nick", strNick);
        params.put("birth", strBirth);
        params.put("type", strType);
        params.put("action_user_id", user_id);
        params.put("user_token", userToken);
        Log.d("createBirth", "jsonS--- " + params.keySet());
        // A blocking dialog is shown for the request; both callbacks hide it again.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_MODI_BIRTH)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        MyApplication.bBirthExeOk = true;
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any reply lets SyncThread move on; each birthday is taken once.
                        hideDialog();
                        MyApplication.bBirthExeOk = true;
                        Log.d("xfogodnfg", "onResponse: " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            mUTFTtoText(info);
                            if (status == 1) {
                                Log.d("pp createBirth", "status: OK" + MyApplication.m_srLxrArray.getJSONObject(iPos).getString("rname"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the writable and readable handles once per process and keeps them in MyApplication;
     * later calls see a non-null writable handle and do nothing.
     */
    private void initDb() {
        if (MyApplication.richeng_wdb == null) {
            SQLiteHelper dbHelper = new SQLiteHelper(this);
            MyApplication.richeng_wdb = dbHelper.getWritableDatabase();
            MyApplication.richeng_rdb = dbHelper.getReadableDatabase();
        }
    }

    /**
     * Fetches the service type list and stores it twice in MyApplication: m_SFwlxObj maps each
     * type id to its row, and m_SFwlxArray groups rows by parent. A network error only shows the
     * net hint toast and leaves both as they were.
     */
    private void get_sub_fwlx() {
        OkHttpUtils
                .get()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SUB_FWLX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.d("get_main_fwlx", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.d("get_main_fwlx", "onResponse: " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            int status = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                            // The decoded info text is not used further; on a status other than 1
                            // nothing is changed.
                            if (status == 1) {
                                JSONArray mJsonObj = jsonObj.getJSONArray("data");
                                JSONObject pObj1 = null;
                                JSONArray valArr = null;
                                if (mJsonObj != null) {
                                    // An existing array is emptied in place rather than replaced,
                                    // so any holder of the old reference sees the new contents;
                                    // removing from the end keeps the remaining indexes valid.
                                    if (MyApplication.m_SFwlxArray == null) {
                                        MyApplication.m_SFwlxArray = new JSONArray();
                                    } else {
                                        for (int i = MyApplication.m_SFwlxArray.length() - 1; i >= 0; i--) {
                                            MyApplication.m_SFwlxArray.remove(i);
                                        }
                                    }

                                    // The id map is rebuilt from scratch on each successful reply.
                                    MyApplication.m_SFwlxObj = new JSONObject();

                                    int iLen = mJsonObj.length();
                                    String strP = "";
                                    // Rows are grouped only while parent_id stays the same as the
                                    // row before. For rows (parent 1, id 10), (parent 1, id 11),
                                    // (parent 2, id 20) the array becomes [{key 1, value [10,
                                    // 11]}, {key 2, value [20]}]; a parent that comes back after
                                    // another one opens a second group.
                                    for (int i = 0; i < iLen; i++) {
                                        String strPP = mJsonObj.getJSONObject(i).getString("parent_id");
                                        String strType = mJsonObj.getJSONObject(i).getString("type_name");
                                        String strFwlx = mJsonObj.getJSONObject(i).getString("id");

                                        MyApplication.m_SFwlxObj.put(strFwlx, mJsonObj.getJSONObject(i));

                                        // strP holds the parent_id of the group being filled, and
                                        // valArr is that group's list, so the else branch appends
                                        // to it.
                                        if (!strPP.equals(strP)) {
                                            pObj1 = new JSONObject();
                                            JSONObject tObj = new JSONObject();
                                            valArr = new JSONArray();
                                            pObj1.put("code", strFwlx);
                                            pObj1.put("type_name", strType);
                                            valArr.put(pObj1);
                                            tObj.put("key", strPP);
                                            tObj.put("value", valArr);
                                            MyApplication.m_SFwlxArray.put(tObj);
                                            strP = strPP;
                                        } else {
                                            pObj1 = new JSONObject();
                                            pObj1.put("code", strFwlx);
                                            pObj1.put("type_name", strType);
                                            valArr.put(pObj1);
                                        }
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private ViewPager mViewPager;

    private RadioGroup mTabRadioGroup;

    private List<Fragment> mFragments;

    private FragmentPagerAdapter mAdapter;
    private ImageView m_imgPoint;

    List<Fragment> fragments = new ArrayList<>();

    ViewPagerAdapter viewPagerAdapter = null;

    /**
     * Static so a recreated screen can see the thread an earlier instance started; SyncThread's
     * loop ends once this field points to a different thread.
     */
    public static SyncThread syncThread;

    /**
     * Creates new fragment instances on every call and publishes them through MyApplication, where
     * handler1 and chagePage_NoRef reach them.
     */
    private void initView() {

        mViewPager = (ViewPager) findViewById(R.id.fragment_vp);
        mTabRadioGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        m_imgPoint = (ImageView) findViewById(R.id.img_point);

        // The MyApplication field numbers do not match page order: page 0 is FragmentManager2,
        // page 1 FragmentManager1, page 2 FragmentManager3, page 3 FragmentManager4.
        MyApplication.FragmentManager1 = new HomeCalendar_Fragment_ct();
        MyApplication.FragmentManager2 = new HomeWeb_Fragment();
        MyApplication.FragmentManager3 = new HomeMsg1_Fragment();
        MyApplication.FragmentManager4 = new HomeMy_Fragment();

        // The list is cleared first, so calling initView again does not leave the old fragments in
        // the adapter.
        fragments.clear();
        fragments.add(MyApplication.FragmentManager2);
        fragments.add(MyApplication.FragmentManager1);
        fragments.add(MyApplication.FragmentManager3);
        fragments.add(MyApplication.FragmentManager4);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);

        // Swiping and tab clicks are wired both ways; see the two listeners below.
        mViewPager.setAdapter(viewPagerAdapter);
        // With four pages, up to two pages on each side of the current one stay alive; from page
        // 0, pages 1 and 2 are kept and page 3 may be destroyed.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mTabRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // Tab setup and the jump to the saved page happen only before the first start of this
        // instance.
        if (!m_bStart) {
            initButton();
        }

        // Setting m_iLogout to 0 lets SyncThread resume its chat and notice polling.
        m_bStart = true;
        MyApplication.m_iLogout = 0;
    }

    /**
     * Keeps the tab bar in step with swiping: the page position is used as the RadioGroup child
     * index, so the tab buttons must sit in the same order as the pages.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Checking the button fires mOnCheckedChangeListener, which calls chagePage_NoRef and so
        // also refreshes that page's fragment.
        @Override
        public void onPageSelected(int position) {

            ((RadioButton) mTabRadioGroup.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Finds the index of the checked button, saves it as MyApplication.m_iCurrPage and shows that
     * page; initButton later restores the screen to this saved page.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int len = group.getChildCount();
            for (int i = 0; i < len; i++) {
                // The child index found here is the page index, for example the third child opens
                // page 2.
                if (group.getChildAt(i).getId() == checkedId) {

                    MyApplication.m_iCurrPage = i;
                    chagePage_NoRef(i);
                    return;
                }
            }
        }
    };

    /**
     * Created on the main thread with the no-argument Handler constructor, so every message below
     * runs on the main thread and may touch views; SyncThread and the network callbacks use it for
     * that reason.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Messages arriving before initView or after logout are dropped.
            if (!m_bStart) {
                return;
            }

            switch (msg.what) {
                // Hands the pending data that SyncThread stored in MyApplication.m_strOffXh to the
                // calendar fragment.
                case 6:
                    if (MyApplication.FragmentManager1 != null) {
                        MyApplication.FragmentManager1.updataNewBuiltProject(MyApplication.m_strOffXh);
                    }
                    break;
                // Sent while bNetOk and bNetOkShow are both true; clearing bNetOkShow stops
                // SyncThread from sending 7 again, so a lasting state gives one message rather
                // than one per second.
                case 7:
                    if (MyApplication.FragmentManager1 != null) {
                        MyApplication.FragmentManager1.updateNetStat(8);
                    }
                    MyApplication.bNetOkShow = false;
                    break;
                // The opposite of message 7: sent while bNetOk is false and bNetOkShow is false,
                // then bNetOkShow is set so it is sent once.
                case 8:
                    if (MyApplication.FragmentManager1 != null) {
                        MyApplication.FragmentManager1.updateNetStat(0);
                    }
                    MyApplication.bNetOkShow = true;
                    break;
                // Shows the unread dot when the chat count plus the notice count is above zero.
                case 9:
                    if (m_imgPoint.getVisibility() == View.GONE) {
                        m_imgPoint.setVisibility(View.VISIBLE);
                    }
                    m_bIsNew = true;
                    break;
                // Hides the unread dot when both counts add up to zero.
                case 10:
                    if (m_imgPoint.getVisibility() == View.VISIBLE) {
                        m_imgPoint.setVisibility(View.GONE);
                    }
                    break;
                // Logout, sent by getNotifyNum when the server answers status 4: polling gates are
                // closed, the pager is emptied, the shared fragment fields are nulled, the saved
                // user id is blanked and the login screen is opened.
                case 12:
                    m_bStart = false;
                    m_bIsNew = false;
                    // 清空viewpager中的所有fragment，退回登录页
                    mViewPager.removeAllViews();
                    mViewPager.clearOnPageChangeListeners();
                    MyApplication.FragmentManager1 = null;
                    MyApplication.FragmentManager2 = null;
                    MyApplication.FragmentManager3 = null;
                    MyApplication.FragmentManager4 = null;
                    // Only the user id is blanked; the saved token is left in preferences.
                    edit.putString("Muser_id", "");
                    edit.commit();
                    Intent childIn = new Intent(MainActivity.this, Scheduler_Activity.class);
                    startActivity(childIn);
                    break;
                // Takes the contact index at the moment the message is handled, not when
                // SyncThread sent it.
                case 13:
                    createBirth(MyApplication.m_iSrLxrXh);
                    break;
            }
        }
    };

    /**
     * Gives the top icon of each of the four tabs a 30 dp square bound, then shows the page saved
     * in MyApplication.m_iCurrPage.
     */
    public void initButton() {
        m_bIsNew = false;
        m_rbs[0] = (RadioButton) findViewById(R.id.today_tab);
        m_rbs[1] = (RadioButton) findViewById(R.id.record_tab);
        m_rbs[2] = (RadioButton) findViewById(R.id.contact_tab);
        m_rbs[3] = (RadioButton) findViewById(R.id.settings_tab);
        // dip2px turns 30 dp into pixels for this screen, so the icon size follows screen density.
        int minHeight = MyApplication.dip2px(this, 30);
        for (int i = 0; i < 4; i++) {
            // getCompoundDrawables returns left, top, right and bottom, so index 1 is the top
            // icon; setCompoundDrawables applies the new bounds.
            Drawable[] menuRBDrawables = m_rbs[i].getCompoundDrawables();
            switch (i) {
                case 0:
                    menuRBDrawables[1].setBounds(0, 0, minHeight, minHeight);
                    break;
                case 1:
                    menuRBDrawables[1].setBounds(0, 0, minHeight, minHeight);
                    break;
                case 2:
                    menuRBDrawables[1].setBounds(0, 0, minHeight, minHeight);
                    break;
                case 3:
                    menuRBDrawables[1].setBounds(0, 0, minHeight, minHeight);
                    break;
            }

            m_rbs[i].setCompoundDrawables(menuRBDrawables[0], menuRBDrawables[1], menuRBDrawables[2], menuRBDrawables[3]);
        }

        // On the first start m_iCurrPage is whatever MyApplication holds, and the matching
        // fragment is refreshed too.
        chagePage_NoRef(MyApplication.m_iCurrPage);
    }

    /**
     * Resizes the top icon of one tab to the same 30 dp square as initButton.
     */
    private void initRbs(int iIndex) {
        int minHeight = MyApplication.dip2px(this, 30);
        Drawable[] menuRBDrawables1 = m_rbs[iIndex].getCompoundDrawables();

        menuRBDrawables1[1].setBounds(0, 0, minHeight, minHeight);
        m_rbs[iIndex].setCompoundDrawables(menuRBDrawables1[0], menuRBDrawables1[1], menuRBDrawables1[2], menuRBDrawables1[3]);
    }

    private void chagePage(int index) {
    }

    /**
     * Moves the pager with a smooth scroll, then tells the fragment of that page to reload; page 1
     * only clears MyApplication.m_bIsShopPage. Called from the tab listener and from initButton.
     */
    public void chagePage_NoRef(int index) {
        mViewPager.setCurrentItem(index, true);

        // Fragments are looked up through MyApplication, so after logout has nulled them the
        // reloads are skipped.
        if (index == 3) {
            if (MyApplication.FragmentManager4 != null) {
                MyApplication.FragmentManager4.initData();
                MyApplication.FragmentManager4.guidTest();
            }
        } else if (index == 1) {
            MyApplication.m_bIsShopPage = false;
        } else if (index == 2) {
            if (MyApplication.FragmentManager3 != null) {
                MyApplication.FragmentManager3.initData();
            }
        } else if (index == 0) {
            if (MyApplication.FragmentManager2 != null) {
                MyApplication.FragmentManager2.initData();
            }
        }
    }

    private void get_chatpass() {
    }

    /**
     * Logs in to the chat service and records the outcome in MyApplication.m_bIsChatLogin, true
     * only for response code 0; the result arrives later in the callback.
     */
    public static void chatLogin(String user_id, String chatpass) {
        JMessageClient.login(user_id, chatpass, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                MyApplication.m_bIsChatLogin = responseCode == 0;
            }
        });
    }

    private static void modi_chatpass() {
    }

    /**
     * Runs on a new thread: does nothing when city names are already loaded, otherwise fetches
     * from the server when online or reads the cached city files when offline. The one-second
     * sleep at the end only delays the thread's exit.
     */
    private void newThreadMessage() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Uses the name table as the "already loaded" marker, as init does.
                if (cityNameJsonObj != null) {
                    return;
                }

                if (MyApplication.isWangConnected(MainActivity.this)) {
                    get_sub_fwlx();

                    getLocalCity();

                    if (MyApplication.m_ParentCityArray == null) {
                        getParentCity();
                        getSubCity();
                    }
                } else {
                    // Offline, only the cached files are tried; if they are missing, readFile's
                    // exception is printed and the tables stay as they were.
                    getCityContryOff();
                }
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Background poller started from init; it shares state with the main thread only through
     * MyApplication fields, the static fields here and messages to handler1.
     */
    private class SyncThread extends Thread {

        SyncThread(String strName) {
            super(strName);
        }

        /**
         * Returns the screen that created this thread, which init compares with itself to decide
         * whether to start a new thread.
         */
        private MainActivity owner() {
            return MainActivity.this;
        }

        @Override
        public void run() {
            super.run();

            // Polls once a second until bCgOk is false, which the double-back exit sets, or until
            // a newer thread replaces syncThread. View
            // changes go through handler1 as messages, because this thread must not touch views.
            while (MyApplication.bCgOk && syncThread == this) {
                // bNetOk and bNetOkShow are read and written by other threads without locking;
                // each pass just acts on what it sees.
                if (MyApplication.bNetOk) {
                    if (MyApplication.bNetOkShow) {
                        Message message = handler1.obtainMessage();
                        message.what = 7;
                        handler1.sendMessage(message);
                    }

                    // Pending data and birthdays are handled only once MyApplication.bInitOk is
                    // true and the network is up.
                    if (MyApplication.bInitOk) {
                        // Clearing bCgExeOk keeps this loop from fetching and posting more data
                        // until the flag is true again.
                        if (MyApplication.bCgExeOk) {
                            String OffData = MyApplication.getOffAuctionData();
                            if (!OffData.equals("")) {
                                MyApplication.m_strOffXh = OffData;
                                MyApplication.bCgExeOk = false;
                                Message message = handler1.obtainMessage();
                                message.what = 6;
                                handler1.sendMessage(message);
                            }
                        }

                        // 有待提交的联系人生日时，交给主线程提交
                        if (MyApplication.bBirthExeOk) {
                            // getOtherBirthXh leaves the next contact's index in m_iSrLxrXh, or -1
                            // when there is none.
                            MyApplication.getOtherBirthXh();
                            if (MyApplication.m_iSrLxrXh > -1) {
                                // Birthdays are sent one at a time. The flag is cleared before
                                // message 13 and set again by createBirth's callbacks, on a
                                // network error or any reply.
                                MyApplication.bBirthExeOk = false;
                                Message message = handler1.obtainMessage();
                                message.what = 13;
                                handler1.sendMessage(message);
                            }
                        }
                    }

                } else {
                    // Offline, the pending data and birthday steps are skipped for this pass.
                    if (!MyApplication.bNetOkShow) {
                        Message message = handler1.obtainMessage();
                        message.what = 8;
                        handler1.sendMessage(message);
                    }
                }

                // Chat and notice polling run only when connected, after initView and while not
                // logged out.
                if (MyApplication.isWangConnected(MainActivity.this) && m_bStart && MyApplication.m_iLogout == 0) {

                    try {
                        // Returning here leaves run, so this thread stops polling.
                        if(!MyApplication.m_bIsChatPassRight)
                        {
                            return;
                        }

                        if (!MyApplication.m_bIsChatLogin) {
                            get_chatpass();

                        } else {
                            // Any exception from the chat calls sets the unread chat count to 0
                            // instead of ending the loop.
                            MyApplication.m_iChatNum = JMessageClient.getAllUnReadMsgCount();
                        }
                    } catch (Exception e) {
                        MyApplication.m_iChatNum = 0;
                    }
                    // At most one notice count request is in flight, since getNotifyNum sets
                    // m_iGetNotify to 1 until its callback runs.
                    if (MainActivity.m_iGetNotify == 0) {
                        getNotifyNum();
                    }
                }

                // The loop runs about once a second plus the time taken by the checks above.
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every call returns an empty string, so onPostExecute always receives "".
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        // 可变长的输入参数，与AsyncTask.execute()对应
        @Override
        protected String doInBackground(String... params) {

            switch (params[0]) {
                case "":

                    break;
            }
            return "";
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Shows a dialog with the notice text and two buttons: one closes it, the other opens the trip
     * screen for the given id. Type 1 opens TripDetails_Activity, type 2 opens TripCheck_Activity,
     * and any other type only closes the dialog.
     */
    private void havaNotifictionDialog(final Context context, final int type, final String auction_calendar_ids, String extra) {
        Log.d("xinghcnegIddEII55", "auction++++123: " + auction_calendar_ids + "  --  " + type);


        // setContentView is called after show, because AlertDialog puts in its own layout when it
        // is first shown and would replace a layout set before.
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.notification_dialog);

        final TextView tet_Content = (TextView) (alertDialog.getWindow().findViewById(R.id.tet_Content));
        tet_Content.setText(extra);
        View tet_Waits = alertDialog.getWindow().findViewById(R.id.tet_Waits);
        View tet_Nows = alertDialog.getWindow().findViewById(R.id.tet_Nows);

        tet_Waits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tet_Nows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both intents carry the id as "auction_calendar_id" and use NEW_TASK with
                // CLEAR_TOP, so an existing copy of the trip screen and the screens above it are
                // replaced.
                if (type == 1) {
                    Intent intent1 = new Intent(context, TripDetails_Activity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("auction_calendar_id", auction_calendar_ids);
                    startActivity(intent1);
                } else if (type == 2) {
                    Intent intent1 = new Intent(context, TripCheck_Activity.class);
                    intent1.putExtra("auction_calendar_id", auction_calendar_ids);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Reads the three cached city files back into the static tables; it is the offline and error
     * fallback of newThreadMessage and getCityContryIn.
     */
    private void getCityContryOff() {
        String filePath = "";
        String filePath1 = "";
        String filePath2 = "";

        // Paths are built the same way as in saveFile: the external storage root when it is
        // mounted, otherwise the download cache directory, so files saved there can be read back.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "c1.byte";
            filePath1 = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "cn1.byte";
            filePath2 = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "ci1.byte";
        } else {
            filePath = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + "c1.byte";
            filePath1 = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + "cn1.byte";
            filePath2 = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + "ci1.byte";
        }

        // The id table must be read first, because the flag 3 read looks up parent names in it. A
        // missing file throws, and the reads after it are skipped.
        try {
            readFile(filePath2, 1);
            readFile(filePath, 3);
            readFile(filePath1, 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the parent city list and keeps it in MyApplication.m_ParentCityArray; init uses that
     * field to decide whether to fetch again.
     */
    private void getParentCity() {

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_PARENT_CITY)
                .addParams("1", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("getParentCityError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("tCityContryInResponse", "onR---- " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            if (status == 1) {

                                JSONObject dataJsonObj = jsonObj.getJSONObject("data");

                                // The list is taken only when "data" has more than one key;
                                // otherwise the field stays null and the next start fetches again.
                                if(dataJsonObj.length() > 1)
                                {
                                    MyApplication.m_ParentCityArray = dataJsonObj.getJSONArray("list");
                                }
                            } else {
                                mToast(info);
                            }

                        } catch (JSONException e) {
                        }
                    }
                });

    }

    /**
     * Asks the server for the unread notice count, stores it in MyApplication.m_iNotifyNum and
     * shows or hides the dot through handler1. SyncThread calls it only while m_iGetNotify is 0.
     */
    private void getNotifyNum() {
        // Marked in flight at once, before the request is built, so the next poll does not start
        // another.
        m_iGetNotify = 1;
        final String user_id = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MSG_USERNOTIFYCNT)
                .addParams("action_user_id", user_id)
                .addParams("user_token", userToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("getNotifyNum", "onError: " + e.getMessage());
                        // On a network error the dot is set from the last known counts, for
                        // example 2 chat plus 0 notice still shows it.
                        if (MyApplication.m_iChatNum + MyApplication.m_iNotifyNum > 0) {
                            Message message = handler1.obtainMessage();
                            message.what = 9;
                            handler1.sendMessage(message);
                        } else {
                            Message message = handler1.obtainMessage();
                            message.what = 10;
                            handler1.sendMessage(message);
                        }
                        m_iGetNotify = 0;
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("xjsgdsh5d5", "onResponse: " + response);

                        try {
                            JSONObject jsonObj = new JSONObject(response);


                            int status = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            Log.d("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            m_iGetNotify = 0;

                            if (status == 1) {
                                // m_iGetNotify is reset on a network error, a JSON failure and
                                // any parsed reply, so SyncThread keeps asking.
                                m_iGetNotify = 0;
                                JSONArray infoArr = jsonObj.getJSONArray("data");
                                if (infoArr.length() < 0) {
                                    return;
                                }
                                MyApplication.m_iNotifyNum = infoArr.getJSONObject(0).getInt("cnt");
                                // The dot follows the sum of both counts: 0 chat and 3 notices
                                // gives 3 and sends message 9; 0 and 0 sends message 10.
                                int ChatMsgCnt = MyApplication.m_iChatNum + MyApplication.m_iNotifyNum;
                                if (ChatMsgCnt > 0) {
                                    Message message = handler1.obtainMessage();
                                    message.what = 9;
                                    handler1.sendMessage(message);
                                } else {
                                    Message message = handler1.obtainMessage();
                                    message.what = 10;
                                    handler1.sendMessage(message);
                                }
                                Log.d("newThreadMessage", "ChatMsgCnt: " + ChatMsgCnt);
                            } else if (status == 4) {
                                Message message = handler1.obtainMessage();
                                message.what = 12;
                                handler1.sendMessage(message);
                                m_iGetNotify = 0;
                            }

                        } catch (JSONException e) {
                            m_iGetNotify = 0;
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches changes to the sub city list since the version stored in "Muser_SubCityVer", or from
     * "0" when none is stored, inserts them into the CitySel table and stores the new version.
     */
    private void getSubCity() {
        String SubCityVer = preferen.getString("Muser_SubCityVer", "0");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ver", SubCityVer);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SUB_CITY)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("getParentCityError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("getSubCity", "onR---- " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int status = jsonObj.getInt("status");
                            String info = jsonObj.getString("info");
                            if (status == 1) {

                                JSONObject dataJsonObj = jsonObj.getJSONObject("data");
                                if (dataJsonObj == null) {
                                    return;
                                }
                                JSONArray dataArray = dataJsonObj.getJSONArray("list");
                                int iLen = dataArray.length();
                                if (iLen <= 0) {
                                    return;
                                }


                                // checkSubCity is called once, just before the new rows are
                                // inserted.
                                MyApplication.checkSubCity();
                                for (int i = 0; i < iLen; i++) {
                                    JSONObject rRenInfo = dataArray.getJSONObject(i);
                                    if (rRenInfo != null) {
                                        // The SQL is built from values read with getInt, so only
                                        // whole numbers go into the statement; a row without these
                                        // keys throws and ends the loop through the JSON catch.
                                        String mSql = "INSERT INTO CitySel(id,parent_id) VALUES (" + rRenInfo.getInt("id") + "," + rRenInfo.getInt("parentid") + ");";
                                        MyApplication.richeng_wdb.execSQL(mSql);
                                    }
                                }

                                // The version is stored only after every row is inserted, so a
                                // reply that fails part way is asked for again from the old
                                // version.
                                edit.putString("Muser_SubCityVer", dataJsonObj.getString("ver"));
                                edit.commit();

                            } else {
                                // Status 2 ends quietly; any other status except 1 shows the
                                // server's info text.
                                if (status != 2) {
                                    mToast(info);
                                }
                            }

                        } catch (JSONException e) {
                        }
                    }
                });

    }

    /**
     * Fetches the full city table and either reloads the cached files or rebuilds and saves the
     * tables. A network error falls back to the cached files.
     */
    private void getCityContryIn() {
        String user_id = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        String CityVer = preferen.getString("Muser_CityVer", "0");

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("ver", CityVer);
        params.put("user_token", userToken);
        Log.d("getCityContryInPramas", "get+++   " + params.keySet());
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_ALLCITY_INOUT)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The error path reads the cached files, so offline starts keep the last
                        // tables saved.
                        getCityContryOff();
                        Log.d("getCityContryInError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("tCityContryInResponse", "onR---- " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            // The list is replaced before parsing, so a reply that fails later
                            // leaves it empty or partly filled.
                            cityXhJsonArr = new JSONArray();
                            cityJson = jsonObj.getString("data");
                            // A data string shorter than 15 characters is taken as holding no
                            // table, and the cached files are read instead.
                            if (cityJson.length() < 15) {
                                String filePath = "";
                                String filePath1 = "";
                                String filePath2 = "";

                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    filePath = Environment.getExternalStorageDirectory().toString()
                                            + File.separator + "c1.byte";
                                    filePath1 = Environment.getExternalStorageDirectory().toString()
                                            + File.separator + "cn1.byte";
                                    filePath2 = Environment.getExternalStorageDirectory().toString()
                                            + File.separator + "ci1.byte";
                                } else {
                                    filePath = Environment.getDownloadCacheDirectory().toString()
                                            + File.separator + "c1.byte";
                                    filePath1 = Environment.getDownloadCacheDirectory().toString()
                                            + File.separator + "cn1.byte";
                                    filePath2 = Environment.getDownloadCacheDirectory().toString()
                                            + File.separator + "ci1.byte";
                                }
                                try {
                                    readFile(filePath2, 1);
                                    readFile(filePath, 3);
                                    readFile(filePath1, 2);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                JSONObject dataJsonObj = jsonObj.getJSONObject("data");
                                String ver = dataJsonObj.getString("version_number");

                                // The new version is compared with the "version_number"
                                // preference; when they match, the cached files are read instead
                                // of rebuilding.
                                if (ver.equals(preferen.getString("version_number", ""))) {
                                    String filePath = "";
                                    String filePath1 = "";
                                    String filePath2 = "";

                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        filePath = Environment.getExternalStorageDirectory().toString()
                                                + File.separator + "c1.byte";
                                        filePath1 = Environment.getExternalStorageDirectory().toString()
                                                + File.separator + "cn1.byte";
                                        filePath2 = Environment.getExternalStorageDirectory().toString()
                                                + File.separator + "ci1.byte";
                                    } else {
                                        filePath = Environment.getDownloadCacheDirectory().toString()
                                                + File.separator + "c1.byte";
                                        filePath1 = Environment.getDownloadCacheDirectory().toString()
                                                + File.separator + "cn1.byte";
                                        filePath2 = Environment.getDownloadCacheDirectory().toString()
                                                + File.separator + "ci1.byte";
                                    }
                                    try {
                                        readFile(filePath2, 1);
                                        readFile(filePath, 3);
                                        readFile(filePath1, 2);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The new version is saved to "Muser_CityVer", which is sent
                                    // as "ver" on the next request.
                                    edit.putString("Muser_CityVer", ver);
                                    edit.commit();
                                    JSONObject itemJsonObj = new JSONObject();

                                    // The loop reads keys "0" up to length() minus 2, leaving out
                                    // the one non-numbered key; with keys "0", "1", "2" and
                                    // "version_number", length is 4 and i runs 0 to 2. The local
                                    // cityJsonObj here shadows the static field, which is set only
                                    // after the loops.
                                    for (int i = 0; i < dataJsonObj.length() - 1; i++) {
                                        JSONObject cityJsonObj = dataJsonObj.getJSONObject(String.valueOf(i));
                                        itemJsonObj.put(cityJsonObj.getString("id"), cityJsonObj);
                                    }

                                    for (int j = 0; j < dataJsonObj.length() - 1; j++) {
                                        JSONObject cityJsonObj = dataJsonObj.getJSONObject(String.valueOf(j));
                                        int id = cityJsonObj.getInt("id");
                                        int parentid = cityJsonObj.getInt("parentid");
                                        // An entry with id above 3300 and a non-zero parent is
                                        // copied and gets its parent's name appended: name "A"
                                        // with parent name "B" becomes "A(B)". The original entry
                                        // in the id map is left unchanged.
                                        if (id > 3300 && parentid != 0) {

                                            JSONObject newItemJsonObj = new JSONObject(cityJsonObj.toString());
                                            JSONObject pItemJsonObj = itemJsonObj.getJSONObject(String.valueOf(parentid));
                                            newItemJsonObj.put("name", cityJsonObj.getString("name") + "(" + pItemJsonObj.getString("name") + ")");
                                            cityXhJsonArr.put(newItemJsonObj);

                                        } else {
                                            cityXhJsonArr.put(cityJsonObj);
                                        }
                                    }
                                    // The id map is turned into a string here because itemJsonObj
                                    // is reused for the name map next.
                                    String id2 = itemJsonObj.toString();

                                    itemJsonObj = new JSONObject();

                                    // The name map keeps the last entry for a repeated name.
                                    for (int i = 0; i < dataJsonObj.length() - 1; i++) {
                                        JSONObject cityJsonObj = dataJsonObj.getJSONObject(String.valueOf(i));
                                        itemJsonObj.put(cityJsonObj.getString("name"), cityJsonObj);
                                    }
                                    String name = itemJsonObj.toString();
                                    // The static tables are set from string copies, then the three
                                    // files are written for getCityContryOff and readFile to load
                                    // later.
                                    cityNameJsonObj = new JSONObject(name);
                                    cityJsonObj = new JSONObject(id2);
                                    // Each file matches one readFile flag: c1.byte is the raw
                                    // table (flag 3), ci1.byte the id map (flag 1) and cn1.byte
                                    // the name map (flag 2).
                                    saveFile(cityJson, "c1.byte");
                                    saveFile(id2, "ci1.byte");
                                    saveFile(name, "cn1.byte");

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the two display settings, where "1" gives 1 and anything else, including a missing
     * key, gives 0, then loads the city tables from the app's raw resources.
     */
    private void getLocalCity() {
        String isCity = preferen.getString("dispCity", "");
        if (isCity.equals("1")) {
            MyApplication.m_iDispCity = 1;
        } else {
            MyApplication.m_iDispCity = 0;
        }


        String isNongL = preferen.getString("dispNongL", "");
        if (isNongL.equals("1")) {
            MyApplication.m_iDispNongL = 1;
        } else {
            MyApplication.m_iDispNongL = 0;
        }

        // Each loader catches its own exceptions, so one bad resource does not stop the others.
        // getLocalCity4 runs last, so cityJson ends up holding the cityjson resource even though
        // getLocalCity3 set it first.
        getLocalCity1();
        getLocalCity2();
        getLocalCity3();
        getLocalCity4();
    }

    /**
     * Builds the id map in cityJsonObj from the city resource, whose entries sit under keys "0",
     * "1", ...
     */
    private void getLocalCity1() {
        try {
            InputStream localInputStream = getResources().openRawResource(R.raw.city);

            // The buffer is sized by available() and filled by a single read call.
            int j = localInputStream.available();
            byte[] arrayOfByte = new byte[j];

            localInputStream.read(arrayOfByte);
            localInputStream.close();

            String mString = new String(arrayOfByte, "UTF-8");

            JSONObject cityJsonObjs = new JSONObject(mString);

            JSONObject itemJsonObj = new JSONObject();

            // As in getCityContryIn, the loop leaves out one key, reading "0" up to length() minus
            // 2.
            for (int i = 0; i < cityJsonObjs.length() - 1; i++) {
                JSONObject cityJsonObj = cityJsonObjs.getJSONObject(String.valueOf(i));
                itemJsonObj.put(cityJsonObj.getString("id"), cityJsonObj);
            }

            // The static field is replaced only after the whole map is built, so a parse error
            // leaves the earlier value.
            cityJsonObj = new JSONObject(itemJsonObj.toString());

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Loads the name map directly from the cityname resource.
     */
    private void getLocalCity2() {
        try {
            InputStream localInputStream = getResources().openRawResource(R.raw.cityname);

            int j = localInputStream.available();
            byte[] arrayOfByte = new byte[j];

            localInputStream.read(arrayOfByte);
            localInputStream.close();

            String mString = new String(arrayOfByte, "UTF-8");

            cityNameJsonObj = new JSONObject(mString);

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Loads the ordered city list from the cityxh resource; the same text is also stored in
     * cityJson until getLocalCity4 replaces it.
     */
    private void getLocalCity3() {
        try {
            InputStream localInputStream = getResources().openRawResource(R.raw.cityxh);

            int j = localInputStream.available();
            byte[] arrayOfByte = new byte[j];

            localInputStream.read(arrayOfByte);
            localInputStream.close();

            String mString = cityJson = new String(arrayOfByte, "UTF-8");

            cityXhJsonArr = new JSONArray(mString);

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Stores the cityjson resource text in cityJson for initTotalCityList and other readers.
     */
    private void getLocalCity4() {
        try {
            InputStream localInputStream = getResources().openRawResource(R.raw.cityjson);

            int j = localInputStream.available();
            byte[] arrayOfByte = new byte[j];

            localInputStream.read(arrayOfByte);
            localInputStream.close();

            cityJson = new String(arrayOfByte, "UTF-8");

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Writes the string to a file of that name in the same folder getCityContryOff reads from. An
     * existing file is overwritten; missing parent folders are made first. Bytes use the
     * platform's default charset, and any failure is only printed.
     */
    public static void saveFile(String Json, String fileName) {
        String filePath = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().toString()
                    + File.separator + fileName;
        } else {
            filePath = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + fileName;
        }

        try {
            File file = new File(filePath);
            // The file is created only when it does not exist yet; opening the stream below also
            // truncates an existing one.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(Json.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a whole text file and parses it into one of the static tables chosen by iFlag: 1 fills
     * the id map, 2 the name map, 3 the raw table and the ordered list; other values parse
     * nothing. A missing file throws IOException to the caller.
     */
    private static void readFile(String filePath, int iFlag) throws IOException {
        Log.d("readFilefilePath", "根据文件路径读取文件");
        if (filePath == null) {
            return;
        }
        File f = new File(filePath);

        FileReader fileReader = new FileReader(f);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        StringBuilder sb = new StringBuilder();
        String sCurrentLine = null;
        // Lines are joined without line breaks, which is fine for JSON but would merge words split
        // across lines.
        while ((sCurrentLine = bufferedReader.readLine()) != null) {
            sb.append(sCurrentLine);
            System.out.println(sCurrentLine);
        }
        bufferedReader.close();
        String LinInputStreamReader = sb.toString();
        try {
            if (iFlag == 1) {
                cityJsonObj = new JSONObject(LinInputStreamReader);
            } else if (iFlag == 2) {
                cityNameJsonObj = new JSONObject(LinInputStreamReader);
            } else if (iFlag == 3) {
                // Flag 3 resets the list, then rebuilds it from the raw table the same way
                // getCityContryIn does, leaving out one non-numbered key.
                cityXhJsonArr = new JSONArray();
                cityJson = LinInputStreamReader;

                JSONObject dataJsonObj = new JSONObject(cityJson);

                int iLen = dataJsonObj.length() - 1;

                for (int j = 0; j < iLen; j++) {
                    JSONObject itemJsonObj = dataJsonObj.getJSONObject(String.valueOf(j));
                    int id = itemJsonObj.getInt("id");
                    int parentid = itemJsonObj.getInt("parentid");
                    if (id > 3300 && parentid != 0) {

                        JSONObject newItemJsonObj = new JSONObject(itemJsonObj.toString());
                        // Parent names come from the static id map, so flag 1 must have been read
                        // before flag 3.
                        JSONObject pItemJsonObj = cityJsonObj.getJSONObject(String.valueOf(parentid));
                        newItemJsonObj.put("name", itemJsonObj.getString("name") + "(" + pItemJsonObj.getString("name") + ")");
                        cityXhJsonArr.put(newItemJsonObj);

                    } else {
                        cityXhJsonArr.put(itemJsonObj);
                    }
                }
            }
            Log.d("LingInputStreamReader", "*******---");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("LingInputStreamReader", "*******---" + cityJson);
    }

    @Override
    public void Data() {
    }

    public void onEvent(MessageEvent event) {

        cn.jpush.im.android.api.model.Message msg = event.getMessage();

        if (msg.getTargetType() != ConversationType.group) {
            if (msg.getTargetType() != ConversationType.single) {

            }
            return;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Marks the screen as in front and tells the push library it resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // isForeground stays true until onPause runs.
        isForeground = true;
        JPushInterface.onResume(this);


        LinkedME.getInstance().setImmediate(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        JPushInterface.onPause(this);
    }

    /**
     * Pager adapter over a fixed list: a null list gives zero pages and getItem returns null.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            if (mList == null) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /****
     * 记录用户两次点击退出程序事件
     ***/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Two back presses within 2000 ms exit the app. For example, a press at 10000 ms with
        // firstTime 0 differs by 10000, so it only shows a toast and records 10000; a press at
        // 11500 differs by 1500 and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            long secondTime = System.currentTimeMillis();
            //如果大于2000ms则不退出程序
            if (secondTime - firstTime > 2000) {


                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {    //否则，退出程序


                // Clearing bCgOk ends SyncThread's loop, then every activity in the task is
                // finished and the process is stopped.
                MyApplication.bCgOk = false;
                finishAffinity();
                System.exit(0);
            }
        }
        // Keys other than back, and back presses that do not reach either branch, go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the static citys list once per process from cityJson: entries with id above 3300 and
     * a non-zero parent become cities, those with parent 0 become countries, and each city takes
     * its country's name by parent id.
     */
    public static void initTotalCityList() {
        //初始化全国City数据
        if (citys != null) {
            return;
        }
        // citys is set before cityJson is checked, so when cityJson is still null the list stays
        // empty and later calls return at once.
        citys = new ArrayList<>();
        String cityJson = MainActivity.cityJson;
        if (cityJson == null)
            return;
        try {
            JSONObject cityJsonObj = new JSONObject(cityJson);
            List<CountryBean> countrys = new ArrayList<>();

            // As elsewhere, one key of the table is left out: the loop reads keys "0" up to
            // length() minus 2.
            int iLen = cityJsonObj.length() - 1;
            for (int j = 0; j < iLen; j++) {
                MeiTuanBean meituanBean = new MeiTuanBean();
                JSONObject itemCityJsonObj = cityJsonObj.getJSONObject(String.valueOf(j));
                int id = itemCityJsonObj.getInt("id");
                int parentid = itemCityJsonObj.getInt("parentid");
                // Cities and countries share one rule on id above 3300 and are told apart only by
                // parentid.
                if (id > 3300 && parentid != 0) {
                    meituanBean.setCity(itemCityJsonObj.getString("name"));
                    meituanBean.id = id;
                    meituanBean.parent_id = parentid;
                    citys.add(meituanBean);
                }
                if (id > 3300 && parentid == 0) {
                    countrys.add(new CountryBean(id, itemCityJsonObj.getString("name")));
                }

                // This matching runs after every entry, so a city listed before its country gets
                // the name on a later pass, for example city 3400 with parent 3301 is filled once
                // entry 3301 is read; the first matching country wins.
                for (int i = 0, lenCity = citys.size(); i < lenCity; i++) {
                    for (int k = 0; k < countrys.size(); k++) {
                        if (citys.get(i).parent_id == countrys.get(k).id) {
                            citys.get(i).country = countrys.get(k).name;
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
