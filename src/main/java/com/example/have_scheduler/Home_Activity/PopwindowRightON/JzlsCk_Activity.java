/*
 * Shows one schedule entry's header, read from the local XingCheng table, above a server-fetched
 * list of money records with running income and expense totals. init loads the header from the
 * database. Data first fetches the record types into MyApplication.myTypesJsonObj and only then
 * requests the record list, so the list is never built before the types arrive. Swiping a row and
 * confirming deletes it on the server and then adjusts the totals and the adapter. Tapping a row
 * opens JzlsAdd_Activity to edit it, and the image buttons go back, add a record, or pick the team
 * members whose ids are then posted.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.JzlsItem_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose.JzTeamer_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list state is held in fields shared across callbacks: m_jsonArrayLs backs the adapter,
 * m_iZsy and m_iZzc are the running totals shown on screen, and m_adapterPosition remembers which
 * row a pending delete refers to.
 */
public class JzlsCk_Activity extends BaseActivity {
    @BindView(R.id.tet_rname)
    TextView tet_rname;
    @BindView(R.id.tet_headYear)
    TextView tet_headYear;
    @BindView(R.id.tet_headMonth)
    TextView tet_headMonth;
    @BindView(R.id.tet_beginT)
    TextView tet_beginT;
    @BindView(R.id.tet_endT)
    TextView tet_endT;
    @BindView(R.id.tet_city)
    TextView tet_city;
    @BindView(R.id.tet_gongk)
    TextView tet_gongk;
    @BindView(R.id.tet_beizhu)
    TextView tet_beizhu;
    @BindView(R.id.tet_syMoney)
    TextView tet_syMoney;
    @BindView(R.id.tet_zcMoney)
    TextView tet_zcMoney;
    @BindView(R.id.lin_backg)
    LinearLayout lin_backg;
    @BindView(R.id.lin_tv_items)
    LinearLayout lin_tv_items;
    @BindView(R.id.tet_titles)
    TextView tet_titles;

