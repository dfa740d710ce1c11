/*
 * Lets a logged-in user move the account to a new phone number. Tapping the code button first asks
 * the server whether the new number is registered, and only status 1 leads to sendCaptcha. That
 * method starts a 60-second countdown thread and requests an SMS code. The countdown thread posts
 * one message per second to handler, which updates the button, and onDestroy ends it through the
 * shared num field. The finish button posts the old number, the code, the stored user id and token
 * and the new number; on status 1 it saves the new number and opens MindMessage_Activity.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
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

public class ChangeMobil_Activity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    EditText teLacuenta;
    EditText tePass;
    TextView btnAuthcode;
    TextView teWanC;
    /**
     * Holds the "Preferen" store. The user id, token and login type come from it, and the new
     * number is written back through edit.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Text color for the disabled button, read again in newThreadMessage each time a countdown
     * starts.
     */
    private int findpsd;

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        btnAuthcode.setOnClickListener(this);
        teWanC.setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected void onDestroy() {
        // Setting num below zero makes a running countdown loop exit at its next check. Removing
        // the queued messages keeps handleMessage from updating the button after the activity is
        // gone.
        num = -1;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Countdown seconds. It is reset to 60 on each code request; each countdown thread decrements
     * its own copy. onDestroy sets it to -1, which ends every countdown thread.
     */
    private volatile int num = 60;
    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * countdown thread are handled on the main thread, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: arg1 12 shows "剩余12s". At arg1 0 the text is replaced at once, so
                    // "剩余0s" never stays on screen, and the button becomes tappable again in its
                    // enabled color.
                    btnAuthcode.setText("剩余" + msg.arg1 + "s");
                    if (msg.arg1 == 0) {
                        btnAuthcode.setText("获取验证码");
                        btnAuthcode.setEnabled(true);
                        btnAuthcode.setTextColor(0xff0f8be5);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_authcode:
                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(teLacuenta.getText().toString())) {
                    mToast("手机号不可为空！");
                } else {
                    mobleIfRegisted();
                }
                break;
            case R.id.tet_ghsj_wanc:
                ghsjWc();
                break;
        }
    }

    /**
     * 更换手机号完成
     */
    private void ghsjWc() {
        Log.i("ghsjWc", "**************");
        // Empty strings are sent when no login data is stored.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        String teLa = teLacuenta.getText().toString();
        String teL = tePass.getText().toString();
        Map<String, String> params = new HashMap<>();
        // mobile carries the old number kept in MyApplication, while new_mobile is the number
        // typed on this screen.
        params.put("mobile", MyApplication.m_strOldMobil1);
        params.put("code", teL);
        params.put("user_id", userId);
        params.put("user_token", userToken);
        params.put("new_mobile", teLa);
        // Sent as text; 8 is used when no login type is stored.
        params.put("login_type", preferen.getInt("LgType", 8) + "");
        Log.i("xhifjnd", "ghsjWc: " + params.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.NEWPHONEBIND)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("sfssdf", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sdjfposmf", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("xdopfsmgs", "status: " + status + "信息    " + mUTFTtoText(info));
                            // The typed number was read before the request, so the stored number
                            // is what the field held at submit time, even if it was edited while
                            // waiting.
                            if (status == 1) {
                                MyApplication.m_strOldMobil = "";
                                edit.putString("mMoblie", teLa);
                                edit.putString("userNamed", teLa);
                                // commit writes synchronously, so the next screen already reads
                                // the new number.
                                edit.commit();
                                mToast(info);
                                mIntent(MindMessage_Activity.class);
                                finish();
                            } else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the dialog was already hidden
                            // above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断注册手机号是否已注册
     */
    private void mobleIfRegisted() {
        String teLacuent = teLacuenta.getText().toString();
        Log.i("teLacuent", "mobleIfRegisted: " + teLacuent);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", teLacuent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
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
                            Log.i("sofskmfs", "onResponse: " + mUTFTtoText(info));
                            // Status 1 is taken to mean the number is free. Any status other than
                            // 1 or 11 gives no feedback.
                            if (status == 1) {
                                sendCaptcha();
                            } else if (status == 11) {//该手机号已被注册请重新输入
                                mToast("该账号已注册，请重新输入！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void sendCaptcha() {
        // The countdown starts before the request and keeps running even if the request fails, so
        // the button stays disabled for the full minute.
        newThreadMessage();
        String teLa = teLacuenta.getText().toString();
        // mobleIfRegisted already hid its dialog, so this shows a fresh one for the code request.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", teLa)
                .build()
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
                            String utfTtoText = mUTFTtoText(info);
                            Log.i("datahuhuhuh", "onRe----" + jsonObject.optString("data"));
                            Log.i("kshfksrg", "status== " + status + "返回信息==    " + utfTtoText);
                            // Success shows no message; the countdown on the button is the only
                            // sign of it.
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
     * 开启验证码倒计时线程
     */
    private void newThreadMessage() {
        num = 60;
        findpsd = ContextCompat.getColor(ChangeMobil_Activity.this, R.color.findpsd);
        new Thread() {
            @Override
            public void run() {
                super.run();
                int left = num;
                // Sends 61 messages, from 60 down to 0, about one second apart. The button is
                // therefore re-enabled roughly 60 seconds after the start, and the loop ends after
                // the 0 message and one more sleep.
                while (left >= 0 && num >= 0) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = left;
                    handler.sendMessage(message);
                    try {
                        // left drops only after a full sleep. If the sleep is interrupted, the same
                        // value is sent again.
                        Thread.sleep(1000);
                        left--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        // The button is disabled right away on the calling thread, while the first countdown
        // message arrives through the handler a moment later.
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }
}
