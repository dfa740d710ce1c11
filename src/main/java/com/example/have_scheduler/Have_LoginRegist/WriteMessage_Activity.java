/*
 * Collects a nickname and a password typed twice, checks them on the device, registers the
 * account, and on success logs straight in. onClick validates the fields and calls jsonRegistint,
 * which posts the nickname, the password, and the mobile and inviter id stored in the "Preferen"
 * preferences. Its success callback calls jsonLogined, which posts the same mobile and password
 * again; on success it saves the session to those preferences and opens MainActivity. The mobile
 * and password pass between the two requests through the MyApplication.strUserName and strPass
 * statics, so registration sets them before login runs.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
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

public class WriteMessage_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_nexted)
    Button btnNexted;

    @BindView(R.id.ed_nname)
    EditText edNname;

    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_twopass)
    EditText edTwopass;
    @BindView(R.id.img_ckpss)
    ImageView imgCkpass;

    @BindView(R.id.img_ckpss1)
    ImageView imgCkpass1;
    /**
     * Toggle state for the first eye icon; false means the password field masks its text.
     */
    private boolean isVisiblePass = false;
    private boolean isVisibleTPass = false;
    /**
     * One editor shared by both network callbacks; values reach disk only when commit() runs.
     */
    private SharedPreferences.Editor edit;
    private SharedPreferences preferen;

    @Override
    public int getLayout() {
        return R.layout.activity_write_message_;
    }

    @Override
    public void init() {
        // Binding must come before the listener calls below, because until then the view fields
        // are null.
        ButterKnife.bind(this);
        // jsonRegistint reads mMoblie and yqId from this file, so those values must have been
        // written under the name "Preferen".
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        btnNexted.setOnClickListener(this);
        imgCkpass.setOnClickListener(this);
        imgCkpass1.setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_nexted:
                // The checks run in order: nickname, then password length, then the match. The
                // first failure shows a toast and returns, so nothing is sent.
                String nname = edNname.getText().toString();
                String pass = edPassword.getText().toString();
                String twopass = edTwopass.getText().toString();
                if (TextUtils.isEmpty(nname)) {
                    mToast("昵称不可为空！");
                    return;
                }
                // Only the length is tested: 6 and 16 characters pass, while 5 or 17 are rejected.
                // An empty password, with length 0, also fails here.
                int length = pass.length();
                if (16 < length || length < 6) {
                    mToast("密码格式错误，请输入6-16位数字或字母");
                    return;
                }
                // The comparison is exact, so case and trailing spaces count.
                if (!pass.equals(twopass)) {
                    mToast("两次密码输入不一致，请重新输入！");
                    return;
                }
                jsonRegistint();
                break;
            case R.id.img_ckpss:
                // HideReturnsTransformationMethod shows the text plainly, and the icon is swapped
                // so it matches the current mode.
                if (!isVisiblePass) {
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisiblePass = true;
                    imgCkpass.setImageResource(R.mipmap.zyj);
                } else {
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisiblePass = false;
                    imgCkpass.setImageResource(R.mipmap.zyj1);
                }
                break;
            case R.id.img_ckpss1:
                // The same toggle for the confirmation field, with its own flag so the two fields
                // switch independently.
                if (!isVisibleTPass) {
                    edTwopass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisibleTPass = true;
                    imgCkpass1.setImageResource(R.mipmap.zyj);
                } else {
                    edTwopass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisibleTPass = false;
                    imgCkpass1.setImageResource(R.mipmap.zyj1);
                }
                break;
        }
    }

    /**
     * Reads the fields again instead of taking them from onClick. It sends the confirmation as the
     * password, which equals the first entry because onClick checked it. A mobile or inviter id
     * missing from the preferences is sent as an empty string.
     */
    private void jsonRegistint() {
        String nname = edNname.getText().toString();
        String twopass = edTwopass.getText().toString();
        String m_strMoble = preferen.getString("mMoblie", "");
        String yqId = preferen.getString("yqId", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("password", twopass);
        params.put("mobile", m_strMoble);
        params.put("rname", nname);
        params.put("yqr_id", yqId);
        // Stored before the request so jsonLogined can reuse them once registration answers.
        MyApplication.strUserName = m_strMoble;
        MyApplication.strPass = twopass;
        // The password is left out of the log
        Log.i("spdjfodsg", "jsonRegistint: mobile=" + m_strMoble + " rname=" + nname + " yqr_id=" + yqId);
        // Both callbacks hide this dialog first, before JSON parsing has a chance to fail.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.REGISTING1)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only logs; the user sees no message and stays on this
                        // screen.
                        hideDialog();
                        Log.i("odsjfos", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        try {
                            // Malformed JSON, or a missing info or status key, jumps to the catch,
                            // which only prints the trace.
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.getString("info");
                            int status = jsonObject.getInt("status");
                            String strUTF8 = mUTFTtoText(info);
                            // Only status 1 registers. Any other status shows the server's info.
                            if (status == 1) {
                                // user_id is saved under Muser_id at once, and jsonLogined later
                                // writes the same key again.
                                JSONObject objData = jsonObject.getJSONObject("data");
                                String user_id = objData.getString("user_id");
                                edit.putString("Muser_id", "" + user_id);
                                edit.commit();
                                Log.i("utf-8info", "onResponse: --" + status + "  utfTtoText---" + strUTF8);
                                mToast("注册成功");
                                RegisterEvent event = new RegisterEvent("RegisterType", true);
                                JAnalyticsInterface.onEvent(WriteMessage_Activity.this, event);
                                // jsonLogined only starts a request, so finish() here runs before
                                // the login response arrives.
                                jsonLogined(MyApplication.strUserName);
                                finish();
                            } else {
                                mToast(strUTF8);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the stored credentials plus the app version and the device brand and model. On status
     * 1 it saves the session and opens MainActivity. Statuses 8, 9 and 10 each get their own
     * toast, and any other status is ignored without a message.
     */
    private void jsonLogined(String username) {
        Log.i("JsonIfRegisted7", "-*****-");
        int localVersion = MyApplication.getLocalVersion(this);
        // A zero version only warns; the request is still sent with system_version "0".
        if (localVersion == 0) mToast("版本号为空！");
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("username", username);
        loginParams.put("password", MyApplication.strPass);
        loginParams.put("system_version", "" + localVersion);
        loginParams.put("band", Build.BRAND);
        loginParams.put("model", Build.MODEL);
        // The password is left out of the log
        Log.i("saddgdrgas", "JsonIfRegisted: ---username=" + username + " system_version=" + localVersion
                + " band=" + Build.BRAND + " model=" + Build.MODEL);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(loginParams)
                .build()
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
                        // The body carries the user token and chat password, so it is not logged
                        Log.i("sgfdgdh", "onResponse");
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            if (status == 1) {
                                JSONObject objJPush = object.getJSONObject("data");
                                String user_id = objJPush.getString("user_id");
                                String user_token = objJPush.getString("user_token");
                                // user_id must parse as an int. It becomes the JPush alias
                                // sequence number, and its string form becomes the alias, e.g.
                                // "42" gives sequence 42 and alias "42".
                                int useridJGTUI = Integer.valueOf(user_id);
                                JPushInterface.setAlias(WriteMessage_Activity.this, useridJGTUI, user_id);

                                Log.i("myUseridsdf", "onResponse--" + user_id);
                                Log.i("siostatus", "onResponse: " + status);
                                Log.i("strUTF8ss", "onResponse: " + mUTFTtoText(info));
                                Log.i("soihfoidsg", "init: " + MyApplication.strUserName);
                                // These puts are buffered in the shared editor, and the commit
                                // below writes them together.
                                edit.putString("mMoblie", MyApplication.strUserName);
                                edit.putString("Muser_id", "" + user_id);
                                edit.putString("Muser_token", user_token);
                                edit.putString("userNamed", MyApplication.strUserName);
                                String strID = String.valueOf(user_id);
                                String strChat_pass = objJPush.getString("chat_pass");
                                // An empty chat_pass skips the chat login. The key itself must
                                // exist, or getString throws JSONException.
                                if(!strChat_pass.equals("")){
                                    MainActivity.chatLogin(strID,strChat_pass);
                                }

                                MyApplication.g_strUserId = user_id;
                                edit.putInt("LgType", 0);
                                edit.commit();
                                // commit() is synchronous, so the session is on disk before
                                // MainActivity starts.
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
}
