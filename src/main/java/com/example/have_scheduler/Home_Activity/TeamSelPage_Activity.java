/*
 * Lists the members of one schedule team and lets the user tick them for one of four roles, chosen
 * by the "jump" extra: admin, online service, homepage display or member permission. Data starts
 * getTeamUsers, which loads the members into the shared MyApplication.m_UserData list and then
 * builds the list adapter in initUserList. The done button picks one of four submit methods by
 * jump. Each splits the adapter's selection map into ticked and unticked user ids, posts both
 * lists with the stored login id and token, then sets a result and finishes. Submitting does
 * nothing until the list has loaded, because the adapter is only created once loading succeeds.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.UserTeamer_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择档期  （选择完成后要回退到各自的界面）
 */
public class TeamSelPage_Activity extends BaseActivity {

    /**
     * ButterKnife.bind in init fills these views through the generated binding class. They are
     * null before that call and again after unbind.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_userList)
    RecyclerView m_relUserList;
    @BindView(R.id.tet_wanc)
    TextView m_tetWanc;
    @BindView(R.id.tet_title)
    TextView m_teTitle;
    @BindView(R.id.ll_ckqx)
    LinearLayout m_llCkqx;

    /**
     * Holds the login user id and token under "Muser_id" and "Muser_token". Every request here
     * reads them, with an empty string when a key is missing.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    private UserTeamer_Adapter userTeamer_adapter;
    /**
     * Role code from the launching intent, 1 to 4 as listed below. It picks the title in init, is
     * passed to the adapter, and routes the done button.
     */
    private int jump;
    /**
     * Position-to-state map filled by initUserList. The submit methods read the adapter's own map
     * from getSelMap, not this one.
     */
    private Map<Integer, Integer> m_SelMap;
    /**
     * Schedule id from the intent. It is sent as "entertainers_id" in every request, and AddGly
     * passes it back in its result.
     */
    private String mentertainers_id;
    //跳转参照：
    //1、跳转到添加管理员   2、跳转到在线客服  3、跳转到主页展示   4、跳转设置档期团队成员权限

