/*
 * Rebinds the signed-in user's account to a new phone number and sets a new password. Tapping the
 * code button first asks the server whether the entered number is registered. Only when the number
 * is free does sendCaptcha start a 60-second countdown on a worker thread and request a code. The
 * countdown thread posts one message per second to the main-thread handler, which updates the
 * button. The confirm button validates the form, then posts the number, code, password and the
 * stored user id and token; on success it saves the new number to preferences and opens the
 * message screen.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class MobilBind1_Activity extends BaseActivity implements View.OnClickListener{

    /**
     * This field and the other view fields are filled by ButterKnife.bind in init and are null
     * before that call.
     */
    ImageView imgBack;

    EditText teLacuenta;

    EditText tePass;

    EditText edPassword;

    EditText edTwopass;

    /**
     * Bound as a TextView; while it is disabled it also shows the countdown.
     */
    TextView btnAuthcode;

    Button teWanC;

    /**
     * Preferences file "Preferen" is read for the user id and token and written with the new
     * number after a successful rebind; edit below is the single editor reused for that write.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Seconds a countdown starts from. Each countdown thread counts down its own copy and the
     * handler shows it.
     */
    private int num = 60;
    /**
     * Colour applied to the code button while a countdown runs.
     */
    private int findpsd;
    /**
     * Only the most recently started countdown is kept here, so only that one is interrupted in
     * onDestroy.
     */
    private Thread countdownThread;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_new_phone1;
    }

    @Override
    public void init() {
        // Must run before the listeners below are set, because until then the view fields are
        // null.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        btnAuthcode.setOnClickListener(this);
        teWanC.setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownThread != null) {
            // Interrupting wakes the sleep in the countdown loop, whose catch returns and ends the
            // thread.
            countdownThread.interrupt();
        }
        // Drops countdown messages already queued, so none reach the handler after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_authcode:
                // Only emptiness is checked here; the registration query decides what happens
                // next.
                String teLacuents = this.teLacuenta.getText().toString();
                if (TextUtils.isEmpty(teLacuents)) {
                    mToast("手机号不可为空！");
                    return;
                } else {
                    mobleIfRegisted();
                }
                break;
            case R.id.tet_ghsj_wanc:
                String tePasss = tePass.getText().toString();
                String teLacuents2 = teLacuenta.getText().toString();
                String edPasswords = edPassword.getText().toString();
                String edTwopasss = edTwopass.getText().toString();
                // The checks run in order and the first failure shows a toast and returns: number,
                // code, password length, then match.
                if (TextUtils.isEmpty(teLacuents2)) {
                    mToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(tePasss)) {
                    mToast("请输入验证码");
                    return;
                }
                // Length must be 6 to 16 inclusive. For example, 5 or 17 characters are rejected
                // and 6 or 16 pass. Only the length is checked, not which characters are used.
                int passwords = edPasswords.length();
                if (16 < passwords || passwords < 6) {
                    mToast("密码格式错误，请输入6-16位数字或字母");
                    return;
                }
                // Runs after the length check, so the confirmation only has to match and needs no
                // length test of its own.
                if (!edPasswords.equals(edTwopasss)) {
                    mToast("两次密码输入不一致，请重新输入！");
                    return;
                }
                ghsjWc();
                break;
        }
    }

    /*
    换手机号后走的接口，改变手机号
    * */
    private void ghsjWc() {
        Log.i("kuggijhblkh", "**************");
        // Read from the same preferences file that this activity writes the new number to on
        // success.
        String user_ids = preferen.getString("Muser_id", "");
        String user_tokens = preferen.getString("Muser_token", "");
        String phones = teLacuenta.getText().toString();
        String captcha = tePass.getText().toString();
        // Sends the confirmation field, which onClick has already required to equal edPassword.
        String passwords = edTwopass.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phones);
        map.put("code", captcha);
        map.put("user_id", user_ids);
        map.put("user_token", user_tokens);
        map.put("password", passwords);
        Log.i("xhifjnd", "authcodeIfOK: " + map.keySet());
        // Each callback below hides this dialog first, on both the error and the response path.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.MOBILBIND)
                .params(map)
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
                            // A reply that is not JSON, or that lacks status or info, throws
                            // JSONException; it is only printed, and the dialog is already hidden.
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("xdopfsmgs", "status: " + status + "信息    " + mUTFTtoText(info));
                            if (status == 1) {
                                String phone = teLacuenta.getText().toString();
                                edit.putString("mMoblie", phone);
                                // commit writes synchronously, so the new number is stored before
                                // the next screen is started.
                                edit.commit();
                                mToast("绑定成功");
                                mIntent(MindMessage_Activity.class);
                                finish();
                            } else {
                                // For any status other than 1, the server's info text is shown as
                                // it is.
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    检查手机号是否已注册，未注册时发送验证码
    * */
    private void mobleIfRegisted() {
        String teLacuent = teLacuenta.getText().toString();
        Log.i("teLacuent", "mobleIfRegisted: " + teLacuent);
        showDialog(false);
        OkHttpUtils.post()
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
                            // A status other than 1 or 11 shows nothing and leaves the code button
                            // enabled.
                            if (status == 1) {
                                //返回1时手机号未注册，发送验证码
                                sendCaptcha();
                            } else if (status == 11) {
                                //如果返回11说明这个手机号已经被使用了，就提示用户进行修改
                                mToast("该账号已注册，请重新输入！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void sendCaptcha() {
        // The countdown starts before the code request goes out, so the button stays disabled for
        // the full count even if this request fails.
        newThreadMessage();
        String phone = teLacuenta.getText().toString();
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", phone)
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
                            String s = mUTFTtoText(info);
                            // optString does not throw when data is missing; the value is only
                            // logged.
                            String data = jsonObject.optString("data");
                            Log.i("datahuhuhuh", "onRe----" + data);
                            Log.i("kshfksrg", "status== " + status + "返回信息==    " + s);
                            // Success shows no toast; the running countdown is the only feedback.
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
     * Created without a Looper argument on the thread that constructs the activity, so messages
     * are handled on the main thread and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the seconds left. The message with 0 is the last one and restores the
            // original label, enabled state and a fixed literal colour.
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

    private void newThreadMessage() {
        // Resetting num restarts the count. Each countdown thread decrements its own copy, so one
        // still running does not speed up the new one.
        num = 60;
        // Resolved each time a countdown begins, just before the button is recoloured.
        findpsd = ContextCompat.getColor(MobilBind1_Activity.this, R.color.findpsd);
        countdownThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends 61 messages, 60 down to 0, about one second apart. The loop ends once left
                // reaches -1.
                int left = num;
                while (left >= 0) {
                    // obtainMessage takes a message from the pool with this handler already set as
                    // its target.
                    Message obtainMessage = handler.obtainMessage();
                    obtainMessage.what = 1;
                    obtainMessage.arg1 = left;
                    handler.sendMessage(obtainMessage);
                    try {
                        sleep(1000);
                        // Decremented only after a full sleep, so an interrupt exits without
                        // posting 0 and the button keeps its countdown state.
                        left--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        };
        countdownThread.start();
        // Disabled on the main thread right after start; the thread's first message then shows
        // 60s, and the message with 0 arrives about 60 seconds later.
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }
}
