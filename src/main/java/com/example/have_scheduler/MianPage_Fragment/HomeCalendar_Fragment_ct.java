/*
 * Extends the calendar fragment with month arrows, a switch between the two calendar looks, and a
 * collapsible birthday list that takes over the schedule list's RecyclerView. Tapping the birthday
 * strip flips m_bShowBirth: opening fetches the list from the server, and closing restores the
 * schedule title and calls RefData(0). Deleting a birthday asks for confirmation, posts the delete
 * and reloads the list, while the trip delete only forwards to the parent's dialog.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.Adapter.GetAllBirthItem_Adapter;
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

import java.util.HashMap;
import java.util.Map;

/**
 * The calendar page MainActivity shows: HomeCalendar_Fragment plus the birthday strip, the month
 * arrows, the look switch and the two delete entries its list adapters call through MyApplication.FragmentManager1.
 * ButterKnife binds it through HomeCalendar_Fragment_ct_ViewBinding.
 */
public class HomeCalendar_Fragment_ct extends HomeCalendar_Fragment {

    ImageView m_imgQhbs;
    ImageView imgLeftArrow;
    ImageView imgRightArrow;
    TextView m_tetRctitle;
    LinearLayout m_llShengr;
    TextView m_tetShengr;
    ImageView m_imgShengr;
    //生日列表是否展开
    private boolean m_bShowBirth = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The views are used only after super.onCreateView returns, so they have to be bound by
        // then.
        imgLeftArrow.setOnClickListener(v -> mCalendarView.scrollToPre());
        imgRightArrow.setOnClickListener(v -> mCalendarView.scrollToNext());
        // 切换日历样式：IndexMonthView / IndexWeekView 按 m_iCalenType 0、1 绘制
        m_imgQhbs.setOnClickListener(v -> {
            // Flips between the two looks: 0 becomes 1 and 1 becomes 0. update() then redraws the
            // month so the other view draws it.
            MyApplication.m_iCalenType = 1 - MyApplication.m_iCalenType;
            mCalendarView.update();
        });
        return root;
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_shengr) {
            // Opening only starts the request. The title and arrow change when a status-1 answer
            // comes back, so until then the header still shows the schedule.
            m_bShowBirth = !m_bShowBirth;
            if (m_bShowBirth) {
                getBirthList();
            } else {
                m_tetRctitle.setText("日程");
                m_imgShengr.setRotation(0);
                // Clearing the adapter removes the birthday rows, and RefData(0) is then left to
                // fill the list again.
                mRecyclerView.setAdapter(null);
                RefData(0);
            }
            return;
        }
        // Every other id keeps the parent's handling.
        super.onViewClicked(view);
    }

    //删除行程
    public void dq_delSel(String auctionCalendarId) {
        // Forwards to the parent's trip delete dialog unchanged.
        deleteThisTripDialog(auctionCalendarId);
    }

    //删除生日
    public void deleteBirthDialog(final String birthId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("是否删除当前生日？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Map<String, String> params = new HashMap<>();
                // The server takes the birthday id plus the stored user id and token. An empty
                // string is sent when either preference is unset.
                params.put("id", birthId);
                params.put("action_user_id", preferen.getString("Muser_id", ""));
                params.put("user_token", preferen.getString("Muser_token", ""));
                OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_DEL_BIRTH)
                        .params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                // Reloading redraws the list only while it is still open, because
                                // getBirthList checks m_bShowBirth in its callback.
                                getBirthList();
                            } else {
                                mToast(jsonObject.getString("info"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        dialog.create().show();
    }

    //获取生日列表，显示在日程列表的位置
    private void getBirthList() {
        Map<String, String> params = new HashMap<>();
        params.put("action_user_id", preferen.getString("Muser_id", ""));
        params.put("user_token", preferen.getString("Muser_token", ""));
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_GET_BIRTH)
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                Log.i("getBirthList", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Checking m_bShowBirth again matters because the user can close the list
                    // while the request runs. Without it, a late answer would put the birthday
                    // rows back over the schedule.
                    if (jsonObject.getInt("status") == 1 && m_bShowBirth) {
                        m_tetRctitle.setText("生日");
                        m_imgShengr.setRotation(180);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        JSONArray groups = jsonObject.getJSONArray("data");
                        // NewBirth_Activity looks the tapped birthday up here by id
                        MyApplication.m_SrJsonArray = new JSONArray();
                        // data is a list of groups, each holding a value array, and the loop
                        // flattens them: groups with 2 and 1 entries give a 3-item array, while
                        // the adapter still gets the grouped form. Starting from a fresh array
                        // each time keeps a reload from adding duplicates.
                        for (int i = 0; i < groups.length(); i++) {
                            JSONArray value = groups.getJSONObject(i).getJSONArray("value");
                            for (int j = 0; j < value.length(); j++) {
                                MyApplication.m_SrJsonArray.put(value.getJSONObject(j));
                            }
                        }
                        mRecyclerView.setAdapter(new GetAllBirthItem_Adapter(getActivity(), groups));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
