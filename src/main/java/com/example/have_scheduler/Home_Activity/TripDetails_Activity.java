/*
 * Shows one schedule entry, identified by the auction_calendar_id intent extra, and lets the user
 * edit, delete or share it. init reads the user and team ids from the "Preferen" SharedPreferences
 * and decides which action controls are visible. Data loads the entry from the server when the
 * device is online, or from local storage when it is not. Both load paths fill the shared fields
 * (title, times, type, reminders, visibility) and pass them to a transmit method that writes the
 * views. The edit click packs those fields and the current view states into an Intent for
 * NewBuiltTrip_Activity. Deleting asks for confirmation, calls the server, and for ids starting
 * with 't' falls back to a local delete that rewrites day-flag rows in SQLite.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.PicList_Adapter;
import com.example.have_scheduler.Adapter.Xqteamer_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.JavaBean.Ceshi_JavaBean;
import com.example.have_scheduler.JavaBean.GetTripDetails_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each action control (edit, share, delete, delete-day) is shown or hidden in several places:
 * init, getTripDetailOff and getTripDetails. Whichever of these runs last decides what the user
 * sees.
 */
public class TripDetails_Activity extends BaseActivity implements View.OnClickListener {

    private static final String H5_URL = "https://www.linkedme.cc/h5/";
    /**
     * Intent extra key; its value is the same literal that init reads into url_path.
     */
    public static final String URL_PATH = "url_path";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tet_Editor)
    TextView tetEditor;
    @BindView(R.id.tet_title)
    TextView tetTitle;
    @BindView(R.id.tet_type)
    TextView tetType;
    @BindView(R.id.tet_start_time)
    TextView tetStartTime;
    @BindView(R.id.tet_end_time)
    TextView tetEndTime;
    @BindView(R.id.tet_txTime)
    TextView tetTXtime;
    @BindView(R.id.tet_city)
    TextView tetCity;
    @BindView(R.id.tet_txName)
    TextView tetTXname;
    @BindView(R.id.rl_tx_ename)
    RelativeLayout tetTxry;
    @BindView(R.id.tet_txjg)
    TextView tetTxjg;
    @BindView(R.id.recl_teamer_list)
    RecyclerView reclTeamerList;
    @BindView(R.id.tet_contant)
    TextView tetContant;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.btn_delete_day)
    Button btnDeleteDay;
    /**
     * Reminder code sent to the editor as the "warning" extra. It stays 4 until a transmit method
     * parses a single reminder value; an unparsable value sets it to 0.
     */
    private int warning = 4;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private ArrayList<String> citysCode;
    private ArrayList<String> citysNames;

    private String title;
    private String type_id;
    private String city;
    private long start_time;
    private String type;
    private long end_time;
    private String user_ids;
    private String user_rname;
    private String content;
    private String open_level;
    /**
     * Reminder codes sent to the editor as "RemindTimeLists". Each transmit call appends to this
     * list, and nothing in this class clears it.
     */
    private ArrayList<String> remindTimeLists;
    /**
     * Team id read from the "Teamtainers_id" preference. When init sees the value "ALL", it
     * replaces the stored preference with the dq_id extra.
     */
    private String teamtainers_id;
    /**
     * Entity id used for the picture-count request. init sets it to the team id when one is
     * stored, otherwise to the personal id. Both delete methods reassign it before building their
     * request.
     */
    private String mentertainers_id;
    private GetTripDetails_JavaBean.DataBean data;
    private List<String> listes;
    private ArrayList<Integer> ids;
    private ArrayList<String> fixEntertainers;
    private ArrayList<String> modiStrings;
    private ArrayList<String> morenStrings;
    AlertDialog alertDialog;
    private PopupWindow popupWindows;
    private List<Ceshi_JavaBean.DataBean.ModiBean> modi;
    private String nameNear;
    /**
     * Id of the trip on display. A leading 't' marks a trip created locally; the delete methods
     * strip the 't' to get the local numeric id.
     */
    private String auction_calendar_id;
    /**
     * Shows a toast for each share outcome. A result on the platform named WEIXIN_FAVORITE says
     * "collected"; every other platform says "shared".
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(TripDetails_Activity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TripDetails_Activity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TripDetails_Activity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TripDetails_Activity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Bookkeeping user ids. Only the online detail path fills this, and the edit click forwards it
     * to the editor.
     */
    private String jiz_user_ids = "";
    private String url_path;
    /**
     * Set only in the "ALL" branch of init, from the sfck value of a matching level-1 team entry.
     * A value of 1 hides every action control.
     */
    private int m_iCk = 0;  // 判断对当前团队权限
    /**
     * Stays 0 unless the online response has has_account "3". The edit click sends it as
     * bJ_account when the account panel is hidden.
     */
    private int m_iJzLx = 0;  // 记账状态
    /**
     * Ten picture slots, indexed by the number after "img" in each pics key. init fills every slot
     * with "" so no slot is ever null.
     */
    private String[] m_imgPaths;  // 图片地址
    /**
     * Raw JSON object string of the trip's pictures, as returned by the server.
     */
    private String m_strPics = "";  // 行程图片列表
    /**
     * Index of the picture the user tapped in the grid; -1 means none, and the preview popup then
     * does nothing.
     */
    private int m_iPos = -1;
    PicList_Adapter m_picList_adapter;
    /**
     * One {key, pic} object per picture. The order matches the grid adapter's positions, so m_iPos
     * indexes straight into it.
     */
    JSONArray m_picArray;

    @BindView(R.id.tet_fg_zj)
    TextView tetFgAsien;
    @BindView(R.id.tet_ze)
    TextView tetZongEnum;
    @BindView(R.id.tet_Dj)
    TextView tetDingJinNum;
    @BindView(R.id.tet_wk)
    TextView tetWeiKuanNum;
    @BindView(R.id.re_ra)
    RelativeLayout raRelayAsiento;
    @BindView(R.id.img_dplus)
    ImageView imgGetDinJin;
    @BindView(R.id.img_wplus)
    ImageView imgGetWeiKuan;
    @BindView(R.id.sy_pic)
    TextView m_tetSyPic;
    @BindView(R.id.re_pic)
    RelativeLayout m_rePic;
    @BindView(R.id.recl_pic)
    RecyclerView m_reclPicList;

    /**
     * Runs the identity and permission setup. This must complete before the view-visibility rules
     * below and the requests in Data depend on these fields.
     */
    @Override
    public void init() {
        // Binds the @BindView fields. Every view access below needs this binding first.
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        // Fills all ten slots up front so getPicInfo's indexed writes never meet a null slot.
        m_imgPaths = new String[10];
        for (int i = 0; i < 10; i++)
            m_imgPaths[i] = "";

        remindTimeLists = new ArrayList<>();

        url_path = getIntent().getStringExtra("url_path");
        Intent intent = getIntent();
        auction_calendar_id = intent.getStringExtra("auction_calendar_id");
        nameNear = intent.getStringExtra("nameNear");
        Log.i("auction_calendar_id", "init+++ " + auction_calendar_id);
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        teamtainers_id = preferen.getString("Teamtainers_id", "");

        // After this block mentertainers_id holds the stored team id when one is stored.
        // The personal id read above is used only when no team id is stored.
        if (!TextUtils.isEmpty(teamtainers_id)) {
            mentertainers_id = teamtainers_id;
        } else {
            mentertainers_id = preferen.getString("Mentertainers_id", "");
        }
        // "ALL" means no single team is selected. The trip's own team then comes from the dq_id
        // extra and is stored with a synchronous commit, so the later Teamtainers_id reads in
        // getPicInfo and the delete methods see the concrete id.
        if (teamtainers_id.equals("ALL")) {
            mentertainers_id = intent.getStringExtra("dq_id");
            edit.putString("Teamtainers_id", mentertainers_id);
            edit.commit();
            boolean isHas = false;
            // Searches the cached team list for this team. sfck is read only for level-1 entries;
            // for other levels m_iCk keeps its 0 default, but the entry still counts as found.
            for (int i = 0; i < MyApplication.myDqArray.length(); i++) {
                try {
                    if (MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id").equals(mentertainers_id)) {
                        if (MyApplication.myDqArray.getJSONObject(i).getInt("level") == 1)
                            m_iCk = MyApplication.myDqArray.getJSONObject(i).getInt("sfck");
                        isHas = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An unknown team or a read-only sfck of 1 hides all four controls. Otherwise edit and
            // both delete buttons appear only while online. Share stays hidden in every case of
            // this branch.
            if (!isHas || m_iCk == 1) {
                tetEditor.setVisibility(View.GONE);
                imgShare.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnDeleteDay.setVisibility(View.GONE);
            } else {
                if (MyApplication.isWangConnected(this)) {
                    tetEditor.setVisibility(View.VISIBLE);
                    imgShare.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDeleteDay.setVisibility(View.VISIBLE);
                } else {
                    tetEditor.setVisibility(View.GONE);
                    imgShare.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnDeleteDay.setVisibility(View.GONE);
                }
            }
        } else {
            // A non-empty GuanTeamtainers_id shows only the share icon. Without it, editing and
            // deleting need both a connection and m_iOnlyCk == 0; in that case btnDeleteDay keeps
            // the visibility set by the layout.
            if (TextUtils.isEmpty(preferen.getString("GuanTeamtainers_id", ""))) {
                if (MyApplication.isWangConnected(this)) {
                    if (MyApplication.m_iOnlyCk == 0) {
                        tetEditor.setVisibility(View.VISIBLE);
                        imgShare.setVisibility(View.GONE);
                        btnDelete.setVisibility(View.VISIBLE);
                    } else {
                        tetEditor.setVisibility(View.GONE);
                        imgShare.setVisibility(View.GONE);
                        btnDelete.setVisibility(View.GONE);
                        btnDeleteDay.setVisibility(View.GONE);
                    }
                } else {
                    tetEditor.setVisibility(View.GONE);
                    imgShare.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnDeleteDay.setVisibility(View.GONE);
                }
            } else {
                tetEditor.setVisibility(View.GONE);
                imgShare.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                btnDeleteDay.setVisibility(View.GONE);
            }
        }

        citysNames = new ArrayList<>();
        citysCode = new ArrayList<>();


    }

    // 点击图片后弹出大图预览
    private void onLongClickPopwindow() {
        if (m_iPos == -1)
            return;
        View popView = LayoutInflater.from(this).inflate(R.layout.item_prepic, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // The fourth argument makes the popup focusable, so it receives touches and back presses
        // while it is open.
        popupWindows = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_reclPicList, Gravity.TOP, 0, 0);
        // The image and click listeners are set only after the popup is already showing.
        Pop_LongClick(popView);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

    }

    /**
     * Loads the tapped picture: the server base from MyApplication.ALLSTHING plus the relative
     * path stored at m_iPos. If Picasso fails, it shows pt_addzp instead. Both the backdrop and
     * the image route to onClick, which dismisses the popup for ll_dipfw and pop_pic.
     */
    private void Pop_LongClick(View view) {
        final ImageView imgViwe = (ImageView) view.findViewById(R.id.pop_pic);
        RelativeLayout linearLayoutLay = (RelativeLayout) view.findViewById(R.id.ll_dipfw);

        try {
            Picasso.with(TripDetails_Activity.this)
                    .load(MyApplication.ALLSTHING + m_picArray.getJSONObject(m_iPos).getString("pic"))
                    .error(R.mipmap.pt_addzp)
                    .into(imgViwe);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        linearLayoutLay.setOnClickListener(this);
        imgViwe.setOnClickListener(this);
    }


    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_trip_details_;
    }

    /**
     * The picture count is requested even when no trip id was passed. Online, both the details and
     * the picture grid are fetched. Offline, only the local record is shown, so the picture grid
     * is never filled.
     */
    @Override
    public void Data() {
        get_PicCnt();
        if (!TextUtils.isEmpty(auction_calendar_id)) {
            if (MyApplication.isWangConnected(this)) {
                getTripDetails();
                getPicInfo();
            } else {
                getTripDetailOff();
            }
        }
    }

    //     行程图片列表
    private void getPicInfo() {
        // A stored team id takes priority over the personal id, the same precedence init uses.
        String entertainers_id = preferen.getString("Mentertainers_id", "");
        final String team_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(team_id)) {
            entertainers_id = team_id;
        }
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        // The progress dialog is shown here and hidden in both callbacks, so every outcome closes
        // it.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XINGC_PIC)
                .addParams("entertainers_id", entertainers_id)
                .addParams("user_id", muser_id)
                .addParams("auction_calendar_id", auction_calendar_id)
                .addParams("user_token", muser_token)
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
                    String mUTFTtoText = mUTFTtoText(info);
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText);
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        JSONObject chosePicJarray = new JSONObject();

                        // Builds flags img0 to img9, all starting at 0. Every key found in the
                        // pics object is later set to 1, and the adapter receives these flags
                        // alongside m_picArray.
                        for (int i = 0; i < 10; i++) {
                            try {
                                chosePicJarray.put("img" + i, 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

//                            每张图片是否存在  0-否  1-是
                        m_strPics = data.getString("pics");
                        m_picArray = new JSONArray();

                        // An empty string, the literal "null", or anything shorter than 5
                        // characters counts as no pictures and hides the section.
                        if (!m_strPics.equals("") && !m_strPics.equals("null") && m_strPics.length() >= 5) {
                            try {
                                JSONObject obj1 = new JSONObject(m_strPics);

                                // Each key/value pair becomes one grid entry, in the order the
                                // keys iterate. That order fixes the positions that m_iPos later
                                // indexes.
                                Iterator iterator = obj1.keys();
                                while (iterator.hasNext()) {
                                    String jsonKey = iterator.next().toString();
                                    String value = obj1.getString(jsonKey);
                                    JSONObject obj2 = new JSONObject();
                                    obj2.put("key", jsonKey);
                                    obj2.put("pic", value);
                                    m_picArray.put(obj2);

                                    // Drops the three-character prefix to get the slot: "img7"
                                    // gives substring "7", so index 7. An index above 9 would
                                    // throw ArrayIndexOutOfBoundsException, which the
                                    // JSONException handler does not catch.
                                    int index = Integer.parseInt(jsonKey.substring(3, jsonKey.length()));
                                    m_imgPaths[index] = value;

                                    chosePicJarray.put(jsonKey, 1);
                                }

                                // Five columns per row; the adapter is rebuilt on every response.
                                m_reclPicList.setLayoutManager(new GridLayoutManager(TripDetails_Activity.this, 5));
                                m_picList_adapter = new PicList_Adapter(TripDetails_Activity.this, m_picArray, chosePicJarray);
                                m_reclPicList.setAdapter(m_picList_adapter);
                                m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The position must be stored before the popup opens,
                                        // because Pop_LongClick reads m_iPos to choose the
                                        // picture.
                                        m_iPos = position;
                                        onLongClickPopwindow();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else
                            m_rePic.setVisibility(View.GONE);
                    } else if (status == 3)
                        m_rePic.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Also serves as the fallback when the online detail request fails.
     */
    private void getTripDetailOff() {
//        从本地数据库读取行程数据，交给transmitTripDetailesOff方法显示
        String value = MyApplication.getDayAuctionData(auction_calendar_id);
        // With no local record, all actions are hidden and none of the detail views are filled.
        if (value.equals("")) {
            tetEditor.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnDeleteDay.setVisibility(View.GONE);
        } else {
            try {
                // Locally created trips stay editable and deletable offline. Trips from the server
                // become read-only, and the delete-day button is hidden in both cases.
                if (auction_calendar_id.charAt(0) == 't') {  //本地创建
                    tetEditor.setVisibility(View.VISIBLE);
                    imgShare.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDeleteDay.setVisibility(View.GONE);
                } else {
                    tetEditor.setVisibility(View.GONE);
                    imgShare.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnDeleteDay.setVisibility(View.GONE);
                }

                JSONObject data = new JSONObject(value);
                String entertainers_id = data.getString("entertainers_id");
                title = data.getString("title");
                type_id = data.getString("type_id");
                // Maps the city code to its name through MainActivity.cityJsonObj and strips every
                // "市". The edit click appends one "市" back. If the code is not in the map, city
                // keeps its previous value.
                if (MainActivity.cityJsonObj != null && MainActivity.cityJsonObj.has(data.getString("city"))) {
                    String cityString = MainActivity.cityJsonObj.getJSONObject(data.getString("city")).getString("name");
                    city = cityString.replace("市", "");
                }

                // Times are stored as strings of epoch seconds; transmit multiplies them by 1000
                // for display.
                start_time = Long.parseLong(data.getString("start_time"));
                end_time = Long.parseLong(data.getString("end_time"));
                // In local records "type" is optional. A missing type becomes "", which transmit
                // turns into reminder code 0 and leaves the reminder label unset.
                String warnings = data.has("type") ? data.getString("type") : "";
                type = warnings;
                // When a record has no user_ids, the field keeps whatever value it already held.
                if (data.has("user_ids"))
                    user_ids = data.getString("user_ids");
                user_rname = data.getString("rname");
                content = data.getString("content");
                // Local records use the key "visible_permission"; the server response uses
                // "open_level".
                open_level = data.getString("visible_permission");

                transmitTripDetailesOff(entertainers_id, title, type_id, city, start_time, end_time, type, user_rname, content, open_level, warnings);

                // Members appear in a five-column grid only when the record has a member array.
                if (data.has("member")) {
                    JSONArray member = data.getJSONArray("member");
                    reclTeamerList.setLayoutManager(new GridLayoutManager(TripDetails_Activity.this, 5));
                    Xqteamer_Adapter xqteamer_adapter = new Xqteamer_Adapter(TripDetails_Activity.this, member);
                    reclTeamerList.setAdapter(xqteamer_adapter);
                }

                // Only "1" shows the bookkeeping panel. This path never sets jiz_user_ids or
                // m_iJzLx, so an offline edit sends them with their defaults.
                String hasAccount = data.getString("has_account");
                if (hasAccount.equals("1")) {
                    JSONObject ce_account = data.getJSONObject("account");

                    if (ce_account != null) {
                        tetZongEnum.setText(ce_account.getString("total"));
                        tetDingJinNum.setText(ce_account.getString("deposit"));
                        tetWeiKuanNum.setText(ce_account.getString("balance"));

                        String DaoZhang_deposit = ce_account.getString("settle_deposit");
                        String DaoZhang_balance = ce_account.getString("settle_balance");

                        // A settle flag of "1" shows the mark that the deposit, or the balance,
                        // has been received. The edit click later reads these marks back as
                        // bJ_yfdj and bJ_yfwk.
                        if (DaoZhang_deposit.equals("1"))
                            imgGetDinJin.setVisibility(View.VISIBLE);
                        else
                            imgGetDinJin.setVisibility(View.GONE);

                        if (DaoZhang_balance.equals("1"))
                            imgGetWeiKuan.setVisibility(View.VISIBLE);
                        else
                            imgGetWeiKuan.setVisibility(View.GONE);

                        tetFgAsien.setVisibility(View.VISIBLE);
                        raRelayAsiento.setVisibility(View.VISIBLE);
                    }
                } else {
                    tetFgAsien.setVisibility(View.GONE);
                    raRelayAsiento.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches how many pictures the entity has and shows the count followed by "张". With no entity
     * id, it shows 0 and sends no request. This request does not use the progress dialog.
     */
    private void get_PicCnt() {
        if (mentertainers_id.equals("")) {
            m_tetSyPic.setText("0张");
            return;
        }
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TUPIAN_CNT)
                .addParams("entertainers_id", mentertainers_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Status 1 shows pic_num, status 3 shows 0, and any other status leaves the
                    // label unchanged.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            int pic_num = data.getInt("pic_num");
                            m_tetSyPic.setVisibility(View.VISIBLE);
                            m_tetSyPic.setText(pic_num + "张");
                        } else {
                            m_tetSyPic.setVisibility(View.GONE);
                        }
                    } else if (status == 3) {
                        m_tetSyPic.setText("0张");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getTripDetails() {
//        获取到传递过来的行程id，经接口获取数据，取出数据交给transmitTripDetailes方法
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        // Only the trip id and login credentials are sent; the server works out which team the
        // trip belongs to.
        Map<String, String> pramas = new HashMap<>();
        pramas.put("auction_calendar_id", auction_calendar_id);
        pramas.put("action_user_id", muser_id);
        pramas.put("user_token", muser_token);
        Log.i("getTripDetailspramas", "getTri---" + pramas.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_DETAILS)
                .params(pramas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // If the request fails, the locally stored copy is shown instead, so the page
                // still renders.
                hideDialog();
                getTripDetailOff();
                Log.i("getTripDetailsonError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("getTripDetailResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    String mUTFTtoText = mUTFTtoText(info);
                    Log.i("getTripDetailsStatus", "status: " + status + "----" + mUTFTtoText);
                    if (status == 1) {
                        new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        String entertainers_id = data.getString("entertainers_id");
                        title = data.getString("title");
                        type_id = data.getString("type_id");
                        if (MainActivity.cityJsonObj != null && MainActivity.cityJsonObj.has(data.getString("city"))) {
                            String cityString = MainActivity.cityJsonObj.getJSONObject(data.getString("city")).getString("name");
                            city = cityString.replace("市", "");
                        }

                        start_time = Long.parseLong(data.getString("start_time"));
                        end_time = Long.parseLong(data.getString("end_time"));

                        // A server result always hides delete-day and resets the delete button's
                        // text and background, overriding what init set.
                        btnDeleteDay.setVisibility(View.GONE);
                        btnDelete.setText("删除");
                        btnDelete.setBackgroundResource(R.drawable.remove_btn);

                        // type is passed as both the type and the reminder argument, because the
                        // server stores reminders in this field.
                        type = data.getString("type");
                        user_ids = data.getString("user_ids");
                        content = data.getString("content");
                        open_level = data.getString("open_level");
//                        此方法是给控件绑定数据
                        transmitTripDetailes(entertainers_id, title, type_id, city, start_time, end_time, type, content, open_level, type);

                        if (data.has("member")) {
                            JSONArray member = data.getJSONArray("member");
                            reclTeamerList.setLayoutManager(new GridLayoutManager(TripDetails_Activity.this, 5));
                            Xqteamer_Adapter xqteamer_adapter = new Xqteamer_Adapter(TripDetails_Activity.this, member);
                            reclTeamerList.setAdapter(xqteamer_adapter);
                        }


                        String hasAccount = data.getString("has_account");
                        if (hasAccount.equals("1")) {
                            JSONObject ce_account = data.getJSONObject("account");

                            if (ce_account != null) {
                                // Only the online path records the bookkeeping user ids, which the
                                // edit click forwards.
                                jiz_user_ids = ce_account.getString("jiz_user_ids");

                                tetZongEnum.setText(ce_account.getString("total"));
                                tetDingJinNum.setText(ce_account.getString("deposit"));
                                tetWeiKuanNum.setText(ce_account.getString("balance"));

                                String DaoZhang_deposit = ce_account.getString("settle_deposit");
                                String DaoZhang_balance = ce_account.getString("settle_balance");

                                if (DaoZhang_deposit.equals("1"))
                                    imgGetDinJin.setVisibility(View.VISIBLE);
                                else
                                    imgGetDinJin.setVisibility(View.GONE);

                                if (DaoZhang_balance.equals("1"))
                                    imgGetWeiKuan.setVisibility(View.VISIBLE);
                                else
                                    imgGetWeiKuan.setVisibility(View.GONE);

                                tetFgAsien.setVisibility(View.VISIBLE);
                                raRelayAsiento.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // "3" is remembered for the editor through m_iJzLx. Any value other
                            // than "1" or "3" just hides the panel.
                            if (hasAccount.equals("3")) {
                                m_iJzLx = 3;
                            }

                            tetFgAsien.setVisibility(View.GONE);
                            raRelayAsiento.setVisibility(View.GONE);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    将本地读取的行程数据显示到控件上
    private void transmitTripDetailesOff(String entertainers_id1, String title, String type_id, String city, long start_time,
                                         long end_time, String type, String rname, String content, String open_level, String warnings) {
        tetTitle.setText(title);
        String mType_id = type_id;
        Log.i("transmitTrip99999", "transmit*****: " + mType_id);
        String typeName = "";
        Log.i("transmitTrip99999", "transmitT++++: " + listes);
        Log.i("transmitTrip99999", "transmitT----: " + ids);
        try {
            JSONObject myTypesJsonObj = MainActivity.myTypesJsonObj;
            JSONObject data = myTypesJsonObj.getJSONObject("data");
            String modiString = data.getString("modi");
            JSONArray modiArray = null;
            // A modi string of 15 characters or fewer is treated as having no custom types.
            if (modiString.length() > 15) {
                modiArray = new JSONArray(modiString);
            }
            if (modiArray != null) {
                for (int i = 0; i < modiArray.length(); i++) {
                    JSONObject modiObj = modiArray.getJSONObject(i);
                    if (modiObj != null) {
                        String entertainers_id = modiObj.getString("entertainers_id");
                        if (entertainers_id1.equals(entertainers_id)) {
                            String type_parameter = modiObj.getString("type_parameter");
                            // A short type_parameter stops the search without a name, so the
                            // default map below is used.
                            if (type_parameter.length() < 15)
                                break;
                            JSONObject typeJsonObj = new JSONObject(type_parameter);
                            // Only keys 501 through 500 + length are checked. With three custom
                            // types, keys "501" to "503" are tried, and type_id "502" matches when
                            // j = 502.
                            for (int j = 501; j < typeJsonObj.length() + 501; j++) {
                                String key = "" + j;
                                if (mType_id.equals(key)) {
                                    typeName = typeJsonObj.getString(key);
                                    tetType.setText(typeName);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Used when no custom name was found; it applies the same 501-based key scan to the
            // default map.
            if (typeName.equals("")) {
                JSONObject morenObj = MainActivity.myTypesJsonObj.getJSONObject("data").getJSONObject("moren");

                for (int i = 501; i < morenObj.length() + 501; i++) {
                    String key = "" + i;
                    if (mType_id.equals(key)) {
                        String typeString = morenObj.getString(key);
                        tetType.setText(typeString);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Converts stored seconds to milliseconds for DateUitls.
        String data = DateUitls.getDateToStringJ(start_time * 1000);
        tetStartTime.setText(data);
        String data1 = DateUitls.getDateToStringJ(end_time * 1000);
        tetEndTime.setText(data1);


        // A comma list such as "2,5" appends "2" and "5" and leaves warning unchanged. A single
        // value such as "3" sets warning to 3 and appends "3". A non-number such as "null" sets
        // warning to 0 and appends "0".
        String[] split = warnings.split(",");
        if (split.length > 1) {
            for (int i = 0; i < split.length; i++) {
                remindTimeLists.add(split[i]);
            }
        } else {
            try {

                warning = Integer.parseInt(warnings);
            } catch (Exception e) {
                warning = 0;
            }
            remindTimeLists.add(String.valueOf(warning));
        }


        // "null" and "0" mean no reminder. Any value longer than one character, so every comma
        // list, reads as multiple reminders. Codes 1 to 7 give lead times from one minute up to
        // one day.
        if (!TextUtils.isEmpty(warnings)) {
            if (warnings.equals("null")) {
                tetTXtime.setText("暂无提醒");
            } else if (warnings.length() > 1) {
                tetTXtime.setText("多次提醒");
            } else if (warnings.length() == 1) {
                if (warnings.equals("0")) {
                    tetTXtime.setText("暂无提醒");
                } else if (warnings.equals("1")) {
                    tetTXtime.setText("提前 1分种");
                } else if (warnings.equals("2")) {
                    tetTXtime.setText("提前 5分种");
                } else if (warnings.equals("3")) {
                    tetTXtime.setText("提前 10分种");
                } else if (warnings.equals("4")) {
                    tetTXtime.setText("提前 半小时");
                } else if (warnings.equals("5")) {
                    tetTXtime.setText("提前 一小时");
                } else if (warnings.equals("6")) {
                    tetTXtime.setText("提前 三小时");
                } else if (warnings.equals("7")) {
                    tetTXtime.setText("提前 一天");
                }
            }
        }


        tetCity.setText(city);
        // Levels 1 and 3 both read as team members, and 2 as only yourself. Level 4 lists the
        // named members, with a placeholder when rname is empty. Any other level leaves the label
        // unchanged.
        if (open_level.equals("1")) {
            tetTXname.setText("团队成员");
        } else if (open_level.equals("2")) {
            tetTXname.setText("仅自己");
        } else if (open_level.equals("3")) {
            tetTXname.setText("团队成员");
        } else if (open_level.equals("4")) {
            if (!TextUtils.isEmpty(rname))
                tetTXname.setText(rname);
            else tetTXname.setText("暂无提醒");
        }
        tetContant.setText(content);
    }

    /**
     * Online counterpart of transmitTripDetailesOff. It uses the same type lookup, time and
     * reminder handling, but differs in how it treats the visibility level and it has no
     * member-name argument.
     */
    private void transmitTripDetailes(String entertainers_id1, String title, String type_id, String city, long start_time,
                                      long end_time, String type, String content, String open_level, String warnings) {
        tetTitle.setText(title);
        String mType_id = type_id;
        Log.i("transmitTrip99999", "transmit*****: " + mType_id);
        String typeName = "";
        Log.i("transmitTrip99999", "transmitT++++: " + listes);
        Log.i("transmitTrip99999", "transmitT----: " + ids);
        try {
            JSONObject myTypesJsonObj = MainActivity.myTypesJsonObj;
            JSONObject data = myTypesJsonObj.getJSONObject("data");
            JSONArray modiArray = null;
            // The modi list is parsed only when the response's types object has data. Otherwise
            // the search goes straight to the default map.
            if (data != null) {
                String modiString = data.getString("modi");
                if (modiString.length() > 15) {
                    modiArray = new JSONArray(modiString);
                }
            }
            if (modiArray != null) {
                for (int i = 0; i < modiArray.length(); i++) {
                    JSONObject modiObj = modiArray.getJSONObject(i);
                    if (modiObj != null) {
                        String entertainers_id = modiObj.getString("entertainers_id");
                        if (entertainers_id1.equals(entertainers_id)) {
                            String type_parameter = modiObj.getString("type_parameter");
                            if (type_parameter.length() < 15)
                                break;
                            JSONObject typeJsonObj = new JSONObject(type_parameter);
                            for (int j = 501; j < typeJsonObj.length() + 501; j++) {
                                String key = "" + j;
                                if (mType_id.equals(key)) {
                                    typeName = typeJsonObj.getString(key);
                                    tetType.setText(typeName);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            if (typeName.equals("")) {
                JSONObject morenObj = MainActivity.myTypesJsonObj.getJSONObject("data").getJSONObject("moren");

                for (int i = 501; i < morenObj.length() + 501; i++) {
                    String key = "" + i;
                    if (mType_id.equals(key)) {
                        String typeString = morenObj.getString(key);
                        tetType.setText(typeString);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Seconds are multiplied by 1000 here as well, so both paths show the same date format.
        String data = DateUitls.getDateToStringJ(start_time * 1000);
        tetStartTime.setText(data);
        String data1 = DateUitls.getDateToStringJ(end_time * 1000);
        tetEndTime.setText(data1);


        // The parsing matches the offline method and appends to the same remindTimeLists.
        String[] split = warnings.split(",");
        if (split.length > 1) {
            for (int i = 0; i < split.length; i++) {
                remindTimeLists.add(split[i]);
            }
        } else {
            try {

                warning = Integer.parseInt(warnings);
            } catch (Exception e) {
                warning = 0;
            }
            remindTimeLists.add(String.valueOf(warning));
        }


        if (!TextUtils.isEmpty(warnings)) {
            if (warnings.equals("null")) {
                tetTXtime.setText("暂无提醒");
            } else if (warnings.length() > 1) {
                tetTXtime.setText("多次提醒");
            } else if (warnings.length() == 1) {
                if (warnings.equals("0")) {
                    tetTXtime.setText("暂无提醒");
                } else if (warnings.equals("1")) {
                    tetTXtime.setText("提前 1分种");
                } else if (warnings.equals("2")) {
                    tetTXtime.setText("提前 5分种");
                } else if (warnings.equals("3")) {
                    tetTXtime.setText("提前 10分种");
                } else if (warnings.equals("4")) {
                    tetTXtime.setText("提前 半小时");
                } else if (warnings.equals("5")) {
                    tetTXtime.setText("提前 一小时");
                } else if (warnings.equals("6")) {
                    tetTXtime.setText("提前 三小时");
                } else if (warnings.equals("7")) {
                    tetTXtime.setText("提前 一天");
                }
            }
        }


        tetCity.setText(city);
        // Levels 1 and 3 label the trip as visible to all team members and hide the member grid.
        // Levels 2 and 4 leave the label and the grid as they are, so the grid filled by
        // getTripDetails stays visible.
        if (open_level.equals("1")) {
            reclTeamerList.setVisibility(View.GONE);
            tetTXname.setText("团队所有成员");
        } else if (open_level.equals("2")) {
        } else if (open_level.equals("3")) {
            tetTXname.setText("团队所有成员");
            reclTeamerList.setVisibility(View.GONE);
        } else if (open_level.equals("4")) {
        }
        tetContant.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Sets the page MainActivity should show before navigating back to it.
                MyApplication.m_iCurrPage = 1;
                mIntent(MainActivity.class);
                break;
            case R.id.btn_delete:   //  删除单个行程
                // Stores the trip's range in the MyApplication statics before deleting. The local
                // delete path re-reads the times from storage itself.
                MyApplication.lRcSTime = start_time;
                MyApplication.lRcEtime = end_time;
                deleteThisTripDialog();
                break;
            // Deleting the day starts at once, with no confirmation dialog.
            case R.id.btn_delete_day:  //  删除行程的那天标记
                MyApplication.lRcSTime = start_time;
                MyApplication.lRcEtime = end_time;
                deleteThisTripMsg_day();
                break;
            case R.id.img_share: // 选择分享方式
                shareUserMsg();
                break;

            // Sends the shown type name as bJtype_id and the raw code as bJtype_code. The city
            // gets back the "市" that was stripped on load, and the times go as strings of seconds.
            // isEitors 66 marks this as an edit.
            case R.id.tet_Editor: // 进入编辑
                Intent intent = new Intent(TripDetails_Activity.this, NewBuiltTrip_Activity.class);
                intent.putExtra("bJtitle", title);
                intent.putExtra("bJtype_id", tetType.getText().toString());
                intent.putExtra("bJtype_code", type_id);
                intent.putExtra("bJcity", tetCity.getText().toString()+"市");
                intent.putExtra("bJstart_time", String.valueOf(start_time));
                intent.putExtra("bJend_time", String.valueOf(end_time));
                intent.putExtra("bJtype", type);
                intent.putExtra("bJuser_ids", user_ids);
                intent.putExtra("bJuser_names", user_rname);
                intent.putExtra("bJcontent", content);
                intent.putExtra("bJ_calendar_id", auction_calendar_id);
                intent.putExtra("bJ_open_level", open_level);
                tetZongEnum.getText().toString();
                // A visible account panel stands for has_account "1". The amounts are copied from
                // the views, and the received marks become "1" or "0". A hidden panel sends
                // m_iJzLx instead, so 0 or 3.
                if (raRelayAsiento.getVisibility() == View.VISIBLE) {
                    intent.putExtra("bJ_account", 1);
                    intent.putExtra("bJ_ze", tetZongEnum.getText().toString());
                    intent.putExtra("bJ_dj", tetDingJinNum.getText().toString());
                    intent.putExtra("bJ_wk", tetWeiKuanNum.getText().toString());
                    intent.putExtra("jiz_user_ids", jiz_user_ids);

                    if (imgGetDinJin.getVisibility() == View.VISIBLE)
                        intent.putExtra("bJ_yfdj", "1");
                    else
                        intent.putExtra("bJ_yfdj", "0");

                    if (imgGetWeiKuan.getVisibility() == View.VISIBLE)
                        intent.putExtra("bJ_yfwk", "1");
                    else
                        intent.putExtra("bJ_yfwk", "0");
                } else {
                    intent.putExtra("bJ_account", m_iJzLx);
                }

                intent.putStringArrayListExtra("RemindTimeLists", remindTimeLists);
                intent.putExtra("warning", warning);
                intent.putExtra("isEitors", 66);
                startActivity(intent);
                break;
            case R.id.ll_dipfw:
            // The tapped picture and its backdrop both close the preview popup.
            case R.id.pop_pic:
                popupWindows.dismiss();
                break;
        }

    }

    // 分享
    private void shareUserMsg() {
        // Asks the server first. The share board opens only when the status is 1; status 3 means
        // the trip is private and shows a toast instead.
        String urls = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SHARE_USER_TRIP + "&id=" + auction_calendar_id;
        Log.i("shareUserMsgtainers_id", "shar+++ " + auction_calendar_id);
        showDialog(false);
        OkHttpUtils.get().url(urls).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("shareUserMsgError", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("shareUserMsgresponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("onResponsemUTFTtoText", "onResponse: " + mUTFTtoText(info));
                    if (status == 1) {
                        // The board offers three platforms. Choosing one shares a web page built
                        // from the server base, the trip id and ".html", titled with
                        // MyApplication.strCurrentGz and the trip title.
                        new ShareAction(TripDetails_Activity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA)
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                                        String url = MyApplication.ALLSTHING + auction_calendar_id + ".html";
                                        Log.i("MeShareURI123", "onclick:+++ " + url);
                                        UMWeb web = new UMWeb(url);
                                        web.setTitle(MyApplication.strCurrentGz + "的行程：" + title);//标题
                                        web.setDescription("我在【有档期】APP发现了一个不错的行程，一起看看吧！！！");
                                        new ShareAction(TripDetails_Activity.this)
                                                .setPlatform(share_media)
                                                .withMedia(web)
                                                .setCallback(umShareListener)
                                                .share();
                                    }
                                }).open();
                    } else if (status == 3) {
                        mToast("该用户此行程保密，不可以进行此操作！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //  删除当前行程
    private void deleteThisTripMsg() {
        // Rebuilds the entity id: the personal id, replaced by the team id unless that is empty or
        // "ALL". This overwrites the field init set.
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        String team_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(team_id) && !team_id.equals("ALL"))
            mentertainers_id = team_id;

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        Map<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", mentertainers_id);
        pramas.put("action_user_id", muser_id);
        pramas.put("auction_calendar_id", auction_calendar_id);
        pramas.put("user_token", muser_token);

        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DELETE_TRIP_DETAILS)
                .params(pramas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("deleteThisTriponError", "onError: " + e.getMessage());
                // On a network failure, only locally created 't' trips are deleted, from local
                // storage. Other trips just show the network hint.
                if (auction_calendar_id.charAt(0) == 't') {
                    String xingchengid = auction_calendar_id.substring(1);
                    deleteTripOff(xingchengid);
                } else
                    mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("ThisTripMsgresponse", "onResp---- " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("ThisTripMsgmUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                    // On success the main screen is asked to refresh, is reopened, and this page
                    // closes. For any other status the page stays open with no message.
                    if (status == 1) {
                        MyApplication.isRef = true;
                        Intent intent = new Intent(TripDetails_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //  删除行程当天
    private void deleteThisTripMsg_day() {
        // Same entity-id rule as deleteThisTripMsg.
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        String team_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(team_id) && !team_id.equals("ALL"))
            mentertainers_id = team_id;

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        Map<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", mentertainers_id);
        pramas.put("action_user_id", muser_id);
        pramas.put("auction_calendar_id", auction_calendar_id);
        // Sent as a string of epoch seconds to name the day being removed.
        pramas.put("start_time", "" + start_time);
        pramas.put("user_token", muser_token);

        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DELETE_TRIP_DAY)
                .params(pramas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("deleteThisTriponError", "onError: " + e.getMessage());
                // The offline fallback is deleteTripOff, which removes the whole local trip and
                // its flags, not only this day.
                if (auction_calendar_id.charAt(0) == 't') {
                    String xingchengid = auction_calendar_id.substring(1);
                    deleteTripOff(xingchengid);
                } else
                    mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("ThisTripMsgresponse", "onResp---- " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("ThisTripMsgmUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                    if (status == 1) {
                        MyApplication.isRef = true;
                        Intent intent = new Intent(TripDetails_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 离线删除本地创建的行程及其日期标记
    private void deleteTripOff(String xingchengid) {
        // These locals shadow the fields. If the stored record cannot be parsed they stay 0, and
        // the date range then falls on the epoch day.
        long start_time = 0;
        long end_time = 0;

        String day_auction = MyApplication.getDayAuctionData("t" + xingchengid);

        try {
            JSONObject jsonObject = new JSONObject(day_auction);

            start_time = jsonObject.getLong("start_time");
            end_time = jsonObject.getLong("end_time");
            jsonObject.getString("type_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String id = preferen.getString("Mentertainers_id", "");
        String tid = preferen.getString("Teamtainers_id", "");
        preferen.getString("nick", "");

        // The flag rows are keyed by the team id, or by the personal id when no team is stored.
        if (TextUtils.isEmpty(tid)) {
            tid = id;
        }
        String sql1;
        Object[] sqlArgs = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Seconds become yyyyMMdd strings in the device's time zone, matching the date columns
        // queried below.
        String date = format.format(new Date(start_time * 1000));
        String date1 = format.format(new Date(end_time * 1000));
        JSONArray jsonArray = new JSONArray();
        // The id must be numeric after the 't' is stripped, or parseInt throws. The local id is
        // rebuilt from this int, so "t007" is cleared as "t7" and "7".
        int o_id = Integer.parseInt(xingchengid);
        // Fills jsonArray with the flag rows whose dates lie between the two days.
        MyApplication.getDayAreaTypeData(tid, date, date1, jsonArray);
        if (jsonArray.length() > 0) {  //查询到了这几个日期之间的标记
            for (int i = 0, len = jsonArray.length(); i < len; i++) {  //从标记中去掉当前行程的类型id
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Rows of the same days differ only by their value, which picks this one.
                    String oldValue = object.toString();
                    String ret_str = object.getString("type_id");
                    String[] split = ret_str.split(",");
                    // A row with a single type id is cleared whether or not it matches. In longer
                    // lists every copy of this trip's type_id is removed: "501,503,501" becomes
                    // "503" for type_id "501".
                    if (split.length == 1) {
                        ret_str = "";
                    } else {
                        ret_str = "";
                        for (int j = 0; j < split.length; j++) {
                            if (!split[j].equals(type_id)) {
                                if (ret_str.equals("")) {
                                    ret_str += split[j];
                                } else
                                    ret_str += "," + split[j];
                            }
                        }
                    }
                    object.put("type_id", ret_str);
                    sql1 = "UPDATE flag SET value = ? WHERE entertainers_id = ? and start_time = ? and end_time = ? and value = ?";
                    // getJSONObject(i) returns the row just edited, so it writes the new value,
                    // while oldValue selects the row in the WHERE clause.
                    sqlArgs = new Object[]{jsonArray.getJSONObject(i).toString(), tid, date, date1, oldValue};
                    MyApplication.richeng_wdb.execSQL(sql1, sqlArgs);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // Removes the local trip record and its offline entry, then returns to the main screen in
        // every case.
        MyApplication.DelXcJl("t" + o_id);
        MyApplication.DelXcOff(String.valueOf(o_id));

        Intent intent = new Intent(TripDetails_Activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * System AlertDialog version of the delete confirmation; confirming calls deleteThisTripMsg.
     */
    private void deleteThisTripDialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除当前行程？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }

        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteThisTripMsg();
            }

        });
        builder.create().show();

    }

    /**
     * The dialog must be shown before its window content is replaced; the content set afterwards
     * is the pop_item1 layout.
     */
    public void deleteThisTripDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        TextView name_memu = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        TextView qd_dq_name = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        qd_dq_name.setText("确定");
        name_memu.setText("是否删除当前行程？");
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so the dialog closes at once and the result is
                // handled in deleteThisTripMsg's callbacks.
                deleteThisTripMsg();

                alertDialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the views again after the base onCreate; init binds them as well.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timer. The page name must be the same string onPause passes to
        // onPageEnd so the two calls pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "行程详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "行程详情");
    }
}
