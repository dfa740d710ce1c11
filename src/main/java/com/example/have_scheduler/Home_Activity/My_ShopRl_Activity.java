/*
 * Searches shops by keyword and shows the results in a RecyclerView, one page at a time, fetching
 * the next page when the list is scrolled to its end. Submitting a query resets the collected
 * JSONArray, the page counter and the loading flag, then get_ShopFind posts the query. Each
 * request keeps the array that was current when it was sent, and its callbacks ignore the reply if
 * a newer query has replaced that array. When nothing is found, tapping the hint runs two server
 * checks in turn, get_read_dpxy and then dispGrsh. These lead to another screen, a certification
 * dialog or a toast. Page visibility is reported to JAnalytics between onResume and onPause.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.dpScList2_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.RuZhuHb_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_ShopRl_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.auto_findName)
    SearchView autoFindName;
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.rl_nohint)
    RelativeLayout m_rlNohint;
    @BindView(R.id.tet_nofind)
    TextView m_tetNoFind;

    private AlertDialog alertDialog;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set by onScrolled and compared with the adapter's item count when scrolling stops, to tell
     * whether the last row is on screen.
     */
    private int lastVisibleItem = 0;
    private dpScList2_Adapter m_dpList_adapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView m_tetFindHint;
    /**
     * The last non-empty query that was submitted; while it is empty, get_ShopFind and the scroll
     * trigger send nothing.
     */
    private String m_strFind = "";
    /**
     * Zero-based index of the next page to request; -1 means a short page has arrived and no
     * further pages are requested.
     */
    private int m_iPage = 0;
    /**
     * Read only in dispGrsh, where the value 0 enables the schedule check; nothing in this class
     * assigns it.
     */
    private int m_iLx = 0;
    /**
     * True while a search request is pending, so further scroll triggers do not send a second
     * request for the same page.
     */
    private boolean m_bLoading = false;
    /**
     * Holds the rows of every page loaded for the current query; item clicks index into it by
     * position. A new array is made for each query, and that also marks older requests as
     * outdated.
     */
    private JSONArray m_JsonArray;
    /**
     * Message 6 shows the network-error toast; the search's onError sends it.
     */
    private Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 6:
                    mToast(getResources().getString(R.string.net_hint));
                    break;
            }
        }
    };
    @Override
    public int getLayout() {
        return R.layout.activity_shoprl_look;
    }


    @Override
    public void init() {
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        // 修改searchview里面的提示字体样式
        int searchTextId = getResources().getIdentifier("android:id/search_src_text", null, null);
        m_tetFindHint = (TextView) findViewById(searchTextId);
        m_tetFindHint.setGravity(Gravity.FILL_VERTICAL);
        m_tetFindHint.setTextSize(14);//修改默认搜索文字大小

        ImageView searchIcon = (ImageView) autoFindName.findViewById(getResources().getIdentifier("android:id/search_mag_icon", null, null)); //获取原icon控件
        searchIcon.setImageResource(R.mipmap.search_3);//替换搜索图标
        ViewGroup.LayoutParams layoutParams = searchIcon.getLayoutParams();
        layoutParams.height = MyApplication.dip2px(this,18);
        layoutParams.width = MyApplication.dip2px(this,18);
        searchIcon.setLayoutParams(layoutParams); //让layoutParams生效,相当于刷新控件

        int searchPlateId = getResources().getIdentifier("android:id/search_plate", null, null); //获取父控件
        View searchPlate = autoFindName.findViewById(searchPlateId);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT); //改变searchview父控件背景颜色,去除下划线
        }

        // Expands the view and turns off the iconified state, then drops focus, so the field stays
        // open but is not focused when the screen opens.
        autoFindName . onActionViewExpanded();//设置searchview显示搜索图标
        autoFindName.setIconifiedByDefault(false);//设置searchview搜索图标是否以iconfied形式显示，true显示在searchview外测，false显示在里侧
        autoFindName.clearFocus();

        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //点击回车后触发
                if(!query.equals("")){
                    m_strFind = query;
                    // The new array clears the old rows, and any pending request for an earlier
                    // query now fails its identity check and is discarded.
                    m_JsonArray = new JSONArray();
                    if(m_dpList_adapter != null)
                        m_dpList_adapter.clearData();
                    m_iPage = 0;
                    // Clearing the flag lets the new query go out at once, even if a request for
                    // the previous query has not returned yet.
                    m_bLoading = false;
                    get_ShopFind();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //输入变化时触发
                return false;
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        //滚动监听，当滑到底部的时候，实现上拉加载
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last row visible. For example, with 10 rows
                // and lastVisibleItem 9, 9 + 1 == 10 and a load is scheduled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    //设置正在加载更多
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!m_strFind.equals("")){
                                get_ShopFind();
                            }
                        }
                    }, 500);

                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the idle check uses the position at the moment
                // scrolling stopped.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }
    /**
     * Nothing is loaded on entry; results appear only after a query is submitted.
     */
    @Override
    public void Data() {

    }

    /**
     * Posts one page of the current query. It returns without sending if the last page has already
     * been received, a request is pending, or no query is set.
     */
    private void get_ShopFind(){
        if(m_iPage == -1 || m_bLoading){
            return;
        }
        if(m_strFind.equals("")){
            return;
        }
        m_bLoading = true;
        // Captures the array in use at send time. The callbacks compare it by reference with the
        // field and drop replies to a query that has since been replaced.
        final JSONArray jsonArray = m_JsonArray;
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        // Sends the user id and token stored in preferences, the query as find_word and the page
        // index as text.
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_WRLSHOP)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("find_word", m_strFind)
                .addParams("page", m_iPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                        // An outdated reply leaves m_bLoading alone, because the newer query has
                        // already reset it.
                        if(jsonArray != m_JsonArray){
                            return;
                        }
                        // m_iPage is not advanced on failure, so a later scroll to the end
                        // requests the same page again.
                        m_bLoading = false;
                        handler1.sendEmptyMessage(6);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_ShopFind", "onResponse: " + response);
                        if(jsonArray != m_JsonArray){
                            return;
                        }
                        m_bLoading = false;
                        try {
                            JSONObject mjsonObject = new JSONObject(response);
                            // Status 1 carries a data array. Status 2 only shows the no-result
                            // hint. Any other status changes nothing beyond clearing the loading
                            // flag.
                            int intStatus = mjsonObject.getInt("status");
                            String stringInfo = mjsonObject.getString("info");
                            try {
                                URLDecoder.decode(stringInfo, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            JSONArray arrayData = null;
                            int length = 0;
                            switch (intStatus) {
                                case 1:
                                    arrayData = mjsonObject.getJSONArray("data");
                                    length = arrayData.length();

                                    // Whether the hint shows depends only on this page's row
                                    // count.
                                    if(length == 0){
                                        m_rlNohint.setVisibility(View.VISIBLE);
                                    }else{
                                        m_rlNohint.setVisibility(View.GONE);
                                    }
                                    // A full page of 10 rows means more may follow. For example,
                                    // 10 rows moves page 0 to 1, while 7 rows sets m_iPage to -1
                                    // and stops further requests.
                                    if(length == 10){
                                        m_iPage ++;
                                    }else{
                                        m_iPage = -1;
                                    }
                                    // Rows are added to m_JsonArray so that click positions index
                                    // into all loaded rows; the adapter itself is given only this
                                    // page's array.
                                    for(int i=0;i < length;i++){
                                        m_JsonArray.put(arrayData.getJSONObject(i));
                                    }
                                    // On the first successful page, the layout manager and adapter
                                    // are attached and the click listener is registered once. The
                                    // listener reads m_JsonArray when clicked, so it follows later
                                    // queries.
                                    if (m_dpList_adapter == null) {
                                        m_relDpList.setLayoutManager(mLayoutManager);
                                        m_dpList_adapter = new dpScList2_Adapter(My_ShopRl_Activity.this, arrayData);
                                        m_relDpList.setAdapter(m_dpList_adapter);

                                        m_dpList_adapter.setOnItemClickListener(new dpScList2_Adapter.onItemClick() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                try {
                                                    Intent mintent =new Intent(My_ShopRl_Activity.this,DangqDisp_Activity.class);
                                                    mintent.putExtra("shop_id",m_JsonArray.getJSONObject(position).getString("id"));
                                                    mintent.putExtra("type",2);
                                                    startActivity(mintent);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onRenlClick(View view, int position) {
                                                try {
                                                    Intent mainLiuyan =new Intent(My_ShopRl_Activity.this,QiyeRlSh_Activity.class);
                                                    mainLiuyan.putExtra("shop_id",m_JsonArray.getJSONObject(position).getString("id"));
                                                    startActivity(mainLiuyan);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        m_dpList_adapter.UpdateItems(arrayData);
                                    }
                                    break;
                                // Status 2 leaves m_iPage unchanged and only shows the hint.
                                case 2:
                                    m_rlNohint.setVisibility(View.VISIBLE);
                                    break;

                            }
                        } catch (JSONException e) {
                            // An unparsable reply is only logged; the loading flag was already
                            // cleared above.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Back closes the screen. Tapping the empty-result hint or its text starts the agreement check,
     * which goes on to the certification check.
     */
    @OnClick({R.id.img_back, R.id.rl_nohint, R.id.tet_nofind})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_nohint:
            case R.id.tet_nofind:
                get_read_dpxy();
                break;
        }
    }
    // 查询协议状态，未通过时跳转入驻页
    private void get_read_dpxy() {

        // Unlike the search, this request sends the id under the key user_id.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("user_token", user_token);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_READ_DPXY)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows the toast; the certification check does not
                        // run.
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject mjsonObject = new JSONObject(response);
                            int intStatus = mjsonObject.getInt("status");
                            String stringInfo = mjsonObject.getString("info");
                            try {
                                //对URLEncoder编码后的信息解码
                                URLDecoder.decode(stringInfo, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Only status 1 continues to the certification check; any other status
                            // opens RuZhuHb_Activity.
                            if(intStatus == 1){
                                dispGrsh();
                            }else{
                                Intent mintent =new Intent(My_ShopRl_Activity.this,RuZhuHb_Activity.class);
                                startActivity(mintent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 获取认证信息
    private void dispGrsh(){
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // The progress dialog is hidden in both callbacks, so it closes whether the request
        // succeeds or fails.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_GRSH_INFO)
                .addParams("user_id", user_id)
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
                            JSONObject mjsonObject = new JSONObject(response);
                            int intStatus = mjsonObject.getInt("status");
                            String stringInfo = mjsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + intStatus + "-------" + mUTFTtoText(stringInfo));
                            // Status 1 checks data.status: 1 goes on to the schedule check, and
                            // any other value shows the certification dialog. Status 3 also shows
                            // the dialog. Other statuses do nothing.
                            switch (intStatus) {
                                case 1:
                                    JSONObject mdataObject = mjsonObject.getJSONObject("data");
                                    if(mdataObject == null){
                                        return;
                                    }
                                    int grsh_status = mdataObject.getInt("status");
                                    if(grsh_status == 1){
                                        // When m_iLx is not 0, a certified user gets no further
                                        // action here.
                                        if(m_iLx == 0){
                                            // Counts entries in the shared MyApplication.myDqArray
                                            // whose level is 2, skipping entries that fail to
                                            // parse. For example, levels [1, 2, 2] give 2 and open
                                            // My_SelDq_Activity with jump 4, while levels [1, 1]
                                            // give 0 and show the toast.
                                            if(MyApplication.myDqArray != null && MyApplication.myDqArray.length() >0){
                                                JSONArray jsonArrayType = new JSONArray();
                                                int sizeJobAll = MyApplication.myDqArray.length();
                                                for (int i = 0; i < sizeJobAll; i++) {
                                                    try {
                                                        JSONObject mJobObject;
                                                        mJobObject= MyApplication.myDqArray.getJSONObject(i);
                                                        int status = mJobObject.getInt("level");
                                                        if(status == 2){
                                                            jsonArrayType.put(mJobObject);
                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // The filtered array is used only for its count; no
                                                // selected entries are passed on.
                                                if(jsonArrayType.length() < 1){
                                                    mToast("你未创建档期表,不能开店！");
                                                    return;
                                                }
                                                Intent intent1 = new Intent(My_ShopRl_Activity.this, My_SelDq_Activity.class);
                                                intent1.putExtra("jump", 4);
                                                startActivity(intent1);
                                            }else {
                                                mToast("你未创建档期表,不能开店！");
                                            }
                                        }

                                    }else{
                                        PopNoneJob();// 弹出认证提示
                                    }
                                    break;
                                case 3:
                                    PopNoneJob();// 弹出认证提示
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 未认证时弹出认证提示
    private void PopNoneJob() {
        // The dialog is shown before its window content is replaced with pop_item1, and the view
        // lookups below come after setContentView so they find that layout's views. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the window work with the input method.
        alertDialog = new AlertDialog.Builder(My_ShopRl_Activity.this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView mTemContent = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        TextView mTextQd =(TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        mTextQd.setText("前往认证");
        mTemContent.setText("您尚未对身份进行认证");
        // Cancel only closes the dialog; no request or screen change follows.
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Confirm closes the dialog and opens GerenSh_Activity with type 1.
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent mintent = new Intent(My_ShopRl_Activity.this, GerenSh_Activity.class);
                mintent.putExtra("type", 1);
                startActivity(mintent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name in onPause, so each visible period is
        // recorded as one page view.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"认领查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"认领查询");
    }
}
