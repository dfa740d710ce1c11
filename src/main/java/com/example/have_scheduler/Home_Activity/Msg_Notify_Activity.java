/*
 * Shows the user's notifications in a paged list. Pages of up to ten arrive from the server and
 * are appended to one shared JSONArray that the adapter displays. Data starts the first load, and
 * a scroll listener asks for the next page when scrolling stops on the last row; m_iPage and
 * m_bLoading decide whether a request goes out. Tapping a row marks it on the server when its
 * state is 0, then opens a screen chosen by its type field.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.NotifyList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知
 */

public class Msg_Notify_Activity extends BaseActivity {


    ImageView imgBack;
    RecyclerView m_relDpList;
    TextView m_tetTitle;

    private JSONArray m_fwJsonArray;
    /**
     * Holds every notification loaded so far across all pages; the adapter is built on this same
     * array and refreshed with it after each later page.
     */
    private JSONArray m_scJsonArray;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private LinearLayoutManager mLayoutManager;
    private NotifyList_Adapter m_dpList_adapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int m_iType = 0;
    /**
     * Index of the last visible row, updated on every scroll and read when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page number to request, starting at 0; it is set to -1 once a page comes back with
     * anything other than 10 items, which stops all further loads.
     */
    private int m_iPage = 0;
    /**
     * True while a list request is in flight; both callbacks clear it, so at most one list request
     * runs at a time.
     */
    private boolean m_bLoading = false;
    /**
     * Row last tapped; the read-state response uses it to flag that row.
     */
    private int m_iPosition;
    private int adapterPosition;
    private int jump;


    @Override
    public int getLayout() {

        return R.layout.activity_msg_notify;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_scJsonArray = new JSONArray();
        mLayoutManager = new LinearLayoutManager(this);
        // Zero change duration makes in-place item changes, such as the flag set after
        // UpdateState, redraw without a change animation.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows loaded, stopping with row index 9 visible gives 9 + 1 ==
                // 10 and triggers the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The half-second delay runs on the main looper; a repeated trigger in that
                    // window is dropped by the m_bLoading and m_iPage checks in get_TzList.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_TzList(1);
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
        // Type 0 marks the first load, which uses a different endpoint than later pages.
        get_TzList(0);
    }

