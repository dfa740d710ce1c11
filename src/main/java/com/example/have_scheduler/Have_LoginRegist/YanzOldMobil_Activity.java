/*
 * Checks an SMS code for a stored mobile number and, if the server accepts it, opens
 * ChangeMobil_Activity. The authcode button starts a 60-second countdown on a background thread
 * and requests a code. That thread posts each remaining second to the main-thread handler, which
 * updates the button and re-enables it at zero. The next button posts the stored number with the
 * typed code. Both requests send MyApplication.m_strOldMobil1, while the displayed number comes
 * from the "Mmobile" preference.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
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

public class YanzOldMobil_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_old_phone)
    TextView teLacuenta;
    @BindView(R.id.te_pass)
    EditText tePass;
    @BindView(R.id.tet_next)
    TextView tetNext;
    @BindView(R.id.btn_authcode)
    TextView btnAuthcode;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    String strOldMobil = "";
    /**
     * Colour shown on the button while the countdown runs; newThreadMessage loads it.
     */
    private int findpsd;
    /**
     * Countdown start value, reset to 60 on each start.
     */
    private int num = 60;
    /**
     * Set in onDestroy and read by the countdown thread; volatile makes that thread see the
     * change.
     */
    private volatile boolean countdownStopped;
    // Shows the remaining countdown seconds and re-enables the button at zero
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 runs from 60 to 0, so 61 updates arrive. At 0 the countdown text is set and
            // then replaced at once by the original label.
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

    @Override
    public int getLayout() {
        return R.layout.activity_bind_old_phone;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        btnAuthcode.setOnClickListener(this);
        tetNext.setOnClickListener(this);
        // Read from the key "Mmobile", which is distinct from the "mMoblie" key that
        // WriteMessage_Activity reads.
        String m_strMoble = preferen.getString("Mmobile", "");
        teLacuenta.setText(m_strMoble);
    }

    @Override
    public void Data() {

    }

    @Override
    protected void onDestroy() {
        // The flag ends the thread's loop at its next check, and removeCallbacksAndMessages drops
        // ticks already queued.
        countdownStopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_authcode:
                // Only the displayed number is checked here, but sendCaptcha sends
                // MyApplication.m_strOldMobil1 instead.
                if (TextUtils.isEmpty(teLacuenta.getText().toString())) {
                    mToast("手机号不可为空！");
                    return;
                }
                sendCaptcha();
                break;
            case R.id.tet_next:
                ghsjNext();
                break;
        }
    }

    /**
     * Posts the stored number and the typed code; an empty code is sent as well, since nothing
     * checks it locally.
     */
    private void ghsjNext() {
        Log.i("kuggijhblkh", "**************");
        // Kept in the field so that the success callback can copy it.
        strOldMobil = MyApplication.m_strOldMobil1;
        String strCode = tePass.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", strOldMobil);
        params.put("code", strCode);
        Log.i("xhifjnd", "ghsjNext: " + params);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.AUTHCODEIFOK)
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
                            String strUTF8 = mUTFTtoText(info);
                            Log.i("xdopfsmgs", "status: " + status + "信息    " + strUTF8);
                            // On success this screen stays open beneath ChangeMobil_Activity. Any
                            // other status shows a fixed message instead of the server's info.
                            if (status == 1) {
                                MyApplication.m_strOldMobil = strOldMobil;
                                mIntent(ChangeMobil_Activity.class);
                            } else {
                                mToast("验证码输入错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void mobleIfRegisted() {
        String m_strOldMobil1 = MyApplication.m_strOldMobil1;
        Log.i("teLacuent", "mobleIfRegisted: " + m_strOldMobil1);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", m_strOldMobil1)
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
                            String strUTF8 = mUTFTtoText(info);
                            Log.i("sofskmfs", "onResponse: " + strUTF8);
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
     * Starts the countdown before the request, so the button stays locked for 60 seconds even if
     * the request fails.
     */
    private void sendCaptcha() {
        newThreadMessage();
        String m_strOldMobil1 = MyApplication.m_strOldMobil1;
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", m_strOldMobil1)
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
                            String strUTF8 = mUTFTtoText(info);
                            // If "data" is absent this is empty, and the status toast below
                            // still runs.
                            String strData = jsonObject.optString("data");
                            Log.i("datahuhuhuh", "onRe----" + strData);
                            Log.i("kshfksrg", "status== " + status + "返回信息==    " + strUTF8);
                            // Failures toast the raw info string, not strUTF8, and success shows
                            // nothing.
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
     * Posts one message per second from num down to 0, then disables the button and recolours it;
     * the handler re-enables it at zero. With num at 60 this is 61 messages over about 61 seconds.
     */
    private void newThreadMessage() {
        num = 60;
        findpsd = ContextCompat.getColor(this, R.color.findpsd);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A local copy, so a later reset of num does not change a loop that is already
                // running.
                int left = num;
                while (left >= 0 && !countdownStopped) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = left;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                        // Decremented only after a full sleep. An interrupt skips the decrement,
                        // so that second is sent again.
                        left--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }
}
