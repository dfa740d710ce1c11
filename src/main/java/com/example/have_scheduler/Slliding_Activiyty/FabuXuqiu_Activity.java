/*
 * Collects a demand: the type comes back from ReqTypes_Activity, the date from a DatePickerDialog,
 * and the rest from the text fields, with the phone field prefilled from the stored number.
 * Tapping publish checks type, date, what is wanted, contact and phone in that order, and stops at
 * the first gap with a toast; the budget and note are optional. A status-1 answer opens
 * ReqHistory_Activity and closes this screen, status 4 signs the user out, and any other status
 * shows the server's info.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.ReqHistory_Activity;
import com.example.have_scheduler.Home_Activity.ReqTypes_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 发布需求
 * Type from ReqTypes_Activity (result 21: int id, type_name), date, whom to find, budget,
 * contact, phone and a note → FABUXUQIU; the own list is ReqHistory_Activity.
 * */
public class FabuXuqiu_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for ReqTypes_Activity. onActivityResult also needs that screen's result code
     * 21.
     */
    private static final int REQ_TYPE = 12;

    private ImageView imgBack;
    private TextView tetHistory;
    private RelativeLayout relType;
    private TextView tetType;
    private RelativeLayout relDate;
    private TextView tetDate;
    private EditText edFindWho;
    private EditText edMoney;
    private EditText edContact;
    private EditText edMobile;
    private EditText edMemo;
    private TextView tetFabu;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /** Picked demand type id, -1 until one is picked. */
    private int typeId = -1;
    /** Picked date at 0:00 in seconds, 0 until one is picked. */
    private long reqDate = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_fabu_xuqiu;
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        tetHistory = (TextView) findViewById(R.id.tet_history);
        relType = (RelativeLayout) findViewById(R.id.rel_type);
        tetType = (TextView) findViewById(R.id.tet_type);
        relDate = (RelativeLayout) findViewById(R.id.rel_date);
        tetDate = (TextView) findViewById(R.id.tet_date);
        edFindWho = (EditText) findViewById(R.id.ed_findWho);
        edMoney = (EditText) findViewById(R.id.ed_money);
        edContact = (EditText) findViewById(R.id.ed_contact);
        edMobile = (EditText) findViewById(R.id.ed_mobile);
        edMemo = (EditText) findViewById(R.id.ed_memo);
        tetFabu = (TextView) findViewById(R.id.tet_fabu);
        imgBack.setOnClickListener(this);
        tetHistory.setOnClickListener(this);
        relType.setOnClickListener(this);
        relDate.setOnClickListener(this);
        tetFabu.setOnClickListener(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // The stored phone is only a default, and the user can edit it before publishing.
        edMobile.setText(preferen.getString("mMoblie", ""));
    }

    /**
     * Nothing is loaded on open; every value comes from the user.
     */
    @Override
    public void Data() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_history:
                mIntent(ReqHistory_Activity.class);
                break;
            case R.id.rel_type:
                // Started for a result so the picked id and name come back to onActivityResult.
                startActivityForResult(new Intent(this, ReqTypes_Activity.class), REQ_TYPE);
                break;
            case R.id.rel_date:
                // The dialog opens at today's date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        // clear() zeroes every field, hour through millisecond included, so the
                        // value is local midnight of the picked day and two picks of the same day
                        // give the same seconds.
                        picked.clear();
                        picked.set(year, month, day);
                        // Dividing the milliseconds by 1000 gives the seconds sent as req_date;
                        // fabuXuqiu treats 0 as not picked.
                        reqDate = picked.getTimeInMillis() / 1000;
                        // DatePicker months start at 0, so month 2 is shown as 3.
                        tetDate.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tet_fabu:
                fabuXuqiu();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 21 is what a pick in ReqTypes_Activity must return. Any other code, or no
        // data, leaves the earlier choice in place.
        if (requestCode == REQ_TYPE && resultCode == 21 && data != null) {
            // A result without an id extra yields -1, which keeps the publish check asking for a
            // type.
            typeId = data.getIntExtra("id", -1);
            tetType.setText(data.getStringExtra("type_name"));
        }
    }

    private void fabuXuqiu() {
        String findWho = edFindWho.getText().toString().trim();
        String contact = edContact.getText().toString().trim();
        String mobile = edMobile.getText().toString().trim();
        // The checks run in a fixed order, and only the first missing value is reported.
        if (typeId < 0) {
            mToast("请选择需求类型");
            return;
        }
        if (reqDate == 0) {
            mToast("请选择需求日期");
            return;
        }
        if (findWho.equals("")) {
            mToast("请输入需求内容");
            return;
        }
        if (contact.equals("")) {
            mToast("请输入联系人");
            return;
        }
        if (mobile.equals("")) {
            mToast("请输入手机号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferen.getString("Muser_id", ""));
        params.put("user_token", preferen.getString("Muser_token", ""));
        params.put("type_id", String.valueOf(typeId));
        params.put("req_date", String.valueOf(reqDate));
        params.put("find_who", findWho);
        // Budget and note are sent even when empty, as trimmed strings.
        params.put("req_money", edMoney.getText().toString().trim());
        params.put("contact_person", contact);
        params.put("mobile_phone", mobile);
        params.put("memo", edMemo.getText().toString().trim());
        // hideDialog runs first in both callbacks, so every answer closes the progress dialog.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FABUXUQIU)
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
                        Log.i("fabuXuqiu", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                mToast("发布成功！");
                                // ReqHistory_Activity is opened before finish, so the user lands
                                // on their own demand list.
                                mIntent(ReqHistory_Activity.class);
                                finish();
                            } else if (status == 4) {
                                mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                                edit.putString("Muser_id", "");
                                edit.commit();
                                mIntent(Scheduler_Activity.class);
                                finish();
                            } else {
                                // The info text goes through mUTFTtoText before it is shown.
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            // A reply that isn't JSON, or lacks status or info, ends here with
                            // only a stack trace, and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
