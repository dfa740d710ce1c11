/*
 * Lets the user pick among hidden trip categories and send a restore request. The launching intent
 * supplies two index-aligned string lists, names under "Lists" and positions under "ListsPos". A
 * parallel list of 0/1 flags records which rows the user has toggled, and the confirm text is
 * shown only while at least one flag is 1. On confirm, each position whose flag is 0 is offset by
 * 501, and the results are joined with commas and posted together with ids read from shared
 * preferences. A JSON reply with status 1 returns to TripTypes_Activity.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.TripTypeDel_Adapter;
import com.example.have_scheduler.Adapter.TripType_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.JavaBean.TripType_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 恢复行程类别
 */

public class TripTypesUnDel_Activity extends BaseActivity {
    /**
     * recyclerView, imgBack and tetHfOk are filled in by ButterKnife.bind in init(), so they are
     * null before that call.
     */
    RecyclerView recyclerView;
    ImageView imgBack;
    TextView tetHfOk;
    private TripType_Adapter tripType_adapter;
    private TripTypeDel_Adapter tripType_adapter1;
    private SharedPreferences preferen;
    private String type_parameter;

    private PopupWindow popupWindow;
    private EditText editText;
    private AlertDialog alertDialog;
    private List<String> listes;
    private List<String> listes1;
    private TripType_JavaBean.DataBean data;
    private ArrayList<Integer> ids;
    private SharedPreferences.Editor edit;
    private ArrayList<String> strTypeOrder;
    private int adapterPosition;
    private ArrayList<String> strTypeOrder1;
    private ArrayList<String> modiStrings;
    private ArrayList<String> morenStrings;
    private ArrayList<String> ListHideType;
    private ArrayList<String> ListHidePos;
    private int m_iLev = 0;
    private boolean m_bCanMove = false;
    private String strHideType = "";
    private ArrayList<String> fixEntertainers;
    /**
     * Twenty drawable ids handed to the row adapter alongside the names and positions.
     */
    private int[] dianImgs = new int[]{R.mipmap.aa1, R.mipmap.aa2, R.mipmap.aa3, R.mipmap.aa4,
            R.mipmap.aa5, R.mipmap.aa6, R.mipmap.aa7,
            R.mipmap.aa8, R.mipmap.aa9, R.mipmap.aa10,
            R.mipmap.aa11, R.mipmap.aa12, R.mipmap.aa13,
            R.mipmap.aa14, R.mipmap.aa15, R.mipmap.aa16,
            R.mipmap.aa17, R.mipmap.aa18, R.mipmap.aa19,
            R.mipmap.aa20};
    /**
     * Selection flags, index-aligned with ListHidePos: 0 means untouched or toggled back, 1 means
     * toggled on by a row tap.
     */
    private ArrayList<Integer> m_iArrSel;

    @Override
    public int getLayout() {
        return R.layout.activity_trip_types1;
    }

    @Override
    public void init() {
        // Binding must come first because initDelType() below uses recyclerView.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        ListHideType = new ArrayList<>();
        ListHidePos = new ArrayList<>();
        m_iArrSel = new ArrayList<>();
        Intent intent = getIntent();
        // The lists created just above are replaced by the intent's lists. These must be
        // index-aligned, since the adapter and the submit loop read both at the same position.
        ListHideType = intent.getStringArrayListExtra("Lists");
        ListHidePos = intent.getStringArrayListExtra("ListsPos");
        int size = ListHidePos.size();
        // Every row starts at flag 0, so m_iArrSel has exactly one entry per hidden position; the
        // tap handler and the submit loop index it directly.
        for (int i = 0; i < size; i++) {
            m_iArrSel.add(0);
        }
        initDelType();
    }

    @Override
    public void Data() {

    }

