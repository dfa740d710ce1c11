/*
 * Shows the signed-in user's fans in a one-column list, loads them from the server twenty rows at
 * a time, and lets each row open a profile or toggle following. Data starts the first request.
 * After that, a scroll that comes to rest on the last row asks for the next page after a short
 * delay. getTeamFsList appends each page to m_ZscyArray, which the adapter shares, and m_iPage
 * with m_bLoading decide whether another request may go out. A follow tap stores the row in
 * m_iZscyPosition and calls AddUserGz or DelUserGz, and a successful reply updates that row's flag
 * in the adapter.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的粉丝
 * */
public class My_FenS_Activity extends BaseActivity {
    /**
     * Assigned by My_FenS_Activity_ViewBinding when init calls ButterKnife.bind.
     */
    ImageView imgBack;
    RecyclerView m_relUserList;
    TextView m_teTitle;

    /**
     * Next page number to send, starting at 0. For example, a 20-row reply moves it from 0 to 1,
     * and a following 7-row reply sets it to -1.
     */
    private int m_iPage = 0;
    /** True while a page request is in flight. */
    private boolean m_bLoading = false;
    private GridLayoutManager mLayoutManager;
    /**
     * Last visible adapter position recorded while scrolling, compared with the item count once
     * scrolling stops.
     */
    private int lastVisibleItem = 0;

    /**
     * Supplies the Muser_id and Muser_token strings that every request sends.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    private UserTeamerGz_Adapter userTeamer_adapter;
    /**
     * Every row received so far, in page order. The adapter is built on this same array, so click
     * positions index into it.
     */
    private JSONArray m_ZscyArray;
    /**
     * Row of the latest follow tap, read when the follow or unfollow reply arrives so the right
     * row's flag changes.
     */
    private int m_iZscyPosition;

    private int jump;
    /**
     * Main-thread handler that delays the next-page request.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayout() {
        return R.layout.activity_my_fens;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        m_ZscyArray = new JSONArray();

        mLayoutManager = new GridLayoutManager(this, 1);
        //防止item更新时闪烁
        m_relUserList.getItemAnimator().setChangeDuration(0);
        m_relUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load starts only when scrolling has settled with the last row showing. For
                // example, with 20 rows loaded and lastVisibleItem at 19, 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == userTeamer_adapter.getItemCount()) {
                    // Repeated triggers during the 500 ms wait or the request are turned away by
                    // the guard in getTeamFsList.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTeamFsList();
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
    }

    @Override
    public void Data() {
        // Requests page 0; all later pages come from the scroll listener.
        getTeamFsList();
    }

    /*
    获取粉丝的详细信息*/
    private void getTeamFsList() {
        // Stops requests once a short page has ended paging, or while a page is still loading.
        if (m_iPage == -1 || m_bLoading) {
            return;
        }

        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        final HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("action_user_id", Muser_id);
        hashmap.put("user_token", Muser_token);
        // The page goes as text, for example "0" on the first request.
        hashmap.put("page", m_iPage + "");
        Log.i("hashmapToken453", "getTeamUsers: page " + m_iPage);

        // Set before the call so that scroll triggers return early while it runs; both callbacks
        // clear it.
        m_bLoading = true;
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_FS)
                .params(hashmap)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // m_iPage is left as it was, so the next scroll to the end asks for the same page
                // again.
                m_bLoading = false;
                hideDialog();
                Log.i("getTeamUsersError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                m_bLoading = false;
                hideDialog();
                Log.i("getTeamUsersResponse", "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    String info = object.getString("info");
                    Log.i("getTeamUsersMsg145", "status: " + status + "----" + mUTFTtoText(info));
                    if (status == 1) {
                        String data = object.getString("data");
                        // If the data string is shorter than 10 characters, the method returns
                        // before parsing, leaving m_iPage, the array and the list unchanged.
                        if (data.length() < 10) {
                            return;
                        }
                        JSONArray array = new JSONArray(data);
                        int iLength = array.length();
                        // Exactly 20 rows means more may follow, so the next number is kept; any
                        // other count, even 0 from an empty array, sets the end marker.
                        if (iLength == 20) {
                            m_iPage += 1;
                        } else {
                            m_iPage = -1;
                        }
                        // Rows are appended to the shared array rather than replacing it, so
                        // earlier pages stay in place.
                        for (int i = 0; i < iLength; i++) {
                            m_ZscyArray.put(array.getJSONObject(i));
                        }
                        // The adapter and its click handlers are created only on the first page
                        // that has rows; the adapter holds m_ZscyArray, so later pages only refresh
                        // it.
                        if (userTeamer_adapter == null) {
                            m_relUserList.setLayoutManager(new GridLayoutManager(My_FenS_Activity.this, 1));
                            userTeamer_adapter = new UserTeamerGz_Adapter(My_FenS_Activity.this, m_ZscyArray);
                            m_relUserList.setAdapter(userTeamer_adapter);
                            userTeamer_adapter.setOnClickLisoner(new UserTeamerGz_Adapter.onClickLisoner() {
                                @Override
                                public void onMyClick(View view, int position) {
                                    try {
                                        Intent intent = new Intent(My_FenS_Activity.this, GerenDisp_Activity.class);
                                        // The tapped row's user_id goes to GerenDisp_Activity as
                                        // suser_id.
                                        intent.putExtra("suser_id", m_ZscyArray.getJSONObject(position).getString("user_id"));
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onGzClick(View view, int position) {
                                    try {
                                        m_iZscyPosition = position;
                                        // A flag of 0 sends a follow request and 1 sends an
                                        // unfollow. Any other value does nothing, and a missing
                                        // key throws and is only logged.
                                        int flag = m_ZscyArray.getJSONObject(position).getInt("flag");
                                        if (0 == flag) {
                                            AddUserGz(m_ZscyArray.getJSONObject(position).getString("user_id"));
                                        } else if (1 == flag) {
                                            DelUserGz(m_ZscyArray.getJSONObject(position).getString("user_id"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Rows were added to the array the adapter already holds, so a full
                            // refresh shows them.
                            userTeamer_adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 添加关注*/
    private void AddUserGz(String str_gz_userid) {
        // Reads the session values at call time, so they reflect the current stored login.
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", str_gz_userid)
                .addParams("action_user_id", Muser_id)
                .addParams("user_token", Muser_token)
                .build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    String info = object.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    // Status 1 marks the row at m_iZscyPosition as followed with flag 1; status 2
                    // shows the server's info text; any other status is only logged.
                    if (status == 1) {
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

    /*
     * 删除关注*/
    private void DelUserGz(String str_gz_userid) {
        // Same request shape as AddUserGz, but sent to the unfollow endpoint.
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", str_gz_userid)
                .addParams("action_user_id", Muser_id)
                .addParams("user_token", Muser_token)
                .build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    String info = object.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    // On success the stored row's flag returns to 0, so the next tap on it follows
                    // again.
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

    /**
     * Click target wired by the view binding; only img_back is handled, and it closes the screen.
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
        // The page name given to JAnalytics must match the one in onPause so that the start and
        // end pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "我的粉丝");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "我的粉丝");
    }
}
