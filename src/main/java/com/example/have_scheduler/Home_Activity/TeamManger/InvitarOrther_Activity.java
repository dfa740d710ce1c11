/*
 * Shows a team invitation message and lets the user send it by WeChat or by SMS. init binds the
 * views, reads the team id and deep-link extras from the intent, and opens the "Preferen"
 * preferences; Data then fetches the invitation, so init must run first. The fetch posts the team
 * id with the stored user id and token. A status-1 reply fills the visible message and stores the
 * invitation code, and onClick later reads both to build a LinkedME share link or an SMS body. A
 * status-4 reply blanks the stored user id and sends the user to the login screen.
 */
package com.example.have_scheduler.Home_Activity.TeamManger;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.GetInvitarCode_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.LinkedME.LinkShare;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.Utils;
import com.google.gson.Gson;
import com.microquation.linkedme.android.util.LinkProperties;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请其他人加入团队界面
 */
public class InvitarOrther_Activity extends BaseActivity {

    /**
     * These four views are assigned by InvitarOrther_Activity_ViewBinding when ButterKnife.bind
     * runs in init, and its unbind sets them back to null.
     */
    ImageView imgBack;
    Button btnSendWeixin;
    Button btnSendTongxun;
    TextView tetInvitarMsg;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Team id from the launching intent, sent as entertainers_id; it is null when the extra is
     * absent.
     */
    private String mentertainers_id;
    private ProgressDialog dialog;
    /**
     * Invitation code from the last status-1 reply. It is null until that reply arrives, and the
     * WeChat share sends it as the Code control parameter.
     */
    private String code;
    //声明常量：H5的链接地址
    private static final String H5_URL = "https://www.linkedme.cc/h5/";
    /*声明深度链接动态参数中的key
      PARAM_VIEW:需要打开的view
      URL_PATH:H5静态页面的url的资源定位路径标识符
     */
    public static final String PARAM_VIEW = "param_view";
    public static final String URL_PATH = "url_path";
    /**
     * url_path and loadUrl come from the URL_PATH and PARAM_VIEW intent extras.
     */
    private String url_path;
    private String loadUrl;

    @Override
    public int getLayout() {

        return  R.layout.activity_invitar_orther_;
    }

    @Override
    public void init() {
        // Must come first: the network callback and onClick both use the bound tetInvitarMsg.
        ButterKnife.bind(this);
        // Muser_id and Muser_token from this file are the credentials for the invitation request
        // below.
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = getIntent().getStringExtra("mentertainers_id");
        loadUrl = getIntent().getStringExtra(PARAM_VIEW);
        url_path = getIntent().getStringExtra(URL_PATH);

        dialog = new ProgressDialog(this);
        /**
         * 6.0动态申请权限
         */
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above the whole list is requested at once with request code 123.
            // onRequestPermissionsResult has an empty body, so the screen behaves the same
            // whichever permissions are granted.
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(InvitarOrther_Activity.this, mPermissionList, 123);
        }
    }

    @Override
    public void Data() {
        getTeamInvitarCode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the normal handling, every activity result is also handed to UMShareAPI, so the
        // share SDK sees results from flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    private void getTeamInvitarCode() {

        // Both values default to empty strings when nothing is stored, and the request is still
        // sent with them.
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", mentertainers_id);
        pramas.put("create_user_id", muser_id);
        pramas.put("user_token", muser_token);
        Log.i("PramasCodes", "getTeamInvitarCode: entertainers_id=" + mentertainers_id + ", create_user_id=" + muser_id);

        // showDialog(false) is matched by hideDialog at the top of both callbacks, so the progress
        // indicator closes on failure as well as on success.
        showDialog(false);
        OkHttpUtils.post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAM_INVITARCODE)//
                .params(pramas)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("nkdnkjgndjkt564654", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getInvitarCode", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException when status or info is
                            // missing. That skips all handling below and leaves tetInvitarMsg
                            // unchanged.
                            int status = jsonObject.getInt("status");
                            String info1 = jsonObject.getString("info");
                            Log.i("status+mUTFTtoText", "status: " + status + "-----" + mUTFTtoText(info1));
                            // The full response is parsed a second time with Gson into the bean.
                            // Its msg becomes the visible text and its code is kept for sharing. A
                            // status other than 1 or 4 is only logged.
                            if (status == 1) {
                                GetInvitarCode_JavaBean invitarCode_javaBean = new Gson().fromJson(response, GetInvitarCode_JavaBean.class);
                                GetInvitarCode_JavaBean.DataBean data = invitarCode_javaBean.getData();
                                String msg = data.getMsg();
                                code=data.getCode();
                                tetInvitarMsg.setText(msg);
                                Log.i("GetInvitarMsg", "onResponse: " + msg);
                            } else if (status == 4) {
                                // Status 4 means the account is signed in elsewhere. Muser_id is
                                // blanked with a synchronous commit while the token stays stored,
                                // the login screen opens, and this screen finishes.
                                Toast.makeText(InvitarOrther_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(InvitarOrther_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_sendWeixin:
                //初始化配置域，可对深度链接创建器的部分属性进行描述,不设置将会使用默认配置
                final LinkProperties properties = new LinkProperties();
                properties.setChannel("");//渠道标签，在LinkedME的数据分析系统，可统计不同渠道的访问情况
                properties.setFeature("Share");//功能标签，用来标识应用的特定功能点
                properties.addTag("LinkedME");//标签:可以通过标签来进行分组筛选
                properties.addTag("Demo");
                properties.setStage("Live");//阶段:可按照产品功能进行分阶段标识
                // When the URL_PATH extra is absent, url_path is null, and string concatenation
                // appends the word "null" to the base address.
                properties.setH5Url(H5_URL + url_path);
                properties.addControlParameter("LinkedME","Demo");//自定义参数
                properties.addControlParameter("View", loadUrl);//自定义参数
                properties.addControlParameter("Code", code);
                // The board lists only WEIXIN; the shown text at the time of the click is the
                // description.
                LinkShare.share(this, properties, "有档期**", "快来加入我的团队吧！！！",
                        tetInvitarMsg.getText().toString(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_sendTongxun:
                // The SMS body is whatever text is showing: the server message after a status-1
                // reply, or the layout's own text before one arrives.
                String tetInvitarMsgLast = tetInvitarMsg.getText().toString();
                String phone ="";
                Utils.sendSmsWithBody(this,phone,tetInvitarMsgLast);
                break;
        }
    }
}
