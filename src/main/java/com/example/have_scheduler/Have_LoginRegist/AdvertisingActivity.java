/*
 * Splash screen that chooses an advertisement endpoint from the screen's height-to-width ratio,
 * shows the returned image and link, and runs a five-second countdown before routing the user
 * onward. A background thread posts one tick per second to the main-thread handler. Routing
 * happens at zero, or earlier when the user taps the countdown text, and reads the saved login
 * type and credentials from the "Preferen" preferences. It then restores a mobile session and
 * opens MainActivity, starts a WEIXIN or SINA authorization through Umeng, or opens another login
 * screen. A failed ad request skips the countdown and routes at once.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingActivity extends AppCompatActivity {
    @BindView(R.id.img_GuangG)
    ImageView imgGuangG;
    @BindView(R.id.tet_backTime)
    TextView tetBackTime;
    /**
     * Seconds left on the countdown. It is reset to 5 before each countdown starts and decremented
     * by the counting thread, so a full run posts the ticks 5, 4, 3, 2, 1, 0.
     */
    private int num=5;
    /**
     * Volatile because onDestroy sets it on the main thread while the counting thread reads it to
     * end its loop.
     */
    private volatile boolean countdownStopped;
    /**
     * Set by the first tap on the countdown text, so the zero tick does not route a second time
     * after the tap has already routed.
     */
    private boolean isClick=false;
    /**
     * m_strScreen holds the ad endpoint chosen in onCreate. m_strUrl holds the ad's link and stays
     * empty until a successful response, which leaves taps on the image inert.
     */
    private String m_strScreen="",m_strUrl="";
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);//设置文件的名称
        edit = preferen.edit();
        progressDialog = new CustomProgressDialog(this, "");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;//获取屏幕宽度
        // Real display height in pixels, including any virtual key bar, or 0 if the reflective
        // lookup fails.
        float hasVirtualKey=(float)getHasVirtualKey();//获取屏幕的实际高度
        // Example ratios: 1920/1080 ≈ 1.78 selects GET_ADVERTISING1, 2340/1080 ≈ 2.17 selects
        // GET_ADVERTISING, and 1280/800 = 1.6 selects GET_ADVERTISING2. A failed height lookup
        // gives 0, which also falls into the first branch.
        double scaleName=(double)(hasVirtualKey/screenWidth);
        if (scaleName < 1.7){
            m_strScreen=Jobsion.GET_ADVERTISING2;
        }else{
            if (scaleName< 1.9) {
                m_strScreen=Jobsion.GET_ADVERTISING1;
            }else {
                m_strScreen=Jobsion.GET_ADVERTISING;
            }
        }
        // The request is asynchronous; routing and the countdown start from its callbacks, not
        // from here.
        jsonAdvertising();
    }
    @Override
    protected void onDestroy() {
        // Raised before the queue is cleared so the counting thread stops posting ticks. Removing
        // pending messages keeps an already queued zero tick from navigating after the activity is
        // gone.
        countdownStopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Calls Display.getRealMetrics by reflection and returns its heightPixels, which includes the
     * area behind a virtual key bar; any exception is logged and 0 is returned.
     */
    private int getHasVirtualKey() {
        int dpi = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    private void jsonAdvertising(){
        // The request always sends a fixed username of "1"; only the server reply decides which
        // image and link are shown.
        Map map = new HashMap();
        map.put("username", "1");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING +Constants.All_STHING+m_strScreen)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Request failed, so no ad or countdown is shown and routing happens
                        // immediately. With a connection, LgType picks the branch (it defaults to
                        // 8 when unset); without one, MainActivity opens with page 2.
                        if(MyApplication.isWangConnected(AdvertisingActivity.this)){
                            int loginQ=preferen.getInt("LgType", 8);
                            // A mobile login with both a stored user id and password restores the
                            // session without any server call; otherwise Scheduler_Activity opens.
                            if (loginQ==0){//用移动号码登陆
                                String mPass=preferen.getString("mPass","");
                                String user_id=preferen.getString("Muser_id","");
                                if ((!user_id.equals(""))&&(!mPass.equals(""))){
                                    if (mPass.equals("")){
                                        Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                        startActivity(intent);
                                    }else{
                                        String chat_pass=preferen.getString("chat_pass","");
                                        // The stored user id must parse as an int, because it
                                        // becomes the JPush alias sequence number, with the id
                                        // string itself used as the alias.
                                        int seq = Integer.valueOf(user_id);
                                        JPushInterface.setAlias(AdvertisingActivity.this, seq, user_id);
                                        // Chat login is attempted only if an earlier login saved a
                                        // chat password.
                                        if (!chat_pass.equals("")){
                                            //登录聊天
                                            MainActivity.chatLogin(user_id,chat_pass);
                                        }
                                        MyApplication.g_strUserId = user_id;
                                        edit.commit();
                                        // MainActivity opens with m_iCurrPage 1 for a restored
                                        // session and with 2 in the offline branches.
                                        MyApplication.m_iCurrPage = 1;
                                        mIntent(MainActivity.class);
                                    }
                                }else {
                                    Intent intent=new Intent(AdvertisingActivity.this,Scheduler_Activity.class);
                                    startActivity(intent);
                                }
                            }else if (loginQ==2){
                                authorization(SHARE_MEDIA.WEIXIN,2);
                            }else if (loginQ==3){
                                authorization(SHARE_MEDIA.SINA,3);
                            }else{
                                Intent intent=new Intent(AdvertisingActivity.this,Scheduler_Activity.class);
                                startActivity(intent);
                            }
                        }else{
                            MyApplication.m_iCurrPage = 2;
                            mIntent(MainActivity.class);
                        }
                        Log.i("jsonAdvertisingError", "onError: "+request);
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("jsonAdvertisingResponse", "onResponse: "+response);
                        JSONObject responseJSON= null;
                        try {
                            // Expected reply: an int status, a URL-encoded info string and, on
                            // status 1, a data object holding ad_image (a path appended to
                            // MyApplication.ALLSTHING) and link.
                            responseJSON = new JSONObject(response);
                            int status=responseJSON.getInt("status");
                            // info is decoded only for the log. If decoding throws
                            // UnsupportedEncodingException, control jumps to the last catch and no
                            // countdown starts.
                            String info= URLDecoder.decode(responseJSON.getString("info"),"UTF-8");
                            Log.i("onResponseDecode", "onResponse: "+info);
                            if (status==1){
                                JSONObject dataJSONObject = responseJSON.getJSONObject("data");
                                if (dataJSONObject==null)return;
                                String ad_image=dataJSONObject.getString("ad_image");
                                m_strUrl=dataJSONObject.getString("link");
                                // Picasso loads the image asynchronously, so the countdown starts
                                // without waiting for it.
                                Picasso.with(AdvertisingActivity.this).load(MyApplication.ALLSTHING+ad_image).into(imgGuangG);
                                // Status 1, any other status and malformed JSON all reset the
                                // count to 5 and start the counting thread.
                                num=5;
                                newThreadMessage();
                            }else {
                                num=5;
                                newThreadMessage();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            num=5;
                            newThreadMessage();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Each call starts a new thread that posts the current num and then sleeps one second. With
     * num at 5, the handler sees 5 down to 0 over about five seconds. The loop ends once num drops
     * below 0 or countdownStopped is set, and an interrupted sleep skips the decrement, so the
     * same value is posted again.
     */
    private void newThreadMessage() {
        new Thread() {
            public void run() {
                super.run();
                while(num>=0 && !countdownStopped){
                    // The message is targeted at this handler, so it is handled on the handler's
                    // thread rather than on the counting thread.
                    Message m = handler.obtainMessage();
                    m.what = 1;
                    m.arg1=num;
                    handler.sendMessage(m);
                    try {
                        Thread.sleep(1000);
                        num--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }
    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread's looper and may update the views. A what of 1 is a countdown tick; 22 and
     * 33 open MobilBind_Activity, and 33 adds NoDq = 1.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tetBackTime.setText(""+msg.arg1);
                    // Only the final tick routes, and it is skipped when a tap on the countdown
                    // text has already routed.
                    if(msg.arg1==0){
                        if (isClick){
                            return;
                        }
                        if(MyApplication.isWangConnected(AdvertisingActivity.this)){
                            // Same routing as the tap path, except that LgType defaults to 8 here,
                            // so an unset type opens Scheduler_Activity instead of trying a mobile
                            // login.
                            int loginQ=preferen.getInt("LgType", 8);
                            if (loginQ==0){//用移动号码登陆
                                String mMoblie=preferen.getString("mMoblie","");
                                // With no saved mobile number, Scheduler_Activity opens. A number
                                // without both a user id and a password opens logout_Activity
                                // instead.
                                if (mMoblie.equals("")){
                                    Intent intent=new Intent(AdvertisingActivity.this,Scheduler_Activity.class);
                                    startActivity(intent);
                                }else {
                                    String mPass=preferen.getString("mPass","");
                                    String user_id=preferen.getString("Muser_id","");
                                    if ((!user_id.equals(""))&&(!mPass.equals(""))){
                                        String chat_pass=preferen.getString("chat_pass","");
                                        int seq = Integer.valueOf(user_id);
                                        JPushInterface.setAlias(AdvertisingActivity.this, seq, user_id);
                                        if (!chat_pass.equals("")){
                                            //登录聊天
                                            MainActivity.chatLogin(user_id,chat_pass);
                                        }
                                        MyApplication.g_strUserId = user_id;
                                        edit.commit();
                                        MyApplication.m_iCurrPage = 1;
                                        mIntent(MainActivity.class);

                                    }else {
                                        Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                        startActivity(intent);
                                    }
                                }
                            }else if (loginQ==2){
                                authorization(SHARE_MEDIA.WEIXIN,2);
                            }else if (loginQ==3){
                                authorization(SHARE_MEDIA.SINA,3);
                            }else {
                                Intent intent=new Intent(AdvertisingActivity.this,Scheduler_Activity.class);
                                startActivity(intent);
                            }
                        }else {
                            MyApplication.m_iCurrPage = 2;
                            mIntent(MainActivity.class);
                        }
                    }
                    break;
                case 11:
                    MyApplication.m_iCurrPage = 2;
                    mIntent(MainActivity.class);
                case 22:
                    Intent intent=new Intent(AdvertisingActivity.this,MobilBind_Activity.class);
                    startActivity(intent);
                    break;
                case 33:
                    // NoDq = 1 matches the extra sent for third-party login status 3.
                    Intent intent2=new Intent(AdvertisingActivity.this,MobilBind_Activity.class);
                    intent2.putExtra("NoDq",1);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches on the tapped view's id. A tap on the image hands m_strUrl to the system as an
     * ACTION_VIEW intent, and does nothing until a successful ad response has filled that link.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_GuangG:
                if (m_strUrl.equals("")){
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(m_strUrl);
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tet_backTime:
                // A tap routes at most once. Setting isClick also suppresses routing at the zero
                // tick, while the counting thread keeps running and updating the text.
                if (isClick){
                    return;
                }
                isClick=true;
                if(MyApplication.isWangConnected(AdvertisingActivity.this)){
                    // Unlike the timer path, LgType defaults to 0 here, so an unset type tries a
                    // mobile login; a stored type other than 0, 2 or 3 matches no branch.
                    int loginQ=preferen.getInt("LgType", 0);
                    if (loginQ==0){//用移动号码登陆
                        String mMoblie=preferen.getString("mMoblie","");
                        if (mMoblie.equals("")){
                            Intent intent2=new Intent(AdvertisingActivity.this,Scheduler_Activity.class);
                            startActivity(intent2);
                        }else {
                            String mPass = preferen.getString("mPass", "");
                            String user_id = preferen.getString("Muser_id", "");
                            if ((!user_id.equals("")) && (!mPass.equals(""))) {
                                String chat_pass = preferen.getString("chat_pass", "");
                                int seq = Integer.valueOf(user_id);
                                JPushInterface.setAlias(AdvertisingActivity.this, seq, user_id);
                                if (!chat_pass.equals("")) {
                                    //登录聊天
                                    MainActivity.chatLogin(user_id, chat_pass);
                                }
                                MyApplication.g_strUserId = user_id;
                                edit.commit();
                                MyApplication.m_iCurrPage = 1;
                                mIntent(MainActivity.class);

                            } else {
                                Intent intent3=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent3);
                            }
                        }
                    }else if (loginQ==2){//用微信登陆
                        authorization(SHARE_MEDIA.WEIXIN,2);
                    }else if (loginQ==3){//用微博登陆
                        authorization(SHARE_MEDIA.SINA,3);
                    }
                }else {
                    // Offline, MainActivity opens without m_iCurrPage being set here, so that
                    // field keeps its previous value.
                    mIntent(MainActivity.class);
                }
                break;
        }
    }

    public void mToast(String toast){
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
    /**
     * Starts the given activity without finishing this one, so this activity stays on the back
     * stack.
     */
    public void mIntent(Class ClassName){
        Intent mIntent=new Intent(this,ClassName);
        startActivity(mIntent);
    }


    /**
     * Logs in with the stored mobile number and password. On status 1 it saves the user id, token,
     * dnd and chat password, logs into chat, sets the JPush alias and opens MainActivity on page
     * 1. A network error opens Scheduler_Activity, status 8, 9 or 10 opens logout_Activity, and
     * any other status or malformed JSON leaves the screen as it is.
     */
    private  void JsonIfRegisted(){
        Log.i("JsonIfRegisted2", "-*****-" );
        final int version= MyApplication.getLocalVersion(this);
        // A version of 0 only triggers a toast; the request still goes out with system_version
        // "0".
        if(version==0){
            mToast("版本号为空！");
        }
        String mMoblie =preferen.getString("mMoblie","");
        String mPass=preferen.getString("mPass","");
        Log.i("dgdshgdfth", "--"+mMoblie+"    "+version);
        Map params = new HashMap();
        params.put("username", mMoblie);
        params.put("password", mPass);
        params.put("system_version",""+version);
        params.put("band", Build.BRAND);//手机品牌
        params.put("model", Build.MODEL);//手机型号
        Log.i("saddgdrgas", "JsonIfRegisted: ---"+params.keySet());
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING +Constants.All_STHING+ Jobsion.LOGINED)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Intent intent=new Intent(AdvertisingActivity.this,Scheduler_Activity.class);
                        startActivity(intent);
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("sgfdgdh", "onResponse: "+response);
                        JSONObject responseJSON= null;
                        try {
                            responseJSON = new JSONObject(response);
                            int status=responseJSON.getInt("status");
                            String info=responseJSON.getString("info");
                            if (status==1){
                                JSONObject object = responseJSON.getJSONObject("data");
                                String user_id=object.getString("user_id");
                                String user_token=object.getString("user_token");
                                int seq = Integer.valueOf(user_id);
                                JPushInterface.setAlias(AdvertisingActivity.this, seq, user_id);
                                Log.i("myUseridsdf", "onResponse--"+user_id);
                                Log.i("siostatus", "onResponse: "+status);
                                String mMoblie=preferen.getString("mMoblie","");
                                // mMoblie is read back and written again unchanged, and is also
                                // copied to userNamed.
                                edit.putString("mMoblie",mMoblie);
                                edit.putString("Muser_id",""+user_id);
                                edit.putString("Muser_token",user_token);
                                String dnd=object.getString("dnd");
                                edit.putString("dnd",dnd);
                                edit.putString("userNamed",mMoblie);
                                edit.putString("chat_pass",object.getString("chat_pass"));
                                String userID=String.valueOf(user_id);
                                String chat_pass=object.getString("chat_pass");
                                if (!chat_pass.equals("")){
                                    //登录聊天
                                    MainActivity.chatLogin(userID,chat_pass);
                                }
                                MyApplication.g_strUserId = user_id;
                                // A single commit writes all the puts above before MainActivity
                                // starts.
                                edit.commit();
                                MyApplication.m_iCurrPage = 1;
                                mIntent(MainActivity.class);
                            }else if(status==8){
                                Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent);
                            }else if(status==9){
                                Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent);
                            }else if(status==10){
                                Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Fetches the user's profile from the given platform through Umeng. w carries the login type
     * (2 or 3) into the callback, where it decides which id is sent and which LgType is saved; an
     * error or a cancel opens Scheduler_Activity.
     */
    private void authorization(SHARE_MEDIA platform, final int w) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("ShowPermisionBegin", "onStart 授权开始");
            }
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("ShowPermisionBegin", "onComplete 授权完成");
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String screen_name = data.get("name");//名称
                String gender = data.get("gender");//性别
                String iconurl = data.get("iconurl");//头像地址
                Log.i("thorizationALLthing", "uid: "+uid+"  oendid  "+openid+"  where  "+ w);
                // LgType is saved before the server login, so the next launch re-runs this
                // authorization even if that login fails. WEIXIN sends openid as the account id
                // and SINA sends uid; any other w saves nothing and sends no request.
                if (w==2){
                    edit.putInt("LgType",2);
                    edit.commit();
                    jsonThirdLogined(screen_name,w,openid,iconurl);
                }else if (w==3){
                    edit.putInt("LgType",3);
                    edit.commit();
                    jsonThirdLogined(screen_name,w,uid,iconurl);
                }
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("authorizationonError", "onError 授权失败");
                mIntent(Scheduler_Activity.class);
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("authorizationonError", "onCancel 授权取消");
                mIntent(Scheduler_Activity.class);
            }
        });
    }
    /**
     * Posts the third-party profile to the server, with w as user_group_id and the platform id as
     * domain_admin_id. Statuses 1, 2 and 3 all count as a successful login. Any other status shows
     * the decoded info as a toast, and a network error shows the net_hint string.
     */
    private void jsonThirdLogined(String screen_name, final int w, String openid, String headimgurl){
        Log.i("JsonIfRegisted9", "-*****-" );
        final int version= MyApplication.getLocalVersion(this);
        if(version==0){
            Toast.makeText(this,"版本号为空！",Toast.LENGTH_SHORT).show();
        }
        Map params = new HashMap();
        params.put("domain_admin_id", openid);
        params.put("rname",screen_name);
        params.put("user_group_id",""+w);
        params.put("system_version",""+version);
        params.put("avatar",headimgurl);
        params.put("band", Build.BRAND);//手机品牌
        params.put("model", Build.MODEL);//手机型号
        Log.i("ThirdLoginedPramas", "ThirdLogined: ++  "+params);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING +Constants.All_STHING+ Jobsion.THIRD_LOGINED)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: "+request);
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: "+response);
                        String info="";
                        JSONObject responseJSON= null;
                        try {
                            responseJSON = new JSONObject(response);
                            int status=responseJSON.getInt("status");
                            info=responseJSON.getString("info");
                            try {
                                info= URLDecoder.decode(info,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status==1||status==2||status==3){
                                JSONObject object = responseJSON.getJSONObject("data");
                                String user_id=object.getString("user_id");
                                String user_token=object.getString("user_token");
                                String chat_pass="";
                                // chat_pass is optional in the reply, but user_id, user_token and
                                // dnd are required; a missing required key throws a JSONException,
                                // which is only logged.
                                if(object.has("chat_pass")){
                                    chat_pass=object.getString("chat_pass");
                                }
                                String dnd=object.getString("dnd");
                                edit.putString("Muser_id",""+user_id);
                                // mPass becomes the non-empty "1", which satisfies the non-empty
                                // password checks in the routing above. The team id, avatar and
                                // name entries are cleared.
                                edit.putString("mPass","1");
                                edit.putString("Muser_token",user_token);
                                edit.putString("dnd",dnd);
                                edit.putString("Teamtainers_id", "");
                                edit.putString("Mavatar", "");
                                edit.putString("Mrname", "");
                                edit.commit();
                                String userID=String.valueOf(user_id);
                                if (!chat_pass.equals("")){
                                    //登录聊天
                                    MainActivity.chatLogin(userID,chat_pass);
                                }
                                MyApplication.g_strUserId = user_id;
                                int Seq = Integer.valueOf(user_id);
                                JPushInterface.setAlias(AdvertisingActivity.this, Seq, user_id);
                                //统计登录(三方登录)
                                LoginEvent loginEvent = new LoginEvent("loginType", true);
                                loginEvent.addKeyValue("loginKey",String.valueOf(w));
                                JAnalyticsInterface.onEvent(AdvertisingActivity.this, loginEvent);
                                // The status picks the next screen: 1 opens MainActivity, 2 opens
                                // MobilBind_Activity, and 3 opens it with NoDq = 1.
                                if (status==1){
                                    Intent intent=new Intent(AdvertisingActivity.this,MainActivity.class);
                                    startActivity(intent);
                                }else if(status==2){
                                    Intent intent=new Intent(AdvertisingActivity.this,MobilBind_Activity.class);
                                    startActivity(intent);
                                }else if(status==3){
                                    Intent intent=new Intent(AdvertisingActivity.this,MobilBind_Activity.class);
                                    intent.putExtra("NoDq",1);
                                    startActivity(intent);
                                }
                            }else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
