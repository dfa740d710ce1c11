/*
 * Shows a per-month money summary for one selected entertainers_id. init reads the user id, token
 * and selected id from the "Preferen" shared preferences and takes the month from the app-wide
 * calendar view; then getDqGridMsg and getJzTj each post a request. getJzTj sums each returned
 * record's deposit, balance and total into four month totals, and groups the records by start_time
 * date into JSON rows for GetZdtjNHead_Adapter. getDqGridMsg fills a tag list of names. Tapping a
 * tag, or picking a month in the date popup, changes mentertainers_id or m_lSelDate and calls
 * getJzTj again; these two fields are the state every request reads.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GetZdtjNHead_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.JavaBean.GetDqMsg_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialog.WheelView;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.sbingo.guide.GuideView;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.ycuwq.datepicker.date.DatePicker1;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for showDialog, hideDialog, mToast, makeWindowDark and makeWindowLight,
 * and supplies the activity_jz_zdtjn layout through getLayout.
 */
public class JzlsTjN_Activity extends BaseActivity {
    SwipeMenuRecyclerView reclCheckTrip;
    private GetZdtjNHead_Adapter getZdtjNHead_adapter;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem = 0;
    private JSONObject myTypesJsonObj;
    /**
     * Start of the selected month, held as the DateUitls result divided by 1000 and sent as
     * search_time. Zero means no month has been set yet, which is the case init checks to seed it
     * from the calendar.
     */
    private long m_lSelDate;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private WheelView wl_year, wl_month;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int iSXcck = 0, iAllSXcck = 0;
    private JSONArray jsonObject3 = new JSONArray();
    @BindView(R.id.tet_headYear)
    TextView tet_headYear;
    @BindView(R.id.tet_headMonth)
    TextView tet_headMonth;
    @BindView(R.id.tet_syMoney)
    TextView tet_syMoney;
    @BindView(R.id.tet_zcMoney)
    TextView tet_zcMoney;
    @BindView(R.id.tet_ysMoney)
    TextView tet_ysMoney;
    @BindView(R.id.tet_ycMoney)
    TextView tet_ycMoney;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_lName)
    TextView tet_lName;
    @BindView(R.id.le_seldate)
    LinearLayout le_selDate;
    //头部滑动
    @BindView(R.id.idFlowlayout)
    TagFlowLayout idFlowlayout;
    private int numFlags = 1;
    //下拉界面
    @BindView(R.id.rl_upp)
    ImageView imgUpp;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.rl_down_back)
    RelativeLayout rlDownBack;
    /**
     * True while the drop-down name panel (llDown together with rlDownBack) is shown. onClick
     * flips it, and a tag click resets it to false.
     */
    private boolean m_bImgDown = false;
    /**
     * Data array from the latest getJzTj response. It is replaced on each reply before the status
     * check.
     */
    private JSONArray m_jsonArrayLs;
    /**
     * Month totals rebuilt on each successful getJzTj. m_iZsy and m_iZzc sum settled deposits and
     * balances that are non-negative, and the absolute values of those that are negative. m_iYsy
     * and m_iYzc do the same for every record's total, whatever its settle flags.
     */
    private double m_iZsy = 0.0;
    private double m_iZzc = 0.0;
    private double m_iYsy = 0.0;
    private double m_iYzc = 0.0;
    /**
     * Entertainer id sent with each statistics request and matched against list ids to pick the
     * header name. It may be "ALL", which getDqGridMsg replaces with the first listed id.
     */
    private String mentertainers_id, leNames;
    private String teamtainers_id;
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        Log.i("mentertainers_id22", "init: "+mentertainers_id);
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        // The team id overrides the personal id here unless it is empty or "ALL".
        if(!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")){
            mentertainers_id = teamtainers_id;
        }
        Log.i("mentertainers_id22", "++++: "+mentertainers_id+"    --"+teamtainers_id);
        // Seeds the month from the app-wide calendar's selected day only while no month is set.
        // The day is dropped and the time is fixed at midnight on the 1st.
        if (m_lSelDate == 0){
            CalendarView mCalendarv = MyApplication.mCalendarView;
            Calendar calendar = mCalendarv.getSelectedCalendar();
            String strDate = calendar.getYear() + "年" + calendar.getMonth() + "月1日 00时00分00秒";
            m_lSelDate = DateUitls.getStringToDateXx(strDate) / 1000;
            tet_headYear.setText(calendar.getYear()+"");
            int m_iMonth = (calendar.getMonth());
            // Pads single-digit months, so 3 shows as "03" and 11 stays "11".
            if (m_iMonth < 10) {
                tet_headMonth.setText("0" + m_iMonth);
            } else {
                tet_headMonth.setText(m_iMonth + "");
            }
        }
        // Re-reads both ids. Here any non-empty team id wins, including "ALL", so the requests use
        // Teamtainers_id when it is set and Mentertainers_id otherwise.
        mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mOkTeam_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(mOkTeam_id)){
            mentertainers_id = mOkTeam_id;
        }
        mLayoutManager = new LinearLayoutManager(this);
        // Both requests start together and may finish in either order. If the list reply finds
        // "ALL", it issues its own getJzTj with the first listed id.
        getDqGridMsg();
        getJzTj();
    }

    /**
     * Builds a two-step guide overlay. The first step is an ellipse hint with text over the month
     * selector; the second is a rectangular hint below the drop-down arrow that uses the centered
     * TextView built above. Clicking the second hint asks the builder for its next step.
     */
    public void guidTest(){
        View dragView =new TextView(this);
        ((TextView)dragView).setText("自定义提示view");
        ((TextView)dragView).setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
        ((TextView)dragView).setTextSize(20);
        ((TextView)dragView).setGravity(Gravity.CENTER);
        final GuideView.Builder builder = new GuideView.Builder(this,"1.05",true);
        builder.setTextSize(20);
        builder.addHintView(le_selDate,"测试1",GuideView.Direction.TOP,GuideView.MyShape.ELLIPSE,-50,-200)
                .addHintView(imgUpp,dragView,GuideView.Direction.BOTTOM,GuideView.MyShape.RECTANGULAR,-100,100, new GuideView.OnClickCallback() {
                    @Override
                    public void onGuideViewClicked() {
                        builder.showNext();
                    }
                });
        builder.show();
    }
    /*
    * 获取记账统计
    * */
    private void getJzTj(){
        // Reads the credentials fresh on each call, so the request uses whatever the preferences
        // hold now.
        String mUser_id = preferen.getString("Muser_id", "");
        String mUser_token = preferen.getString("Muser_token", "");
        HashMap<String,String> ls = new HashMap<String,String>();
        ls.put("entertainers_id",mentertainers_id);
        ls.put("user_id",mUser_id);
        ls.put("user_token",mUser_token);
        ls.put("search_time",String.valueOf(m_lSelDate));
        Log.i("getJzTj", "getT----"+mentertainers_id+"  "+m_lSelDate);
        // The loading dialog is hidden first in both callbacks, so a later parse failure still
        // clears it.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZ_TJBZ)
                .params(ls)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request arg0, Exception arg1) {
                        hideDialog();
                        // Errors are reported through handler1 with what = 6, which shows the
                        // net_hint string as a toast.
                        Message msg = handler1.obtainMessage();
                        msg.what = 6;
                        handler1.sendMessage(msg);
                        Log.i("CreatBordeOnErrorr", "onError: ");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("CreatBorderresponse", "onRespo--- "+response);

                        try {
                            JSONObject jsonURLObj = new JSONObject(response);
                            int status = jsonURLObj.getInt("status");
                            // A missing or non-array data field throws JSONException here. Control
                            // then skips to the catch and the previous figures stay on screen. A
                            // non-1 status is checked only after this read.
                            m_jsonArrayLs = jsonURLObj.getJSONArray("data");
                            if (m_jsonArrayLs == null){
                                return;
                            }
                            // Totals are reset only for status 1, so any other status keeps the
                            // previous month's figures.
                            if (status == 1) {
                                m_iZsy = 0.0;
                                m_iZzc = 0.0;
                                m_iYsy = 0.0;
                                m_iYzc = 0.0;
                                int m_iLen = m_jsonArrayLs.length();
                                // newDateJson gets one row per run of consecutive records with the
                                // same start date. Each row holds key (the date string), value
                                // (those records), and ss/sc/ys/yc: that day's settled
                                // non-negative sum, settled negative sum, total non-negative sum
                                // and total negative sum, all as formatted strings.
                                JSONArray newDateJson = new JSONArray();
                                String oldDate = "";
                                JSONArray jsonArrayXC = null;
                                JSONObject json = null;
                                // Locale.US forces '.' as the decimal separator, so the strings
                                // written into ss/sc/ys/yc can be read back by Double.valueOf when
                                // a later record of the same day is merged. "#.##" keeps at most
                                // two decimals and drops trailing zeros: 12.50 prints as 12.5 and
                                // 3.456 as 3.46.
                                DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                // an unparsable value counts as 0
                                double d = 0.0;
                                double dJson = 0;

                                for (int i = 0; i < m_iLen; i++) {
                                    // The deposit or balance counts only when its settle flag is
                                    // exactly the string "1"; any other value leaves it out of the
                                    // settled sums. getString throws if a field is absent, which
                                    // aborts the whole update.
                                    String setDep = m_jsonArrayLs.getJSONObject(i).getString("settle_deposit");
                                    String setBal = m_jsonArrayLs.getJSONObject(i).getString("settle_balance");
                                    m_jsonArrayLs.getJSONObject(i).getString("total");
                                    // Per-record sums, reset for every record. They feed the day
                                    // row; the month totals are kept separately.
                                    double m_iDsy = 0.0, m_iDzc = 0.0, m_bDdys = 0.0, m_bDdyc = 0.0;
                                    String desString = m_jsonArrayLs.getJSONObject(i).getString("deposit");
                                    try {
                                        d = Double.valueOf(desString);
                                    } catch (Exception e) {
                                        d = 0.0;
                                    }
                                    // Example: deposit "100" with settle_deposit "1" adds 100 to
                                    // both non-negative sums, while deposit "-40" adds 40 to both
                                    // negative sums.
                                    if (setDep.equals("1")) {
                                        if (d >= 0) {
                                            m_iDsy += d;
                                            m_iZsy += d;
                                        } else {
                                            m_iDzc += Math.abs(d);
                                            m_iZzc += Math.abs(d);
                                        }
                                    }

                                    //进行尾款统计
                                    String strJson = m_jsonArrayLs.getJSONObject(i).getString("balance");
                                    // An unparsable balance counts as 0.
                                    try {
                                        dJson = Double.valueOf(strJson);
                                    } catch (Exception e) {
                                        dJson = 0;
                                    }
                                    // Same split for the balance: with settle_balance "1", a
                                    // balance of -30 adds 30 to the record's and the month's
                                    // negative sums.
                                    if (setBal.equals("1")) {
                                        if (dJson >= 0) {
                                            m_iZsy += dJson;
                                            m_iDsy += dJson;
                                        } else {
                                            m_iZzc += Math.abs(dJson);
                                            m_iDzc += Math.abs(dJson);
                                        }
                                    }

                                    //进行已收支统计按时间顺序统计
                                    String mStrLine = m_jsonArrayLs.getJSONObject(i).getString("total");
                                    // This reuses d. If total fails to parse, d is set to 0.
                                    try {
                                        d = Double.valueOf(mStrLine);
                                    } catch (Exception e) {
                                        d = 0.0;
                                    }
                                    // The total counts for every record, with no settle flag, and
                                    // a total of exactly zero falls on the non-negative side.
                                    if (d >= 0) {
                                        m_iYsy += d;
                                        m_bDdys += d;
                                    } else {
                                        m_iYzc += Math.abs(d);
                                        m_bDdyc += Math.abs(d);
                                    }

                                    // start_time is multiplied by 1000 before formatting, and a
                                    // record joins the current row only when its date string
                                    // matches the previous record's. The server order therefore
                                    // decides the rows: dates A, B, A give three rows.
                                    String newDate = DateUitls.getDateToStr(Long.valueOf(m_jsonArrayLs.getJSONObject(i).getString("start_time")) * 1000);
                                    // An empty oldDate means this is the first record, so it
                                    // starts the first row.
                                    if (oldDate.equals("")) {
                                        oldDate = newDate;
                                        jsonArrayXC = new JSONArray();
                                        jsonArrayXC.put(m_jsonArrayLs.getJSONObject(i));
                                        json = new JSONObject();
                                        json.put("key", newDate);
                                        json.put("value", jsonArrayXC);
                                        json.put("ss", decimalFormat.format(m_iDsy));
                                        json.put("sc", decimalFormat.format(m_iDzc));
                                        json.put("ys", decimalFormat.format(m_bDdys));
                                        json.put("yc", decimalFormat.format(m_bDdyc));
                                        newDateJson.put(json);
                                    } else if (newDate.equals(oldDate)) {
                                        jsonArrayXC.put(m_jsonArrayLs.getJSONObject(i));
                                        double m_dKsy  = Double.valueOf(json.getString("ss"));
                                        double m_dKsy2 = m_iDsy + m_dKsy;
                                        double m_dJsc  = Double.valueOf(json.getString("sc"));
                                        double m_dJsc1 = m_iDzc + m_dJsc;

                                        double m_dYsy  = Double.valueOf(json.getString("ys"));
                                        double m_dYsy2 = m_bDdys + m_dYsy;
                                        double m_dYsc  = Double.valueOf(json.getString("yc"));
                                        double m_dYsc1 = m_bDdyc + m_dYsc;
                                        json.put("ss", decimalFormat.format(m_dKsy2));
                                        json.put("sc", decimalFormat.format(m_dJsc1));

                                        json.put("ys", decimalFormat.format(m_dYsy2));
                                        json.put("yc", decimalFormat.format(m_dYsc1));
                                    } else {
                                        oldDate = newDate;
                                        jsonArrayXC = new JSONArray();
                                        jsonArrayXC.put(m_jsonArrayLs.getJSONObject(i));
                                        json = new JSONObject();
                                        json.put("key", newDate);
                                        json.put("value", jsonArrayXC);
                                        json.put("ss", decimalFormat.format(m_iDsy));
                                        json.put("sc", decimalFormat.format(m_iDzc));

                                        json.put("ys", decimalFormat.format(m_bDdys));
                                        json.put("yc", decimalFormat.format(m_bDdyc));
                                        newDateJson.put(json);
                                    }
                                }

                                // Month totals are shown only after the loop, in the same
                                // two-decimal format.
                                tet_syMoney.setText(decimalFormat.format(m_iZsy));
                                tet_zcMoney.setText(decimalFormat.format(m_iZzc));
                                tet_ysMoney.setText(decimalFormat.format(m_iYsy));
                                tet_ycMoney.setText(decimalFormat.format(m_iYzc));

                                // A new adapter is built for each result, so the list shows only
                                // the latest month and entertainer.
                                reclCheckTrip.setLayoutManager(mLayoutManager);
                                getZdtjNHead_adapter = new GetZdtjNHead_Adapter(
                                        JzlsTjN_Activity.this,
                                        newDateJson,mentertainers_id);
                                reclCheckTrip.setAdapter(getZdtjNHead_adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * activity. getJzTj's onError only posts what = 6, and this handler ignores any other code.
     */
    final private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    mToast(getResources().getString(R.string.net_hint));
                    break;
            }
        }
    };

    private PopupWindow popupWindow;
    /**
     * Inflates a new date popup each time. The popup is focusable, fills the width and wraps its
     * height, and the transparent background together with outside-touch lets a tap outside close
     * it.
     */
    private void showDatePop() {
        View rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_date_select,null);
        TextView btn_ok = ((TextView) rootView.findViewById(R.id.btn_ok));
        TextView btn_cancel = ((TextView) rootView.findViewById(R.id.btn_cancel));
        DatePicker1 datePicker1 = (DatePicker1) rootView.findViewById(R.id.datePicker);
        popupWindow = new PopupWindow(rootView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Dismissing by any route, including an outside tap, calls makeWindowLight to undo the
        // makeWindowDark from dataPickerDialog.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the year and month are used, so the query always starts at midnight on the
                // 1st, the same form init builds.
                int year = datePicker1.getYear();
                int month = datePicker1.getMonth();
                //进行月度数据查询
                String strDate = year + "年" + month + "月1日 00时00分00秒";
                m_lSelDate = DateUitls.getStringToDateXx(strDate) / 1000;
                tet_headYear.setText(year+"");
                if (month<10){
                    tet_headMonth.setText("0"+month);
                }else {
                    tet_headMonth.setText(month+"");
                }
                // The new month is fetched for the current mentertainers_id.
                getJzTj();
                popupWindow.dismiss();
                makeWindowLight();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeWindowLight();
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Order matters: showDatePop assigns popupWindow, so it must run before showAtLocation. The
     * popup is anchored to the date row's window and placed at the bottom.
     */
    private void dataPickerDialog() {
        makeWindowDark();
        showDatePop();
        popupWindow.showAtLocation(le_selDate, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Parallel lists filled by getDqGridMsg: index i of nameThings is the display name for
     * idStrings.get(i).
     */
    private ArrayList<String> nameThings;
    private ArrayList<String> idStrings;
    private ArrayList<String> teamerFinIds;

    /**
     * Fetches the user's entry list, keeps entries with a non-empty rname, sets the header title
     * for the one matching mentertainers_id, and builds the tag list. A non-1 status or a request
     * error only leads to logging.
     */
    private void getDqGridMsg() {
        String  mUser_id     = preferen.getString("Muser_id","");
        String  mUser_token = preferen.getString("Muser_token","");
        Log.i("getDqGridMsgPramas", "getDqGridMsg: "+mUser_id);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_GRID_MSG)
                .addParams("user_id", mUser_id)
                .addParams("user_token", mUser_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                nameThings = new ArrayList<String>();
                                idStrings = new ArrayList<String>();
                                Gson gson = new Gson();
                                // Parses the same response a second time, this time with Gson into
                                // GetDqMsg_JavaBean, to get the entry list.
                                GetDqMsg_JavaBean javaBean=gson.fromJson(response, GetDqMsg_JavaBean.class);
                                List<GetDqMsg_JavaBean.DataBean.ListBean> dataSetList = javaBean.getData().getList();
                                for (int i = 0; i < dataSetList.size(); i++) {
                                    String rName = dataSetList.get(i).getRname();
                                    // Entries with an empty name are skipped, so a position in
                                    // nameThings need not match the same position in the server
                                    // list.
                                    if (!TextUtils.isEmpty(rName)){
                                        nameThings.add(rName);
                                        idStrings.add(dataSetList.get(i).getEntertainers_id());
                                        if (dataSetList.get(i).getEntertainers_id().equals(mentertainers_id)) {
                                            tet_lName.setText(rName + "的档期表");
                                        }
                                    }
                                }
                                // With "ALL", the first listed name becomes the title without the
                                // suffix used elsewhere, and its id is used for a second getJzTj.
                                // The first getJzTj, started in init, was sent with "ALL".
                                if (mentertainers_id.equals("ALL")) {
                                    tet_lName.setText(nameThings.get(0));
                                    mentertainers_id = idStrings.get(0);
                                    getJzTj();
                                }
                                idFlowlayout.setAdapter(new TagAdapter<String>(nameThings) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String o) {
                                        View view = LayoutInflater.from(JzlsTjN_Activity.this).inflate(R.layout.liushi_item_qz, null);
                                        TextView tvView = (TextView) view.findViewById(R.id.tet_Liuitem);
                                        ImageView imgqz = (ImageView) view.findViewById(R.id.img_qz);
                                        String q = nameThings.get(position);
                                        int entertainers_leve = 0;
                                        try {
                                            // Level is read from MyApplication.myDqArray at the
                                            // same position as the tag, and a lookup error leaves
                                            // it at 0. Level 2 shows img_qz and adds extra
                                            // trailing spaces to leave room for the icon.
                                            entertainers_leve = MyApplication.myDqArray.getJSONObject(position).getInt("level");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if(entertainers_leve==2){
                                            tvView.setText("    " + q + "        ");
                                            imgqz.setVisibility(View.VISIBLE);
                                        }else{
                                            tvView.setText("    " + q + "    ");
                                            imgqz.setVisibility(View.GONE);
                                        }
                                        // Every tag gets the same gray text and background, so the
                                        // current entry is not highlighted in the list.
                                        tvView.setTextColor(0xff666666);
                                        tvView.setBackgroundResource(R.drawable.btn_gray);
                                        return view;
                                    }
                                });
                                idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        // Finds the first index holding the tapped id. With
                                        // duplicate ids the title comes from that first index;
                                        // once the id is found it becomes mentertainers_id and the
                                        // month is reloaded.
                                        String name = nameThings.get(position);
                                        String id = idStrings.get(position);
                                        for (int i = 0; i < idStrings.size(); i++) {
                                            String idCook1 =idStrings.get(i);
                                            if (!id.equals(idCook1)){
                                                continue;
                                            }
                                            String leName =nameThings.get(i);
                                            mentertainers_id =id;
                                            tet_lName.setText(leName + "的档期表");
                                            getJzTj();
                                            break;
                                        }
                                        // Whatever was tapped, the name panel closes, the arrow
                                        // shows again, and m_bImgDown is reset so the next toggle
                                        // opens the panel.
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
    public int getLayout() {
        return R.layout.activity_jz_zdtjn;
    }

    @Override
    public void Data() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * img_upp and le_name share one branch, where each click flips the drop-down panel and
     * m_bImgDown. le_seldate opens the month picker.
     */
    @OnClick({R.id.img_back, R.id.le_name, R.id.le_seldate,R.id.img_upp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_upp:
            case R.id.le_name:
                if (m_bImgDown) {
                    llDown.setVisibility(View.GONE);
                    rlDownBack.setVisibility(View.GONE);
                } else {
                    llDown.setVisibility(View.VISIBLE);
                    rlDownBack.setVisibility(View.VISIBLE);
                }
                m_bImgDown = !m_bImgDown;
                break;
            case R.id.le_seldate:
                dataPickerDialog();
                break;
        }
    }
    /**
     * JAnalytics page timing: onResume starts and onPause ends a page with the same name, so the
     * two strings must stay equal.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(),"账单统计");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"账单统计");
    }
}
