/*
 * Shows a paged, single-column list of members for one entertainers id, which getTeamHyList loads
 * from the server and appends into m_ZscyArray1 for UserTeamerCLxr_Adapter. init reads the id from
 * the launching Intent and installs a scroll listener. Data then requests page 0. Each time
 * scrolling stops on the last row, another page is requested after 500 ms, until a short page sets
 * m_iPage1 to -1. Tapping a row opens GerenDisp_Activity for that row's user_id. AddUserGz and
 * DelUserGz post follow and unfollow requests and set the flag at m_iZscyPosition on
 * userTeamer_adapter.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.UserTeamerCLxr_Adapter;
import com.example.have_scheduler.Adapter.UserTeamerGz_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的通灯成员
 * user_id(action_user_id-->user_id)
 */

public class My_Tdcy_Activity extends BaseActivity {

    ImageView imgBack;
    RecyclerView m_relHyList;
    TextView m_teTitle;


    private GridLayoutManager mLayoutManager;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private UserTeamerGz_Adapter userTeamer_adapter;

    /**
     * m_ZscyArray1 gathers every row received so far and is the array handed to the list adapter,
     * so appending to it and then notifying the adapter is how a new page shows up.
     */
    private JSONArray m_ZscyArray, m_ZscyArray1;
    private int m_iPage = 0;          // 0 表示初始化
    private int lastVisibleItem = 0;
    /**
     * Handler on the main looper, used to post the next page request after a delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int m_iZscyPosition;


    /**
     * Next page number to request; -1 means the last page has arrived, and getTeamHyList then
     * returns at once.
     */
    private int m_iPage1 = 0;          // 0 表示初始化
    private UserTeamerCLxr_Adapter userTeamer_adapter1;
    private GridLayoutManager mLayoutManager1;
    /**
     * Row position recorded by the adapter's onGzClick callback.
     */
    private int m_iZscyPosition1;
    /**
     * The scroll listener only pages when this is 1.
     */
    private int m_iType = 1;
    /**
     * Position of the last visible row, refreshed on every scroll so the idle check can compare it
     * with the item count.
     */
    private int lastVisibleItem1 = 0;
    private String m_StrEntertainers_name, m_StrEntertainers_id;
    private int jump;

