/*
 * Shows a letter-indexed list of foreign cities plus a grid of hot cities, built from the JSON
 * string in MainActivity.cityJson, and returns the picked city to the hosting activity.
 * onCreateView sets up the RecyclerView with two header rows, the sticky-title decoration and the
 * side IndexBar, then calls initJsonData, which parses the string and passes it to initDatas.
 * initDatas posts two UI-thread tasks. The first builds the city rows, attaches country names,
 * sorts them and pushes them to the adapter, index bar and decoration; the second collects hot
 * cities into the hot-city header. A tap in either part puts curCity and curCityCode in an Intent,
 * sets a result code chosen by the Jump extra, and finishes the activity.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.example.have_scheduler.JavaBean.CountryBean;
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
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国外城市选择的页面，城市数据来自MainActivity.cityJson，
 * 选中城市后把城市名和城市编码作为结果返回给调用的Activity
 */
public class ContryOut_Fragment extends Fragment {

    /**
     * City rows shown below the headers; replaced with a new list when the first posted task in
     * initDatas runs, and read by the item click handler by position.
     */
    private List<MeiTuanBean> mBodyDatas;
    private List<MeituanHeaderBean> mHeaderDatas;
    /**
     * Index source shared by IndexBar and SuspensionDecoration: the hot-city header bean first,
     * then every city row appended after sorting, so the index and sticky titles include the
     * hot-city group as its own letter.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mManager;

    private RecyclerView mRv;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private MeituanAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;

    private BufferedInputStream buffedfile;
    /**
     * Names and ids of the listed cities in matching order, filled alongside mBodyDatas by the
     * first posted task.
     */
    private ArrayList<String> allcity;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    //热门城市的名称和编码
    private ArrayList<String> earesCitys;
    /**
     * Parallel to earesCitys: index i holds the id of the hot city named at index i, which the
     * hot-city click handler relies on.
     */
    private ArrayList<String> earesCityCodes;
    //获取到所有城市的编码
    private ArrayList<String> citycodess;

    /**
     * Scratch holder for the entry currently being read; shared by both posted tasks in initDatas,
     * which run one after the other on the UI thread.
     */
    JSONObject jsonCitys=null;
    /**
     * Jump extra from the hosting activity's Intent, 0 when absent; 1 selects result code 4343,
     * any other value 4321.
     */
    private int jump;