    private LinearLayoutManager mLayoutManager;//线性布局管理器
    /**
     * Holds at most one parsed XingCheng row, put there by getDayAuctionData; initHeadInfo reads
     * index 0.
     */
    private JSONArray m_jsonArray;
    /**
     * Replaced on each successful list response and passed directly to JzlsItem_Adapter, so index
     * i here and adapter position i refer to the same record.
     */
    private JSONArray m_jsonArrayLs;
    /**
     * Sum of all non-negative money values; adjusted in place by DelJzLs instead of being
     * recomputed.
     */
    private double m_iZsy;//总收益
    /**
     * Sum of all negative money values, so it is zero or below; for example, records of -20 and
     * -30 give -50.
     */
    private double m_iZzc;//总支出
    private String auction_calendar_id;
    private int lastVisibleItem = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()); //获取主线程的Handler
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private String mentertainers_id;
    private String teamtainers_id;
    private int iSXcck = 0;
    private int iAllSXcck = 0;
    private JSONArray jsonObject3 = new JSONArray();
    private JzlsItem_Adapter getJzls_adapter;
    /**
     * Set when a swipe menu button is tapped and read later in the delete response, so it must
     * still point at the same row when the server answers.
     */
    private int m_adapterPosition;
    private JSONObject myTypesJsonObj;
    /**
     * Filled from the member picker's result together with teamerFinIds; defaults to 1 when the
     * result carries no value.
     */
    private int numFlags = 1;
    private String leNames;

    @BindView(R.id.reclCheckTrip)
    SwipeMenuRecyclerView reclCheckTrip;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_qx)
    ImageView imgQx;
    /**
     * Ids returned by the member picker; saveJzQx joins them into one comma-separated parameter.
     */
    private ArrayList<String> teamerFinIds;
    @BindView(R.id.img_addJz)
    ImageView imgAddJz;

    @Override
    public int getLayout() {
        return R.layout.activity_jz_lius;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // Starts from the user's own entertainer id.
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        Log.i("mentertainers_id22", "init: " + mentertainers_id);
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        // A team id replaces the user's own id unless it is empty or the literal "ALL"; for
        // example, Teamtainers_id "ALL" keeps Mentertainers_id.
        if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
            mentertainers_id = teamtainers_id;
        }
        Log.i("mentertainers_id22", "++++: " + mentertainers_id + "    --" + teamtainers_id);
        //接收auction_calendar_id
        auction_calendar_id = getIntent().getStringExtra("auction_calendar_id");
        m_jsonArray = new JSONArray();
        // Fills m_jsonArray before initHeadInfo runs. If no row matches, the array stays empty,
        // and initHeadInfo's getJSONObject(0) throws a JSONException that it catches, so the
        // header views keep their layout defaults.
        this.getDayAuctionData(auction_calendar_id, m_jsonArray);
        //头部信息
        this.initHeadInfo();

        //swipelistview配置
        mLayoutManager = new LinearLayoutManager(this);//线性布局管理器

    }

    @Override
    public void Data() {
        getJzTypeJson();
    }

    /***
     * 获取记账类型
     */
    private void getJzTypeJson() {
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        // Unlike init, this check does not exclude "ALL", so here any non-empty team id is sent as
        // the entertainer id.
        if (!TextUtils.isEmpty(teamtainers_id)) {
            mentertainers_id = teamtainers_id;
        }

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("entertainers_id", mentertainers_id);
        map.put("user_token", userToken);
        Log.i("sfslijgth46565", "getTripTypeJson: user_id=" + userId + ", entertainers_id=" + mentertainers_id);

        // Every request in this class pairs showDialog with hideDialog in both onError and
        // onResponse, so the progress dialog closes on every outcome.
        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZ_TYPE).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("shfiohsiegs", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("dgstgthsth", "status: " + status + "-----" + mUTFTtoText(info));
                    if (status == 1) {
                        // The response is parsed a second time so the global object is separate
                        // from the local jsonObject. Because getJzLs is called only after this
                        // assignment, the adapter can rely on the types being present.
                        MyApplication.myTypesJsonObj = new JSONObject(response);
                        getJzLs();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 头部信息初始化
     */
    public void initHeadInfo() {
        try {
            JSONObject jsonObject = m_jsonArray.getJSONObject(0);
            //开始时间
            String beginT = jsonObject.getString("start_time");
            String beginTemp = DateUitls.getDateToStringX(Long.parseLong(beginT) * 1000);
            // The time part of the formatted start is taken as everything from index 11 onward;
            // the year is the first four characters.
            String subDate = beginTemp.substring(11, beginTemp.length());
            tet_beginT.setText(subDate);
            //年
            String subYear = beginTemp.substring(0, 4);
            tet_headYear.setText(subYear);
            //月
            String monthTo = DateUitls.getDateToString(Long.parseLong(beginT) * 1000);
            // The month label is everything from index 5 of the getDateToString output onward.
            String subMonth = monthTo.substring(5, monthTo.length());
            tet_headMonth.setText(subMonth);
            //结束时间
            String endTTemp = jsonObject.getString("end_time");
            String endT = DateUitls.getDateToStringX(Long.parseLong(endTTemp) * 1000);
            // The end index is taken from beginTemp's length rather than endT's, so this relies on
            // both formatted strings having the same length.
            String endSubDate = endT.substring(11, beginTemp.length());
            tet_endT.setText(endSubDate);

            //行程名称
            tet_rname.setText(jsonObject.getString("title"));
            tet_titles.setText("  " + jsonObject.getString("rname"));
            //备注
            String beizhu = jsonObject.getString("content");
            if (TextUtils.isEmpty(beizhu)) {
                tet_beizhu.setText("  暂无备注");
            } else {
                tet_beizhu.setText("  " + beizhu);

            }
            //城市
            if (MainActivity.cityJsonObj != null) {
                try {
                    if (MainActivity.cityJsonObj.has(jsonObject.getString("city"))) {
                        JSONObject chinfObj = MainActivity.cityJsonObj.getJSONObject(jsonObject.getString("city"));
                        String cityName = chinfObj.getString("name").replace("市", "");
                        tet_city.setText(cityName);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //公开权限
            String gongkai = jsonObject.getString("visible_permission");

            // Values 1 to 4 map to four visibility labels. Any other value leaves tet_gongk with
            // its layout text.
            if (gongkai.equals("1")) {
                tet_gongk.setText("  公开");
            } else if (gongkai.equals("2")) {
                tet_gongk.setText("  仅自己");
            } else if (gongkai.equals("3")) {
                tet_gongk.setText("  团队所有成员");

            } else if (gongkai.equals("4")) {
                tet_gongk.setText("  指定团队成员");
            }
            //头背景
            String type_id = jsonObject.getString("type_id");//行程类型

            // Schedule type ids 501 to 508 each select a coloured item background. Any other id,
            // including an empty string, falls back to plain blue.
            if (type_id.equals("501")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.qblue_item));
            } else if (type_id.equals("502")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_item));
            } else if (type_id.equals("503")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_item));
            } else if (type_id.equals("504")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_item));
            } else if (type_id.equals("505")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_item));
            } else if (type_id.equals("506")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.purple_item));
            } else if (type_id.equals("507")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_item));
            } else if (type_id.equals("508")) {
                lin_tv_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_item));
            } else {
                lin_tv_items.setBackgroundColor(Color.BLUE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //保存记账共开关
    private void saveJzQx() {

        String mentertainers_id1 = preferen.getString("Mentertainers_id", "");

        String teamtainers_id = preferen.getString("Teamtainers_id", "");

        // Same team-id rule as init: a non-empty id other than "ALL" replaces the user's own
        // entertainer id.
        if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
            mentertainers_id1 = teamtainers_id;
        }

        String leUserId = "";

        int teamerFinIdsSize = teamerFinIds.size();

        // Joins the ids with commas and no trailing separator. For example, ["7", "12", "30"]
        // becomes "7,12,30", a single id stays as it is, and an empty list sends "".
        if (teamerFinIdsSize > 0) {
            leUserId += teamerFinIds.get(0).toString();
            if (teamerFinIdsSize > 1) {
                for (int i = 1; i < teamerFinIdsSize; i++) {
                    leUserId = leUserId + "," + teamerFinIds.get(i).toString();
                }
            }
        }

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("entertainers_id", mentertainers_id1);
        map.put("user_id", userId);
        map.put("user_token", userToken);
        map.put("auction_calendar_id", auction_calendar_id);
        map.put("jz_user_ids", leUserId);
        Log.i("hashmapToken1123", "getTeamUsers: entertainers_id=" + mentertainers_id1 + ", user_id=" + userId
                + ", auction_calendar_id=" + auction_calendar_id + ", jz_user_ids=" + leUserId);

        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SAVE_JZQX).params(map).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersonError", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersonResponse", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");

                            // Only status 4 is handled. It clears the stored user id, opens
                            // Scheduler_Activity and closes this screen. Any other status gives no
                            // feedback to the user.
                            if (status == 4) {
                                Toast.makeText(JzlsCk_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(JzlsCk_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /***
     *获取记账流水
     */
    private void getJzLs() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("entertainers_id", mentertainers_id);
        map.put("user_id", userId);
        map.put("user_token", userToken);
        map.put("auction_calendar_id", auction_calendar_id);
        Log.i("CreatBorderPramas", "getT----entertainers_id=" + mentertainers_id + ", user_id=" + userId
                + ", auction_calendar_id=" + auction_calendar_id);

        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZLS).
                params(map).build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("CreatBordeOnErrorr", "onError: ");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("CreatBorderresponse", "onRespo--- " + response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            int iSucess = responseJson.getInt("status");
                            // Read before the status is checked, so a response without a data
                            // array throws a JSONException and is only logged.
                            m_jsonArrayLs = responseJson.getJSONArray("data");
                            if (m_jsonArrayLs == null)
                                return;
                            //判断当前请求是否为成功
                            if (iSucess == 1) {
                                //计算总收益和总支出
                                int iCount = m_jsonArrayLs.length();
                                // The totals are reset before summing, so a repeat call does not
                                // add the same records twice.
                                m_iZsy = 0;
                                m_iZzc = 0;
                                // "#.##" keeps at most two decimals and drops trailing zeros. For
                                // example, 10.5 shows as "10.5" and 3.0 shows as "3".
                                DecimalFormat df = new DecimalFormat("#.##");
                                for (int i = 0; i < iCount; ++i) {
                                    JSONObject item = m_jsonArrayLs.getJSONObject(i);
                                    String mMoney = item.getString("money");
                                    double mon = 0;
                                    // Money that does not parse stays 0 and falls into the income
                                    // branch, which leaves both totals unchanged.
                                    try {
                                        mon = Double.valueOf(mMoney);
                                    } catch (Exception e) {
                                    }

                                    // Sign decides the bucket. For example, "120", "-30.5" and
                                    // "-20" give income 120 and expense -50.5.
                                    if (mon >= 0) {
                                        m_iZsy += mon;
                                    } else {
                                        m_iZzc += mon;
                                    }
                                }
                                tet_syMoney.setText(df.format(m_iZsy));
                                tet_zcMoney.setText(df.format(m_iZzc));
                                //获取list成功
                                reclCheckTrip.setSwipeMenuCreator(mSwipeMenuCreator);
                                reclCheckTrip.setLayoutManager(mLayoutManager); // 布局管理器。
                                getJzls_adapter = new JzlsItem_Adapter(JzlsCk_Activity.this, m_jsonArrayLs);

                                reclCheckTrip.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                                    @Override
                                    public void onItemClick(SwipeMenuBridge menuBridge) {
                                        int position = menuBridge.getPosition();
                                        // The adapter position is kept in a field because the
                                        // delete response needs the same row later to adjust the
                                        // totals and remove the item.
                                        m_adapterPosition = menuBridge.getAdapterPosition();
                                        Log.i("asdasd", m_adapterPosition + "");
                                        // The creator adds exactly one right-hand button, so index
                                        // 0 is always the delete button.
                                        if (position == 0) {  // 0 是菜单中的第一个按钮（删除）。
                                            String strLsId = null;
                                            try {
                                                // If the id cannot be read, strLsId stays null and
                                                // the confirmation dialog is still shown with a null
                                                // id.
                                                strLsId = m_jsonArrayLs.getJSONObject(m_adapterPosition).getString("id");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            deleteJzTypeDialog(strLsId);

                                        }
                                        // The menu closes for every button, whether or not a
                                        // delete was started.
                                        menuBridge.closeMenu();
                                    }
                                });

                                //监听点击记账item
                                getJzls_adapter.setOnRecyclerLisoners(new JzlsItem_Adapter.onRecyclerLisoner() {
                                    @Override
                                    public void onRecylerOnclick(int position) {
                                        // Opens the same screen used for adding, with edit set to
                                        // 1 and the tapped record's fields copied across.
                                        Intent intent = new Intent(JzlsCk_Activity.this, JzlsAdd_Activity.class);

                                        try {
                                            intent.putExtra("auction_calendar_id", m_jsonArrayLs.getJSONObject(position).getString("auction_calendar_id"));
                                            intent.putExtra("id", m_jsonArrayLs.getJSONObject(position).getString("id"));
                                            intent.putExtra("money", m_jsonArrayLs.getJSONObject(position).getString("money"));
                                            intent.putExtra("type", m_jsonArrayLs.getJSONObject(position).getString("type"));
                                            // The type name comes from the adapter's own list at
                                            // the same position, which relies on that list staying
                                            // aligned with m_jsonArrayLs.
                                            intent.putExtra("typeName", getJzls_adapter.JzTypelistes.get(position));
                                            intent.putExtra("content", m_jsonArrayLs.getJSONObject(position).getString("content"));


                                            intent.putExtra("edit", 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        startActivity(intent);
                                    }
                                });

                                reclCheckTrip.setAdapter(getJzls_adapter);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /***
     *删除记账流水的确认对话框
     */
    private void deleteJzTypeDialog(final String strLsId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除当前记账流水？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelJzLs(strLsId);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the same single red delete button for every row, whatever its position. Its width
     * comes from a dimension resource and its height matches the row.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.zhuye_high);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext()).setBackground(new ColorDrawable(Color.rgb(249, 63, 37)))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

        }
    };

    /***
     * 删除记账流水
     */
    private void DelJzLs(String id) {
        String mentertainers_id1 = preferen.getString("Mentertainers_id", "");

        String teamtainers_id = preferen.getString("Teamtainers_id", "");

        // Like getJzTypeJson, any non-empty team id here replaces the user's id, "ALL" included.
        if (!TextUtils.isEmpty(teamtainers_id)) {
            mentertainers_id1 = teamtainers_id;
        }

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("entertainers_id", mentertainers_id1);
        map.put("user_id", userId);
        map.put("user_token", userToken);
        map.put("id", id);
        Log.i("fixBehindUpdataPramas", "fixBehindUpdata: entertainers_id=" + mentertainers_id1 + ", user_id=" + userId
                + ", id=" + id);
        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_JZLS).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("fixBehindUpdata", "onError: " + e);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("fixUpdataPesponse", "onResponse: " + response);

                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    String info = json.getString("info");
                    Log.i("stamUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                    if (status == 1) {
                        DecimalFormat df = new DecimalFormat("#.##");
                        // The row is read again from m_jsonArrayLs at the remembered position, not
                        // from the id that was sent, so both must still refer to the same record.
                        JSONObject jsonBox = m_jsonArrayLs.getJSONObject(m_adapterPosition);
                        String strValue = jsonBox.getString("money");
                        double value = 0;
                        try {
                            value = Double.valueOf(strValue);
                        } catch (Exception e) {
                        }

                        // Undoes the record's contribution. Income 120 lowers m_iZsy by 120.
                        // Expense -20 turns m_iZzc of -50 into -30, because subtracting a negative
                        // value moves the total toward zero.
                        if (value >= 0) {
                            m_iZsy -= value;
                        } else {
                            m_iZzc -= value;
                        }
                        tet_syMoney.setText(df.format(m_iZsy));
                        tet_zcMoney.setText(df.format(m_iZzc));

                        // Removes the row through the adapter only; this screen does not request
                        // the list again.
                        getJzls_adapter.deleItem(m_adapterPosition);

                    } else {
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /***
     *根据auction_id从本地数据库XingCheng表中获取行程数据
     */
    private void getDayAuctionData(String strAuctionId, JSONArray jsonArray) {
        SQLiteDatabase db = MyApplication.richeng_rdb;
        String sql = "SELECT value FROM XingCheng where auction_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(strAuctionId)});
        int iCount = cursor.getCount();
        // Returns early and closes the cursor when nothing matches, so moveToNext is only reached
        // when there is at least one row.
        if (iCount <= 0) {
            cursor.close();
            return;
        }

        if (cursor.moveToNext()) {
            String value = cursor.getString(0);
            try {
                JSONObject psJson = new JSONObject(value);
                jsonArray.put(psJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views here; init binds them again through ButterKnife before using them.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.img_back, R.id.img_qx, R.id.img_addJz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Request code 18 pairs with the result check in onActivityResult. The type extra of 2
            // and the schedule id are passed to the member picker.
            case R.id.img_qx:
                Intent intent = new Intent(JzlsCk_Activity.this, JzTeamer_Activity.class);
                intent.putExtra("type", 2);
                intent.putExtra("auction_calendar_id", auction_calendar_id);
                startActivityForResult(intent, 18);
                break;

            case R.id.img_addJz:
                // Adding is a plain startActivity with no result. The list shown here is only
                // rebuilt when getJzLs runs again.
                Intent intent1 = new Intent(this, JzlsAdd_Activity.class);
                intent1.putExtra("auction_calendar_id", auction_calendar_id);
                startActivity(intent1);
                break;
            default:
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code 18 and the result code 81 must match. Any other combination,
        // including a cancelled picker, leaves the stored ids untouched and sends nothing.
        if (requestCode == 18 && resultCode == 81) {
            // The picker's choices are stored in fields first because saveJzQx reads teamerFinIds
            // rather than taking it as a parameter.
            numFlags = data.getIntExtra("numFlags", 1);
            teamerFinIds = data.getStringArrayListExtra("teamerFinIds");
            saveJzQx();
            Log.i("是否公开团队id", "onActivityResult: " + numFlags + "---" + teamerFinIds);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start is paired with a page end in onPause using the same page name, so
        // analytics can time how long the screen is visible.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"记账流水");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"记账流水");
    }
}
