/*
 * Drives a settings screen that shows the stored phone and email and keeps several switches in
 * step with the private "Preferen" file and fields of MyApplication. It posts changes, such as
 * do-not-disturb or a profile field, to the server through OkHttpUtils. One onClick switch handles
 * back, logout, phone binding, notification settings and clearing local tables. init must run
 * before Data, because init binds the views and opens preferen and edit, which every listener,
 * dialog and getMindMessage then use. Server replies arrive in StringCallback methods that read
 * the JSON "status" and "info" keys: status 1 marks success, and getMindMessage also treats status
 * 4 as a forced re-login that clears the stored user id.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.MobilBind1_Activity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Have_LoginRegist.YanzOldMobil_Activity;
import com.example.have_scheduler.Have_LoginRegist.logout_Activity;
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

//设置界面
public class Setting_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tet_LoginType)
    TextView tetLoginType;
    @BindView(R.id.re_emails)
    RelativeLayout reEmails;
    @BindView(R.id.tet_emails)
    TextView tetEmails;
    @BindView(R.id.but_exitPhone)
    Button butExitPhone;
    @BindView(R.id.tet_phone)
    TextView tetPhone;
    @BindView(R.id.re_phone)
    RelativeLayout rePhone;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.re_notify)
    RelativeLayout m_reNotify;
    @BindView(R.id.cb_notify)
    Switch m_swNotify;
    /**
     * Mirrors MyApplication.g_bXcBjqh in memory only; unlike the other switches, its state is not
     * written to preferences here.
     */
    @BindView(R.id.cb_xcbjqh)
    Switch cbXcbjqh;
    @BindView(R.id.cb_MsgNoSay)
    Switch cbMsgNoSay;
    @BindView(R.id.cb_city)
    Switch cbCity;
    @BindView(R.id.cb_nongl)
    Switch cbNongLi;
    @BindView(R.id.re_clean)
    RelativeLayout m_reClean;

    /**
     * Opened in init. edit is the one shared Editor that every listener and callback commits
     * through.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * When true, the back button opens MainActivity instead of finishing. It is set from the
     * isModify extra or after a successful rname update.
     */
    private boolean bModify = false;
    /**
     * Kept as fields so the dialog's own click listeners can dismiss it and read the typed text;
     * each tanDirlogJson call replaces both.
     */
    private AlertDialog alertDialog;
    private TextView sjphones;

    @Override
    public int getLayout() {
        return R.layout.activity_setting_;
    }

    @Override
    public void init() {
        //为真时返回按钮回到主页
        bModify = false;

        // Must come before any view access below, since it fills the @BindView fields from the
        // layout.
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // Only the value 1 turns bModify on; a missing extra reads as 0, so a plain launch keeps
        // back as finish().
        int intMod = getIntent().getIntExtra("isModify",0);
        if(intMod==1)
        {
            bModify=true;
        }

        // A missing key shows as empty text rather than failing.
        String stMobil1 = preferen.getString("Mmobile", "");
        tetPhone.setText(stMobil1);

        String stEmails = preferen.getString("Memail", "");
        tetEmails.setText(stEmails);


        imgBack.setOnClickListener(this);
        reEmails.setOnClickListener(this);
        butExitPhone.setOnClickListener(this);
        rePhone.setOnClickListener(this);
        m_reNotify.setOnClickListener(this);
        m_reClean.setOnClickListener(this);

        // The checked state is set before the listener is attached, so loading the screen sends no
        // request; only a user toggle calls SetDnd.
        String dnd = preferen.getString("dnd", "");
        if(dnd.equals("1")){//免打扰已开启
            cbMsgNoSay.setChecked(true);
        }else{
            cbMsgNoSay.setChecked(false);
        }
        cbMsgNoSay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SetDnd("1");
                }else{
                    SetDnd("0");
                }
            }
        });

        // Same order here and for cbNongLi: initial state first, listener after, so loading writes
        // nothing.
        String dispCty = preferen.getString("dispCity", "");
        if(dispCty.equals("1")){
            cbCity.setChecked(true);
        }else{
            cbCity.setChecked(false);
        }
        // Keeps the city and NongLi switches exclusive. setChecked on the other switch fires its
        // listener whenever the state changes, so one tap settles both. For example, checking city
        // while NongLi is on runs the NongLi listener with false, which calls
        // cbCity.setChecked(true) on an already-checked switch (no callback). The prefs end as
        // dispCity=1, dispNongL=0.
        cbCity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit.putString("dispCity", "1");
                    edit.commit();
                    MyApplication.m_iDispCity = 1;
                    cbNongLi.setChecked(false);
                    edit.putString("dispNongL", "0");
                    edit.commit();
                    MyApplication.m_iDispNongL = 0;
                    // Already checked at this point, so this call fires no callback.
                    cbCity.setChecked(true);
                }else{
                    // Unchecking city switches NongLi on, so after any user tap on either switch
                    // exactly one of them is on.
                    edit.putString("dispCity", "0");
                    edit.commit();
                    MyApplication.m_iDispCity = 0;
                    cbNongLi.setChecked(true);
                    edit.putString("dispNongL", "1");
                    edit.commit();
                    MyApplication.m_iDispNongL = 1;
                }
            }
        });

        String dispNongL = preferen.getString("dispNongL", "");
        if(dispNongL.equals("1")){
            cbNongLi.setChecked(true);
        }else{
            cbNongLi.setChecked(false);
        }
        // Mirror of the city listener with the roles swapped; each branch writes both keys and
        // both MyApplication fields.
        cbNongLi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit.putString("dispNongL", "1");
                    edit.commit();
                    MyApplication.m_iDispNongL = 1;
                    cbCity.setChecked(false);
                    edit.putString("dispCity", "0");
                    edit.commit();
                    MyApplication.m_iDispCity = 0;

                }else{
                    edit.putString("dispNongL", "0");
                    edit.commit();
                    MyApplication.m_iDispNongL = 0;
                    cbCity.setChecked(true);
                    edit.putString("dispCity", "1");
                    edit.commit();
                    MyApplication.m_iDispCity = 1;
                }
            }
        });

        if (MyApplication.g_bXcBjqh) {
            cbXcbjqh.setChecked(true);
        } else {
            cbXcbjqh.setChecked(false);
        }
        cbXcbjqh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyApplication.g_bXcBjqh = true;
                } else {
                    MyApplication.g_bXcBjqh = false;
                }

            }
        });
        // Below API 21 the switch keeps its layout default. It has no listener; tapping re_notify
        // opens system settings instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(NotificationManagerCompat.from(this).areNotificationsEnabled()){//同意通知权限
                m_swNotify.setChecked(true);
            }else{
                m_swNotify.setChecked(false);
            }
        }

    }

    /**
     * Each of the five Del helpers empties one whole table of MyApplication.richeng_wdb and does
     * nothing when that database is null.
     */
    private void DelDayAreaTypeHData() {
        if (MyApplication.richeng_wdb == null)
            return;
        String deleteHSql = "delete FROM flagH";
        MyApplication.richeng_wdb.execSQL(deleteHSql);
    }

    private void DelDayAreaTypeData() {
        if (MyApplication.richeng_wdb == null)
            return;
        String deleteSql = "delete FROM flag";
        MyApplication.richeng_wdb.execSQL(deleteSql);
    }

    private void DelDayAreaTypeData_M() {
        if (MyApplication.richeng_wdb == null)
            return;
        String deleteSql = "delete FROM flag1";
        MyApplication.richeng_wdb.execSQL(deleteSql);
    }

    private void DelDayAuctionDataH() {
        if (MyApplication.richeng_wdb == null)
            return;
        String deleteHSql = "delete FROM XingChengH";
        MyApplication.richeng_wdb.execSQL(deleteHSql);
    }

    private void DelDayAuctionData() {
        if (MyApplication.richeng_wdb == null)
            return;
        String deleteSql = "delete FROM XingCheng";
        MyApplication.richeng_wdb.execSQL(deleteSql);
    }

    /**
     * Posts the do-not-disturb status ("1" on, "0" off) to SET_DND, sending
     * MyApplication.g_strUserId as user_id and the stored token.
     */
    public void SetDnd(final String strDnd) {

        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", MyApplication.g_strUserId);
        map.put("status", strDnd);
        map.put("user_token", user_token);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_DND)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("deleteThisTriponError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        String info = "";
                        Log.i("ThisTripMsgresponse", "onResp---- " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");    //返回状态
                            info = json.getString("info");  //返回状态信息
                            // The switch has already moved. 'dnd' changes only on status 1, so
                            // after a failed request the next init shows the old state again.
                            if (status == 1) {
                                edit.putString("dnd", strDnd);
                                edit.commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void Data() {
        // Relies on preferen having been opened in init; the reply fills the login-type label.
        getMindMessage();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:  //返回上一个页面
                // When true, sets MyApplication.m_iCurrPage to 3 and passes MainActivity.class to
                // mIntent instead of finishing.
                if(bModify){
                    MyApplication.m_iCurrPage=3;
                    mIntent(MainActivity.class);
                }else{
                    finish();
                }
                break;
            case R.id.re_emails://邮箱
                // The dialog's confirm button shows the typed text in tetEmails and sends it under
                // the key "email".
                tanDirlogJson("email", tetEmails, "邮箱");
                break;
            case R.id.but_exitPhone:   // 退出当前账号
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否退出当前账号？");
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empties the stored user id and password before leaving, so later reads
                        // of Muser_id get an empty string.
                        edit.putString("Muser_id", "");
                        edit.putString("mPass", "");
                        edit.commit();
                        mIntent(logout_Activity.class);
                        finish();
                    }
                });
                builder.create().show();
                break;
            case R.id.re_phone://手机绑定
                String oldPh = tetPhone.getText().toString();
                // The choice rests on the displayed text. Exactly "未绑定" opens the binding screen;
                // any other value, including an empty one, opens the re-bind flow.
                if (oldPh.equals("未绑定")) {//去绑定
                    mIntent(MobilBind1_Activity.class);
                } else {//去改绑
                    mIntent(YanzOldMobil_Activity.class);
                }
                break;
            case R.id.re_notify://通知设置
                OpenNotify();
                break;
            case R.id.re_clean://清理缓存
                // Each delete is independent, so their order does not matter. The toast appears
                // even when the database is null and nothing was deleted.
                DelDayAreaTypeHData();
                DelDayAreaTypeData();
                DelDayAreaTypeData_M();
                DelDayAuctionDataH();
                DelDayAuctionData();
                mToast("清理成功");
                break;
            default:
                break;

        }
    }

    /**
     * Picks a settings Intent by API level. API 21 and up opens the app notification page, API 19
     * opens the app details page, and API 20 or anything below 19 opens general settings.
     */
    private void OpenNotify() {
        ApplicationInfo appInfo = this.getApplicationInfo();
        String pkg = this.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Intent intent = new Intent();

        try {
            //5.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // Extras go under both the android.provider names and app_package/app_uid, so
                // whichever keys the settings app reads are present.
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);

                //4.4
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
            } else {

                intent.setAction(Settings.ACTION_SETTINGS);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any exception while starting the chosen Intent, such as no matching activity, falls
            // back to general settings.
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Shows an input dialog for one profile field. name is the server key, tv is the view to
     * update, and text is the label used in the title, the hint and the toasts.
     */
    private void tanDirlogJson(final String name, final TextView tv, final String text) {
        alertDialog = new AlertDialog.Builder(Setting_Activity.this, R.style.time_dialog)
                .create();
        // show() comes before setContentView so the custom layout replaces the content AlertDialog
        // installs when shown.
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the text field inside the
        // AlertDialog.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.fix_dq_name);
        TextView title = (TextView) alertDialog.getWindow().findViewById(R.id.sfsd);
        title.setText("设置" + text);
        sjphones = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        sjphones.setHint("请输入" + text);
        View stCannle = alertDialog.getWindow().findViewById(R.id.tet_man);
        stCannle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        View stSee = alertDialog.getWindow().findViewById(R.id.tet_woman);
        stSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv is updated before the server answers, so the new text stays on screen even if
                // the request fails. Empty input is sent as is.
                String weibo = sjphones.getText().toString();
                tv.setText(weibo);
                updateNname(weibo, name, text);
                alertDialog.dismiss();
            }
        });
    }

    private void updateNname(final String name, final String ss, final String s) {
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("user_token", user_token);
        map.put(ss, name);
        Log.i("user_idrname", "upda---" + map.keySet());
        // Both callbacks call hideDialog first, so this waiting dialog closes on a network error
        // and on any reply, even one that fails to parse.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIXMINDMAG)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("TagMyApplicatio", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        String info = "";
                        Log.i("sduhfisngds", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            info = json.getString("info");  //返回的消息
                            int status = json.getInt("status"); // 返回的状态
                            String utfTtoText = mUTFTtoText(info);
                            Log.i("Tuf-8AndStatus", "status---: " + status + "+++utfTtoText++" + utfTtoText);
                            if (status == 1) {
                                mToast(s + "设置成功！");
                                // Only a nickname change touches local state: bModify, the nick
                                // pref and the JMessageClient nickname. The result of the IM
                                // update is only logged.
                                if (ss.equals("rname")) {
                                    bModify = true;
                                    edit.putString("nick",name);
                                    edit.commit();
                                    UserInfo myInfo = JMessageClient.getMyInfo();
                                    myInfo.setNickname(name);
                                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {

                                        @Override
                                        public void gotResult(int status, String desc) {
                                            if (status == 0) {
                                                //更新成功
                                                Log.i("ChatNick","update nick ok: ");
                                            } else {
                                                //更新失败
                                                Log.i("ChatNick","update nick false: ");
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Other statuses show the server's info text after it passes
                                // through mUTFTtoText.
                                mToast(utfTtoText);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //得到个人信息
    private void getMindMessage() {
        // Reads the profile with the stored id and token. The reply only sets the old-mobile field
        // and the login-type label, or forces a re-login on status 4.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);                //用户ID
        map.put("user_token", user_token);                //用户token

        Log.i("上传参数", "getMindMessage: " + map.keySet());
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MIND_MSG)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        String info = "";
                        Log.i("个人信息返回123456", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");    //返回状态
                            info = json.getString("info");  //返回状态信息
                            Log.i("返回status和返回信息", "status " + status + "--UTF-8---" + mUTFTtoText(info));
                            String email = "";
                            String mobil = "";
                            String sex = "";
                            String rname = "";
                            String city = "";
                            if (status == 1) {
                                // Any missing key makes getJSONObject or getString throw a
                                // JSONException, caught below, so the login-type label is skipped
                                // as well.
                                JSONObject data = json.getJSONObject("data");
                                if (data == null) return;
                                String userlogo = data.getString("avatar");
                                rname = data.getString("rname");
                                mobil = data.getString("mobile");
                                email = data.getString("email");
                                sex = data.getString("sex");
                                city = data.getString("city");
                                String mobile1 = data.getString("mobile1");
                                // Of the fields read, only mobile1 leaves this method, stored in
                                // MyApplication.m_strOldMobil1; the others stay in locals.
                                MyApplication.m_strOldMobil1=mobile1;
                                Log.i("averater1245", "onResponse: " + userlogo);
                                // The type comes from the local LgType pref, not the reply. The
                                // default 8, or any value other than 1 to 3, leaves the label
                                // unchanged.
                                int loginType = preferen.getInt("LgType", 8);//登入方式
                                if (loginType == 1) {//手机号登录
                                    tetLoginType.setText("手机号登录");
                                } else if (loginType == 2) {//微信登录
                                    tetLoginType.setText("微信登录");
                                } else if (loginType == 3) {//微博登录
                                    tetLoginType.setText("微博登录");
                                }
                            } else if (status == 4) {
                                // Status 4 empties the stored user id, opens Scheduler_Activity
                                // and closes this screen.
                                Toast.makeText(Setting_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();

                                Intent intent = new Intent(Setting_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
