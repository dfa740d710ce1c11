/*
 * Drives the home screen: it binds the views, fills them from a set of independent HTTP requests,
 * pages a two-column list as the outer scroll view reaches its end, and fades the top bar as the
 * banner scrolls away. onCreateView must run first, because initData returns while the root view
 * is null. initData then runs its loads once per view, either with the city already stored in
 * MyApplication or after a location fix has been turned into a city code. Each request's callback
 * writes its own view or field, so responses can arrive in any order, and many callbacks check
 * getActivity() before touching views. The paged list state is shared by the scroll listener,
 * pull-to-refresh and the callbacks, while a ticker thread and handler1 share the notice array and
 * its index.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.have_scheduler.Adapter.RollViewPageAdapter;
import com.example.have_scheduler.Adapter.YxFwList_Adapter;
import com.example.have_scheduler.Adapter.flgg_Adapter;
import com.example.have_scheduler.Adapter.fwlx_Adapter;
import com.example.have_scheduler.Home_Activity.BirthRank_Activity;
import com.example.have_scheduler.Home_Activity.DangqDisp_Activity;
import com.example.have_scheduler.Home_Activity.GgWeb_Activity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
import com.example.have_scheduler.Home_Activity.PtYiRenTwo_Activity;
import com.example.have_scheduler.Home_Activity.ShopFind_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Meituan.SingleCitySelect_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.BaoMingHb_Activity;
import com.example.have_scheduler.Slliding_Activiyty.FabuXuqiu_Activity;
import com.example.have_scheduler.Slliding_Activiyty.RuZhuHb_Activity;
import com.example.have_scheduler.Slliding_Activiyty.hongd_lw_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.LocationHelper;
import com.example.have_scheduler.Utils.LocationUtils;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWeb_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. initData returns at once while this is null, so no data
     * is loaded before the layout exists.
     */
    private View view;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView. After unbinding, the bound
     * fields are cleared, which is why some callbacks and handler1 test a view or getActivity()
     * for null.
     */
    private Unbinder unbinder;
    /**
     * Set to GONE in onCreateView, but its tabs are still created by initTab and named by
     * get_uxr_type. Selecting a tab reloads the horizontal list for that tab's type.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Horizontal list filled by get_flgg. A response whose status is not 1 hides it, and a status
     * of 1 shows it again.
     */
    @BindView(R.id.recycler_xingjia)
    RecyclerView reclXingRenList;
    /**
     * Written only by the static initializer below. Because a static boolean starts as false, any
     * failure there, including a missing property, leaves it false.
     */
    private static boolean isMiUi;

    @BindView(R.id.area_name)
    TextView m_tetArea;
    @BindView(R.id.img_down)
    ImageView m_imgDownArea;

    @BindView(R.id.recycler_type)
    RecyclerView reclTypeList;
    @BindView(R.id.rollViewpager)
    RollPagerView rollPagerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.search_view)
    SearchView autoFindName;
    @BindView(R.id.nsv_view)
    NestedScrollView m_nsView;
    @BindView(R.id.img_find)
    ImageView m_imgFindIco;
    @BindView(R.id.tet_findhint)
    TextView m_tetFindHint;
    @BindView(R.id.ll_findbg)
    LinearLayout m_llFindBg;
    @BindView(R.id.tet_bottom)
    TextView m_tetBottom;

    @BindView(R.id.recycler_youxuan)
    RecyclerView m_reclYouXuanList;
    @BindView(R.id.img_huodong)
    ImageView m_imgHuodong;
    /**
     * Rotating notice line. handler1 sets its text from m_ykxArray, and a click opens the notice
     * it is currently showing.
     */
    @BindView(R.id.ts_notify)
    TextSwitcher m_tsNotify;
    @BindView(R.id.rl_huodong)
    RelativeLayout m_rlHuodong;
    /**
     * Floating top bar restyled by the scroll listener: no background at the top, faded while the
     * banner is visible, and solid once the banner has scrolled out of view.
     */
    @BindView(R.id.ll_float_top)
    LinearLayout m_llFloatTop;


    /**
     * Two-column grid with its own vertical scrolling turned off, so the NestedScrollView moves
     * the whole page. getYxFwList attaches this same instance on every response.
     */
    private StaggeredGridLayoutManager m_LayoutManager;
    private int lastVisibleItem = 0;
    /**
     * Zero-based page number sent to the server. It goes up by one after a full page of 10 items,
     * and becomes -1 once a shorter or empty page shows the end, which stops any further requests.
     * Refresh and a change of city reset it to 0.
     */
    private int m_iPage = 0;
    /**
     * Stays false from the moment the scroll listener schedules a page until either callback of
     * that request runs, so one request is in flight at a time from scrolling.
     */
    private boolean m_bCanScroll = true;
    /**
     * Created on the first successful get_flgg response. Later responses reuse it and only hand it
     * new items.
     */
    private flgg_Adapter flgg_adapter = null;
    private LinearLayoutManager lineLayoutManager_yxr = null;
    /**
     * Posts to the main looper, so the delayed page request runs on the UI thread where the views
     * and list fields are touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The "Preferen" file. The Muser_id and Muser_token entries are read from it and sent with the
     * user-specific requests, and an absent entry is sent as an empty string.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Built once by the first list response. Later pages push the whole accumulated m_YxArray into
     * it, and a reset calls ClearData before page 0 is requested again.
     */
    private YxFwList_Adapter m_YxFwList_adapter;
    /**
     * Every item loaded so far, in page order, with a trailing object whose id is 0 once the end
     * is reached. Item clicks index into this array, so its order must match what the adapter
     * shows.
     */
    private JSONArray m_YxArray;
    /**
     * Service types from get_uxr_type. Tab i shows entry i, and onTabSelected reads type_id from
     * the same index.
     */
    private JSONArray m_UxRArray;
    /**
     * Activity entries from get_huodong. Only entry 0 is used, for the image and the click. It is
     * reset to an empty array per view, so a click before the response makes getJSONObject(0)
     * throw, and that exception is caught.
     */
    private JSONArray m_hdJsonArray;
    /**
     * Starts empty so that the ticker thread and handler1 can read its length before get_youkx
     * answers. A successful response replaces the whole array.
     */
    private JSONArray m_ykxArray = new JSONArray();
    /**
     * Index of the next notice to show. handler1 advances it and wraps it to 0, and onClick reads
     * the entry just before it.
     */
    private int m_iNotifyIndex = 0;
    /**
     * Written on the main thread and read in the ticker's loop. volatile makes a false written by
     * onDestroyView visible to that thread, so the loop ends.
     */
    private volatile boolean m_bIsRun = true;


    /**
     * Static, so one slot is shared by every instance of this fragment. initData stores each new
     * ticker here, and onDestroyView interrupts whichever ticker is stored at that moment.
     */
    public static myThread myThread1;

    /**
     * Shown as non-cancelable while a list page loads, and dismissed in both the error callback
     * and the response callback of that request.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Only the length of this array is read, by initTab, so it sets the number of tabs to five.
     * The visible tab text comes from get_uxr_type.
     */
    private String[] titles = {"明星", "婚典", "丽人", "演艺", "会场"};
    /**
     * Set to 1 by the first initData call for this view so that later calls do nothing.
     * onCreateView resets it to 0, so a recreated view loads everything again.
     */
    private int m_iFirst = 0;


    private PtrFrameLayout mPtrFrame;
    private GradientDrawable mGroupDrawable;
    private int[] m_lastPositions;

    /**
     * City code sent with the horizontal list and activity requests. It is the parent code, or the
     * city's own code when the parent is 0: parent 0 with city 5 gives 5, and parent 1 with city 2
     * gives 1. getLocationCity instead sets it straight to the city's own code.
     */
    private int iCity = 0;

    /**
     * Makes sure that only the first location fix, from either UpdateLocation or
     * UpdateLastLocation, starts reverse geocoding.
     */
    int iLocationFirst = 0;
    private int iFisrtYx = 0;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            int next = position + 1;
            int count = rollPagerView.getViewPager().getAdapter().getCount();
            if (next == 0) {
                next = count - 1;
            } else if (next == count) {
                next = 0;
            }
            rollPagerView.getViewPager().setCurrentItem(next);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // MIUI V6+ below Android 7.0 needs its own status bar dark mode flag
    static {
        // SystemProperties cannot be called directly from app code, so its static get method is
        // looked up and invoked through reflection. Any exception is printed and leaves isMiUi
        // false.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String version = (String) clazz.getDeclaredMethod("get", String.class)
                    .invoke(clazz, "ro.miui.ui.version.name");
            isMiUi = version.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("hweb:onCreateView", "in");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home_web, container, false);
        // Must come before any use of the @BindView fields below, since those fields stay null
        // until bind fills them.
        unbinder = ButterKnife.bind(this, view);


        // Resetting both here makes a recreated view load again and start with no activity
        // entries.
        m_iFirst = 0;
        m_hdJsonArray = new JSONArray();


        progressDialog = new CustomProgressDialog(getActivity(), "");
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        // The search box, the notice line, the city name and the activity image all go to onClick,
        // which tells them apart by view id.
        m_llFindBg.setOnClickListener(this);
        m_tsNotify.setOnClickListener(this);
        m_tetArea.setOnClickListener(this);
        m_imgHuodong.setOnClickListener(this);

        // Turns off item animations for the horizontal list, so its items are replaced without any
        // animation when new data arrives.
        reclXingRenList.setItemAnimator(null);
        tabLayout.setVisibility(View.GONE);

        // A TextSwitcher needs its two child views before setText can be used. The factory builds
        // each one as a 14 dp text view in dark grey.
        m_tsNotify.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                t.setTextColor(0xff333333);
                return t;
            }
        });

        // The tabs are added before the listener below is attached. TabLayout selects the first
        // tab that is added, and at that point there is no listener to receive the event.
        initTab();

        // Selecting a tab asks get_flgg for that tab's type_id with the current iCity, and the
        // reply replaces the items of the horizontal list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    String typeId = m_UxRArray.getJSONObject(tab.getPosition()).getString("type_id");
                    get_flgg(typeId, iCity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr);
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        // Pushes the refresh header 15 dp down from the top of the pull area.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.disableWhenHorizontalMove(true); //防止和viewpage冲突

        mPtrFrame.setPtrHandler(new PtrHandler() {
            // Refresh may start only when the outer scroll view is at its very top. Without the
            // scrollY test, pulling down in the middle of the page would trigger a refresh instead
            // of scrolling back up.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canScroller = m_nsView.getScrollY() == 0;
                return canScroller && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();

                        get_youkx();
                        get_huodong();
                        getDqGridMsg();
                        get_ad_sy("11");
                        get_main_fwlx();
                        get_flgg("11", iCity);

                        m_iPage = 0;
                        m_YxArray = new JSONArray();
                        if (m_YxFwList_adapter != null)
                            m_YxFwList_adapter.ClearData();
                        getYxFwList();

                    }
                }, 1800);
            }
        });

        m_YxArray = new JSONArray();
        // Vertical scrolling is refused so the grid lays out all of its rows at full height, and
        // the NestedScrollView around it does the scrolling.
        m_LayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The cast assumes the search box's background is a GradientDrawable. Any other drawable
        // would throw a ClassCastException here.
        mGroupDrawable = (GradientDrawable) m_llFindBg.getBackground();

        // With nested scrolling off, the grid does not take touch scrolling, so drags move the
        // outer NestedScrollView.
        m_reclYouXuanList.setNestedScrollingEnabled(false);
        m_nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The inner grid does not scroll itself, so the end of the list is detected on the
                // outer NestedScrollView. When its single child is no taller than the visible
                // height plus scrollY, the bottom is reached and the next page is requested after
                // 500 ms. getYxFwList returns early once m_iPage is -1.
                // m_bCanScroll holds off further pages until the asked-for one has come.
                if (m_bCanScroll && m_nsView.getChildAt(0).getHeight() <= m_nsView.getHeight() + scrollY) {
                    m_bCanScroll = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getYxFwList();
                        }
                    }, 500);
                }


                // headerHeight is the banner height plus 44 dp for the top bar. fScale grows from
                // 0 at scrollY 0 to 1 when scrollY reaches headerHeight; with a 600 px header and
                // scrollY 150 it is 150 / 600 = 0.25. fAplha is the same proportion, scaled by 254.
                int headerHeight = rollPagerView.getHeight() + MyApplication.dip2px(getContext(), 44);
                float fScale = 0;
                // getHitRect fills this with the banner's bounds, then getLocalVisibleRect below
                // overwrites it with the part that is visible.
                Rect scrollBounds = new Rect();
                        rollPagerView.getHitRect(scrollBounds);

                // Back at the very top, the bar gets no background, white text and the light icon
                // set.
                if (scrollY == 0) {
                    Log.e("abcd", "onScrollChange:  第3个可见" );
                    m_llFloatTop.setBackground(null);
                    m_tetArea.setTextColor(0xffffffff);
                    m_llFindBg.setBackground(getResources().getDrawable(R.drawable.red_linback));
                    m_tetFindHint.setTextColor(0x80ffffff);
                    m_imgDownArea.setImageResource(R.mipmap.pt_downa);
                    m_imgDownArea.setColorFilter(0);
                    m_imgFindIco.setImageResource(R.mipmap.search_sy);
                    m_imgFindIco.setColorFilter(0);


                } else if (rollPagerView.getLocalVisibleRect(scrollBounds)) {
                    fScale = scrollY / (float) headerHeight;
                    float fAplha = scrollY / (float) headerHeight * 254;
                    Log.e("Alpha:", String.valueOf(fAplha));
                    m_llFloatTop.setAlpha(fAplha);
                    m_llFindBg.setAlpha(fAplha);

                    int iStartFind = 0x80ffffff;
                    int iEndFind = 0xffb6b6b6;
                    // Worked example at fScale 0.25 from 0x80ffffff to 0xffb6b6b6: alpha is 128 +
                    // 0.25 × 127 = 159.75, which truncates to 159. Each color channel is 255 +
                    // 0.25 × (182 − 255) = 236.75, which truncates to 236. The result is
                    // 0x9fececec.
                    int curColor = getCurrentColor(fScale, iStartFind, iEndFind);
                    m_tetFindHint.setTextColor(curColor);

                    iStartFind = 0xffffffff;
                    iEndFind = 0xff000000;
                    curColor = getCurrentColor(fScale, iStartFind, iEndFind);
                    m_tetArea.setTextColor(curColor);

                    iStartFind = 0xffffffff;
                    iEndFind = 0xff000000;
                    curColor = getCurrentColor(fScale, iStartFind, iEndFind);
                    m_imgDownArea.setColorFilter(curColor);

                    iStartFind = 0xb2ffffff;
                    iEndFind = 0xffb6b6b6;
                    curColor = getCurrentColor(fScale, iStartFind, iEndFind);
                    m_imgFindIco.setColorFilter(curColor);
                } else {
                    m_llFloatTop.setBackground(getResources().getDrawable(R.drawable.dialog_qdbg));
                    m_tetArea.setTextColor(0xff000000);
                    m_llFindBg.setBackground(getResources().getDrawable(R.drawable.red_linback_g));
                    m_tetFindHint.setTextColor(0xffb6b6b6);
                    m_imgDownArea.setImageResource(R.mipmap.pt_downa_g);
                    m_imgDownArea.setColorFilter(0);
                    m_imgDownArea.setColorFilter(0);
                    m_imgFindIco.setImageResource(R.mipmap.search_3);
                    m_imgFindIco.setColorFilter(0);
                }

            }
        });
        // Opened on this tab (MainActivity asked for the data before this view existed): load now.
        if (MyApplication.m_iCurrPage == 0) {
            initData();
        }
        Log.i("hweb:onCreateView", "out");
        return view;
    }

    /**
     * Runs its loads once per view and does nothing before the view exists. City-dependent loads
     * happen either in the branch below or later, in the location callbacks.
     */
    public void initData() {
        if (view == null) {
            return;
        }

        if (m_iFirst == 0) {
            m_iFirst = 1;
            // An empty stored city name means no city has been chosen yet, so the city comes from
            // a location fix. Otherwise the stored codes are used at once.
            if (MyApplication.m_CurCityName.equals("")) {
                initLocation();
            } else {
                m_tetArea.setText(MyApplication.m_CurCityName);
                iCity = MyApplication.m_CurParentCityCode;
                if (MyApplication.m_CurParentCityCode == 0)
                    iCity = MyApplication.m_CurCityCode;

                // The banners are asked for once the city is known: here, or when the location
                // (or its fallback city) comes.
                get_ad_sy("11");
                get_flgg("11", iCity);
                m_YxArray = new JSONArray();
                if (m_YxFwList_adapter != null)
                    m_YxFwList_adapter.ClearData();

                m_iPage = 0;
                getYxFwList();
            }

            // These run on both paths. On the location path they are sent before any fix arrives,
            // so get_huodong and get_flgg send whatever iCity holds at this point, which is 0 on a
            // fresh instance.
            get_youkx();
            get_huodong();
            get_uxr_type();
            getDqGridMsg();
            get_main_fwlx();
            get_flgg("11", iCity);
            get_ShopBrow();


            // The flag has to be set back to true before the ticker starts, because a previous
            // onDestroyView left it false, and a thread started with it false returns at once.
            m_bIsRun = true;
            myThread1 = new myThread("cgt1");
            myThread1.start();



        }

    }

    /**
     * Registers a listener with LocationUtils. The first non-null fix goes to getLocationCity, and
     * a null fix from UpdateLocation sets a fixed fallback city.
     */
    private void initLocation() {
        Log.i("hweb:initLocation", "in");
        LocationHelper aMapLocationListener = new LocationHelper() {
            @Override
            public void UpdateLocation(Location location) {
                Log.e("MoLin", "location.getLatitude():" + (location != null ? location.getLatitude() : null));
                if (location != null) {

                    if (iLocationFirst == 0) {

                        iLocationFirst = 1;
                        getLocationCity(location);
                    }
                } else {
                    // The fallback sets parent code 1 and city code 2, so iCity becomes 1 and the
                    // zero check below leaves it as it is. The banners, the horizontal list and
                    // page 0 of the grid are then loaded for that city.
                    MyApplication.m_CurParentCityCode = 1;
                    MyApplication.m_CurCityCode = 2;
                    MyApplication.m_CurCityName = "北京市";
                    m_tetArea.setText(MyApplication.m_CurCityName);
                    iCity = MyApplication.m_CurParentCityCode;
                    if (MyApplication.m_CurParentCityCode == 0)
                        iCity = MyApplication.m_CurCityCode;

                    get_ad_sy("11");
                    get_flgg("11", iCity);
                    m_YxArray = new JSONArray();
                    if (m_YxFwList_adapter != null)
                        m_YxFwList_adapter.ClearData();

                    // The page is reset after the array and adapter are cleared, so the request
                    // below starts the list from its first page.
                    m_iPage = 0;
                    getYxFwList();
                    Log.i("locationWeiNulls", "location为空了******");
                }

            }

            @Override
            public void UpdateLastLocation(Location location) {

                Log.e("MoLin", "UpdateLastLocation_location.getLatitude():" + location.getLatitude());
                if (iLocationFirst == 0) {
                    iLocationFirst = 1;
                    getLocationCity(location);
                }

            }

            @Override
            public void UpdateStatus(String s, int i, Bundle bundle) {

            }

            @Override
            public void UpdateGPSStatus(GpsStatus gpsStatus) {

            }


        };
        LocationUtils.getInstance(getActivity()).initLocation(aMapLocationListener);
        Log.i("hweb:initLocation", "out");
    }

    /**
     * Interpolates each channel on its own as start + fraction × (end − start), truncated to an
     * int. A fraction of 0 gives startColor and a fraction of 1 gives endColor.
     */
    private int getCurrentColor(float fraction, int startColor, int endColor) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);
        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    private int findMax(int[] m_lastPositions) {
        int max = m_lastPositions[0];
        for (int i : m_lastPositions) {
            if (i > max)
                max = i;
        }
        return max;
    }

    /**
     * range is the total scroll length minus the visible extent. With a range of 1000 and an
     * extent of 400, range is 600. Scrolling down is reported as possible while offset < 599, so
     * an offset of 599 counts as the bottom. A range of 0 means the content fits, so false is
     * returned in both directions.
     */
    public boolean canScrollVertically(int direction, RecyclerView view) {
        Log.i("hweb:canScrollVerticall", "in");
        final int offset = view.computeVerticalScrollOffset();  // 滚动条滚动的距离，即向上滚动的距离
        final int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();   // 最大可滚动距离
        Log.i("hweb:canScrollVertical", "out");
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    /**
     * Adds one empty tab for each entry in titles. get_uxr_type sets their text later.
     */
    private void initTab() {
        Log.i("hweb:initTab", "in");
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        Log.i("hweb:initTab", "out");
    }


    /**
     * Reads this package's versionCode through the PackageManager, or returns 0 when the package
     * info is not found.
     */
    public int mGetLocalVersion(Context ctx) {
        Log.i("hweb:mGetLocalVersion", "in");
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("hweb:mGetLocalVersion", "out");
        return localVersion;
    }


    /**
     * Sends the fix as longitude,latitude to a reverse-geocode web service. The province name in
     * the reply is the key for looking up id and parentid in MainActivity.cityNameJsonObj.
     */
    private void getLocationCity(Location location) {
        Log.i("hweb:getLocationCity", "in");
        String url = "https://restapi.amap.com/v3/geocode/regeo?location=" + location.getLongitude() + "," + location.getLatitude() + "&key=YOUR_AMAP_KEY";


        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getLocationCity", "onError: " + request);
                        iCity = MyApplication.m_CurParentCityCode;
                        if (MyApplication.m_CurParentCityCode == 0)
                            iCity = MyApplication.m_CurCityCode;

                        get_flgg("11", iCity);
                    }

                    @Override
                    public void onResponse(String ressult) {
                        Log.i("shareUserMsgresponse", "onResponse: " + ressult);
                        try {
                            JSONObject object = new JSONObject(ressult);
                            int status = object.getInt("status");
                            // Status 1 marks success. Any other value skips the city update but
                            // still reaches the log line below.
                            if (status == 1) {
                                object = object.getJSONObject("regeocode");
                                object = object.getJSONObject("addressComponent");
                                String cityName = object.getString("province");

                                // The check comes after parsing and before any view or shared city
                                // state is touched, so a detached fragment changes nothing.
                                if (getActivity() == null) {
                                    return;
                                }


                                // A province name that is missing from the table makes
                                // getJSONObject throw. The catch below then leaves every city
                                // field as it was.
                                object = MainActivity.cityNameJsonObj.getJSONObject(cityName);
                                MyApplication.m_CurCityCode = object.getInt("id");

                                // m_CurCityCode has already been written above, even when it is 0.
                                // Only a non-zero id goes on to set the parent code and name,
                                // reload the banners and restart the list at page 0.
                                if (MyApplication.m_CurCityCode != 0) {
                                    MyApplication.m_CurParentCityCode = object.getInt("parentid");
                                    MyApplication.m_CurCityName = cityName;
                                    m_tetArea.setText(MyApplication.m_CurCityName);
                                    iCity = MyApplication.m_CurCityCode;
                                    get_ad_sy("11");

                                    m_YxArray = new JSONArray();
                                    if (m_YxFwList_adapter != null)
                                        m_YxFwList_adapter.ClearData();

                                    m_iPage = 0;
                                    getYxFwList();

                                }


                            }
                            Log.i("onResponsemUTFTtoText", "onResponse: ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
        Log.i("hweb:getLocationCity", "out");
    }

    /**
     * Fetches one page of the two-column list for the current m_iPage and appends it to m_YxArray.
     * Pages of 10 continue paging, and anything shorter ends it. For example, page 0 with 10 items
     * moves on to page 1, and page 1 with 4 items sets -1, shows the bottom text and appends the
     * id-0 entry, for 15 entries in all.
     */
    private void getYxFwList() {
        Log.i("hweb:getYxFwList", "in");
        Log.i("getYxFwList:", "m_iPage: " + m_iPage);

        // The end has already been reached, so only the bottom text is shown and no request is
        // sent.
        if (m_iPage == -1) {
            m_tetBottom.setVisibility(View.VISIBLE);
            return;
        }


        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // With a city code of 0, area is sent empty instead of "0".
        String city1 = "";
        if (MyApplication.m_CurCityCode != 0){
            city1 = String.valueOf(MyApplication.m_CurCityCode);
        }

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_DangQi_FW)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("type", "1")
                .addParams("area", city1)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Re-enabled before the activity check, so scroll paging can try again
                        // even if this reply arrives after the fragment has detached.
                        m_bCanScroll = true;
                        if (getActivity() == null) {
                            return;
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        m_bCanScroll = true;
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            if (status == 1) {
                                if (getActivity() == null) {
                                    return;
                                }

                                String strData = object.getString("data");

                                // A data string shorter than 15 characters, such as "[]" of length
                                // 2, counts as no items. On a later page this ends the list and
                                // adds the id-0 entry. On page 0 the list is left as it was.
                                if (strData.length() < 15) {
                                    if (m_iPage > 0) {
                                        m_iPage = -1;
                                        m_tetBottom.setVisibility(View.VISIBLE);
                                        JSONObject object1 = new JSONObject();
                                        object1.put("id", 0);
                                        m_YxArray.put(object1);
                                        if (m_YxFwList_adapter != null)
                                            m_YxFwList_adapter.UpdateItems(m_YxArray);
                                    }

                                    return;
                                }

                                JSONArray array = new JSONArray(strData);
                                int jsonLen = array.length();
                                // Exactly 10 items means another page may follow, and any other
                                // count marks the end.
                                if (jsonLen == 10) {
                                    m_iPage++;
                                } else {
                                    m_iPage = -1;
                                    m_tetBottom.setVisibility(View.VISIBLE);
                                }


                                for (int i = 0; i < jsonLen; i++) {
                                    m_YxArray.put(array.getJSONObject(i));
                                }

                                if (m_YxArray.length() == 0)
                                    return;

                                // The id-0 entry comes after the last real item. A click on it
                                // opens My_ShopGl_Activity instead of a shop page.
                                if (m_iPage == -1) {
                                    JSONObject object1 = new JSONObject();
                                    object1.put("id", 0);
                                    m_YxArray.put(object1);
                                }
                                // The first reply creates the adapter from this page's array and
                                // attaches the click listener. Later replies hand over the whole
                                // of m_YxArray.
                                if (m_YxFwList_adapter == null) {
                                    m_reclYouXuanList.setLayoutManager(m_LayoutManager);
                                    m_YxFwList_adapter = new YxFwList_Adapter(getContext(), array);
                                    m_reclYouXuanList.setAdapter(m_YxFwList_adapter);

                                    m_YxFwList_adapter.setOnItemClickListener(new YxFwList_Adapter.onItemClick() {
                                        @Override
                                        public void onItemClick(View view, int Position) {

                                            try {
                                                // The click position is looked up in m_YxArray, and
                                                // its id is read as a string. "0" means the id-0
                                                // entry, and any other value is a shop id.
                                                JSONObject object1 = m_YxArray.getJSONObject(Position);
                                                String tet = object1.getString("id");
                                                if (tet.equals("0")) {
                                                    Intent intent = new Intent(getContext(), My_ShopGl_Activity.class);
                                                    intent.putExtra("type", 2);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getContext(), DangqDisp_Activity.class);
                                                    intent.putExtra("shop_id", tet);
                                                    intent.putExtra("type", 2);
                                                    startActivity(intent);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                } else {
                                    // The same layout manager and adapter are set again before the
                                    // accumulated array is pushed into the adapter.
                                    m_reclYouXuanList.setLayoutManager(m_LayoutManager);
                                    m_reclYouXuanList.setAdapter(m_YxFwList_adapter);
                                    m_YxFwList_adapter.UpdateItems(m_YxArray);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Log.i("hweb:getYxFwList", "out");
    }


    /**
     * 获取轮播图等数据
     */
    private void get_ad_sy(final String p) {
        Log.i("hweb:get_ad_sy", "in");
        Map<String, String> params = new HashMap<>();
        params.put("type", p);
        params.put("city1", "" + MyApplication.m_CurCityCode);

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_AD_SY)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.i("get_ad_sy", "onResponse: " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                // info is decoded but not used afterwards, so a decoding failure
                                // changes nothing.
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                final JSONArray jsonArray = object.getJSONArray("data");
                                if (jsonArray != null) {
                                    RollViewPageAdapter rollViewPageAdapter = new RollViewPageAdapter(rollPagerView);
                                    rollViewPageAdapter.setData(jsonArray, llTop);
                                    if (rollPagerView == null)
                                        return;
                                    rollPagerView.setAdapter(rollViewPageAdapter);
                                    rollViewPageAdapter.setOnclickLisoner(new RollViewPageAdapter.onclickLisoner() {
                                        @Override
                                        public void onclirOnclick(int iPosition) {
                                            try {
                                                // Positions refer to this reply's array, which the
                                                // click listener keeps, so each banner set handles
                                                // the taps on its own images.
                                                JSONObject object = jsonArray.getJSONObject(iPosition);
                                                if (object != null) {
                                                    String link = object.getString("link");
                                                    String title = object.getString("title");
                                                    if (link.equals("0")) {
                                                        Intent intent = new Intent(getActivity(), My_ShopGl_Activity.class);
                                                        intent.putExtra("type", 2);
                                                        startActivity(intent);
                                                    } else if (link.equals("1")) {
                                                        Intent intent = new Intent(getActivity(), My_Czzn_Activity.class);
                                                        startActivity(intent);
                                                    } else if (link.equals("2")) {
                                                        Intent intent = new Intent(getActivity(), BaoMingHb_Activity.class);
                                                        startActivity(intent);
                                                    } else if (link.equals("3")) {
                                                        Intent intent = new Intent(getActivity(), RuZhuHb_Activity.class);
                                                        startActivity(intent);
                                                    } else if (link.equals("4")) {
                                                        Intent intent = new Intent(getActivity(), hongd_lw_Activity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        // [0-9]+ accepts one or more digits only. A numeric
                                                        // link is treated as a shop id; anything else opens
                                                        // as a web page with its title.
                                                        // Codes "0" to "4" are matched first, so those
                                                        // single digits never reach the shop branch.
                                                        Pattern pattern = Pattern.compile("[0-9]+");
                                                        boolean isNum = pattern.matcher(link).matches();
                                                        if (isNum) {
                                                            Intent intent = new Intent(getActivity(), DangqDisp_Activity.class);
                                                            intent.putExtra("shop_id", link);
                                                            intent.putExtra("type", 2);
                                                            startActivity(intent);
                                                        } else {
                                                            Intent intent = new Intent(getActivity(), GgWeb_Activity.class);
                                                            intent.putExtra("url", link);
                                                            intent.putExtra("title", title);
                                                            startActivity(intent);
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
        Log.i("hweb:get_ad_sy", "out");
    }


    /**
     * 获取滚动通知消息
     */
    private void get_youkx() {
        Log.i("hweb:get_youkx", "in");
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MSG_YKX)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.i("get_youkx", "onResponse: " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                m_ykxArray = object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

        Log.i("hweb:get_youkx", "out");
    }

    /**
     * Fetches the service types into MyApplication.m_ZFwlxArray and shows them in a five-column
     * grid. A tap passes the position plus one as a string, so position 0 sends type "1".
     */
    private void get_main_fwlx() {
        Log.i("hweb:get_youkx", "in");
        OkHttpUtils.get()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MAIN_FWLX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("get_main_fwlx", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.i("get_main_fwlx", "onResponse: " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                if (getActivity() == null) {
                                    return;
                                }
                                MyApplication.m_ZFwlxArray = object.getJSONArray("data");
                                reclTypeList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                                fwlx_Adapter adapter = new fwlx_Adapter(getActivity(), MyApplication.m_ZFwlxArray);
                                reclTypeList.setAdapter(adapter);
                                adapter.setOnClickLisoner(new fwlx_Adapter.onClickLisoner() {
                                    @Override
                                    public void onMyClick(View view, int postion) {
                                        Intent intent = new Intent(getContext(), PtYiRenTwo_Activity.class);
                                        intent.putExtra("type", "" + (postion + 1));
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

        Log.i("hweb:get_youkx", "out");
    }


    private void get_ShopSc() {
        Log.i("hweb:get_ShopSc", "in");
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_SC)
                .addParams("action_user_id", user_id)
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
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                MyApplication.m_ShopScArray = object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

        Log.i("hweb:get_ShopSc", "out");
    }

    /**
     * 获取商城浏览记录
     */
    private void get_ShopBrow() {
        Log.i("hweb:get_ShopBrow", "in");
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_BROW)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_ShopBrow", "onResponse: " + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                MyApplication.m_ShopBrowArray = object.getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

        Log.i("hweb:get_ShopBrow", "out");
    }

    /**
     * Fetches the type list that names the tabs and supplies the type_id each tab reloads with.
     */
    private void get_uxr_type() {
        Log.i("hweb:get_uxr_type", "in");
        OkHttpUtils.get()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_HOME_UXR)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("get_main_fwlx", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.i("get_main_fwlx", "onResponse: " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                if (getActivity() == null) {
                                    return;
                                }
                                m_UxRArray = object.getJSONArray("data");
                                // Tab i gets the name of entry i, and onTabSelected reads type_id
                                // from the same index, so the order of m_UxRArray defines the
                                // tabs. Only titles.length tabs exist; entries past them get none.
                                for (int i = 0; i < m_UxRArray.length() && i < tabLayout.getTabCount(); i++) {
                                    JSONObject object1 = m_UxRArray.getJSONObject(i);
                                    String title = object1.getString("type_name");
                                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                                    tab.setText(title);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

        Log.i("hweb:get_uxr_type", "out");
    }


    /**
     * Unlike the other user requests, this one sends the id under "user_id". On status 1 it keeps
     * the raw reply and parses three arrays from string values inside data. Any exception is
     * dropped without a log.
     */
    private void getDqGridMsg() {
        Log.i("hweb:getDqGridMsg", "in");
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Log.i("getDqGridMsgPramas", "getDqGridMsg: " + user_id);

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_GRID_MSG)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");

                            if (status == 1) {
                                // The raw reply and the ready flag are stored before the three
                                // arrays are parsed.
                                MyApplication.strDqArray = response;
                                MyApplication.isGetDangQ = true;
                                MyApplication.myDqArray = new JSONArray(object.getJSONObject("data").getString("list"));
                                MyApplication.fouceDqArray = new JSONArray(object.getJSONObject("data").getString("focus_list"));
                                MyApplication.cntDqArray = new JSONArray(object.getJSONObject("data").getString("cnt_list"));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        Log.i("hweb:getDqGridMsg", "out");
    }


    /**
     * Loads the horizontal list for a type and city. Each reply gets a new horizontal
     * LinearLayoutManager, and the adapter is created once and reused after that. Status 1 shows
     * the list and any other status hides it.
     */
    private void get_flgg(String type, int city1) {
        Log.i("hweb:get_flgg", "in");
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("city1", "" + city1);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_FLGG)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("get_flgg", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_flgg", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                if (getActivity() == null) {
                                    return;
                                }

                                final JSONArray jsonArray = object.getJSONArray("data");
                                if (flgg_adapter == null) {
                                    lineLayoutManager_yxr = new LinearLayoutManager(getActivity());
                                    lineLayoutManager_yxr.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    reclXingRenList.setLayoutManager(lineLayoutManager_yxr);
                                    flgg_adapter = new flgg_Adapter(getActivity(), jsonArray);
                                    reclXingRenList.setAdapter(flgg_adapter);
                                    flgg_adapter.setOnClickLisoner(new flgg_Adapter.onClickLisoner() {
                                        @Override
                                        public void onMyClick(View view, int postion) {
                                            try {
                                                // The position is looked up in the array this
                                                // listener was created with, which is the first
                                                // successful reply's data.
                                                JSONObject object = jsonArray.getJSONObject(postion);
                                                if (object != null) {
                                                    String link = object.getString("link");
                                                    String title = object.getString("title");
                                                    // Same rule as the banner: a non-empty all-digit
                                                    // link is a shop id, and anything else opens as a
                                                    // web page.
                                                    Pattern pattern = Pattern.compile("[0-9]+");
                                                    boolean isNum = pattern.matcher(link).matches();
                                                    if (isNum) {
                                                        Intent intent = new Intent(getActivity(), DangqDisp_Activity.class);
                                                        intent.putExtra("shop_id", link);
                                                        intent.putExtra("type", 2);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(getActivity(), GgWeb_Activity.class);
                                                        intent.putExtra("url", link);
                                                        intent.putExtra("title", title);
                                                        startActivity(intent);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }


                                    });
                                } else {
                                    lineLayoutManager_yxr = new LinearLayoutManager(getActivity());
                                    lineLayoutManager_yxr.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    reclXingRenList.setLayoutManager(lineLayoutManager_yxr);
                                    reclXingRenList.setAdapter(flgg_adapter);
                                    flgg_adapter.UpdateItems(jsonArray);
                                }
                                reclXingRenList.setVisibility(View.VISIBLE);
                            } else
                                reclXingRenList.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
        Log.i("hweb:get_flgg", "out");
    }


    /**
     * Loads the activity entries for iCity and shows the img_home image of the first entry, with
     * the image path added to the server base. The xiang image is shown if loading fails.
     */
    private void get_huodong() {
        Log.i("hweb:get_huodong", "in");
        Map<String, String> params = new HashMap<>();
        params.put("city1", "" + iCity);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_HOME_HUODONG)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("get_huodong", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_huodong", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                if (getActivity() == null) {
                                    return;
                                }
                                m_hdJsonArray = object.getJSONArray("data");
                                if (m_hdJsonArray.length() > 0) {
                                    JSONObject object1 = m_hdJsonArray.getJSONObject(0);
                                    String img = object1.getString("img_home");
                                    Picasso.with(getActivity())
                                            .load(MyApplication.ALLSTHING + img)
                                            .error(R.mipmap.xiang)
                                            .into(m_imgHuodong);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
        Log.i("hweb:get_huodong", "out");
    }

    /**
     * Acts on the first activity entry. The pattern [0-9]* also matches an empty link. A numeric
     * link opens a screen only for "1" or "2", so an empty link or any other number does nothing,
     * and any non-numeric link opens as a web page.
     */
    private void clickHuodong() {
        Log.i("hweb:clickHuodong", "in");
        try {
            String user_id = preferen.getString("Muser_id", "");
            JSONObject object = m_hdJsonArray.getJSONObject(0);
            String link = object.getString("link");
            String title = object.getString("title");
            Pattern pattern = Pattern.compile("[0-9]*");
            boolean isNum = pattern.matcher(link).matches();
            if (isNum) {
                if (link.equals("1")) {
                    // The stored user id, which is empty when none is saved, goes to the ranking
                    // screen as "id".
                    Intent intent = new Intent(getActivity(), BirthRank_Activity.class);
                    intent.putExtra("id", user_id);
                    startActivity(intent);
                } else if (link.equals("2")) {
                    Intent intent = new Intent(getActivity(), FabuXuqiu_Activity.class);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), GgWeb_Activity.class);
                intent.putExtra("url", link);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("hweb:clickHuodong", "out");
    }

    /**
     * 获取版本更新
     */
    private void checkBanbenUpdata() {
        Log.i("hweb:checkBanbenUpdata", "in");
        if (getActivity() == null)
            return;
        int version_number = mGetLocalVersion(getActivity());
        Log.i("checkBanbenUpdata123", "checkBan+++" + version_number);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATABANBEN)
                .addParams("version_number", "" + version_number)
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
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");

                            if (status == 1) {
                                object = object.getJSONObject("data");
                                if (object.has("cont")) {
                                    MyApplication.UpdateStatus = object.getInt("status");
                                    MyApplication.UpdateCont = object.getString("cont");
                                    MyApplication.UpdateUrl = object.getString("url");
                                }
                                if (MyApplication.UpdateStatus == 2) {
                                    UIData uiData = UIData.create();
                                    uiData.setTitle("更新通知");
                                    uiData.setContent(MyApplication.UpdateCont);
                                    AllenVersionChecker
                                            .getInstance()
                                            .downloadOnly(uiData.setDownloadUrl(MyApplication.UpdateUrl))
                                            .setForceRedownload(true)
                                            .executeMission(HomeWeb_Fragment.this.getActivity());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
        Log.i("hweb:checkBanbenUpdata", "out");
    }

    private void makeWindowDark() {
        Log.i("hweb:makeWindowDark", "in");
        if (getActivity() == null)
            return;
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        Log.i("hweb:makeWindowDark", "out");
    }

    private void makeWindowLight() {
        Log.i("hweb:makeWindowLight", "in");
        if (getActivity() == null)
            return;
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
        Log.i("hweb:makeWindowLight", "out");
    }


    /**
     * Background ticker. Every 5 seconds it sends message 20 to handler1, but only while
     * m_iNotifyIndex points inside m_ykxArray, until onDestroyView clears m_bIsRun and
     * interrupts it.
     */
    private class myThread extends Thread {

        /**
         * The name, "cgt1" in initData, becomes the thread name.
         */
        myThread(String str) {
            super(str);
        }

        @Override
        public void run() {
            // The loop checks the flag on every pass. An interrupt from onDestroyView wakes the
            // sleep, the exception is caught, and the next check sees false, so the thread ends.
            super.run();
            if (!m_bIsRun)
                return;
            while (m_bIsRun) {
                try {
                    // Nothing is sent while the index is outside the array, which includes the
                    // whole time the array is empty.
                    if (m_iNotifyIndex < m_ykxArray.length()) {
                        Message message = handler1.obtainMessage();
                        message.what = 20;
                        handler1.sendMessage(message);
                    }
                    sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created during field setup on the main thread, so its messages run on the main looper where
     * the switcher can be touched. With 3 notices, ticks show entries 0, 1 and 2, and the index
     * then wraps to 0.
     */
    private Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 20) {

                // After unbinding, the switcher is null, so a message already in the queue does
                // nothing.
                if (m_tsNotify == null)
                    return;
                if (m_ykxArray.length() == 0)
                    return;

                String content = "" ;
                try {
                    content = m_ykxArray.getJSONObject(m_iNotifyIndex).getString("title") ;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty or missing title returns before the index moves, so the same entry is
                // tried again on the next tick.
                if (content == null || content.equals(""))
                    return ;
                m_tsNotify.setText(content);

                m_iNotifyIndex++;
                if (m_iNotifyIndex == m_ykxArray.length())
                    m_iNotifyIndex = 0;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Every case starts an activity, so a detached fragment ignores clicks.
        if (getActivity() == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_findbg:
                startActivity(new Intent(getActivity(), ShopFind_Activity.class));
                break;

            case R.id.ts_notify:
                try {
                    if (m_ykxArray.length() <= 0)
                        return;
                    JSONObject object;
                    int iIndex = m_iNotifyIndex;
                    if (m_iNotifyIndex == 0) {
                        // With the index at 0, the switcher last showed the final entry. With 3
                        // notices, iIndex becomes 3 and then 2 after the decrement below.
                        iIndex = m_ykxArray.length();
                    }

                    // the switcher already shows the previous index
                    iIndex--;
                    object = m_ykxArray.getJSONObject(iIndex);
                    String strTitle = object.getString("title");
                    String strUrl = object.getString("url");

                    // Here "0" and "1" are screen codes, and any other url opens as a web page
                    // under the notice's title.
                    if (strUrl.equals("0")) {
                        intent = new Intent(getActivity(), My_ShopGl_Activity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else if (strUrl.equals("1")) {
                        intent = new Intent(getActivity(), My_Czzn_Activity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), GgWeb_Activity.class);
                        intent.putExtra("url", strUrl);
                        intent.putExtra("title", strTitle);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;



            case R.id.img_huodong:
                clickHuodong();
                break;
            case R.id.area_name:
                // Opens city selection with Jump set to 3.
                intent = new Intent(getActivity(), SingleCitySelect_Activity.class);
                intent.putExtra("Jump", 3);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onResume() {
        Log.i("hweb:onResume", "in");
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        // The same page name is started and ended from four callbacks. Resume and pause count only
        // while the fragment is neither hidden nor marked invisible. The visibility hint counts
        // only while resumed, and hide or show counts directly.
        if (!this.isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
        Log.i("hweb:onResume", "out");
    }

    @Override
    public void onPause() {
        Log.i("hweb:onPause", "in");
        super.onPause();
        if (getActivity() == null) {
            return;
        }
        if (!this.isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        }
        Log.i("hweb:onPause", "out");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("hweb:setUserVisibleHint", "in");
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            return;
        }
        // Only a resumed fragment reports the change. A fragment that is not resumed is counted by
        // onResume or onPause instead.
        if (this.isResumed()) {
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(), "首页web");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
            }
        }
        Log.i("hweb:setUserVisibleHint", "out");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("hweb:onHiddenChanged", "in");
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
        Log.i("hweb:onHiddenChanged", "out");
    }

    @Override
    public void onDestroyView() {
        Log.i("hweb:onDestroyView", "in");
        // The flag is cleared and the ticker woken before unbinding. Unbinding clears the bound
        // views, which handler1 checks.
        m_bIsRun = false;
        if (myThread1 != null)
            myThread1.interrupt();
        unbinder.unbind();
        super.onDestroyView();
        Log.i("hweb:onDestroyView", "out");
    }


    private void setMIUIStatusBarDarkMode() {

        if (getActivity() == null) {
            return;
        }

        if (isMiUi) {
            // The flag constant lives in a class that cannot be used directly, so it is read
            // through reflection. The flag is passed as both value and mask, which sets that one
            // bit. Any failure is printed and nothing changes.
            Class<?> clazz = getActivity().getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean setMeiZuDarkMode(Window window, boolean dark) {
        // Returns false without trying anything from API 24 on.
        if (Build.VERSION.SDK_INT >= 24) {
            return false;
        }
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, so the reflective read takes null. OR sets
                // the bit for dark icons, and AND with its complement clears it.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                // true only when both hidden fields were found and written. On any exception
                // result stays false.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;

    }


    /**
     * Reports the mechanism as 0 for none, 1 for the MIUI flag, 2 for the hidden field and 3 for
     * the light-status-bar flag, in that order of precedence. Cases 2 and 3 already apply their
     * change while being checked.
     */
    private int getStatusBarLightMode() {

        if (getActivity() == null) {
            return 0;
        }

        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    protected void setStatusBarDarkMode() {

        if (getActivity() == null) {
            return;
        }

        // The chosen mode is applied again here, so for modes 2 and 3 the same setting is written
        // twice.
        int type = getStatusBarLightMode();

        if (type == 1) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (type == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Shows a short toast. Nothing happens when detached, because there is no activity context to
     * show it in.
     */
    public void mToast(String msg) {
        if (getActivity() == null) {
            return;
        }

        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void onViewClicked(View view) {
    }


}
