/*
 * Shows one of two shop lists, chosen by the "jump" extra. Type 0 fetches rows from the
 * GET_SHOP_SC endpoint a page at a time and adds them to m_scJsonArray as the user scrolls to the
 * end. Type 1 loads the whole GET_SHOP_BROW list into MyApplication.m_ShopBrowArray and shows a
 * clear button. init() binds the views and reads the type, Data() then sends the first request,
 * and each response builds the adapter once through initDpList or initDpList1. Swiping a row shows
 * a delete button that records adapterPosition and posts a delete request; on success the callback
 * removes that row, and tapping a row opens DangqDisp_Activity for that shop and closes this
 * screen.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.dpScList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Brow_Activity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_brow;
    }
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dpList)
    SwipeMenuRecyclerView m_relDpList;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.tet_clear)
    TextView m_tetClear;


    private SharedPreferences preferen;
    private int jump;
    /**
     * Handler on the main looper, used to delay the next page request after scrolling stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private dpScList_Adapter m_dpList_adapter;
    /**
     * List mode read from the "jump" extra: 0 for the paged list, 1 for the browse list with the
     * clear button; any other value makes Data() load nothing.
     */
    private int m_iType = 0;
    /**
     * Adapter position of the last visible row, refreshed on every scroll callback and compared
     * with the item count when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page number to request, starting at 0; it becomes -1 once a page returns a row count
     * other than 10, which stops further requests.
     */
    private int m_iPage = 0;
    /**
     * True while a page request from get_ShopSc() is waiting for its response.
     */
    private boolean m_bLoading = false;
    /**
     * Collects every row of every page loaded so far; the type 0 adapter and its click handlers
     * index into this same array.
     */
    private JSONArray m_scJsonArray;
    private LinearLayoutManager mLayoutManager;
    private JSONArray m_fwJsonArray;
    private SharedPreferences.Editor edit;
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_relDpList.setSwipeMenuCreator(mSwipeMenuCreator);
        m_scJsonArray = new JSONArray();
        // A missing extra defaults to 0, the paged list.
        m_iType = getIntent().getIntExtra("jump",0);
        // Only type 1 changes the title and shows the clear button; type 0 keeps the layout's
        // defaults.
        if(m_iType == 1){
            m_tetTitle.setText("最近浏览");
            m_tetClear.setVisibility(View.VISIBLE);
        }
        mLayoutManager = new LinearLayoutManager(this);
        // With a zero change duration, rows refreshed after a new page appear at once instead of
        // cross-fading.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging applies only to type 0, since type 1 loads its whole list in one request.
                // The next page is requested when scrolling stops with the last row in view, e.g.
                // with 20 rows loaded, lastVisibleItem 19 plus 1 equals the count 20.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && m_iType == 0){
                    if(lastVisibleItem + 1 == m_dpList_adapter.getItemCount()){
                        // After 500 ms get_ShopSc runs on the main looper, and its own checks drop
                        // the call when paging has ended or a request is still waiting.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_ShopSc();
                            }
                        },500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check above sees the final position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void Data() {
        if(m_iType == 0){
            get_ShopSc();
        }else if(m_iType == 1){
            get_ShopBrow();
        }
    }
    /**
     * Requests page m_iPage and appends its rows; it returns at once when paging has ended (page
     * -1) or a request is still waiting, so repeated scroll stops send only one request.
     */
    private void get_ShopSc(){
        if(m_iPage == -1 || m_bLoading){
            return;
        }
        // Cleared in both callbacks, and the page number only advances on success, so after a
        // failed request the next scroll stop asks for the same page again.
        m_bLoading = true;
        String uid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.GET_SHOP_SC)
                .addParams("action_user_id", uid)
                .addParams("user_token", token)
                .addParams("page", ""+m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_bLoading = false;
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(info,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Rows are used only when status is 1; any other status leaves the
                            // page number and the list unchanged.
                            if(status == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                int length = data.length();
                                // Exactly 10 rows means more may follow: pages of 10, 10 and 4
                                // rows move m_iPage from 0 to 1 to 2 and then to -1. A last page
                                // of exactly 10 is followed by one more request, and its empty
                                // result sets -1.
                                if(length == 10){
                                    m_iPage +=1;
                                }else {
                                    m_iPage = -1;
                                }
                                for(int i=0;i<length;i++){
                                    m_scJsonArray.put(data.getJSONObject(i));
                                }
                                // The adapter is created only after the first page that has rows.
                                // The adapter holds m_scJsonArray, so later pages only refresh it.
                                if(m_dpList_adapter == null){
                                    initDpList();
                                }else {
                                    m_dpList_adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Loads the whole browse list in one request, with no page parameter, and stores it in the
     * application-wide MyApplication.m_ShopBrowArray, replacing any earlier array there, before
     * building the list from it.
     */
    private void get_ShopBrow(){
        String uid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.GET_SHOP_BROW)
                .addParams("action_user_id", uid)
                .addParams("user_token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(info,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if(status == 1) {
                                MyApplication.m_ShopBrowArray = jsonObject.getJSONArray("data");
                                initDpList1();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Builds the type 0 list only once rows exist; it returns without an adapter while
     * m_scJsonArray is empty, so the next non-empty page calls it again.
     */
    public void initDpList() {
        if(m_scJsonArray == null)
            return;
        if(m_scJsonArray.length() <= 0){
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new dpScList_Adapter(this,m_scJsonArray);
        m_relDpList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                //获取按钮点击位置
                int position = menuBridge.getPosition();
                // Kept in a field so the DelShopSc callback knows which adapter row to remove once
                // the server answers; the callback reads whatever value the field holds when the
                // response arrives.
                adapterPosition = menuBridge.getAdapterPosition();
                Log.i("asdasd",""+adapterPosition);
                // Position 0 is the delete item, the only item mSwipeMenuCreator adds to the right
                // menu.
                if (position == 0) {
                    try {
                        // The swiped row's id is taken from the same array the adapter displays
                        // and sent to the server.
                        JSONObject jsonObject = m_scJsonArray.getJSONObject(adapterPosition);
                        String id = jsonObject.getString("id");
                        DelShopSc(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Closes the swiped menu whether or not delete was chosen.
                menuBridge.closeMenu();
            }
        });
        m_dpList_adapter.setOnItemClickListener(new dpScList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(My_Brow_Activity.this,DangqDisp_Activity.class);
                    // Passes the shop id with type 2, then finishes this screen, so going back
                    // from the opened screen skips this list.
                    intent.putExtra("shop_id",m_scJsonArray.getJSONObject(position).getString("id"));
                    intent.putExtra("type",2);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }
    /**
     * Builds the type 1 list from MyApplication.m_ShopBrowArray. It returns without an adapter
     * when that array is null or empty; clearing then removes nothing locally, because
     * DelShopAllBrow checks for a null adapter.
     */
    public void initDpList1(){
        if(MyApplication.m_ShopBrowArray == null)
            return;
        if(MyApplication.m_ShopBrowArray.length() <= 0){
            return;
        }
        m_relDpList.setSwipeMenuCreator(mSwipeMenuCreator);
        // A GridLayoutManager with one span lays rows out in a single column, like the linear
        // manager used for type 0.
        m_relDpList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        m_dpList_adapter = new dpScList_Adapter(My_Brow_Activity.this,MyApplication.m_ShopBrowArray);
        m_relDpList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                //获取按钮点击位置
                int position = menuBridge.getPosition();
                adapterPosition = menuBridge.getAdapterPosition();
                Log.i("asdasd",""+adapterPosition);
                if (position == 0) {
                    try {
                        // Reads from the shared application array the adapter was given, so its
                        // row order must match what the adapter shows.
                        JSONObject jsonObject = MyApplication.m_ShopBrowArray.getJSONObject(adapterPosition);
                        String id = jsonObject.getString("id");
                        DelShopBrow(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                menuBridge.closeMenu();
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
        m_dpList_adapter.setOnItemClickListener(new dpScList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(My_Brow_Activity.this,DangqDisp_Activity.class);
                    intent.putExtra("shop_id",MyApplication.m_ShopBrowArray.getJSONObject(position).getString("id"));
                    intent.putExtra("type",2);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Deletes one row of the type 0 list on the server; a progress dialog stays up until either
     * callback hides it.
     */
    private void DelShopSc(String id){
        String uid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.DEL_SHOP_SC)
                .addParams("id", id)
                .addParams("action_user_id", uid)
                .addParams("user_token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(info));
                            // On status 1 the row at adapterPosition is removed from the adapter;
                            // any other status only shows the server's info text.
                            if(status == 1){
                                m_dpList_adapter.DelItem(adapterPosition);
                                mToast(info);
                            }else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Deletes one row of the browse list like DelShopSc, but shows info only for status 1 and 2,
     * so any other status ends without a message.
     */
    private void DelShopBrow(String id){
        String uid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.DEL_SHOP_BROW)
                .addParams("id", id)
                .addParams("action_user_id", uid)
                .addParams("user_token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(info));
                            if(status == 1){
                                m_dpList_adapter.DelItem(adapterPosition);
                                mToast(info);
                            }else if(status == 2){
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Asks the server to clear the whole browse list for this user; it is reached only from the
     * clear button in type 1.
     */
    private void DelShopAllBrow(){
        String uid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.DEL_SHOP_ALLBROW)
                .addParams("action_user_id", uid)
                .addParams("user_token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(info));
                            if(status == 1){
                                // The adapter is null when the browse list was empty at load, and
                                // then nothing is removed locally.
                                if(m_dpList_adapter != null){
                                    m_dpList_adapter.DelAllItem();
                                    mToast(info);
                                }
                            }else if(status == 2){
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Adapter position of the row whose swipe menu was clicked last; both single-row delete
     * callbacks read it.
     */
    private int adapterPosition;
    /**
     * Gives every row the same right-side menu with one red delete item, whatever its view type.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                                 int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width);
            // The item height is 98 dp converted to pixels, while the width comes from the
            // menu_width dimension.
            int height = MyApplication.dip2px(getApplicationContext(),98);
            //right add
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.RED));
            // add to menu
            deleteItem.setText("删除")   //设置文字
                    .setTextColor(0xFFFFFFFF)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Click target for the back image and the clear text, wired up by
     * My_Brow_Activity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_clear: //清空
                // Clearing is sent only in type 1, the only mode in which init() makes the clear
                // text visible.
                if(m_iType == 1){
                    DelShopAllBrow();
                }

                break;
       }
    }
    @Override protected void onResume() {
        super.onResume();
        // Starts an analytics page span under this name; onPause ends it under the same name, so
        // the two strings must stay equal.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }

}
