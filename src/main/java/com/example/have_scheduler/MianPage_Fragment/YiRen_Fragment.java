/*
 * Shows a paged list of shops from a server search request, adding each page to one shared
 * JSONArray that a RecyclerView displays. onCreateView reads the "type" and "ptype" arguments,
 * adds a scroll listener that asks for the next page once scrolling stops on the last row, and
 * makes the first request. get_ShopBrow sends the user id, token, area code, type and page number;
 * on status 1 it adds the rows, moves the page counter forward or sets it to -1, and calls
 * initDpList1. initDpList1 creates the adapter the first time there is data and afterwards only
 * refreshes it. Tapping a row opens a detail screen with that row's "id".
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.have_scheduler.Adapter.dpScList1_Adapter;
import com.example.have_scheduler.Home_Activity.DangqDisp_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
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

public class YiRen_Fragment extends Fragment implements View.OnClickListener {

    private View view;

    private Unbinder unbinder;
    //声明全局变量的SharedPreferences
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int m_iType = 0;
    /**
     * Only decides whether the area filter is sent; values 1 and 2 send an empty area.
     */
    private int m_iPType = 0;
    ImageView m_imgNfind;
    //店铺列表1
    RecyclerView m_relDpList;
    private dpScList1_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds every row from every page loaded so far, in arrival order; rows are only ever added.
     */
    private JSONArray m_JsonArray;
    /**
     * Updated on each scroll event and read when scrolling stops, to detect that the last row is
     * on screen.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page to request, starting at 0; -1 means the server has no more pages and stops all
     * further requests.
     */
    private int m_iPage = 0;

    private int m_iParentCityId = 0;
    private int m_iSubCityId = 0;
    private int m_iParentCityCode = 0;
    private int m_iSubCityCode = 0;

    private int jump;

    private int adapterPosition;
    private JSONArray m_fwJsonArray;

    RelativeLayout m_rlTj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yiren, container, false);
        // Fills m_relDpList, m_rlTj and m_imgNfind through the generated binding, so this must run
        // before the views are used below.
        unbinder = ButterKnife.bind(this, view);
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            m_iType = bundle.getInt("type");
            m_iPType = bundle.getInt("ptype");
        }

        m_JsonArray = new JSONArray();
        // This manager is not attached to the list; initDpList1 replaces the field with the grid
        // manager it attaches, and the scroll listener reads the field on each event, so it uses
        // whichever manager is current.
        mLayoutManager = new LinearLayoutManager(getActivity());
        // A zero change duration keeps the refresh after each page from running change animations.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows loaded, the last visible index must be 19 when the list
                // goes idle before the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The request starts 500 ms later on the main looper, not from inside the
                    // scroll callback.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_ShopBrow();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        m_imgNfind.setOnClickListener(this);

        // Loads page 0 when the view is created; later pages come only from the scroll listener.
        get_ShopBrow();
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The image opens the shop management screen with type 2.
            case R.id.img_nfind:
                Intent intent = new Intent(getActivity(), My_ShopGl_Activity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    private void get_ShopBrow() {
        // -1 is set after a short page, so once the last page has arrived, scrolling to the end
        // makes no more requests.
        if (m_iPage == -1)
            return;

        String m_strCityCode = "";
        // The area comes from the app-wide current city code each time; 0 means no city and sends
        // an empty area.
        m_iSubCityCode = MyApplication.m_CurCityCode;
        if (m_iSubCityCode != 0)
            m_strCityCode = String.valueOf(m_iSubCityCode);

        // For ptype 1 or 2 the area is always blank, whatever city is selected.
        if (m_iPType == 1 || m_iPType == 2)
            m_strCityCode = "";

        String m_strUserId = preferen.getString("Muser_id", "");
        String m_strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SEARCH_FL_FW)
                .addParams("action_user_id", m_strUserId)
                .addParams("user_token", m_strUserToken)
                .addParams("area", m_strCityCode)
                .addParams("type", "" + m_iType)
                .addParams("page", "" + m_iPage).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int m_iCode = jsonObject.getInt("status");
                            String m_strInfo = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(m_strInfo, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Any other status is ignored, and so is a failed request: the page
                            // counter and list stay as they are, and the same page is asked for on
                            // the next scroll to the end.
                            if (m_iCode == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int m_iSize = jsonArray.length();
                                // A full page of 10 means more may follow; otherwise stop paging
                                if (m_iSize == 10)
                                    m_iPage++;
                                else
                                    m_iPage = -1;
                                // New rows go onto the end of the shared array, so earlier
                                // positions keep their rows and row clicks stay valid.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    m_JsonArray.put(jsonArray.getJSONObject(i));
                                }
                                initDpList1();

                                // Visibility follows the size of this page only: the m_rlTj view
                                // shows when the latest page was empty and hides when it had rows.
                                if (m_iSize > 0) {
                                    m_rlTj.setVisibility(View.GONE);
                                } else {
                                    m_rlTj.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Does nothing while no rows exist, so an empty first page leaves the list without an adapter.
     */
    public void initDpList1() {
        if (m_JsonArray == null) return;
        if (m_JsonArray.length() <= 0) return;
        // When the adapter already exists and is attached, only a refresh is needed, because new
        // rows were added to the same array.
        if (m_dpList_adapter != null && m_relDpList.getAdapter() == m_dpList_adapter) {
            m_dpList_adapter.notifyDataSetChanged();
            return;
        }
        // A grid with one column gives a plain vertical list.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new dpScList1_Adapter(getActivity(), m_JsonArray);
        m_relDpList.setAdapter(m_dpList_adapter);
        m_dpList_adapter.setOnItemClickListener(new dpScList1_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {


                try {
                    Intent intent = new Intent(getActivity(), DangqDisp_Activity.class);
                    // The clicked position indexes the shared array, and the row's "id" is passed
                    // as a string extra with type 2.
                    intent.putExtra("shop_id", m_JsonArray.getJSONObject(position).getString("id"));
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
