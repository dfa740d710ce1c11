/*
 * Loads a list of guide entries for the stored user from the GET_MY_ZNAN endpoint and shows them
 * in a single-column list. Tapping a row opens GgWeb_Activity with that row's url and a fixed
 * title. init() binds the views and reads the preferences, then Data() sends the request, and the
 * adapter and its click listener are built inside the response callback. The feedback text opens
 * ProductFeedback_Activity, and the back image closes the screen.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.ZnList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.ProductFeedback_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Czzn_Activity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_zn;
    }
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dqList)
    RecyclerView m_relDqList;
    @BindView(R.id.tet_yjfk)
    TextView m_tetYjfk;


    private SharedPreferences preferen;
    private int jump;

    private SharedPreferences.Editor edit;
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        jump = getIntent().getIntExtra("jump",0);
    }

    @Override
    public void Data() {
        // The list is built only from this response; nothing is shown until it succeeds.
        get_znan();
    }
    /**
     * Fetches the list with the stored user id and token; on error the failure is only logged and
     * the list stays empty.
     */
    private void get_znan(){
        String uid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.GET_MY_ZNAN)
                .addParams("action_user_id", uid)
                .addParams("user_token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // The value is discarded, but getString throws JSONException when
                            // "info" is missing, which ends the callback before the list is built.
                            jsonObject.getString("info");
                            if(status == 1) {
                                String data = jsonObject.getString("data");
                                // A data string shorter than 15 characters is treated as holding
                                // no entries and nothing is built; e.g. "[]" has length 2 and
                                // returns here.
                                if(data.length()<15){
                                    return;
                                }
                                // Declared final so the click listener below reads the same array
                                // the adapter shows.
                                final JSONArray jsonArray = new JSONArray(data);
                                // A GridLayoutManager with one span lays the entries out in a
                                // single column.
                                m_relDqList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                                ZnList_Adapter znList_adapter = new ZnList_Adapter(My_Czzn_Activity.this,jsonArray);
                                m_relDqList.setAdapter(znList_adapter);
                                znList_adapter.setOnItemClickListener(new ZnList_Adapter.onItemClick() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        try {
                                            // The url is looked up by adapter position at click
                                            // time; a row without a "url" key ends in the logged
                                            // JSONException and opens nothing.
                                            String url = jsonArray.getJSONObject(position).getString("url");
                                            Intent intent = new Intent(My_Czzn_Activity.this,GgWeb_Activity.class);
                                            intent.putExtra("url",url);
                                            intent.putExtra("title","操作指南");
                                            startActivity(intent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private AlertDialog alertDialog;

    /**
     * Back finishes this screen, while the feedback text starts the feedback screen without
     * finishing, so pressing back there returns here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_yjfk: //意见反馈
                startActivity(new Intent(My_Czzn_Activity.this, ProductFeedback_Activity.class));
                break;
       }
    }
    @Override protected void onResume() {
        super.onResume();
        // Starts an analytics page span under this name; onPause ends it under the same name, so
        // the two strings must stay equal.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "选择档期");
    }

    @Override protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "选择档期");
    }

}
