/*
 * Lets a signed-in user create a schedule group. The user types a name and opens
 * ServiceTypesNew_Activity to pick an industry, and the create button posts both to the server.
 * onClick handles the three bound views, and onActivityResult stores the picked industry code in
 * m_iHyCode. creatDqGroup sends the request and handles the JSON reply. The user id and token are
 * read from the "Preferen" shared preferences, and the returned entertainers id is written back
 * there. InputTeam_Activity and NewUser_YActivity open the same file, and init must run before any
 * click because it creates the preferences handle and editor.
 */
package com.example.have_scheduler.Home_Activity.SchecuceGroup;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.ServiceTypesNew_Activity;
import com.example.have_scheduler.JavaBean.CreatDq_JavaBean;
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

import org.json.JSONException;
import org.json.JSONObject;

// 创建档期群
public class CreatDQ_GroupActivity extends BaseActivity {

    Button btnCreatG;
    EditText editDQname;


    private AlertDialog alertDialog;
    /**
     * Preferences handle and its single editor, both created in init; the response callback writes
     * through this editor and commits.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    RelativeLayout m_relSelhangye;
    TextView m_tetHangye;
    /**
     * Selected industry code; 0 means none has been chosen yet, and onClick refuses to create the
     * group while it is 0.
     */
    private int m_iHyCode;
    ImageView imgBack;

    @Override
    public void Data() {
    }


    @Override
    public int getLayout() {
        return R.layout.activity_creat_dq__group;
    }

    @Override
    public void init() {
        // Binding comes first so the view fields read by onClick and the response callback are
        // set.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_iHyCode = 0;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rel_selhangye:
                // Request code 12 is matched in onActivityResult; the chosen industry arrives
                // there, not here.
                startActivityForResult(new Intent(CreatDQ_GroupActivity.this, ServiceTypesNew_Activity.class), 12);
                break;
            case R.id.btn_creatG:
                // Only an exactly empty name is rejected; a name made of spaces passes and is sent
                // as typed.
                if (editDQname.getText().toString().equals("")) {
                    mToast("请输入档期表名称");
                    return;
                }

                if (m_iHyCode == 0) {
                    mToast("请选择一个行业");
                    return;
                }

                creatDqGroup();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 12 is this screen's request and 21 is the only accepted result
        // code, so backing out of the picker leaves the previous choice in place.
        if (requestCode == 12 && resultCode == 21) {
            // A missing "code" extra falls back to 0, which keeps the create button blocked by the
            // check in onClick.
            m_iHyCode = data.getIntExtra("code", 0);
            String tagname = data.getStringExtra("type_name");
            m_tetHangye.setText(tagname);
        }
    }

    private void creatDqGroup() {
        String schedulerName = editDQname.getText().toString();
        String m_user_id = preferen.getString("Muser_id", "");
        String m_user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("name", schedulerName);
        // The industry code is sent as text, e.g. code 7 becomes "7".
        params.put("code", "" +m_iHyCode);
        params.put("user_id", m_user_id);
        params.put("user_token", m_user_token);
        Log.i("pramas参数值+", "creatDqGroup: name=" + schedulerName + " code=" + m_iHyCode);
        // Both callbacks call hideDialog before doing anything else, so the dialog shown here
        // closes whether the post fails or returns.
        showDialog(false);
        // The endpoint is MyApplication.ALLSTHING, Constants.All_STHING and Jobsion.CREAT_DQ_GROUP
        // concatenated in that order.
        String urlLogin = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CREAT_DQ_GROUP;
        OkHttpUtils.post().url(urlLogin).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure is only logged; the user sees no message from this path.
                hideDialog();
                Log.i("创建档期群返回错误信息", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {

                hideDialog();

                Log.i("创建档期群返回正确信息", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException when either key is missing, which
                    // lands in the catch below.
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("返回信息", "status: " + status + "  utfTtoText " + mUTFTtoText(info));
                    if (status == 1) {
                        Log.i("shfihsgsrvv", "666666666666666666: ");
                        Gson gson = new Gson();
                        // The whole response is parsed a second time into the bean only to reach
                        // data.entertainers_id.
                        CreatDq_JavaBean creatDq_javaBean = gson.fromJson(response, CreatDq_JavaBean.class);
                        int entertainers_id = creatDq_javaBean.getData().getEntertainers_id();
                        // The same id is stored as a string under both Mentertainers_id and
                        // Teamtainers_id; commit writes them synchronously before MainActivity is
                        // started.
                        edit.putString("Mentertainers_id", "" + entertainers_id);
                        edit.putString("Teamtainers_id","" + entertainers_id);
                        edit.commit();
                        // Resets the shared page index to 1 before returning to MainActivity.
                        MyApplication.m_iCurrPage = 1;
                        mIntent(MainActivity.class);
                    }else if (status == 4){
                        // Status 4 clears only the stored user id, leaving the token, then opens
                        // Scheduler_Activity and closes this screen.
                        Toast.makeText(CreatDQ_GroupActivity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        edit.putString("Muser_id","");
                        edit.commit();
                        Intent intent = new Intent(CreatDQ_GroupActivity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status shows the server's info text after passing it through
                        // mUTFTtoText.
                        mToast(mUTFTtoText(info));
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed; the user gets no message.
                    e.printStackTrace();
                }
            }
        });
    }

    private void dialogIfPush() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must equal the one passed in onPause so the analytics start and end calls
        // pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "添加档期");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "添加档期");
    }
}
