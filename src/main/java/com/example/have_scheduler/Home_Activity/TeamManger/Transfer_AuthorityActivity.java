/*
 * Lists the members of a team and lets the current user hand team ownership to one of them. init
 * opens the "Preferen" preferences and reads the team id from the intent; Data then loads the
 * members, so init must run first. A status-1 reply fills the RecyclerView through
 * Deleteteamer_Adapter. Tapping a row other than the user's own opens a confirm dialog, and
 * confirming posts the transfer. Any parsable reply to the transfer leaves for MainActivity. A
 * status-4 reply to the list request blanks the stored user id and returns to login.
 */
package com.example.have_scheduler.Home_Activity.TeamManger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.have_scheduler.Adapter.Deleteteamer_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.TeamManage_Activity;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转让权限列表界面
 *
 */
public class Transfer_AuthorityActivity extends BaseActivity {

    /**
     * These three views are set by Transfer_AuthorityActivity_ViewBinding during ButterKnife.bind
     * and set back to null by its unbind.
     */
    ImageView imgBack;
    TextView tetBcun;
    RecyclerView reclTeamerList;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Team id from the intent. It may be null, and ifTransferForHe checks it for that before
     * falling back to preferences.
     */
    private String mentertainers_id;
    /**
     * Members from the last status-1 reply. The row listener indexes this same list by adapter
     * position, so it must stay the list the adapter was given.
     */
    private List<GetTeamers_JavaBean.DataBean> data;

    @Override
    public int getLayout() {
        return R.layout.activity_transfer__authority;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = getIntent().getStringExtra("mentertainers_id");
    }

    @Override
    public void Data() {
        getTeamUsers();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The hub finished itself when it opened this screen; it comes back on the same group.
                Intent intent = new Intent(this, TeamManage_Activity.class);
                // Passing the same team id back lets the next screen reopen on this group.
                intent.putExtra("mentertainers_id", mentertainers_id);
                startActivity(intent);
                finish();
                break;
            case R.id.tet_Bcun:

                break;

        }
    }

    private void getTeamUsers() {

        // Both values default to empty strings and are sent as they are. The list request names
        // the caller action_user_id.
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("entertainers_id", mentertainers_id);
        pramas.put("action_user_id", muser_id);
        pramas.put("user_token", muser_token);
        Log.i("hashmapToken453", "getTeamUsers: entertainers_id=" + mentertainers_id + ", action_user_id=" + muser_id);

        // showDialog(false) is matched by hideDialog at the top of both callbacks, so the
        // indicator closes whether or not the request succeeds.
        showDialog(false);
        OkHttpUtils.post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS)//
                .params(pramas)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersResponse", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status or info throws JSONException, which skips
                            // everything below and leaves the list empty.
                            int status = jsonObject.getInt("status");
                            String info1 = jsonObject.getString("info");
                            Log.i("getTeamUsersMsg145", "status: " + status + "----" + mUTFTtoText(info1));
                            if (status == 1) {
                                GetTeamers_JavaBean teamers_javaBean = new Gson().fromJson(response, GetTeamers_JavaBean.class);
                                data = teamers_javaBean.getData();
                                // The layout manager and a new adapter are set on every status-1
                                // reply, replacing any earlier list.
                                reclTeamerList.setLayoutManager(new LinearLayoutManager(Transfer_AuthorityActivity.this));
                                Deleteteamer_Adapter deleteteamer_adapter = new Deleteteamer_Adapter(Transfer_AuthorityActivity.this,data);
                                reclTeamerList.setAdapter(deleteteamer_adapter);
                                deleteteamer_adapter.setOnClickLisoner(new Deleteteamer_Adapter.onClickLisoner() {
                                    @Override
                                    public void onMyClick(View v, int position) {
                                        // Muser_id is read again at tap time and compared as a
                                        // string with the tapped member's id. A match shows a
                                        // toast and never opens the dialog. For example, a user
                                        // with id "3" tapping the row whose id is "3" is refused.
                                        String user_idChe = data.get(position).getUser_id();
                                        String rname = data.get(position).getRname();
                                        String muser_id = preferen.getString("Muser_id", "");
                                        if (muser_id.equals(user_idChe)) {
                                            mToast("您不能把群主转让给自己");
                                        } else ifTransferForHeDialog(user_idChe,rname);
                                    }
                                });
                            } else if (status == 4) {
                                // Status 4 means the account is signed in elsewhere. Muser_id is
                                // blanked while the token stays stored, the login screen opens,
                                // and this screen finishes.
                                Toast.makeText(Transfer_AuthorityActivity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(Transfer_AuthorityActivity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Builds a two-button confirmation. rname appears only in the title, and user_idChe is passed
     * on only if the user confirms.
     */
    private void ifTransferForHeDialog(final String user_idChe, String rname) {
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle("是否把群主转让给"+rname+"？");
        // The negative button only closes the dialog, so no request is sent.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button is the only path to the transfer request.
                ifTransferForHe(user_idChe);
            }
        });

        builder.create().show();
    }
    /**
     * The team id is the intent extra used to load the list; without it, it comes from
     * preferences: when Teamtainers_id is "ALL" or empty, Mentertainers_id is sent; otherwise
     * Teamtainers_id is sent.
     */
    private void ifTransferForHe(String user_idChe) {
        // This local shadows the field of the same name. The intent value is reached below as
        // this.mentertainers_id.
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String entertainers_id = preferen.getString("Teamtainers_id", "");
        String teamerId = "";
        // Worked cases: with Teamtainers_id "ALL" and Mentertainers_id "12", teamerId is "12";
        // with Teamtainers_id "7", teamerId is "7".
        if (TextUtils.isEmpty(entertainers_id) || entertainers_id.equals("ALL")) {
            teamerId = mentertainers_id;
        } else {
            teamerId = entertainers_id;
        }
        String user_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> pramas = new HashMap<>();
        // A non-empty intent id wins. For example, an extra of "5" sends 5 whatever the
        // preferences hold, and teamerId is used only when the extra is null or empty.
        pramas.put("entertainers_id", TextUtils.isEmpty(this.mentertainers_id) ? teamerId : this.mentertainers_id);
        pramas.put("action_user_id", user_id);
        // user_id is the member receiving ownership, while action_user_id is the current user.
        pramas.put("user_id", user_idChe);
        pramas.put("user_token", muser_token);
        Log.i("ifTransferForHePramas", "ifTra---- entertainers_id=" + teamerId + ", action_user_id=" + user_id + ", user_id=" + user_idChe);

        showDialog(false);
        OkHttpUtils.post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.TRANSFER_AUTHORITY)//
                .params(pramas)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("ifTransferForHeOnError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("ifTransferForHponse", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info1 = jsonObject.getString("info");
                            Log.i("ifTransferForHestatus", "status: " + status + "    " + mUTFTtoText(info1));
                            // Reached for any reply whose status and info both parse, whatever the
                            // status value. A JSON failure leaves this screen open with the dialog
                            // already hidden.
                            mIntent(MainActivity.class);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