    @Override
    public int getLayout() {
        return R.layout.activity_team_selpage;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Opens the same private "Preferen" file that the login values are read from later.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        m_SelMap = new HashMap<>();
        Intent intent = getIntent();
        // With no "jump" extra the value is 0. No branch below matches, so the title stays as the
        // layout sets it and the done button does nothing.
        jump = intent.getIntExtra("jump", 0);
        mentertainers_id = intent.getStringExtra("mentertainers_id");
        if (jump == 1) {
            m_teTitle.setText("添加管理员");
        } else if (jump == 2) {
            m_teTitle.setText("设置在线客服");
        } else if (jump == 3) {
            m_teTitle.setText("主页展示成员");
        } else if (jump == 4) {
            m_teTitle.setText("设置成员权限");
            // Only the permission mode (4) shows this extra row.
            m_llCkqx.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void Data() {
        // Loads the team members. Nothing is selectable until this request succeeds.
        getTeamUsers();
    }

    //获取档期团队以外的成员
    private void getTeamUsers() {
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", mentertainers_id); //档期id
        hashMap.put("action_user_id", muser_id);//登录用户id
        // The map is logged before user_token is put in, so the token does not appear in this log
        // line.
        Log.i("hashmapToken453", "getTeamUsers: " + hashMap);
        hashMap.put("user_token", muser_token);
        // The dialog is closed in both onError and onResponse, so it never stays up after a
        // request ends.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error only the log entry is made, so the list stays empty
                        // and the done button stays inert.
                        hideDialog();
                        Log.i("getTeamUsersError", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so it also closes when the JSON is
                        // malformed.
                        hideDialog();
                        Log.i("getTeamUsersResponse", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt and getString throw JSONException when "status" or "info" is
                            // missing. The catch below then only prints the trace.
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("getTeamUsersMsg145", "status: " + status + "----" + mUTFTtoText(info));

                            // Any status other than 1 leaves m_UserData and the list unchanged.
                            if (status == 1) {
                                // The result is discarded, but the call throws when "data" is
                                // missing or is not an array. That skips the Gson parse through
                                // the catch.
                                object.getJSONArray("data");

                                Gson gson = new Gson();
                                // Gson reparses the whole response into GetTeamers_JavaBean. Its
                                // data list replaces the static MyApplication.m_UserData, which
                                // the submit methods later index by list position.
                                MyApplication.m_UserData = gson.fromJson(object.toString(), GetTeamers_JavaBean.class).getData();
                                initUserList();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Maps each member's level string to a starting state: "2" to 2, "1" to 0 and "3" to 1. For
     * levels "3", "x", "1" the map becomes {0:1, 1:1, 2:0}, because "x" keeps the 1 from the
     * member before it.
     */
    public void initUserList() {
        // 未识别的等级沿用上一个成员的状态
        int state = 0;
        // The size is read once at the start, so the loop assumes m_UserData does not change while
        // it runs.
        for (int i = 0, size = MyApplication.m_UserData.size(); i < size; i++) {
            if (MyApplication.m_UserData.get(i).getLevel().equals("2")) {
                state = 2;
            } else if (MyApplication.m_UserData.get(i).getLevel().equals("1")) {
                state = 0;
            } else if (MyApplication.m_UserData.get(i).getLevel().equals("3")) {
                state = 1;
            }
            // The key is the list position, the same index the adapter and the submit methods use
            // to look up users.
            m_SelMap.put(i, state);
        }


        // A one-column grid gives a single vertical list.
        m_relUserList.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter gets jump as well as the data, so it can render per role. The submit methods
        // read its selection map.
        userTeamer_adapter = new UserTeamer_Adapter(this, MyApplication.m_UserData, jump);
        m_relUserList.setAdapter(userTeamer_adapter);

        // Tapping a row's checkbox writes state 1 (ticked) or 0 (unticked) into the adapter for
        // that position.
        userTeamer_adapter.setOnClickLisoner(new UserTeamer_Adapter.onClickLisoner() {
            @Override
            public void onMyClick(View view, int i) {
                try {
                    // The value is discarded, but the call throws for a position outside the list.
                    // The catch then skips the state update.
                    MyApplication.m_UserData.get(i).getUser_id();
                    // The clicked view is cast to CheckBox. Any other view type throws
                    // ClassCastException, which is caught and printed.
                    if (((CheckBox) view).isChecked()) {
                        //如果选中，显示状态更改，并将当前用户的state改为1
                        userTeamer_adapter.setSelState(i, 1);
                    } else {
                        //如果取消，显示状态更改，并将当前用户的state改为0
                        userTeamer_adapter.setSelState(i, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.img_back, R.id.tet_wanc})
    public void onViewClicked(View view) {
        // Both clicks arrive here through the generated binding's debounced listeners.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_wanc:
                //3、跳转到主页展示   4、跳转设置档期团队成员权限
                if (userTeamer_adapter == null) {
                    break;
                }

                // A jump outside 1 to 4 falls through and sends nothing.
                if (jump == 1) {
                    AddGly();
                } else if (jump == 2) {
                    AddZxkf();
                } else if (jump == 3) {
                    AddZscy();
                } else if (jump == 4) {
                    AddCkcy();
                }
                break;
        }
    }

    //1、跳转到添加管理员  --- 多选
    private void AddGly() {
        // Users in state 1 go to user_ids and users in state 0 go to user_dids. Any other state,
        // such as 2, goes to neither list.
        String chooseDq = "";
        String noChooseDq = "";
        //遍历选中的状态
        for (Map.Entry<Integer, Integer> entry : userTeamer_adapter.getSelMap().entrySet()) {
            // The key is a position in m_UserData, so the adapter's map must match the current
            // list.
            int position = entry.getKey();
            int state = entry.getValue();
            if (state == 1) {
                chooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            } else if (state == 0) {
                noChooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            }
        }


        // Drops the trailing comma. With ids a (state 1), b (state 0) and c (state 1), the lists
        // become "a,c" and "b" in the map's iteration order. An empty list stays "".
        String user_ids = "";
        if (!chooseDq.equals("")) {
            user_ids = chooseDq.substring(0, chooseDq.length() - 1);
        } else {
            user_ids = chooseDq;
        }
        String user_dids = "";
        if (!noChooseDq.equals("")) {
            user_dids = noChooseDq.substring(0, noChooseDq.length() - 1);
        } else {
            user_dids = noChooseDq;
        }


        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", mentertainers_id); //档期id
        hashMap.put("action_user_id", muser_id);//登录用户id
        hashMap.put("user_ids", user_ids);
        hashMap.put("user_dids", user_dids);
        Log.i("AddGly", "---- " + hashMap);
        // user_token is added after the log call, so it is left out of the logged map.
        hashMap.put("user_token", muser_token);
        showDialog(false);
        // Posts to the admin endpoint. The URL is the application base, the shared path prefix and
        // the endpoint joined together.
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.Add_DQ_GLY)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("AddGly", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("AddGly", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("AddGly", "status: " + status + "    " + mUTFTtoText(info));
                            // Only a success closes the screen. It returns result code 5656 with
                            // the schedule id to the caller. On failure the toast shows and the
                            // screen stays open for another try.
                            if (status == 1) {
                                mToast(info);
                                Intent intent = new Intent(TeamSelPage_Activity.this, TeamManage_Activity.class);
                                intent.putExtra("mentertainers_id", mentertainers_id);
                                setResult(5656, intent);
                                finish();
                            } else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //2、跳转到在线客服
    private void AddZxkf() {
        // Builds the id lists the same way as AddGly, but posts them to the online-service
        // endpoint.
        String chooseDq = "";
        String noChooseDq = "";
        //遍历选中的状态
        for (Map.Entry<Integer, Integer> entry : userTeamer_adapter.getSelMap().entrySet()) {
            int position = entry.getKey();
            int state = entry.getValue();
            if (state == 1) {
                chooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            } else if (state == 0) {
                noChooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            }
        }


        // Drops the trailing comma. An empty list is sent as "".
        String user_ids = "";
        if (!chooseDq.equals("")) {
            user_ids = chooseDq.substring(0, chooseDq.length() - 1);
        } else {
            user_ids = chooseDq;
        }
        String user_dids = "";
        if (!noChooseDq.equals("")) {
            user_dids = noChooseDq.substring(0, noChooseDq.length() - 1);
        } else {
            user_dids = noChooseDq;
        }


        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", mentertainers_id); //档期id
        hashMap.put("action_user_id", muser_id);//登录用户id
        hashMap.put("user_ids", user_ids);
        hashMap.put("user_dids", user_dids);
        // The token goes in after the log line, as in the other requests.
        Log.i("AddZxkf", "---- " + hashMap);
        hashMap.put("user_token", muser_token);
        showDialog(false);
        // On a network error the dialog closes but no result is set, so the screen stays open.
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.Add_DQ_ZXKF)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("AddZxkf", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("AddZxkf", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("AddGly", "status: " + status + "    " + mUTFTtoText(info));
                            // Both branches show the message and close with 4343, so the
                            // caller cannot tell success from failure.
                            if (status == 1) {
                                mToast(info);
                                // The intent carries no extras, so the caller only receives code
                                // 4343.
                                Intent intent = new Intent(TeamSelPage_Activity.this, DangqEdit_Activity.class);
                                setResult(4343, intent);
                                finish();
                            } else {
                                mToast(info);
                                Intent intent = new Intent(TeamSelPage_Activity.this, DangqEdit_Activity.class);
                                setResult(4343, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //3、跳转到主页展示
    private void AddZscy() {
        // Builds the id lists the same way, for the homepage-display endpoint.
        String chooseDq = "";
        String noChooseDq = "";
        //遍历选中的状态
        for (Map.Entry<Integer, Integer> entry : userTeamer_adapter.getSelMap().entrySet()) {
            int position = entry.getKey();
            int state = entry.getValue();
            if (state == 1) {
                chooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            } else if (state == 0) {
                noChooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            }
        }


        String user_ids = "";
        if (!chooseDq.equals("")) {
            user_ids = chooseDq.substring(0, chooseDq.length() - 1);
        } else {
            user_ids = chooseDq;
        }
        String user_dids = "";
        if (!noChooseDq.equals("")) {
            user_dids = noChooseDq.substring(0, noChooseDq.length() - 1);
        } else {
            user_dids = noChooseDq;
        }


        // The request fields match AddGly except for the endpoint.
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", mentertainers_id); //档期id
        hashMap.put("action_user_id", muser_id);//登录用户id
        hashMap.put("user_ids", user_ids);
        hashMap.put("user_dids", user_dids);
        Log.i("AddZscy", "---- " + hashMap);
        hashMap.put("user_token", muser_token);
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.Add_DQ_ZSCY)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("AddZxkf", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("AddZscy", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("AddZscy", "status: " + status + "    " + mUTFTtoText(info));
                            // The caller gets 4343 with an empty intent whatever the status. Only
                            // the toast text shows the outcome.
                            if (status == 1) {
                                mToast(info);
                                Intent intent = new Intent(TeamSelPage_Activity.this, DangqEdit_Activity.class);
                                setResult(4343, intent);
                                finish();
                            } else {
                                mToast(info);
                                Intent intent = new Intent(TeamSelPage_Activity.this, DangqEdit_Activity.class);
                                setResult(4343, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //4、跳转设置档期团队成员权限
    private void AddCkcy() {
        // Builds the id lists the same way, for the member-permission endpoint.
        String chooseDq = "";
        String noChooseDq = "";
        //遍历选中的状态
        for (Map.Entry<Integer, Integer> entry : userTeamer_adapter.getSelMap().entrySet()) {
            int position = entry.getKey();
            int state = entry.getValue();
            if (state == 1) {
                chooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            } else if (state == 0) {
                noChooseDq += (MyApplication.m_UserData.get(position).getUser_id() + ",");
            }
        }


        String user_ids = "";
        if (!chooseDq.equals("")) {
            user_ids = chooseDq.substring(0, chooseDq.length() - 1);
        } else {
            user_ids = chooseDq;
        }
        String user_dids = "";
        if (!noChooseDq.equals("")) {
            user_dids = noChooseDq.substring(0, noChooseDq.length() - 1);
        } else {
            user_dids = noChooseDq;
        }


        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", mentertainers_id); //档期id
        hashMap.put("action_user_id", muser_id);//登录用户id
        hashMap.put("user_ids", user_ids);
        hashMap.put("user_dids", user_dids);
        Log.i("AddCkcy", "---- " + hashMap);
        hashMap.put("user_token", muser_token);
        showDialog(false);
        // The request fields match AddGly except for the endpoint.
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.Add_DQ_CKCY)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("AddZxkf", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("AddZscy", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("AddZscy", "status: " + status + "    " + mUTFTtoText(info));
                            // The caller gets 4343 with an empty intent whatever the status, as in
                            // the two modes above.
                            if (status == 1) {
                                mToast(info);
                                Intent intent = new Intent(TeamSelPage_Activity.this, DangqEdit_Activity.class);
                                setResult(4343, intent);
                                finish();
                            } else {
                                mToast(info);
                                Intent intent = new Intent(TeamSelPage_Activity.this, DangqEdit_Activity.class);
                                setResult(4343, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics tracking for this page. It is paired with onPageEnd in onPause under
        // the same page name.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "选择档期");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, so each visible period is counted once.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "选择档期");
    }
}
