/*
 * Runs the password login. The account field is prefilled with the last saved user name, and each
 * field's clear icon shows only while that field has text. The login button checks that both
 * fields are non-empty. JsonIfRegisted then posts the user name, password, APK version code,
 * device brand and model. On status 1 it sets the push alias, saves the id, token and profile
 * defaults, updates MyApplication and opens MainActivity. Statuses 8, 9 and 10 map to toasts, and
 * onResume and onPause mark the analytics page start and end.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.RecuperarPas_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Logined_Activity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "JIGUANG-Example";
    ImageView imgBack;
    EditText teLacuenta;
    ImageView imgReplace;
    EditText tePass;
    ImageView imgReplaces;
    TextView teForgetPas;
    Button btnLogined;
    TextView teRigist;
    /**
     * Opened once in init; edit is the single editor that the login callback fills and commits.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        String userNamed = preferen.getString("userNamed", "");
        // The watchers below are attached after this line, so the prefill itself does not change
        // imgReplace's visibility.
        teLacuenta.setText(userNamed);
        btnLogined.setOnClickListener(this);
        imgReplace.setOnClickListener(this);
        imgReplaces.setOnClickListener(this);
        teRigist.setOnClickListener(this);
        teForgetPas.setOnClickListener(this);
        teLacuenta.addTextChangedListener(new TextWatcher() {//给账号输入框写监听事件
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: deleting the last character gives a length of 0, which hides the clear
                // icon; typing one character shows it again.
                if (s != null && s.length() > 0) {
                    imgReplace.setVisibility(View.VISIBLE);
                } else {
                    imgReplace.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tePass.addTextChangedListener(new TextWatcher() {//给密码输入框写监听事件
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    imgReplaces.setVisibility(View.VISIBLE);
                } else {
                    imgReplaces.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_logined_;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_replace://清除账号文本
                // Setting empty text fires the watcher, which then hides this icon.
                teLacuenta.setText("");
                break;
            case R.id.img_replaces://清除密码文本
                tePass.setText("");
                break;
            case R.id.te_forgetPas://忘记密码
                mIntent(RecuperarPas_Activity.class);
                break;
            // The fields are checked in order, so an empty account is reported even when the
            // password is also empty.
            case R.id.btn_logined://登录
                String tLa = teLacuenta.getText().toString();
                String tPa = tePass.getText().toString();
                if (TextUtils.isEmpty(tLa)) {
                    mToast("请输入登陆账号！");
                } else if (TextUtils.isEmpty(tPa)) {
                    mToast("请输入登陆密码！");
                } else {
                    JsonIfRegisted();
                }
                break;
            case R.id.te_rigist://注册
                mIntent(Regist_Activity.class);
                break;
        }
    }

    /**
     * 获取Apk版本号
     *
     * @param context
     * @return
     */
    public int getLocalVersion(Context context) {
        // Stays 0 if the package lookup fails, and the caller treats 0 as missing.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // Flags 0 asks only for the basic package info, which includes versionCode.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 登录
     */
    private void JsonIfRegisted() {
        Log.i("dgdshgdftyftdfgh", "-*****-");
        int version = getLocalVersion(this);
        // A zero version only produces a toast; the request is still sent with system_version "0".
        if (version == 0) {
            mToast("版本号为空！");
        }
        String tLa = teLacuenta.getText().toString();
        String tPa = tePass.getText().toString();
        Log.i("dgdshgdfth", "--" + tLa + "    " + version);
        Map<String, String> params = new HashMap<>();
        params.put("username", tLa);
        params.put("password", tPa);
        params.put("system_version", version + "");
        // The device brand goes under the key band.
        params.put("band", android.os.Build.BRAND);
        params.put("model", android.os.Build.MODEL);
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + params.keySet());
        // showDialog is paired with hideDialog in both callbacks, so the dialog closes on error
        // and on any response, parsed or not.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("saddgdrgas123123", "onError: " + e.getMessage());
                        // On a failed request nothing is saved and the form stays filled, so the
                        // user can retry.
                        mToast("数据请求失败！");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sgfdgdh", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                // data must hold user_id, user_token and dnd; a missing key throws
                                // JSONException and lands in the catch below.
                                JSONObject data = jsonObject.getJSONObject("data");
                                String user_id = data.getString("user_id");
                                String user_token = data.getString("user_token");
                                // user_id must be a decimal number. Its int value is passed to
                                // JPushInterface.setAlias together with the same id as the alias
                                // string.
                                int mUserId = Integer.valueOf(user_id);
                                JPushInterface.setAlias(Logined_Activity.this, mUserId, user_id);
                                Log.i("myUseridsdf", "onResponse--" + user_id);
                                Log.i("siostatus", "onResponse: " + status);
                                String infoText = mUTFTtoText(info);
                                Log.i("strUTF8ss", "onResponse: " + infoText);
                                // The account is read again from the field here rather than reused
                                // from the request.
                                String tLacuent = teLacuenta.getText().toString();
                                Log.i("soihfoidsg", "init: " + tLacuent);
                                edit.putString("mMoblie", tLacuent);
                                edit.putString("Muser_id", user_id + "");
                                edit.putString("Muser_token", user_token);
                                edit.putString("dnd", data.getString("dnd"));
                                edit.putString("userNamed", tLacuent);
                                // LgType 0 marks this password login, and ChangeMobil_Activity
                                // sends this value as login_type.
                                edit.putInt("LgType", 0);
                                // Avatar and real name are overwritten with empty strings,
                                // replacing any values stored for an earlier account.
                                edit.putString("Mavatar", "");
                                edit.putString("Mrname", "");
                                MyApplication.g_strUserId = user_id;
                                MyApplication.m_iCurrPage = 1;
                                // All the puts above are written together by this one synchronous
                                // commit before MainActivity starts.
                                edit.commit();
                                mIntent(MainActivity.class);
                                // finish takes the login screen off the back stack, so Back from
                                // MainActivity does not return to it.
                                finish();
                            } else if (status == 8) {
                                mToast("账号已被禁用");
                            } else if (status == 9) {
                                mToast("密码输入错误，请重新输入！");
                            } else if (status == 10) {
                                mToast("该账号还未注册！");
                            }
                        } catch (JSONException e) {
                            // A malformed response is logged and reported with a toast. The dialog
                            // is already hidden at this point.
                            e.printStackTrace();
                            mToast("数据请求失败！");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics library can
        // pair the start and end.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "登陆");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "登陆");
    }
}
