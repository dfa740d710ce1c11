/*
 * Runs a login screen that signs a user in by phone number and SMS code, or through a WEIXIN or
 * SINA authorization via the Umeng SDK, then stores the session and opens the next screen. A code
 * request first asks the server whether the number is registered, and only on status 11 sends the
 * code and starts a 60-second countdown thread that posts ticks to a main-thread Handler. A code
 * login or third-party login posts device and version fields with OkHttpUtils, writes the returned
 * ids and token into the "Preferen" SharedPreferences through one shared editor, sets the JPush
 * alias, logs a JAnalytics LoginEvent and picks the next activity from the response status. Every
 * request shows a non-cancelable progress dialog that its callbacks hide.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Scheduler_Activity extends AppCompatActivity {


    @BindView(R.id.te_lacuenta)
    EditText teLacuenta;
    @BindView(R.id.img_replace)
    ImageView imgReplace;
    @BindView(R.id.te_pass)
    EditText tePass;
    @BindView(R.id.btn_authcode)
    TextView btnAuthcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.tet_weiChatLogin)
    ImageView tetWeiChatLogin;
    @BindView(R.id.tet_weiBoLogin)
    ImageView tetWeiBoLogin;
    /**
     * Color for the disabled code button, read from R.color.findpsd on each countdown start.
     */
    private int findpsd;
    private CustomProgressDialog progressDialog;
    /**
     * Starting value of the countdown in seconds; newThreadMessage resets it to 60 before each
     * run.
     */
    private int num = 60;
    /**
     * Held so onDestroy can interrupt it; only the latest thread is referenced.
     */
    private Thread countdownThread;
    private SharedPreferences preferen;
    /**
     * One editor shared by every login path, so puts from different methods land in the same
     * pending batch until a commit.
     */
    private SharedPreferences.Editor edit;

    /**
     * Created during field initialization on the main thread, so its messages are handled where
     * the views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//此方法在ui线程运行
            super.handleMessage(msg);
            // Only what == 1 is handled; the countdown thread is the only sender shown. At arg1 0
            // the label, enabled state and color of the button are restored.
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
     * Checks the typed number against IFREGISTED before any code is sent; sendCaptcha runs only
     * from its success branch.
     */
    private void mobleIfRegisted() {
        String moble = teLacuenta.getText().toString();
        Log.i("teLacuent", "mobleIfRegisted: " + moble);

        // Non-cancelable, so the user cannot dismiss the dialog and fire a second request while
        // this one is pending.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", moble)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Hidden first in both callbacks so a following sendCaptcha can show the
                        // dialog again.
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
                            // Status 11 leads on to sending the code, status 1 shows the
                            // not-registered toast, and any other status or a parse failure does
                            // nothing visible.
                            if (status == 11) {
                                sendCaptcha();
                            } else if(status == 1){
                                mToast("该手机号尚未注册！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }



    /**
     * Starts the countdown before the request, so the button is disabled and counting even if the
     * request later fails.
     */
    private void sendCaptcha() {

        newThreadMessage();
        String moble = teLacuenta.getText().toString();
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", moble)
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
                            String datax = jsonObject.optString("data");
                            Log.i("datahuhuhuh", "onRe----" + datax);
                            // A status of 1 is silent; any other status shows the server's info
                            // text.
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
     * Starts a background countdown from num down to 0, posting one message per second. With num =
     * 60 it posts 61 messages (60, 59, ... 0) over about 60 seconds, and the handler re-enables
     * the button at 0.
     */
    private void newThreadMessage() {
        num = 60;
        findpsd = ContextCompat.getColor(this, R.color.findpsd);
        countdownThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Copied into a local so the thread counts independently of later changes to num.
                int left = num;
                while (left >= 0) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = left;

                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                        left--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        };
        countdownThread.start();
        // Disabled right after start so a second tap cannot start a parallel countdown.
        btnAuthcode.setEnabled(false);
        btnAuthcode.setTextColor(findpsd);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler_);
        ButterKnife.bind(this);
        //实例化SharedPreferences对象（第一步）
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象（第二步）
        edit = preferen.edit();
        // Shows the clear icon only while the field has text; clearing it through img_replace
        // fires this again and hides the icon.
        teLacuenta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        tePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // initview has an empty body, so this call has no effect.
        initview();
        //友盟登录
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // Sets the config that the getPlatformInfo calls in authorization run with.
        UMShareAPI.get(this).setShareConfig(config);
        //动态申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(Scheduler_Activity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS}
                    , 123);
        }

        // Created last in onCreate; showDialog and hideDialog dereference it, so they must not run
        // before this line.
        progressDialog = new CustomProgressDialog(this, "");
    }

    /**
     * Returns the system navigation_bar_height dimension in pixels only when the device has
     * neither a permanent menu key nor a back key, otherwise 0.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = getResources();
            int resourceId=resources.getIdentifier("navigation_bar_height","dimen", "android");
           return  resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so the authorization started in authorization can
        // reach its UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 123 is the one used in onCreate and is left without action; a result with any other
        // code shows the not-authorized toast.
        switch (requestCode) {
            case 123:
                break;//等待用户授权
            default:
                //当用户不同意授权，给用户相应的提示
                Toast.makeText(this, "您还没有授权！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void mToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only applies the cancelable flag and shows when not already visible, so nested calls do not
     * stack dialogs.
     */
    public void showDialog(boolean isCancle) {
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(isCancle);
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts the given activity without finishing this one.
     */
    public void mIntent(Class clID) {
        startActivity(new Intent(this, clID));
    }

    /**
     * Code login: posts the number, the tePass text as password, the app version and the device
     * brand and model to LOGINED_YZM. On status 1 it stores the session, sets push and analytics
     * ids, logs into chat when a chat password is returned and opens MainActivity.
     */
    private void JsonIfRegisted() {
        Log.i("JsonIfRegisted8", "-*****-");
        int local_Version = MyApplication.getLocalVersion(this);
        // Only a toast; the request still goes ahead with system_version "0".
        if (local_Version == 0) {
            mToast("版本号为空！");
        }
        String moble = teLacuenta.getText().toString();
        String pass = tePass.getText().toString();
        Log.i("dgdshgdfth", "--" + moble + "    " + local_Version);


        Map<String, String> mapPread = new HashMap<String, String>();
        mapPread.put("username", moble);
        mapPread.put("password", pass);
        mapPread.put("system_version", local_Version + "");
        mapPread.put("band", android.os.Build.BRAND);
        mapPread.put("model", android.os.Build.MODEL);

        Log.i("saddgdrgas", "JsonIfRegisted: ---" + mapPread.keySet());
        showDialog(false);

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED_YZM)
                .params(mapPread)
                .build()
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
                        Log.i("sgfdgdh", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // Status 1 is success; 8, 9 and 10 have fixed toasts, and any other
                            // status shows the server's info text.
                            if (status == 1) {
                                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                String user_id = jsonObject_data.getString("user_id");
                                String user_token = jsonObject_data.getString("user_token");
                                //设置pushID
                                int userID = Integer.valueOf(user_id);
                                JPushInterface.setAlias(Scheduler_Activity.this, userID,user_id);
                                //设置统计的id
                                LoginEvent event = new LoginEvent("loginType", true);
                                event.addKeyValue("loginKey","phone");
                                JAnalyticsInterface.onEvent(Scheduler_Activity.this, event);
                                Log.i("myUseridsdf", "onResponse--" + user_id);
                                Log.i("siostatus", "onResponse: " + status);
                                String user = teLacuenta.getText().toString();
                                String psd = tePass.getText().toString();
                                Log.i("soihfoidsg", "init: " + user);
                                edit.putString("mMoblie", user);
                                edit.putString("mPass", psd);
                                edit.putString("Muser_id", user_id + "");
                                edit.putString("Muser_token", user_token);
                                edit.putString("dnd", jsonObject_data.getString("dnd"));
                                edit.putString("userNamed", user);
                                // Teamtainers_id, Mavatar and Mrname are reset to empty so values
                                // from an earlier account do not carry over; LgType 0 marks this
                                // as a phone login.
                                edit.putString("Teamtainers_id", "");
                                edit.putInt("LgType", 0);
                                //去除默认头像
                                edit.putString("Mavatar", "");
                                edit.putString("Mrname", "");
                                // Committed before chat_pass is read, so a missing chat_pass after
                                // this point still leaves the session saved.
                                edit.commit();
                                String iUserId = String.valueOf(user_id);
                                String iPass = jsonObject_data.getString("chat_pass");
                                // Chat login and the global chat password are set only when the
                                // server returns a non-empty chat_pass.
                                if (!iPass.equals("")) {
                                    MyApplication.g_strUserPass = iPass;
                                    MainActivity.chatLogin(iUserId, iPass);
                                }
                                MyApplication.g_strUserId = user_id;
                                // Set just before opening MainActivity, along with the global user
                                // id.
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
                            // Android's edit() returns a new editor, so puts made before the parse
                            // failure stay on the dropped editor and are never committed by later
                            // calls.
                            edit = preferen.edit();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                        // hideDialog already ran at the top, so this only acts if the dialog was
                        // shown again in between.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * One ButterKnife handler for all clickable views; te_forgetPas and tet_passLogin are bound
     * here though they have no fields.
     */
    @OnClick({R.id.img_replace, R.id.btn_authcode, R.id.btn_login, R.id.btn_regist, R.id.tet_weiChatLogin, R.id.tet_weiBoLogin, R.id.te_forgetPas, R.id.tet_passLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_replace:
                teLacuenta.setText("");
                break;
            case R.id.btn_authcode:
                String mobile = teLacuenta.getText().toString();
                // An empty number never reaches the server; otherwise the registered check runs
                // first and decides whether a code is sent.
                if (TextUtils.isEmpty(mobile)) {
                    mToast("手机号不可为空！");
                } else {
                    mobleIfRegisted();
                }
                break;
            case R.id.te_forgetPas:
                mIntent(RecuperarPas_Activity.class);
                break;
            case R.id.tet_passLogin:
                mIntent(Scheduler_mmdl_Activity.class);
                break;
            case R.id.btn_login:
                String strLacuenta = teLacuenta.getText().toString();
                String strPass = tePass.getText().toString();
                // The number is checked before the code, so with both empty only the account
                // prompt shows.
                if (TextUtils.isEmpty(strLacuenta)) {
                    mToast("请输入登陆账号！");
                } else if (TextUtils.isEmpty(strPass)) {
                    mToast("请输入验证码！");
                } else {
                    JsonIfRegisted();
                }

                break;
            case R.id.btn_regist:
                startActivity(new Intent(Scheduler_Activity.this, Regist_Activity.class));
                break;
            case R.id.tet_weiChatLogin:
                // The second argument is both the stored LgType and the user_group_id sent to the
                // server: 2 for WEIXIN, 3 for SINA.
                authorization(SHARE_MEDIA.WEIXIN, 2);
                break;
            case R.id.tet_weiBoLogin:
                authorization(SHARE_MEDIA.SINA, 3);
                break;
            default:
                break;
        }
    }

    private void initview() {

    }

    /**
     * Asks the Umeng SDK for the user's profile on the given platform; on completion it stores
     * LgType and passes the name, avatar and a platform id to jsonThirdLogined.
     */
    private void authorization(SHARE_MEDIA platfoem, final int where) {
        UMShareAPI.get(this).getPlatformInfo(Scheduler_Activity.this, platfoem, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("ShowPermisionBegin", "onStart " + "授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("ShowPermisionBegin", "onComplete 授权完成");
                String uid = map.get("uid");
                String openid = map.get("openid");//微博没有
                String unionid = map.get("unionid");//微博没有
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");//微信没
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                Log.i("thorizationALLthing", "uid: " + uid + "  oendid  " + openid + "  where  " + where);
                // WEIXIN sends openid as the id, SINA sends uid; any other where value reaches
                // neither branch and no login request is made.
                if (where == 2) {
                    // LgType is committed before the server request, so it stays saved even if
                    // that request fails.
                    edit.putInt("LgType", 2);
                    edit.commit();
                    jsonThirdLogined(name, where, openid, iconurl);
                } else if (where == 3) {
                    edit.putInt("LgType", 3);
                    edit.commit();
                    jsonThirdLogined(name, where, uid, iconurl);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Failure and cancel are only logged; the user sees no message and stays on this
                // screen.
                Log.d("authorizationonError", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("authorizationonError", "onCancel 授权取消");
            }
        });
    }

    /*第三方登陆接口*/
    private void jsonThirdLogined(String name, int where, String openid, String iconurl) {
        Log.i("JsonIfRegisted9", "-*****-");
        int local_Version = MyApplication.getLocalVersion(this);
        if (local_Version == 0) {
            Toast.makeText(Scheduler_Activity.this, "版本号为空！", Toast.LENGTH_SHORT).show();
        }
        Map<String, String> mapPread = new HashMap<String, String>();
        mapPread.put("domain_admin_id", openid);
        mapPread.put("rname", name);
        mapPread.put("user_group_id", where + "");
        mapPread.put("system_version", local_Version + "");
        mapPread.put("avatar", iconurl);
        mapPread.put("band", Build.BRAND);
        mapPread.put("model", Build.MODEL);
        Log.i("ThirdLoginedPramas", "ThirdLogined: ++  " + mapPread);
        // Same effect as showDialog(false), written out inline.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.THIRD_LOGINED)
                .params(mapPread)
                .build()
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
                        // Unlike JsonIfRegisted, the dialog is not hidden at the top; it stays up
                        // until the check at the end of this callback.
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // Starts empty and is only replaced on a successful decode; the
                            // server's info arrives URL-encoded and the decoded text is what gets
                            // shown.
                            String info_decode = "";
                            try {
                                info_decode = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1 || status == 2 || status == 3) {
                                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                String user_id = jsonObject_data.getString("user_id");
                                String user_token = jsonObject_data.getString("user_token");
                                String iPass = "";
                                // chat_pass is optional here, unlike in JsonIfRegisted where
                                // getString would throw without it; with no chat_pass the chat
                                // login is skipped.
                                if (jsonObject_data.has("chat_pass")) {
                                    iPass = jsonObject_data.getString("chat_pass");
                                } else {
                                    iPass = "";
                                }
                                String dnd = jsonObject_data.getString("dnd");
                                edit.putString("Muser_id", user_id + "");
                                // A fixed "1" is stored in mPass because this path has no typed
                                // password.
                                edit.putString("mPass", "1");
                                edit.putString("Muser_token", user_token);
                                edit.putString("dnd", dnd);
                                edit.putString("Teamtainers_id", "");
                                edit.putString("Mavatar", "");
                                edit.putString("Mrname", "");
                                edit.commit();
                                String iUserId = String.valueOf(user_id);
                                // Unlike the code login path, g_strUserPass and m_iCurrPage are
                                // not set here.
                                if (!iPass.equals("")) {
                                    MainActivity.chatLogin(iUserId, iPass);
                                }
                                MyApplication.g_strUserId = user_id;
                                //设置pushID
                                int userID = Integer.valueOf(user_id);
                                JPushInterface.setAlias(Scheduler_Activity.this, userID,user_id);
                                //设置统计的id
                                LoginEvent event = new LoginEvent("loginType", true);
                                // The platform code (2 or 3) is logged as loginKey, where the code
                                // login path logs "phone".
                                event.addKeyValue("loginKey", String.valueOf(where));
                                JAnalyticsInterface.onEvent(Scheduler_Activity.this, event);
                                // Status 1 opens MainActivity; 2 opens MobilBind_Activity; 3 opens
                                // it too with the extra NoDq = 1 for that screen to read.
                                if (status == 1) {
                                    Intent intent = new Intent(Scheduler_Activity.this, MainActivity.class);
                                    startActivity(intent);
                                } else if (status == 2) {
                                    Intent intent = new Intent(Scheduler_Activity.this, MobilBind_Activity.class);
                                    startActivity(intent);
                                } else if (status == 3) {
                                    Intent intent = new Intent(Scheduler_Activity.this, MobilBind_Activity.class);
                                    intent.putExtra("NoDq", 1);
                                    startActivity(intent);
                                }
                            } else {
                                // Any other status shows the decoded info text; no session data is
                                // written in that case.
                                mToast(info_decode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting wakes the countdown thread from its sleep so it ends instead of posting
        // ticks for up to 60 more seconds.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // A null token removes all pending countdown messages, so none reaches the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        UMShareAPI.get(this).release();
    }
}
