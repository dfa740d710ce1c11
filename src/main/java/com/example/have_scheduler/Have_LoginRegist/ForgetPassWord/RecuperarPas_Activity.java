/*
 * Verifies a phone number by a code before opening ForgetPass_Activity. The code button posts the
 * typed number to a first endpoint; when that reply's status is 11, sendCaptcha starts a 60-second
 * countdown on the button and posts the number to a second endpoint. The other button posts the
 * number and the typed code, and a status of 1 opens ForgetPass_Activity with the number attached.
 * Every request callback hides the dialog first and then reads an integer "status" and a string
 * "info" from a JSON reply. The countdown thread only posts messages to handler, and the countdown
 * field is the shared signal that ends its loop; onDestroy clears it and drops pending messages.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecuperarPas_Activity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.btn_getPas)
    Button btnGetPas;
    /**
     * Starting value of the countdown in seconds; reset to 60 in newThreadMessage before each new
     * thread reads it.
     */
    private int num = 60;

    /**
     * Colour int resolved from R.color.findpsd, applied to the code button's text while the button
     * is disabled.
     */
    private int findpsd;
    /**
     * The running countdown thread. Cleared at destroy so that its loop ends.
     */
    private volatile Thread countdown;
    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on that
     * thread's looper; this lets the countdown thread change btnAuthcode only by sending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // arg1 holds the seconds left; from a start of 60 the button shows 60, 59 ... 0
                // across 61 messages about one second apart.
                btnAuthcode.setText("剩余" + msg.arg1 + "s");
                // The zero message replaces the countdown text just set and re-enables the button,
                // so another code can be requested; 0xFF0F8BE5 is an opaque ARGB colour.
                if (msg.arg1 == 0) {
                    btnAuthcode.setText("获取验证码");
                    btnAuthcode.setEnabled(true);
                    btnAuthcode.setTextColor(0xFF0F8BE5);
                }

            }
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_recuperar_pas_;
    }

    @Override
    public void init() {
        // Binding must come before the listener calls, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgReplace.setOnClickListener(this);
        btnAuthcode.setOnClickListener(this);
        btnGetPas.setOnClickListener(this);
    }


    @Override
    public void Data() {

    }

    @Override
    protected void onDestroy() {
        // Clearing the field before interrupting means the woken thread fails its countdown ==
        // this check and leaves the loop; removing queued messages keeps handleMessage from
        // touching views after destroy.
        Thread t = countdown;
        countdown = null;
        if (t != null) {
            t.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.btn_authcode:

                String teLacuent1 = teLacuenta.getText().toString();

                // Only an empty string is rejected here; any other text, even blanks, goes to the
                // server unchanged.
                if (teLacuent1.equals("")) {
                    mToast("手机号不可为空！");
                } else {

                    mobleIfRegisted();
                }
                break;

            case R.id.btn_getPas:

                String tePass1 = tePass.getText().toString();

                String teLacuent = teLacuenta.getText().toString();

                // The number is checked before the code, so with both fields empty only the number
                // prompt appears.
                if (teLacuent.equals("")) {
                    mToast("请输入手机号");
                } else if (tePass1.equals("")) {

                    mToast("请输入验证码");

                } else {

                    authcodeIfOK();
                }

                break;
        }
    }


    /**
     * ------------------------------网络请求-----------------------------------
     */

    private void mobleIfRegisted() {


        String teLacuent = teLacuenta.getText().toString();

        Log.i("teLacuent", "mobleIfRegisted: " + teLacuent);

        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", teLacuent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the dialog is hidden and the net_hint string
                        // resource goes to mToast; no state changes.
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("sfsdfjflks", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // hideDialog runs before parsing, so the dialog closes even for a reply
                        // that is not valid JSON; a JSONException, including a missing status or
                        // info, is only printed.
                        hideDialog();
                        Log.i("ssgesgrth", "onResponse: " + response);

                        try {
                            JSONObject object = new JSONObject(response);

                            int status = object.getInt("status");
                            String info = object.getString("info");

                            Log.i("sofskmfs", "onResponse: " + mUTFTtoText(info));

                            // Status 1 only reaches mToast and stops; 11 moves on to sendCaptcha;
                            // any other status does nothing visible.
                            if (status == 1) {

                                mToast("该账号不存在！");

                            } else if (status == 11) {

                                sendCaptcha();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * 校验验证码
     */


    private void authcodeIfOK() {

        Log.i("kuggijhblkh", "**************");

        String teLacuent = teLacuenta.getText().toString();
        String tePass1 = tePass.getText().toString();
        // The number and code are read once here and sent as form parameters mobile and code, so
        // edits made while the request runs do not change the number passed on.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", teLacuent);
        map.put("code", tePass1);

        Log.i("xhifjnd", "authcodeIfOK: " + map);
        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.AUTHCODEIFOK)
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
                            JSONObject object = new JSONObject(response);

                            int status = object.getInt("status");
                            String info = object.getString("info");

                            Log.i("xdopfsmgs", "status: " + status + "信息    " + mUTFTtoText(info));

                            // Only status 1 continues, with the number that was sent for the check.
                            if (status == 1) {

                                String teLacuens = teLacuent;

                                // The extra key teLacuens carries the checked number to
                                // ForgetPass_Activity; finish is not called, so this screen stays
                                // on the back stack.
                                Intent intent = new Intent(RecuperarPas_Activity.this, ForgetPass_Activity.class);
                                intent.putExtra("teLacuens", teLacuens);
                                startActivity(intent);


                            } else {
                                mToast("验证码输入错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void sendCaptcha() {

        // The countdown starts and the button is disabled before the request is sent, so it runs
        // its full length whatever the reply is.
        newThreadMessage();


        String teLacuent = teLacuenta.getText().toString();


        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", teLacuent)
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
                            JSONObject object = new JSONObject(response);

                            int status = object.getInt("status");
                            String info = object.getString("info");

                            String s1 = mUTFTtoText(info);

                            // If "data" is absent an empty string is logged and the status check
                            // below still runs.
                            Log.i("datahuhuhuh", "onRe----" + object.optString("data"));

                            Log.i("kshfksrg", "status== " + status + "返回信息==    " + s1);

                            // Only a status other than 1 shows anything, and then the raw info
                            // text rather than the converted s1.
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
     * Resets num, replaces the countdown field with a new thread, starts it, then disables the
     * button; the field is set before start because the loop runs only while countdown still
     * refers to this thread.
     */
    private void newThreadMessage() {
        /**

         * 开启线程，发送消息
         * */
        num = 60;
        findpsd = ContextCompat.getColor(RecuperarPas_Activity.this, R.color.findpsd);
        countdown = new Thread() {
            @Override
            public void run() {
                super.run();
                // left is copied from num once when the thread runs, so later changes to num do
                // not affect a running countdown.
                int left = num;

                // A newer thread stored in the field, or onDestroy clearing it, ends this loop at
                // its next check.
                while (left >= 0 && countdown == this) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = left;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                        --left;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        countdown.start();
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }
}
