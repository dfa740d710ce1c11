/*
 * Binds a phone number to an account. The user enters a phone number, asks for a captcha, types a
 * password twice and submits. The code button first posts the number to IFREGISTED. Only on status
 * 1 does it call sendCaptcha, which starts a 60-second button countdown and then posts to
 * SENDCAPTCHAR. The register button runs local checks and then calls authcodeIfOK. On status 1
 * that method stores the returned user fields in the "Preferen" SharedPreferences and opens
 * MainActivity. The countdown runs on a background thread that messages the main-thread handler
 * once a second. It shares num and countdownId with newThreadMessage under the activity's lock.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */

public class MobilBind_Activity extends BaseActivity implements View.OnClickListener, TextWatcher {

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
    @BindView(R.id.cb_jc)
    CheckBox cbJc;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_twopass)
    EditText edTwopass;
    @BindView(R.id.img_ckpss)
    ImageView imgCkpass;
    @BindView(R.id.img_ckpss1)
    ImageView imgCkpass1;
    @BindView(R.id.tet_skip)
    TextView teSkip;
    @BindView(R.id.ed_yqm)
    EditText edYqm;
    /**
     * Both are opened in init. The one Editor is reused by both commits in authcodeIfOK.
     */
    private SharedPreferences preferen;
    /**
     * Tracks whether edPassword currently shows plain text. The img_ckpss click flips it, and
     * isVisibleTPass does the same for edTwopass.
     */
    private boolean isVisiblePass = false;
    private boolean isVisibleTPass = false;
    private SharedPreferences.Editor edit;
    /**
     * Seconds left on the captcha button. Each tick sends the current value before decrementing,
     * so one countdown posts 61 messages, from 60 down to 0.
     */
    private int num = 60;
    /**
     * Identifies the countdown thread that currently owns num. Older threads stop counting, and
     * onDestroy bumps it so that the running one stops too.
     */
    private volatile int countdownId;
    /**
     * Holds a resolved color int, not a resource id. It is set each time a countdown starts and
     * used for the disabled button's text.
     */
    private int findpsd;
    @Override
    public int getLayout() {
        return R.layout.activity_bind_mobil;
    }

    @Override
    public void init() {
        // Must run first: every listener registration below dereferences a bound view.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        imgReplace.setOnClickListener(this);
        btnAuthcode.setOnClickListener(this);
        teLacuenta.addTextChangedListener(this);
        btnRegisted.setOnClickListener(this);
        teFwxy.setOnClickListener(this);
        teSkip.setOnClickListener(this);
        imgCkpass.setOnClickListener(this);
        imgCkpass1.setOnClickListener(this);
        // When the NoDq extra is absent it reads as 0, so the skip link is shown. Only the value 1
        // hides it.
        if (getIntent().getIntExtra("NoDq",0)==1){
            teSkip.setVisibility(View.GONE);
        }else{
            teSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Data() {

    }

    @Override
    protected void onDestroy() {
        // Bumping the id makes the running countdown loop fail its id check after its current
        // sleep and exit. Clearing the handler drops ticks already queued, so handleMessage does
        // not touch views after destroy.
        countdownId++;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back starts Scheduler_Activity explicitly and then finishes, instead of only
                // popping this screen.
                mIntent(Scheduler_Activity.class);
                finish();
                break;
            case R.id.img_replace:
                teLacuenta.setText("");
                break;
            case R.id.btn_authcode:
                // Only emptiness is checked here. The number's format is left to the server.
                if (TextUtils.isEmpty(teLacuenta.getText().toString())) {
                    mToast("手机号不可为空！");
                    return;
                }
                // The countdown does not start here. It starts only if the registration check
                // answers status 1.
                mobleIfRegisted();
                break;
            // The checks run in this order and stop at the first failure: phone, captcha, password
            // length, password match, agreement checkbox. Only the length is tested, 6 to 16 inclusive: 5
            // characters are rejected, 16 pass, whatever the content.
            case R.id.btn_registed:
                String Lacuenta = teLacuenta.getText().toString();
                String fir = tePass.getText().toString();
                String password = edPassword.getText().toString();
                String plisPasswd = edTwopass.getText().toString();
                if (TextUtils.isEmpty(Lacuenta)) {
                    mToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(fir)) {
                    mToast("请输入验证码");
                    return;
                }
                int CountPass = password.length();
                if (CountPass > 16 || CountPass < 6) {
                    mToast("密码格式错误，请输入6-16位数字或字母");
                    return;
                }
                if (!password.equals(plisPasswd)) {
                    mToast("两次密码输入不一致，请重新输入！");
                    return;
                }
                if (!cbJc.isChecked()) {
                    mToast("您需要接受有档期服务协议");
                    return;
                }

                // authcodeIfOK reads the fields again rather than using the locals above.
                authcodeIfOK();
                break;
            case R.id.tet_skip:
                mIntent(MainActivity.class);
                finish();
                break;
            case R.id.te_fwxy:
                mIntent(Sevice_Activity.class);
                break;
            case R.id.img_ckpss:
                if (!isVisiblePass) {
                    // The transformation and the input type are switched together, so the text and
                    // the keyboard both change mode. The icon then shows the new state.
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    isVisiblePass = true;
                    imgCkpass.setImageResource(R.mipmap.zyj);
                } else {
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isVisiblePass = false;
                    imgCkpass.setImageResource(R.mipmap.zyj1);
                }
                break;
            case R.id.img_ckpss1:
                if (!isVisibleTPass) {
                    edTwopass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edTwopass.setInputType(InputType.TYPE_CLASS_TEXT);
                    isVisibleTPass = true;
                    imgCkpass1.setImageResource(R.mipmap.zyj);
                } else {
                    edTwopass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edTwopass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isVisibleTPass = false;
                    imgCkpass1.setImageResource(R.mipmap.zyj1);
                }
                break;
        }
    }

    /**
     * Posts the phone, code, password and invite code together with the stored Muser_id and
     * Muser_token to MOBILBIND. If nothing is stored, both are sent as empty strings.
     */
    private void authcodeIfOK() {
        Log.i("kuggijhblkh", "**************");
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        String mobile = teLacuenta.getText().toString();
        String code = tePass.getText().toString();
        String password = edPassword.getText().toString();
        String pass2 = edYqm.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("user_id", Muser_id);
        params.put("user_token", Muser_token);
        params.put("password", password);
        params.put("yqm", pass2);
        Log.i("xhifjnd", "authcodeIfOK: mobile=" + mobile);
        // The dialog is hidden in both callbacks, including when the response fails to parse.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.MOBILBIND)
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
                        Log.i("sdjfposmf", "onResponse");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw when a key is missing. The catch below
                            // then swallows it, so the screen shows no message and stays open.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("xdopfsmgs", "status: " + status + "信息    " + mUTFTtoText(info));
                            if (status == 1) {
                                String data = jsonObject.getString("data");
                                // Only a data string longer than 8 characters is parsed, as a JSON
                                // array whose first element holds the user fields. Shorter data,
                                // for example "[]", skips storing them but still saves the phone
                                // and opens MainActivity.
                                if (data.length() > 8) {
                                    JSONArray jsonArray = new JSONArray(data);
                                    String user_idws = jsonArray.getJSONObject(0).getString("user_id");
                                    String user_token = jsonArray.getJSONObject(0).getString("user_token");
                                    String chat_pass = jsonArray.getJSONObject(0).getString("chat_pass");
                                    String rname = jsonArray.getJSONObject(0).getString("rname");
                                    String avatar = jsonArray.getJSONObject(0).getString("avatar");
                                    edit.putString("Muser_id", "" + user_idws);
                                    // mPass is always written as the string "1".
                                    edit.putString("mPass", "1");
                                    edit.putString("Muser_token", user_token);
                                    edit.putString("Mavatar", avatar);
                                    edit.putString("Mrname", rname);
                                    edit.commit();
                                    String runId = String.valueOf(user_idws);
                                    // Chat login runs only when the server returned a non-empty
                                    // chat_pass.
                                    if (!chat_pass.equals("")) {
                                        MainActivity.chatLogin(runId, chat_pass);
                                    }
                                    MyApplication.g_strUserId = user_idws;
                                    // The id string is parsed to an int, for example "123" becomes
                                    // 123. JPush receives it as the request sequence number, with
                                    // the string form as the alias.
                                    int user_id = Integer.valueOf(user_idws);
                                    JPushInterface.setAlias(MobilBind_Activity.this,user_id,user_idws);
                                }
                                // mMoblie is saved on every status 1, whether or not user fields
                                // came back. It is read from the field at response time.
                                String Lacuenta = teLacuenta.getText().toString();
                                edit.putString("mMoblie",Lacuenta);
                                edit.commit();
                                mIntent(MainActivity.class);
                                finish();
                            }else{
                                // Shows the server's info text as received. The log line above
                                // shows the mUTFTtoText version instead.
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Posts the phone number to IFREGISTED. Status 1 continues to sendCaptcha. Any other status
     * ends silently, with the dialog hidden and no message shown.
     */
    private void mobleIfRegisted() {
        String mobile = teLacuenta.getText().toString();
        Log.i("teLacuent", "mobleIfRegisted: " + mobile);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", mobile)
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
                            if (status == 1) {
                                sendCaptcha();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //发送验证码网络请求
    private void sendCaptcha() {
        // The countdown starts before the request is sent. The button therefore stays disabled for
        // 60 seconds even if sending fails.
        newThreadMessage();
        String username = teLacuenta.getText().toString();
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", username)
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
                            final JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String info_s = mUTFTtoText(info);
                            // optString yields an empty string when data is absent, so a reply
                            // without it does not throw. The value is only logged.
                            String data = jsonObject.optString("data");
                            Log.i("datahuhuhuh", "onRe----" + data);
                            Log.i("kshfksrg", "status== " + status + "返回信息==    " + info_s);

                            // Only a non-1 status shows a toast here. A network error shows one
                            // in onError.
                            if (status != 1) {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The clear icon is shown for non-empty text and hidden once the text is cleared.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence != null && charSequence.length() > 0) {
            imgReplace.setVisibility(View.VISIBLE);
        } else {
            imgReplace.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    // 验证码按钮倒计时，每秒通知一次 handler
    private void newThreadMessage() {
        final int id;
        synchronized (this) {
            // Resetting num and taking a new id under the lock keeps an older thread's decrement
            // from interleaving with the reset. After this, an older thread sees a stale id and
            // stops.
            num = 60;
            id = ++countdownId;
        }
        findpsd = ContextCompat.getColor(this, R.color.findpsd);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Each pass posts num, sleeps one second, then decrements. For example 60, 59, and
                // so on down to 0 are posted, then num becomes -1 and the loop ends. It also ends
                // as soon as a newer countdown or onDestroy changes countdownId.
                while (num >= 0 && id == countdownId) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = num;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                        synchronized (MobilBind_Activity.this) {
                            // Only the thread that still owns the id decrements, so a superseded
                            // thread cannot shorten a newer countdown.
                            if (id == countdownId) {
                                num--;
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips the decrement, so the next pass posts the
                        // same value again.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        // Disabled on the main thread as soon as the thread is started. The handler re-enables it
        // at 0.
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }

    /**
     * Created while the activity is being constructed, so it runs handleMessage on the main
     * thread's looper, where touching the views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                btnAuthcode.setText("剩余" + msg.arg1 + "s");
                // The zero tick first sets "剩余0s" and then immediately overwrites it. The button
                // goes back to its label, its enabled state and its blue color.
                if (msg.arg1 == 0) {
                    btnAuthcode.setText("获取验证码");
                    btnAuthcode.setEnabled(true);
                    btnAuthcode.setTextColor(Color.parseColor("#0F8BE5"));
                }
            }
        }
    };

}