    private void initDelType() {
        // A one-column grid, so rows stack as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        tripType_adapter1 = new TripTypeDel_Adapter(TripTypesUnDel_Activity.this, ListHideType, dianImgs,
                ListHidePos);
        recyclerView.setAdapter(tripType_adapter1);
        tripType_adapter1.setOnRecyclerLisoneres(new TripTypeDel_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int pos) {
                // Each tap flips the row's flag between 0 and 1, has the adapter update that row's
                // selected look, then recomputes whether the confirm text is shown.
                if (m_iArrSel.get(pos) == 0) {
                    m_iArrSel.set(pos, 1);
                } else {
                    m_iArrSel.set(pos, 0);
                }
                tripType_adapter1.SetItemSel(pos);
                SetWanC();
            }
        });
    }

    public void SetWanC() {
        // Counts flags equal to 1. Flags [0,1,0] give 1, so the confirm text is shown; [0,0,0]
        // gives 0 and hides it with GONE, which also frees its layout space.
        int find = 0;
        int size = m_iArrSel.size();
        for (int i = 0; i < size; i++) {
            if (m_iArrSel.get(i) == 1) {
                find++;
            }
        }
        if (find > 0) {
            tetHfOk.setVisibility(View.VISIBLE);
        } else {
            tetHfOk.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // One handler serves the back icon and the confirm text, told apart by view id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_HfOk:
                int size = m_iArrSel.size();
                int pos = 0;
                String desingCode = "";
                // Example: ListHidePos ["2","5","7"] with flags [1,0,0] yields "506,508", with
                // each 0-flagged entry becoming 501 plus its parsed position and later ones joined
                // after a comma. One entry gives that single number, or "" if its flag is 1, and
                // no entries send "".
                if (size == 1) {
                    //只恢复一个
                    if (m_iArrSel.get(0) == 0) {
                        // Integer.parseInt throws NumberFormatException if a stored position is
                        // not a whole number.
                        pos = 501 + Integer.parseInt(ListHidePos.get(0));
                        desingCode = String.valueOf(pos);
                    }
                } else if (size > 1) {
                    //恢复多个
                    for (int i = 0; i < size; i++) {
                        if (m_iArrSel.get(i) == 0) {
                            pos = 501 + Integer.parseInt(ListHidePos.get(i));
                            if (desingCode.equals("")) {
                                desingCode = String.valueOf(pos);
                            } else {
                                desingCode += "," + String.valueOf(pos);
                            }
                        }

                    }
                }
                UnDelTypeItem(desingCode);
                break;
        }
    }

    private void UnDelTypeItem(String desingCode) {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String user_id;
        // A non-empty team id takes precedence over the personal entertainer id; both default to
        // "" if never saved.
        if (!TextUtils.isEmpty(Teamtainers_id)) {
            user_id = Teamtainers_id;
        } else {
            user_id = Mentertainers_id;
        }
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("entertainers_id", user_id);
        stringMap.put("user_id", Muser_id);
        stringMap.put("user_token", Muser_token);
        stringMap.put("type_ids", desingCode);
        Log.i("UnDelTypeItemPramas", "UnDelTypeItemdata: entertainers_id=" + user_id + ", user_id=" + Muser_id
                + ", type_ids=" + desingCode);
        Log.i("UnDelTypeItemURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UNDEL_XC_DND);
        // The loading dialog shown here is dismissed in both callbacks, so every completed request
        // hides it.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UNDEL_XC_DND)
                .params(stringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("fixBehindUpdata", "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("fixUpdataPesponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException if "status" or "info" is
                            // missing; that lands in the catch below, and no toast is shown.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("stamUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                            if (status == 1) {
                                mToast(info);
                                Intent intent = new Intent(TripTypesUnDel_Activity.this, TripTypes_Activity.class);
                                // With CLEAR_TOP, if a TripTypes_Activity is already in the task,
                                // the activities above it, this screen included, are finished
                                // instead of a new copy being stacked on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                // Any status other than 1 leaves this screen open and only shows
                                // the server's info text.
                                mToast(info);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same page label, so the analytics library can pair start
        // and end into one visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "恢复行程类别");

    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "恢复行程类别");
    }
}
