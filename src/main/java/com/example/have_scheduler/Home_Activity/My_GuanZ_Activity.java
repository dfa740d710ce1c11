/*
 * Shows two paged user lists under a TabLayout. Each list is fetched by POST with the stored user
 * id and token, and its rows are appended to a JSONArray that its adapter renders. Tab 0's list
 * loads its first page from Data(). Tab 1's list loads whenever that tab is selected. Either list
 * loads its next page when its RecyclerView stops scrolling with the last row visible. Tab 0 rows
 * open a profile or toggle the row's flag through AddUserGz and DelUserGz, which update the row
 * tapped last (m_iZscyPosition). Tab 1 rows open a profile or a chat. Each list keeps a page
 * counter that becomes -1 after a page shorter than 20 rows, and no more requests are sent after
 * that.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.example.have_scheduler.Adapter.UserTeamerGz_Adapter;
import com.example.have_scheduler.Adapter.UserTeamerHy_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_GuanZ_Activity extends BaseActivity{


    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * List shown while tab 0 is selected; its layout manager and adapter are attached only once
     * the first non-empty page arrives.
     */
    @BindView(R.id.rel_userList)
    RecyclerView m_relUserList;

    /**
     * List shown while tab 1 is selected; it gets the same lazy attachment as the tab 0 list.
     */
    @BindView(R.id.rel_hyList)
    RecyclerView m_relHyList;

    @BindView(R.id.tet_title)
    TextView m_teTitle;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * A single-column grid, so it lays rows out as a vertical list; onScrolled reads it to track
     * the last visible row of tab 0.
     */
    private GridLayoutManager mLayoutManager;

    /**
     * Tab 0 rows accumulated across all pages; the adapter renders this same array, so click
     * handlers can index it by adapter position.
     */
    private JSONArray m_ZscyArray;

    private UserTeamerGz_Adapter userTeamer_adapter;

    /**
     * Next page to request for tab 0, starting at 0; -1 means the last response had fewer than 20
     * rows and paging has ended.
     */
    private int m_iPage=0;

    /**
     * True while a tab 0 page request is waiting for its response.
     */
    private boolean m_bGzLoading=false;

    /**
     * Adapter position of the last visible tab 0 row, refreshed on every scroll; when it equals
     * itemCount - 1, the end of the list is on screen.
     */
    private int lastVisibleItem=0;

    /**
     * Bound to the main looper, so the delayed page loads posted from the scroll listeners run on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SharedPreferences preferen;

    /**
     * Page counter for tab 1, with the same meaning as m_iPage including -1 for ended.
     */
    private int m_iPage1=0;

    /**
     * Index of the selected tab; each scroll listener loads only when its own tab is the selected
     * one.
     */
    private int m_iType=0;

    /**
     * Tab 1 rows accumulated across pages, rendered by userTeamer_adapter1 and indexed by position
     * in its click handlers.
     */
    private JSONArray m_ZscyArray1;

    private int lastVisibleItem1=0;

    private GridLayoutManager mLayoutManager1;

    private UserTeamerHy_Adapter userTeamer_adapter1;

    private SharedPreferences.Editor edit;

    /**
     * Position of the tab 0 row whose flag button was tapped last; the AddUserGz and DelUserGz
     * responses update this row.
     */
    private int m_iZscyPosition;

    private int m_iZscyPosition1;

    private int jump;

    @Override
    public int getLayout() {
        return R.layout.activity_my_guanzhu;
    }

    /**
     * Binds the views, opens the "Preferen" preferences that hold the user id and token, and wires
     * the tab and scroll listeners; no adapter is created here.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_ZscyArray=new JSONArray();
        m_ZscyArray1=new JSONArray();

        // Switching tabs toggles which RecyclerView is visible. Selecting tab 1 also requests its
        // current page, so every later switch back to tab 1 fetches one more page until m_iPage1
        // becomes -1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==0){
                    m_iType=0;
                    m_relUserList.setVisibility(View.VISIBLE);
                    m_relHyList.setVisibility(View.GONE);
                }else if(tab.getPosition()==1){
                    m_iType=1;
                    getTeamHyList();
                    m_relUserList.setVisibility(View.GONE);
                    m_relHyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mLayoutManager = new GridLayoutManager(My_GuanZ_Activity.this, 1);
        m_relUserList.getItemAnimator().setChangeDuration(0);
        m_relUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops on the last row: with 20 rows loaded
                // and lastVisibleItem at 19, 19 + 1 == 20 matches. The load runs 500 ms later
                // through mHandler, and getTeamGzList drops it if a request is pending or paging
                // has ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m_iType==0 && lastVisibleItem + 1 == userTeamer_adapter.getItemCount()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTeamGzList();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        mLayoutManager1 = new GridLayoutManager(this, 1);
        m_relHyList.getItemAnimator().setChangeDuration(0);
        m_relHyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end-of-list rule for tab 1, but getTeamHyList checks only for the -1 end
                // marker and has no pending-request check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m_iType==1 && lastVisibleItem1 + 1 == userTeamer_adapter1.getItemCount()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTeamHyList();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem1 = mLayoutManager1.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Requests page 0 of tab 0; tab 1 is loaded only when its tab is selected.
     */
    @Override
    public void Data() {
        getTeamGzList();
    }

    /**
     * Requests page m_iPage of the tab 0 list and appends the returned rows. It returns early once
     * paging has ended or while a request is still pending, so repeated scroll triggers send no
     * overlapping requests.
     */
    private void getTeamGzList() {
        if(m_iPage==-1 || m_bGzLoading){
            return;
        }

        String euser_id = preferen.getString("Muser_id", "");
        String euser_token = preferen.getString("Muser_token", "");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action_user_id", euser_id);
        hashMap.put("user_token", euser_token);
        hashMap.put("page", m_iPage + "");
        Log.i("hashmapToken453", "getTeamUsers: page="+m_iPage);

        showDialog(false);
        // Set before the async call and cleared in both callbacks, so a failed request lets the
        // next scroll trigger try again.
        m_bGzLoading=true;

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_GZ)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        m_bGzLoading=false;
                        Log.i("getTeamUsersError", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        m_bGzLoading=false;
                        Log.i("getTeamUsersResponse", "onResponse: "+response);
                        try{
                            JSONObject jsonObject=new JSONObject(response);
                            int status=jsonObject.getInt("status");
                            // The 'info' key is required; a response without it throws
                            // JSONException and is dropped like any other parse failure.
                            String error=jsonObject.getString("info");

                            Log.i("getTeamUsersMsg145", "status: "+status+"----"+mUTFTtoText(error));
                            // Any status other than 1 leaves the rows and the page counter
                            // unchanged.
                            if(status==1){
                                String data=jsonObject.getString("data");
                                // A data string shorter than 10 characters counts as no rows.
                                // Nothing is appended and m_iPage is not changed, so the next
                                // trigger asks for the same page again.
                                if(data.length()<10){
                                    return;
                                }
                                JSONArray dataArray=new JSONArray(data);
                                int lenth=dataArray.length();
                                // A full page of 20 rows means more may follow, so page 0 with 20
                                // rows moves m_iPage to 1. A shorter page, for example 7 rows,
                                // sets -1 and ends paging.
                                if(lenth==20){
                                    m_iPage=m_iPage+1;
                                }else{
                                    m_iPage=-1;
                                }
                                for (int i=0;i<lenth;i++){
                                    m_ZscyArray.put(dataArray.getJSONObject(i));
                                }
                                // The layout manager and adapter are attached once, with the first
                                // page that has rows. The adapter holds m_ZscyArray, so later pages
                                // only refresh it.
                                if(userTeamer_adapter==null){
                                    m_relUserList.setLayoutManager(mLayoutManager);
                                    userTeamer_adapter = new UserTeamerGz_Adapter(My_GuanZ_Activity.this, m_ZscyArray);
                                    m_relUserList.setAdapter(userTeamer_adapter);
                                    userTeamer_adapter.setOnClickLisoner(new UserTeamerGz_Adapter.onClickLisoner() {
                                        @Override
                                        public void onMyClick(View v, int position) {
                                            try{
                                                Intent intent=new Intent(My_GuanZ_Activity.this,GerenDisp_Activity.class);
                                                // The position indexes m_ZscyArray directly; this
                                                // matches the row because the adapter renders that
                                                // same array.
                                                intent.putExtra("suser_id",m_ZscyArray.getJSONObject(position).getString("user_id"));
                                                startActivity(intent);
                                            }catch (JSONException e){
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onGzClick(View v, int position) {
                                            try{
                                                // Saved before the request so the response callback
                                                // knows which row's flag to update.
                                                m_iZscyPosition=position;
                                                int flag=m_ZscyArray.getJSONObject(position).getInt("flag");
                                                // Flag 0 calls AddUserGz and flag 1 calls DelUserGz;
                                                // any other value does nothing.
                                                if(flag==0){
                                                    AddUserGz(m_ZscyArray.getJSONObject(position).getString("user_id"));
                                                }else if(flag==1){
                                                    DelUserGz(m_ZscyArray.getJSONObject(position).getString("user_id"));
                                                }
                                            }catch (JSONException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }else{
                                    userTeamer_adapter.notifyDataSetChanged();
                                }
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Tab 1 counterpart of getTeamGzList, with the same 20-row page rule and -1 end marker. It has
     * no pending-request flag, so each call sends a request for page m_iPage1 while that value is
     * not -1.
     */
    private void getTeamHyList() {
        if(m_iPage1==-1){
            return;
        }

        String euser_id = preferen.getString("Muser_id", "");
        String euser_token = preferen.getString("Muser_token", "");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action_user_id", euser_id);
        hashMap.put("user_token", euser_token);
        hashMap.put("page", m_iPage1 + "");
        Log.i("hashmapToken453", "getTeamHyList: page="+m_iPage1);

        showDialog(false);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_HY)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersError", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersResponse", "onResponse: "+response);
                        try{
                            JSONObject jsonObject=new JSONObject(response);
                            int status=jsonObject.getInt("status");
                            String error=jsonObject.getString("info");

                            Log.i("getTeamUsersMsg145", "status: "+status+"----"+mUTFTtoText(error));
                            if(status==1){
                                String data=jsonObject.getString("data");
                                if(data.length()<10){
                                    return;
                                }
                                JSONArray dataArray=new JSONArray(data);
                                int lenth=dataArray.length();
                                if(lenth==20){
                                    m_iPage1=m_iPage1+1;
                                }else{
                                    m_iPage1=-1;
                                }
                                for (int i=0;i<lenth;i++){
                                    m_ZscyArray1.put(dataArray.getJSONObject(i));
                                }
                                // Attached once with the first non-empty page, as in tab 0; later
                                // pages only notify the existing adapter.
                                if(userTeamer_adapter1==null){
                                    m_relHyList.setLayoutManager(mLayoutManager1);
                                    userTeamer_adapter1 = new UserTeamerHy_Adapter(My_GuanZ_Activity.this, m_ZscyArray1);
                                    m_relHyList.setAdapter(userTeamer_adapter1);
                                    userTeamer_adapter1.setOnClickLisoner(new UserTeamerHy_Adapter.onClickLisoner() {
                                        @Override
                                        public void onMyClick(View v, int position) {
                                            try{
                                                Intent intent=new Intent(My_GuanZ_Activity.this,GerenDisp_Activity.class);
                                                intent.putExtra("suser_id",m_ZscyArray1.getJSONObject(position).getString("user_id"));
                                                startActivity(intent);
                                            }catch (JSONException e){
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onGzClick(View v, int position) {
                                            try{
                                                // Does nothing unless MyApplication reports that the
                                                // chat login has completed.
                                                if(!MyApplication.m_bIsChatLogin){
                                                    return;
                                                }
                                                JSONObject jsonObject1=m_ZscyArray1.getJSONObject(position);
                                                String choose_chat_id=jsonObject1.getString("user_id");
                                                Intent intent=new Intent(My_GuanZ_Activity.this, ChatActivity.class);
                                                // The chat title comes from the row's 'rname' and
                                                // the target from its 'user_id'. If either key is
                                                // missing, the read throws before any activity
                                                // starts and the handler only prints the trace.
                                                intent.putExtra("conv_title", jsonObject1.getString("rname"));
                                                intent.putExtra("targetAppKey",Jobsion.CHAT_APP_KEY);
                                                intent.putExtra("targetId",choose_chat_id);
                                                startActivity(intent);


                                                // When no single conversation with this user exists
                                                // yet, one is created and announced as a
                                                // createConversation Event on the default EventBus;
                                                // an existing conversation is reused. This activity
                                                // then finishes, so leaving the chat does not return
                                                // here.
                                                Conversation conv = JMessageClient.getSingleConversation(choose_chat_id, Jobsion.CHAT_APP_KEY);
                                                if (conv == null) {
                                                    conv = Conversation.createSingleConversation(choose_chat_id,Jobsion.CHAT_APP_KEY);
                                                    EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conv).build());
                                                }
                                                finish();

                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }else{
                                    userTeamer_adapter1.notifyDataSetChanged();
                                }
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the chosen user id to ADD_USER_GZ. Status 1 sets flag 1 on the row at m_iZscyPosition
     * through the adapter, and status 2 shows the server's 'info' text as a toast. Other statuses
     * and request failures are only logged.
     */
    private void AddUserGz(String user_id) {
        String euser_id = preferen.getString("Muser_id", "");
        String euser_token = preferen.getString("Muser_token", "");
        showDialog(false);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id",user_id)
                .addParams("action_user_id",euser_id)
                .addParams("user_token",euser_token)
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
                        try{
                            JSONObject  jsonObject=new JSONObject(response);
                            int  status=jsonObject.getInt("status");
                            String  error=jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(error));
                            if(status==1){
                                userTeamer_adapter.setFlag(m_iZscyPosition,1);
                            }else if(status==2){
                                mToast(error);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirror of AddUserGz against DEL_USER_GZ. Success sets the saved row's flag back to 0, so the
     * next tap on that row calls AddUserGz.
     */
    private void DelUserGz(String user_id) {
        String euser_id = preferen.getString("Muser_id", "");
        String euser_token = preferen.getString("Muser_token", "");
        showDialog(false);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id",user_id)
                .addParams("action_user_id",euser_id)
                .addParams("user_token",euser_token)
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
                        try{
                            JSONObject  jsonObject=new JSONObject(response);
                            int  status=jsonObject.getInt("status");
                            String  error=jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(error));
                            if(status==1){
                                userTeamer_adapter.setFlag(m_iZscyPosition,0);
                            }else if(status==2){
                                mToast(error);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }







    /**
     * The back image closes this activity.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
               finish();
                break;

            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "我的关注");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "我的关注");
    }
}
