/*
 * Shows the service categories in a single-column list that GetServerMType_Adapter builds from
 * MyApplication.m_SFwlxArray. While MyApplication.m_ZFwlxArray is still null, initData first
 * requests the category data, stores it in m_ZFwlxArray and builds the list in the response
 * callback. Otherwise it builds the list at once. The back image closes the screen, and onResume
 * and onPause report page start and end to analytics.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetServerMType_Adapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTypes_Activity extends BaseActivity {
    RecyclerView recyclerView;
    ImageView imgBack;
    /**
     * Bound and routed to onViewClicked, but that method acts only on the back image id.
     */
    TextView tetHfOk;

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * Comes from the "type" extra, with 0 as the default.
     */
    private int m_iType;

    @Override
    public int getLayout() {
        return R.layout.activity_service_types;
    }

    @Override
    public void init() {
        // Has to come before initData, because the binding is what assigns recyclerView.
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
        // Asynchronous GET. On failure it only shows a toast, and no adapter is set.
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
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // A status other than 1 is ignored and the list stays unset. A
                            // malformed body is only logged by the catch below.
                            if (status == 1) {                                        //获取数据
                                MyApplication.m_ZFwlxArray = jsonObject.getJSONArray("data");
                                recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                                GetServerMType_Adapter typeAdapter = new GetServerMType_Adapter(ServiceTypes_Activity.this, MyApplication.m_SFwlxArray);
                                recyclerView.setAdapter(typeAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        // Once any screen has stored m_ZFwlxArray, later openings skip the request and build the
        // list straight away.
        if (MyApplication.m_ZFwlxArray == null) {
            get_main_fwlx();
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
            GetServerMType_Adapter typeAdapter = new GetServerMType_Adapter(ServiceTypes_Activity.this, MyApplication.m_SFwlxArray);
            recyclerView.setAdapter(typeAdapter);
        }

    }

    /**
     * Any other view id, including tet_HfOk, falls through without action.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            ServiceTypes_Activity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //极光统计
        JAnalyticsInterface.onPageStart(getApplicationContext(), "选择行业");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //极光统计
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "选择行业");
    }
}
