/*
 * Fetches the signed-in user's invitation code when the screen opens, shows it, and builds the
 * share text from it when the share button is tapped. The code lives in yqm, so a tap before the
 * answer arrives, or after a request that returned no code, shares the generic line instead.
 * Returning activity results are passed to UMShareAPI so the share SDK gets its callback.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.LinkedME.LinkShare;
import com.example.have_scheduler.Utils.MyApplication;
import com.microquation.linkedme.android.util.LinkProperties;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 二维码分享（分享应用）
 * Shows the app's share picture and the user's own invitation code (GET_YQM); the share button
 * shares a LinkedME link to WeChat / Moments (LinkShare, as the team invitation does).
 * */
public class DimensionShare_Activity extends BaseActivity implements View.OnClickListener {

    //H5的链接地址
    private static final String H5_URL = "https://www.linkedme.cc/h5/";

    private ImageView imgBack;
    private TextView tetYqm;
    private Button btnShare;
    /**
     * Muser_id and Muser_token from these preferences identify the request, and the editor clears
     * the id when the server answers with status 4.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /** Own invitation code, "" until GET_YQM answers. */
    private String yqm = "";

    @Override
    public int getLayout() {
        return R.layout.activity_dimension_share;
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        tetYqm = (TextView) findViewById(R.id.tet_yqm);
        btnShare = (Button) findViewById(R.id.btn_share);
        imgBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        // The same "Preferen" file the other screens read holds the signed-in user.
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
    }

    @Override
    public void Data() {
        // Needs preferen, which init() sets.
        getYqm();
    }

    private void getYqm() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferen.getString("Muser_id", ""));
        params.put("user_token", preferen.getString("Muser_token", ""));
        // The progress dialog is closed at the start of both callbacks.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_YQM)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getYqm", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getYqm", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                // A status 1 without data.code throws JSONException, which is only
                                // printed and leaves yqm empty.
                                yqm = jsonObject.getJSONObject("data").getString("code");
                                tetYqm.setText("我的邀请码：" + yqm);
                            } else if (status == 4) {
                                mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                                edit.putString("Muser_id", "");
                                edit.commit();
                                mIntent(Scheduler_Activity.class);
                                finish();
                            } else {
                                // Other statuses are only logged, and the code line keeps its
                                // layout text.
                                Log.i("getYqm", "info: " + mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_share:
                LinkProperties properties = new LinkProperties();
                properties.setChannel("");
                properties.setFeature("Share");
                properties.setStage("Live");
                properties.setH5Url(H5_URL);
                properties.addControlParameter("View", "detail");
                // yqm.equals("") tells whether the code has arrived. With code ABC the text reads
                // 注册时填写我的邀请码：ABC; otherwise it is the generic line.
                LinkShare.share(this, properties, "档期分享", "一起来管理档期吧！",
                        yqm.equals("") ? "安排行程、共享档期" : "注册时填写我的邀请码：" + yqm,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish the share and report back. super is
        // called first so BaseActivity's own handling still runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
