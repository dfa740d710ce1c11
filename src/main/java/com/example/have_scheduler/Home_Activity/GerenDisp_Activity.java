/*
 * Shows one user's profile page: the rname, jianj and about text, the avatar, the img_vip badge, a
 * picture list, a filtered grid of that user's services and a follow toggle. It also lets the
 * viewer share a screenshot of the page, report the user or open a chat. init decides whether the
 * page is the viewer's own, then fires two independent POST requests: one for the follow state and
 * one for the profile. The profile's success callback requests the service list, which is stored
 * in the shared MyApplication.myFwArray and then filtered by initDqList against the profile's zsdq
 * map. Clicks from the page and from the share/report popup all go through the one onClick switch,
 * and share buttons post a message to handler1, which screenshots m_nsView and passes it to
 * UMShare. Every request sends the Muser_id and Muser_token stored in the "Preferen" preferences.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.example.have_scheduler.Adapter.DispDqPics_Adapter;
import com.example.have_scheduler.Adapter.fwList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.JuBao_Activity;
import com.example.have_scheduler.Utils.AndroidWorkaround;
import com.example.have_scheduler.Utils.CircleImageView;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.Utils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GerenDisp_Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    CircleImageView m_imgHead;
    @BindView(R.id.img_vip)
    ImageView m_imgVip;
    @BindView(R.id.tet_name)
    TextView m_tetName;
    @BindView(R.id.tet_jianj)
    TextView m_tetJianj;
    @BindView(R.id.tet_about)
    TextView m_tetAbout;
    @BindView(R.id.img_more)
    ImageView m_imgMore;
    @BindView(R.id.rl_pics)
    RecyclerView m_rlPics;
    @BindView(R.id.rl_dq_list)
    RecyclerView m_rlDqList;
    @BindView(R.id.nsView)
    NestedScrollView m_nsView;//截图指定View
    @BindView(R.id.img_gz)
    ImageView m_imgGz;//关注按钮
    @BindView(R.id.tet_edit)
    TextView m_tetEdit;//编辑资料
    @BindView(R.id.ll_ewm)
    LinearLayout m_llEwm;
    @BindView(R.id.ll_dqtool)
    LinearLayout m_llDqtool;//打球工具

    private String m_strUserId = "";
    /**
     * Only the value 2 is tested. With 2, the stored Muser_id replaces the intent's suser_id, and
     * the tet_edit click opens the editor.
     */
    private int m_iType;//2-查看本人主页
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    String m_strName = "";
    String m_strJianj = "";
    String m_strAbout = "";
    String m_strPics = "";
    String m_strAvatar = "";//图像地址
    /**
     * Raw JSON object text from the profile response. initDqList reads it as a map from
     * entertainers_id to an int flag.
     */
    String m_strZsdq = "";//展示球场
    /**
     * Rebuilt on every initDqList call. Adapter positions index into this filtered array, not into
     * MyApplication.myFwArray.
     */
    private JSONArray m_fwJsonArray;//服务列表
    private String ImgPath;
    private EditText edit_describrys;
    private String rname;
    private AlertDialog alertDialog;
    private final static int REQUEST_PERMISSION = 4;
    private final static int TAKE_PHOTO = 100;
    int m_iStatus = 0;
    /**
     * Backing list handed to DispDqPics_Adapter. It is cleared and refilled in place on each
     * profile response, never replaced.
     */
    private List<String> data;//图片地址集合
    /**
     * Starts at 0, so a tap on img_gz before checkUserGz answers sends an add request.
     */
    private int m_iSfGz = 0;//是否关注 0-未关注，1-已关注
    private CustomPopupWindow mPop;
    /**
     * Created only in onLongClickPopwindow. Every onClick branch and handler1 case that dismisses
     * it relies on the popup having been opened first.
     */
    private PopupWindow popupWindows;

    /**
     * Runs on the main thread. onClick queues messages 1, 2 and 3 after making m_llEwm visible, so
     * the screenshot is taken on a later pass of the message loop, not inside the click itself.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //微信好友
                case 1:
                    makeWindowLight();
                    popupWindows.dismiss();
                    // Captures the whole content of the NestedScrollView, not just the part on
                    // screen, as the image to share.
                    Bitmap bmTest500 = Utils.scrollViewScreenShot(m_nsView);//传指定的View
                    UMImage image = new UMImage(GerenDisp_Activity.this, bmTest500);
                    image.setThumb(new UMImage(GerenDisp_Activity.this, bmTest500));
                    // Only this WeChat-friend case sets PNG compression; the moments and Weibo
                    // cases keep UMImage's default format.
                    image.compressFormat = Bitmap.CompressFormat.PNG;//压缩图片

                    // umShareListener and shareListener are both passed to setCallback in that
                    // order. shareListener is the one that hides m_llEwm again.
                    new ShareAction(GerenDisp_Activity.this)
                            .withMedia(image)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .setCallback(shareListener)
                            .share();
                    break;//微信朋友圈
                case 2:
                    makeWindowLight();
                    popupWindows.dismiss();
                    Bitmap bmTest501 = Utils.scrollViewScreenShot(m_nsView);//传指定的View
                    UMImage image1 = new UMImage(GerenDisp_Activity.this, bmTest501);
                    image1.setThumb(new UMImage(GerenDisp_Activity.this, bmTest501));
                    new ShareAction(GerenDisp_Activity.this)
                            .withMedia(image1)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .setCallback(shareListener)
                            .share();
                    break;
                //新浪微博
                case 3:
                    makeWindowLight();
                    popupWindows.dismiss();
                    Bitmap bmTest503 = Utils.scrollViewScreenShot(m_nsView);//传指定的View
                    UMImage image3 = new UMImage(GerenDisp_Activity.this, bmTest503);
                    image3.setThumb(new UMImage(GerenDisp_Activity.this, bmTest503));
                    new ShareAction(GerenDisp_Activity.this)
                            .withMedia(image3)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .setCallback(shareListener)
                            .share();
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_my_grdis;
    }

    @Override
    public void Data() {
        // Clears the shared MyApplication.isRef flag each time this page runs Data.
        MyApplication.isRef = false;
    }

    @Override
    public void init() {
        // Must run before any @BindView field is used. Every view reference below is null until it
        // does.
        ButterKnife.bind(this);
        // Adjusts the content view only on devices that report an on-screen navigation bar.
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        preferen = getSharedPreferences("Preferen",Context.MODE_PRIVATE);
        edit = preferen.edit();
        data = new ArrayList<>();
        Intent intent = getIntent();
        m_strUserId = intent.getStringExtra("suser_id");
        m_iType = intent.getIntExtra("type",0);

        // Own page, either by type 2 or by a suser_id equal to the stored Muser_id: hide the
        // m_llDqtool bar and the more button, and show tet_edit. Any other user: hide tet_edit and
        // show more.
        if(m_iType == 2) {
            m_strUserId = preferen.getString("Muser_id","");
            m_llDqtool.setVisibility(View.GONE);
            m_imgMore.setVisibility(View.GONE);
            m_tetEdit.setVisibility(View.VISIBLE);
        }else {
            String Muser_id = preferen.getString("Muser_id","");
            if(m_strUserId.equals(Muser_id)) {
                m_llDqtool.setVisibility(View.GONE);
                m_imgMore.setVisibility(View.GONE);
                m_tetEdit.setVisibility(View.VISIBLE);
            }else {
                m_tetEdit.setVisibility(View.GONE);
                m_imgMore.setVisibility(View.VISIBLE);
            }
        }

        // Nested scrolling is turned off on both lists so they scroll as part of m_nsView instead
        // of by themselves.
        m_rlPics.setNestedScrollingEnabled(false);
        m_rlDqList.setNestedScrollingEnabled(false);

        // The two requests run independently and may finish in either order. getfwList is started
        // later, from the profile callback, because initDqList needs m_strZsdq.
        checkUserGz();
        getUserfwInfo();
        // Only imgBack gets its listener here. The popup's views get theirs in Pop_LongClick.
        imgBack.setOnClickListener(this);
    }
    //更多按钮的分享/举报弹窗
    private void onLongClickPopwindow() {
        // Dims the window first. The dismiss listener set below restores it, however the popup is
        // closed.
        makeWindowDark();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_grzy_menu, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //实例化一个PopupWindow
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //添加一个外部点击的区域
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_imgMore, Gravity.BOTTOM, 0, 0);

        Pop_LongClick(view);

        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });


    }

    /**
     * Routes all five popup views to this activity's onClick, which tells them apart by view id
     * alongside the page's own buttons.
     */
    private void Pop_LongClick(View view) {
        ImageView img_hy = view.findViewById(R.id.img_hy);//好友
        ImageView img_pyq = view.findViewById(R.id.img_pyq);//朋友圈
        ImageView img_wb = view.findViewById(R.id.img_wb);//微博
        ImageView img_jubao = view.findViewById(R.id.img_jubao);//举报
        Button btn_cancel = view.findViewById(R.id.btn_cancel);//取消
        img_hy.setOnClickListener(this);
        img_pyq.setOnClickListener(this);
        img_wb.setOnClickListener(this);
        img_jubao.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    private void getUserfwInfo() {
        String Muser_id = preferen.getString("Muser_id","");
        String Muser_token = preferen.getString("Muser_token","");
        // The loading dialog shown here is hidden in both onError and onResponse.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DISP_USER_FW)
                .addParams("suser_id",m_strUserId)
                .addParams("action_user_id",Muser_id)
                .addParams("user_token",Muser_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    // Any status other than 1 leaves the page untouched; info is only logged.
                    if(status == 1) {
                            JSONObject jobData = jsonObject.getJSONObject("data");
                            m_strName = jobData.getString("rname");
                            m_strAvatar = jobData.getString("avatar");
                            // The avatar field is a path joined to the same base address used for
                            // requests. Picasso falls back to R.mipmap.xiang if loading fails.
                            String strUrl = MyApplication.ALLSTHING + m_strAvatar;
                            Picasso.with(GerenDisp_Activity.this).load(strUrl).error(R.mipmap.xiang).into(m_imgHead);
                            if(jobData.has("jianj")) {
                                m_strJianj = jobData.getString("jianj");
                            }
                            if(jobData.has("about")) {
                                m_strAbout = jobData.getString("about");
                            }else {
                                // When about is missing, a default line is shown in its place, and
                                // the same text is later passed to the editor as the about extra.
                                m_strAbout = "这家伙很懒,什么都没留下~";
                            }
                            if(jobData.has("pics")) {
                                m_strPics = jobData.getString("pics");
                            }
                            if(jobData.has("zsdq")) {
                                m_strZsdq = jobData.getString("zsdq");
                            }
                            if(jobData.has("sfrz")) {
                                int iSfrz = jobData.getInt("sfrz");
                                // The badge is only ever made visible, never hidden, so a later
                                // response with sfrz 0 does not clear it.
                                if(iSfrz == 1) {
                                    m_imgVip.setVisibility(View.VISIBLE);
                                }
                            }
                            //设置
                            m_tetJianj.setText(m_strJianj);
                            m_tetAbout.setText(m_strAbout);
                            m_tetName.setText(m_strName);

                            //获取我的服务列表
                            getfwList();

                            //设置图片列表
                            JSONObject objpics = new JSONObject(m_strPics);
                            data.clear();
                            Iterator iterator = objpics.keys();
                            while (iterator.hasNext()) {
                                String picUrl = objpics.getString(iterator.next().toString());
                                if(!picUrl.equals("")) {
                                    data.add(picUrl);
                                }
                            }

                            // Each successful response adds another decoration to the same
                            // RecyclerView.
                            m_rlPics.addItemDecoration(new GridSpacingItemDecoration(1, ScreenUtils.dip2px(GerenDisp_Activity.this, 5.0F), false));
                            m_rlPics.setLayoutManager(new GridLayoutManager(getApplication(),1));
                            // The list has a single column, and the third adapter argument is 1.
                            DispDqPics_Adapter publishSelectPics_adapter = new DispDqPics_Adapter(GerenDisp_Activity.this,data,1);
                            m_rlPics.setAdapter(publishSelectPics_adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //后退按钮
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * 获取服务列表
     */
    private void getfwList() {
        String Muser_id = preferen.getString("Muser_id","");
        String Muser_token = preferen.getString("Muser_token","");
        // This dialog is separate from the one in getUserfwInfo, which is already hidden by the
        // time this runs, since this call happens from its onResponse.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQFW_LIST)
                .addParams("suser_id", m_strUserId)
                .addParams("user_id", Muser_id)
                .addParams("user_token", Muser_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    if(status == 1) {
                        String strData = jsonObject.getString("data");
                        // A data value shorter than 10 characters, such as "[]" or "null", returns
                        // early. MyApplication.myFwArray then keeps whatever it held before, and
                        // the service grid is not built.
                        if(strData.length() < 10) return;
                        // Stored in a static field on MyApplication, so other screens that read
                        // myFwArray see this user's list.
                        MyApplication.myFwArray = jsonObject.getJSONArray("data");
                        initDqList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 检测用户是否已经关注
     */
    private void checkUserGz() {
        String Muser_id = preferen.getString("Muser_id","");
        String Muser_token = preferen.getString("Muser_token","");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_USER_GZ)
                .addParams("gz_user_id",m_strUserId)
                .addParams("action_user_id",Muser_id)
                .addParams("user_token",Muser_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    // status 1 means already followed; any other status shows the unfollowed icon
                    // and resets m_iSfGz to 0.
                    if(status == 1) {
                        m_imgGz.setImageResource(R.mipmap.pt_ygz);
                        m_iSfGz = 1;
                    }else {
                        m_imgGz.setImageResource(R.mipmap.pt_gz);
                        m_iSfGz = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 添加用户关注
     */
    private void AddUserGz(String guserId) {
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", guserId)
                .addParams("action_user_id", Muser_id)
                .addParams("user_token", Muser_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    if(status == 1) {
                        m_imgGz.setImageResource(R.mipmap.pt_ygz);
                        m_iSfGz = 1;
                    }else if(status == 2) {
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 删除用户关注
     */
    private void DelUserGz(String guserId) {
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", guserId)
                .addParams("action_user_id", Muser_id)
                .addParams("user_token", Muser_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    if(status == 1) {
                        m_imgGz.setImageResource(R.mipmap.pt_gz);
                        m_iSfGz = 0;
                    }else if(status == 2) {
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //球场详情
    public void initDqList () {
        // Reset first, so a null myFwArray returns with an empty array and leaves the grid's
        // adapter as it was.
        m_fwJsonArray = new JSONArray();
        if(MyApplication.myFwArray == null) return;
        if(MyApplication.myFwArray.length() > 0) {
            // Texts of 4 characters or fewer (for example "{}") skip filtering. The grid is then
            // set up with an empty array.
            if(m_strZsdq.length() > 4) {
                try {
                    JSONObject jsonObject = new JSONObject(m_strZsdq);
                    int iSize = MyApplication.myFwArray.length();
                    // Keeps only services whose entertainers_id is a key in zsdq with value 1.
                    // With zsdq {"7":1,"9":0} and entries for ids 7, 9 and 12, only the entry for
                    // 7 is shown. A JSON error midway keeps the entries added so far.
                    for(int i=0;i<iSize;i++) {
                        String strId = MyApplication.myFwArray.getJSONObject(i).getString("entertainers_id");
                        if(jsonObject.has(strId) && jsonObject.getInt(strId) == 1) {
                            m_fwJsonArray.put(MyApplication.myFwArray.getJSONObject(i));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Two columns.
            m_rlDqList.setLayoutManager(new GridLayoutManager(getApplication(),2));
            fwList_Adapter fwList_adapter = new fwList_Adapter(this,m_fwJsonArray);
            m_rlDqList.setAdapter(fwList_adapter);

            //点击个人服务
            fwList_adapter.setOnItemClickListener(new fwList_Adapter.onItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        Intent intent = new Intent(GerenDisp_Activity.this, DangqDisp_Activity.class);
                        // Opens the service detail by its id with type 2 and closes this page, so
                        // going back does not return here.
                        intent.putExtra("shop_id",m_fwJsonArray.getJSONObject(position).getString("id"));
                        intent.putExtra("type",2);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                onLongClickPopwindow();
                break;
            case R.id.tet_edit:
                // The editor opens only when the page was started with type 2. A page recognised
                // as the viewer's own by id match shows tet_edit, but this branch does nothing
                // there.
                if(m_iType == 2) {
                    Intent intent = new Intent(GerenDisp_Activity.this, GerenEdit_Activity.class);
                    intent.putExtra("edit",1);
                    //编辑资料
                    intent.putExtra("suser_id", m_strUserId);
                    intent.putExtra("jianj", m_strJianj);
                    intent.putExtra("about", m_strAbout);
                    intent.putExtra("pics", m_strPics);
                    intent.putExtra("zsdq", m_strZsdq);
                    startActivity(intent);
                }

                break;
            //关注按钮
            case R.id.img_gz:
                // m_iSfGz decides the request: 0 sends add, 1 sends delete. The icon and the flag
                // change only when the response arrives, so quick repeated taps send the same
                // request again.
                if(m_iSfGz == 0) {
                    AddUserGz(m_strUserId);
                }else if(m_iSfGz == 1) {
                    DelUserGz(m_strUserId);
                }
                break;
            case R.id.img_hy://微信好友
                // m_llEwm is shown before the message is queued and hidden again by shareListener
                // once sharing ends, fails or is cancelled.
                m_llEwm.setVisibility(View.VISIBLE);
                Message message1 = handler1.obtainMessage();
                message1.what = 1;
                handler1.sendMessage(message1);
                break;
            case R.id.img_pyq://微信朋友圈
                m_llEwm.setVisibility(View.VISIBLE);
                Message message2 = handler1.obtainMessage();
                message2.what = 2;
                handler1.sendMessage(message2);
                break;
            case R.id.img_wb://新浪微博
                m_llEwm.setVisibility(View.VISIBLE);
                Message message3 = handler1.obtainMessage();
                message3.what = 3;
                handler1.sendMessage(message3);
                break;
            case R.id.img_jubao://举报按钮
                // The popup's dismiss listener already calls makeWindowLight, so the explicit call
                // after it has no further effect on brightness.
                popupWindows.dismiss();
                makeWindowLight();
                //举报按钮
                Intent intent = new Intent(this, JuBao_Activity.class);
                intent.putExtra("suser_id",m_strUserId);
                startActivity(intent);
                break;
            case R.id.btn_cancel://取消
                // Dismissing triggers the listener set in onLongClickPopwindow, which restores the
                // window's brightness.
                popupWindows.dismiss();
                break;
            case R.id.tet_chat://聊天
                // Does nothing unless the chat login flag is set.
                if(!MyApplication.m_bIsChatLogin) {
                    return;
                }
                // ChatActivity is started first; the conversation lookup after it runs before this
                // activity finishes.
                Intent intent1 = new Intent(this, ChatActivity.class);
                intent1.putExtra("conv_title",m_strName);
                intent1.putExtra("targetAppKey", Jobsion.CHAT_APP_KEY);
                intent1.putExtra("targetId", m_strUserId);
                startActivity(intent1);

                //会话不存在时新建并通知
                Conversation conversation = JMessageClient.getSingleConversation(m_strUserId,Jobsion.CHAT_APP_KEY);
                // A new single conversation is created only when none exists for this user and app
                // key, and an EventBus createConversation event is then posted for its
                // subscribers.
                if(conversation == null){
                    conversation = Conversation.createSingleConversation(m_strUserId, Jobsion.CHAT_APP_KEY);
                    EventBus.getDefault().post(new Event.Builder()
                            .setType(EventType.createConversation)
                            .setConversation(conversation)
                            .build());
                }
                finish();
                break;
        }
    }


    //分享
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);

            // Compares the enum constant's name, so a WeChat favourite result gets a different
            // toast from other successful shares.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(GerenDisp_Activity.this,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(GerenDisp_Activity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GerenDisp_Activity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GerenDisp_Activity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * The second listener passed to every ShareAction. Besides its toasts, it hides m_llEwm, which
     * onClick showed before the screenshot.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            m_llEwm.setVisibility(View.GONE);
            mToast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            m_llEwm.setVisibility(View.GONE);
            mToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            m_llEwm.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page, and onBackPressed does the same.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        // Returns false for every key, back included, so the event is never reported as consumed.
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name. Changing one name without the
        // other leaves a page visit unclosed in the analytics.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"个人主页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"个人主页");
    }
}
