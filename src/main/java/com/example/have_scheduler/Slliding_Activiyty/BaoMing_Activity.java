/*
 * Runs a city-partner sign-up form: the user types a team name and phone, picks a city and an
 * industry from two-wheel popups, and submits. init fills the shared province-name list and the
 * main-type list from cached JSON in MyApplication, then starts a one-time download that groups
 * sub-types by parent. The popups' cancel and confirm views send their taps back into onClick, and
 * m_iUseType tells those cases whether the city or the industry popup is open. Confirmed wheel
 * positions stay in fields, so a reopened popup starts where the user left it.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.ycuwq.datepicker.city.CityPicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//报名参加城市合伙人
public class BaoMing_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the generated binding when init calls ButterKnife.bind, and null before that.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_tdmc)
    EditText m_etTdmc;
    @BindView(R.id.rl_hy)
    RelativeLayout m_rlHy;
    @BindView(R.id.et_sshy)
    TextView m_etSshy;
    @BindView(R.id.et_city)
    TextView m_etCity;
    @BindView(R.id.et_sjh)
    EditText m_etSjh;
    @BindView(R.id.rl_bm)
    RelativeLayout m_rlBm;
    /**
     * Preference file "Preferen", read for Muser_id and Muser_token; edit is used to clear
     * Muser_id when the server reports the account in use elsewhere.
     */
    private SharedPreferences preferen;
    private AlertDialog alertDialog;
    private SharedPreferences.Editor edit;
    /**
     * 选择所在城市一级--二级 / 选择所属行业
     **/
    private PopupWindow popupWindows2, popupWindows3;
    /**
     * 1 and 2 are the province and city wheels, 3 and 4 the main-type and sub-type wheels; each
     * pair is replaced every time its popup is built.
     */
    CityPicker m_cityPicker1, m_cityPicker2, m_cityPicker3, m_cityPicker4;
    /**
     * Wheel positions (list indexes), not codes; they are saved on confirm and reapplied when the
     * city popup reopens.
     */
    private int m_iParentCityId = 0;
    private int m_iSubCityId = 0;
    /**
     * Codes read from the JSON "id" on confirm; the sub code is reset to 0 when only a province is
     * chosen.
     */
    private int m_iSubCityCode = 0;
    private int m_iParentCityCode = 0;
    /**
     * Position of the confirmed main type, used both as the wheel position and as the group index
     * into MyApplication.m_SFwlxArray.
     */
    private int m_iParentTypeId = 0;
    private List<String> m_subCityList = new ArrayList<>();    //选择二级行政，省份对应城市
    /**
     * Main-type names in MyApplication.m_ZFwlxArray order; sub-types are refilled into the next
     * list by getSubType.
     */
    private List<String> m_MainTypeList = new ArrayList<>();
    private List<String> m_subTypeList = new ArrayList<>();
    /**
     * 0 while the city popup is open, 1 while the industry popup is open.
     */
    private int m_iUseType = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_other_baom;
    }

    @Override
    public void init() {
        // Must run before any bound field is touched.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        //先读取省份基础信息
        if (MyApplication.m_ParentCityList.size() == 0) {
            MyApplication.m_ParentCityList.add("全国");
            if (MyApplication.m_ParentCityArray != null && MyApplication.m_ParentCityArray.length() > 0) {
                int iParentCitySize = MyApplication.m_ParentCityArray.length();
                for (int i = 0; i < iParentCitySize; i++) {
                    try {
                        // A row that fails to parse is skipped, and later provinces each move up
                        // one slot.
                        JSONObject oTemp = MyApplication.m_ParentCityArray.getJSONObject(i);
                        MyApplication.m_ParentCityList.add(oTemp.getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This list belongs to the instance and starts empty, so index j matches m_ZFwlxArray
        // entry j unless an earlier row failed to parse.
        int iParentCitySize2 = MyApplication.m_ZFwlxArray.length();
        for (int j = 0; j < iParentCitySize2; j++) {
            try {
                JSONObject oTemp = MyApplication.m_ZFwlxArray.getJSONObject(j);
                m_MainTypeList.add(oTemp.getString("type_name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns at once if the sub-types are already cached in MyApplication.
        get_sub_fwlx();
    }

    @Override
    public void Data() {

    }

    @OnClick({R.id.img_back, R.id.rl_hy, R.id.et_sshy, R.id.et_city, R.id.rl_bm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_hy:
            case R.id.et_sshy:
                // Set before the popup opens so the shared cancel and confirm cases below know
                // which popup they serve.
                m_iUseType = 1;
                onArea1ClickPopwindow();
                break;
            case R.id.et_city:
                m_iUseType = 0;
                onAreaClickPopwindow();
                break;
            case R.id.rl_bm:
                // The first empty field shows its toast and stops the submit; upDataBaoMing reads
                // the four values again itself.
                String teamName = m_etTdmc.getText().toString();
                String industry = m_etSshy.getText().toString();
                String city = m_etCity.getText().toString();
                String userPhone = m_etSjh.getText().toString();
                if (TextUtils.isEmpty(teamName)) {
                    mToast("请输入团队名称！");
                    return;
                }
                if (TextUtils.isEmpty(industry)) {
                    mToast("请选择所属行业！");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    mToast("请选择所在城市！");
                    return;
                }
                if (TextUtils.isEmpty(userPhone)) {
                    mToast("请输入手机号！");
                    return;
                }

                upDataBaoMing();

                break;
            // Cancel (tet_cityqx) and confirm (tet_cityqd) belong to whichever popup is open;
            // Pop_AreaClick and Pop_Area1Click register this activity as their listener, so the
            // taps arrive here.
            case R.id.tet_cityqx:
                if (m_iUseType == 0) {
                    popupWindows2.dismiss();
                } else {
                    popupWindows3.dismiss();
                }
                makeWindowLight();
                break;
            case R.id.tet_cityqd:
                if (m_iUseType == 0) {
                    // A negative position counts as no choice.
                    m_iParentCityId = m_cityPicker1.getCurrentPosition();
                    m_iSubCityId = m_cityPicker2.getCurrentPosition();
                    if (m_iParentCityId >= 0 && m_iSubCityId >= 0) {
                        try {
                            // The city code is found by the city's name in
                            // MainActivity.cityNameJsonObj, and the field shows province name then
                            // city name, so province A with city B reads "AB".
                            JSONObject oTemp = MainActivity.cityNameJsonObj.getJSONObject(m_subCityList.get(m_iSubCityId));
                            if (oTemp != null)
                                m_iSubCityCode = oTemp.getInt("id");
                            // For 全国, shownProvince returns an empty object, getString throws, and
                            // the catch leaves the field text and province code as they were.
                            m_etCity.setText(shownProvince(m_iParentCityId).getString("name") + m_subCityList.get(m_iSubCityId));
                            m_iParentCityCode = shownProvince(m_iParentCityId).getInt("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Province only: the city code goes back to 0 and the field shows just the
                        // province name.
                        if (m_iParentCityId >= 0) {
                            try {
                                m_iSubCityCode = 0;
                                m_etCity.setText(shownProvince(m_iParentCityId).getString("name"));
                                m_iParentCityCode = shownProvince(m_iParentCityId).getInt("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    popupWindows2.dismiss();
                } else if (m_iUseType == 1) {
                    // iTemp2 indexes m_subTypeList, which the main-type wheel listener refills for
                    // iTemp1; with an empty sub list, get throws and the catch leaves the field
                    // unchanged.
                    int iTemp1 = m_cityPicker3.getCurrentPosition();
                    int iTemp2 = m_cityPicker4.getCurrentPosition();
                    if (iTemp1 >= 0 && iTemp2 >= 0) {
                        try {
                            m_etSshy.setText(m_subTypeList.get(iTemp2));
                            // Only the main-type position is kept, so the next popup reopens on it
                            // with the sub-type wheel at 0.
                            m_iParentTypeId = iTemp1;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                    popupWindows3.dismiss();
                }
                makeWindowLight();
                break;
        }
    }

    //报名成功提示
    private void PopNoneJob() {
        // The window content is set after show(), once the dialog has built its own views, so
        // pop_item3 takes their place; clearing FLAG_ALT_FOCUSABLE_IM lets inputs in that layout
        // bring up the keyboard.
        alertDialog = new AlertDialog.Builder(BaoMing_Activity.this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item3);
        Window window1 = alertDialog.getWindow();
        // This rl_bm is found in the dialog window, not the activity; tapping it closes the dialog
        // and then the screen.
        View rlFz = window1.findViewById(R.id.rl_bm);
        rlFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    //提交合伙人报名
    private void upDataBaoMing() {
        // Both callbacks call hideDialog, so this progress closes on a network error and on any
        // reply.
        showDialog(false);
        // Missing preferences yield empty strings, which are sent as they are.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        String teamName = m_etTdmc.getText().toString();
        String industry = m_etSshy.getText().toString();
        String city = m_etCity.getText().toString();
        String userPhone = m_etSjh.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // Team name goes under dqmc, industry under sshy and phone under sjh.
        params.put("dqmc", teamName);
        params.put("sshy", industry);
        params.put("city", city);
        params.put("sjh", userPhone);
        params.put("user_token", user_token);
        // 日志中不输出 token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("user_token");
        Log.i("参数数据", "upDataFeedBac---- " + logParams);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CREA_NEW_BAOM)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("反馈错误信息", "onError: ");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("查询反馈信息数据", "onResponse:   " + response);
                        try {
                            // The reply must be JSON with an integer status and a string info; a
                            // non-JSON body or a missing key ends in the catch with only a stack
                            // trace.
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("查看返回值++", "status++: " + status + "   mUTFTtoText   " + mUTFTtoText(info));
                            // Status 1 shows the success dialog. Status 4 clears Muser_id with
                            // commit, a synchronous write, then opens Scheduler_Activity and
                            // closes this screen; any other status only closes the progress.
                            if (status == 1) {
                                PopNoneJob();
                            } else if (status == 4) {
                                Toast.makeText(BaoMing_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent intent = new Intent(BaoMing_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void onAreaClickPopwindow() {
        // Each tap builds a new popup and new wheels; a focusable PopupWindow that is also
        // outside-touchable closes on a tap outside it.
        View view = LayoutInflater.from(BaoMing_Activity.this).inflate(R.layout.pop_cityqj_select, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(m_etCity, Gravity.BOTTOM, 0, 0);
        Pop_AreaClick(view);
        // Fires on every dismissal, including back and outside taps, not only cancel and confirm.
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * The province the wheel shows at the position. The shared name list starts with "全国" when the
     * shop search filled it and not when this screen did, so the province is found by its name;
     * "全国" gives an empty object, which has no cities.
     */
    private JSONObject shownProvince(int position) {
        // With the shared list ["全国","P1","P2"], position 2 gives "P2" and the first array entry
        // with that name is returned; position 0 matches no entry and yields the empty object.
        String name = MyApplication.m_ParentCityList.get(position);
        for (int i = 0; i < MyApplication.m_ParentCityArray.length(); i++) {
            JSONObject province = MyApplication.m_ParentCityArray.optJSONObject(i);
            if (province.optString("name").equals(name)) {
                return province;
            }
        }
        return new JSONObject();
    }

    private void Pop_AreaClick(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tet_cityqx);
        TextView textqd = (TextView) view.findViewById(R.id.tet_cityqd);
        m_cityPicker1 = (CityPicker) view.findViewById(R.id.CityPicker1);
        m_cityPicker2 = (CityPicker) view.findViewById(R.id.CityPicker2);

        // Both wheels start at the last confirmed positions.
        m_cityPicker1.setDataList(MyApplication.m_ParentCityList);
        m_cityPicker1.setCurrentPosition(m_iParentCityId);
        m_subCityList.clear();
        // The city wheel gets the empty list first, so if the province lookup below throws (全国 has
        // no id) the wheel is left empty.
        m_cityPicker2.setDataList(m_subCityList);   //首先清空子地市显示
        m_subCityList.clear();
        try {
            m_subCityList.clear();
            if (m_iParentCityId >= 0) {
                // MyApplication.getSubCity appends the chosen province's city names into the list
                // it is given, keyed by the province id string.
                MyApplication.getSubCity(shownProvince(m_iParentCityId).getString("id"), m_subCityList);
            }
            m_cityPicker2.setDataList(m_subCityList);
            m_cityPicker2.setCurrentPosition(m_iSubCityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Changing the province reloads its cities and moves the city wheel back to the top, since
        // the old position may not exist in the new list.
        m_cityPicker1.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int position1) {
                try {
                    m_subCityList.clear();
                    if (position1 >= 0) {
                        MyApplication.getSubCity(shownProvince(position1).getString("id"), m_subCityList);
                    }
                    m_cityPicker2.setDataList(m_subCityList);
                    m_cityPicker2.setCurrentPosition(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Both views pass their taps to this activity's onClick.
        textView.setOnClickListener(this);
        textqd.setOnClickListener(this);
    }

    private void onArea1ClickPopwindow() {
        View view = LayoutInflater.from(BaoMing_Activity.this).inflate(R.layout.pop_cityqj_select, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows3 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows3.setOutsideTouchable(true);
        popupWindows3.setTouchable(true);
        popupWindows3.showAtLocation(m_etCity, Gravity.BOTTOM, 0, 0);
        Pop_Area1Click(view);
        popupWindows3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    private void Pop_Area1Click(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tet_cityqx);
        TextView textqd = (TextView) view.findViewById(R.id.tet_cityqd);
        // The industry popup reuses the city popup's layout, so the type wheels have the ids
        // CityPicker1 and CityPicker2.
        m_cityPicker3 = (CityPicker) view.findViewById(R.id.CityPicker1);
        m_cityPicker4 = (CityPicker) view.findViewById(R.id.CityPicker2);

        // The main type picker starts at the saved main type.
        m_cityPicker3.setDataList(m_MainTypeList);
        m_cityPicker3.setCurrentPosition(m_iParentTypeId);
        m_subTypeList.clear();
        try {
            if (m_iParentTypeId >= 0) {
                // The sub-type list comes from the group at the same index as the main-type
                // position.
                getSubType(m_iParentTypeId, m_subTypeList);
            }
            m_cityPicker4.setDataList(m_subTypeList);
            m_cityPicker4.setCurrentPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        m_cityPicker3.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int position) {
                try {
                    m_subTypeList.clear();
                    if (position >= 0) {
                        getSubType(position, m_subTypeList);
                    }
                    m_cityPicker4.setDataList(m_subTypeList);
                    m_cityPicker4.setCurrentPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textView.setOnClickListener(this);
        textqd.setOnClickListener(this);
    }

    //获取二级服务类型
    private void get_sub_fwlx() {
        // The download happens once per process while the shared array stays set; after an error
        // nothing is cached, so the next opening of this screen tries again.
        if (MyApplication.m_SFwlxArray != null) {
            return;
        }
        OkHttpUtils.get()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SUB_FWLX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("get_main_fwlx", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_sub_fwlx", "onResponse: " + response);
                        try {
                            JSONObject oTemp = new JSONObject(response);
                            int status = oTemp.getInt("status");
                            String info = oTemp.getString("info");
                            if (status == 1) {
                                JSONArray oDataArrys = oTemp.getJSONArray("data");
                                if (oDataArrys != null) {
                                    if (MyApplication.m_SFwlxArray == null) {
                                        MyApplication.m_SFwlxArray = new JSONArray();
                                    } else {
                                        // Emptied in place, last index first, so the shared array
                                        // object is kept and each remove leaves lower indexes
                                        // unchanged.
                                        for (int i = MyApplication.m_SFwlxArray.length() - 1; i >= 0; i--) {
                                            MyApplication.m_SFwlxArray.remove(i);
                                        }
                                    }
                                    // Rebuilt on each download: maps each row's id to the whole
                                    // row, and a later row with the same id replaces the earlier
                                    // one.
                                    MyApplication.m_SFwlxObj = new JSONObject();
                                    int iDataSize = oDataArrys.length();
                                    String iId = "";
                                    JSONArray objTemps = null;
                                    String strMainId = "";
                                    for (int i = 0; i < iDataSize; i++) {
                                        strMainId = oDataArrys.getJSONObject(i).getString("parent_id");   //父级
                                        String strTypeName = oDataArrys.getJSONObject(i).getString("type_name");    //名称
                                        String strId = oDataArrys.getJSONObject(i).getString("id");    //类型编码Code

                                        MyApplication.m_SFwlxObj.put(strId, oDataArrys.getJSONObject(i)); //用于找到以id为主键的该次类型对象
                                        // A new group starts whenever parent_id differs from the
                                        // previous row's, so rows with parents 3,3,5,3 give groups
                                        // key 3 (two entries), key 5 (one) and key 3 again (one);
                                        // each entry keeps code and type_name.
                                        if (!strMainId.equals(iId)) {
                                            JSONObject objType = new JSONObject();
                                            JSONObject objSubType = new JSONObject();
                                            objTemps = new JSONArray();
                                            objType.put("code", strId);
                                            objType.put("type_name", strTypeName);
                                            objTemps.put(objType);

                                            objSubType.put("key", strMainId);
                                            objSubType.put("value", objTemps);
                                            MyApplication.m_SFwlxArray.put(objSubType);
                                            iId = strMainId;
                                        } else {
                                            JSONObject objType = new JSONObject();
                                            objType.put("code", strId);
                                            objType.put("type_name", strTypeName);
                                            objTemps.put(objType);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the sub-type names of group position without clearing the list; both callers clear
     * it first.
     */
    public void getSubType(int position, List<String> subCityList) {
        try {
            // An index beyond the last group makes getJSONObject throw, and the catch leaves the
            // list as it was.
            JSONObject oTemp = MyApplication.m_SFwlxArray.getJSONObject(position);
            if (oTemp != null) {
                JSONArray aSubCity = oTemp.getJSONArray("value");
                int iSize = aSubCity.length();
                for (int i = 0; i < iSize; i++) {
                    JSONObject oSub = aSubCity.getJSONObject(i);
                    if (oSub != null) {
                        String subName = oSub.getString("type_name");
                        subCityList.add(subName);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name must reach onPageEnd in onPause so the analytics pair the start and
        // end.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "城市合伙人报名");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "城市合伙人报名");
    }
}
