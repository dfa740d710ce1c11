/*
 * Shows a list fetched from the server for the signed-in user. init binds the views through
 * ButterKnife and opens the "Preferen" preferences. Data calls get_req_xuqiu, which reads the
 * stored user id and token and posts them. When the reply's status is 1, it fills the RecyclerView
 * with a GetReqHistory_Adapter over the reply's data array. The response handler relies on
 * recyclerView already being bound, so init has to run before Data, and page-view analytics are
 * started in onResume and ended in onPause.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetReqHistory_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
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

public class ReqHistory_Activity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in init and null until then.
     */
    RecyclerView recyclerView;
    ImageView imgBack;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_req_history;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Same preferences name and mode as ReqTypes_Activity, so both screens read the same
        // stored keys.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

    }

    @Override
    public void Data() {
        get_req_xuqiu();
    }

    //需求形式
    private void get_req_xuqiu() {
        // Missing keys yield empty strings, which are still sent; the request goes out even when
        // nothing is stored.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token","");

        // The URL is the plain concatenation of the three string constants, with no separator
        // added between them.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_REQ_XUQIU)
                .addParams("user_id", userId)
                .addParams("user_token", userToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network or HTTP failure the user sees the net_hint text and the list stays
                // empty.
                mToast(getResources().getString(R.string.net_hint));
                Log.i("get_main_fwlx", "onError: " + request);
            }

            @Override
            public void onResponse(String s) {
                Log.i("get_main_fwlx", "onResponse: " + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    // getInt and getString throw JSONException when status or info is missing,
                    // which lands in the outer catch, so a malformed reply only prints a stack
                    // trace.
                    int status = object.getInt("status");
                    String info = object.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Any status other than 1 leaves the screen unchanged, and the info text is
                    // never shown.
                    if (status == 1) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // A GridLayoutManager with a span count of 1 lays items out in a single
                        // column, like a vertical list. A new layout manager and adapter are
                        // installed on every successful response.
                        recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                        GetReqHistory_Adapter adapter = new GetReqHistory_Adapter(ReqHistory_Activity.this, jsonArray);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Only img_back is handled. A click from any other id, such as tet_HfOk, which the binding
     * also routes here, matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * onPageStart and onPageEnd use the same page name so the analytics library can pair them into
     * one page visit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "需求形式");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "需求形式");
    }
}
