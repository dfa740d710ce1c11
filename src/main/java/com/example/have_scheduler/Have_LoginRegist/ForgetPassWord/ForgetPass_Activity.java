/*
 * Sets a new password for an account whose mobile number arrives in the intent extra "teLacuens".
 * onClick requires the fields teLacuenta and tePass to be non-empty, equal and 6 to 16 characters
 * long before calling jsonSetNewPass. jsonSetNewPass posts the mobile number and the new password,
 * with no old password, to the server. A reply with status 1 opens Scheduler_Activity; other
 * statuses, malformed bodies and network errors each show a failure message.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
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

public class ForgetPass_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * View fields filled by ForgetPass_Activity_ViewBinding during ButterKnife.bind in init.
     */
    ImageView imgBack;
    EditText teLacuenta;
    EditText tePass;
    Button btnGetPas;

    @Override
    public int getLayout() {
        return R.layout.activity_forget_pass_;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        btnGetPas.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_getPas:
                String account = teLacuenta.getText().toString();
                String pass = tePass.getText().toString();
                // Whitespace counts as content, so a field of spaces passes here and is then
                // measured by length.
                if (account.equals("") || pass.equals("")) {
                    mToast("昵称/密码不可为空！");
                } else {
                    int length = pass.length();
                    // For example, a 6-character entry passes and a 5-character one shows the
                    // format message.
                    if (16 >= length && length >= 6) {
                        if (!account.equals(pass)) {
                            mToast("两次密码输入不一致，请重新输入！");
                        } else {
                            jsonSetNewPass();
                        }
                    } else {
                        mToast("密码格式错误，请输入6-16位数字或字母");
                    }

                }

                break;
        }
    }

    /**
     * 提交新密码
     */
    private void jsonSetNewPass() {
        // The mobile number comes from the launching intent, not from the form; if the extra is
        // absent, the map holds null for "mobile".
        String account = getIntent().getStringExtra("teLacuens");
        String password = tePass.getText().toString();
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("mobile", account);
        jsonMap.put("password", password);
        Log.i("sidjofijsgdsg", "jsonS--- mobile=" + account);
        // Both callbacks hide the dialog first.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIXPASSWORD2)
                .params(jsonMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                        mToast("网络异常，密码修改失败！");
                    }

                    @Override
                    public void onResponse(final String s) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));
                            if (status == 1) {
                                // Only the target class is given, and this screen is not finished
                                // here.
                                mIntent(Scheduler_Activity.class);

                            } else {
                                // The info text goes through mUTFTtoText before it is shown.
                                mToast("密码修改失败：" + mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mToast("密码修改失败！");
                        }
                    }
                });

    }
}