    public ContryOut_Fragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contry_out_, container, false);

        //控件的初始化
        initview(view);
        ButterKnife.bind(getActivity());

        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        jump = getActivity().getIntent().getIntExtra("Jump", 0);
        //布局管理器
        mManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(mManager);
        //数据源的集合
        mSourceDatas = new ArrayList<>();
        //先确定出热门城市的部分
        mHeaderDatas = new ArrayList<>();
        List<String> mCityList = new ArrayList<>();
        // The hot-city header starts with an empty list; the second task in initDatas fills it
        // through setCityList and refreshes header row 1.
        mHeaderDatas.add(new MeituanHeaderBean(mCityList, "热门城市", "热"));
        //这个存着暂时没有把下面的城市添加上
        mSourceDatas.addAll(mHeaderDatas);
        //初始化adapter
        mAdapter = new MeituanAdapter(getActivity(), R.layout.meituan_item_select_city, mBodyDatas);
        //给RecyclerView加上Header和Footer
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Only the hot-city header layout gets a nested grid here; other header layouts
                // are left untouched by this method.
                if (layoutId == R.layout.meituan_item_header) {
                    final MeituanHeaderBean item = (MeituanHeaderBean) o;
                    RecyclerView rv = (RecyclerView) holder.getView(R.id.rvCity);
                    // Each bind builds a fresh adapter from the bean's current city list, which is
                    // why notifying header row 1 after the hot cities load makes them appear.
                    CommonAdapter<String> adapter = new CommonAdapter<String>(ContryOut_Fragment.this.getActivity(),
                            R.layout.meituan_item_header_item, item.getCityList()) {
                        @Override
                        public void convert(ViewHolder holder, final String cityName) {
                            holder.setText(R.id.tvName, cityName);
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Linear search by name: the first hot city whose name equals
                                    // the tapped one supplies its code from the same index in
                                    // earesCityCodes, and the return ends the scan after one
                                    // result is set, so duplicate names resolve to the first code.
                                    for(int i=0;i<earesCitys.size();i++){
                                        if(cityName.equals(earesCitys.get(i))){
                                           if(jump==1){
                                               Intent intent = new Intent(getActivity(), MindMessage_Activity.class);
                                               intent.putExtra("curCity", cityName);
                                               intent.putExtra("curCityCode", earesCityCodes.get(i));
                                               Log.i("dhcinsezs", "onClick:    " + earesCityCodes.get(i));
                                               // The Intent only carries the extras back through
                                               // setResult; finish then hands them to the caller
                                               // with this result code.
                                               getActivity().setResult(4343, intent);
                                               getActivity().finish();
                                           }else {
                                               Intent intent = new Intent(getActivity(), NewBuiltTrip_Activity.class);
                                               intent.putExtra("curCity", cityName);
                                               intent.putExtra("curCityCode", earesCityCodes.get(i));
                                               Log.i("dhcinsezs", "onClick:    " + earesCityCodes.get(i));
                                               getActivity().setResult(4321, intent);
                                               getActivity().finish();
                                           }
                                           return;
                                        }
                                    }
                                }
                            });
                        }
                    };
                    rv.setAdapter(adapter);
                    // Three columns, so seven hot cities lay out as rows of 3, 3 and 1.
                    rv.setLayoutManager(new GridLayoutManager(ContryOut_Fragment.this.getActivity(), 3));
                }
            }
        };

        //头部：当前城市和热门城市
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, new MeituanTopHeaderBean("当前：上海徐汇"));
        // Header position 1 is the hot-city header; notifyItemRangeChanged(1,1) in initDatas
        // targets this same position.
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, mHeaderDatas.get(0));
        // The decoration and IndexBar below both get a header offset of getHeaderViewCount() minus
        // mHeaderDatas.size(), here 2 − 1 = 1: only the top header is skipped, because the
        // hot-city header is itself the first entry of mSourceDatas and gets its own index letter.
        mRv.setAdapter(mHeaderAdapter);

        //重点 悬停效果
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getActivity(), mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getActivity().getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));

        //分割线
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //如果add了HeaderView，那么最好有这句话
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)//索引条上的字母是否是实际正确的
                .setmLayoutManager(mManager)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());//通过Rv头部的个数来设置索引条右方偏移多少个字母的位置

        // Parsing runs only after the adapters, decoration and IndexBar exist, because the posted
        // tasks write into all of them.
        initJsonData();
        //Adapter的点击监听
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The title joins city and country, so a city named A whose parent is country B is
                // returned as A(B); the code is the city's numeric id as text. position indexes
                // mBodyDatas, the list last given to the adapter.
                if(jump==1){
                    Intent intent = new Intent(getActivity(), MindMessage_Activity.class);
                    intent.putExtra("curCity", mBodyDatas.get(position).getCity()+"("+mBodyDatas.get(position).country+")");
                    intent.putExtra("curCityCode", String.valueOf(mBodyDatas.get(position).id));
                    getActivity().setResult(4343, intent);
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(getActivity(), NewBuiltTrip_Activity.class);
                    intent.putExtra("curCity", mBodyDatas.get(position).getCity()+"("+mBodyDatas.get(position).country+")");
                    intent.putExtra("curCityCode", String.valueOf(mBodyDatas.get(position).id));
                    getActivity().setResult(4321, intent);
                    getActivity().finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return view;
    }

    private void initview(View view) {
        mRv = view.findViewById(R.id.rv);
        mTvSideBarHint = view.findViewById(R.id.tvSideBarHint);
        mIndexBar = view.findViewById(R.id.indexBar);
    }

    //获取json数据和值
    private void initJsonData() {
        final String cityJson = MainActivity.cityJson;
        try {
            // If cityJson cannot be parsed as a JSON object, the error is logged and no cities are
            // loaded.
            JSONObject jsonObject = new JSONObject(cityJson);
            initDatas(jsonObject);
        } catch (JSONException e) {
            Log.e("ContryOut_Fragment", "initJsonData: city data could not be parsed", e);
        }
    }


    /**
     * Both tasks are posted with the same 10 ms delay on the decor view, so they run on the UI
     * thread after onCreateView returns, in the order posted. Each reads entries by the string
     * keys "0" up to length-1 and skips, after printing the stack trace, any key that is missing
     * or lacks a field it reads.
     */
    private void initDatas(final JSONObject citys) {
        //所有城市的列表数据
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //数据源
                mBodyDatas = new ArrayList<MeiTuanBean>();
                //所有城市的名称
                allcity=new ArrayList<>();
                //所有城市的编码
                citycodess=new ArrayList<>();
                int length = citys.length();
                List<CountryBean> countryList = new ArrayList<>();
                for(int i=0;i<length;i++) {
                    MeiTuanBean cityBean = new MeiTuanBean();
                    try {
                        jsonCitys = citys.getJSONObject(""+i);
                        if(jsonCitys !=null){
                            int id = jsonCitys.getInt("id");
                            // Entries with id up to 3300 are ignored; above that, parentid 0 marks
                            // a country and any other parentid marks a city belonging to the
                            // country with that id.
                            if(id>3300){
                                //先拿到这个的parent_id,判断
                                int parent_id = jsonCitys.getInt("parentid");
                                //会分开在不同的城市里面个再和countryList绑定，在后面再绑
                                if(id>3300&&parent_id!=0){
                                    allcity.add(jsonCitys.getString("name"));
                                    cityBean.setCity(jsonCitys.getString("name"));
                                    citycodess.add(jsonCitys.getString("id"));
                                    cityBean.id=id;
                                    cityBean.parent_id=parent_id;
                                    mBodyDatas.add(cityBean);
                                }
                                //这里是国家页面先把国家和code写入对应的集合，再在这个集合里面的找就能找到了
                                if(id>3300&&parent_id==0){
                                    countryList.add(new CountryBean(id,jsonCitys.getString("name")));
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //先获取到了所有的城市
                for(int i=0;i<mBodyDatas.size();i++){
                   //再对比检测parent_id和国家的id ,然后设置国家
                    for (int j=0;j<countryList.size();j++){
                        // Nested scan over every city and every country; if several countries
                        // share an id the last match wins, and a city with no matching country
                        // gets no country set here.
                        if(mBodyDatas.get(i).parent_id==countryList.get(j).id){
                            mBodyDatas.get(i).country=countryList.get(j).name;
                        }
                    }

                }
                //按拼音排序
                //使用indexBar
                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                //刷新数据
                mAdapter.setDatas(mBodyDatas);
                // Sorting happens before setDatas, so the adapter, index bar and sticky titles all
                // see the same order; the wrapper is notified so header and body rows refresh
                // together.
                mHeaderAdapter.notifyDataSetChanged();
                //传入拥有头部datas的数据
                mSourceDatas.addAll(mBodyDatas);
                //使用indexBar
                mIndexBar.setmSourceDatas(mSourceDatas)
                        .invalidate();
                // The decoration gets the same list object as the IndexBar, so sticky titles and
                // index letters stay aligned.
                mDecoration.setmDatas(mSourceDatas);
            }
        }, 10);
        //这个是把所有的熱門城市的數據拿出來的程式
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is the same bean object passed to setHeaderView(1, ...), so filling its
                // list changes what the hot-city header binds.
                MeituanHeaderBean meituanHeaderBean = mHeaderDatas.get(0);
                //热门城市的名称和编码
                earesCitys = new ArrayList<>();
                earesCityCodes = new ArrayList<>();
                int length = citys.length();
                    // With no entries at all, the hot-city lists stay empty and the header is not
                    // refreshed.
                    if(length<1){
                        return;

                    }
                for(int i=0;i<length;i++) {

                    try {
                        jsonCitys = citys.getJSONObject(""+i);
                        int id = jsonCitys.getInt("id");
                        // Hot cities are entries with id above 3300 and listorder 99, whether
                        // countries or cities; name and id go to the same index of the two lists.
                        if(id>3300){
                            //先拿到这个的listorder,判断
                            int listorder = jsonCitys.getInt("listorder");
                            //判断id>3300且listorder==99的是热门城市
                            if(id>3300&&listorder==99){
                                earesCitys.add(jsonCitys.getString("name"));
                                earesCityCodes.add(jsonCitys.getString("id"));
                            }
                            // The same list reference is set again on each matching pass, leaving
                            // the bean pointing at the list being filled; if no entry has id above
                            // 3300 the bean keeps its initial empty list.
                            meituanHeaderBean.setCityList(earesCitys);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //刷新头部的东西，不刷新不显示
                    mHeaderAdapter.notifyItemRangeChanged(1,1);
            }
        }, 10);

    }


}
