/*
 * Searches for users by name and lists the matches. init reads the "arrayIdGuan" id list from the
 * launching Intent and opens the SearchView already expanded. Submitting a query calls
 * getDqUserPeople, which posts the stored credentials and the query to the check-user endpoint. On
 * status 1 it builds two index-aligned lists of names and user ids and hands them to a
 * CheckUser_Adapter on lvStarDq. On status 4 it clears the stored user id and switches to
 * Scheduler_Activity, and the cancel text closes the screen.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.have_scheduler.Adapter.CheckUser_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.CheckUser_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAddInteresar_Activity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    @BindView(R.id.auto_findName)
    SearchView autoFindName;
    @BindView(R.id.tet_cancle)
    TextView tetCancle;
    @BindView(R.id.recy_nameP)
    RecyclerView recyNameP;
    @BindView(R.id.lv_StarDq)
    ListView lvStarDq;
    /**
     * Both preferen and edit point at the "Preferen" file; edit is only written on status 4, to
     * blank "Muser_id".
     */
    private SharedPreferences preferen;
    /**
     * Read again on every search and kept in fields because the same values are passed on to the
     * list adapter.
     */
    private String muser_id;
    private String muser_token;
    private SharedPreferences.Editor edit;
    /**
     * arr_user_ids and nameArrays are parallel: index i in each describes the same result row.
     * Both are replaced with new lists on every search whose data is non-null.
     */
    private List<String> arr_user_ids;
    private List<String> nameArrays;
    /**
     * Taken from the Intent extra "arrayIdGuan" and passed to each new adapter as is; it is null
     * when the extra is absent.
     */
    private ArrayList<String> arrayIdGuans;

    @Override
    public int getLayout() {
        return R.layout.activity_new_add_interesar_;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        // Must run first, because it fills the @BindView fields and the cancel click handler that
        // the lines below use.
        ButterKnife.bind(this);
        arrayIdGuans = getIntent().getStringArrayListExtra("arrayIdGuan");
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        lvStarDq.setOnItemClickListener(this);
        // Reaches the SearchView's inner text field through the framework id name
        // "android:id/search_src_text", so that its gravity and text size can be set.
        TextView tv = findViewById(getResources().getIdentifier("android:id/search_src_text", null, null));
        tv.setGravity(Gravity.FILL_VERTICAL);
        tv.setTextSize(18);
        //条目一被打开就显示
        autoFindName.setIconified(false);
        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only a submitted query triggers a request. Returning false lets the SearchView
                // also run its default submit handling.
                getDqUserPeople(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends nothing; results change only on submit.
                return false;
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @OnClick({R.id.tet_cancle})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tet_cancle) {
            finish();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String user_id = s.toString().trim();
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each call sends user_id, user_token and rname as form fields. Results replace the current
     * list only when the reply has status 1 and non-null data.
     */
    private void getDqUserPeople(String rname) {
        muser_id = preferen.getString("Muser_id", "");
        muser_token = preferen.getString("Muser_token", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", muser_id);
        map.put("user_token", muser_token);
        map.put("rname", rname);
        Log.i("sijfoijsoig65", "getDqUserP---: " + rname);
        // The progress dialog is shown before the request, and both callbacks hide it first, so it
        // is closed on success, on error and on bad JSON.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_USER)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("Sky", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sjofjsioejgreg", "onResponse: " + response);
                        try {
                            // A reply that isn't JSON, or lacks "status" or "info", ends in the
                            // catch below and leaves the list as it was.
                            JSONObject objectJson = new JSONObject(response);
                            int status = objectJson.getInt("status");
                            String info = objectJson.getString("info");

                            // The decoded info is only logged and is not shown to the user.
                            String infoU = mUTFTtoText(info);
                            Log.i("sojfos56545gjsorjg", "status " + status + "----" + infoU);
                            if (status == 1) {
                                CheckUser_JavaBean checkUser_javaBean = new Gson().fromJson(response, CheckUser_JavaBean.class);
                                List<CheckUser_JavaBean.DataBean> dataBeans = checkUser_javaBean.getData();
                                // Null data shows a toast and keeps the previous results visible.
                                // A non-null empty list installs an empty adapter instead.
                                if (dataBeans == null) {
                                    mToast("未找到该用户");
                                } else {
                                    arr_user_ids = new ArrayList<>();
                                    nameArrays = new ArrayList<>();
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        String name = dataBeans.get(i).getName();
                                        String user_id = dataBeans.get(i).getUser_id();
                                        // Because each list has size i at this point, add(i, …)
                                        // appends. For three results the indices 0, 1 and 2 line
                                        // up in both lists.
                                        nameArrays.add(i, name);
                                        arr_user_ids.add(i, user_id);
                                    }
                                    Log.i("isdnldsjgdo656", "onRe---" + String.valueOf(nameArrays));
                                    // The list is made visible only once there are results to
                                    // show.
                                    lvStarDq.setVisibility(View.VISIBLE);
                                    CheckUser_Adapter userPteopleAdapter = new CheckUser_Adapter(NewAddInteresar_Activity.this,
                                            nameArrays, arr_user_ids, muser_id, muser_token,arrayIdGuans);
                                    lvStarDq.setAdapter(userPteopleAdapter);
                                }

                            } else if (status == 4) {
                                Toast.makeText(NewAddInteresar_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                //status为4时，user_id置空，保存数据到SharedPreferences
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(NewAddInteresar_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }
}
