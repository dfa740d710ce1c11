/*
 * Runs a one-button claim screen. Data asks the server for the claim state, and a tap on the
 * button sends the claim. Both go through huodongPost, which reads the stored login from the
 * "Preferen" store and changes the button through dispLingq. A status 4 reply to either call signs
 * the user out and opens Scheduler_Activity. onResume and onPause report the page's start and end
 * to JAnalytics under one page name.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 活动领取（首页广告链接 "4"）
 * A poster with one button. GET_HUODONG_LW tells whether the user has already taken part
 * (data.status 1); the button posts SET_HUODONG_LW once.
 * */
public class hongd_lw_Activity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private RelativeLayout rlBm;
    private TextView tetBm;
    /**
     * Holds Muser_id and Muser_token, which are sent with every request here.
     */
    private SharedPreferences preferen;
    /**
     * Kept so a status 4 reply can blank Muser_id. AdDetailActivity treats a blank Muser_id as
     * logged out.
     */
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_hongd_lw;
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        rlBm = (RelativeLayout) findViewById(R.id.rl_bm);
        tetBm = (TextView) findViewById(R.id.tet_bm);
        imgBack.setOnClickListener(this);
        rlBm.setOnClickListener(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
    }

    @Override
    public void Data() {
        huodongPost(Jobsion.GET_HUODONG_LW);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_bm:
                huodongPost(Jobsion.SET_HUODONG_LW);
                break;
        }
    }

    /**
     * true shows 已领取 and disables the button, so the claim cannot be sent again from this screen.
     * false shows 立即领取 and enables it.
     */
    private void dispLingq(boolean bDone) {
        tetBm.setText(bDone ? "已领取" : "立即领取");
        rlBm.setEnabled(!bDone);
    }

    /**
     * Both calls send user_id and user_token. The state call shows data.status; the set call
     * toasts info and marks the button taken on status 1.
     */
    private void huodongPost(final String job) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferen.getString("Muser_id", ""));
        params.put("user_token", preferen.getString("Muser_token", ""));
        // Each callback below calls hideDialog first, on success and on error, so the dialog never
        // outlives the request.
        showDialog(false);
        // The URL is the server root, then the API directory, then the job's script name.
        // MyApplication.onCreate fills both prefixes from resources.
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + job)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("huodongLw", job + ": " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // This check comes before the job is tested, so a status 4 reply to
                            // either call leads to sign-out. commit writes the blank id before the
                            // next screen starts.
                            if (status == 4) {
                                mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                                edit.putString("Muser_id", "");
                                edit.commit();
                                mIntent(Scheduler_Activity.class);
                                finish();
                            } else if (job.equals(Jobsion.GET_HUODONG_LW)) {
                                // On any status but 1 the button keeps its current text and state.
                                // A reply with no data object, or with data.status other than 1,
                                // shows the button as not claimed.
                                if (status == 1) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    dispLingq(data != null && data.optInt("status", 0) == 1);
                                }
                            } else {
                                // The server's info is shown for every set reply that is not
                                // status 4, including failures. Only status 1 marks the button as
                                // claimed.
                                mToast(mUTFTtoText(info));
                                if (status == 1) {
                                    dispLingq(true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd in onPause, so the two calls pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "活动领取");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "活动领取");
    }
}
