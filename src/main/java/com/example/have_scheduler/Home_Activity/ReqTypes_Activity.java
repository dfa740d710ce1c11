/*
 * Lets the user pick one item from a server-supplied list and returns the choice to the calling
 * screen. Data fetches the list with a parameterless GET. When the reply's status is 1, the data
 * array both feeds a GetReqType_Adapter and, through the click listener, supplies the id and
 * type_name of the tapped row. Those values go back in a result Intent with result code 21 and the
 * activity finishes, so the caller must have started it for a result and should check for code 21.
 * Views come from ButterKnife.bind in init and must be bound before the response arrives.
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

import com.example.have_scheduler.Adapter.GetReqType_Adapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqTypes_Activity extends BaseActivity {
    RecyclerView recyclerView;
    ImageView imgBack;
    /**
     * Bound by ButterKnife; clicks on it reach onViewClicked, which has no case for its id.
     */
    TextView tetHfOk;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_req_types;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();


    }

    @Override
    public void Data() {
        get_req_type();

    }

    //需求类型
    private void get_req_type() {
        // Unlike the history request, no user id or token is sent.
        OkHttpUtils.get().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_REQ_TYPE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mToast(getResources().getString(R.string.net_hint));
                Log.i("get_main_fwlx", "onError: " + request);
            }

            @Override
            public void onResponse(String s) {
                Log.i("get_main_fwlx", "onResponse: " + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    // A reply without status or info throws JSONException into the outer catch,
                    // which only prints the trace and leaves the list empty.
                    int status = object.getInt("status");
                    String info = object.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1) {
                        // Declared final so the click listener below reads the same array the
                        // adapter shows. The position it receives indexes straight into this
                        // array.
                        final JSONArray jsonArray = object.getJSONArray("data");
                        recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                        final GetReqType_Adapter adapter = new GetReqType_Adapter(ReqTypes_Activity.this, jsonArray);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnRecyclerLisoners(new GetReqType_Adapter.onRecyclerLisoner() {
                            @Override
                            public void onRecylerOnclick(int position) {
                                try {
                                    // For position 2 this reads the third object of data, takes
                                    // its id and type_name, and returns those two values. If the
                                    // row lacks either key, the JSONException is swallowed and the
                                    // activity stays open with no result set.
                                    int id = jsonArray.getJSONObject(position).getInt("id");
                                    String type_name = jsonArray.getJSONObject(position).getString("type_name");
                                    // ServiceTypes_Activity is only named as the Intent's
                                    // component. The Intent is never started here and serves only
                                    // as the result carrier passed to setResult.
                                    Intent intent = new Intent(ReqTypes_Activity.this, ServiceTypes_Activity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type_name", type_name);
                                    // The caller's onActivityResult sees result code 21 with
                                    // extras "id" as an int and "type_name" as a String. setResult
                                    // must come before finish for the result to be delivered.
                                    setResult(21, intent);
                                    finish();

                                } catch (JSONException e) {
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

    private void initData() {

    }

    /**
     * img_back finishes without setting a result, so the caller receives RESULT_CANCELED and no
     * extras.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * The page name matches the one passed to onPageEnd so the visit is paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "需求形式");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "需求形式");
    }
}
