/*
 * Shows one service category chosen by the numeric "type" extra: its name as the page title, a
 * banner carousel, a horizontal strip of featured entries and a list of sub-categories holding up
 * to two results each. init reads the extra, sets the headers from MyApplication.m_ZFwlxArray,
 * then fires three independent POST requests (get_ad_sy, get_flgg, getYxFwList) whose callbacks
 * each build their own adapter and attach it to a view. Banner and strip items share one routing
 * rule: an all-digit link opens a shop screen and any other link opens a web page. Tapping a
 * sub-category, or the search icon, opens the next screen and closes this one.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Adapter.GetFltjMType_Adapter;
import com.example.have_scheduler.Adapter.RollViewPageYr_Adapter;
import com.example.have_scheduler.Adapter.flgg_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按服务类型展示广告、热门及分类列表
 */

public class PtYiRen_Activity extends BaseActivity {
    /**
     * View fields are package-private so that PtYiRen_Activity_ViewBinding, in the same package,
     * can assign them when ButterKnife.bind runs in init; they stay null until then.
     */
    ImageView imgBack;
    TextView tetYrType;
    TextView tetRemen;
    RollPagerView rollPagerView;
    RecyclerView reclReMenList;
    RecyclerView reclFenLeiList;
    ImageView m_imgSearch;
    /**
     * Raw "type" extra, sent unchanged as the type parameter of all three requests and forwarded
     * to the search and sub-category screens; m_iType holds it parsed and is used as a 1-based
     * index into the MyApplication type arrays.
     */
    private String m_strType = "";
    private int m_iType = 0;
    /**
     * The preferences file supplies the user id and token that getYxFwList sends with its request.
     */
    private SharedPreferences.Editor edit;
    private SharedPreferences preferen;

    @Override
    public int getLayout() {
        return R.layout.activity_yiren_type;
    }

