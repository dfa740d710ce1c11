/*
 * Shows a form for creating or editing one bookkeeping entry that belongs to the calendar id
 * passed in the launching intent. init reads the stored user and team ids and fills the form. In
 * edit mode it takes the values from intent extras, shows a negative amount as a positive one and
 * checks the expense box. onClick checks the input and then sends a create, update or delete
 * request. Each request posts a form built from shared preferences and the form fields; on status
 * 1 it opens JzlsCk_Activity with the same calendar id and closes this screen. A category picked
 * on JzTypes_Activity comes back through onActivityResult.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.JzTypes_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JzlsAdd_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.cb_zc)
    CheckBox cbZc;
    @BindView(R.id.cb_sy)
    CheckBox cbSy;
    @BindView(R.id.tet_jzlb)
    TextView tetJzlb;
    @BindView(R.id.edit_content)
    EditText edtBz;
    @BindView(R.id.ed_money)
    EditText tetMoney;
    @BindView(R.id.chose_jzlb)
    RelativeLayout rlJzlb;
    @BindView(R.id.tet_SaveJzls)
    TextView tetSaveJzls;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tet_tripTypes)
    TextView tetTitle;


    /**
     * Holds the preferences file "Preferen", the source of the user id, token, personal id and
     * team id for every request.
     */
    private SharedPreferences preferen;
    /**
     * Holds the category code sent as "type". SetTypeDefault first sets it to "101", then the edit
     * intent's "type" extra or a picker result replaces it.
     */
    private String typeCodes;

    private String typeNames;

    /**
     * auction_calendar_id comes from the launch intent, goes out with create and update, and is
     * handed back to JzlsCk_Activity. strId is the entry id, set only in edit mode and used by
     * update and delete.
     */
    private String auction_calendar_id, strId;

    private String mentertainers_id, teamtainers_id;

    /**
     * Used only to blank Muser_id when the server answers status 4.
     */
    private SharedPreferences.Editor edit;

    /**
     * A value of 1 (from the "edit" extra, default 0) means edit mode. It picks the title, shows
     * the delete button and makes save send an update instead of a create.
     */
    private int iEdit = 0;


    @Override
    public int getLayout() {
        return R.layout.activity_new_built_jzls;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        mentertainers_id = preferen.getString("Mentertainers_id", "");
        Log.i("mentertainers_id22", "init: " + mentertainers_id);
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        // The team id replaces the personal id unless it is empty or the literal "ALL". For
        // example, "ALL" keeps the personal id.
        if (!TextUtils.isEmpty(teamtainers_id)) {                         //将团队id赋值给我的id
            if (!teamtainers_id.equals("ALL")) {
                mentertainers_id = teamtainers_id;
            }
        }
        Log.i("mentertainers_id22", "++++: " + mentertainers_id + "    --" + teamtainers_id);

        Intent intent = getIntent();
        auction_calendar_id = intent.getStringExtra("auction_calendar_id");

        // The default category is set before the edit extras are read, so a new entry starts with
        // code "101". In edit mode the text and the code are both replaced below.
        SetTypeDefault();

        // A new entry starts as income (cbSy). Both boxes are set before the listeners are
        // attached, so the listeners don't fire here.
        cbZc.setChecked(false);
        cbSy.setChecked(true);

        iEdit = intent.getIntExtra("edit", 0);

        if (iEdit == 1) {
            tetTitle.setText("编辑记账流水");

            strId = intent.getStringExtra("id");
            String money = intent.getStringExtra("money");

            // A missing or non-numeric "money" extra leaves the amount at 0, which is shown as
            // income "0".
            double moneyFloat = 0;
            try {
                moneyFloat = Double.valueOf(money);
            } catch (Exception e) {
            }
            if (moneyFloat < 0) {
                // 负数金额表示支出
                moneyFloat = -moneyFloat;
                cbZc.setChecked(true);
                cbSy.setChecked(false);
            } else {
                cbSy.setChecked(true);
                cbZc.setChecked(false);
            }
            // "#.##" keeps at most two decimals and drops trailing zeros. For example, an extra of
            // "-30.50" parses to -30.5, checks the expense box and shows "30.5".
            DecimalFormat df = new DecimalFormat("#.##");
            tetMoney.setText(df.format(moneyFloat));

            edtBz.setText(intent.getStringExtra("content"));
            tetJzlb.setText(intent.getStringExtra("typeName"));
            typeCodes = intent.getStringExtra("type");
            btnDelete.setVisibility(View.VISIBLE);

        } else {
            tetTitle.setText("新建记账流水");
        }

        btnDelete.setVisibility(iEdit == 1 ? View.VISIBLE : View.GONE);

        // Each listener clears the other box only when its own box becomes checked. Unchecking a
        // box can leave both unchecked; the save methods then treat the amount as income, because
        // they test only cbZc.
        cbZc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSy.setChecked(false);
                }
            }
        });
        cbSy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbZc.setChecked(false);
                }
            }
        });
    }

    /**
     * The cancel button only closes the dialog. Only the confirm button sends the delete request
     * for strLsId.
     */
    private void deleteJzTypeDialog(final String strLsId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(JzlsAdd_Activity.this);
        dialog.setMessage("是否删除当前记账流水？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelJzLs(strLsId);
            }
        });
        dialog.create().show();
    }

    /**
     * Posts a delete for entry strIds. Unlike init, this method replaces the personal id with any
     * non-empty team id, including "ALL". The create and update methods use the same rule.
     */
    private void DelJzLs(String strIds) {
        String mentertainers = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(teamtainers_id)) {                         //将团队id赋值给我的id
            mentertainers = teamtainers_id;
        }

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        String id = strIds;

        HashMap<String, String> fixBehindUpdataPramas = new HashMap<>();
        fixBehindUpdataPramas.put("entertainers_id", mentertainers);
        fixBehindUpdataPramas.put("user_id", muser_id);
        fixBehindUpdataPramas.put("user_token", muser_token);
        fixBehindUpdataPramas.put("id", id);
        Log.i("fixBehindUpdataPramas", "fixBehindUpdata: entertainers_id=" + mentertainers + " id=" + id);

        // Both callbacks call hideDialog first, so the progress dialog closes on success, on a
        // network error and on bad JSON.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_JZLS)
                .params(fixBehindUpdataPramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("fixBehindUpdata", "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("fixUpdataPesponse", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("stamUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                            // On status 1 the list screen reopens with the calendar id and this
                            // screen closes. Any other status only shows the server's info text,
                            // and bad JSON is only logged.
                            if (status == 1) {
                                mToast("删除成功！");
                                Intent intent1 = new Intent(JzlsAdd_Activity.this, JzlsCk_Activity.class);
                                intent1.putExtra("auction_calendar_id", auction_calendar_id);
                                startActivity(intent1);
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


    @Override
    public void Data() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.chose_jzlb, R.id.tet_SaveJzls, R.id.btn_delete})
    public void onClick(View view) {
        // Read up front for the category check on save. SetTypeDefault fills it, so it is empty
        // only if a picker result sets an empty name.
        String typeJz = tetJzlb.getText().toString();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.chose_jzlb:
                Intent intent = new Intent(JzlsAdd_Activity.this, JzTypes_Activity.class);
                // Request code 12 must match the check in onActivityResult.
                startActivityForResult(intent, 12);
                break;
            case R.id.tet_SaveJzls:
                String meeunot = tetMoney.getText().toString();
                // The checks run in order: empty amount first, then empty category. A non-numeric
                // amount passes here; the parse in the save methods then clears the field and
                // sends nothing.
                if (TextUtils.isEmpty(meeunot)) {
                    mToast("请输入金额");
                } else {
                    if (TextUtils.isEmpty(typeJz)) {
                        mToast("请选择类别");
                    } else {
                        if (iEdit == 1) {
                            updataEditzProject();
                        } else {
                            updataNewJzProject();
                        }
                    }
                }
                break;
            case R.id.btn_delete:
                // Acts only in edit mode, where strId came from the "id" extra.
                if (iEdit == 1) {
                    deleteJzTypeDialog(strId);
                }
                break;
        }
    }


    /**
     * Sets the shown name and the code together so they stay paired.
     */
    private void SetTypeDefault() {
        typeNames = "定金";
        typeCodes = "101";
        tetJzlb.setText(typeNames);
    }

    /**
     * Creates an entry on SAVE_JZLS with the calendar id, the resolved personal or team id, the
     * category code, the note and the signed amount.
     */
    private void updataNewJzProject() {
        String mentertainers = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(teamtainers_id)) {                         //将团队id赋值给我的id
            mentertainers = teamtainers_id;
        }


        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        // For income this text goes out exactly as typed; for expense it is replaced by a
        // formatted negative value below.
        String money = tetMoney.getText().toString();
        String content = edtBz.getText().toString();
        double moneyFloat;

        try {
            moneyFloat = Double.valueOf(money);
        } catch (Exception e) {
            tetMoney.setText("");
            return;
        }
        // The amount is parsed as a double, so large amounts keep their cents when the
        // "#.##" format below is applied.
        double moneyDouble = moneyFloat;

        // An expense amount is negated and reformatted with "#.##". For example, typing "50" sends
        // "-50" and typing "12.5" sends "-12.5". Income keeps the raw text, so "050" is sent as
        // "050".
        if (cbZc.isChecked()) {
            moneyDouble = -moneyDouble;
            DecimalFormat df = new DecimalFormat("#.##");
            money = df.format(moneyDouble);
        }

        HashMap<String, String> updatPramas = new HashMap<>();
        updatPramas.put("auction_calendar_id", auction_calendar_id);
        updatPramas.put("entertainers_id", mentertainers);
        updatPramas.put("type", typeCodes);
        updatPramas.put("content", content);
        updatPramas.put("money", money);
        updatPramas.put("user_id", muser_id);
        updatPramas.put("user_token", muser_token);
        Log.i("新建记账流水查看", "updat-----entertainers_id=" + mentertainers + " type=" + typeCodes + " money=" + money);

        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SAVE_JZLS)
                .params(updatPramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("updataNewJzProject", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("updataNewJzProject", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("updataNewJzProject", "status: " + status + "---" + mUTFTtoText(info));
                            if (status == 1) {
                                // Sets the shared MyApplication.isRef flag on success only, before
                                // the list screen opens.
                                MyApplication.isRef = true;
                                mToast("新建记账流水成功");
                                Intent data = new Intent(JzlsAdd_Activity.this, JzlsCk_Activity.class);
                                data.putExtra("auction_calendar_id", auction_calendar_id);
                                startActivity(data);
                                finish();
                            } else if (status == 2) {
                                mToast("您已经不是该团队成员了");

                            } else if (status == 4) {
                                Toast.makeText(JzlsAdd_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(JzlsAdd_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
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


    /**
     * Sends the same fields as updataNewJzProject plus the entry "id", posted to UPDATE_JZLS. The
     * server statuses are handled the same way.
     */
    private void updataEditzProject() {
        String mentertainers = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(teamtainers_id)) {                         //将团队id赋值给我的id
            mentertainers = teamtainers_id;
        }

        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        String money = tetMoney.getText().toString();
        String content = edtBz.getText().toString();
        double moneyDouble;

        try {
            moneyDouble = Double.valueOf(money);
        } catch (Exception e) {
            tetMoney.setText("");
            return;
        }

        // Uses the same sign rule as creating an entry. With expense checked, "30.5" is sent as
        // "-30.5"; income sends the field text unchanged.
        if (cbZc.isChecked()) {
            DecimalFormat df = new DecimalFormat("#.##");
            money = df.format(-moneyDouble);
        }

        HashMap<String, String> updatPramas = new HashMap<>();
        updatPramas.put("auction_calendar_id", auction_calendar_id);
        updatPramas.put("entertainers_id", mentertainers);
        // This is the edit intent's "type" extra unless the picker replaced it.
        updatPramas.put("type", typeCodes);
        updatPramas.put("content", content);
        updatPramas.put("money", money);
        updatPramas.put("id", strId);
        updatPramas.put("user_id", muser_id);
        updatPramas.put("user_token", muser_token);
        Log.i("新建记账流水查看", "updat-----entertainers_id=" + mentertainers + " id=" + strId + " type=" + typeCodes + " money=" + money);

        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATE_JZLS)
                .params(updatPramas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("updataNewJzProject", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("updataNewJzProject", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("updataNewJzProject", "status: " + status + "---" + mUTFTtoText(info));
                            if (status == 1) {
                                MyApplication.isRef = true;
                                mToast("修改记账流水成功");
                                Intent data = new Intent(JzlsAdd_Activity.this, JzlsCk_Activity.class);
                                data.putExtra("auction_calendar_id", auction_calendar_id);
                                startActivity(data);
                                finish();
                            } else if (status == 2) {
                                mToast("您已经不是该团队成员了");

                            } else if (status == 4) {
                                Toast.makeText(JzlsAdd_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(JzlsAdd_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 21 for request 12 changes the category. Any other result leaves both
        // the name and the code as they were.
        if (requestCode == 12 && resultCode == 21) {
            Intent intent = data;
            typeNames = intent.getStringExtra("TypeNames");
            typeCodes = intent.getStringExtra("TypeCodes");

            tetJzlb.setText(typeNames);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts an analytics page event; onPause ends it with the same page name, so each visible
        // period is counted as a pair.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "新增和编辑记账流水");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "新增和编辑记账流水");
    }
}
