/*
 * Runs a login screen that either signs in with a phone number and SMS verification code or
 * repeats a third-party authorization, chosen by the LgType value kept in the "Preferen"
 * SharedPreferences. onCreate binds the views, then initview shows or hides the account and code
 * groups for that login type, and onClick dispatches the login, register, code, forgot-password
 * and switch actions. To get a code, mobleIfRegisted checks the number with the server and only
 * then calls sendCaptcha, which starts a one-second countdown thread that reports to the
 * main-thread handler. A successful login, by phone in JsonIfRegisted or third-party in
 * jsonThirdLogined, writes the user id and token to preferences, sets the push alias, logs in to
 * chat when a chat password is returned, records an analytics event and opens the next screen.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.RecuperarPas_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class logout_Activity extends AppCompatActivity {
    Button btnLogin;
    TextView btnRegist;
    TextView btnAuthcode;
    TextView teLacuenta;
    EditText tePass;
    /**
     * Seconds left in the code countdown; volatile because the countdown thread decrements it
     * while newThreadMessage resets it on the main thread.
     */
    private volatile int num = 60;
    /**
     * The countdown thread that is currently allowed to run; a thread that finds it is no longer
     * the one referenced here stops, which is how a restart or onDestroy cancels an earlier
     * countdown.
     */
    private volatile Thread countThread;
    /**
     * Color read from R.color.findpsd and applied to btnAuthcode while it is disabled during the
     * countdown.
     */
    private int findpsd;
    private CustomProgressDialog progressDialog;
    TextView teQieHuan;
    RelativeLayout llZhGroup;
    RelativeLayout llPassGroup;
    /**
     * Shared "Preferen" store; its LgType decides both the layout in initview and what the login
     * button does.
     */
    private SharedPreferences preferen;
    /**
     * One editor reused for every write; each write block ends with commit, so values are saved
     * synchronously before the next screen opens.
     */
    private SharedPreferences.Editor edit;

    /**
     * Created on the main thread, so messages sent by the countdown thread are handled on the UI
     * thread, where btnAuthcode may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries the seconds left in arg1; for example arg1 60 shows 剩余60s, and arg1 0
            // restores the label, re-enables the button and sets the color back to 0xff0f8be5.
            if (msg.what == 1) {
                btnAuthcode.setText("剩余" + msg.arg1 + "s");
                if (msg.arg1 == 0) {
                    btnAuthcode.setText("获取验证码");
                    btnAuthcode.setEnabled(true);
                    btnAuthcode.setTextColor(0xff0f8be5);
                }
            }
        }
    };

    /**
     * Posts the entered number to IFREGISTED behind a non-cancelable progress dialog; status 11
     * goes on to sendCaptcha, status 1 shows an unregistered-number toast, and any other status or
     * an unparsable body only hides the dialog and logs.
     */
    private void mobleIfRegisted() {
        String mobie = teLacuenta.getText().toString();
        Log.i("teLacuent", "mobleIfRegisted: " + mobie);
        // 先判断是否注册，已注册才发送验证码
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", mobie)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        hideDialog();
                        // A network failure shows the generic net_hint string resource.
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("sfsdfjflks", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("ssgesgrth", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 11) {
                                sendCaptcha();//调用发送验证码的方法
                            } else if (status == 1) {
                                mToast("该手机号尚未注册！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 发送验证码
    private void sendCaptcha() {
        // The countdown starts before the request is sent, so the button is locked from this click
        // onward whatever the server replies.
        newThreadMessage();
        String mobie = teLacuenta.getText().toString();
        showDialog(false);
        OkHttpUtils
                .post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)//
                .addParams("mobile", mobie)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("dfdjfnksg", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String data = jsonObject.getString("data");
                            Log.i("datahuhuhuh", "onRe----" + status);
                            // The body must contain status, info and data, otherwise getString
                            // throws JSONException and the reply is only printed; a status of 1 is
                            // silent and the countdown keeps running.
                            if (status != 1) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 验证码读秒
     */
    private void newThreadMessage() {
        // findpsd is resolved here and used for the disabled color at the end of this method.
        findpsd = ContextCompat.getColor(this, R.color.findpsd);

        // Each pass posts the current num, sleeps one second, then decrements; starting at 60 it
        // posts 60 down to 0 over about 61 seconds, then num becomes -1 and the loop ends.
        countThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The countdown == this check lets a newer thread, or onDestroy setting
                // countThread to null, stop this loop.
                while (num >= 0 && countThread == this) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = num;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);//设置读秒时间
                        // Checked again after the sleep so a replaced thread does not decrement
                        // the shared count that the new thread has just reset.
                        if (countThread == this) {
                            num--;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Reset after the thread is created but before start, so the new thread always begins at
        // 60 even if an earlier countdown had lowered num.
        num = 60;
        countThread.start();
        // The button stays disabled until the handler receives arg1 0.
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // ButterKnife fills the view fields and click listeners here; everything below needs them
        // non-null.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        tePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // initview reads preferen, so it must run after preferen is assigned above.
        initview();

        // showDialog and hideDialog dereference this dialog, so neither may run before it is
        // created here.
        progressDialog = new CustomProgressDialog(this, "");
    }

    /**
     * Sets the layout from LgType with a default of 8: 0 shows the account and code groups and
     * fills in the saved mMoblie; 2 and 3 hide both groups and relabel btnLogin for the WEIXIN or
     * SINA authorization; any other value, such as the default 8, leaves the layout as inflated.
     */
    private void initview() {
        MyApplication.m_iLogout = 1;

        int mLgType = preferen.getInt("LgType", 8);
        if (mLgType == 0) {
            llZhGroup.setVisibility(View.VISIBLE);
            llPassGroup.setVisibility(View.VISIBLE);
            String mMoblie = preferen.getString("mMoblie", "");
            String mavatar = MyApplication.ALLSTHING + preferen.getString("Mavatar", ""); // 用户头像地址
            String nick = preferen.getString("nick", ""); // 用户昵称
            teLacuenta.setText(mMoblie);
        } else if (mLgType == 2) {
            llZhGroup.setVisibility(View.GONE);
            llPassGroup.setVisibility(View.GONE);

            String mavatar = MyApplication.ALLSTHING + preferen.getString("Mavatar", ""); // 用户头像地址
            String nick = preferen.getString("nick", ""); // 用户昵称
            btnLogin.setText("微信登录");
        } else if (mLgType == 3) {
            llZhGroup.setVisibility(View.GONE);
            llPassGroup.setVisibility(View.GONE);

            String mavatar = MyApplication.ALLSTHING + preferen.getString("Mavatar", ""); // 用户头像地址
            String nick = preferen.getString("nick", ""); // 用户昵称
            btnLogin.setText("微博登录");
        }

    }

    public void mToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the dialog only when it is not already showing, so overlapping requests share one
     * dialog; isCancel false keeps the back key from dismissing it.
     */
    public void showDialog(boolean isCancel) {
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(isCancel);
            progressDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog, so a second call does nothing.
     */
    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts the given activity without extras and without finishing this one.
     */
    public void mIntent(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /*
        * 手机或邮箱登录
        * */
    private void JsonIfRegisted() {
        // Sends the typed number and code to LOGINED_YZM; a status of 1 saves the session and
        // opens MainActivity, and the error statuses only show toasts.
        Log.i("JsonIfRegisted1", "-*****-");

        // This local num holds the app version from MyApplication.getLocalVersion and hides the
        // countdown field num inside this method; a version of 0 only shows a toast and the login
        // request is still sent.
        int num = MyApplication.getLocalVersion(this);
        if (num == 0) {
            mToast("版本号为空！");
        }
        String name = teLacuenta.getText().toString();
        String pass = tePass.getText().toString();
        Log.i("dgdshgdfth", "--" + name + "    " + num);

        // The tePass text is sent under the key password, and the device brand under the key band.
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", pass);
        map.put("system_version", num + "");
        map.put("band", android.os.Build.BRAND);
        map.put("model", android.os.Build.MODEL);

        Log.i("saddgdrgas", "JsonIfRegisted: ---" + map.keySet());
        showDialog(false);
        OkHttpUtils
                .post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED_YZM)//
                .params(map)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("saddgdrgas123123", "onError: " + e.getMessage());

                        mToast(getResources().getString(R.string.net_hint));

                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sgfdgdh", "onResponse");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //  user_id 用户Id
                            //  status  状态Id 1 激活
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // Status 1 is a successful login; 8, 9 and 10 have fixed toasts, and
                            // any other status shows the server's info.
                            if (status == 1) {
                                JSONObject jsondata = jsonObject.getJSONObject("data");
                                String intId = jsondata.getString("user_id");
                                String user_token = jsondata.getString("user_token");
                                String chat_pass = jsondata.getString("chat_pass");
                                // user_id must be a decimal integer string, because it becomes the
                                // numeric sequence for JPushInterface.setAlias while the string
                                // itself is used as the alias.
                                int myUserId = Integer.valueOf(intId);
                                JPushInterface.setAlias(logout_Activity.this, myUserId, intId);

                                LoginEvent event = new LoginEvent("loginType",true);
                                event.addKeyValue("loginKey", "phone");
                                JAnalyticsInterface.onEvent(logout_Activity.this, event);

                                Log.i("myUseridsdf", "onResponse--" + intId);
                                Log.i("siostatus", "onResponse: " + status);
                                String moblie = teLacuenta.getText().toString();
                                String pass = tePass.getText().toString();
                                Log.i("soihfoidsg", "init: " + moblie);
                                // Saves the number and code as mMoblie and mPass and clears the
                                // team, avatar and real-name values; LgType is not written, so the
                                // stored login type stays as it was.
                                edit.putString("mMoblie", moblie);
                                edit.putString("mPass", pass);
                                edit.putString("Muser_id", "" + intId);
                                edit.putString("Muser_token", user_token);
                                edit.putString("userNamed", moblie);
                                edit.putString("Teamtainers_id", "");
                                edit.putString("Mavatar", "");
                                edit.putString("Mrname", "");
                                edit.commit();

                                Log.i("soihfoidsg", "mobilXh: " + Build.BRAND + Build.MODEL);
                                //登录环信
                                String aString = String.valueOf(intId);
                                // An empty chat_pass skips the chat login, and the user still goes
                                // on to MainActivity.
                                if (!chat_pass.equals("")) {
                                    MainActivity.chatLogin(aString, chat_pass);
                                }

                                // The global user id and page index are set before MainActivity is
                                // started, so they are in place when it reads them.
                                MyApplication.g_strUserId = intId;
                                MyApplication.m_iCurrPage = 1;
                                mIntent(MainActivity.class);
                            } else if (status == 8) {
                                mToast("账号已被禁用");
                            } else if (status == 9) {
                                mToast("密码输入错误，请重新输入！");
                            } else if (status == 10) {
                                mToast("该账号还未注册！");
                            } else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 该方法就是 三方平台发出的授权
     *
     * @param platform   第三方平台选取
     * @param mLoginType 第三方平台登录类型
     */
    private void authorization(SHARE_MEDIA platform, final int mLoginType) {
        // getPlatformInfo runs the platform authorization and passes the profile map to
        // onComplete; the result arrives through onActivityResult, which must forward it to
        // UMShareAPI for these callbacks to fire.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("ShowPermisionBegin", "onStart 授权开始");
            }

            /**
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("ShowPermisionBegin", "onComplete 授权完成");
                String uid = data.get("uid");//用户在平台上的id
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String accestoken = data.get("access_token");//token
                String refreshtoken = data.get("refresh_token");
                String expiration = data.get("expires_in");//token过期时间
                String name = data.get("name"); //昵称
                String gender = data.get("gender");//性别
                String iconurl = data.get("iconurl"); //头像地址
                Log.i("thorizationALLthing", "uid: " + uid + "  oendid  " + openid + "  where  " + mLoginType);

                // WEIXIN sends openid and SINA sends uid as the account key; LgType is committed
                // before the server call, so even a failed server login changes the layout the
                // next time initview runs.
                if (mLoginType == 2) {
                    edit.putInt("LgType", 2);
                    edit.commit();
                    jsonThirdLogined(name, mLoginType, openid, iconurl);
                } else if (mLoginType == 3) {
                    edit.putInt("LgType", 3);
                    edit.commit();
                    jsonThirdLogined(name, mLoginType, uid, iconurl);
                }
            }

            // Failure and cancel only log; no progress dialog has been shown yet at this point, so
            // nothing needs hiding.
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("authorizationonError", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("authorizationonError", "onCancel 授权取消");
            }
        });
    }

    /**
     * Posts the third-party profile to THIRD_LOGINED, with the platform code 2 or 3 as
     * user_group_id and the platform account id as domain_admin_id.
     */
    private void jsonThirdLogined(String rname, int mWhere, String domain_admin_id, String avatar) {
        Log.i("JsonIfRegisted4", "-*****-");

        int num = MyApplication.getLocalVersion(this);
        if (num == 0) {
            Toast.makeText(this, "版本号为空！", Toast.LENGTH_SHORT).show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("domain_admin_id", domain_admin_id);
        map.put("rname", rname);
        map.put("user_group_id", mWhere + "");
        map.put("system_version", num + "");
        map.put("avatar", avatar);
        map.put("band", Build.BRAND);
        map.put("model", Build.MODEL);
        Log.i("JsonIfRegisted2", "ThirdLogined: ++  " + map);

        // Same guard as showDialog: shown non-cancelable only if not already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils
                .post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.THIRD_LOGINED)//
                .params(map)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("ThirdLoginedResponse", "onResponse");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String decode = null;
                            try {
                                decode = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // Statuses 1, 2 and 3 all save the session and differ only in the next
                            // screen: 1 opens MainActivity, 2 opens MobilBind_Activity, and 3
                            // opens it with the extra NoDq set to 1; any other status shows info.
                            if (status == 1 || status == 2 || status == 3) {
                                JSONObject jsondata = jsonObject.getJSONObject("data");
                                String intId = jsondata.getString("user_id");
                                String user_token = jsondata.getString("user_token");
                                String chat_pass = jsondata.getString("chat_pass");

                                edit.putString("Muser_id", "" + intId);
                                // For third-party accounts mPass is stored as the string "1",
                                // since no password is typed on this path.
                                edit.putString("mPass", "1");
                                edit.putString("Muser_token", user_token);
                                edit.putString("Teamtainers_id", "");
                                edit.putString("Mavatar", "");
                                edit.putString("Mrname", "");
                                edit.commit();

                                int myUserId = Integer.valueOf(intId);
                                JPushInterface.setAlias(logout_Activity.this, myUserId, intId);

                                //登录环信
                                String aString = String.valueOf(intId);
                                if (!chat_pass.equals("")) {
                                    MainActivity.chatLogin(aString, chat_pass);
                                }

                                MyApplication.g_strUserId = intId;
                                LoginEvent event = new LoginEvent("loginType",true);
                                // The analytics loginKey is the platform code as text, for example
                                // "2" for WEIXIN, where the phone login sends "phone".
                                event.addKeyValue("loginKey", String.valueOf(mWhere));
                                JAnalyticsInterface.onEvent(logout_Activity.this, event);
                                Intent intent;
                                if (status == 1) {
                                    intent = new Intent(logout_Activity.this, MainActivity.class);
                                    startActivity(intent);

                                } else if (status == 2) {
                                    intent = new Intent(logout_Activity.this, MobilBind_Activity.class);
                                    startActivity(intent);
                                } else if (status == 3) {
                                    intent = new Intent(logout_Activity.this, MobilBind_Activity.class);
                                    intent.putExtra("NoDq", 1);
                                    startActivity(intent);
                                }
                            } else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI completes the authorization begun in authorization
        // and triggers its listener.
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟回调 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 is accepted silently; any other code shows the not-authorized toast,
        // whatever grantResults holds.
        switch (requestCode) {
            case 123:
                break;
            default:
                //用户没有授权
                Toast.makeText(this, "您还没有授权！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing countThread makes the running countdown fail its identity check and exit after
        // its current sleep; removing queued messages stops it from updating btnAuthcode after
        // destroy.
        countThread = null;
        handler.removeCallbacksAndMessages(null);
        UMShareAPI.get(this).release(); // 使用完第三方授权后需要解绑
    }

    /**
     * Click target for the five views wired in the binding class; the login case reads LgType, so
     * the same button does either phone login or third-party authorization.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //  登录

                int mLgType = preferen.getInt("LgType", 8);
                // Phone login needs both fields filled, with the account checked first; for
                // example a number with an empty tePass shows the verification-code prompt and
                // sends nothing.
                if (mLgType == 0) {
                    String name = teLacuenta.getText().toString();
                    String pass = tePass.getText().toString();

                    if (TextUtils.isEmpty(name)) {
                        mToast("请输入登陆账号！");
                    } else if (TextUtils.isEmpty(pass)) {
                        mToast("请输入验证码！");
                    } else {
                        JsonIfRegisted();
                    }
                } else if (mLgType == 2) { //微信
                    authorization(SHARE_MEDIA.WEIXIN, 2);
                } else if (mLgType == 3) { // 微博
                    authorization(SHARE_MEDIA.SINA, 3);
                }
                // Any other LgType, including the default 8, matches no branch and the click does
                // nothing.
                break;
            case R.id.btn_regist: // 注册
                startActivity(new Intent(this, Regist_Activity.class));
                break;
            case R.id.btn_authcode://获取验证码
                // An empty number stops here; otherwise the registration check runs first, and
                // sendCaptcha is reached only from its reply.
                if (TextUtils.isEmpty(teLacuenta.getText().toString())) {
                    mToast("手机号不可为空！");
                } else {
                    mobleIfRegisted();
                }
                break;
            case R.id.te_forgetPas: // 找回密码
                mIntent(RecuperarPas_Activity.class);
                break;
            case R.id.tet_qiehuan:
                startActivity(new Intent(this, Scheduler_Activity.class));
                break;
        }
    }

}
