/*
 * Lets the user pick one of two sex codes, "1" or "2", through two check boxes and sends the
 * choice to the server. init reads the stored code under "Msex" from the "Preferen" preferences
 * and checks the matching box. A click that leaves a box checked calls updateSex, which posts the
 * stored user id and token with the new code. On status 1 the callback opens MindMessage_Activity
 * and closes this screen; on any failure it unchecks the box just picked and shows a message. init
 * must run before any click, because it sets the preferences field that updateSex reads.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//修改性别
public class ChangeSex_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * The three view fields are filled by ChangeSex_Activity_ViewBinding through ButterKnife.bind
     * in init, and are null before that and after unbind.
     */
    ImageView imgBack;
    CheckBox cbJc;
    CheckBox cbJc1;
    private SharedPreferences preferen;
    /**
     * Holds the sex code read once in init; any value other than "1" or "2", including the empty
     * default, leaves both boxes unchecked.
     */
    private String strSex;


    @Override
    public int getLayout() {
        return R.layout.activity_change_sex;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        // Binding has to come first, since the listener and setChecked calls below would otherwise
        // dereference null view fields.
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        strSex = preferen.getString("Msex", "");
        imgBack.setOnClickListener(this);
        cbJc.setOnClickListener(this);
        cbJc1.setOnClickListener(this);
        // The two tests are independent, so "1" checks only cbJc and "2" checks only cbJc1.
        if(strSex.equals("1")){
            cbJc.setChecked(true);
        }else {
            cbJc.setChecked(false);
        }
        if(strSex.equals("2")){
            cbJc1.setChecked(true);
        }else {
            cbJc1.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cb_jc:
                // The click has already toggled the box, so isChecked reports the new state;
                // unchecking a box sends nothing.
                if(cbJc.isChecked()){
                    updateSex("1");
                }
                break;
            case R.id.cb_jc1:
                if(cbJc1.isChecked()){
                    updateSex("2");
                }
                break;
        }
    }
    /*修改性别*/
    private void updateSex(final  String sex) {
        // Uses the preferences opened in init; a missing id or token is sent as an empty string.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("user_id", userId);
        jsonMap.put("user_token", userToken);
        jsonMap.put("sex", sex);
        Log.i("user_idrname", "upda--- user_id=" + userId + ", sex=" + sex);
        // Every callback path below hides this dialog again: error, success and a malformed body.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIXMINDMAG)
                .params(jsonMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        // Reverts the box the click just checked, because the change did not reach
                        // the server.
                        if(sex.equals("1")){
                            cbJc.setChecked(false);
                        }
                        if(sex.equals("2")){
                            cbJc1.setChecked(false);
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("TagMyApplicatio", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(final String s) {
                        hideDialog();
                        Log.i("sduhfisngds", "onResponse: " + s);
                        try {
                            // The reply must be a JSON object with an int "status" and a string
                            // "info"; a missing key or a non-JSON body goes to the catch below.
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("info");
                            int status = jsonObject.getInt("status");
                            Log.i("Tuf-8AndStatus", "status---: " + status + "+++utfTtoText++" + mUTFTtoText(data));
                            // Only status 1 counts as success.
                            if (status == 1) {
                                // Passes isModify set to 1 to the next screen; "Msex" in the
                                // preferences is not rewritten here.
                                Intent intent = new Intent(ChangeSex_Activity.this, MindMessage_Activity.class);
                                intent.putExtra("isModify", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                if(sex.equals("1")){
                                    cbJc.setChecked(false);
                                }
                                if(sex.equals("2")){
                                    cbJc1.setChecked(false);
                                }
                                // Any other status shows the server's info text unchanged.
                                mToast(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(sex.equals("1")){
                                cbJc.setChecked(false);
                            }
                            if(sex.equals("2")){
                                cbJc1.setChecked(false);
                            }
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });
    }
}
