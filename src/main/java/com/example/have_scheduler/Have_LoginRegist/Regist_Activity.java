/*
 * Drives phone-number sign-up: the user enters a number, asks for a code, then submits the number,
 * the code and the third field, and the screen registers and then logs in. The code button first
 * asks the server whether the number is free (mobleIfRegisted), and only then requests an SMS code
 * (sendCaptcha) and starts a 60-second countdown thread that reports each second to the
 * main-thread handler, which updates and later re-enables the button. The register button posts
 * the form (jsonRegistint). On success, jsonLogined logs in with the credentials kept in
 * MyApplication, saves the returned ids and token through the shared editor, and opens
 * MainActivity.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_Activity;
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

/**
 * Acts as its own click listener and as the TextWatcher for the phone field, so onClick and
 * onTextChanged below are the entry points for the buttons and the phone field's text.
 */
public class Regist_Activity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.te_Lacuenta)
    EditText teLacuenta;
    @BindView(R.id.img_replace)
    ImageView imgReplace;
    @BindView(R.id.te_pass)
    EditText tePass;
    @BindView(R.id.btn_authcode)
    TextView btnAuthcode;
    @BindView(R.id.btn_registed)
    Button btnRegisted;
    @BindView(R.id.te_fwxy)
    TextView teFwxy;
    @BindView(R.id.ed_yqm)
    EditText edYqm;


    /**
     * Countdown seconds. Reset to 60 by newThreadMessage; each countdown thread then decrements
     * its own copy once a second.
     */
    private int num = 60;
    /**
     * Written on the main thread by onDestroy and read by the countdown thread on each loop;
     * volatile makes the write visible to that thread, so the loop stops within about a second.
     */
    private volatile boolean countdownStopped;
    /**
     * Color int loaded in newThreadMessage and applied to the disabled code button.
     */
    private int findpsd;
    private SharedPreferences preferen;
    /**
     * One editor shared by the response handlers; each handler writes its batch with commit()
     * before leaving the screen.
     */
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_regist_;
    }

    @Override
    public void Data() {

    }


    @Override
    public void init() {
        // Binding must come first, because the listener calls below dereference the injected view
        // fields.
        ButterKnife.bind(this);
        // The editor is created once here and reused by later network callbacks.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        imgReplace.setOnClickListener(this);
        btnAuthcode.setOnClickListener(this);
        teLacuenta.addTextChangedListener(this);
        btnRegisted.setOnClickListener(this);
        teFwxy.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_replace:
                // Clearing fires onTextChanged with an empty sequence, which hides the clear icon.
                teLacuenta.setText("");
                break;
            case R.id.btn_authcode:
                // The number is only checked for emptiness here; the server decides in
                // mobleIfRegisted whether a code may be sent.
                if (TextUtils.isEmpty(teLacuenta.getText().toString())) {
                    mToast("手机号不可为空！");
                } else {
                    mobleIfRegisted();
                }
                break;
            case R.id.btn_registed:
                String s = tePass.getText().toString();
                // Number and code are required, in that order; whatever edYqm holds is sent as the
                // password.
                if (TextUtils.isEmpty(teLacuenta.getText().toString())) {
                    mToast("请输入手机号");
                } else if (TextUtils.isEmpty(s)) {
                    mToast("请输入验证码");
                } else {
                    jsonRegistint();
                }
                break;
            case R.id.te_fwxy:
                mIntent(Sevice_Activity.class);
                break;
        }

    }

    /**
     * 判断验证码是否正确
     */
    private void authcodeIfOK() {
        Log.i("kuggijhblkh", "**************");
        String mobile = teLacuenta.getText().toString();
        String code = tePass.getText().toString();
        String yqm = edYqm.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("yqm", yqm);
        Log.i("xhifjnd", "authcodeIfOK: " + params);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.AUTHCODEIFOK1)
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("sfssdf", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("sdjfposmf", "onResponse: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info1 = jsonObject.getString("info");
                    Log.i("xdopfsmgs", "status: " + status + "信息    " + mUTFTtoText(info1));
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String user_id = data.getString("user_id");
                        String strUserName = mobile;
                        edit.putString("yqId", user_id);
                        edit.putString("mMoblie", strUserName);
                        edit.commit();
                        mIntent(WriteMessage_Activity.class);
                        finish();
                    } else if (status == 2) {
                        String strUserName = mobile;
                        edit.putString("yqId", "");
                        edit.putString("mMoblie", strUserName);
                        edit.commit();
                        mIntent(WriteMessage_Activity.class);
                        finish();
                    } else {
                        mToast(info1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 注册
     */
    private void jsonRegistint() {
        String mobile = teLacuenta.getText().toString();
        String code = tePass.getText().toString();
        String yqm = edYqm.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        // The text of edYqm goes out as the password and is also kept in MyApplication.strPass,
        // which jsonLogined reads for the follow-up login.
        params.put("password", yqm);
        params.put("mobile", mobile);
        params.put("code", code);
        // Stored before the request, so jsonLogined can reuse the same number once registration
        // succeeds.
        MyApplication.strUserName = mobile;
        MyApplication.strPass = yqm;
        Log.i("spdjfodsg", "jsonRegistint: " + mobile);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.REGISTING1_YZM)
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("odsjfos", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.getString("info");
                    int status = jsonObject.getInt("status");
                    String s = mUTFTtoText(info);
                    // Status 1 is success; any other status shows the server's info text as it
                    // came.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String user_id = data.getString("user_id");
                        edit.putString("Muser_id", "" + user_id);
                        edit.commit();
                        Log.i("utf-8info", "onResponse: --" + status + "  utfTtoText---" + s);
                        mToast("注册成功");
                        // Reports a successful registration to the analytics SDK.
                        RegisterEvent event = new RegisterEvent("RegisterType", true);
                        JAnalyticsInterface.onEvent(Regist_Activity.this, event);
                        // Login starts with the stored number and password, and finish() follows
                        // at once; the login response handler then opens MainActivity.
                        jsonLogined(MyApplication.strUserName);
                        finish();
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
     * 登录接口
     */
    private void jsonLogined(final String username) {
        Log.i("JsonIfRegisted7", "-*****-");
        //获取版本号
        int localVersion = MyApplication.getLocalVersion(this);
        // A zero version only shows a toast; the login still goes out with system_version "0".
        if (localVersion == 0) {
            mToast("版本号为空！");
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", MyApplication.strPass);
        params.put("system_version", "" + localVersion);
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // Device brand and model travel with the login under the keys band and model.
        params.put("band", brand);
        params.put("model", model);
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + username);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("saddgdrgas123123", "onError: " + e.getMessage());
                        mToast("数据请求失败！");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        //进行解析数据
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // Status 1 logs in, and 8, 9 and 10 show fixed messages; any other
                            // status shows nothing.
                            if (status == 1) {
                                //成功
                                JSONObject data = jsonObject.getJSONObject("data");
                                String user_id = data.getString("user_id");
                                String user_token = data.getString("user_token");
                                // The id parsed as an int is the sequence number for the push
                                // alias call, and the string id is the alias itself.
                                int intUser = Integer.valueOf(user_id);
                                JPushInterface.setAlias(Regist_Activity.this, intUser, user_id);
                                Log.i("myUseridsdf", "onResponse--" + user_id);
                                Log.i("siostatus", "onResponse: " + status);
                                String utftText = mUTFTtoText(info);
                                Log.i("strUTF8ss", "onResponse: " + utftText);
                                Log.i("soihfoidsg", "init: " + MyApplication.strUserName);
                                //定义保存参数
                                edit.putString("mMoblie", MyApplication.strUserName);
                                edit.putString("Muser_id", "" + user_id);
                                edit.putString("Muser_token", user_token);
                                edit.putString("userNamed", MyApplication.strUserName);
                                String useridnew = String.valueOf(user_id);
                                String chat_pass = data.getString("chat_pass");
                                // Chat login is only attempted when the server returns a non-empty
                                // chat password.
                                if (!chat_pass.equals("")) {
                                    MainActivity.chatLogin(useridnew, chat_pass);
                                }
                                // The id is set in MyApplication as well as in the preferences
                                // written around it.
                                MyApplication.g_strUserId = user_id;
                                edit.putInt("LgType", 0);
                                // commit() writes synchronously, so the saved number, id, token
                                // and login type are on disk before MainActivity starts.
                                edit.commit();
                                mIntent(MainActivity.class);
                                finish();
                            } else if (status == 8) {
                                mToast("账号已被禁用");
                            } else if (status == 9) {
                                mToast("密码输入错误，请重新输入！");
                            } else if (status == 10) {
                                mToast("该账号还未注册！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 判断手机号是否注册
     */
    private void mobleIfRegisted() {

        String mobile = teLacuenta.getText().toString();
        Log.i("teLacuent", "mobleIfRegisted: " + mobile);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", mobile).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("sfsdfjflks", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("ssgesgrth", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("sofskmfs", "onResponse: " + mUTFTtoText(info));
                    // Status 1 means the number is free and triggers the SMS request; 11 means it
                    // is already registered; other statuses are ignored.
                    if (status == 1) {
                        sendCaptcha();
                    } else if (status == 11) {
                        mToast("该账号已注册，请重新输入！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCaptcha() {
        // The countdown starts before the request is sent, so the code button stays disabled for
        // 60 seconds whatever the server answers.
        newThreadMessage();
        //获得手机号
        String mobile = teLacuenta.getText().toString();
        //执行弹窗
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", mobile).build().execute(new StringCallback() {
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
                    String msg = jsonObject.getString("info");
                    String utFTtoText = mUTFTtoText(msg);
                    // optString returns "" if "data" is missing, so the error toast below still
                    // shows.
                    String data = jsonObject.optString("data");
                    Log.i("datahuhuhuh", "onRe----" + data);
                    Log.i("kshfksrg", "status== " + status + "返回信息==    " + utFTtoText);
                    // On success nothing more is shown; the running countdown is the only
                    // feedback.
                    if (status == 1) {
                        return;
                    } else {
                        mToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /*
   获取验证码的倒计时
    */
    private void newThreadMessage() {
        // Restarting sets the counter back to 60. Each thread counts down its own copy, so a thread
        // still finishing its last second does not speed up the new countdown.
        num = 60;
        //改变字体颜色
        findpsd = ContextCompat.getColor(this, R.color.findpsd);
        // Worked example: left goes 60, 59, ... 0, so 61 messages arrive one second apart and the
        // last one re-enables the button; the loop ends early once countdownStopped is set.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int left = num;
                while (left >= 0 && !countdownStopped) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = left;
                    // The update goes through the handler because the button may only be changed
                    // on the main thread.
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                        left--;
                    } catch (InterruptedException e) {
                        // An interrupt skips the decrement, so that second's value is sent again.
                        e.printStackTrace();
                    }
                }

            }
        }.start();
        // Disabling here keeps a second tap from starting a parallel countdown while this one
        // runs.
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }

    /**
     * Created by the no-argument constructor while the activity is being constructed, so it is
     * tied to the main thread's looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                btnAuthcode.setText("剩余" + msg.arg1 + "s");
                // An arg1 of 0 is the final tick: the label is replaced, the button is enabled
                // again and its text color is set back to the literal ARGB value.
                if (msg.arg1 == 0) {
                    btnAuthcode.setText("获取验证码");
                    btnAuthcode.setEnabled(true);
                    btnAuthcode.setTextColor(0xFF0F8BE5);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stopping the thread and dropping queued messages keep handleMessage from touching the
        // views after the activity is gone.
        countdownStopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only onTextChanged does any work; the other two TextWatcher callbacks exist because the
     * interface requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A null or empty sequence hides the icon.
        if (charSequence != null && charSequence.length() > 0) {
            imgReplace.setVisibility(View.VISIBLE);
        } else {
            imgReplace.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
