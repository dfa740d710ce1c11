/*
 * Lets the user pick a service type in two levels: a one-column list of main categories from
 * MyApplication.m_SFwlxArray, and a two-column list of the chosen category's "value" entries.
 * Data() enters initData. When MyApplication.m_ZFwlxArray is still null, initData first fetches
 * the data from the server, and the response callback calls initData again. Selection is kept as a
 * "bs" flag of 1 on one main entry, plus the index in m_iPos, and both click listeners share them.
 * Tapping a sub-entry hands its "code" and "type_name" back with result code 21 and closes the
 * screen.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetServerMTypeNew_Adapter;
import com.example.have_scheduler.Adapter.GetServerSTypeNew_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页选择服务类型
 */
public class ServiceTypesNew_Activity extends BaseActivity {
    /**
     * Assigned by the generated view binding during ButterKnife.bind in init: this list holds the
     * main categories and recyclerView1 holds the sub-entries.
     */
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    ImageView imgBack;
    GetServerSTypeNew_Adapter tripType_adapter2 = null;
    GetServerMTypeNew_Adapter tripType_adapter1 = null;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Comes from the "type" extra and defaults to 0 when the extra is absent.
     */
    private int m_iType;
    /**
     * Index of the main category whose sub-entries are shown. It starts at 0 because the first
     * entry is marked when the lists are built, and sub-entry clicks read from it.
     */
    private int m_iPos = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_selhangye;
    }

    @Override
    public void init() {
        // Must run before initData touches recyclerView, because the binding is what assigns the
        // view fields.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        Intent intent = getIntent();
        m_iType = intent.getIntExtra("type", 0);
    }

    @Override
    public void Data() {
        initData();
    }

    /**
     * 获取服务行业信息
     */
    private void get_main_fwlx() {
        // Asynchronous GET. On a network failure it only shows the net hint toast, so the lists
        // stay empty on this visit.
        OkHttpUtils
                .get()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MAIN_FWLX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("get_main_fwlx", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_main_fwlx", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing key or malformed body throws JSONException, which is only
                            // logged, so the cached array stays null.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {                                        //获取数据
                                // Stored in a static on MyApplication so later openings of any
                                // type screen skip this request; the list is then built as for
                                // a cached array.
                                MyApplication.m_ZFwlxArray = jsonObject.getJSONArray("data");
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        // The request is made only while the cache is null. If m_ZFwlxArray is set but
        // m_SFwlxArray is null, neither branch runs and both lists stay empty.
        if (MyApplication.m_ZFwlxArray == null) {
            get_main_fwlx();
        } else if (MyApplication.m_SFwlxArray != null) {
            JSONObject obj;
            try {
                obj = MyApplication.m_SFwlxArray.getJSONObject(0);
                obj.put("bs", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int iLength = MyApplication.m_SFwlxArray.length();
            // The array is a shared static, so flags left by an earlier visit persist. Every "bs"
            // is reset to 0 and then index 0 is set to 1, so the screen always opens with the
            // first category marked: with three entries the flags end as 1, 0, 0.
            for (int i = 0; i < iLength; i++) {
                try {
                    obj = MyApplication.m_SFwlxArray.getJSONObject(i);
                    obj.put("bs", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                obj = MyApplication.m_SFwlxArray.getJSONObject(0);
                obj.put("bs", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // One column for the main categories.
            recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
            tripType_adapter1 = new GetServerMTypeNew_Adapter(ServiceTypesNew_Activity.this, MyApplication.m_SFwlxArray);
            recyclerView.setAdapter(tripType_adapter1);
            tripType_adapter1.setOnClickLisoner(new GetServerMTypeNew_Adapter.onClickLisoner() {

                @Override
                public void onMyClick(View v, int pos) {
                    try {
                        // Stored so that a later sub-entry click looks up the same category whose
                        // entries are being shown.
                        m_iPos = pos;
                        JSONObject obj;
                        int iLength = MyApplication.m_SFwlxArray.length();
                        // Same reset-then-mark pattern: picking pos 2 of four entries leaves the
                        // flags as 0, 0, 1, 0, and the adapter is refreshed to redraw the mark.
                        for (int i = 0; i < iLength; i++) {
                            obj = MyApplication.m_SFwlxArray.getJSONObject(i);
                            obj.put("bs", 0);
                        }
                        obj = MyApplication.m_SFwlxArray.getJSONObject(pos);
                        obj.put("bs", 1);
                        tripType_adapter1.updateData(MyApplication.m_SFwlxArray);
                        obj = MyApplication.m_SFwlxArray.getJSONObject(pos);
                        JSONArray Array = obj.getJSONArray("value");
                        // Swaps the right list to the chosen category's "value" array.
                        // tripType_adapter2 is created further down in initData, which finishes
                        // before any click can arrive.
                        tripType_adapter2.updateData(Array);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                // Two columns that at first show the first category's entries, matching m_iPos of
                // 0.
                recyclerView1.setLayoutManager(new GridLayoutManager(getApplication(), 2));
                tripType_adapter2 = new GetServerSTypeNew_Adapter(ServiceTypesNew_Activity.this, MyApplication.m_SFwlxArray.getJSONObject(0).getJSONArray("value"));
                recyclerView1.setAdapter(tripType_adapter2);
                tripType_adapter2.setOnClickLisoner(new GetServerSTypeNew_Adapter.onClickLisoner() {
                    @Override
                    public void onMyClick(View v, int pos) {
                        try {
                            // pos indexes the sub-entries of the category at m_iPos, which is the
                            // same array last handed to tripType_adapter2.
                            JSONArray Array = MyApplication.m_SFwlxArray.getJSONObject(m_iPos).getJSONArray("value");
                            int code = Array.getJSONObject(pos).getInt("code");
                            String type_name = Array.getJSONObject(pos).getString("type_name");
                            Intent intent = new Intent(ServiceTypesNew_Activity.this, ServiceTypesNew_Activity.class);
                            intent.putExtra("code", code);
                            intent.putExtra("type_name", type_name);
                            // Result code 21 and the "code" and "type_name" extras reach the
                            // starting activity's onActivityResult when this screen was started
                            // for a result. The intent's target class starts nothing.
                            setResult(21, intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wired to the back image by the generated binding.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            ServiceTypesNew_Activity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //极光统计
        JAnalyticsInterface.onPageStart(getApplicationContext(), "选择行业(新)");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //极光统计
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "选择行业(新)");
    }
}
