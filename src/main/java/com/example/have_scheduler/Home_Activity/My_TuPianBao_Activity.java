/*
 * Lets the user pick a picture package for the selected schedule entry
 * (MyApplication.tupian_mentertainers_id and _mc), then either claim a free one or pay for one.
 * Data() first asks the server for the remaining picture count and the claim state, and then loads
 * the package list. When the free package is unclaimed, a free-claim row goes at the front of that
 * list. The highlighted row decides whether the bottom button claims or pays, and the payment
 * method comes from two checkboxes of which only one is checked. Picking a new schedule entry on
 * the selector screen runs the count-then-list load again.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.have_scheduler.Adapter.tupScList_Adapter;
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

import net.sourceforge.simcpux.PayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_TuPianBao_Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_buyList)
    RecyclerView m_relBuyList;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Rows of the package list as JSON objects; each has a "status" of 1 for the highlighted row
     * and 0 otherwise, and the same array is passed to the adapter, so edits show after
     * UpdateItems.
     */
    private JSONArray m_scJsonArray;
    private LinearLayoutManager mLayoutManager;
    private tupScList_Adapter m_tpbList_adapter;
    private JSONArray m_fwJsonArray;
    /**
     * The "jump" extra this screen was opened with; 5 later makes the payment screens start for a
     * result (m_iZfLx 2) instead of plainly.
     */
    private int m_iType = 0;
    private int jump;
    private int adapterPosition;
    @BindView(R.id.tet_dqmc)
    TextView m_tetDqmc;
    @BindView(R.id.re_seldq)
    RelativeLayout m_reSelDq;
    @BindView(R.id.cb_wx)
    CheckBox m_cbWxZf;
    @BindView(R.id.cb_zfb)
    CheckBox m_cbZfbZf;
    @BindView(R.id.btn_pay)
    Button m_btnPay;
    @BindView(R.id.tet_sypic)
    TextView m_tetSyPic;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int lastVisibleItem = 0;
    @BindView(R.id.re_wxzf)
    RelativeLayout m_reWxzf;
    @BindView(R.id.re_zfbzf)
    RelativeLayout m_reZfbzf;
    /**
     * m_iItemId is the item number sent with a payment, counting paid packages from 1 in server
     * order so the free-claim row never shifts it.
     */
    private int m_iPage = 0, m_iItemId = 0;
    /**
     * 0 when the server reports the free package as unclaimed, which puts a free-claim row at the
     * head of the list; any other value leaves it out. Each count response overwrites it.
     */
    private int m_iLingQ = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_my_tupianbao;
    }

    @Override
    public void init() {
        // Treat the free package as claimed until a count reply says otherwise, so an empty
        // schedule id never shows the claim row.
        m_iLingQ = 1;
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_scJsonArray = new JSONArray();
        m_iType = getIntent().getIntExtra("jump", 0);

        mLayoutManager = new LinearLayoutManager(this);
        m_cbWxZf.setOnClickListener(this);
        m_cbZfbZf.setOnClickListener(this);
        // The two listeners keep one payment box checked: checking one clears the other and
        // clearing one checks the other. The nested setChecked calls stop once a box already has
        // the requested state, because the listener only fires on a real change.
        m_cbWxZf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m_cbZfbZf.setChecked(false);
                } else {
                    m_cbZfbZf.setChecked(true);
                }
            }
        });
        m_cbZfbZf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m_cbWxZf.setChecked(false);
                } else {
                    m_cbWxZf.setChecked(true);
                }
            }
        });

    }


    @Override
    public void Data() {

        m_tetDqmc.setText(MyApplication.tupian_mentertainers_mc);
        get_PicCnt();
    }

    /**
     * Loads the picture count and claim state for the current schedule entry and, on status 1 or
     * 3, chains into get_PicList, so m_iLingQ is set before the list decides on the claim row. Any
     * other status, a JSON error or a network error leaves the list unloaded.
     */
    private void get_PicCnt() {
        // With no schedule entry chosen there is nothing to count: the list loads with the current
        // m_iLingQ and the count shows zero.
        if (MyApplication.tupian_mentertainers_id.equals("")) {
            get_PicList();
            m_tetSyPic.setText("0张");
            return;
        }
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TUPIAN_CNT)
                .addParams("entertainers_id", MyApplication.tupian_mentertainers_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        //                        解析json
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                if(jsonObject != null){
                                    int iPicCnt = jsonObject.getInt("pic_num");
                                    // is_lingq from the server sets m_iLingQ directly; 0 makes
                                    // get_PicList add the free-claim row.
                                    m_iLingQ = jsonObject.getInt("is_lingq");
                                    m_tetSyPic.setVisibility(View.VISIBLE);
                                    m_tetSyPic.setText(iPicCnt + "张");
                                }else{
                                    m_tetSyPic.setVisibility(View.GONE);
                                }
                                get_PicList();
                            } else if (status == 3) {
                                m_iLingQ = 0;
                                m_tetSyPic.setText("0张");
                                get_PicList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the package list for the logged-in user (id and token from the "Preferen" store).
     * Each status 1 reply rebuilds m_scJsonArray from scratch, so repeated loads do not pile up
     * rows.
     */
    private void get_PicList() {
        String strUserId = preferen.getString("Muser_id", "");
        String strToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TUPIANBAO)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        //                        解析json
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                m_scJsonArray = new JSONArray();
                                // Unclaimed: a synthetic row with id 0 goes first and starts
                                // highlighted, the payment rows are hidden and the button reads
                                // claim-now. Example: two server packages give three rows, with
                                // the synthetic one at position 0.
                                if(m_iLingQ == 0){
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("id",0);
                                    jsonObject.put("status",1);
                                    m_scJsonArray.put(jsonObject);
                                    m_reWxzf.setVisibility(View.GONE);
                                    m_reZfbzf.setVisibility(View.GONE);
                                    m_btnPay.setText("立即领取");
                                }else{
                                    m_reWxzf.setVisibility(View.VISIBLE);
                                    m_reZfbzf.setVisibility(View.VISIBLE);
                                    m_btnPay.setText("立即购买");
                                }

                                JSONArray jsonArray = object.getJSONArray("data");
                                int iInsLen = jsonArray.length();
                                for(int i = 0; i < iInsLen; i ++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if(jsonObject != null){
                                        // Server rows start unhighlighted; only the synthetic row,
                                        // or row 0 on first display in initDpList, is marked.
                                        jsonObject.put("status",0);
                                    }
                                    m_scJsonArray.put(jsonObject);
                                }
                                // The adapter is built once; later loads reuse it and only pass in
                                // the new array.
                                if(m_tpbList_adapter == null){
                                    initDpList();
                                }else{
                                    m_tpbList_adapter.UpdateItems(m_scJsonArray);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 图片包列表
     */
    public void initDpList() {
        if(m_scJsonArray == null){
            return;
        }
        if(m_scJsonArray.length() <= 0){
            return;
        }
        try {
            JSONObject jsonObject = m_scJsonArray.getJSONObject(0);
            if(jsonObject != null){
                jsonObject.put("status",1);
            }
            m_iItemId = 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        m_relBuyList.setLayoutManager(layoutmanager);
        m_tpbList_adapter = new tupScList_Adapter(this, m_scJsonArray);
        m_relBuyList.setAdapter(m_tpbList_adapter);
        m_tpbList_adapter.setOnItemClickListener(new tupScList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    int iInsLen = m_scJsonArray.length();
                    // Clear every highlight before marking the tapped row, so only one row is
                    // selected.
                    for(int i = 0; i < iInsLen; i ++){
                        JSONObject jsonObject = m_scJsonArray.getJSONObject(i);
                        if(jsonObject != null){
                            jsonObject.put("status",0);
                        }
                    }
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(position);
                    jsonObject.put("status",1);
                    m_tpbList_adapter.UpdateItems(m_scJsonArray);

                    // Tapping the id 0 row switches to claim mode and leaves m_iItemId unchanged.
                    if(jsonObject.getInt("id") == 0){
                        m_reWxzf.setVisibility(View.GONE);
                        m_reZfbzf.setVisibility(View.GONE);
                        m_btnPay.setText("立即领取");
                    }else{
                        // m_iItemId counts paid packages from 1 whatever the list layout: with the
                        // claim row at position 0, position 2 gives item 2; without it, position 2
                        // gives item 3.
                        if(m_iLingQ == 0){
                            m_iItemId = position;
                        }else{
                            m_iItemId = position + 1;
                        }
                        m_reWxzf.setVisibility(View.VISIBLE);
                        m_reZfbzf.setVisibility(View.VISIBLE);
                        m_btnPay.setText("立即购买");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * The view binder routes the back image, the pay button and the schedule selector row here.
     */
    @OnClick({R.id.img_back, R.id.btn_pay, R.id.re_seldq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_pay:  //  支付
                // A schedule entry must be chosen before claiming or paying.
                if (MyApplication.tupian_mentertainers_id.equals("")) {
                    mToast("请选择一个档期");
                    return;
                } else {
                    // Stored globally and read again in get_payzfb's callback. Value 2 (opened
                    // with jump 5) starts the payment screen for a result with request 14; value 1
                    // starts it plainly.
                    if (m_iType == 5) {
                        MyApplication.m_iZfLx = 2;
                    } else {
                        MyApplication.m_iZfLx = 1;
                    }
                    // Visible payment rows mean a paid package is highlighted; hidden rows mean
                    // the claim row is highlighted, so the button claims instead.
                    if(m_reWxzf.getVisibility() == View.VISIBLE){
                        if (m_cbWxZf.isChecked()) {
                            // m_cbWxZf path: the payment screen gets the schedule id, the item
                            // number and a quantity of one, and this screen finishes right after
                            // starting it.
                            Intent intent = new Intent(this, PayActivity.class);
                            intent.putExtra("dq_id", MyApplication.tupian_mentertainers_id);
                            intent.putExtra("item_id", m_iItemId);
                            intent.putExtra("item_num", 1);
                            if (MyApplication.m_iZfLx == 1) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 14);
                            }
                            finish();
                        } else {
                            // Otherwise m_cbZfbZf is the checked box, since the listeners keep one
                            // of the two on; this path first fetches an ALIPAY_APP order.
                            get_payzfb();
                        }
                    }else{
                        get_PicLingQ();
                    }

                }
                break;
            case R.id.re_seldq:  //  选择档期
                // The selector opens for request 14; a result code 22 with dqId and dqMc comes
                // back through onActivityResult.
                Intent intent = new Intent(this, My_SelDq_Activity.class);
                intent.putExtra("jump", 5);
                startActivityForResult(intent, 14);
                break;
        }
    }

    /**
     *   领取图片包
     */
    private void get_PicLingQ() {
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TUPIAN_LINGQ)
                .addParams("entertainers_id",MyApplication.tupian_mentertainers_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        //                        解析json
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (status == 1) {
                                m_iLingQ = 1;
                                mToast("领取成功！");
                                get_PicCnt();
                            } else if(status == 2){
                                m_iLingQ = 1;
                                mToast("您已领取！");
                                get_PicCnt();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付宝获取orderinfo
     */
    private void get_payzfb() {
        String strUserId = preferen.getString("Muser_id", "");
        String strToken = preferen.getString("Muser_token", "");

        OkHttpUtils
                .post()
                .url("http://pay.example/zhif/pay")
                .addParams("amount", "0.01")
                .addParams("payType", "ALIPAY_APP")
                .addParams("item_id","" + m_iItemId)
                .addParams("item_num", "1")
                .addParams("dq_id",MyApplication.tupian_mentertainers_id)
                .addParams("user_id", MyApplication.g_strUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        //                        解析json
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws if orderInfo is missing, so no payment screen
                            // starts and this screen stays open.
                            String orderInfo = object.getString("orderInfo");
                            Intent intent = new Intent(My_TuPianBao_Activity.this, PayDemoActivity.class);
                            intent.putExtra("url", orderInfo);
                            if (MyApplication.m_iZfLx == 1) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 14);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Request 14 with result 22 carries a newly chosen schedule entry: the globals are replaced,
     * and the count and list reload. Request 15 passes result 20 back to the caller and closes
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 14:
                if (resultCode == 22) {
                    MyApplication.tupian_mentertainers_id = data.getStringExtra("dqId");
                    MyApplication.tupian_mentertainers_mc = data.getStringExtra("dqMc");
                    m_tetDqmc.setText(MyApplication.tupian_mentertainers_mc);
                    get_PicCnt();
                }
                break;
            case 15:
                setResult(20, new Intent(this, NewBuiltTrip_Activity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name so the analytics SDK can pair them into one
        // visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "图片包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "图片包");
    }
}
