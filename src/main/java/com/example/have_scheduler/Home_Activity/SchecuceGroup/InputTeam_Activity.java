/*
 * Joins the user to an existing team by invite code. init fills the code field from the "codeMys"
 * intent extra, and the button calls useCodeInTeamGroup. That method posts the code with the
 * stored user id and token and reacts to the status number in the JSON reply. The back image opens
 * MainActivity before closing, unlike the create screen. init must run first to create the
 * preferences editor used by the status 4 branch.
 */
package com.example.have_scheduler.Home_Activity.SchecuceGroup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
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

public class InputTeam_Activity extends BaseActivity {

    ImageView imgBack;
    Button btnCreatG;
    EditText editInvaterCode;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_input_team_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();


        Intent intent = getIntent();
        // The code may arrive pre-filled from the caller, and the user can still edit it before
        // pressing the button.
        String codeMys = intent.getStringExtra("codeMys");
        editInvaterCode.setText(codeMys);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                mIntent(MainActivity.class);
                finish();
                break;
            case R.id.btn_creatG:
                useCodeInTeamGroup();
                break;
        }
    }

    private void useCodeInTeamGroup() {
        // Whatever is in the field is sent without a check, including an empty string.
        String usecode = editInvaterCode.getText().toString();
        String m_user_id = preferen.getString("Muser_id", "");
        String m_user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("code", usecode);
        params.put("user_id", m_user_id);
        params.put("user_token", m_user_token);
        Log.i("useCodeInTeamGroup", "useCod---- code=" + usecode);
        showDialog(false);
        // The URL is MyApplication.ALLSTHING, Constants.All_STHING and
        // Jobsion.USE_INVATER_INPUT_TEAM concatenated in that order.
        String urlLogin = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.USE_INVATER_INPUT_TEAM;
        OkHttpUtils.post().url(urlLogin).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("InTeamGrouponError", "onError: " + e.getMessage());
                // Unlike the create screen, a network failure is reported to the user here.
                mToast("网络异常，加入失败");
            }

            @Override
            public void onResponse(String response) {

                hideDialog();

                Log.i("useCodeInTeamresponse", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("CodeInTeamGroupStatus", "status: " + status + "   " + mUTFTtoText(info));
                    // Status 1 joins and leaves the screen. Statuses 5 and 6 only show a toast and
                    // keep the screen open so another code can be tried. Any other status apart
                    // from 4 is logged and otherwise ignored.
                    if (status == 1) {
                        mToast("加入成功！");
                        mIntent(MainActivity.class);
                        finish();
                    } else if (status == 5) {
                        mToast("您已经是该团队成员");
                    } else if (status == 6) {
                        mToast("邀请码不存在");
                    }else if (status == 4){
                        Toast.makeText(InputTeam_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        // Only the user id is cleared; the token stays in preferences.
                        edit.putString("Muser_id","");
                        edit.commit();
                        Intent intent = new Intent(InputTeam_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or lacks status or info, is reported to the
                    // user as a join failure.
                    mToast("加入失败，请稍后重试");
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the analytics start and end calls pair
        // up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "申请加入");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "申请加入");
    }
}