    @Override
    public void init() {
        // Must run first so the generated binding fills imgBack, m_relHyList and m_teTitle before
        // they are used below.
        ButterKnife.bind(this);

        // The login user id and token for every request come from this private preferences file,
        // under Muser_id and Muser_token.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_ZscyArray = new JSONArray();
        m_ZscyArray1 = new JSONArray();

        // The extra named entertainers_id is read into the name field and passed through
        // MyApplication.GetDqId to get the id sent to the server.
        m_StrEntertainers_name = getIntent().getStringExtra("entertainers_id");
        m_StrEntertainers_id = MyApplication.GetDqId(m_StrEntertainers_name);

        mLayoutManager1 = new GridLayoutManager(My_Tdcy_Activity.this, 1);
        // Disables the change animation, so rows refreshed by notifyDataSetChanged redraw without
        // animating.
        m_relHyList.getItemAnimator().setChangeDuration(0);
        m_relHyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止且已到列表底部时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (m_iType == 1) {
                        // Fires only when the last visible row is the final one, e.g. 40 rows with
                        // lastVisibleItem1 at 39. The next page is then posted after 500 ms.
                        if (lastVisibleItem1 + 1 == userTeamer_adapter1.getItemCount()) {
                            // 加载更多
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getTeamHyList();
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem1 = mLayoutManager1.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void Data() {
        // Initial load; m_iPage1 is still 0 here, so page 0 is requested.
        getTeamHyList();
    }

    // 成员     user_id(action_user_id-->user_id)  page
    private void getTeamHyList() {
        // Stops paging once a short page has been received, so scrolling to the bottom after the
        // end sends nothing.
        if (m_iPage1 == -1) {
            return;
        }

        String stURL = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MSG_TDCY;

        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action_user_id", user_id);
        map.put("entertainers_id", m_StrEntertainers_id);
        map.put("user_token", user_token);
        map.put("page", m_iPage1 + "");

        Log.i("hashmapToken453", "getTeamHyList: entertainers_id=" + m_StrEntertainers_id + " page=" + m_iPage1);
        // The progress dialog opened here is closed in both onError and onResponse.
        showDialog(false);
        OkHttpUtils.post()
                .url(stURL)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        // On failure the page number is unchanged, so the next bottom-of-list
                        // scroll asks for the same page again.
                        Log.i("getTeamUsersError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("getTeamUsersMsg145", "status: " + status + "----" + mUTFTtoText(info));
                            // Any status other than 1 is only logged and leaves the list and the
                            // page counter as they were.
                            if (status == 1) {
                                String data = jsonObject.getString("data");
                                // A data string shorter than 10 characters, such as an empty JSON
                                // array, is treated as no rows, and the method returns before the
                                // page counter changes.
                                if (data.length() < 10) {
                                    return;
                                }
                                JSONArray dataArray = new JSONArray(data);
                                int iMun = dataArray.length();
                                // A full page holds 20 rows. With replies of 20, 20 and 7 rows,
                                // pages 0, 1 and 2 are fetched, m_iPage1 becomes -1, and the list
                                // ends with 47 rows.
                                if (iMun == 20) {
                                    m_iPage1 = m_iPage1 + 1;
                                } else {
                                    m_iPage1 = -1;
                                }
                                // Rows are appended, not replaced, so earlier pages stay in the
                                // list.
                                for (int i = 0; i < iMun; i++) {
                                    //  叠加
                                    m_ZscyArray1.put(dataArray.getJSONObject(i));
                                }
                                // The first non-empty page creates and attaches the adapter over
                                // m_ZscyArray1. Later pages only refresh it.
                                if (userTeamer_adapter1 == null) {
                                    m_relHyList.setLayoutManager(mLayoutManager1);
                                    userTeamer_adapter1 = new UserTeamerCLxr_Adapter(My_Tdcy_Activity.this, m_ZscyArray1);
                                    m_relHyList.setAdapter(userTeamer_adapter1);

                                    // 监听adapter
                                    userTeamer_adapter1.setOnClickLisoner(new UserTeamerCLxr_Adapter.onClickLisoner() {
                                        @Override
                                        public void onMyClick(View view, int postion) {
                                            try {
                                                // The row's user_id is passed to GerenDisp_Activity
                                                // as the suser_id extra; a row without user_id
                                                // throws, and the exception is only printed.
                                                String oth_user_id = m_ZscyArray1.getJSONObject(postion).getString("user_id"); // 受查看用户的ID
                                                Intent intent = new Intent(My_Tdcy_Activity.this, GerenDisp_Activity.class);
                                                intent.putExtra("suser_id", oth_user_id);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onGzClick(View view, int postion) {
                                            try {
                                                // Only records the tapped position; this handler
                                                // sends no request.
                                                m_iZscyPosition1 = postion;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } else {
                                    // Later pages were already appended to m_ZscyArray1 above, so
                                    // a full refresh is enough to show them.
                                    userTeamer_adapter1.notifyDataSetChanged();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }



    // 添加关注
    private void AddUserGz(String stUser_id) {
        // Posts a follow request for stUser_id on behalf of the stored user. The result is applied
        // to the row at m_iZscyPosition, so that field must hold the intended row before this is
        // called.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        String stURL = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ;
        OkHttpUtils.post()
                .url(stURL)
                .addParams("gz_user_id", stUser_id)
                .addParams("action_user_id", user_id)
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
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));

                            if (status == 1) {
                                // Status 1 marks the row as followed, status 2 shows the server's
                                // info text, and other statuses are only logged.
                                userTeamer_adapter.setFlag(m_iZscyPosition, 1);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    // 删除关注
    private void DelUserGz(String stUser_id) {
        // Same parameters as AddUserGz, sent to DEL_USER_GZ; on status 1 the flag at
        // m_iZscyPosition is cleared to 0.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        String stURL = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ;
        OkHttpUtils.post()
                .url(stURL)
                .addParams("gz_user_id", stUser_id)
                .addParams("action_user_id", user_id)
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
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));

                            if (status == 1) {
                                userTeamer_adapter.setFlag(m_iZscyPosition, 0);
                            } else if (status == 2) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_tdcy;
    }

    /**
     * Bound to img_back by the generated binding; any other view id falls through the switch and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page-duration tracking. onPause ends it under the same page name, so both strings
        // must stay identical.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "我的关注");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "我的关注");
    }
}
