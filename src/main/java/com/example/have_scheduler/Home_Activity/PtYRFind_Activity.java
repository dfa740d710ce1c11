/*
 * Shows a two-column, page-by-page grid of listings of one type, loaded from the server, with an
 * area filter and sorting by views or by price. init picks the starting area codes and the listing
 * type from the Intent, then loads the first page. After that, scrolling to the bottom loads the
 * next page: get_Zfl fetches the default order and get_Zfl_order fetches a sorted order, chosen by
 * m_iSType. changeFind resets paging and clears the rows before starting a fresh query, and the
 * city popup sets the area codes and then calls changeFind(0). m_iPage, m_bLoading and m_iReqSeq
 * together decide whether a request may start and whether a reply is still wanted, and m_JsonArray
 * keeps every loaded row so a tapped position can be turned into a shop id.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetFltjSType_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.ycuwq.datepicker.city.CityPicker;
import com.ycuwq.datepicker.date.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtYRFind_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.img_nfind)
    ImageView m_imgNfind;
    @BindView(R.id.tet_moren)
    TextView m_tetMoren;
    @BindView(R.id.tet_liull)
    TextView m_tetLiull;
    @BindView(R.id.img_liull)
    ImageView m_imgLiull;
    @BindView(R.id.tet_price)
    TextView m_tetPrice;
    @BindView(R.id.img_price)
    ImageView m_imgPrice;
    @BindView(R.id.rl_tj)
    RelativeLayout m_rlTj;
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;

    //选择城市
    DatePicker m_datePicker;
    /**
     * Both pickers are created again in Pop_AreaClick each time the popup opens, and onClick reads
     * their positions, so the confirm button can only work after the popup has been built.
     */
    CityPicker m_cityPicker1, m_cityPicker2;


    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * Bound to the main looper, so the delayed page load runs on the UI thread, where the adapter
     * and views are touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds every row from every page loaded for the current query, in arrival order; the row
     * click handler uses it to map a grid position to a shop id.
     */
    private JSONArray m_JsonArray;
    /**
     * Read from the Intent extra "type" and sent as the "type" request field; when it is 0 or
     * less, init starts no first load.
     */
    private int m_iType = 0;
    private String m_strMType = "";

    /**
     * Built again on each popup open; onClick dismisses whichever instance was built last.
     */
    private PopupWindow popupWindows2;
    /**
     * Refreshed on every scroll step and compared with the item count when scrolling stops, to
     * detect that the bottom was reached.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page to request, starting at 0; -1 means the last page has arrived, and both loaders
     * then return at once until changeFind resets it.
     */
    private int m_iPage = 0;
    private int m_iFirstFind = 0;
    private int m_iSType = 0;//0,默认;1、2,浏览量排序;3、4,价格排序
    /**
     * True while a page request is in flight, which stops a second scroll-end trigger from asking
     * for the same page twice.
     */
    private boolean m_bLoading = false;
    /**
     * Bumped by changeFind; each request captures the value it started with, so replies from an
     * older query can be spotted and dropped.
     */
    private int m_iReqSeq = 0;

    private GetFltjSType_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;

    //筛选
    private int m_iParentCityId = 0;//切换的父城id
    /**
     * These two are picker positions, not codes: parent position 0 is the "全国" entry and sub
     * position 0 is "不限". They are kept so that reopening the popup restores the last selection.
     */
    private int m_iSubCityId = 0;//切换的子城id
    /**
     * 0 means no filter for that level, and the loaders then send an empty string instead of a
     * number.
     */
    private int m_iParentCityCode = 0;//切换的父城code
    private int m_iSubCityCode = 0;//切换的子城code
    /**
     * The same list object is given to the second picker, so it is cleared and refilled in place
     * whenever the parent selection changes.
     */
    private List<String> m_subCityList = new ArrayList<>();

    private int m_iTjxh = 0;
    private JSONArray m_fwJsonArray;

    private int adapterPosition;
    private int jump;


    /**
     * Builds one red delete item for the right-hand swipe menu; its width comes from the
     * menu_width dimension and its height is 98 dp turned into pixels.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width);
            int height = MyApplication.dip2px(getApplicationContext(), 98);

            SwipeMenuItem mCancle = new SwipeMenuItem(getApplicationContext())
                    .setBackground(new ColorDrawable(Color.RED))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(mCancle);
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_yiren_find;
    }

    @Override
    public void init() {
        // Must run before any bound view is used below, or those fields are still null.
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        // The parent list is static and shared, so it is filled only once. "全国" is placed first,
        // which makes each picker position one higher than its index in m_ParentCityArray.
        if (MyApplication.m_ParentCityList.size() == 0) {
            MyApplication.m_ParentCityList.add("全国");
            if (MyApplication.m_ParentCityArray != null && MyApplication.m_ParentCityArray.length() > 0) {
                int m_iLen = MyApplication.m_ParentCityArray.length();
                for (int i = 0; i < m_iLen; i++) {
                    try {
                        JSONObject m_obj = MyApplication.m_ParentCityArray.getJSONObject(i);
                        MyApplication.m_ParentCityList.add(m_obj.getString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        m_JsonArray = new JSONArray();
        Intent mIntent = getIntent();
        m_iType = mIntent.getIntExtra("type", 0);
        m_strMType = mIntent.getStringExtra("mtype");

        // Only one area code is set from the current location. If the current parent code is 1,
        // 21, 42 or 62, the parent code is used and the sub code stays 0. Otherwise the current
        // city code becomes the sub code and the parent code keeps its starting value of 0.
        m_iSubCityCode = 0;
        if (MyApplication.m_CurParentCityCode == 1) {
            m_iParentCityCode = MyApplication.m_CurParentCityCode;

        } else if (MyApplication.m_CurParentCityCode == 21) {
            m_iParentCityCode = MyApplication.m_CurParentCityCode;

        } else if (MyApplication.m_CurParentCityCode == 42) {
            m_iParentCityCode = MyApplication.m_CurParentCityCode;

        } else if (MyApplication.m_CurParentCityCode == 62) {
            m_iParentCityCode = MyApplication.m_CurParentCityCode;
        } else {
            m_iSubCityCode = MyApplication.m_CurCityCode;
        }

        // An mtype of "1" or "2" overrides the location, so the query starts unfiltered with the
        // label "全国".
        if (m_strMType.equals("1") || m_strMType.equals("2")) {
            m_tetMoren.setText("全国");
            m_iParentCityCode = 0;
            m_iSubCityCode = 0;
        } else {
            m_tetMoren.setText(MyApplication.m_CurCityName);
        }


        // The layout manager is attached to the list only in setupAdapter, but onScrolled already
        // reads it to find the last visible position.
        mLayoutManager = new GridLayoutManager(this, 2);
        m_relDpList.getItemAnimator().setChangeDuration(0);//设置条目动画执行时间
        m_relDpList.setItemViewCacheSize(50);//设置滑动缓存50条目
        m_relDpList.setDrawingCacheEnabled(true);//支持绘制缓存
        m_relDpList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);//设置绘制的质量是高质量
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // m_dpList_adapter is created by the first successful get_Zfl or get_Zfl_order
                // response. It does not exist before then.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The 500 ms delay runs the load after the scroll settles, and the paging
                    // guards inside the loaders still decide whether a request actually goes out.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //对应滑动接口，到底自动加载更多
                            if (m_iSType == 0) {//默认
                                get_Zfl();
                            } else {
                                get_Zfl_order();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获得最后一个可见的View的Position
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // getJSONObject throws when the type key is missing from m_SFwlxObj, so in that case
        // neither the load nor the title runs. If type_name is missing instead, the load has
        // already started and only the title is skipped.
        if (m_iType > 0) {
            try {
                JSONObject m_typeObj = MyApplication.m_SFwlxObj.getJSONObject(String.valueOf(m_iType));
                get_Zfl();
                m_tetTitle.setText(m_typeObj.getString("type_name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void Data() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tet_cityqd://选择城市确定

                // Positions are read from the pickers built in the current popup and saved, so the
                // next popup opens at the same selection.
                m_iParentCityId = m_cityPicker1.getCurrentPosition();
                m_iSubCityId = m_cityPicker2.getCurrentPosition();

                // Parent position p maps to m_ParentCityArray index p - 1 because of the "全国"
                // entry at the front of the list.
                if (m_iParentCityId != 0) {
                    try {
                        if (m_iSubCityId != 0) {
                            // The sub-city code is found by looking up the selected sub-city name
                            // in MainActivity.cityNameJsonObj; position 0 ("不限") skips the lookup
                            // and sets the sub code to 0.
                            JSONObject m_SubCityObj = MainActivity.cityNameJsonObj.getJSONObject(m_subCityList.get(m_iSubCityId));
                            if (m_SubCityObj != null) {
                                m_iSubCityCode = m_SubCityObj.getInt("id");
                            }
                            m_tetMoren.setText(m_subCityList.get(m_iSubCityId));
                            m_iParentCityCode = MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getInt("id");

                        } else {
                            m_iSubCityCode = 0;
                            m_tetMoren.setText(MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getString("name"));

                        }
                        m_iParentCityCode = MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getInt("id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    m_tetMoren.setText("全国");
                    m_iParentCityCode = 0;
                    m_iSubCityCode = 0;
                }

                // A new area always restarts in default order: changeFind(0) resets the sort, the
                // paging and the rows before loading again.
                changeFind(0);
                popupWindows2.dismiss();
                makeWindowLight();

                break;

            case R.id.tet_cityqx://选择城市取消
                popupWindows2.dismiss();
                makeWindowLight();

                break;
        }
    }

    private void get_Zfl() {
        // A page of -1 means there is nothing more to load, and m_bLoading means a request is
        // already in flight; either one makes the call do nothing.
        if (m_iPage == -1 || m_bLoading) {//刷新完毕
            return;
        }


        // When a code is 0, an empty string is sent for area1 or area2, so the server gets no
        // filter for that level.
        String m_strParentCode = "";
        String m_strSubCode = "";
        if (m_iParentCityCode != 0) {
            m_strParentCode = String.valueOf(m_iParentCityCode);
        }
        if (m_iSubCityCode != 0) {
            m_strSubCode = String.valueOf(m_iSubCityCode);
        }

        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_ZFL_FW;//请求的接口
        // The flag is set before the request is sent, and the request captures the current
        // sequence number so its reply can be checked against later queries.
        m_bLoading = true;
        final int m_iSeq = m_iReqSeq;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("area1", m_strParentCode)
                .addParams("area2", m_strSubCode)
                .addParams("type", "" + m_iType)
                .addParams("page", "" + m_iPage)//页码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request clears the loading flag only if it belongs to the
                        // current query; otherwise changeFind has already reset the flag for the
                        // new query.
                        if (m_iSeq == m_iReqSeq) {
                            m_bLoading = false;
                        }
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply from a query that changeFind has since replaced is dropped
                        // without touching the page, the rows or the loading flag.
                        if (m_iSeq != m_iReqSeq) {
                            return;
                        }
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject obj = new JSONObject(response);

                            int status = obj.getInt("status");
                            String info = obj.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // When status is not 1, nothing is added and the page stays the same,
                            // so the next scroll to the bottom requests the same page again.
                            if (status == 1) {
                                JSONArray data = obj.getJSONArray("data");

                                int m_iLen = data.length();
                                // A full page of 10 rows means more may follow. For example, with
                                // 25 matches, pages 0 and 1 return 10 rows each and page 2 returns
                                // 5, which sets m_iPage to -1.
                                if (m_iLen == 10) {//有更多
                                    m_iPage += 1;

                                } else {
                                    m_iPage = -1;
                                }

                                // Rows are added to m_JsonArray in the same order as the adapter
                                // receives them, which keeps the click positions lined up with
                                // this array.
                                for (int j = 0; j < m_iLen; j++) {
                                    JSONObject items = data.getJSONObject(j);
                                    m_JsonArray.put(items);
                                }


                                // The first successful reply creates the adapter; every later
                                // reply, including the first page of a new query, is appended to
                                // the existing adapter.
                                if (m_dpList_adapter == null) {
                                    setupAdapter(data);

                                } else {
                                    m_dpList_adapter.AddItems(data);
                                }
                                // The empty hint depends on whether any page has returned rows.
                                if (m_JsonArray.length() > 0) {
                                    m_rlTj.setVisibility(View.GONE);

                                } else {
                                    m_rlTj.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same paging rules as get_Zfl, with stype added for the sort. If the adapter does not exist
     * yet, it is created from the first page.
     */
    private void get_Zfl_order() {
        if (m_iPage == -1 || m_bLoading) {//刷新完毕
            return;
        }

        String m_strParentCode = "";
        String m_strSubCode = "";
        if (m_iParentCityCode != 0) {
            m_strParentCode = String.valueOf(m_iParentCityCode);
        }
        if (m_iSubCityCode != 0) {
            m_strSubCode = String.valueOf(m_iSubCityCode);
        }

        // The progress dialog is shown only for sorted loads; both callbacks hide it before the
        // sequence check, so a stale reply still closes it.
        showDialog(false);
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_ZFL_FW_ORDER;//请求的接口
        m_bLoading = true;
        final int m_iSeq = m_iReqSeq;
        // The request carries the same fields as get_Zfl, plus stype taken from m_iSType (1 to 4),
        // which picks the sort field and the direction.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("area1", m_strParentCode)
                .addParams("area2", m_strSubCode)
                .addParams("type", "" + m_iType)
                .addParams("stype", "" + m_iSType)
                .addParams("page", "" + m_iPage)//页码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        if (m_iSeq == m_iReqSeq) {
                            m_bLoading = false;
                        }
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        if (m_iSeq != m_iReqSeq) {
                            return;
                        }
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject obj = new JSONObject(response);

                            int status = obj.getInt("status");
                            String info = obj.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (status == 1) {
                                JSONArray data = obj.getJSONArray("data");

                                int m_iLen = data.length();
                                if (m_iLen == 10) {//有更多
                                    m_iPage += 1;

                                } else {
                                    m_iPage = -1;
                                }

                                for (int j = 0; j < m_iLen; j++) {
                                    JSONObject items = data.getJSONObject(j);
                                    m_JsonArray.put(items);
                                }
                                if (m_dpList_adapter == null) {
                                    setupAdapter(data);
                                } else {
                                    m_dpList_adapter.AddItems(data);
                                }

                                if (m_JsonArray.length() > 0) {
                                    m_rlTj.setVisibility(View.GONE);

                                } else {
                                    m_rlTj.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.img_nfind, R.id.tet_moren, R.id.tet_liull, R.id.tet_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_nfind:
                // Opens My_ShopGl_Activity with type 2.
                Intent mIntent = new Intent(PtYRFind_Activity.this, My_ShopGl_Activity.class);
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
                break;
            case R.id.tet_moren://切换城市

                // Dims the window before the popup opens; the popup's dismiss listener brings the
                // brightness back.
                makeWindowDark();
                onAreaClickPopwindow();
                break;
            case R.id.tet_liull://浏览量
                changeFind(1);
                break;
            case R.id.tet_price://价格
                changeFind(2);
                break;
        }
    }

    /**
     * mode 0默认排序，1浏览量排序，2价格排序
     *
     * @param mode
     */
    private void changeFind(int mode) {
        // Bumping the sequence number makes any reply still in flight stale. Clearing the flag
        // lets the new first-page request start at once, even while an old one is pending.
        m_iReqSeq++;
        m_bLoading = false;

        if (mode == 0) {//默认排序
            m_iSType = 0;
            m_iPage = 0;/*切换数据*/

            m_tetMoren.setTextColor(0xff0092ff);
            m_tetLiull.setTextColor(0xff000000);
            m_tetPrice.setTextColor(0xff000000);
            m_imgLiull.setImageResource(R.mipmap.pt_morenx);
            m_imgPrice.setImageResource(R.mipmap.pt_morenx);
            // The adapter and m_JsonArray are cleared together so that grid positions and click
            // lookups keep matching.
            if (m_dpList_adapter != null) {
                m_dpList_adapter.clearData();
            }
            clearData();
            get_Zfl();

        } else if (mode == 1) {//浏览量
            // Repeated taps switch between 1 and 2. From 0, 3 or 4 the first tap gives 1, so 0 → 1
            // → 2 → 1. Each new value loads again from page 0.
            if (m_iSType == 1) {
                m_iSType = 2;
                m_imgLiull.setImageResource(R.mipmap.pt_jiangx_1);

            } else if (m_iSType == 2) {
                m_iSType = 1;
                m_imgLiull.setImageResource(R.mipmap.pt_shengx_1);

            } else {
                m_iSType = 1;
                m_imgLiull.setImageResource(R.mipmap.pt_shengx_1);
            }
            m_iPage = 0;/*切换数据*/
            m_tetMoren.setTextColor(0xff000000);
            m_tetLiull.setTextColor(0xff0092ff);
            m_tetPrice.setTextColor(0xff000000);
            if (m_dpList_adapter != null) {
                m_dpList_adapter.clearData();
            }
            m_imgPrice.setImageResource(R.mipmap.pt_morenx);
            clearData();
            get_Zfl_order();

        } else if (mode == 2) {//价格
            // Price sorting follows the same toggle with 3 and 4: from 0, 1 or 2 the first tap
            // gives 3, then 3 → 4 → 3.
            if (m_iSType == 3) {
                m_iSType = 4;
                m_imgPrice.setImageResource(R.mipmap.pt_jiangx_1);

            } else if (m_iSType == 4) {
                m_iSType = 3;
                m_imgPrice.setImageResource(R.mipmap.pt_shengx_1);

            } else {
                m_iSType = 3;
                m_imgPrice.setImageResource(R.mipmap.pt_shengx_1);
            }
            m_iPage = 0;/*切换数据*/

            m_tetMoren.setTextColor(0xff000000);
            m_tetLiull.setTextColor(0xff000000);
            m_tetPrice.setTextColor(0xff0092ff);
            m_imgLiull.setImageResource(R.mipmap.pt_morenx);
            if (m_dpList_adapter != null) {
                m_dpList_adapter.clearData();
            }
            clearData();
            get_Zfl_order();
        }
    }

    /**
     * Creates the adapter with its first rows and attaches it, opening the clicked row's shop.
     */
    private void setupAdapter(JSONArray data) {
        // The adapter is built from the first page only, and later pages reach it through
        // AddItems.
        m_dpList_adapter = new GetFltjSType_Adapter(PtYRFind_Activity.this, data);
        m_relDpList.setLayoutManager(mLayoutManager);
        m_relDpList.setAdapter(m_dpList_adapter);
        m_dpList_adapter.setOnRecyclerLisoners(new GetFltjSType_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int position) {
                try {
                    Intent mIntent = new Intent(PtYRFind_Activity.this, DangqDisp_Activity.class);
                    // The tapped position is used as an index into m_JsonArray. If that row has no
                    // "id", the JSONException is caught and no activity opens.
                    mIntent.putExtra("shop_id", m_JsonArray.getJSONObject(position).getString("id"));
                    mIntent.putExtra("type", 2);
                    startActivity(mIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void clearData() {
        int m_iLen = m_JsonArray.length();
        // Rows are removed from the end toward the front, so each index is still valid when it is
        // removed.
        for (int i = m_iLen - 1; i >= 0; i--) {
            m_JsonArray.remove(i);
        }
    }

    /*下方显示选择城市*/
    private void onAreaClickPopwindow() {
        View view = LayoutInflater.from(PtYRFind_Activity.this).inflate(R.layout.pop_cityqj_select, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The final true makes the popup focusable, so touches go to the pickers inside it.
        popupWindows2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows2.setOutsideTouchable(true); //设置点击最外层为关闭
        popupWindows2.setTouchable(true);//显示PopupWindow,点击之后有反应需要设置这个
        // Shown at the bottom of the window that holds m_tetMoren, at full width.
        popupWindows2.showAtLocation(m_tetMoren, Gravity.BOTTOM, 0, 0);

        Pop_AreaClick(view);

        // Dismissing by touching outside also restores the brightness; the confirm and cancel
        // buttons call makeWindowLight as well after dismissing.
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

    }


    private void Pop_AreaClick(View view) {
        TextView tet_CityQx = (TextView) view.findViewById(R.id.tet_cityqx);
        TextView tet_CityQd = (TextView) view.findViewById(R.id.tet_cityqd);
        m_cityPicker1 = (CityPicker) view.findViewById(R.id.CityPicker1);
        m_cityPicker2 = (CityPicker) view.findViewById(R.id.CityPicker2);


        // The parent picker gets the shared list with "全国" first and is restored to the saved
        // position.
        m_cityPicker1.setDataList(MyApplication.m_ParentCityList);
        m_cityPicker1.setCurrentPosition(m_iParentCityId);

        m_subCityList.clear();
        m_cityPicker2.setDataList(m_subCityList);

        m_subCityList.clear();
        try {
            m_subCityList.clear();
            // The sub list always starts with "不限" at position 0; for a real parent,
            // MyApplication.getSubCity is given that parent's id and the same list.
            if (m_iParentCityId > 0) {
                m_subCityList.add("不限");
                MyApplication.getSubCity(MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getString("id"), m_subCityList);
            } else {
                m_subCityList.add("不限");
            }

            // Guarantees the sub picker has at least one entry, so the position set below has a
            // row to point at.
            if (m_subCityList.size() == 0) {
                m_subCityList.add("不限");
            }

            m_cityPicker2.setDataList(m_subCityList);
            m_cityPicker2.setCurrentPosition(m_iSubCityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Picking a new parent rebuilds the sub list in place and resets the sub picker to "不限";
        // the saved positions change only when the choice is confirmed.
        m_cityPicker1.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int position) {
                try {
                    m_subCityList.clear();

                    if (position > 0) {
                        m_subCityList.add("不限");
                        MyApplication.getSubCity(MyApplication.m_ParentCityArray.getJSONObject(position - 1).getString("id"), m_subCityList);
                        if (m_subCityList.size() == 0) {
                            m_subCityList.add("不限");
                        }
                    } else {
                        m_subCityList.add("不限");
                    }

                    m_cityPicker2.setDataList(m_subCityList);
                    m_cityPicker2.setCurrentPosition(0);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Both buttons go to this activity's onClick, which tells them apart by view id.
        tet_CityQx.setOnClickListener(this);
        tet_CityQd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics timing for the page named "最近浏览"; onPause ends the same page name, so
        // the two calls stay paired.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }

}
