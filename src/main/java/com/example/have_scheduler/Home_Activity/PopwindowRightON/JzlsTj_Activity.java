/*
 * Shows monthly bookkeeping statistics for one member: income and expense totals, then that
 * month's records grouped by day in a swipe-menu list. init() picks the member id from shared
 * preferences and sets the month to the current one. Data() then starts two independent requests:
 * the member list for the tag picker, and the type request, whose success chains into the
 * statistics request. Picking another month in the wheel popup, or another member in the tag
 * panel, changes m_lSelDate or mentertainers_id and calls getJzTj() again. Every request reads the
 * user id and token from the same preferences file.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetZdtjHead_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.JavaBean.GetDqMsg_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialog.WheelView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记账流水统计
 */
public class JzlsTj_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recl_jzls)
    SwipeMenuRecyclerView reclCheckTrip;
    /**
     * Raw records of the last statistics response; each element is read for its money and
     * creat_time values.
     */
    private JSONArray m_jsonArrayLs;
    @BindView(R.id.te_headYear)
    TextView tet_headYear;
    @BindView(R.id.te_headMonth)
    TextView tet_headMonth;
    @BindView(R.id.tet_SyMoney)
    TextView tet_syMoney;           // 总收益
    @BindView(R.id.te_ZcMoney)
    TextView tet_zcMoney;          // 总支出
    @BindView(R.id.le_seldate)
    LinearLayout le_selDate;
    private WheelView wl_year;
    private WheelView wl_month;
    /**
     * Unix seconds of the first day of the shown month at midnight; zero until init() sets it, and
     * sent as search_time.
     */
    private long m_lSelDate;    // 记账显示时间
    private PopupWindow popupWindow;
    private String auction_calendar_id;
    private JSONObject myTypesJsonObj;
    private String teamtainers_id;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Month totals rebuilt by each statistics response: m_iZsy sums amounts of zero or more, and
     * m_iZzc sums negative amounts, so it is zero or negative.
     */
    private double m_iZsy;
    private double m_iZzc;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Member id sent as entertainers_id in the type and statistics requests; the value "ALL" is
     * replaced by the first listed member once the member list arrives.
     */
    private String mentertainers_id;
    private GetZdtjHead_Adapter getZdtjHead_adapter;
    private int iSXcck = 0;
    private int iAllSXcck = 0;
    private JSONArray jsonObject3 = new JSONArray();
    private int numFlags = 1;
    /**
     * True while the member drop-down panel and its backdrop are shown; flipped by onClick and
     * reset to false after a tag is picked.
     */
    private boolean m_bImgDown = false;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.rl_downBack)
    RelativeLayout rlDownBack;
    @BindView(R.id.img_upp)
    ImageView imgUpp;
    @BindView(R.id.le_name)
    TextView tet_lName;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    /**
     * Parallel lists filled by getDqGridMsg: index i of nameThings is the display name of the
     * member whose id is at index i of idStrings.
     */
    private ArrayList<String> nameThings;
    private ArrayList<String> idStrings;
    private String leNames;
    private ArrayList<String> teamerFinIds;

    @Override
    public int getLayout() {
        return R.layout.activity_jz_zdtj;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        Log.i("mentertainers_id22", "init: " + mentertainers_id);
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
            mentertainers_id = teamtainers_id;
        }
        Log.i("mentertainers_id22", "++++: " + mentertainers_id + "    --" + teamtainers_id);
        // The string is day 1 of the application's current year and month at midnight; dividing
        // the parsed milliseconds by 1000 gives the seconds value sent as search_time.
        if (m_lSelDate == 0) {
            String strDate = MyApplication.iCurYear + "年" + MyApplication.iCurMonth + "月" + 1 + "日 00时00分00秒";
            m_lSelDate = DateUitls.getStringToDateXx(strDate) / 1000;
            tet_headYear.setText(MyApplication.iCurYear + "年");
            tet_headMonth.setText(MyApplication.iCurMonth + "月");
        }
        // These reads decide the id the requests start with: any non-empty team id, "ALL"
        // included, replaces the member id, and getDqGridMsg later resolves "ALL".
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(teamtainers_id)) {
            mentertainers_id = teamtainers_id;
        }
        // Created once here and reattached by each statistics response before its new adapter is
        // set.
        mLayoutManager = new LinearLayoutManager(this);
    }

    @Override
    public void Data() {
        // The two requests run with no ordering between them. If the id is "ALL", the member-list
        // response starts a second type-and-statistics round for the first member.
        getDqGridMsg();
        getJzTypeJson();
    }

    /**
     * 记账提交类型网络请求
     */
    private void getJzTypeJson() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userId);
        hashMap.put("entertainers_id", mentertainers_id);
        hashMap.put("user_token", userToken);
        Log.i("sfslijgth46565", "getTripTypeJson: " + mentertainers_id);
        // The progress dialog opened here is closed in both callbacks.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZ_TYPE)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("shfiohsiegs", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("dgstgthsth", "status: " + status + "-----" + mUTFTtoText(info));
                            // Only status 1 stores the full response in
                            // MyApplication.myTypesJsonObj and goes on to load statistics; any
                            // other status, or a parse failure, ends the chain with a log line.
                            if (status == 1) {
                                MyApplication.myTypesJsonObj = new JSONObject(response);
                                getJzTj();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***** 获取记账统计汇总******/
    private void getJzTj() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", mentertainers_id);
        hashMap.put("user_id", userId);
        hashMap.put("user_token", userToken);
        // search_time carries m_lSelDate, the month start in seconds.
        hashMap.put("search_time", m_lSelDate + "");
        Log.i("getJzTj", "getT----" + mentertainers_id + "   " + m_lSelDate);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZ_TJ)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("CreatBordeOnErrorr", "onError: ");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("CreatBorderresponse", "onRespo--- " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // getJSONArray throws a JSONException when "data" is absent or not an
                            // array. That lands in the catch below before status is checked, so
                            // the list and totals keep their previous contents.
                            m_jsonArrayLs = jsonObject.getJSONArray("data");
                            if (m_jsonArrayLs == null) {
                                return;
                            }
                            if (status == 1) {
                                // Totals restart on each successful response, so a new month or
                                // member does not add onto the old figures.
                                m_iZsy = 0;
                                m_iZzc = 0;
                                String preDate = "";    // 上一个日期
                                int iLen = m_jsonArrayLs.length();
                                JSONArray jsonArray = new JSONArray();
                                // Locale.US fixes the decimal separator to a dot; the group sums
                                // written with this format are parsed back with Double.valueOf,
                                // which would fail on a comma.
                                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));// 保留两位小数
                                JSONArray jsonArrayLs = new JSONArray();  // 当前日期的记录
                                JSONObject jsonObject2 = null;
                                // 金额解析失败时按0计
                                double iMoney = 0;
                                // Each record's day string is compared only with the previous
                                // record's, so records of one day merge into one group only when
                                // they are adjacent in the response. Example, all on one day:
                                // money "12.5", "-3", "x". The first opens a group with sy "12.5"
                                // and zc 0, the second makes zc "-3", and "x" parses as 0, counts
                                // as income and leaves sy at "12.5". The totals become 12.5 and
                                // -3.
                                for (int i = 0; i < iLen; i++) {
                                    String money = m_jsonArrayLs.getJSONObject(i).getString("money");
                                    try {
                                        iMoney = Double.valueOf(money);
                                    } catch (Exception e) {
                                        iMoney = 0;
                                    }
                                    // Zero, including an unparsable amount, is counted on the
                                    // income side.
                                    if (iMoney >= 0) {
                                        m_iZsy += iMoney;
                                    } else {
                                        m_iZzc += iMoney;
                                    }
                                    String creatTime = m_jsonArrayLs.getJSONObject(i).getString("creat_time");
                                    String strChooseTime = DateUitls.getDateToStr(Long.valueOf(creatTime) * 1000);
                                    // The first record has no previous day. This branch and the
                                    // last one both open a group holding the day key, its record
                                    // array and the formatted sy/zc sums.
                                    if (preDate.equals("")) {
                                        jsonArrayLs = new JSONArray();
                                        jsonArrayLs.put(m_jsonArrayLs.getJSONObject(i));
                                        jsonObject2 = new JSONObject();
                                        jsonObject2.put("key", strChooseTime);
                                        jsonObject2.put("value", jsonArrayLs);
                                        if (iMoney >= 0) {
                                            jsonObject2.put("sy", df.format(iMoney));
                                            jsonObject2.put("zc", 0);
                                        } else {
                                            jsonObject2.put("sy", 0);
                                            jsonObject2.put("zc", df.format(iMoney));
                                        }
                                        jsonArray.put(jsonObject2);
                                    } else if (strChooseTime.equals(preDate)) {
                                        jsonArrayLs.put(m_jsonArrayLs.getJSONObject(i));
                                        if (iMoney >= 0) {
                                            // Adds onto the group's formatted running sum,
                                            // re-rounding to two places after each record.
                                            double iCurrentPrictice = Double.valueOf(jsonObject2.getString("sy"));
                                            iCurrentPrictice += iMoney;
                                            jsonObject2.put("sy", df.format(iCurrentPrictice));
                                        } else {
                                            double iCurrentPrictice = Double.valueOf(jsonObject2.getString("zc"));
                                            iCurrentPrictice += iMoney;
                                            jsonObject2.put("zc", df.format(iCurrentPrictice));
                                        }
                                    } else {
                                        jsonArrayLs = new JSONArray();
                                        jsonArrayLs.put(m_jsonArrayLs.getJSONObject(i));
                                        jsonObject2 = new JSONObject();
                                        jsonObject2.put("key", strChooseTime);
                                        jsonObject2.put("value", jsonArrayLs);
                                        if (iMoney >= 0) {
                                            jsonObject2.put("sy", df.format(iMoney));
                                            jsonObject2.put("zc", 0);
                                        } else {
                                            jsonObject2.put("sy", 0);
                                            jsonObject2.put("zc", df.format(iMoney));
                                        }
                                        jsonArray.put(jsonObject2);
                                    }
                                    preDate = strChooseTime;
                                }

                                // The expense total shows as a negative number, because it sums
                                // negative amounts.
                                tet_syMoney.setText(df.format(m_iZsy));
                                tet_zcMoney.setText(df.format(m_iZzc));

                                reclCheckTrip.setLayoutManager(mLayoutManager);
                                // A fresh adapter is built on every response from the grouped days
                                // and the current member id.
                                getZdtjHead_adapter = new GetZdtjHead_Adapter(JzlsTj_Activity.this, jsonArray, mentertainers_id);
                                reclCheckTrip.setAdapter(getZdtjHead_adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 时间日期选择器-弹窗选择
     */
    private void showDatePop() {
        View view;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_date_select, null);

        Button confirm = (Button) view.findViewById(R.id.btn_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        // The OK button reads these two wheels (years from 2010, months 1-12), set to the month shown.
        wl_year = (WheelView) view.findViewById(R.id.wl_year);
        wl_month = (WheelView) view.findViewById(R.id.wl_month);
        // The popup layout holds both a date picker and the wheels; only the wheels are shown.
        view.findViewById(R.id.datePicker).setVisibility(View.GONE);
        view.findViewById(R.id.ll_wheels).setVisibility(View.VISIBLE);
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(m_lSelDate * 1000);
        // The year index is year − 2010, and Calendar.MONTH is already zero-based, so a shown
        // month of March sets the month wheel to index 2, which OK turns back into 3.
        wl_year.setCurrentItem(shown.get(Calendar.YEAR) - 2010);
        wl_month.setCurrentItem(shown.get(Calendar.MONTH));
        // A focusable popup four fifths of the screen wide; the transparent background together
        // with outside touch lets a tap outside close it.
        popupWindow = new PopupWindow(view, MyApplication.screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the wheel offsets: year index plus 2010, month index plus 1.
                int selYear = wl_year.getCurrentItem() + 2010;
                int selMonth = wl_month.getCurrentItem() + 1;
                String strDate = selYear + "年" + selMonth + "月" + 1 + "日 00时00分00秒";
                m_lSelDate = DateUitls.getStringToDateXx(strDate) / 1000;
                tet_headYear.setText(selYear + "年");
                tet_headMonth.setText(selMonth + "月");
                // Only the statistics are reloaded; the type data from the earlier request is
                // kept.
                getJzTj();
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 时间日期选择Dialog
     */
    private void dataPickerDialog() {
        // showDatePop must run first because it creates the popupWindow shown on the next line;
        // each call builds a new window.
        showDatePop();
        // 显示地点设置为中心
        popupWindow.showAtLocation(le_selDate, Gravity.CENTER, 0, 0);
    }

    /**
     * 员工信息
     */

    private void getDqGridMsg() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Log.i("getDqGridMsgPramas", "getDqGridMsg: " + userId);
        // Unlike the other requests, this one opens no progress dialog, and its errors are only
        // logged.
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_GRID_MSG)
                .addParams("user_id", userId)
                .addParams("user_token", userToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                nameThings = new ArrayList<>();
                                idStrings = new ArrayList<>();
                                Gson gson = new Gson();
                                GetDqMsg_JavaBean getDqMsg_javaBean = gson.fromJson(response, GetDqMsg_JavaBean.class);
                                GetDqMsg_JavaBean.DataBean dataBean = getDqMsg_javaBean.getData();
                                List<GetDqMsg_JavaBean.DataBean.ListBean> lists = dataBean.getList();
                                for (int i = 0; i < lists.size(); i++) {
                                    String rname = lists.get(i).getRname();
                                    // Entries with an empty name are skipped in both lists, so
                                    // their indexes stay aligned.
                                    if (!TextUtils.isEmpty(rname)) {
                                        nameThings.add(rname);
                                        idStrings.add(lists.get(i).getEntertainers_id());
                                        if (lists.get(i).getEntertainers_id().equals(mentertainers_id)) {
                                            // Labels the member who is already selected.
                                            tet_lName.setText(rname + "的档期表");
                                        }
                                    }
                                }
                                // Resolves "ALL" to the first named member and restarts the type
                                // and statistics chain for it; with an empty list the id stays
                                // "ALL". This label has no suffix, unlike the other places that
                                // set it.
                                if (mentertainers_id.equals("ALL") && !nameThings.isEmpty()) {
                                    tet_lName.setText(nameThings.get(0));
                                    mentertainers_id = idStrings.get(0);
                                    getJzTypeJson();
                                }

                                idFlowlayout.setAdapter(new TagAdapter<String>(nameThings) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String name) {
                                        TextView tv = (TextView) LayoutInflater.from(JzlsTj_Activity.this).inflate(R.layout.liushi_item, null);
                                        // Each tag shows the name padded with two spaces on each
                                        // side.
                                        tv.setText("  " + nameThings.get(position) + "  ");
                                        return tv;
                                    }
                                });
                                idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        String jsoName = nameThings.get(position);
                                        String myId = idStrings.get(position);
                                        // Finds the first index holding the clicked id, so if an
                                        // id is duplicated, the first matching name is shown.
                                        for (int i = 0; i < idStrings.size(); i++) {
                                            if (myId.equals(idStrings.get(i))) {
                                                String nnName = nameThings.get(i);
                                                mentertainers_id = myId;
                                                tet_lName.setText(nnName + "的档期表");
                                                getJzTj();
                                                break;
                                            }
                                        }
                                        // Closes the drop-down and resets the flag, so the next
                                        // toggle opens it again.
                                        llDown.setVisibility(View.GONE);
                                        rlDownBack.setVisibility(View.GONE);
                                        imgUpp.setVisibility(View.VISIBLE);
                                        m_bImgDown = false;
                                        return false;
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the binding again after the base class's onCreate; init() also calls
        // ButterKnife.bind.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.le_seldate, R.id.img_upp, R.id.le_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.le_seldate:       // 选择月份
                dataPickerDialog();
                break;
            case R.id.le_name:
            case R.id.img_upp:
                // le_name and img_upp share one toggle: the panel and its backdrop are shown or
                // hidden together according to m_bImgDown, which is then flipped.
                if (m_bImgDown) {
                    llDown.setVisibility(View.GONE);
                    rlDownBack.setVisibility(View.GONE);
                } else {
                    llDown.setVisibility(View.VISIBLE);
                    rlDownBack.setVisibility(View.VISIBLE);
                }
                m_bImgDown = !m_bImgDown;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause ends the page under the same name, so the start and end calls pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "账单统计");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "账单统计");
    }
}
