/*
 * Runs a profile screen fragment that fills itself from the "Preferen" shared preferences and from
 * three asynchronous POST requests, and opens other activities when its rows and counters are
 * tapped. Loading runs once per view through initData. initData runs at view creation when
 * MyApplication.m_iCurrPage is 3, or whenever it is called later. A pull-down refresh reruns
 * GetIsGrrz after 1800 ms. GetIsGrrz shows a blocking progress dialog and, on status 1 or 2,
 * chains into GetUserTjInfo, whose callbacks dismiss it. getMindMessage runs only when no cached
 * name exists, and writes the returned profile fields back to the preferences. The stored Muser_id
 * and Muser_token are sent with every request. Analytics page start and end events follow the
 * fragment's visibility, and reflection helpers try vendor-specific window flags to darken the
 * status bar icons.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.FixPassword_Activity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.GerenDisp_Activity;
import com.example.have_scheduler.Home_Activity.GerenSh_Activity;
import com.example.have_scheduler.Home_Activity.GuanOthers_Activity;
import com.example.have_scheduler.Home_Activity.My_Brow_Activity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.Home_Activity.My_FenS_Activity;
import com.example.have_scheduler.Home_Activity.My_GuanZ_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
import com.example.have_scheduler.Home_Activity.My_TuPianBao_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.QiyeSh_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.CreatDQ_GroupActivity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Home_Activity.TeamManage_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.AboutWe_Activity;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Slliding_Activiyty.Setting_Activity;
import com.example.have_scheduler.Utils.CircleImageView;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.sbingo.guide.GuideView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMy_Fragment extends Fragment implements View.OnClickListener {
    /**
     * True only when the system property read below succeeds, its value compares at or above "V6"
     * as a string, and the SDK is below N. Any reflection failure leaves it false.
     */
    private static boolean isMiUi=false;
    static {
        try {
            // SystemProperties is not public API, so it is reached by reflection. get is static,
            // so the receiver passed to invoke is ignored.
            Class<?> c = Class.forName("android.os.SystemProperties");
            isMiUi = ((String) c.getDeclaredMethod("get", String.class).invoke(c, "ro.miui.ui.version.name")).compareTo("V6") >= 0
                     && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RelativeLayout m_raTp;
    RelativeLayout m_reGrzy;
    RelativeLayout m_reTdzy;
    RelativeLayout m_reTdgl;
    RelativeLayout m_reZjll;
    RelativeLayout m_reSfrz;
    RelativeLayout m_reQyrz;
    RelativeLayout m_reXgmm;
    RelativeLayout m_reYjfk;
    RelativeLayout m_reLxkf;
    RelativeLayout m_reAbout;
    RelativeLayout m_reSet;
    CircleImageView m_ImgHead;//头像
    ImageView m_imgLjrz;
    TextView m_tetFs;
    TextView m_tetGz;
    TextView m_tetName;
    TextView m_tetSc;
    TextView m_tetDq;
    ImageView m_imgGrVip;
    private PtrFrameLayout mPtrFrame;//下拉刷新控制区
    NestedScrollView m_nsView;

    /**
     * Shared by the GetIsGrrz → GetUserTjInfo chain: GetIsGrrz shows it, and whichever callback
     * ends the chain dismisses it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can remove a refresh still waiting on its 1800 ms delay.
     */
    private Runnable mRefreshTask;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private View view;
    private AlertDialog alertDialog;
    /**
     * Stays 0 until onCreateView sets it to 1; guidTest does nothing while it is 0.
     */
    private int m_iLoadOK = 0;//是否加载完毕
    /**
     * Guard for initData: reset to 0 by each onCreateView, then set to 1 on the first initData
     * call, so cached data and requests load once per created view.
     */
    private int m_iFirst = 0;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("hMy:onCreateView", "in");
        view = inflater.inflate(R.layout.fragment_home_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new dialog is made for each view, so it is bound to the activity that owns this view.
        progressDialog = new CustomProgressDialog(getActivity(), "");
        // This "Preferen" file holds the session (Muser_id, Muser_token)
        // and the cached profile fields.
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        // One editor is reused by every response callback; each change is written with commit(),
        // so it is stored synchronously.
        edit = preferen.edit();
        m_iFirst = 0;

        //下拉框刷新区域设置
        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        // Pushes the refresh header's content 15 dp down from its top edge.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Horizontal drags do not start a pull, so sideways swipes are left to parent views.
        mPtrFrame.disableWhenHorizontalMove(true);
        //设置刷新
        m_iLoadOK = 1;
        mPtrFrame.setPtrHandler(new PtrHandler() {
            //ptr和scrollview冲突
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean bCanRefresh = false;
                // A refresh starts only when the nested scroll view sits at its top (scrollY 0)
                // and the library check also agrees. For example, scrolled 200 px down, a downward
                // drag scrolls the content back instead of pulling the header.
                if (m_nsView.getScrollY() == 0)
                    bCanRefresh = true;
                return bCanRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            //可刷新状态处理
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // After 1800 ms the header is closed first, and then GetIsGrrz reloads, with its
                // own progress dialog covering the request. The runnable is stored so
                // onDestroyView can cancel it.
                mPtrFrame.postDelayed(mRefreshTask = new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                        GetIsGrrz();
                    }
                }, 1800);
            }
        });
        // Opened on this tab (MainActivity asked for the data before this view existed): load now.
        if (MyApplication.m_iCurrPage == 3) {
            // When this tab is current at view creation, load immediately; otherwise loading waits
            // for an outside call to initData.
            initData();
        }
        Log.d("hMy:onCreateView", "out");
        return view;
    }

    /**
     * Fills the screen from cached values and starts the network chain. It is safe to call before
     * the view exists or more than once.
     */
    public void initData() {
        //从缓存获取数据显示出来

        if (view == null) {
            // Called before onCreateView, there are no views to fill; onCreateView calls it again
            // itself when m_iCurrPage is 3.
            return;
        }
        // Only the first call after each onCreateView does work; later calls return without effect
        // until the view is recreated.
        if (m_iFirst == 0) {
            m_iFirst = 1;
            // "Mrname" is written by getMindMessage. A non-empty cached name skips that request,
            // so the avatar image is only loaded on the request path.
            String oldName = preferen.getString("Mrname", "");
            if (!oldName.equals("")) {
                m_tetName.setText(oldName);
            } else {
                getMindMessage();
            }
            //档期
            if (MyApplication.myDqArray != null) {
                // The count is the length of the shared schedule array. For example, an array of 3
                // entries shows "档期 3"; a null array shows "档期 0".
                String strCount = String.valueOf(MyApplication.myDqArray.length());
                m_tetDq.setText("档期 " + strCount);
            } else {
                m_tetDq.setText("档期 " + 0);
            }
            //执行查询个人认证
            GetIsGrrz();
        }
    }

    /**
     * Registers this fragment as the click listener for the rows, head image and counter texts, so
     * onClick dispatches by view id. m_reLxkf gets no listener here, matching onClick, which has
     * no case for it.
     */
    public void initView() {
        Log.d("hMy:initView", "in");

        m_ImgHead.setOnClickListener(this);
        m_reGrzy.setOnClickListener(this);
        m_reTdzy.setOnClickListener(this);
        m_reTdgl.setOnClickListener(this);
        m_reZjll.setOnClickListener(this);
        m_reSfrz.setOnClickListener(this);
        m_reQyrz.setOnClickListener(this);
        m_reXgmm.setOnClickListener(this);
        m_reYjfk.setOnClickListener(this);

        m_reAbout.setOnClickListener(this);
        m_reSet.setOnClickListener(this);
        m_tetFs.setOnClickListener(this);
        m_tetGz.setOnClickListener(this);
        m_tetSc.setOnClickListener(this);
        m_tetDq.setOnClickListener(this);
        m_imgLjrz.setOnClickListener(this);
        m_reSet.setOnClickListener(this);

        m_raTp.setOnClickListener(this);
        Log.d("hMy:initView", "out");
    }

    /**
     * Shows a three-step hint overlay over the team management, team page and help rows. It is
     * skipped until onCreateView has run.
     */
    public void guidTest(){
        Log.d("hMy:guidTest", "in");
        if(m_iLoadOK == 0)
            return;

         // The same 120 dp offset is passed to all three hints.
         int nHigh = MyApplication.dip2px(getActivity(),120);
         MyApplication.dip2px(getActivity(),40);
         MyApplication.dip2px(getActivity(),60);
         View guideNation1 = LayoutInflater.from(getActivity()).inflate(R.layout.guid_item1, null);
         View guideNation2 = LayoutInflater.from(getActivity()).inflate(R.layout.guid_item2, null);
         View guideNation3 = LayoutInflater.from(getActivity()).inflate(R.layout.guid_item3, null);
         final GuideView.Builder builder = new GuideView.Builder(getActivity(),"3.0",false);
         // Each hint's click callback calls showNext on the shared builder, so taps step through
         // m_reTdgl, m_reTdzy, then m_reYjfk in that order.
         builder.addHintView(m_reTdgl, guideNation1, GuideView.Direction.TOP, GuideView.MyShape.RECTANGULAR, 0, nHigh, new GuideView.OnClickCallback() {
             @Override
             public void onGuideViewClicked() {
                 builder.showNext();
             }
        }).addHintView(m_reTdzy, guideNation2, GuideView.Direction.TOP, GuideView.MyShape.RECTANGULAR, 0, nHigh, new GuideView.OnClickCallback() {
             @Override
             public void onGuideViewClicked() {
                 builder.showNext();
             }
         }).addHintView(m_reYjfk, guideNation3, GuideView.Direction.TOP, GuideView.MyShape.RECTANGULAR, 0, nHigh, new GuideView.OnClickCallback() {
             @Override
             public void onGuideViewClicked() {
                 builder.showNext();
             }
         });
         builder.show();
        Log.d("hMy:guidTest", "out");
    }

    //获取个人信息
    private void getMindMessage() {
        // Fetches the profile, caches it in the preferences, and shows the avatar and name. On
        // status 4 it clears the session id and opens Scheduler_Activity.
        Log.d("hMy:getMindMessage", "in");
        //请求接口
        String user_id, user_token;
        // Missing values fall back to empty strings, which are still sent.
        user_id = preferen.getString("Muser_id", "");
        user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("user_token", user_token);
        Log.i("上传参数", "getMindMessage: " + map.keySet());
        // The endpoint is the concatenation of three constants. The call returns at once, and
        // results arrive in the callbacks below.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MIND_MSG).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The callback can arrive after the fragment is detached; the toast needs the
                // activity as its context.
                if (getActivity() != null)
                    mToast("请求失败");
            }

            @Override
            public void onResponse(String response) {
                Log.i("个人信息返回123456", "onResponse: " + response);
                JSONObject jsonObject = null;
                String avatar = "", rname = "", mobile = "", email = "", sex = "", city = "";
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    if (status == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // getJSONObject throws JSONException instead of returning null, so a
                        // missing "data" object ends in the catch below.
                        if (jsonObject1 == null)
                            return;
                        // Each getString throws if its key is absent. Any missing field, including
                        // "mobile1", therefore skips every cache write and UI update that follows.
                        avatar = jsonObject1.getString("avatar");
                        rname = jsonObject1.getString("rname");
                        mobile = jsonObject1.getString("mobile");
                        email = jsonObject1.getString("email");
                        sex = jsonObject1.getString("sex");
                        city = jsonObject1.getString("city");
                        MyApplication.m_strOldMobil1 = jsonObject1.getString("mobile1");//原来的手机号码--显示
                        edit.putString("Mavatar", avatar);
                        edit.putString("Mrname", rname);
                        edit.putString("Mmobile", mobile);
                        edit.putString("Memail", email);
                        edit.putString("Msex", sex);
                        // The cache is committed before the attachment check, so the values are
                        // saved even if the fragment has gone away by now.
                        edit.commit();
                        if (getActivity() == null)
                            return;
                        // The returned avatar is treated as a path appended to the base address.
                        // Picasso shows R.mipmap.xiang if the load fails.
                        String url = MyApplication.ALLSTHING + avatar;
                        Picasso.with(getContext()).load(url).
                                error(R.mipmap.xiang).
                                into(m_ImgHead);
                        m_tetName.setText(rname);
                    } else if (status == 4) {
                        // Status 4 matches the toast text: the session is in use on another
                        // device. Any status other than 1 or 4 is ignored.
                        if (getActivity() == null)
                            return;
                        Toast.makeText(getActivity(), "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        // Only the user id is cleared; the stored token is left in place.
                        edit.putString("Muser_id", "");
                        edit.commit();
                        Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Log.d("hMy:getMindMessage", "out");
    }

    @Override
    public void onClick(View v) {
        // Opens the screen matching the tapped view; ids without a case do nothing.
        switch (v.getId()) {
            // These three ids fall through to the same verification screen.
            case R.id.img_ljrz://立即认证
            case R.id.img_grvip://vip图标
            case R.id.re_sfrz://个人认证
                startActivity(new Intent(getActivity(), GerenSh_Activity.class));
                break;
            case R.id.img_head:
                Intent intent = new Intent(getActivity(), MindMessage_Activity.class);
                startActivity(intent);
                break;
            case R.id.re_tp://图片宝
                Intent intent4 = new Intent(getActivity(), My_TuPianBao_Activity.class);
                startActivity(intent4);
                break;
            case R.id.re_grzy://个人主页
                Intent intent5 = new Intent(getActivity(), GerenDisp_Activity.class);
                // The extra "type" is set to 2 for both the personal and the team page.
                intent5.putExtra("type", 2);
                startActivity(intent5);
                break;
            case R.id.re_tdzy://团队主页
                Intent intent6 = new Intent(getActivity(), My_ShopGl_Activity.class);
                intent6.putExtra("type", 2);
                startActivity(intent6);
                break;
            case R.id.re_tdgl://团队管理
                DispTdgl();
                break;
            case R.id.re_zjll://最近浏览
                Intent walkIntent = new Intent(getActivity(), My_Brow_Activity.class);
                // The same activity is opened by the collection counter without the "jump" extra;
                // here it gets jump 1.
                walkIntent.putExtra("jump", 1);
                startActivity(walkIntent);
                break;
            case R.id.re_qyrz://企业认证
                startActivity(new Intent(getActivity(), QiyeSh_Activity.class));
                break;
            case R.id.re_xgmm://修改密码
                startActivity(new Intent(getActivity(), FixPassword_Activity.class));
                break;
            case R.id.re_yjfk://常见问题
                Intent czIntent = new Intent(getActivity(), My_Czzn_Activity.class);
                startActivity(czIntent);
                break;
            case R.id.re_about:
                startActivity(new Intent(getActivity(), AboutWe_Activity.class));
                break;
            case R.id.re_set://设置按钮
                startActivity(new Intent(getActivity(), Setting_Activity.class));
                break;
            case R.id.tet_fs://粉丝
                startActivity(new Intent(getActivity(), My_FenS_Activity.class));
                break;
            case R.id.tet_gz://关注
                startActivity(new Intent(getActivity(), My_GuanZ_Activity.class));
                break;
            case R.id.tet_sc://收藏
                Intent sc_Intent = new Intent(getActivity(), My_Brow_Activity.class);
                startActivity(sc_Intent);
                break;
            case R.id.tet_dq://档期按钮
                // The shared page index is set to 1 before MainActivity starts. This is the same
                // static field onCreateView compares with 3.
                MyApplication.m_iCurrPage = 1;
                Intent dq_intent = new Intent(getActivity(), MainActivity.class);
                startActivity(dq_intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The page start is reported only when the fragment is both shown and marked visible, so
        // an off-screen or hidden instance does not count as viewed.
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only while resumed; before that point onResume reports the start itself, so the
        // same start is not sent twice.
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                //相当于fragment的onResume
                JAnalyticsInterface.onPageStart(getActivity(), "首页web");
            } else {
                //相等于fragment的onPause
                JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers show/hide transactions, which do not pass through onResume and onPause.
        super.onHiddenChanged(hidden);
        if (hidden) {
            //相当于fragment的onPause
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        } else {
            //相等于fragment的onResume
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
    }

    //======================================================
    // 查询关注、收藏、粉丝数量
    private void GetUserTjInfo() {
        // Last step of the GetIsGrrz chain: both callbacks dismiss the progress dialog that
        // GetIsGrrz opened.
        Log.d("hMy:GetUserTjInfo", "in");
        String action_user_id,user_token;
        action_user_id = preferen.getString("Muser_id", "");
        user_token = preferen.getString("Muser_token", "");

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_TJINFO)
                .addParams("action_user_id", action_user_id)
                .addParams("user_token", user_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.i("d6gt65ds", "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                JSONObject jsonObject = null;
                String gz_num = "", sc_num = "", fs_num = "";
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Any status other than 1 leaves the three counters as they were.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            // The counts are kept as strings and shown as returned. For example,
                            // gz_num "12" becomes "关注 12".
                            gz_num = data.getString("gz_num");
                            sc_num = data.getString("sc_num");
                            fs_num = data.getString("fs_num");
                            // The dialog is already dismissed above, so returning here while
                            // detached leaves nothing open.
                            if(getActivity()==null)
                                return;
                            m_tetGz.setText("关注 " + gz_num);
                            m_tetSc.setText("收藏 " + sc_num);
                            m_tetFs.setText("粉丝 " + fs_num);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Log.d("hMy:GetUserTjInfo", "out");
    }
    //=================


    //=====================================================================
    // 查询个人认证状态，并处理个人认证的样式
    private void GetIsGrrz() {
        // Checks the personal verification status. The badge is changed only on status 1; on
        // status 1 or 2 the chain continues into GetUserTjInfo, which dismisses the dialog.
        Log.d("hMy:GetIsGrrz", "in");
        String action_user_id,user_token;
        action_user_id = preferen.getString("Muser_id", "");
        user_token = preferen.getString("Muser_token", "");
        // A refresh can call this while the dialog is still up, so it is not shown twice. It
        // cannot be cancelled, which blocks the screen until a callback dismisses it.
        if(!progressDialog.isShowing()){
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_ISGRRZ)
                .addParams("action_user_id", action_user_id)
                .addParams("user_token", user_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    if (status == 1) {//已认证,显示Vip图标
                        // When detached there are no views to update, so the dialog is closed here
                        // and the counts request is skipped.
                        if(getActivity()==null){
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            return;
                        }
                        // The badge replaces the "verify now" image. No other branch switches them
                        // back, so the badge stays for the life of this view.
                        m_imgGrVip.setVisibility(View.VISIBLE);
                        m_imgLjrz.setVisibility(View.GONE);

                        //查询关注、收藏、粉丝数量
                        GetUserTjInfo();
                    }else if(status==2){
                        // Status 2 loads the counts but leaves both icons unchanged.
                        GetUserTjInfo();
                    } else if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parsing failures must also close the non-cancelable dialog, or the screen
                    // would stay blocked.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        });
        Log.d("hMy:GetIsGrrz", "out");
    }

    //===================================================
    // 团队管理处理
    public void DispTdgl() {
        // The joined team's id comes from the "GuanTeamtainers_id" preference and is passed on
        // under the same extra name.
        Log.d("hMy:DispTdgl", "in");
        //已加入其他人的团队时,跳转到其他人的团队信息
        //否则有档期时进入自己的团队管理,没有档期时弹出创建/加入团队的选择框
        String strTeamtainers_Id = preferen.getString("GuanTeamtainers_id", "");
        if (!TextUtils.isEmpty(strTeamtainers_Id)) {//如果团队id存在,跳转到其他人的团队信息
            Intent guanOthers = new Intent(getActivity(), GuanOthers_Activity.class);
            guanOthers.putExtra("GuanTeamtainers_id", strTeamtainers_Id);
            startActivity(guanOthers);
        } else {
            // A null array and an empty array are both treated as having no schedule.
            if (MyApplication.myDqArray == null || MyApplication.myDqArray.length() < 1) {//档期为0
                // Kept in a field so onDestroyView can dismiss it if it is still open.
                alertDialog = new AlertDialog.Builder(getActivity(), R.style.time_dialog).create();
                alertDialog.show();
                // Not cancelable: only the three buttons below close it.
                alertDialog.setCancelable(false);
                // The content is set after show(), because AlertDialog installs its own layout
                // when first shown, and that would replace a view set earlier.
                alertDialog.setContentView(R.layout.pop_choose_ifhave);
                TextView huan_name = (TextView) alertDialog.getWindow().findViewById(R.id.huan_name);
                // The dialog shows the cached "nick" preference, which is empty when absent.
                String nick = preferen.getString("nick", "");
                huan_name.setText(nick);
                alertDialog.getWindow().findViewById(R.id.btn_creatG).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(getActivity(), CreatDQ_GroupActivity.class);
                        startActivity(intent);
                    }
                });
                alertDialog.getWindow().findViewById(R.id.btn_innto).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), InputTeam_Activity.class);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });
                alertDialog.getWindow().findViewById(R.id.yd_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(getActivity(), TeamManage_Activity.class);
                startActivity(intent);
            }
        }
        Log.d("hMy:DispTdgl", "out");
    }

    /**
     * Same dispatch as onClick, plus a case for re_lxkf that opens the customer service screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ljrz://立即认证
            case R.id.img_grvip://vip图标
            case R.id.re_sfrz://个人认证
                startActivity(new Intent(getActivity(), GerenSh_Activity.class));
                break;
            case R.id.img_head://头像
                Intent intent = new Intent(getActivity(), MindMessage_Activity.class);
                startActivity(intent);
                break;
            case R.id.re_tp://图片宝
                Intent intent4 = new Intent(getActivity(), My_TuPianBao_Activity.class);
                startActivity(intent4);
                break;
            case R.id.re_grzy://个人档期
                Intent intent5 = new Intent(getActivity(), GerenDisp_Activity.class);
                intent5.putExtra("type", 2);
                startActivity(intent5);
                break;
            case R.id.re_tdzy://团队主页
                Intent intent6 = new Intent(getActivity(), My_ShopGl_Activity.class);
                intent6.putExtra("type", 2);
                startActivity(intent6);
                break;
            case R.id.re_tdgl://团队管理
               DispTdgl();
                break;
            case R.id.re_zjll://最近浏览
                Intent walkIntent = new Intent(getActivity(), My_Brow_Activity.class);
                walkIntent.putExtra("jump", 1);
                startActivity(walkIntent);
                break;
            case R.id.re_qyrz://企业认证
                startActivity(new Intent(getActivity(), QiyeSh_Activity.class));
                break;
            case R.id.re_xgmm://修改密码
                startActivity(new Intent(getActivity(), FixPassword_Activity.class));
                break;
            case R.id.re_yjfk://常见问题
                Intent czIntent = new Intent(getActivity(), My_Czzn_Activity.class);
                startActivity(czIntent);
                break;
            case R.id.re_lxkf://联系客服
                startActivity(new Intent(getActivity(), znkf_Activity.class));
                break;
            case R.id.re_about:
                startActivity(new Intent(getActivity(), AboutWe_Activity.class));
                break;

            case R.id.re_set://设置按钮
                startActivity(new Intent(getActivity(), Setting_Activity.class));
                break;
            case R.id.tet_fs://粉丝
                startActivity(new Intent(getActivity(), My_FenS_Activity.class));
                break;
            case R.id.tet_gz://关注
                startActivity(new Intent(getActivity(), My_GuanZ_Activity.class));
                break;
            case R.id.tet_sc://收藏
                Intent sc_Intent = new Intent(getActivity(), My_Brow_Activity.class);
                startActivity(sc_Intent);
                break;
            case R.id.tet_dq://档期按钮
                MyApplication.m_iCurrPage = 1;
                Intent dq_intent = new Intent(getActivity(), MainActivity.class);
                startActivity(dq_intent);
                break;
        }
    }

    //=========================
    // 处理手机状态栏图标颜色
    private void setMIUIStatusBarDarkMode(){
        // Runs only when the static check found the required system property version on an SDK
        // below N.
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                int darkModeFlag = 0;
                // These window classes exist only on some vendor builds; where they are absent the
                // lookups throw, and the exception is printed and ignored.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag value read above is passed as both int arguments of setExtraFlags on
                // the activity's window.
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /*
     * 设置魅族状态栏图标深色模式
     */
    public static boolean setMeiZuDarkMode(Window window, boolean dark) {
        // On N and later it returns false without touching the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }

        // Stays false for a null window or any reflection failure; true means the flag was written
        // and applied.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is a static field, so it is read with a null receiver;
                // meizuFlags is an instance field of the window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Dark ORs the bit in, light clears only that bit. For example, with bit 4 and
                // current flags 1, dark gives 5 and light gives 1.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The attributes object is changed in place, and it takes effect only once it is
                // set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Returns 1, 2 or 3 for the first approach that applies, in that order, or 0 if none does or
     * the SDK is below KITKAT. Steps 2 and 3 already apply the dark icons while probing.
     */
    private int getStatusBarLightMode() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                return 1;
            }
            // 魅族
            if (setMeiZuDarkMode(getActivity().getWindow(), true)) {
                return 2;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏字体变黑
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return result;
    }
    /**
     * Applies dark status bar icons using the approach chosen by getStatusBarLightMode. Only type
     * 1 is first applied here; types 2 and 3 repeat what the probe already did.
     */
    protected void setStatusBarDarkMode() {
        int type = getStatusBarLightMode();

        if (type == 1) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        }else if (type == 3) {
            //设置状态栏字体变黑
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * getActivity() is null once detached; the network callbacks check it before calling this.
     */
    public void mToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Dialogs still showing when the view goes away are dismissed here.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        // A refresh still waiting would otherwise call GetIsGrrz after the views below are
        // unbound.
        if (mRefreshTask != null)
            mPtrFrame.removeCallbacks(mRefreshTask);
        // The views bound through ButterKnife are released before the fragment's own view teardown
        // runs.
        unbinder.unbind();
        super.onDestroyView();
    }
}
