/*
 * Shows the schedule page of a followed team, named by the "GuanTeamtainers_id" intent extra, and
 * lets the user unfollow it. init binds the views, opens the "Preferen" store that holds the user
 * id and token, and starts two POST requests back to back. One sets the page title; the other
 * fills in the description and avatar and builds a trip list whose rows open trip details. Those
 * two and the unfollow request share one progress dialog: each shows it only if it is hidden and
 * dismisses it in its own callback, so the first reply closes it for all. Analytics page tracking
 * starts in onResume and ends in onPause.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetCanlendarItem_Adapter;
import com.example.have_scheduler.Adapter.NearTimeTrip_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.GetDqMsg_JavaBean;
import com.example.have_scheduler.JavaBean.GetTeamMsg_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的档期
 */
public class GuanOthers_Activity extends BaseActivity {
    /**
     * Private "Preferen" store that holds the credentials and team data read here; edit writes
     * back to the same store on unfollow and on a forced logout.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @BindView(R.id.img_TeamGuan)
    ImageView imgTeamGuan;
    @BindView(R.id.lin_backMian)
    ImageView linBackMian;
    @BindView(R.id.tet_GuanStar)
    TextView tetGuanStar;
    @BindView(R.id.tet_abouts)
    TextView tetAbouts;
    @BindView(R.id.lin_addAbout)
    LinearLayout linAddAbout;
    @BindView(R.id.recl_GuanRecycler)
    RecyclerView reclGuanRecycler;
    @BindView(R.id.btn_NodataN)
    Button btnNodataN;
    /**
     * Comes from the launching intent and is null if the extra is absent. It is sent as "id" when
     * unfollowing and as "entertainers_id" when loading team info.
     */
    private String GuanTeamtainers_id;
    private CustomProgressDialog progressDialog;

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        Intent intent = getIntent();
        GuanTeamtainers_id = intent.getStringExtra("GuanTeamtainers_id");
        // Must exist before the two requests below, because both call isShowing on it at once.
        progressDialog = new CustomProgressDialog(this, "");
        // Both requests run at the same time; the second finds the dialog already showing and
        // leaves it, and whichever reply lands first dismisses it.
        getDqGridMsg();
        getTeamEasyMsg(GuanTeamtainers_id);
    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_guan_others_;
    }

    /**
     * The generated binding routes clicks on both views here: the back image closes the page and
     * the no-data button unfollows.
     */
    @OnClick({R.id.lin_backMian, R.id.btn_NodataN})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_backMian:
                finish();
                break;
            case R.id.btn_NodataN:
                KoDangQi();
                break;
        }
    }

    /**
     * 取消关注
     */
    private void KoDangQi() {
        // Missing credentials default to empty strings and are still sent; the server's status
        // decides the outcome.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // Not cancelable, so the back key cannot close the dialog while the request is in flight.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_INTERESAR)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("id", GuanTeamtainers_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                        // Only transport failures reach this toast; a bad reply or a non-1 status
                        // is handled in onResponse.
                        Toast.makeText(GuanOthers_Activity.this, "取消关注失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // The decoded info is only logged and never shown to the user.
                            String utfTtoText = URLDecoder.decode(info, "UTF-8");
                            Log.i("ssdfss6s526", "status: " + status + "---utfTtoText---" + utfTtoText);
                            // Only status 1 counts as success; any other status keeps the page
                            // open with no message.
                            if (status == 1) {
                                // Clearing both stored team ids means the unfollowed team is not
                                // reused from the store afterwards.
                                edit.putString("GuanTeamtainers_id", "");
                                edit.putString("Teamtainers_id", "");
                                edit.commit();
                                // Opens the main screen and finishes this page, so back does not
                                // return to the unfollowed team.
                                Intent intent = new Intent(GuanOthers_Activity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * 获取档期信息并设置档期表标题
     */
    private void getDqGridMsg() {
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_GRID_MSG)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String utfTtoText = URLDecoder.decode(info, "UTF-8");
                            Log.i("ssdfss6s526", "status: " + status + "---utfTtoText---" + utfTtoText);
                            // On success the whole response is parsed again with Gson into the
                            // typed bean; the JSONObject above only served to read status and
                            // info.
                            if (status == 1) {
                                GetDqMsg_JavaBean getDqMsg_javaBean = new Gson().fromJson(response, GetDqMsg_JavaBean.class);
                                List<GetDqMsg_JavaBean.DataBean.ListBean> list = getDqMsg_javaBean.getData().getList();
                                // Each pass overwrites the title, so the last entry decides it.
                                // For example, rnames "A" then "B" give "B的档期表". A non-empty
                                // stored "TeamNameThing" wins on every pass, and an empty list
                                // leaves the title unchanged.
                                for (int i = 0; i < list.size(); i++) {
                                    String rname = list.get(i).getRname();
                                    String teamNameThing = preferen.getString("TeamNameThing", "");
                                    if (TextUtils.isEmpty(teamNameThing)) {
                                        tetGuanStar.setText(rname + "的档期表");
                                    } else {
                                        tetGuanStar.setText(teamNameThing + "的档期表");
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取团队简介、头像和行程列表
     */
    private void getTeamEasyMsg(String id) {
        Log.i("Mentertainers_ids", "id--- " + GuanTeamtainers_id);
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Unlike the other two requests, this one keys the user as "action_user_id" and sends the
        // team id from the field.
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAM_MSG)
                .addParams("entertainers_id", GuanTeamtainers_id)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String utfTtoText = URLDecoder.decode(info, "UTF-8");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + utfTtoText);
                            if (status == 1) {
                                GetTeamMsg_JavaBean getTeamMsg_javaBean = new Gson().fromJson(response, GetTeamMsg_JavaBean.class);
                                GetTeamMsg_JavaBean.DataBean data = getTeamMsg_javaBean.getData();
                                String avatar = data.getAvatar();
                                String about = data.getAbout();
                                // final so the row click listener can read it; click positions
                                // index into this same list that the adapter displays.
                                final List<GetTeamMsg_JavaBean.DataBean.ListBean> list = data.getList();
                                // A null list leaves the recycler without an adapter, but the
                                // description and avatar below are still set.
                                if (list != null) {
                                    reclGuanRecycler.setLayoutManager(new LinearLayoutManager(GuanOthers_Activity.this));
                                    NearTimeTrip_Adapter getCanlendarItem_adapter = new NearTimeTrip_Adapter(GuanOthers_Activity.this, list);
                                    reclGuanRecycler.setAdapter(getCanlendarItem_adapter);
                                    // The listener type belongs to GetCanlendarItem_Adapter; on a
                                    // row click, that row's calendar id and city name go as extras
                                    // to TripDetails_Activity.
                                    getCanlendarItem_adapter.setOnRecyclerLisoneres(new GetCanlendarItem_Adapter.onRecyclerLisoner() {
                                        @Override
                                        public void onRecylerOnclick(int position) {
                                            String auction_calendar_id = list.get(position).getAuction_calendar_id();
                                            String city_name = list.get(position).getCity_name();
                                            Intent intent = new Intent(GuanOthers_Activity.this, TripDetails_Activity.class);
                                            intent.putExtra("auction_calendar_id", auction_calendar_id);
                                            intent.putExtra("city_name", city_name);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // A null or empty description shows the placeholder text instead.
                                if (!TextUtils.isEmpty(about)) {
                                    tetAbouts.setText(about);
                                } else {
                                    tetAbouts.setText("暂无描述....");
                                }
                                // The avatar is a path appended to the same base address the
                                // requests use. With no avatar, the image view keeps whatever the
                                // layout gave it.
                                if (!TextUtils.isEmpty(avatar)) {
                                    Log.i("sufhskths5thrt", "o有背景图 ");
                                    Picasso.with(GuanOthers_Activity.this).load(MyApplication.ALLSTHING + avatar).into(imgTeamGuan);
                                }

                            } else if (status == 4) {
                                // Status 4 is treated as a login on another device: the user id is
                                // cleared (the token is left), and the login flow opens with this
                                // page finished.
                                Toast.makeText(GuanOthers_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(GuanOthers_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics calls
        // pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "关注的档期管理");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "关注的档期管理");
    }
}
