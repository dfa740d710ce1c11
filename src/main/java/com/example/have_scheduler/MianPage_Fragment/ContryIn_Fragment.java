/*
 * Shows a city picker: a RecyclerView with two header rows (a current-location banner and a
 * three-column hot-city grid) above a pinyin-sorted city list with an alphabet index bar and
 * sticky letter titles. onCreateView wires the adapters, decoration and index bar, then
 * initJsonData parses MainActivity.cityJson and initDatas posts two delayed tasks that fill the
 * body list and the hot-city grid. A tap in either area looks up the city's code in parallel
 * name/code lists built by those tasks. It then acts on the "Jump" extra: 1 or any value other
 * than 3 returns the city as an activity result and finishes, while 3 stores it in MyApplication
 * static fields and starts MainActivity.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Meituan.CommonAdapter;
import com.example.have_scheduler.Meituan.HeaderRecyclerAndFooterWrapperAdapter;
import com.example.have_scheduler.Meituan.MeiTuanBean;
import com.example.have_scheduler.Meituan.MeituanAdapter;
import com.example.have_scheduler.Meituan.MeituanHeaderBean;
import com.example.have_scheduler.Meituan.MeituanTopHeaderBean;
import com.example.have_scheduler.Meituan.OnItemClickListener;
import com.example.have_scheduler.Meituan.ViewHolder;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContryIn_Fragment extends Fragment {


    /**
     * Scratch reference shared by both posted tasks in initDatas; it holds whichever city object
     * was read last.
     */
    JSONObject jsonCitys=null;
    /**
     * Read from the host activity's intent, default 0; chooses what a city tap does (1: result
     * 4343, 3: open MainActivity, else: result 4321).
     */
    private int jump;
    private RecyclerView mRv;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;

    private SuspensionDecoration mDecoration;
    private MeituanAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    private LinearLayoutManager mManager;


    /**
     * Header beans followed by sorted body beans; both SuspensionDecoration and IndexBar receive
     * this list, so its order must match the adapter rows after the top banner.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * Stays null until the first posted task in initDatas runs, so the adapter is created with
     * null data and gets its list later via setDatas.
     */
    private List<MeiTuanBean> mBodyDatas;
    private List<MeituanHeaderBean> mHeaderDatas;

    /**
     * allcity.get(i) and citycodess.get(i) describe the same city, in JSON order rather than the
     * sorted display order.
     */
    private  ArrayList<String> allcity;
    private  ArrayList<String> citycodess;
    /**
     * Parallel hot-city lists: earesCitys.get(i) pairs with earesCityCodes.get(i).
     */
    private  ArrayList<String> earesCitys;
    private  ArrayList<String> earesCityCodes;
    private BufferedInputStream buffedfile;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    public ContryIn_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v= inflater.inflate(R.layout.fragment_contry_in_, container, false);
        initview(v);
        ButterKnife.bind(getActivity());

        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit=preferen.edit();

        // Taken from the activity's intent, not from fragment arguments, so the host activity must
        // carry the "Jump" extra.
        jump = getActivity().getIntent().getIntExtra("Jump",0);



        // The manager is kept in a field because the index bar needs it to scroll the list when a
        // letter is pressed.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getActivity()));

        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        // Starts empty; the second posted task in initDatas fills the hot-city list and rebinds
        // the header.
        ArrayList<String> hotCityList = new ArrayList<>();
        mHeaderDatas.add(new MeituanHeaderBean(hotCityList, "热门城市", "热"));

        // The hot-city bean goes in first so the index bar and decoration show its "热" tag above
        // the letter groups.
        mSourceDatas.addAll(mHeaderDatas);

        mAdapter = new MeituanAdapter(getActivity(), R.layout.meituan_item_select_city, mBodyDatas);

        // Wraps the body adapter with header rows; only rows using meituan_item_header are bound
        // here, and the top banner gets no extra binding.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header:

                        MeituanHeaderBean headerBean = (MeituanHeaderBean) o;

                        RecyclerView rvCity = holder.getView(R.id.rvCity);
                        // Each bind creates a fresh grid adapter over the bean's current city
                        // list, which is how the header picks up hot cities filled in later.
                        rvCity.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.meituan_item_header_item, headerBean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //城市列表的点击

                                        for (int i = 0; i < earesCitys.size(); i++) {
                                            // The code is recovered by a linear search on the
                                            // tapped name; with duplicate names the first match
                                            // wins, and the break below stops the search.
                                            if (cityName.equals(earesCitys.get(i))) {
                                                // Jump 1: the intent only carries the name and code
                                                // back to the caller; setResult must come before
                                                // finish for the caller to receive it.
                                                if (jump == 1) {
                                                        Intent intent = new Intent(getActivity(), MindMessage_Activity.class);
                                                        intent.putExtra("curCity",cityName);
                                                        intent.putExtra("curCityCode",earesCityCodes.get(i));
                                                    Log.i("dhcinsezs", "onClick:    "+earesCityCodes.get(i));
                                                        getActivity().setResult(4343,intent);
                                                        getActivity().finish();
                                                }else if(jump == 3){
                                                    // Jump 3: resets the current page and looks up
                                                    // parentid and id by name in cityNameJsonObj; on a
                                                    // JSON error the old codes stay, but the name is
                                                    // still set and MainActivity still starts.
                                                    MyApplication.m_iCurrPage = 0;
                                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                                    try {
                                                        JSONObject citysObj = MainActivity.cityNameJsonObj.getJSONObject(cityName);
                                                        MyApplication.m_CurParentCityCode= citysObj.getInt("parentid");
                                                        MyApplication.m_CurCityCode=citysObj.getInt("id");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    MyApplication.m_CurCityName=cityName;
                                                    startActivity(intent);
                                                }else {
                                                        // Any other jump value returns the city with result
                                                        // code 4321.
                                                        Intent intent = new Intent(getActivity(), NewBuiltTrip_Activity.class);
                                                        intent.putExtra("curCity",cityName);
                                                        intent.putExtra("curCityCode",earesCityCodes.get(i));
                                                    Log.i("dhcinsezs", "onClick:    "+earesCityCodes.get(i));
                                                        getActivity().setResult(4321,intent);
                                                        getActivity().finish();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        rvCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        break;
                }
            }
        };
        // Header 0 is a banner with fixed text; header 1 is the hot-city grid, whose bean is the
        // first element of mHeaderDatas.
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, new MeituanTopHeaderBean("当前：上海徐汇"));
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, mHeaderDatas.get(0));

        // The decoration and index bar get a header count of 2 − 1 = 1, so only the banner is
        // skipped and the hot-city row keeps its own title from mSourceDatas.
        mRv.setAdapter(mHeaderAdapter);
        // 1.设置该类处理的  条目显示形态
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getActivity(), mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics()))
                .setColorTitleFont(getActivity().getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size())
        );

        //添加分割线
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        //indexbar初始化

        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // Must run after mIndexBar, mDecoration and mAdapter exist, because the posted tasks use
        // all three.
        initJsonData();



        // 为mAdapter 设置点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // The adapter's list is pinyin-sorted while allcity keeps JSON order, so the
                // position cannot index citycodess directly; matching by name finds the code.
                for (int i = 0; i < allcity.size(); i++) {
                if ( mAdapter.getDatas().get(position).getCity().equals(allcity.get(i))){
                    if (jump == 1) {
                            Intent intent = new Intent(getActivity(), MindMessage_Activity.class);
                            intent.putExtra("curCity",mAdapter.getDatas().get(position).getCity());
                            intent.putExtra("curCityCode",citycodess.get(i));
                        Log.i("dhcinsezs", "onClick:    "+citycodess.get(i));
                            getActivity().setResult(4343,intent);
                        getActivity().finish();
                    }
                    else if(jump == 3){

                        MyApplication.m_iCurrPage = 0;
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        try {
                            // The parent code comes from cityNameJsonObj, while the city code is
                            // parsed from citycodess, which holds the JSON "id" read as a string.
                            MyApplication.m_CurParentCityCode = MainActivity.cityNameJsonObj.getJSONObject(mAdapter.getDatas().get(position).getCity()).getInt("parentid") ;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MyApplication.m_CurCityCode = Integer.valueOf(citycodess.get(i));
                        MyApplication.m_CurCityName =mAdapter.getDatas().get(position).getCity();
                        startActivity(intent);
                    }else {
                            Intent intent = new Intent(getActivity(), NewBuiltTrip_Activity.class);
                            intent.putExtra("curCity",mAdapter.getDatas().get(position).getCity());
                            intent.putExtra("curCityCode",citycodess.get(i));
                        Log.i("dhcinsezs", "onClick:    "+citycodess.get(i));
                            getActivity().setResult(4321,intent);
                        getActivity().finish();
                    }
                    break;
                }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long-presses unconsumed.
                return false;
            }
        });



        return v;



    }

    /**
     * Looks up the three views by id; initview must run before any use of mRv, mTvSideBarHint or
     * mIndexBar.
     */
    private void initview(View v) {

        mRv= (RecyclerView) v.findViewById(R.id.rv);

        mTvSideBarHint= (TextView) v.findViewById(R.id.tvSideBarHint);

        mIndexBar= (IndexBar) v.findViewById(R.id.indexBar);

    }

    /**
     * Parsing happens on the calling thread; only the list building in initDatas is posted.
     */
    private void initJsonData() {

        //解析城市json
        String citysJson = MainActivity.cityJson;
        try {
            JSONObject citys = new JSONObject(citysJson);
            // A malformed city JSON is logged, and nothing is posted.
            initDatas(citys);
        } catch (JSONException e) {
            Log.e("ContryIn_Fragment", "initJsonData: city data could not be parsed", e);
        }




    }


    /**
     * Posts two tasks with the same 10 ms delay on the decor view's handler; both run on the main
     * thread, the body list first and the hot cities second. Keys are read as "0" to "len−1", so
     * an object with keys "0" and "2" has length 2, and key "1" throws, which skips that city.
     */
    private void initDatas( JSONObject citys) {
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBodyDatas = new ArrayList<>();
                allcity = new ArrayList<>();
                citycodess = new ArrayList<>();
                // Cities with id above 3300, or with missing fields, are skipped, so the three
                // lists stay the same length.
                for (int i = 0, len = citys.length(); i < len; i++) {
                    MeiTuanBean meituanCityBean = new MeiTuanBean();
                    try {
                        jsonCitys = citys.getJSONObject(String.valueOf(i));
                        // 只取 id 不超过 3300 的城市
                        if (jsonCitys.getInt("id")<=3300){
                            allcity.add(jsonCitys.getString("name"));
                            meituanCityBean.setCity(jsonCitys.getString("name"));
                            citycodess.add(jsonCitys.getString("id"));
                            mBodyDatas.add(meituanCityBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                //源数据按照拼音顺序排列
                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);//先排序
                // Sorting comes before setDatas, so the adapter, mSourceDatas and the index bar
                // all see the same pinyin order.
                mAdapter.setDatas(mBodyDatas);//再添加
                // The wrapper adapter is notified, not mAdapter, because row positions include the
                // two header rows.
                mHeaderAdapter.notifyDataSetChanged();
                // Appending after the header bean gives [hot header, sorted cities…], the layout
                // the decoration and index bar expect.
                mSourceDatas.addAll(mBodyDatas);
                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                        .invalidate();
                // The decoration gets the same list object as the index bar, keeping titles and
                // index letters in step.
                mDecoration.setmDatas(mSourceDatas);

            }
        }, 10);



        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The second task fills the hot-city grid from the same JSON object.
                MeituanHeaderBean headerBean = mHeaderDatas.get(0);
                earesCitys = new ArrayList<>();
                earesCityCodes = new ArrayList<>();
                int len = citys.length();
               // An empty object returns before any notify, so the grid stays empty and earesCitys
               // stays an empty list.
               if (len<1){
                   return;
               }
                for (int i = 0; i < len; i++) {
                    try {
                        jsonCitys = citys.getJSONObject(String.valueOf(i));
                        if (jsonCitys!=null){
                            int chackid = jsonCitys.getInt("id");
                            if (chackid<=3300){
                                // Hot cities are those with id at most 3300 and listorder equal to
                                // 99; a missing listorder throws, and the catch skips that city.
                                int listorder = jsonCitys.getInt("listorder");
                                // listorder 为 99 的城市作为热门城市
                                if (chackid<=3300 && listorder==99){
                                    earesCitys.add(jsonCitys.getString("name"));
                                    earesCityCodes.add(jsonCitys.getString("id"));
                                    // Runs on each match with the growing list, so the bean ends
                                    // up holding every hot city found.
                                    headerBean.setCityList(earesCitys);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Rebinds only adapter position 1, the hot-city header, so onBindHeaderHolder
                // builds a new grid adapter over the filled list.
                mHeaderAdapter.notifyItemRangeChanged(1, 1);
            }
        }, 10);


    }

}
