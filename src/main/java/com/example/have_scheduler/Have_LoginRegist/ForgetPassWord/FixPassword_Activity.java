/*
 * Changes the password of the stored account: the user fills three text fields, and the submit
 * button posts them to the server. onClick requires teLacuenta and tePass to be non-empty, 6 to 16
 * characters long and equal, and only then calls fixPassword. fixPassword sends the mobile number
 * stored under "mMoblie" in the "Preferen" preferences, together with the contents of teJiuMima as
 * password_old and tePass as password. A reply with status 1 closes the screen; any other reply, a
 * malformed body or a network error shows a message.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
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

//修改密码
public class FixPassword_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * View fields filled by FixPassword_Activity_ViewBinding during ButterKnife.bind in init.
     */
    ImageView imgBack;
    EditText teLacuenta;
    EditText teJiuMima;
    EditText tePass;
    Button btnGetPas;
    private SharedPreferences preferen;

    @Override
    public int getLayout() {
        return R.layout.activity_fix_password_;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        btnGetPas.setOnClickListener(this);

        // Stored for the click handler; fixPassword opens the same preferences again itself.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_getPas:
                // 输入密码
                String account = teLacuenta.getText().toString();
                String oldPass = teJiuMima.getText().toString();
                String intentPas = preferen.getString("mPass", "");
                String pass = tePass.getText().toString();
                // Emptiness is tested before length, so an empty entry gets the empty message
                // rather than the format one.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pass)) {
                    mToast("密码不可为空！");
                } else {
                    int length = pass.length();
                    // The bounds are inclusive: 6 and 16 characters pass, while 5 or 17 show the
                    // format message.
                    if (16 >= length && length >= 6) {
                        // This runs only after the length check, so a mismatch is reported only
                        // for entries of valid length.
                        if (!TextUtils.equals(account, pass)) {
                            mToast("两次密码输入不一致，请重新输入！");
                        }else{
                            fixPassword();
                        }
                    } else {
                        mToast("密码格式错误，请输入6-16位数字或字母");
                    }
                }

                break;
        }
    }

    //原密码  新密码 修改密码
    private void fixPassword() {
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        // A missing key is sent as an empty string.
        String mobile = preferen.getString("mMoblie", "");
        String password = tePass.getText().toString();
        String passwordOld = teJiuMima.getText().toString();
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("mobile", mobile);
        jsonMap.put("password_old", passwordOld);
        jsonMap.put("password", password);
        Log.i("sidjofijsgdsg", "jsonS--- mobile=" + mobile);
        // The dialog is hidden again in both callbacks before anything else happens.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIXPASSWORD)
                .params(jsonMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(final String s) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + s);
                        try {
                            // A body without "status" or "info", or one that is not JSON, ends in
                            // the catch and shows the same network message as onError.
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));
                            // Only status 1 closes the screen; any other status shows the server's
                            // info text as sent.
                            if (status == 1) {
                                finish();
                                mToast("修改密码成功！");

                            } else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });
    }


}