    /**
     * Requests page m_iPage and appends the results; type 0 picks the UPT_MSG_USERNOTIFY endpoint,
     * and any other value picks GET_MSG_USERNOTIFY. The page counter moves only on a status-1
     * response, so a failed request retries the same page on the next trigger.
     */
    private void get_TzList(final int type) {

        // -1 means the last page has already arrived.
        if(m_iPage == -1)
        {
            return;
        }
        if(m_bLoading)
        {
            return;
        }
        m_bLoading = true;
        String url_item = Jobsion.GET_MSG_USERNOTIFY;


        if(type == 0) {
            url_item = Jobsion.UPT_MSG_USERNOTIFY;
        }

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + url_item)
                .addParams("action_user_id",muser_id)
                .addParams("user_token",muser_token)
                .addParams("page",m_iPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // Cleared on error without touching m_iPage, so the same page is requested
                        // again on the next scroll to the bottom.
                        m_bLoading = false;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {

                        // Cleared before parsing, so a malformed response also unblocks later
                        // loads.
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);


                        try {

                            JSONObject json_result = new JSONObject(response);

                            int iStatus = json_result.getInt("status");
                            String istr = json_result.getString("info");
                            try {
                                URLDecoder.decode(istr, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            // Any status other than 1 leaves the list and the page counter
                            // unchanged.
                            if (iStatus == 1) {
                                JSONArray jsonArr = json_result.getJSONArray("data");
                                int iLength = jsonArr.length();

                                // a full page of 10 means more may follow
                                if(iLength == 10)
                                {
                                    // Example: page 0 returns 10 items and m_iPage becomes 1; page
                                    // 1 returns 4, m_iPage becomes -1 and no further requests are
                                    // sent.
                                    m_iPage++;
                                }
                                else
                                {
                                    m_iPage = -1;
                                }

                                // Items are appended, never replaced, so the array grows with each
                                // page.
                                for (int ii = 0; ii < iLength; ii++) {
                                    JSONObject json_dp = jsonArr.getJSONObject(ii);
                                    m_scJsonArray.put(json_dp);
                                }

                                // The adapter is created only once the array holds at least one
                                // item; until then each successful load tries initDpList again.
                                if (m_dpList_adapter == null) {

                                    initDpList();
                                } else {
                                    m_dpList_adapter.UpdateItems(m_scJsonArray);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Attaches the layout manager and creates the adapter over m_scJsonArray with the tap handler;
     * it does nothing while the array is null or empty, which leaves m_dpList_adapter null.
     */
    public void initDpList() {

        if(m_scJsonArray == null) {
            return;
        }
        if(m_scJsonArray.length() <= 0) {
            return;
        }

        m_relDpList.setLayoutManager(mLayoutManager);

        m_dpList_adapter = new NotifyList_Adapter(this, m_scJsonArray);

        m_dpList_adapter.setOnItemClickListener(new NotifyList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                try {

                    JSONObject dp_item = m_scJsonArray.getJSONObject(position);

                    if (dp_item != null) {
                        // Stored before UpdateState runs, because its response callback reads the
                        // position from this field.
                        m_iPosition = position;

                        int jump = dp_item.getInt("state");
                        // Only items with state 0 send the update request; the navigation below
                        // does not wait for its reply.
                        if (0 == jump) {
                            int id = dp_item.getInt("id");
                            UpdateState(id);
                        }

                        int type = dp_item.getInt("type");
                        // The type field picks the destination: types 1, 2 and 5 open a screen
                        // with no extras, types 3, 4, 6 and 7 pass MsgBs as a string extra, and
                        // any other type opens nothing.
                        if (type == 0) {
                            String url = dp_item.getString("url");
                            String title = dp_item.getString("title");
                            // A url of "0" opens My_Czzn_Activity instead of the web page.
                            if (url.equals("0")) {
                                mIntent(My_Czzn_Activity.class);
                            } else {
                                Intent intent = new Intent(Msg_Notify_Activity.this, GgWeb_Activity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                        } else if (type == 1) {
                            Intent intent = new Intent(Msg_Notify_Activity.this, GerenSh_Activity.class);
                            startActivity(intent);
                        } else if (type == 3) {
                            int MsgBs = dp_item.getInt("MsgBs");
                            Intent intent = new Intent(Msg_Notify_Activity.this, DangqEdit_Activity.class);
                            intent.putExtra("edit", 3);
                            intent.putExtra("mentertainers_id", MsgBs + "");
                            startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(Msg_Notify_Activity.this, My_ShopGl_Activity.class);
                            startActivity(intent);
                        } else if (type == 4) {
                            int MsgBs = dp_item.getInt("MsgBs");
                            Intent intent = new Intent(Msg_Notify_Activity.this, DangqDisp_Activity.class);
                            intent.putExtra("shop_id", MsgBs + "");
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else if (type == 5) {
                            Intent intent = new Intent(Msg_Notify_Activity.this, znkf_Activity.class);
                            startActivity(intent);
                        } else if (type == 6) {
                            int MsgBs = dp_item.getInt("MsgBs");
                            Intent intent = new Intent(Msg_Notify_Activity.this, QiyeRlSh_Activity.class);
                            intent.putExtra("shop_id", MsgBs + "");
                            startActivity(intent);
                        } else if (type == 7) {
                            int MsgBs = dp_item.getInt("MsgBs");
                            Intent intent = new Intent(Msg_Notify_Activity.this, QiyeSh_Activity.class);
                            intent.putExtra("mentertainers_id", MsgBs + "");
                            startActivity(intent);
                        }

                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);


    }

    /**
     * Sends the read-state update for one notification id and shows a dialog until either callback
     * hides it; on status 1 it flags row m_iPosition with 1 in the adapter, and any other status
     * is only logged.
     */
    private void UpdateState(int id) {

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPT_MSG_USERNOTIFYS)
                .addParams("id", id + "")
                .addParams("action_user_id", muser_id)
                .addParams("user_token", muser_token)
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

                            JSONObject json_result = new JSONObject(response);

                            int iStatus = json_result.getInt("status");
                            String istr = json_result.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + iStatus + "-------" + mUTFTtoText(istr));


                            if (iStatus == 1) {

                                // The adapter exists here because this request starts only from
                                // the adapter's own click handler.
                                m_dpList_adapter.setFlag(m_iPosition, 1);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Only the back button is routed here by the binding; it closes the screen.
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
        // The page name must match the one in onPause so the analytics library pairs the start and
        // end of each visit.
        JAnalyticsInterface.onPageStart(this.getApplicationContext(), "系统通知");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this.getApplicationContext(), "系统通知");
    }
}
