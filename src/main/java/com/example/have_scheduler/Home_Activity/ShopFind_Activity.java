/*
 * Shop search screen: a query word comes from the search box, a history tag or a hot-word cell,
 * and it is combined with a region, a booking date and a price band. The combined query is posted
 * to the shop search endpoint one page at a time, and each page's rows are appended both to
 * m_JsonArray and to the list adapter. init binds views, loads saved history into
 * MyApplication.m_FindLsArray, builds the parent city list, and shows the hot words and history.
 * Each filter change (two popups, a nine-option price row) resets paging and calls get_ShopFind. A
 * status 2 reply sets m_iType to 1, so later requests, including scroll-triggered ones, go to
 * get_tj_ShopFind; m_iPage, m_bLoading, m_strFindWord and m_JsonArray are the state all of these
 * share.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.HotWord_Adapter;
import com.example.have_scheduler.Adapter.dpScList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.ycuwq.datepicker.city.CityPicker;
import com.ycuwq.datepicker.date.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 店铺搜索
 * */
public class ShopFind_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;             //返回

    @BindView(R.id.tet_city)
    TextView m_tetCity;         //城市
    @BindView(R.id.ll_city)
    LinearLayout m_llCity;
    @BindView(R.id.tet_dqsj)
    TextView m_tetDqsj;         //预定时间
    @BindView(R.id.ll_dqsj)
    LinearLayout m_llDqsj;
    @BindView(R.id.tet_price)
    TextView m_tetPrice;          //价格
    @BindView(R.id.ll_price)
    LinearLayout m_llPrice;

    @BindView(R.id.relDpList)
    RecyclerView m_relDpList;
    @BindView(R.id.autoFindName)
    SearchView autoFindName;    //搜索条件

    @BindView(R.id.tet_find)
    TextView m_tetFind;

    @BindView(R.id.ll_sctj)
    LinearLayout m_llSctj;          //搜索推荐
    @BindView(R.id.recl_hotword)
    RecyclerView m_reclHotword;
    @BindView(R.id.img_del)
    ImageView m_imgDel;             //清除
    @BindView(R.id.idFlowlayout)
    TagFlowLayout idFlowlayout;
    /**
     * The nine price options tet_prices0..8; each one's index equals the value stored in
     * m_iPriceXh when it is selected.
     */
    @BindView(R.id.tet_prices0)
    TextView m_tetPriceS0;
    @BindView(R.id.tet_prices1)
    TextView m_tetPriceS1;
    @BindView(R.id.tet_prices2)
    TextView m_tetPriceS2;
    @BindView(R.id.tet_prices3)
    TextView m_tetPriceS3;
    @BindView(R.id.tet_prices4)
    TextView m_tetPriceS4;
    @BindView(R.id.tet_prices5)
    TextView m_tetPriceS5;
    @BindView(R.id.tet_prices6)
    TextView m_tetPriceS6;
    @BindView(R.id.tet_prices7)
    TextView m_tetPriceS7;
    @BindView(R.id.tet_prices8)
    TextView m_tetPriceS8;

    /**
     * Panel holding the nine price options; the price header toggles it, and picking an option or
     * starting a search hides it.
     */
    @BindView(R.id.ll_selPrice)
    LinearLayout m_llSelPrice;
    /**
     * Tapping this opens My_ShopGl_Activity with extra "type" = 2.
     */
    @BindView(R.id.img_nfind)
    ImageView m_imgNfind;

    /**
     * Outer scroll view that holds the result list; paging is driven by its scroll position, not
     * by the RecyclerView's.
     */
    @BindView(R.id.nsView)
    NestedScrollView m_nsView;

    /**
     * The SearchView's inner text field, found at runtime by the framework id name; tapping a hot
     * word writes the chosen word into it.
     */
    private TextView m_tetFindHint;           //搜索提示
    /**
     * Shown only after a status 2 reply switches to recommended search; get_ShopFind hides it
     * again.
     */
    @BindView(R.id.rl_tj)
    RelativeLayout m_rlTj;
    /**
     * Results area; it swaps visibility with m_llSctj (history and hot words) whenever a search
     * starts or is cancelled.
     */
    @BindView(R.id.ll_findJg)
    LinearLayout m_llFindJg;

    /**
     * Bound to the main looper so the delayed page requests from the scroll listener run on the UI
     * thread, where views and adapters may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True while a page request is waiting for its response.
     */
    private boolean m_bLoading = false;

    /**
     * The "Preferen" store supplies "Muser_id" and "Muser_token" for every request and keeps the
     * search history as a JSON array string under "findls".
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * Attached to the list only when the adapter is first created; the same instance is kept after
     * that.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Created lazily on the first status 1 reply and kept for the life of the screen, so it is
     * null until then; that is why every reset checks it before calling clearData.
     */
    private dpScList_Adapter m_dpList_adapter;                      //店铺从消费
    /**
     * Holds every row loaded for the current search across pages; the item click handler indexes
     * into it by list position, so it must be cleared together with the adapter.
     */
    private JSONArray m_JsonArray;                                    //店铺从消费数组


    private JSONArray m_fwJsonArray;
    private int adapterPosition;
    private int jump;


    /**
     * Sent as the "type" parameter on both search endpoints; it is empty when the launching intent
     * has no "type" extra.
     */
    private String m_strType = "";                   //表示哪个主分类

    private int lastVisibleItem = 0;
    /**
     * Zero-based page number sent as "page"; -1 means the last page has been received, and both
     * search methods then return without a request until something resets it to 0.
     */
    private int m_iPage = 0;
    private String m_strFindWord = "";      //搜索词
    /**
     * Seconds since the epoch as a decimal string, set by the date popup's confirm button; an
     * empty string means no date has been chosen.
     */
    private String m_strYdsj = "";          //预定时间
    /**
     * Index 0..8 into m_tetPriceArry, sent as "price_xh"; it starts at 0, matching the option
     * highlighted in init.
     */
    private int m_iPriceXh = 0;
    /**
     * Wheel positions of the two region pickers, restored when the region popup reopens; parent
     * position 0 is "全国" and sub position 0 is "不限".
     */
    private int m_iParentCityId = 0;
    private int m_iSubCityId = 0;

    /**
     * These are sent as area1 and area2; a value of 0 is sent as an empty string rather than "0".
     */
    private int m_iParentCityCode = 0;              //一级城市
    private int m_iSubCityCode = 0;                 //二级城市

    /**
     * Lets a price handler grey out the previous selection by its index without checking which
     * view it was.
     */
    private TextView[] m_tetPriceArry = new TextView[9];
    /**
     * Date popup and region popup; each is created anew every time it opens, so they are null
     * until first opened.
     */
    private PopupWindow popupWindows1;
    private PopupWindow popupWindows2;
    private int m_iType=0;        //0普通搜索   1推荐搜索

    //跳转点：地区
    @BindView(R.id.CityPicker1)
    CityPicker m_cityPicker1;
    /**
     * Replaced by the popup's own picker in Pop_AreaClick, so tet_cityqd reads the wheel that is
     * on screen.
     */
    @BindView(R.id.CityPicker2)
    CityPicker m_cityPicker2;
    /**
     * Position 0 is always "不限", so any position above 0 selects a real sub city that can be
     * looked up by name.
     */
    private List<String> m_subCityList = new ArrayList<>();         //二级城市列表
    //都不取消的选中 1地区 2日期 3价格
    private int m_iTjxh = 0;

    //跳转点：单日期选择
    @BindView(R.id.datePicker)
    DatePicker m_datePicker;

    /**
     * Content layout that BaseActivity inflates for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_web_find;
    }

    /**
     * ButterKnife.bind must run first, because every later step touches bound views.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        // Saved history is parsed only when the shared array is empty, so an in-memory list from
        // an earlier visit in the same process takes precedence over the stored copy.
        if (MyApplication.m_FindLsArray.length() == 0) {
            String ldfindls = preferen.getString("findls", "");
            // Skips an empty value, for example the "" written when the delete icon clears the
            // history; a parse failure is only printed and leaves the array empty.
            if (ldfindls.length() > 1) {
                try {
                    MyApplication.m_FindLsArray = new JSONArray(ldfindls);                                                    //历史搜索数组
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Filled after binding, in the same order as tet_prices0..8, so m_tetPriceArry[m_iPriceXh]
        // is the highlighted option.
        m_tetPriceArry[0] = m_tetPriceS0;
        m_tetPriceArry[1] = m_tetPriceS1;
        m_tetPriceArry[2] = m_tetPriceS2;
        m_tetPriceArry[3] = m_tetPriceS3;
        m_tetPriceArry[4] = m_tetPriceS4;
        m_tetPriceArry[5] = m_tetPriceS5;
        m_tetPriceArry[6] = m_tetPriceS6;
        m_tetPriceArry[7] = m_tetPriceS7;
        m_tetPriceArry[8] = m_tetPriceS8;

        // Built once per process; "全国" at index 0 shifts every parent city by one, so picker
        // position p maps to m_ParentCityArray index p - 1 (used in tet_cityqd and Pop_AreaClick).
        if (MyApplication.m_ParentCityList.size() == 0) {
            MyApplication.m_ParentCityList.add("全国");
            if (MyApplication.m_ParentCityArray != null && MyApplication.m_ParentCityArray.length() > 0) {
                int l = MyApplication.m_ParentCityArray.length();
                for (int j = 0; j < l; j++) {
                    try {
                        JSONObject obj = MyApplication.m_ParentCityArray.getJSONObject(j);
                        MyApplication.m_ParentCityList.add(obj.getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        m_strType = getIntent().getStringExtra("type");

        if (m_strType == null) {
            m_strType = "";
        }

        m_tetCity.setText(MyApplication.m_CurCityName);                                //设置城市
        // Starting filter from the current city: for parent codes 1, 21, 42 or 62 the parent code
        // is used and the sub code stays 0; otherwise only the sub code is set, and
        // m_iParentCityCode keeps its field value 0. Example: parent 21 sends area1 "21", area2
        // ""; parent 5 with city 300 sends area1 "", area2 "300".
        m_iSubCityCode = 0;
        if(MyApplication.m_CurParentCityCode==1){
            m_iParentCityCode=MyApplication.m_CurParentCityCode;
        }else if(MyApplication.m_CurParentCityCode==21){
            m_iParentCityCode=MyApplication.m_CurParentCityCode;
        }else if(MyApplication.m_CurParentCityCode==42){
            m_iParentCityCode=MyApplication.m_CurParentCityCode;
        }else if(MyApplication.m_CurParentCityCode==62){
            m_iParentCityCode=MyApplication.m_CurParentCityCode;
        }else{
            m_iSubCityCode= MyApplication.m_CurCityCode ;                           //设置二级城市代码
        }

        // The SearchView exposes no accessor for its text field, so it is looked up by the
        // framework id name and restyled to vertical fill and 14sp text.
        m_tetFindHint = (TextView) findViewById(getResources().getIdentifier("android:id/search_src_text", null, null));
        m_tetFindHint.setGravity(Gravity.FILL_VERTICAL);

        m_tetFindHint.setTextSize(14);


        // Replaces the built-in magnifier icon and sizes it to 18dp square, converted to pixels
        // for this display.
        int magId = getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView magImage = (ImageView) autoFindName.findViewById(magId);
        magImage.setImageResource(R.mipmap.search_3);

        ViewGroup.LayoutParams parm = magImage.getLayoutParams();
        parm.height = MyApplication.dip2px(this, 18);
        parm.width = MyApplication.dip2px(this, 18);
        magImage.setLayoutParams(parm);


        // The plate background is made transparent only when the framework view is found; a
        // missing id leaves the default look.
        int plateId = this.getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = autoFindName.findViewById(plateId);

        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }

        // The same inner text field as m_tetFindHint; input is limited to 20 characters.
        int editTextId = this.getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView et = (TextView) autoFindName.findViewById(editTextId);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});


        autoFindName.onActionViewExpanded();                             //设置为展开
        autoFindName.setIconifiedByDefault(false);         // 能设置让搜索框默认就是展开的，不设置就需要点击一下放大镜才能展开
        autoFindName.clearFocus();                         //不获取焦点
        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submitting always starts a fresh normal search: m_iType 0, empty list and adapter,
            // page 0; returning false leaves the SearchView's default submit handling in place.
            @Override
            public boolean onQueryTextSubmit(String s) {                  //提交搜索时触发

                m_iType=0;
                m_strFindWord = s;
                m_tetFind.setText("取消");
                m_llSelPrice.setVisibility(View.GONE);
                autoFindName.setFocusable(false);
                m_JsonArray = new JSONArray();
                if (m_dpList_adapter != null) {
                    m_dpList_adapter.clearData();
                }
                m_iPage = 0;
                get_ShopFind();
                return false;
            }

            // Every keystroke replaces m_strFindWord; clearing the text also resets the date and
            // wheel positions and switches back to the history panel, while the area codes and the
            // price index are kept.
            @Override
            public boolean onQueryTextChange(String s) {
                m_strFindWord = s;
                if (s.equals("")) {
                    get_FindLs();

                    m_strFindWord = "";
                    m_strYdsj = "";
                    m_iParentCityId = 0;
                    m_iSubCityId = 0;
                    m_llFindJg.setVisibility(View.GONE);
                    m_llSctj.setVisibility(View.VISIBLE);

                    m_JsonArray = new JSONArray();
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    m_iPage = 0;
                }
                // Setting the label to "搜索" makes the next tap on tet_find start a search rather
                // than cancel one.
                m_tetFind.setText("搜索");
                return false;
            }
        });
        // Starts empty so the length checks in the reset code and the item click handler have an
        // array to read before any reply.
        m_JsonArray = new JSONArray();
        mLayoutManager = new LinearLayoutManager(this);
        m_relDpList.getItemAnimator().setChangeDuration(0);
        // With nested scrolling off, the list scrolls as part of m_nsView, whose listener below
        // triggers the next page.
        m_relDpList.setNestedScrollingEnabled(false);

        m_nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is true once the end of the content is on screen, e.g. content 2000 px,
                // view 800 px, scrollY 1200. Every scroll event at the bottom schedules a request
                // after 500 ms, skipped while a page request is waiting. The empty-word and
                // m_iPage == -1 checks stop requests after the last page.
                if (m_nsView.getChildAt(0).getHeight() <= scrollY + m_nsView.getHeight()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (m_bLoading) {
                                return;
                            }
                            // The page goes to whichever endpoint is serving the current search;
                            // only a status 2 reply sets m_iType to 1, and get_ShopFind, submit,
                            // cancel and the region and date confirms set it back to 0.
                            if(m_iType==0){
                                get_ShopFind();
                            }else if(m_iType==1){
                                get_tj_ShopFind();
                            }

                        }
                    }, 500);
                }
            }
        });

        // Option 0 is highlighted at start to match the initial m_iPriceXh of 0.
        m_tetPriceS0.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
        m_tetPriceS0.setTextColor(Color.WHITE);
        // The hot words come from a request whose reply arrives later, while the history tags are
        // built at once from memory.
        get_HotWord();                                           //获得热点词

        get_FindLs();
    }

    /**
     * Colors the filter header numbered by m_iTjxh blue (0xFF0092FF) and the other two black; at 0
     * nothing changes. It runs from get_ShopFind, so the highlight follows the last search, not
     * the popup just opened.
     */
    private void updateTjUI(){
        if(m_iTjxh==1){                 //地区文本变蓝色
            m_tetCity.setTextColor(0xFF0092FF);
            m_tetDqsj.setTextColor(0xFF000000);
            m_tetPrice.setTextColor(0xFF000000);
        }else if(m_iTjxh==2){           //预定时间蓝色
            m_tetCity.setTextColor(0xFF000000);
            m_tetDqsj.setTextColor(0xFF0092FF);
            m_tetPrice.setTextColor(0xFF000000);
        }else if(m_iTjxh==3){       //价格蓝色显示
            m_tetCity.setTextColor(0xFF000000);
            m_tetDqsj.setTextColor(0xFF000000);
            m_tetPrice.setTextColor(0xFF0092FF);
        }
    }

    /**
     * Handles the confirm and cancel buttons inside the two popups, which Pop_MdClick and
     * Pop_AreaClick register with this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            // Example: parent wheel 3 and sub wheel 0 give the label from m_ParentCityArray[2],
            // sub code 0, and that entry's id as the parent code; sub wheel 2 looks up
            // m_subCityList[2] by name in MainActivity.cityNameJsonObj to get the sub code; parent
            // wheel 0 clears both codes.
            case R.id.tet_cityqd:              //地区选择确定
                m_iParentCityId = m_cityPicker1.getCurrentPosition();
                m_iSubCityId = m_cityPicker2.getCurrentPosition();
                if (m_iParentCityId == 0) {
                    m_tetCity.setText("全国");
                    m_iParentCityCode = 0;
                    m_iSubCityCode = 0;
                } else {
                    try {
                        if (m_iSubCityId == 0) {
                            m_iSubCityCode = 0;
                            m_tetCity.setText(MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getString("name"));
                        } else {
                            JSONObject subobj = MainActivity.cityNameJsonObj.getJSONObject(m_subCityList.get(m_iSubCityId));
                            if (subobj != null) {
                                m_iSubCityCode = subobj.getInt("id");
                            }
                            m_tetCity.setText(m_subCityList.get(m_iSubCityId));
                        }
                        // Set after the sub code; if a JSON lookup throws first, the parent code
                        // and the label may keep their old values while the search still runs.
                        m_iParentCityCode = MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Paging and the loaded rows are reset before the search so the new region's first
                // page does not mix with earlier rows.
                m_iType=0;
                m_iPage = 0;
                m_JsonArray = new JSONArray();
                if (m_dpList_adapter != null) {
                    m_dpList_adapter.clearData();
                }
                get_ShopFind();
                // Dismissing also fires the popup's dismiss listener, which calls makeWindowLight
                // as well.
                popupWindows2.dismiss();
                makeWindowLight();
                break;
            case R.id.tet_cityqx:              //地区选择取消
                popupWindows2.dismiss();
                makeWindowLight();
                break;
            case R.id.tet_qd:              //确定

                // DateUitls gives milliseconds, which are stored as whole seconds; for example
                // 86,400,000 ms is stored as "86400". Pop_MdClick multiplies by 1000 to turn it
                // back into a date.
                m_strYdsj = String.valueOf(DateUitls.getStringToDateXx1(m_datePicker.getDate()) / 1000L);

                m_iPage = 0;
                m_JsonArray = new JSONArray();
                if (m_dpList_adapter != null){
                    m_dpList_adapter.clearData();
                }
                popupWindows1.dismiss();
                m_iType=0;
                get_ShopFind();
                makeWindowLight();
                break;
            case R.id.tet_qx:             //取消
                popupWindows1.dismiss();
                makeWindowLight();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one passed to onPageEnd in onPause for the two
        // calls to pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "搜索记录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "搜索记录");
    }

    /**
     * A new focusable PopupWindow is built on each tap, so touches outside it dismiss it;
     * m_tetDqsj only supplies the window it is shown in, and the popup sits at the bottom of that
     * window.
     */
    private void onMdClickPopwindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_onedate_select, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popupWindows1 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindows1.setOutsideTouchable(true);
        popupWindows1.setTouchable(true);

        popupWindows1.showAtLocation(m_tetDqsj, Gravity.BOTTOM, 0, 0);
        Pop_MdClick(popupView);

        // The dim set by makeWindowDark before this popup opened is undone when it closes by any
        // route, including a touch outside.
        popupWindows1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Points m_datePicker at the popup's picker so tet_qd reads the wheel on screen, and presets
     * it to the saved date when there is one.
     */
    private void Pop_MdClick(View view) {
        TextView m_tetQx = view.findViewById(R.id.tet_qx);
        TextView m_tetQd = view.findViewById(R.id.tet_qd);
        m_datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        if (!m_strYdsj.equals("")) {
            long errorTime = Long.valueOf(m_strYdsj);
            Calendar dateAndTime = Calendar.getInstance();
            // The stored value is in seconds, so it is multiplied by 1000 for Date.
            dateAndTime.setTime(new Date(errorTime * 1000));

            int year = dateAndTime.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added before the value goes to the picker;
            // March, for example, is read as 2 and passed as 3.
            int month = dateAndTime.get(Calendar.MONTH) + 1;
            int day = dateAndTime.get(Calendar.DAY_OF_MONTH);
            m_datePicker.setDate(year, month, day);
        }
        // Both buttons share the activity's onClick, which tells them apart by view id.
        m_tetQx.setOnClickListener(this);
        m_tetQd.setOnClickListener(this);
    }

    /**
     * Same pattern as the date popup: it is rebuilt on each open, anchored to the bottom of the
     * window, and lightens the window on dismiss.
     */
    private void onAreaClickPopwindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_cityqj_select, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(m_tetDqsj, Gravity.BOTTOM, 0, 0);
        Pop_AreaClick(popupView);

        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Restores both wheels to the last confirmed positions and rebuilds the sub list for the
     * restored parent before the user can change anything.
     */
    private void Pop_AreaClick(View view) {
        TextView m_tetQx = view.findViewById(R.id.tet_cityqx);
        TextView m_tetQd = view.findViewById(R.id.tet_cityqd);
        m_cityPicker1 = (CityPicker) view.findViewById(R.id.CityPicker1);
        m_cityPicker2 = (CityPicker) view.findViewById(R.id.CityPicker2);

        m_cityPicker1.setDataList(MyApplication.m_ParentCityList);
        m_cityPicker1.setCurrentPosition(m_iParentCityId);

        m_subCityList.clear();
        m_cityPicker2.setDataList(m_subCityList);
        m_subCityList.clear();
        try {
            m_subCityList.clear();
            // "不限" is added first so sub position 0 means no sub city; the parent's id at index
            // m_iParentCityId - 1 is then passed to MyApplication.getSubCity together with the
            // list.
            if (m_iParentCityId > 0) {
                m_subCityList.add("不限");
                MyApplication.getSubCity(MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1).getString("id"), m_subCityList);
            } else {
                m_subCityList.add("不限");
            }
            // Makes sure the sub wheel never receives an empty list.
            if(m_subCityList.size() == 0){
                m_subCityList.add("不限");
            }
            m_cityPicker2.setDataList(m_subCityList);
            m_cityPicker2.setCurrentPosition(m_iSubCityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Changing the parent wheel rebuilds the sub list for the new parent and moves the sub
        // wheel back to 0, so an index from the old parent is not carried over.
        m_cityPicker1.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int position) {
                try {
                    m_subCityList.clear();
                    if (position > 0) {
                        m_subCityList.add("不限");
                        MyApplication.getSubCity(MyApplication.m_ParentCityArray.getJSONObject(position - 1).getString("id"), m_subCityList);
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
        m_tetQx.setOnClickListener(this);
        m_tetQd.setOnClickListener(this);
    }

    /*
     * 执行搜索，店铺
     * */
    private void get_ShopFind() {

        // The screen switches to the results panel even when no request is sent below, so reaching
        // the end of the last page only re-applies this layout.
        updateTjUI();
        m_rlTj.setVisibility(View.GONE);
        m_iType=0;
        m_llFindJg.setVisibility(View.VISIBLE);
        m_llSctj.setVisibility(View.GONE);
        m_llSelPrice.setVisibility(View.GONE);
        m_tetFind.setText("取消");

        // No request is sent without a word or after the last page (m_iPage == -1).
        if (m_strFindWord.equals("")) {
            return;
        }
        if(m_iPage==-1){
            return;
        }

        // Zero codes are sent as empty area1 and area2 values.
        String parent_city = "";
        if (m_iParentCityCode != 0) {
            parent_city = String.valueOf(m_iParentCityCode);
        }
        String sub_city = "";
        if (m_iSubCityCode != 0) {
            sub_city = String.valueOf(m_iSubCityCode);
        }
        // Credentials are read from preferences on each call; they are empty strings if they were
        // never stored.
        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // Set before sending and cleared in both callbacks; while it is true, the scroll runnable
        // returns without asking for another page.
        m_bLoading = true;
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_SHOP)
                .addParams("action_user_id", action_user_id)
                .addParams("user_token", user_token)
                .addParams("type", m_strType)
                .addParams("find_word", m_strFindWord)
                .addParams("ydsj", m_strYdsj)
                .addParams("area1", parent_city)
                .addParams("area2", sub_city)
                .addParams("price_xh", "" + m_iPriceXh)
                .addParams("page", m_iPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_bLoading = false;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            // Records the word in history: ljj reaches lsLength only when no entry
                            // matches. Example: with history ["a","b"], the word "b" breaks at
                            // index 1 and is not added, while "c" leaves ljj at 2, is appended and
                            // saved under "findls". This runs before the reply is parsed.
                            int lsLength = MyApplication.m_FindLsArray.length();
                            int ljj = 0;
                            for(int i=0;i<lsLength;i++){
                                String shopId=MyApplication.m_FindLsArray.getString(i);
                                if(shopId.equals(m_strFindWord)){
                                    break;
                                }
                                ljj++;
                            }
                            if(ljj==lsLength){
                                MyApplication.m_FindLsArray.put(m_strFindWord);
                                edit.putString("findls", MyApplication.m_FindLsArray.toString());
                                edit.commit();
                            }
                            // A missing "status" or "info" key throws JSONException, which the
                            // outer catch prints; no rows are added in that case.
                            JSONObject jb = new JSONObject(response);
                            int status = jb.getInt("status");
                            String info = jb.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            if (status == 1) {              //普通消费数组
                                JSONArray jsonArray = jb.getJSONArray("data");
                                int jsonLength=jsonArray.length();
                                // The page size is taken to be 10. Example: 10 rows move page 0 to
                                // 1, while 7 rows set -1 and stop paging; a last page of exactly
                                // 10 rows costs one more request, which then returns fewer rows.
                                if (jsonLength == 10) {        //如果等于10条 页数继续加一
                                    m_iPage += 1;
                                } else {                    //小于10条 有多少加多少 下次不请求
                                    m_iPage = -1;

                                }

                                // Every page's rows are appended to m_JsonArray, so list positions
                                // index into all pages loaded so far.
                                for (int j = 0; j < jsonLength; j++) {
                                    m_JsonArray.put(jsonArray.getJSONObject(j));
                                }
                                JSONArray AddJomJsonArray = jsonArray;
                                // The first status 1 reply creates the adapter with this page's
                                // rows; later pages, including the first page of a new search
                                // after clearData, go through AddItems.
                                if (m_dpList_adapter == null) {
                                    m_relDpList.setLayoutManager(mLayoutManager);
                                    m_dpList_adapter = new dpScList_Adapter(ShopFind_Activity.this, AddJomJsonArray);
                                    m_relDpList.setAdapter(m_dpList_adapter);
                                    m_dpList_adapter.setOnItemClickListener(new dpScList_Adapter.onItemClick() {
                                        @Override
                                        public void onItemClick(View view, int postion) {
                                            try {
                                                Intent intent = new Intent(ShopFind_Activity.this, DangqDisp_Activity.class);
                                                // The clicked position is read from m_JsonArray, so
                                                // the adapter's rows must stay in the same order as
                                                // that array.
                                                intent.putExtra("shop_id", m_JsonArray.getJSONObject(postion).getString("id"));
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                } else {
                                    m_dpList_adapter.AddItems(AddJomJsonArray);
                                }

                            } else if (status == 2) {                       //改为推荐搜索

                                // A status 2 reply keeps the word, resets list and paging, shows
                                // m_rlTj and restarts at page 0 on the recommended endpoint;
                                // m_iType = 1 routes later scroll pages there too.
                                m_iType=1;
                                m_tetFind.setText("取消");
                                m_llSelPrice.setVisibility(View.GONE);
                                autoFindName.setFocusable(false);
                                m_JsonArray = new JSONArray();
                                if (m_dpList_adapter != null) {
                                    m_dpList_adapter.clearData();
                                }
                                m_iPage = 0;
                                m_rlTj.setVisibility(View.VISIBLE);

                                get_tj_ShopFind();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same parameters as get_ShopFind to SEARCH_TJSHOP and shares its paging state; it
     * acts only on status 1, does not call updateTjUI, and does not hide m_rlTj, so the
     * recommended panel stays visible.
     */
    private void get_tj_ShopFind() {

        m_llFindJg.setVisibility(View.VISIBLE);
        m_llSctj.setVisibility(View.GONE);
        m_llSelPrice.setVisibility(View.GONE);
        m_tetFind.setText("取消");

        if (m_strFindWord.equals("")) {
            return;
        }
        if(m_iPage==-1){
            return;
        }

        String parent_city = "";
        if (m_iParentCityCode != 0) {
            parent_city = String.valueOf(m_iParentCityCode);
        }
        String sub_city = "";
        if (m_iSubCityCode != 0) {
            sub_city = String.valueOf(m_iSubCityCode);
        }
        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        m_bLoading = true;
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_TJSHOP)
                .addParams("action_user_id", action_user_id)
                .addParams("user_token", user_token)
                .addParams("type", m_strType)
                .addParams("find_word", m_strFindWord)
                .addParams("ydsj", m_strYdsj)
                .addParams("area1", parent_city)
                .addParams("area2", sub_city)
                .addParams("price_xh", "" + m_iPriceXh)
                .addParams("page", m_iPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_bLoading = false;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            // Same duplicate check as in get_ShopFind, but the word is only
                            // appended to the in-memory array here; "findls" in preferences is not
                            // written in this method.
                            int lsLength = MyApplication.m_FindLsArray.length();
                            int ljj = 0;
                            for(int i=0;i<lsLength;i++){
                                String shopId=MyApplication.m_FindLsArray.getString(i);
                                if(shopId.equals(m_strFindWord)){
                                    break;
                                }
                                ljj++;
                            }
                            if(ljj==lsLength){
                                MyApplication.m_FindLsArray.put(m_strFindWord);
                            }
                            JSONObject jb = new JSONObject(response);
                            int status = jb.getInt("status");
                            String info = jb.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            if (status == 1) {              //普通消费数组
                                JSONArray jsonArray = jb.getJSONArray("data");
                                int jsonLength=jsonArray.length();
                                // Same 10-row page rule as get_ShopFind: a full page moves to the
                                // next page, and any shorter page sets -1.
                                if (jsonLength == 10) {        //如果等于10条 页数继续加一
                                    m_iPage += 1;
                                } else {                    //小于10条 有多少加多少 下次不请求
                                    m_iPage = -1;
                                }

                                for (int j = 0; j < jsonLength; j++) {
                                    m_JsonArray.put(jsonArray.getJSONObject(j));
                                }
                                JSONArray AddJomJsonArray = jsonArray;
                                if (m_dpList_adapter == null) {
                                    m_relDpList.setLayoutManager(mLayoutManager);
                                    m_dpList_adapter = new dpScList_Adapter(ShopFind_Activity.this, AddJomJsonArray);
                                    m_relDpList.setAdapter(m_dpList_adapter);
                                    m_dpList_adapter.setOnItemClickListener(new dpScList_Adapter.onItemClick() {
                                        @Override
                                        public void onItemClick(View view, int postion) {
                                            try {
                                                Intent intent = new Intent(ShopFind_Activity.this, DangqDisp_Activity.class);
                                                intent.putExtra("shop_id", m_JsonArray.getJSONObject(postion).getString("id"));
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                } else {
                                    // Later recommended pages are handed to the adapter through
                                    // UpdateItems, while m_JsonArray still gets every row appended
                                    // above.
                                    m_dpList_adapter.UpdateItems(AddJomJsonArray);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 搜索历史
     */
    private void get_FindLs() {

        // Rebuilds the tag adapter from the shared history array on each call, in stored order
        // with the oldest word first; an empty array gives an empty tag area.
        int j =MyApplication.m_FindLsArray.length();
        List<String> findWords = new ArrayList<String>();
        if (j > 0) {
            for (int i = 0; i < j; i++) {
                try {
                    findWords.add(MyApplication.m_FindLsArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        idFlowlayout.setAdapter(new TagAdapter(findWords) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(ShopFind_Activity.this).inflate(R.layout.liushi_item1, null);

                // Each word is padded with two spaces on both sides inside the item layout.
                tv.setText("  " + findWords.get(position) + "  ");
                return tv;
            }
        });
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped word becomes the search word and get_ShopFind runs with whatever page
                // and list state is current.
                m_strFindWord = findWords.get(position);
                get_ShopFind();
                return false;
            }
        });

    }

    /**
     * 搜索热点词
     */
    private void get_HotWord() {
        // Sent once from init; the grid is filled only when the reply arrives, and a failure is
        // only logged.
        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_HOT_WORD)
                .addParams("action_user_id", action_user_id)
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
                            JSONObject jb = new JSONObject(response);
                            int status = jb.getInt("status");
                            String info = jb.getString("info");
                            if (status == 1) {
                                String data = jb.getString("data");
                                // A "data" string shorter than 15 characters is treated as no hot
                                // words, so the grid stays without an adapter; "[]", for example,
                                // has length 2.
                                if(data.length()<15){
                                    return;
                                }
                                JSONArray jsonWordArray = new JSONArray(data);
                                // Two columns of hot words.
                                m_reclHotword.setLayoutManager(new GridLayoutManager(ShopFind_Activity.this.getApplication(), 2));
                                HotWord_Adapter hotWord_adapter = new HotWord_Adapter(ShopFind_Activity.this, jsonWordArray);
                                m_reclHotword.setAdapter(hotWord_adapter);
                                hotWord_adapter.setOnRecyclerLisoneres(new HotWord_Adapter.onRecyclerLisoner() {
                                    @Override
                                    public void onRecylerOnclick(int postion) {
                                        try {
                                            // The position indexes the same jsonWordArray the
                                            // adapter was built from; if the read fails, the
                                            // previous m_strFindWord is searched.
                                            m_strFindWord = jsonWordArray.getJSONObject(postion).getString("word");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        m_tetFindHint.setText(m_strFindWord);
                                        // Earlier results and paging are reset when some rows are
                                        // loaded or the last search ended its paging.
                                        if (m_JsonArray.length() > 0 || m_iPage == -1) {
                                            m_JsonArray = new JSONArray();
                                            if (m_dpList_adapter != null) {
                                                m_dpList_adapter.clearData();
                                            }
                                            m_iPage = 0;
                                        }
                                        get_ShopFind();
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
     * Click bindings made by ButterKnife for the back button, the three filter headers, history
     * delete, the no-result link, the search button and the nine price options.
     */
    @OnClick({R.id.img_back, R.id.tet_city, R.id.ll_city, R.id.tet_dqsj, R.id.ll_dqsj, R.id.tet_price, R.id.ll_price, R.id.img_del, R.id.img_nfind, R.id.tet_find, R.id.tet_prices0, R.id.tet_prices1, R.id.tet_prices2, R.id.tet_prices3, R.id.tet_prices4, R.id.tet_prices5, R.id.tet_prices6, R.id.tet_prices7, R.id.tet_prices8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_city:
            case R.id.ll_city:
                // m_iTjxh records which header was used; its blue highlight appears only when the
                // next get_ShopFind calls updateTjUI.
                m_iTjxh=1;
                // The window is dimmed before the popup opens; the popup's confirm, cancel and
                // dismiss paths all lighten it again.
                makeWindowDark();
                onAreaClickPopwindow();
                break;
            case R.id.tet_dqsj:
            case R.id.ll_dqsj:
                m_iTjxh=2;
                makeWindowDark();
                onMdClickPopwindow();
                break;
            case R.id.tet_price:
            case R.id.ll_price:
                m_iTjxh=3;
                // The price header only toggles the option panel; the search runs when an option
                // is tapped.
                if (m_llSelPrice.getVisibility() == View.VISIBLE) {
                    m_llSelPrice.setVisibility(View.GONE);
                } else {
                    m_llSelPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_del:
                // Clears the memory copy and stores "" under "findls"; init skips that value
                // because its length is not above 1.
                MyApplication.m_FindLsArray = new JSONArray();
                edit.putString("findls", "");
                edit.commit();
                get_FindLs();
                break;
            case R.id.img_nfind:
                Intent in = new Intent(this, My_ShopGl_Activity.class);
                in.putExtra("type", 2);
                startActivity(in);
                break;
            case R.id.tet_find:          //执行搜索
                // A blank or all-space word shows a toast and sends nothing.
                if (m_strFindWord.trim().equals("")) {
                    mToast("请输入搜索内容");
                    return;
                }
                // The button's label decides the action: "搜索" starts a search and "取消" returns to
                // the history panel; the submit, text change, search and cancel paths switch the
                // label.
                String tetyyCape = m_tetFind.getText().toString();
                if (tetyyCape.equals("搜索")) {
                    // Old rows and paging are cleared only when something was loaded or the last
                    // search had reached its end, so page 0 is requested from an empty list.
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                    autoFindName.clearFocus();
                } else if(tetyyCape.equals("取消")) {

                    // Cancel resets the type, word, date and wheel positions and shows the history
                    // panel again; the area codes and the price index are kept for the next
                    // search.
                    m_iType=0;
                    get_FindLs();
                    m_strFindWord = "";
                    m_strYdsj = "";
                    m_iParentCityId = 0;
                    m_iSubCityId = 0;
                    m_llFindJg.setVisibility(View.GONE);
                    m_llSctj.setVisibility(View.VISIBLE);
                    m_tetFind.setText("搜索");

                    m_JsonArray = new JSONArray();
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    m_iPage = 0;
                }
                break;
            // Each price handler follows one pattern: tapping the current option only hides the
            // panel; otherwise the old option is greyed, the new one turns blue, m_iPriceXh is
            // updated, and list and paging are reset before searching. Example: going from 3 to 5
            // greys option 3, highlights option 5 and sends price_xh "5".
            case R.id.tet_prices0:
                if(m_iPriceXh!=0){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);
                    m_tetPriceS0.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS0.setTextColor(Color.WHITE);
                    m_iPriceXh = 0;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps as option 0, with index 1.
            case R.id.tet_prices1:
                if(m_iPriceXh!=1){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS1.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS1.setTextColor(Color.WHITE);
                    m_iPriceXh = 1;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps, with index 2.
            case R.id.tet_prices2:
                if(m_iPriceXh!=2){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS2.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS2.setTextColor(Color.WHITE);
                    m_iPriceXh = 2;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps, with index 3.
            case R.id.tet_prices3:
                if(m_iPriceXh!=3){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS3.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS3.setTextColor(Color.WHITE);
                    m_iPriceXh = 3;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps, with index 4.
            case R.id.tet_prices4:
                if(m_iPriceXh!=4){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS4.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS4.setTextColor(Color.WHITE);
                    m_iPriceXh = 4;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps, with index 5.
            case R.id.tet_prices5:
                if(m_iPriceXh!=5){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS5.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS5.setTextColor(Color.WHITE);
                    m_iPriceXh = 5;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps, with index 6.
            case R.id.tet_prices6:
                if(m_iPriceXh!=6){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS6.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS6.setTextColor(Color.WHITE);
                    m_iPriceXh = 6;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Same steps, with index 7.
            case R.id.tet_prices7:
                if(m_iPriceXh!=7){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS7.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS7.setTextColor(Color.WHITE);
                    m_iPriceXh = 7;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
            // Index 8 is the last slot of the nine-element m_tetPriceArry.
            case R.id.tet_prices8:
                if(m_iPriceXh!=8){
                    m_tetPriceArry[m_iPriceXh].setBackground(getResources().getDrawable(R.drawable.btn_graytuo1));
                    m_tetPriceArry[m_iPriceXh].setTextColor(Color.BLACK);

                    m_tetPriceS8.setBackground(getResources().getDrawable(R.drawable.btn_bluetuo));
                    m_tetPriceS8.setTextColor(Color.WHITE);
                    m_iPriceXh = 8;
                    if (m_JsonArray.length() > 0 || m_iPage == -1) {
                        m_JsonArray = new JSONArray();
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        m_iPage = 0;
                    }
                    get_ShopFind();
                }
                m_llSelPrice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Left empty; this screen starts its loading from init.
     */
    @Override
    public void Data() {}
}
