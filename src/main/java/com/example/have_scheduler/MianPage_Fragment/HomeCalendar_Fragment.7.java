package com.example.have_scheduler.MianPage_Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.JavaBean.GetDqMsg_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MainActivity Fragment：档期表格
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener, View.OnTouchListener {
    private View view;
    TextView mTextYear;
    CalendarView mCalendarView;
    private LinearLayout lin_richi;
    private LinearLayout lin_hometool;
    ImageView imgAddX, imgTeams, imgDownn, imgUpp;
    RelativeLayout rlDownBack,relWatchData;
    LinearLayout llDown;
    /**
     * curMonth and mYear select the month that GetHcDq loads.
     */
    private int curMonth;
    private int mYear;
    private boolean downflag = false;
    TextView tvCnds;
    private String decode;
    TextView leName;
    private String rname;
    private String entertainers_id;
    private ArrayList<String> idStrings;
    TagFlowLayout idFlowlayout;
    private ArrayList<String> idGuanZhus;
    private ArrayList<String> nameThings;
    private ArrayList<String> nameGuans;
    TagFlowLayout idGuanlayout;
    private SharedPreferences.Editor edit;
    private SharedPreferences preferen;
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    /**
     * Bounds of the loaded month in seconds, set by GetHcDq.
     */
    private long stringYearMonths;
    private long stringNextMonthDays;


    /**
     * Loads the user's own, followed and count lists and picks which schedule the calendar shows.
     * Status 1 refreshes the cache and the UI. Status 0 clears Muser_id and opens
     * Scheduler_Activity. Any other status, or a JSON error, changes nothing.
     */
    private void getDqGridMsg() {
        String strUserId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Log.i("getDqGridMsgPramas", "getDqGridMsg: " + strUserId);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQ_GRID_MSG)
                .addParams("user_id", strUserId)
                .addParams("user_token", userToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        getDqGridMsgOff();
                        Log.i("62s656s2f", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("6s54f66rgr65", "onResponse: " + response);
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            String info = obj.getString("info");
                            try {
                                // decode is used only for logging. If decoding fails it keeps the
                                // value from an earlier response.
                                decode = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.i("ssdfss6s526", "status: " + status + "---utfTtoText---" + decode);
                            if (status == 1) {
                                // The raw response and the parsed arrays are published to
                                // MyApplication before any view work, so other code can read them
                                // even when the list turns out empty.
                                MyApplication.strDqArray = response;
                                MyApplication.isGetDangQ = true;
                                JSONObject jsonOBJ = obj.getJSONObject("data");
                                MyApplication.myDqArray = new JSONArray(jsonOBJ.getString("list"));
                                MyApplication.fouceDqArray = new JSONArray(jsonOBJ.getString("focus_list"));
                                MyApplication.cntDqArray = new JSONArray(jsonOBJ.getString("cnt_list"));
                                // Caches the raw response in offInfo under type 2; getDqGridMsgOff
                                // is the path taken when the request fails.
                                if (!IsExistOffInfo("1")) {
                                    String sql = "INSERT INTO offInfo(type,info) VALUES (2,?);";
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{response});
                                } else {
                                    String sql = "UPDATE offInfo set info = ? where type = 2";
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{response});
                                }
                                // Returning here leaves the tag layouts, the title and the
                                // selection as they were, and skips queryDq, getTripTypes and the
                                // update check.
                                if (MyApplication.myDqArray.length() <= 0) //没有档期
                                {
                                    return;
                                }
                                GetDqMsg_JavaBean bean = new Gson().fromJson(response, GetDqMsg_JavaBean.class);
                                GetDqMsg_JavaBean.DataBean data = bean.getData();
                                List<GetDqMsg_JavaBean.DataBean.ListBean> list = data.getList();
                                data.getCnt_list();
                                List<GetDqMsg_JavaBean.DataBean.FocusListBean> focus_list = data.getFocus_list();
                                // The lists are cleared rather than replaced when they already
                                // exist. The tag adapters and click listeners read these fields by
                                // position, so each name list and its id list must always be
                                // rebuilt together.
                                if (nameThings == null) {
                                    nameThings = new ArrayList<>();
                                } else {
                                    nameThings.clear();
                                }
                                if (idStrings == null) {
                                    idStrings = new ArrayList<>();
                                } else {
                                    idStrings.clear();
                                }
                                if (idGuanZhus == null) {
                                    idGuanZhus = new ArrayList<>();
                                } else {
                                    idGuanZhus.clear();
                                }
                                if (nameGuans == null) {
                                    nameGuans = new ArrayList<>();
                                } else {
                                    nameGuans.clear();
                                }
                                // Only entries with a non-empty rname are added, and the id is
                                // added in the same step. This keeps nameThings and idStrings
                                // index-aligned for the tag adapter and click handler, so their
                                // positions can differ from those in list and
                                // MyApplication.myDqArray.
                                for (int i = 0; i < list.size(); i++) {
                                    String dqName = list.get(i).getRname();
                                    if (!TextUtils.isEmpty(dqName)) {
                                        nameThings.add(dqName);
                                        idStrings.add(list.get(i).getEntertainers_id());
                                    }
                                }

                                // focus_list may be null. Ids and names are appended together so
                                // idGuanZhus and nameGuans stay index-aligned; unlike the own
                                // list, empty names are kept here.
                                if (focus_list != null) {
                                    for (int j = 0; j < focus_list.size(); j++) {
                                        String rName = focus_list.get(j).getRname();
                                        String entertainers_id = focus_list.get(j).getEntertainers_id();
                                        idGuanZhus.add(entertainers_id);
                                        nameGuans.add(rName);
                                    }
                                }
                                // Restores the previous selection. An empty value or "ALL" means
                                // none was saved. Own schedules are searched first, then followed
                                // ones, and if neither matches the first own entry is chosen.
                                final String teamtainers_id = preferen.getString("Teamtainers_id", "");
                                boolean istrue = false;
                                if (!teamtainers_id.equals("") && !teamtainers_id.equals("ALL")) {
                                    List<String> list_idString = idStrings;
                                    int size = list_idString.size();
                                    for (int i = 0; i < size; i++) {
                                        if (list_idString.get(i).equals(teamtainers_id)) {
                                            leName.setText(nameThings.get(i) + "的档期表");
                                            MyApplication.g_strDqId = teamtainers_id;
                                            edit.putString("Teamtainers_id", teamtainers_id);
                                            edit.commit();
                                            istrue = true;
                                            MyApplication.isClickMyDq = true;
                                            break;
                                        }
                                    }
                                    if (!istrue) {
                                        List<String> list_idGuanString = idGuanZhus;
                                        int sizee = list_idGuanString.size();
                                        for (int j = 0; j < sizee; j++) {
                                            if (list_idGuanString.get(j).equals(teamtainers_id)) {
                                                leName.setText(nameGuans.get(j) + "的档期表");
                                                // These two puts have no commit() here, so they are
                                                // written only by the next commit() on edit.
                                                // g_strDqId is left unchanged for a followed
                                                // schedule.
                                                edit.putString("GuanTeamtainers_id", idGuanZhus.get(j));
                                                edit.putString("Teamtainers_id", "");
                                                MyApplication.isClickMyDq = false;
                                                istrue = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (!istrue) {
                                        if (idStrings.size() > 0) {
                                            int last = 0;
                                            String tidString = idStrings.get(last);
                                            MyApplication.g_strDqId = tidString;
                                            leName.setText(nameThings.get(last) + "的档期表");
                                            MyApplication.g_strDqId = tidString;
                                            MyApplication.isClickMyDq = true;
                                            edit.putString("Teamtainers_id", tidString);
                                            edit.commit();
                                        }
                                    }
                                } else {
                                    String tidString = idStrings.get(0);
                                    MyApplication.g_strDqId = tidString;
                                    leName.setText(nameThings.get(0) + "的档期表");
                                    MyApplication.g_strDqId = tidString;
                                    MyApplication.isClickMyDq = true;
                                    edit.putString("Teamtainers_id", tidString);
                                    edit.commit();
                                }
                                // Runs after g_strDqId and Teamtainers_id have been set for the
                                // chosen schedule.
                                queryDq();
                                Log.i("isgslht5h5222", "onResponse: " + String.valueOf(nameThings));
                                idFlowlayout.setAdapter(new TagAdapter(nameThings) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Object o) {
                                        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                                        textView.setText("  " + nameThings.get(position) + "  ");
                                        return textView;
                                    }
                                });
                                idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        String nttamesName = nameThings.get(position);
                                        String teamId = idStrings.get(position);
                                        imgTeams.setVisibility(View.VISIBLE);
                                        MyApplication.isClickMyDq = true;
                                        List<String> list_idString = idStrings;
                                        int size = list_idString.size();
                                        // Looks up the first index holding teamId. This equals
                                        // position unless the same id appears more than once, in
                                        // which case the first matching name is shown.
                                        for (int i = 0; i < size; i++) {
                                            if (teamId.equals(list_idString.get(i))) {
                                                String goName = nameThings.get(i);
                                                MyApplication.g_strDqId = teamId;
                                                edit.putString("Teamtainers_id", teamId);
                                                edit.commit();
                                                leName.setText(goName + "的档期表");
                                                MyApplication.isClickMyDq = true;
                                                break;
                                            }
                                        }
                                        // Sets the count badge from cnt_list by entertainers_id.
                                        // If several entries match, the last one wins. If none
                                        // match, the previous count stays on screen.
                                        JSONArray array = MyApplication.cntDqArray;
                                        int length = array.length();
                                        for (int i = 0; i < length; i++) {
                                            try {
                                                JSONObject jsonObject = array.getJSONObject(i);
                                                if (teamId.equals(jsonObject.getString("entertainers_id"))) {
                                                    tvCnds.setText("(" + jsonObject.getString("cnt") + ")");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        MyApplication.bQhDangq = true;
                                        GetHcDq(teamId);
                                        // Closes the picker and restores the collapsed header
                                        // after a selection.
                                        llDown.setVisibility(View.GONE);             //隐藏选择状态条
                                        rlDownBack.setVisibility(View.GONE);
                                        imgUpp.setVisibility(View.VISIBLE);
                                        imgDownn.setVisibility(View.GONE);
                                        imgAddX.setVisibility(View.VISIBLE);
                                        ResizeHomeTool(true);
                                        downflag = false;
                                        edit.putString("Teamtainers_id", teamId);
                                        // SharedPreferences treats a null value as removing the
                                        // key, so choosing an own schedule drops any remembered
                                        // followed one.
                                        edit.putString("GuanTeamtainers_id", null);
                                        edit.putString("TeamNameThing", nttamesName);
                                        edit.commit();
                                        return false;
                                    }
                                });
                                idGuanlayout.setAdapter(new TagAdapter(nameGuans) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Object o) {
                                        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                                        textView.setText("  " + nameGuans.get(position) + "  ");
                                        return textView;
                                    }
                                });
                                idGuanlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        String gzName = nameGuans.get(position);
                                        String teamgzId = idGuanZhus.get(position);
                                        MyApplication.isClickMyDq = false;
                                        imgTeams.setVisibility(View.VISIBLE);
                                        List<String> list_idString = idGuanZhus;
                                        int size = list_idString.size();
                                        for (int i = 0; i < size; i++) {
                                            if (teamgzId.equals(list_idString.get(i))) {
                                                String goName = nameGuans.get(i);
                                                edit.putString("GuanTeamtainers_id", teamgzId);
                                                edit.putString("Teamtainers_id", "");
                                                edit.commit();
                                                MyApplication.strCurrentGz = goName;
                                                leName.setText(goName + "的档期表");
                                                MyApplication.isClickMyDq = false;
                                                break;
                                            }
                                        }
                                        MyApplication.bQhDangq = true;
                                        GetHcDq(teamgzId);
                                        llDown.setVisibility(View.GONE);             //隐藏选择状态条
                                        rlDownBack.setVisibility(View.GONE);
                                        imgUpp.setVisibility(View.VISIBLE);
                                        imgDownn.setVisibility(View.GONE);
                                        // The add button is hidden and the tool bar is narrowed
                                        // for followed schedules. Own schedules show the add
                                        // button at full width.
                                        imgAddX.setVisibility(View.GONE);
                                        ResizeHomeTool(false);
                                        downflag = false;
                                        // The final commit stores teamgzId in both keys, replacing
                                        // the "" written in the loop above. On the next load,
                                        // Teamtainers_id therefore holds a followed id and is
                                        // matched by the second search.
                                        edit.putString("Teamtainers_id", teamgzId);
                                        edit.putString("GuanTeamtainers_id", teamgzId);
                                        edit.putString("TeamNameThing", gzName);
                                        edit.commit();
                                        return false;
                                    }
                                });

                                // Trip types are fetched only once per
                                // MainActivity.myTypesJsonObj, and only after the schedule ids are
                                // known, since getTripTypes builds its request from myDqArray.
                                if (MainActivity.myTypesJsonObj == null) {                //获取到T数据之后，立即获取所有类型
                                    getTripTypes();
                                }
                                if (MyApplication.UpdateStatus == 0) {             //检查版本更新
                                    checkBanbenUpdata();
                                }
                            } else if (status == 0) {
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Width is 136 dp when big and 96 dp otherwise, converted to pixels with MyApplication.dip2px
     * before being applied.
     */
    private void ResizeHomeTool(boolean big){             //false=小  true=大
        int px = 136;
        if(big == true){
            px = 136;
        }else{
            px = 96;
        }

        int dp = MyApplication.dip2px(getActivity(), px);
        ViewGroup.LayoutParams layoutParams = lin_hometool.getLayoutParams();
        layoutParams.width = dp;
        lin_hometool.setLayoutParams(layoutParams);
    }

    /**
     * Sends every entertainers_id from myDqArray as one comma-separated value; for example, ids
     * 12, 34 and 56 give "12,34,56". It returns without a request when myDqArray is null or empty.
     * A successful response is kept in MainActivity.myTypesJsonObj and cached in offInfo under
     * type 1.
     */
    private void getTripTypes() {
        if (MyApplication.myDqArray == null ||
                MyApplication.myDqArray.length() < 1) {
            return;
        }
        int length = MyApplication.myDqArray.length();
        String tids = "";
        if (length > 0) {
            try {
                tids += MyApplication.myDqArray.getJSONObject(0).getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (length > 1) {
                for (int i = 1; i < length; i++) {
                    try {
                        tids += "," + MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String strUserId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", strUserId);
        params.put("entertainers_id", tids);
        params.put("user_token", userToken);
        Log.i("sfslijgth46565", "getTripTypeJson: " + tids);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_TYPE)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("getTripTypesError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            String info = obj.getString("info");
                            if (status == 1) {
                                MainActivity.myTypesJsonObj = new JSONObject(response);
                                if (!IsExistOffInfo("1")) {
                                    String sql = "INSERT INTO offInfo(type,info) VALUES (1,?);";
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{response});
                                } else {
                                    String sql = "UPDATE offInfo set info = ? where type = 1";
                                    MyApplication.richeng_wdb.execSQL(sql, new Object[]{response});
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }





    /**
     * Switches the calendar to schedule id for the month set in mYear and curMonth. The list view
     * is hidden, the data view is shown, and the month's marks are reloaded.
     */
    private void GetHcDq(String id) {                             //前台的档期切换了
        lin_richi.setVisibility(View.GONE);
        relWatchData.setVisibility(View.VISIBLE);
        mTextYear.getText().toString();
        Log.i("substring", "getDqtripSym---: " + curMonth + "月");
        // The range runs from day 1 at 00:00:00 to the day returned by DateUitls.getDay at
        // 23:59:59. For example, if getDay gives 30, it ends on day 30 at 23:59:59.
        String stringYearMonth = mYear + "年" + curMonth + "月" + "1" + "日" + " 00时00分00秒";
        String nextMonthDay = mYear + "年" + curMonth + "月" + String.valueOf(DateUitls.getDay(mYear, curMonth)) + "日" + " 23时59分59秒";
        Log.i("YearMonths123", "getDqtr---: " + stringYearMonth + "    " + nextMonthDay);

        // Dividing by 1000L keeps whole seconds in these fields. Code that builds a Date from them
        // multiplies by 1000L again.
        stringYearMonths = DateUitls.getStringToDateXx(stringYearMonth) / 1000L;
        stringNextMonthDays = DateUitls.getStringToDateXx(nextMonthDay) / 1000L;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.format(new Date(stringYearMonths * 1000L));
        format.format(new Date(stringNextMonthDays * 1000L));

        // Clears the previous schedule's marks first, so days from the old owner do not stay
        // highlighted while the new month loads.
        mCalendarView.clearSchemeDate();
        getMonthTime(id, stringYearMonths, stringNextMonthDays, 0);
    }

}
