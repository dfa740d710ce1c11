/*
 * Shows a team's activity log in four tabbed lists: all entries, additions, modifications and
 * deletions. The lists are fetched from the server 20 rows at a time. jsonGetTeamLogs loads the
 * unfiltered log and FindTeamLogs loads entries matching a search name. Both send the same paging
 * fields, sort each returned page into the category lists by its about text, and append it to
 * shared lists that back four adapters. The shared firstRow offset grows by 20 for each page with
 * data, and it is reset to 0 with the lists whenever a search is submitted or cleared. Scrolling
 * the all list to its last row requests the next page in whichever mode m_strFind selects.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.TeamLogLook_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.TeamLoglook_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//主页日志
public class TeamLogLook_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * onClick finishes the activity when it is passed this view's id.
     */
    @BindView(R.id.adasdafa)
    TextView adasdafa;
    /**
     * initTab adds the tabs in titles order. Selecting a tab shows exactly one of the four lists
     * below.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds every entry. It is the only list with a scroll listener, so the next page is loaded
     * only by scrolling in this tab.
     */
    @BindView(R.id.recl_log_recylcerview)
    RecyclerView reclLogRecylcerview;
    /**
     * Entries whose about text contains the addition phrase.
     */
    @BindView(R.id.recl_log_recylcerview1)
    RecyclerView reclLogRecylcerview1;
    /**
     * Entries whose about text contains the modification phrase but not the addition phrase.
     */
    @BindView(R.id.recl_log_recylcerview2)
    RecyclerView reclLogRecylcerview2;
    /**
     * Entries whose about text contains only the deletion phrase of the three.
     */
    @BindView(R.id.recl_log_recylcerview3)
    RecyclerView reclLogRecylcerview3;
    /**
     * Search box. Submitting non-empty text switches to name search, and clearing the text returns
     * to the full log.
     */
    @BindView(R.id.auto_find_name)
    SearchView autoFindName;

    /**
     * Tab labels. onTabSelected compares the tab text against these exact strings, so a renamed
     * label must also change there.
     */
    private String[] titles = new String[]{"全部", "增加", "修改", "删除"};

    /**
     * All four adapters are created together on the first successful page, so a null check on the
     * first one stands for all four.
     */
    TeamLogLook_Adapter teamLogLook_adapter;
    TeamLogLook_Adapter teamLogLook_adapter1;
    TeamLogLook_Adapter teamLogLook_adapter2;
    TeamLogLook_Adapter teamLogLook_adapter3;

    /**
     * Paging offset sent as firstRow. It goes 0, 20, 40 as pages with data arrive, and returns to
     * 0 when a search starts or is cleared.
     */
    private int firstRow = 0;
    /**
     * Supplies the ids and token read before each request. edit is used to clear the stored user
     * id when the server answers status 4.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private String rz1 = "";
    private String rz2 = "";
    private String rz3 = "";
    /**
     * These four lists back the four adapters. Pages are appended to them, and all four are
     * cleared together before a new query.
     */
    List<TeamLoglook_JavaBean.DataBean> data ;
    List<TeamLoglook_JavaBean.DataBean> data1 ;
    List<TeamLoglook_JavaBean.DataBean> data2 ;
    List<TeamLoglook_JavaBean.DataBean> data3 ;
    /**
     * Each list gets its own layout manager, because a manager can be attached to only one
     * RecyclerView. Only mLayoutManager is read for the scroll position.
     */
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManager1;
    private LinearLayoutManager mLayoutManager2;
    private LinearLayoutManager mLayoutManager3;
    /**
     * Index of the last visible row in the all list, refreshed on every scroll.
     */
    private int lastVisibleItem = 0;
    /**
     * Stops another page from being queued while one is being requested. Both the success and the
     * error callbacks reset it.
     */
    private boolean isLoadingMore = false;

    /**
     * Main-thread handler used to delay the next-page request by 500 ms.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Current search name. Empty means unfiltered paging; otherwise the next pages come from
     * FindTeamLogs with this name.
     */
    private String m_strFind = "";
    /**
     * The SearchView's internal text field, looked up by its platform id name.
     */
    private TextView m_tetFindHint;
    @Override
    public void init() {

        // Binding must run before any use of the annotated views below.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        // The tabs are created before the listener is attached, so adding them does not run
        // onTabSelected.
        initTab();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches the tab label against the titles entries and makes only the matching
                // list visible. A label that matches none leaves the visibility as it was.
                if (tab.getText().equals("全部")) {
                    reclLogRecylcerview.setVisibility(View.VISIBLE);
                    reclLogRecylcerview1.setVisibility(View.GONE);
                    reclLogRecylcerview2.setVisibility(View.GONE);
                    reclLogRecylcerview3.setVisibility(View.GONE);
                } else if (tab.getText().equals("增加")) {
                    reclLogRecylcerview.setVisibility(View.GONE);
                    reclLogRecylcerview1.setVisibility(View.VISIBLE);
                    reclLogRecylcerview2.setVisibility(View.GONE);
                    reclLogRecylcerview3.setVisibility(View.GONE);
                } else if (tab.getText().equals("修改")) {
                    reclLogRecylcerview.setVisibility(View.GONE);
                    reclLogRecylcerview1.setVisibility(View.GONE);
                    reclLogRecylcerview2.setVisibility(View.VISIBLE);
                    reclLogRecylcerview3.setVisibility(View.GONE);
                } else if (tab.getText().equals("删除")) {
                    reclLogRecylcerview.setVisibility(View.GONE);
                    reclLogRecylcerview1.setVisibility(View.GONE);
                    reclLogRecylcerview2.setVisibility(View.GONE);
                    reclLogRecylcerview3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // getIdentifier resolves the SearchView's internal child ids by name at run time. The text
        // field is then found in the activity's view tree.
        m_tetFindHint = (TextView) findViewById(getResources().getIdentifier("android:id/search_src_text", null, null));
        m_tetFindHint.setGravity(Gravity.FILL_VERTICAL);
        m_tetFindHint.setTextSize(14);
        int search_mag_icon_id = getResources().getIdentifier("android:id/search_mag_icon", null, null);

        // The magnifier icon is replaced and sized to 18 dp, which MyApplication.dip2px converts
        // to pixels for this screen.
        ImageView searchMagIcon = (ImageView) autoFindName.findViewById(search_mag_icon_id);
        searchMagIcon.setImageResource(R.mipmap.search_3);
        ViewGroup.LayoutParams layoutParams = searchMagIcon.getLayoutParams();
        layoutParams.height = MyApplication.dip2px(this, 18);
        layoutParams.width = MyApplication.dip2px(this, 18);
        searchMagIcon.setLayoutParams(layoutParams);

        int searchPlateId = getResources().getIdentifier("android:id/search_plate", null, null);
//去掉搜索框的下划线
        View searchPlateView = autoFindName.findViewById(searchPlateId);
        // The plate view is recolored only if the lookup found it.
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(Color.TRANSPARENT);
        }

        //展开searchview
        autoFindName.onActionViewExpanded();
        //不设置方法，searchview无法填充满屏幕
        autoFindName.setIconifiedByDefault(false);
        //使searchview失去焦点，才能看到hint
        autoFindName.clearFocus();

        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Empty submits are ignored. A new search resets the offset and empties every list
                // and adapter before fetching, so results of the earlier query are not mixed in.
                if (!text.equals("")) {
                    m_strFind = text;
                    firstRow = 0;
                    data.clear();
                    data1.clear();
                    data2.clear();
                    data3.clear();
                    // The adapters exist only after a first successful page; before that there is
                    // nothing to refresh.
                    if (teamLogLook_adapter != null) {
                        teamLogLook_adapter.UpdateItems(data);
                        teamLogLook_adapter1.UpdateItems(data1);
                        teamLogLook_adapter2.UpdateItems(data2);
                        teamLogLook_adapter3.UpdateItems(data3);
                    }
                    FindTeamLogs(text);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Only clearing the text acts here; typing alone does not search until submit.
                // Clearing resets paging and reloads the unfiltered log from offset 0.
                if (text.equals("")) {
                    m_strFind = "";
                    firstRow = 0;
                    data.clear();
                    data1.clear();
                    data2.clear();
                    data3.clear();
                    if (teamLogLook_adapter != null) {
                        teamLogLook_adapter.UpdateItems(data);
                        teamLogLook_adapter1.UpdateItems(data1);
                        teamLogLook_adapter2.UpdateItems(data2);
                        teamLogLook_adapter3.UpdateItems(data3);
                    }
                    jsonGetTeamLogs();
                }
                return false;
            }
        });

        // The lists are created once, here. Later code clears and refills these same objects,
        // because the adapters are built on them.
        data = new ArrayList<>();
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        data3 = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager1 = new LinearLayoutManager(this);
        mLayoutManager2 = new LinearLayoutManager(this);
        mLayoutManager3 = new LinearLayoutManager(this);
        // 滚动监听
        reclLogRecylcerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last row visible and no load
                // pending. With 20 rows loaded, lastVisibleItem 19 gives 19 + 1 == 20, so the next
                // page is queued. The request's callback resets isLoadingMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore && lastVisibleItem + 1 == teamLogLook_adapter.getItemCount()) {
                    isLoadingMore = true;
                    // After 500 ms the request runs on the main thread. m_strFind is read at that
                    // moment, so it pages whichever query is current then.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (m_strFind.equals("")) {
                                jsonGetTeamLogs();
                            }
                            else {
                                FindTeamLogs(m_strFind);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll, so the idle check above compares against the latest
                // position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });


    }



    @Override
    public void Data() {

        // Initial load, with firstRow 0 and no search name.
        jsonGetTeamLogs();
    }

    private void initTab() {
        // Creates one tab per title and labels it by index.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity. The request callbacks send message 6 here to show the network error toast.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 6) {// 网络异常
                mToast(getResources().getString(R.string.net_hint));
            }
        }
    };


    //请求网络数据
    private void jsonGetTeamLogs() {
        // A non-empty team id takes precedence over the user's own id. For example, team "" and
        // own "12" sends "12".
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = "";
        if (!TextUtils.isEmpty(teamtainers_id)) {
            entertainers_id = teamtainers_id;
        } else {
            entertainers_id = mentertainers_id;
        }
        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", entertainers_id);
        params.put("action_user_id", action_user_id);
        params.put("user_token", user_token);
        // Requests 20 rows starting at firstRow. This 20 must match the step added to firstRow on
        // success, or pages would overlap or skip rows.
        params.put("firstRow", firstRow + "");
        params.put("listRows", "20");
        // 日志中不输出令牌
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("user_token");
        Log.i("jsonGetTeamLogs", "jsonGet--- " + logParams);
        // Both callbacks hide the dialog.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAM_LOG)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        hideDialog();
                        // Cleared on error so a later scroll can retry the same page, since
                        // firstRow was not advanced.
                        isLoadingMore = false;
                        Message msg = handler1.obtainMessage();
                        msg.what = 6;
                        handler1.sendMessage(msg);
                        Log.i("jsonGetTeamLogsonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        hideDialog();
                        isLoadingMore = false;
                        Log.i("jsonGetTeamOnResponse", "onResponse: " + response);

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException if either field is missing.
                            // That ends handling with only a stack trace, and the lists stay
                            // unchanged.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("jsonGetTesmUTFTtoText", "status: " + status + "----" + mUTFTtoText(info));
                            if (status == 1) {
                                String json = jsonObject.getString("data");
                                // A data string under six characters is taken as no rows. firstRow
                                // stays and nothing is appended, so each later scroll retries the
                                // same offset.
                                if (json.length() < 6) {
                                    return;
                                }
                                firstRow += 20;
                                rz1 = response;
                                Gson gson = new Gson();
                                // The whole response is parsed again with Gson to get the typed
                                // entry list.
                                TeamLoglook_JavaBean mTeamJavaBean = gson.fromJson(response, TeamLoglook_JavaBean.class);
                                List<TeamLoglook_JavaBean.DataBean> data_all = mTeamJavaBean.getData();
                                // Each entry goes into at most one category, checked in the order
                                // add, modify, delete. An entry containing none of the phrases
                                // appears only in the all list.
                                for (int i = 0; i < data_all.size(); i++) {
                                    if (data_all.get(i).getAbout().indexOf("新增了") > -1) {
                                        data1.add(data_all.get(i));
                                    } else if (data_all.get(i).getAbout().indexOf("修改了") > -1) {
                                        data2.add(data_all.get(i));
                                    } else if (data_all.get(i).getAbout().indexOf("删除了") > -1) {
                                        data3.add(data_all.get(i));
                                    }
                                }
                                // The whole page is appended to the all list after sorting, so the
                                // all list keeps the server's order.
                                data.addAll(mTeamJavaBean.getData());
                                Log.i("datadatatda5", "onRe---" + data);
                                // The first successful page attaches layout managers and builds
                                // all four adapters over the shared lists. Later pages just pass
                                // the grown lists to UpdateItems.
                                if (teamLogLook_adapter == null) {
                                    reclLogRecylcerview.setLayoutManager(mLayoutManager);
                                    teamLogLook_adapter = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data);
                                    reclLogRecylcerview.setAdapter(teamLogLook_adapter);

                                    reclLogRecylcerview1.setLayoutManager(mLayoutManager1);
                                    teamLogLook_adapter1 = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data1);
                                    reclLogRecylcerview1.setAdapter(teamLogLook_adapter1);

                                    reclLogRecylcerview2.setLayoutManager(mLayoutManager2);
                                    teamLogLook_adapter2 = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data2);
                                    reclLogRecylcerview2.setAdapter(teamLogLook_adapter2);

                                    reclLogRecylcerview3.setLayoutManager(mLayoutManager3);
                                    teamLogLook_adapter3 = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data3);
                                    reclLogRecylcerview3.setAdapter(teamLogLook_adapter3);

                                } else {
                                    teamLogLook_adapter.UpdateItems(data);
                                    teamLogLook_adapter1.UpdateItems(data1);
                                    teamLogLook_adapter2.UpdateItems(data2);
                                    teamLogLook_adapter3.UpdateItems(data3);
                                }

                            }
                            else if (status == 4) {
                                // Status 4: the message says the account was signed in on another
                                // device. The stored user id is cleared with a synchronous commit
                                // before Scheduler_Activity opens and this screen closes.
                                Toast.makeText(TeamLogLook_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(TeamLogLook_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });


    }

    //请求网络数据
    private void FindTeamLogs(String strName) {
        // Builds the same request as jsonGetTeamLogs plus the search name, and handles the reply
        // the same way. When paging or sorting changes, both methods must change together.
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = "";
        if (!TextUtils.isEmpty(teamtainers_id)) {
            entertainers_id = teamtainers_id;
        } else {
            entertainers_id = mentertainers_id;
        }
        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", entertainers_id);
        params.put("action_user_id", action_user_id);
        params.put("user_token", user_token);
        // The search term is sent as name, and firstRow pages within its results.
        params.put("name", strName);
        params.put("firstRow", firstRow + "");
        params.put("listRows", "20");
        // 日志中不输出令牌
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("user_token");
        Log.i("jsonGetTeamLogs", "jsonGet--- " + logParams);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIND_TEAM_LOG)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        hideDialog();
                        // Reset so a scroll can retry the failed search page at the same offset.
                        isLoadingMore = false;
                        Message msg = handler1.obtainMessage();
                        msg.what = 6;
                        handler1.sendMessage(msg);
                        Log.i("jsonGetTeamLogsonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        hideDialog();
                        isLoadingMore = false;
                        Log.i("jsonGetTeamOnResponse", "onResponse: " + response);

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("jsonGetTesmUTFTtoText", "status: " + status + "----" + mUTFTtoText(info));
                            if (status == 1) {
                                String json = jsonObject.getString("data");
                                // As in the unfiltered load, a short data string leaves the offset
                                // and lists as they were.
                                if (json.length() < 6) {
                                    return;
                                }
                                // Advances the shared offset, which the next scroll-triggered call
                                // for this search reuses.
                                firstRow += 20;
                                rz1 = response;
                                Gson gson = new Gson();
                                TeamLoglook_JavaBean mTeamJavaBean = gson.fromJson(response, TeamLoglook_JavaBean.class);
                                List<TeamLoglook_JavaBean.DataBean> data_all = mTeamJavaBean.getData();
                                for (int i = 0; i < data_all.size(); i++) {
                                    // Sorted with the same phrase order as the unfiltered load, so
                                    // search results fall into the same tabs.
                                    if (data_all.get(i).getAbout().indexOf("新增了") > -1) {
                                        data1.add(data_all.get(i));
                                    } else if (data_all.get(i).getAbout().indexOf("修改了") > -1) {
                                        data2.add(data_all.get(i));
                                    } else if (data_all.get(i).getAbout().indexOf("删除了") > -1) {
                                        data3.add(data_all.get(i));
                                    }
                                }
                                data.addAll(mTeamJavaBean.getData());
                                Log.i("datadatatda5", "onRe---" + data);
                                // Adapters are built here if a search returns the first page of
                                // data this screen has seen.
                                if (teamLogLook_adapter == null) {
                                    reclLogRecylcerview.setLayoutManager(mLayoutManager);
                                    teamLogLook_adapter = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data);
                                    reclLogRecylcerview.setAdapter(teamLogLook_adapter);

                                    reclLogRecylcerview1.setLayoutManager(mLayoutManager1);
                                    teamLogLook_adapter1 = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data1);
                                    reclLogRecylcerview1.setAdapter(teamLogLook_adapter1);

                                    reclLogRecylcerview2.setLayoutManager(mLayoutManager2);
                                    teamLogLook_adapter2 = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data2);
                                    reclLogRecylcerview2.setAdapter(teamLogLook_adapter2);

                                    reclLogRecylcerview3.setLayoutManager(mLayoutManager3);
                                    teamLogLook_adapter3 = new TeamLogLook_Adapter(TeamLogLook_Activity.this,data3);
                                    reclLogRecylcerview3.setAdapter(teamLogLook_adapter3);

                                } else {
                                    teamLogLook_adapter.UpdateItems(data);
                                    teamLogLook_adapter1.UpdateItems(data1);
                                    teamLogLook_adapter2.UpdateItems(data2);
                                    teamLogLook_adapter3.UpdateItems(data3);
                                }

                            }
                            else if (status == 4) {
                                // Same forced sign-out path as in jsonGetTeamLogs.
                                Toast.makeText(TeamLogLook_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(TeamLogLook_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });


    }

    @Override
    public int getLayout() {
        // Layout resource id returned to the base activity.
        return R.layout.activity_team_log_look_;
    }

    public void onClick(View view) {
        // Only the adasdafa view is handled; any other id does nothing.
        switch (view.getId()) {
            // 返回
            case R.id.adasdafa:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timing. onPause ends it with the same page name, so the two
        // names must match.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "日志查看");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "日志查看");
    }

}
