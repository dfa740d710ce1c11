/*
 * Shows the user's notification list in a RecyclerView inside a NestedScrollView and loads it from
 * the server page by page, with the stored user id and token. get_TzList appends each page to
 * m_scJsonArray, then either builds the adapter through initDpList or hands the grown array to the
 * existing adapter. m_iPage holds the next page number, or -1 after the last page, and
 * m_bCanScroll keeps the scroll listener from asking again while a request is out. Pull-to-refresh
 * resets both the page and the array; tapping a row marks it read through UpdateState and opens a
 * screen chosen by the row's type. The rest reports page start and end to JAnalytics and holds
 * vendor-specific status-bar helpers.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.NotifyList_Adapter;
import com.example.have_scheduler.Adapter.YxFwList_Adapter;
import com.example.have_scheduler.Home_Activity.DangqDisp_Activity;
import com.example.have_scheduler.Home_Activity.DangqEdit_Activity;
import com.example.have_scheduler.Home_Activity.GerenSh_Activity;
import com.example.have_scheduler.Home_Activity.GgWeb_Activity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.QiyeRlSh_Activity;
import com.example.have_scheduler.Home_Activity.QiyeSh_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMsg1_Fragment extends Fragment implements View.OnClickListener{
    private View view;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    NestedScrollView m_nsView;
    TextView m_tetTitle;

    /**
     * m_scJsonArray holds every loaded row: each page is appended to it, and it is what initDpList
     * and UpdateItems hand to the adapter.
     */
    private JSONArray m_fwJsonArray,m_scJsonArray;
    /**
     * m_iPage is the page number sent with the next request. -1 means the last page has arrived,
     * and get_TzList then does nothing until a refresh sets it back to 0.
     */
    private int m_iType=0,lastVisibleItem=0,m_iPage=0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    RecyclerView m_relDpList;
    private NotifyList_Adapter m_dpList_adapter;
    private StaggeredGridLayoutManager m_LayoutManager;
    private LinearLayoutManager mLayoutManager;
    private int[] m_lastPositions;

    private YxFwList_Adapter m_YxFwList_adapter;
    private JSONArray m_YxArray;
    private CustomProgressDialog progressDialog;
    /**
     * Becomes 1 once the first load for the current view has started; onCreateView resets it so a
     * newly created view loads again.
     */
    private int m_iFirst=0;
    private PtrFrameLayout mPtrFrame;
    private int m_iScrollTop=0,adapterPosition=0;
    private Unbinder unbinder;
    /**
     * Index of the row tapped last; UpdateState reads it when the request is sent.
     */
    private int m_iPosition;
    private int jump;
    /**
     * False while a scroll-triggered request is pending; each response or error of get_TzList sets
     * it back to true.
     */
    private boolean m_bCanScroll = true;

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("hMsg:onCreateView","in");
        view= inflater.inflate(R.layout.fragment_home_msg1, container,false);
        unbinder = ButterKnife.bind(this, view);

        //初期化sharedPreferences
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        m_scJsonArray=new JSONArray();
        // A new view means a new RecyclerView, so the old rows and adapter are dropped and the
        // next response builds the list afresh through initDpList.
        m_iPage=0;m_iFirst=0;m_dpList_adapter=null;

        //设置下拉刷新Head
        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Sideways drags stay with the content instead of starting a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the outer scroll view is at its top and the content can
                // itself be pulled down. If m_nsView is null, only the second check counts.
                return (m_nsView==null || m_nsView.getScrollY()==0) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrame) {
                // After 1800 ms the header closes and loading starts over from page 0 with an
                // empty array. The reloaded rows therefore replace the old ones instead of being
                // added after them.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                        m_iPage=0;
                        m_scJsonArray=new JSONArray();
                        get_TzList(1);
                    }
                }, 1800);
            }
        });

        //远程服务RecyclerView布局设置
        m_YxArray = new JSONArray();

        mLayoutManager = new LinearLayoutManager(getActivity());
        // A zero change duration makes rows changed through setFlag redraw at once, without a
        // change animation.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        // The list does not scroll itself, so its end is found on the outer NestedScrollView; the
        // next page is asked for 500 ms later, once until it has come.
        m_nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The end is reached when the child's height is no more than the visible height
                // plus the scroll offset. For example, with a 3000 px child and a 1200 px view,
                // this fires once scrollY reaches 1800.
                if (m_bCanScroll && m_nsView.getChildAt(0).getHeight() <= m_nsView.getHeight() + scrollY) {
                    // Set back to true only in get_TzList's callbacks. When m_iPage is -1,
                    // get_TzList returns before sending anything, so the flag stays false and
                    // further scrolling asks for nothing until a refresh request has answered.
                    m_bCanScroll = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_TzList(1);
                        }
                    }, 500);
                }
            }
        });
        // Opened on this tab (MainActivity asked for the data before this view existed): load now.
        if (MyApplication.m_iCurrPage == 2) {
            initData();
        }

        return view;
    }

    /**
     * Loads the first page once per view. Called before onCreateView it does nothing, and later
     * calls return early because m_iFirst is already 1.
     */
    public void initData(){
        if(view==null)return;
        if(m_iFirst==0){
            m_iFirst=1;
            get_TzList(1);
        }
    }

    //action接到畫面
    public void mIntent(Class cls){
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    //list表示
    public void initDpList(){
        // With no rows yet no adapter is made, so m_dpList_adapter stays null and the next
        // response that has data calls back here.
        if(m_scJsonArray==null)return;
        if(m_scJsonArray.length()<=0)return;
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter=new NotifyList_Adapter(getActivity(),m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new NotifyList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, final int position) {
                try {
                    JSONObject jsonStr = m_scJsonArray.getJSONObject(position);
                    if(jsonStr!=null){
                        // Stored for UpdateState's response, which flags this row. UpdateState
                        // keeps its own copy, so a later tap does not move the flag.
                        m_iPosition=position;
                        // Only an unread row (state 0) sends the update; a row already read just
                        // opens its screen.
                        if(jsonStr.getInt("state")==0){
                            UpdateState(jsonStr.getInt("id"));
                        }
                        // The row type picks the screen. Type 0 opens a web page from url and
                        // title, or My_Czzn_Activity when url is "0". Types 1, 2 and 5 open a
                        // screen with no extras. Types 3, 4, 6 and 7 pass the MsgBs number as a
                        // string id. Any other type opens nothing.
                        int iType=jsonStr.getInt("type");
                        if(iType==0){
                            String strhref=jsonStr.getString("url");
                            String strTitle=jsonStr.getString("title");
                            if(strhref.equals("0")){
                                mIntent(My_Czzn_Activity.class);
                            }else {
                                Intent intent = new Intent(getActivity(), GgWeb_Activity.class);
                                intent.putExtra("url", strhref);
                                intent.putExtra("title", strTitle);
                                startActivity(intent);
                            }
                        }else if(iType==1){
                            Intent intent = new Intent(getActivity(), GerenSh_Activity.class);
                            startActivity(intent);
                        }else if(iType==3){
                            int iuserId=jsonStr.getInt("MsgBs");
                            Intent intent = new Intent(getActivity(), DangqEdit_Activity.class);
                            intent.putExtra("edit", 3);
                            intent.putExtra("mentertainers_id", "" + iuserId);
                            startActivity(intent);
                        }else if(iType==2){
                            Intent intent = new Intent(getActivity(), My_ShopGl_Activity.class);
                            startActivity(intent);
                        }else if(iType==4){
                            int iuserId=jsonStr.getInt("MsgBs");
                            Intent intent = new Intent(getActivity(), DangqDisp_Activity.class);
                            intent.putExtra("shop_id", "" + iuserId);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }else if(iType==5){
                            Intent intent = new Intent(getActivity(), znkf_Activity.class);
                            startActivity(intent);
                        }else if(iType==6){
                            int iuserId=jsonStr.getInt("MsgBs");
                            Intent intent = new Intent(getActivity(), QiyeRlSh_Activity.class);
                            intent.putExtra("shop_id", "" + iuserId);
                            startActivity(intent);
                        }else if(iType==7){
                            int iuserId=jsonStr.getInt("MsgBs");
                            Intent intent = new Intent(getActivity(), QiyeSh_Activity.class);
                            intent.putExtra("mentertainers_id", "" + iuserId);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key such as type, url or MsgBs ends the click here, though the
                    // read update may already have been sent.
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    private void get_TzList(int index) {
        // After the last page there is nothing left to fetch, and no request or callback runs.
        if(m_iPage==-1)return;
        String strFinalUrl,strUrl=Jobsion.GET_MSG_USERNOTIFY;
        // Index 0 posts to Jobsion.UPT_MSG_USERNOTIFY and any other value to
        // Jobsion.GET_MSG_USERNOTIFY. Both send the same user id, token and page.
        strFinalUrl=index==0?Jobsion.UPT_MSG_USERNOTIFY:strUrl;
        String strUserTk = preferen.getString("Muser_id", ""),user_Token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + strFinalUrl)
                .addParams("action_user_id", strUserTk)
                .addParams("user_token", user_Token)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_bCanScroll = true;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }


                    @Override
                    public void onResponse(String info) {
                        m_bCanScroll = true;
                        Log.i("get_TzList", "onResponse: " + info);
                        // The view is gone, so the page is dropped. m_iPage is left unchanged, so
                        // the same page is asked for again next time.
                        if(m_relDpList==null)return;
                        try {
                            JSONObject resultJson = new JSONObject(info);
                            int iStatus = resultJson.getInt("status");
                            String strMsg = resultJson.getString("info");
                            try {
                                strMsg= URLDecoder.decode(strMsg, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // Any other status leaves m_iPage and the rows as they were, so the
                            // next trigger repeats the same page.
                            if(iStatus==1){
                                JSONArray array=resultJson.getJSONArray("data");
                                // Example: pages of 10, 10 and 4 rows move m_iPage from 0 to 1,
                                // then 2, then -1, and leave 24 rows. If the last page has exactly
                                // 10 rows, one more request returns fewer and only then ends
                                // paging.
                                int iNum=array.length();
                                if(iNum==10){  // 如果返回值為10，說明有可能有下一頁的數據
                                    m_iPage++;
                                }else{ //不等于10 說明已經是最後一頁了
                                    m_iPage=-1;
                                }
                                for(int i=0;i<array.length();i++){
                                    m_scJsonArray.put(array.getJSONObject(i));
                                }
                                //初始化RecyclerList
                                if(m_dpList_adapter==null){
                                    initDpList();
                                }else {
                                    m_relDpList.setVisibility(View.VISIBLE);
                                    m_dpList_adapter.UpdateItems(m_scJsonArray);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //状态改变
    private void UpdateState(int id) {
        final int iPosition=m_iPosition;
        // Posts the notification id with the user's id and token. Only a status of 1 flags the row
        // in the adapter; errors and other statuses leave the list as shown.
        String strUserTk = preferen.getString("Muser_id", ""),user_Token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPT_MSG_USERNOTIFYS)
                .addParams("id", ""+id)
                .addParams("action_user_id", strUserTk)
                .addParams("user_token", user_Token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }


                    @Override
                    public void onResponse(String info) {
                        Log.i("xjsgdsh5d5", "onResponse: " + info);
                        try {
                            JSONObject resultJson = new JSONObject(info);
                            int iStatus = resultJson.getInt("status");
                            resultJson.getString("info");
                            if(iStatus==1){
                                if(m_dpList_adapter!=null)m_dpList_adapter.setFlag(iPosition, 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is counted only when the fragment is neither hidden nor marked invisible; the
        // two hooks below cover changes that happen while it is resumed.
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(),"首页web");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(),"首页web");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume, onResume reports the visible state, so only changes made while resumed
        // are sent from here.
        if (isResumed()) {
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(), "首页web");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
            }
        }
    }

    /**
     * Fragment 切换
     * @param hidden
     */

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding through fragment transactions calls neither onResume nor onPause, so
        // page start and end are reported here instead.
        if(hidden){
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        }else {
            JAnalyticsInterface.onPageStart(getActivity(),"首页web");
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView before the fragment's view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    //toast
    public void mToast(String str){
        Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
    }

    public void onViewClicked(View view) {
    }

    /******************** 设置状态栏 ****************************/
    private static boolean isMiUi;
    static {
        try {
            // SystemProperties is not public API, so it is reached through reflection; any failure
            // is logged and leaves isMiUi false.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // True when the version name sorts at or after "V6" as a string and the API level is
            // below 24.
            isMiUi = ((String) get.invoke(c, "ro.miui.ui.version.name"))
                    .compareTo("V6") >= 0 && Build.VERSION.SDK_INT < 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //小米
    private void setMIUIStatusBarDarkMode() {
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                // Looks up the dark-mode flag and passes it to setExtraFlags as both value and
                // mask, which sets just that bit on the window. A missing class, field or method
                // is only logged.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager" + "$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //魅族
    public static boolean setMeiZuDarkMode(Window window, boolean darkmode) {
        // Returns false on API 24 and above, for a null window, or when the fields cannot be read;
        // it returns true only after the flag has been written back.
        if (Build.VERSION.SDK_INT >= 24) return false;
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
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    // Example: with value 0b0100 and bit 0b0001, dark mode gives 0b0101 and
                    // clearing gives 0b0100; all other bits are kept.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed LayoutParams take effect only once they are set on the window again.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    //其他
    private int getStatusBarLightMode() {
        // The result names the route that works here: 1, 2 or 3, or 0 for none or below KitKat.
        // The route 2 check already turns dark mode on through setMeiZuDarkMode, and route 3 sets
        // the light status-bar flags right here.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(),true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }
    protected void setStatusBarDarkMode() {
        // Applies the route found. For types 2 and 3 this repeats what the check already did, and
        // type 0 changes nothing.
        int type = getStatusBarLightMode();
        if (type == 1) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getActivity().getWindow(),true);
        } else if (type == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
