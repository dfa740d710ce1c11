/*
 * Shows the user's shop list and sends the add-shop and tet_dprl actions through server checks
 * before opening other screens. init reads stored settings and the launching intent. Data starts
 * getfwList, which stores the returned array in MyApplication.myFwArray, toggles the empty-state
 * views and calls initDpList to build the grid. The two add-shop views first pass the
 * GET_READ_DPXY check in get_read_dpxy, while tet_dprl and tet_dprl1 go straight to dispGrsh.
 * dispGrsh uses m_iLx to choose the next screen or one of two prompt dialogs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.dpList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.RuZhuHb_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_ShopGl_Activity extends BaseActivity {


    /**
     * These view fields are set by My_ShopGl_Activity_ViewBinding when ButterKnife.bind runs in
     * init, and are null before that and after unbind.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.ll_AddShop)
    LinearLayout m_llAddShop;
    @BindView(R.id.tet_AddShop)
    TextView m_tetAddShop;
    @BindView(R.id.tet_dprl)
    TextView m_tetDprl;
    @BindView(R.id.tet_dprl1)
    TextView m_tetDprl1;

    /**
     * Holds the prompt most recently built by PopNoneJob or PopNoneRlJob; their button listeners
     * dismiss it through this field.
     */
    private AlertDialog alertDialog;
    private SharedPreferences.Editor edit; //本地存储器
    /**
     * Source of Muser_id and Muser_token, which all three requests on this screen send.
     */
    private SharedPreferences preferen;
    /**
     * Read from the launching intent in init; it is 0 when the extra is absent.
     */
    private int jump;
    /**
     * Records which entry started the check flow: 0 for the two add-shop views, 1 for tet_dprl and
     * tet_dprl1. dispGrsh reads it when its request is sent, so it must be set before that
     * request is sent.
     */
    private int m_iLx = 0;
    private JSONArray m_fwJsonArray;

    @Override
    public int getLayout() {
        return R.layout.activity_my_shopgl;
    }

    @Override
    public void init() {
        // Must run before anything below touches a bound view, or m_relDpList would still be null.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        //获取传参
        Intent getJump = getIntent();
        jump = getJump.getIntExtra("jump", 0);
        // Turns off the list's own nested scrolling, so it does not take part in nested scrolling
        // with its parent.
        m_relDpList.setNestedScrollingEnabled(false);
    }

    @Override
    public void Data() {
        // Only starts the request; the list is filled later in the response callback.
        getfwList();
    }

    /**
     * 获取店铺列表
     */
    private void getfwList() {
        // Falls back to empty strings when nothing is stored, and those empty values are still
        // sent.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // Both callbacks call hideDialog first, so the progress dialog is cleared on failure as
        // well as on any reply.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_DQFW_LIST).addParams("suser_id", user_id)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                // Failures are only logged, and the views stay as they were.
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    // Any status other than 1 leaves the views and myFwArray unchanged.
                    if (status == 1) {
                        String s = jsonObject.getString("data");
                        //没有数据时
                        if (s.length() < 10) {
                            m_tetDprl1.setVisibility(View.VISIBLE);
                            m_tetDprl.setVisibility(View.GONE);
                            return;
                        }
                        // Stored app-wide rather than locally, because initDpList, the adapter and
                        // the item-click handler all read this same array.
                        MyApplication.myFwArray = jsonObject.getJSONArray("data");
                        // The else branch only runs when data is 10 or more characters long and
                        // still parses to an empty array.
                        if (MyApplication.myFwArray.length() > 0) {
                            m_llAddShop.setVisibility(View.GONE);
                            m_tetDprl1.setVisibility(View.GONE);
                            m_tetDprl.setVisibility(View.VISIBLE);
                        } else {
                            m_llAddShop.setVisibility(View.VISIBLE);
                            m_tetDprl1.setVisibility(View.VISIBLE);
                            m_tetDprl.setVisibility(View.GONE);
                        }
                        //初始化
                        initDpList();
                    }
                } catch (JSONException e) {
                    // A non-JSON body, a missing status, info or data key, or data that is not an
                    // array all end here with only a stack trace.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化店铺列表
     */
    public void initDpList() {
        // A null or empty array returns before any adapter is attached, so the grid keeps whatever
        // it showed before.
        if (MyApplication.myFwArray == null) return;
        if (MyApplication.myFwArray.length() <= 0) return;
        // Fewer than 3 shops use one column and 3 or more use two. For example, 2 shops give two
        // full-width rows, and 5 shops give three rows with the last one half full.
        if (MyApplication.myFwArray.length() < 3) {
            m_relDpList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        } else {
            m_relDpList.setLayoutManager(new GridLayoutManager(getApplication(), 2));
        }
        // A new adapter is built on every call, so the click listener below has to be attached
        // again each time.
        dpList_Adapter dpList_adapter = new dpList_Adapter(this, MyApplication.myFwArray);
        m_relDpList.setAdapter(dpList_adapter);
        //跳转界面
        dpList_adapter.setOnItemClickListener(new dpList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // flag 0 opens DangqDisp_Activity with the shop id and type 2, and flag 1
                    // opens DangqEdit_Activity with entertainers_id. Any other flag makes the
                    // click do nothing.
                    int flag = MyApplication.myFwArray.getJSONObject(position).getInt("flag");
                    if (flag == 0) {
                        Intent i = new Intent(My_ShopGl_Activity.this, DangqDisp_Activity.class);
                        i.putExtra("shop_id", MyApplication.myFwArray.getJSONObject(position).getString("id"));
                        i.putExtra("type", 2);
                        startActivity(i);
                    } else if (flag == 1) {
                        Intent i = new Intent(My_ShopGl_Activity.this, DangqEdit_Activity.class);
                        i.putExtra("edit", 3);
                        i.putExtra("mentertainers_id", MyApplication.myFwArray.getJSONObject(position).getString("entertainers_id"));
                        startActivity(i);
                    }
                } catch (JSONException e) {
                    // A missing flag, id or entertainers_id key lands here, and no screen is
                    // opened.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.ll_AddShop, R.id.tet_AddShop, R.id.tet_dprl,R.id.tet_dprl1})
    public void onViewClicked(View view) {
        // ll_AddShop and tet_AddShop both go through get_read_dpxy before dispGrsh, while tet_dprl
        // and tet_dprl1 skip that check and set m_iLx to 1.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_AddShop:
                m_iLx = 0;
                get_read_dpxy();
                break;
            case R.id.tet_AddShop:
                m_iLx = 0;
                get_read_dpxy();
                break;
            case R.id.tet_dprl1:
            case R.id.tet_dprl:
                m_iLx = 1;
                dispGrsh();
                break;
        }
    }

    //查询是否签订入驻协议
    private void get_read_dpxy() {
        // Unlike the other two requests, this one shows no progress dialog and passes its fields
        // as a map.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("user_token", user_token);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_READ_DPXY).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure shows net_hint and ends the flow, so dispGrsh is not reached.
                mToast(getResources().getString(R.string.net_hint));
                Log.i("jsonThirdLoginedError", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    //解码
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Status 1 continues to the personal-info check, and any other status opens
                    // RuZhuHb_Activity instead.
                    if (status == 1) {
                        // Sets m_iLx to 0 again just before dispGrsh copies it. A tet_dprl click
                        // that set it to 1 while this request was in flight therefore cannot
                        // switch this reply to the other branch.
                        m_iLx = 0;
                        dispGrsh();
                    } else {
                        Intent i = new Intent(My_ShopGl_Activity.this, RuZhuHb_Activity.class);
                        startActivity(i);
                    }

                } catch (JSONException e) {
                    // A malformed reply stops the flow without any message to the user.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 查看个人信息是否完善
     */
    private void dispGrsh() {
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        // A final local lets the callback branch on the value from send time, even if a later
        // click changes m_iLx before the reply arrives.
        final int lx = m_iLx;
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_GRSH_INFO).addParams("user_id", user_id)
                .addParams("user_token", user_token).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                    // Outer status 1 with inner data.status 1 means the check passed. An inner
                    // status other than 1 opens the prompt chosen by lx. Outer status 3 opens
                    // PopNoneJob whatever lx is, and any other outer status does nothing.
                    if (status == 1) {
                        JSONObject dataMyInfo = jsonObject.getJSONObject("data");
                        if (dataMyInfo == null) return;
                        if (dataMyInfo.getInt("status") == 1) {
                            if (lx == 0) {
                                //如果没有档期,提示去新增
                                if (MyApplication.myDqArray == null || MyApplication.myDqArray.length() <= 0) {
                                    mToast("你未创建档期表,不能开店！");
                                    return;
                                }
                                // Only entries with level 2 count. Levels [1, 2, 1] leave one
                                // entry, so the flow goes on, while [1, 1] leads to the toast
                                // below. Entries that fail to parse are skipped, not fatal.
                                JSONArray dqArray = new JSONArray();
                                for (int i = 0, len = MyApplication.myDqArray.length(); i < len; i++) {
                                    try {
                                        JSONObject jsonObject1 = MyApplication.myDqArray.getJSONObject(i);
                                        if (jsonObject1.getInt("level") == 2) {
                                            dqArray.put(jsonObject1);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Only the count of the filtered list is used, and the list itself
                                // is not passed to the next screen.
                                if (dqArray.length() < 1) {
                                    mToast("你未创建档期表,不能开店！");
                                    return;
                                }
                                Intent i = new Intent(My_ShopGl_Activity.this, My_SelDq_Activity.class);
                                i.putExtra("jump", 4);
                                startActivity(i);
                            } else if (lx == 1) {
                                Intent i = new Intent(My_ShopGl_Activity.this, My_ShopRl_Activity.class);
                                startActivity(i);
                            }
                        } else {
                            if (lx == 0) {
                                PopNoneJob();
                            } else if (lx == 1) {
                                PopNoneRlJob();
                            }
                        }
                    } else if (status == 3) {
                        PopNoneJob();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提示前往完善信息
     */
    private void PopNoneJob() {
        // Each call builds a fresh dialog and stores it in alertDialog.
        alertDialog = new AlertDialog.Builder(this).create();
        // show() runs before the custom layout is set on the window, so the dialog's own content
        // setup does not replace it.
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog window work with the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        //标题
        TextView topName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        //确定
        TextView queDing = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        queDing.setText("前往认证");
        topName.setText("您尚未对身份进行认证");
        //取消操作
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //确定
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent i = new Intent(My_ShopGl_Activity.this, GerenSh_Activity.class);
                // Only this prompt sends type 1; PopNoneRlJob opens the same screen without any
                // extra.
                i.putExtra("type", 1);
                startActivity(i);
            }
        });
    }

    /**
     * 提示前往完善信息
     */
    private void PopNoneRlJob() {
        // Builds the same dialog as PopNoneJob for the lx == 1 path; its confirm button opens
        // GerenSh_Activity without the type extra.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item1);
        //标题
        TextView topName = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        //确定
        TextView queDing = (TextView) alertDialog.getWindow().findViewById(R.id.tet_qd);
        queDing.setText("前往认证");
        topName.setText("您尚未对身份进行认证");
        //取消操作
        alertDialog.getWindow().findViewById(R.id.tet_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //确定
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent i = new Intent(My_ShopGl_Activity.this, GerenSh_Activity.class);
                startActivity(i);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls mark the time this
        // screen is in the foreground.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "店铺管理");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "店铺管理");
    }
}