    @Override
    public void init() {
        // Binding must come first, because the header text set just below writes to fields that
        // are only filled by the bind.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_strType = getIntent().getStringExtra("type");
        // A missing or non-numeric "type" extra makes parseInt throw here, so callers must pass a
        // numeric string such as "3".
        m_iType = Integer.parseInt(m_strType);
        try {
            // The type is 1-based: "3" reads entry 2 of m_ZFwlxArray. An index outside the array
            // throws JSONException, which is caught below, so the headers keep their layout text
            // while the requests still run.
            tetYrType.setText(MyApplication.m_ZFwlxArray.getJSONObject(m_iType - 1).getString("type_name"));
            // Types 1 to 9 get a heading built from the fixed prefix plus the type name; type 10
            // and above all share one fixed heading.
            if (m_iType < 10) {
                tetRemen.setText("热门" + MyApplication.m_ZFwlxArray.getJSONObject(m_iType - 1).getString("type_name"));
            } else {
                tetRemen.setText("热门服务");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three requests do not depend on each other, so each section fills in whenever its
        // own response arrives, in any order.
        get_ad_sy();
        get_flgg(m_strType);
        getYxFwList(m_strType);
    }


    @Override
    public void Data() {

    }

    /**
     * 获取广告条
     */
    private void get_ad_sy() {
        // Uses the m_strType field directly, whereas the other two loaders take the type as a
        // parameter.
        Map<String, String> map = new HashMap<>();
        map.put("type", m_strType);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_AD_SY)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure only a toast is shown and the carousel stays
                        // without an adapter.
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 1 builds the carousel; any other status, or a body
                            // without "status", "info" or "data", leaves it empty with no message
                            // to the user.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                //成功
                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null) {
                                    // A new adapter is built on every successful response, and the
                                    // click handler below indexes the same jsonArray the adapter
                                    // was given, so positions line up.
                                    RollViewPageYr_Adapter rollViewPageYr_adapter = new RollViewPageYr_Adapter(rollPagerView);
                                    rollViewPageYr_adapter.setData(jsonArray);
                                    rollPagerView.setAdapter(rollViewPageYr_adapter);
                                    rollViewPageYr_adapter.setOnclickLisoner(new RollViewPageYr_Adapter.onclickLisoner() {
                                        @Override
                                        public void onclirOnclick(int i) {
                                            try {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                if (jsonObject != null) {
                                                    String link = jsonObject.getString("link");
                                                    String title = jsonObject.getString("title");
                                                    // matches() needs the whole link to be digits:
                                                    // "1024" opens the shop screen with shop_id "1024",
                                                    // while "1024a" or a web address goes to the web
                                                    // page screen.
                                                    Pattern pattern = Pattern.compile("[0-9]+");
                                                    Matcher matcher = pattern.matcher(link);
                                                    if (matcher.matches()) {
                                                        Intent intent = new Intent(PtYiRen_Activity.this, DangqDisp_Activity.class);
                                                        intent.putExtra("shop_id", link);
                                                        // The integer 2 is passed as the "type" extra to the
                                                        // shop screen, not this page's category type.
                                                        intent.putExtra("type", 2);
                                                        startActivity(intent);
                                                    } else {
                                                        // Every non-numeric link is handed to the web page
                                                        // screen along with the item's title, which the
                                                        // receiving screen gets as "title".
                                                        Intent intent = new Intent(PtYiRen_Activity.this, GgWeb_Activity.class);
                                                        intent.putExtra("url", link);
                                                        intent.putExtra("title", title);
                                                        startActivity(intent);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, so a bad response leaves the banner
                            // blank instead of crashing.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取广告
     */
    private void get_flgg(String type) {
        // Loads the featured entries for the given type into the horizontal strip; the error
        // handling and status rule are the same as for the banner.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_FLGG)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("get_flgg", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_flgg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                //成功
                                final JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // A new horizontal LinearLayoutManager and adapter replace
                                // whatever the strip held before.
                                LinearLayoutManager manager = new LinearLayoutManager(PtYiRen_Activity.this);
                                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                reclReMenList.setLayoutManager(manager);
                                flgg_Adapter flgg_adapter = new flgg_Adapter(PtYiRen_Activity.this, jsonArray);
                                reclReMenList.setAdapter(flgg_adapter);
                                // Clicks follow the same numeric-link rule as the banner: an
                                // all-digit link opens the shop screen, anything else opens the
                                // web page screen.
                                flgg_adapter.setOnClickLisoner(new flgg_Adapter.onClickLisoner() {
                                    @Override
                                    public void onMyClick(View v, int i) {
                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            if (jsonObject != null) {
                                                String link = jsonObject.getString("link");
                                                String title = jsonObject.getString("title");
                                                Pattern pattern = Pattern.compile("[0-9]+");
                                                Matcher matcher = pattern.matcher(link);
                                                if (matcher.matches()) {
                                                    Intent intent = new Intent(PtYiRen_Activity.this, DangqDisp_Activity.class);
                                                    intent.putExtra("shop_id", link);
                                                    intent.putExtra("type", 2);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(PtYiRen_Activity.this, GgWeb_Activity.class);
                                                    intent.putExtra("url", link);
                                                    intent.putExtra("title", title);
                                                    startActivity(intent);
                                                }

                                            }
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

    /**
     * 列出可选分类，每个分类最多放两条结果
     */
    private void getYxFwList(String type) {
        // Empty strings are sent when no user id or token has been saved, and the request still
        // goes out.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_FL_FW)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Unlike the other two loaders, a failure here is only logged and no toast
                        // is shown.
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                // data is read as a string rather than an array, so a short or
                                // non-array value can be screened out by length before parsing.
                                String value = jsonObject.getString("data");
                                // The sub-category template comes from m_SFwlxArray, a different
                                // array from the m_ZFwlxArray used for the title, and is indexed
                                // with the same 1-based type.
                                JSONObject mFwlxObject = MyApplication.m_SFwlxArray.getJSONObject(Integer.parseInt(m_strType) - 1);
                                JSONArray jsonArray = null;
                                JSONArray data_Array = new JSONArray();
                                int data_length = 0;
                                if (mFwlxObject != null) {
                                    jsonArray = mFwlxObject.getJSONArray("value");
                                    data_length = jsonArray.length();
                                    // Builds one group {"key": code, "value": []} per sub-category
                                    // in template order; for codes ["5","7"] groups starts as
                                    // [{key:"5",value:[]},{key:"7",value:[]}].
                                    for (int i = 0; i < data_length; i++) {
                                        JSONObject mDataObject = new JSONObject();
                                        JSONArray m_valueArray = new JSONArray();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String string = jsonObject1.getString("code");
                                        mDataObject.put("key", string);
                                        mDataObject.put("value", m_valueArray);
                                        data_Array.put(mDataObject);
                                    }
                                }
                                // groups is final so the click handler can read keys from it
                                // later; data_Array is then reused for the parsed results.
                                final JSONArray groups = data_Array;
                                data_Array = new JSONArray();
                                // Only a payload longer than nine characters is parsed as a JSON
                                // array; anything shorter leaves the results empty, and every
                                // group keeps an empty value list.
                                if (value.length() > 9) {
                                    data_Array = new JSONArray(value);
                                }
                                int length = data_Array.length();
                                if (data_Array != null) {
                                    // Each result goes to the group whose key equals its "xswz"
                                    // field. With groups "5" and "7" and results whose xswz values
                                    // are 5, 5, 5, 7, group 5 takes the first two, the third is
                                    // dropped and group 7 takes the last.
                                    for (int i = 0; i < length; i++) {
                                        JSONObject jsonObject1 = data_Array.getJSONObject(i);
                                        String xswz = jsonObject1.getString("xswz");
                                        if (xswz != null) {
                                            for (int j = 0; j < data_length; j++) {
                                                JSONObject jsonObject2 = groups.getJSONObject(j);
                                                String key = jsonObject2.getString("key");
                                                if (key.equals(xswz)) {
                                                    JSONArray value_array = jsonObject2.getJSONArray("value");
                                                    if (value_array == null) {
                                                        value_array = new JSONArray();
                                                    }
                                                    // A matching group that already holds two results
                                                    // ends the scan of groups for this result, which
                                                    // caps each group at two.
                                                    if (value_array.length() >= 2) {
                                                        break;
                                                    } else {
                                                        // getJSONArray hands back the array stored inside
                                                        // the group, so this put adds the result to groups
                                                        // itself, and that is what the adapter shows.
                                                        value_array.put(jsonObject1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // A one-column grid, which lays the groups out as a plain vertical
                                // list.
                                reclFenLeiList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                                final GetFltjMType_Adapter adapter = new GetFltjMType_Adapter(PtYiRen_Activity.this, groups);
                                reclFenLeiList.setAdapter(adapter);
                                adapter.setOnRecyclerLisoners(new GetFltjMType_Adapter.onRecyclerLisoner() {
                                    @Override
                                    public void onRecylerOnclick(int position) {
                                        try {
                                            Intent intent = new Intent(PtYiRen_Activity.this, PtYRFind_Activity.class);
                                            // getInt turns the string code stored as "key" into an
                                            // int, so a code that is not numeric throws and the
                                            // click does nothing.
                                            intent.putExtra("type", groups.getJSONObject(position).getInt("key"));
                                            intent.putExtra("mtype", m_strType);
                                            startActivity(intent);
                                            // The screen closes after opening the sub-category
                                            // search, so going back from there skips this page.
                                            finish();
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

    /**
     * Receives clicks from both the back and search icons, as wired by the binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Opens the shop search with the current type string and closes this screen, as a
            // sub-category tap does.
            case R.id.img_search:
                Intent intent = new Intent(PtYiRen_Activity.this, ShopFind_Activity.class);
                intent.putExtra("type", m_strType);
                startActivity(intent);
                finish();
                break;
        }
    }
}
