/*
 * Reuses the agreement page of Sevice_Activity with the shop title and page, and shows the agree
 * bar the parent hides. Tapping agree posts the user's id and token to SET_READ_DPXY. On status 1
 * the screen closes with RESULT_OK for its caller, on status 4 the user is signed out, and any
 * other status shows the server's info.
 */
package com.example.have_scheduler.Slliding_Activiyty.aboutwe;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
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

/*
 * 店铺入驻协议
 * The shop agreement page; accepting it posts SET_READ_DPXY, after which GET_READ_DPXY lets the
 * user open or claim a shop, and returns to the screen that asked.
 * */
public class Sevice_dp_Activity extends Sevice_Activity {

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * The parent's init() and Data() call these two overrides, so only the title and the loaded
     * page change.
     */
    @Override
    protected String getXyTitle() {
        return "店铺入驻协议";
    }

    @Override
    protected String getXyPage() {
        return "dpxy.html";
    }

    @Override
    public void init() {
        // super.init() must run first: it finds llAgree and hides it, and the lines below set up
        // the preferences and show it again.
        super.init();
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        llAgree.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The parent handles only the back button, so the agree button is caught here and
            // every other id goes to super.
            case R.id.btn_agree:
                setReadDpxy();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void setReadDpxy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferen.getString("Muser_id", ""));
        params.put("user_token", preferen.getString("Muser_token", ""));
        // The progress dialog stays up until either callback closes it.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_READ_DPXY)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("setReadDpxy", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                // The poster closes too (RuZhuHb_Activity), back to the screen
                                // that asked, where the user goes on opening or claiming a shop.
                                setResult(RESULT_OK);
                                finish();
                            } else if (status == 4) {
                                mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                                // Only Muser_id is cleared; Muser_token stays in the preferences.
                                edit.putString("Muser_id", "");
                                edit.commit();
                                mIntent(Scheduler_Activity.class);
                                finish();
                            } else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            // An unparsable answer leaves the screen open with no message, so the
                            // user can tap agree again.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
