/*
 * Shows the entries held in MyApplication.myDqArray and acts on a tap according to the integer
 * "jump" extra from the starting intent. For jump 1, 2, 3 or 5, a tap returns the chosen entry's
 * entertainers_id to the caller with result code 22 and closes the screen; jump 5 also returns the
 * entry's rname. For jump 4, only level 2 entries are listed. A tap on an entry whose "open" flag
 * is 0 either shows a confirm dialog or asks the server about the entry and opens another screen
 * depending on the reply.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.DqList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_SelDq_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dqList)
    RecyclerView m_relDqList;
    /**
     * A missing extra gives 0. Only 1, 2, 3, 4 and 5 lead to any action when an entry is tapped.
     */
    private int jump;
    private SharedPreferences preferen;
    /**
     * Created once in init and reused by the dialog's confirm button in PopNoneJob.
     */
    private SharedPreferences.Editor edit;
    /**
     * Holds the latest dialog so its button listeners can dismiss it. Each PopNoneJob call
     * replaces it.
     */
    private AlertDialog alertDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_my_seldq;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        jump = getIntent().getIntExtra("jump", 0);
    }

    @Override
    public void Data() {
        initDqList();
    }

    public void initDqList() {
        // A null or empty array leaves the RecyclerView with no layout manager or adapter, so the
        // list stays blank.
        if (MyApplication.myDqArray == null) {
            return;
        }

        if (MyApplication.myDqArray.length() > 0) {
            // A span count of 1 makes the grid a single column.
            m_relDqList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
            // Every jump value except 4, including the default 0, shows the full array. A tap only
            // does something for 1, 2, 3 and 5.
            if (jump != 4) {
                DqList_Adapter adapter = new DqList_Adapter(this, MyApplication.myDqArray);
                m_relDqList.setAdapter(adapter);
                adapter.setOnItemClickListener(new DqList_Adapter.onItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            if (jump == 1) {
                                //跳转到服务类型
                                Intent intent = new Intent(My_SelDq_Activity.this, ServiceTypes_Activity.class);
                                intent.putExtra("dqId", MyApplication.myDqArray.getJSONObject(position).getString("entertainers_id"));
                                // No screen is started here. setResult hands the extras to the
                                // caller's onActivityResult with code 22, and finish returns to
                                // it.
                                setResult(22, intent);
                                finish();
                            } else if (jump == 2) {
                                //跳转到选模块 TeamManage_Activity
                                Intent intent = new Intent(My_SelDq_Activity.this, TeamManage_Activity.class);
                                intent.putExtra("dqId", MyApplication.myDqArray.getJSONObject(position).getString("entertainers_id"));
                                setResult(22, intent);
                                finish();
                            } else if (jump == 3) {
                                //跳转到档期展示
                                Intent intent = new Intent(My_SelDq_Activity.this, DangqDisp_Activity.class);
                                intent.putExtra("dqId", MyApplication.myDqArray.getJSONObject(position).getString("entertainers_id"));
                                setResult(22, intent);
                                finish();
                            } else if (jump == 5) {
                                //跳转到图片包
                                Intent intent = new Intent(My_SelDq_Activity.this, My_TuPianBao_Activity.class);
                                intent.putExtra("dqId", MyApplication.myDqArray.getJSONObject(position).getString("entertainers_id"));
                                intent.putExtra("dqMc", MyApplication.myDqArray.getJSONObject(position).getString("rname"));
                                setResult(22, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                JSONArray jsonArray = new JSONArray();
                // A JSONException on one entry skips only that entry. For example, levels [1, 2,
                // 2] give a two-row list.
                for (int i = 0; i < MyApplication.myDqArray.length(); i++) {
                    try {
                        JSONObject jsonObject = MyApplication.myDqArray.getJSONObject(i);
                        if (jsonObject.getInt("level") == 2) {
                            jsonArray.put(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // "open" is 1 when a name is already known for the entry, 0 otherwise
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (MyApplication.GetDpMc(jsonObject.getString("entertainers_id")).equals("")) {
                            jsonObject.put("open", 0);
                        } else {
                            jsonObject.put("open", 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Positions in this adapter index the filtered jsonArray, not myDqArray, so the
                // listener below reads from jsonArray.
                DqList_Adapter adapter = new DqList_Adapter(this, jsonArray);
                m_relDqList.setAdapter(adapter);
                adapter.setOnItemClickListener(new DqList_Adapter.onItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            if (jump == 4) {
                                // Entries with a known name ignore taps.
                                if (jsonArray.getJSONObject(position).getInt("open") == 1) {
                                    return;
                                }
                                // hycode is compared with the literal text "null". A match shows
                                // the dialog, and any other value goes to the server check.
                                if (jsonArray.getJSONObject(position).getString("hycode").equals("null")) {
                                    PopNoneJob(jsonArray.getJSONObject(position).getString("entertainers_id"));
                                } else {
                                    VerifyQysh(jsonArray.getJSONObject(position).getString("entertainers_id"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void VerifyQysh(String strDqId) {
        // Credentials that were never saved are sent as empty strings.
        String muserId = preferen.getString("Muser_id", "");
        String muserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_QYSH_INFO)
                .addParams("user_id", muserId)
                .addParams("user_token", muserToken)
                .addParams("entertainers_id", strDqId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            // The reply must be JSON with an integer status and a string info. If
                            // either is missing, the error is printed and nothing opens.
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Status 1 opens DangqEdit_Activity with edit 0, and status 3 opens
                            // QiyeSh_Activity with type 1. Other statuses are only logged. In both
                            // cases this screen stays open underneath.
                            if (status == 1) {
                                Intent intent = new Intent(My_SelDq_Activity.this, DangqEdit_Activity.class);
                                intent.putExtra("edit", 0);
                                intent.putExtra("mentertainers_id", strDqId);
                                startActivity(intent);
                            } else if (status == 3) {
                                Intent intent = new Intent(My_SelDq_Activity.this, QiyeSh_Activity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("mentertainers_id", strDqId);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /*
     * 提示档期没关联职务
     * */
    private void PopNoneJob(final String strDqId) {
        alertDialog = new AlertDialog.Builder(My_SelDq_Activity.this).create();
        // The custom layout is set after show(), because the dialog installs its own content when
        // first shown and would otherwise replace it.
        alertDialog.show();
        // Clearing this flag lets views inside the dialog take input method focus.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory value at once and writes to disk in the background,
                // so the next screen already sees the new selection.
                edit.putString("Mentertainers_id", strDqId);//当前选中档期
                edit.apply();
                alertDialog.dismiss();
                Intent intent = new Intent(My_SelDq_Activity.this, TeamManage_Activity.class);
                // The id is passed both in preferences and as an extra to TeamManage_Activity.
                intent.putExtra("mentertainers_id", strDqId);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Reached through the binding's click listener. The id check limits it to the back image.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name must be used in onPause so the analytics start and end calls pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "选择档期");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "选择档期");
    }
}
