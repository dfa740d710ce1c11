/*
 * Shows one service category: a title read from a shared list, an ad carousel loaded from the
 * server, a grid of the category's subtypes, and a horizontal tab strip paired with a ViewPager
 * that holds one YiRen_Fragment per subtype. init reads the "type" extra and then calls get_ad_sy,
 * get_sub_fwlx and get_tab_fwlx in that order. get_sub_fwlx fills m_stypeArray and builds the
 * pages, and the tab adapter and the page listener depend on both. Tab clicks and page swipes keep
 * the selected tab and the current page in step through dfwlx_adapter.setSel. A scroll listener
 * moves the tab strip between m_llPage and m_llRoot, depending on whether the subtype grid is
 * still visible.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;


import com.example.have_scheduler.Adapter.RollViewPageYr_Adapter;
import com.example.have_scheduler.Adapter.dfwlx_Adapter;
import com.example.have_scheduler.Adapter.sfwlx_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.MianPage_Fragment.YiRen_Fragment;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.MyViewPager;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import jiguang.chat.adapter.ViewPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtYiRenTwo_Activity extends BaseActivity {

    /**
     * These view fields are assigned by PtYiRenTwo_Activity_ViewBinding and are null again after
     * it unbinds.
     */
    ImageView imgBack;
    TextView tetYrType;
    RollPagerView rollPagerView;
    RecyclerView reclSTypeList;
    RecyclerView reclFenLeiList;
    ImageView m_imgSearch;
    MyViewPager m_ViewPager;
    NestedScrollView m_nsView;

    LinearLayout m_llPage;
    LinearLayout m_llRoot;

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * m_strType is the raw extra, sent to the server and passed on to other screens; m_iType is
     * its parsed 1-based value.
     */
    private String m_strType = "";
    private int m_iType = 0;//服务类型
    /**
     * Holds the current category's subtypes; it stays null until get_sub_fwlx reads them.
     */
    private JSONArray m_stypeArray = null;
    private dfwlx_Adapter dfwlx_adapter;

    /**
     * Holds one fragment per subtype, in the same order as m_stypeArray, so a page index, a tab
     * index and a subtype index all refer to the same item.
     */
    List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter = null;
    @Override
    public int getLayout() {
        return R.layout.activity_yiren_twotype;
    }

    @Override
    public void init() {
        // Must come first, because every view field used below is null until the binding runs.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_strType = getIntent().getStringExtra("type");
        // The extra must be an integer string; parseInt throws on anything else, and that
        // exception is not caught here.
        m_iType = Integer.parseInt(m_strType);


        try {
            // Converts the 1-based type to a 0-based index, so type "3" reads element 2; an index
            // out of range raises JSONException, which is caught and leaves the title unchanged.
            JSONObject itemobj = MyApplication.m_ZFwlxArray.getJSONObject(m_iType-1);
            if(itemobj != null){
                tetYrType.setText(itemobj.getString("type_name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // get_sub_fwlx must run before get_tab_fwlx, because the tab adapter is built from the
        // m_stypeArray it fills.
        get_ad_sy();
        get_sub_fwlx();
        get_tab_fwlx();

        //scrollerview滚动监听
        m_nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                rollPagerView.getHeight();
                MyApplication.dip2px(PtYiRenTwo_Activity.this,44);
                rollPagerView.getHitRect(rect);
                // At the very top of the scroll, the strip is left wherever it currently is.
                if( scrollY == 0 )
                {
                    Log.e("acd", "onScrollChange:  scrollY = 0" );
                }else{
                    // Returns true while any part of the subtype grid is visible on screen.
                    boolean isLocalChing = reclSTypeList.getLocalVisibleRect(rect);
                    if(isLocalChing)
                    {//可见
                        // The strip moves only when the state changes, so it is not re-parented on
                        // every scroll event; it also has to be removed from one parent before it
                        // can be added to the other.
                        if(m_iXdState == 1){
                            m_iXdState = -1;
                            m_llRoot.removeView(reclFenLeiList);
                            m_llPage.addView(reclFenLeiList,0);
                            reclFenLeiList.setVisibility(View.VISIBLE);
                        }
                        Log.e("acd", "onScrollChange:  可见" );
                    }else{
                        Log.e("acd", "onScrollChange:  第3个不可见" );
                        if(m_iXdState == -1){
                            // For example, scrolling down until the grid is gone turns the state
                            // from -1 to 1 and places the strip at index 1 of m_llRoot; scrolling
                            // back until any part of the grid shows returns it to index 0 of
                            // m_llPage.
                            m_iXdState = 1;
                            m_llPage.removeView(reclFenLeiList);
                            m_llRoot.addView(reclFenLeiList,1);
                            reclFenLeiList.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }
    //请求广告位
    private void get_ad_sy() {
        // The request sends the category type and the current parent city code.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("type", m_strType);
        requestMap.put("city1", MyApplication.m_CurParentCityCode+"");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_AD_SY)
                .params(requestMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the user only sees a toast, and the carousel gets
                        // no adapter.
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        //将字符串传入解析
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Only status 1 fills the carousel; any other status is ignored
                            // without a message.
                            if (status == 1) {
                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray == null) {
                                    return;
                                }
                                RollViewPageYr_Adapter adapter = new RollViewPageYr_Adapter(rollPagerView);
                                adapter.setData(jsonArray);
                                rollPagerView.setAdapter(adapter);
                                // ipos indexes the same jsonArray that fed the adapter, so a click
                                // maps back to its ad entry.
                                adapter.setOnclickLisoner(new RollViewPageYr_Adapter.onclickLisoner() {
                                    @Override
                                    public void onclirOnclick(int ipos) {
                                        try {
                                            JSONObject obj = jsonArray.getJSONObject(ipos);
                                            if(obj != null)
                                            {
                                                String strLink = obj.getString("link");
                                                String strTitle = obj.getString("title");
                                                // The fixed codes "0", "1", "5" and "6" are tested
                                                // before the general digit pattern; checked later,
                                                // they would be opened as shop ids.
                                                if(strLink.equals("0")){
                                                    Intent intent = new Intent(PtYiRenTwo_Activity.this, My_ShopGl_Activity.class);
                                                    intent.putExtra("type", 2);
                                                    startActivity(intent);
                                                } else if(strLink.equals("1")){
                                                    Intent intent = new Intent(PtYiRenTwo_Activity.this, My_Czzn_Activity.class);
                                                    startActivity(intent);
                                                }else if(strLink.equals("5")) {
                                                    // Chat links do nothing unless the chat login flag
                                                    // is set.
                                                    if(!MyApplication.m_bIsChatLogin){
                                                        return;
                                                    }
                                                    znkf_Activity.openChat(PtYiRenTwo_Activity.this, "3997");

                                                } else if(strLink.equals("6")) {
                                                    if(!MyApplication.m_bIsChatLogin){
                                                        return;
                                                    }
                                                    znkf_Activity.openChat(PtYiRenTwo_Activity.this, "3379");

                                                }else if(Pattern.compile("[0-9]+").matcher(strLink).matches()) {//表示是可跳转页面
                                                    Intent intent = new Intent(PtYiRenTwo_Activity.this, DangqDisp_Activity.class);
                                                    intent.putExtra("shop_id",strLink);
                                                    intent.putExtra("type",2);
                                                    startActivity(intent);
                                                }else {
                                                    Intent intent = new Intent(PtYiRenTwo_Activity.this, GgWeb_Activity.class);
                                                    intent.putExtra("url", strLink);
                                                    intent.putExtra("title", strTitle);
                                                    startActivity(intent);
                                                }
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
     *  获取服务类型下的子类型
     */
    private void get_sub_fwlx(){
        try {
            // Uses the same 1-based-to-index step on m_SFwlxArray; that entry's "value" array
            // lists the subtypes.
            JSONObject itemobj = MyApplication.m_SFwlxArray.getJSONObject(m_iType-1);
            if(itemobj == null){
                return;
            }
            m_stypeArray =  itemobj.getJSONArray("value");
            // Pages are built before the grid. On a JSONException the method returns early,
            // leaving no pages, no grid, and m_stypeArray possibly null for get_tab_fwlx.
            initFragment(m_stypeArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if(m_stypeArray == null){
            return;
        }

        // The grid uses 4 columns, or 5 when there are more than 8 subtypes: 8 subtypes fill two
        // rows of 4, while 9 use 5 columns.
        int dpzt = 4;
        if(m_stypeArray.length() > 8 ){
            dpzt = 5;
        }

        reclSTypeList.setLayoutManager( new GridLayoutManager(this, dpzt) );

        final sfwlx_Adapter m_adapter =  new sfwlx_Adapter(this, m_stypeArray);
        reclSTypeList.setAdapter(m_adapter);
        m_adapter.setOnClickLisoner(new sfwlx_Adapter.onClickLisoner() {
            @Override
            public void onMyClick(View view, int iPos) {
                //进入子列表
                int iCode = 0;
                try {
                    JSONObject itemobj = m_stypeArray.getJSONObject(iPos);
                    // iCode stays 0 if the item has no readable "code".
                    iCode = itemobj.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //进入列表
                Intent intent = new Intent(PtYiRenTwo_Activity.this, PtYRFind_Activity.class);
                // Passes "type" as the subtype's integer code and "mtype" as the parent category's
                // type string.
                intent.putExtra("type", iCode);
                intent.putExtra("mtype",m_strType);
                startActivity(intent);
            }
        });
    }
    private void initFragment(int size) {
        YiRen_Fragment pageFragment;
        int iType = 0;
        int i = 0;
        // Each fragment receives its subtype's code as "type" (0 if it cannot be read) and the
        // parent category as "ptype".
        while ( i < size) {
            iType = 0;
            pageFragment = new YiRen_Fragment();
            try {
                JSONObject itemobj = m_stypeArray.getJSONObject(i);
                iType = itemobj.getInt("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle buBundle = new Bundle();
            buBundle.putInt("type",iType);
            buBundle.putInt("ptype",m_iType);
            pageFragment.setArguments(buBundle);
            fragments.add(pageFragment);
            i++;
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        m_ViewPager.setAdapter(viewPagerAdapter);
        // Keeps up to 8 pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        m_ViewPager.setOffscreenPageLimit(8);
        m_ViewPager.addOnPageChangeListener(mPageChangeListener);
        m_ViewPager.setCurrentItem(0,false);
    }

    /**
     * Makes the tab strip follow swipes by selecting tab i and scrolling the strip to it; it
     * relies on get_tab_fwlx having already created dfwlx_adapter.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            m_ViewPager.setCurrentItem(i, false);
            dfwlx_adapter.setSel(i);
            reclFenLeiList.smoothScrollToPosition(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    /**
     * A value of -1 means the tab strip is inside m_llPage, which is the starting layout; 1 means
     * it has been moved into m_llRoot.
     */
    int m_iXdState = -1;
    /**
     * 排列显示在主界面上面
     */
    private void get_tab_fwlx(){
        // Builds the horizontal tab strip from the same m_stypeArray, so tab positions match the
        // page positions built in initFragment.
        LinearLayoutManager m_fenleimanager = new LinearLayoutManager(this);
        m_fenleimanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reclFenLeiList.setLayoutManager(m_fenleimanager);
        dfwlx_adapter =  new dfwlx_Adapter(this,m_stypeArray,m_iType);
        reclFenLeiList.setAdapter(dfwlx_adapter);
        dfwlx_adapter.setOnClickLisoner(new dfwlx_Adapter.onClickLisoner() {
            @Override
            public void onMyClick(View view, int iPos) {
                // A tab click selects that tab and jumps to its page without animation.
                dfwlx_adapter.setSel(iPos);
                m_ViewPager.setCurrentItem(iPos,false);
            }
        });
    }

    @Override
    public void Data() {
    }

    public void onClick(View view) {
        // The binding sends clicks on the back and search images here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                Intent intent = new Intent(PtYiRenTwo_Activity.this, ShopFind_Activity.class);
                // Search passes on the parent category's type string, not a subtype code.
                intent.putExtra("type", m_strType);
                startActivity(intent);
                break;
        }
    }
}
