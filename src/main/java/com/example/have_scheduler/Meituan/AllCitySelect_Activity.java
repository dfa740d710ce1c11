/*
 * Shows a city chooser made of two tabbed fragment pages plus a search box that filters the static
 * city array MainActivity.cityXhJsonArr. init binds the views, configures the search box, wires
 * the tabs to the ViewPager and installs a query listener. Each non-empty query calls SearchCity,
 * which swaps the tab area for a list of matches. Picking a match sends the city's name and id
 * back to the caller through setResult and closes the screen, with the result code chosen by the
 * Jump extra.
 */
package com.example.have_scheduler.Meituan;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.have_scheduler.Adapter.AllCityTab_Adapter;
import com.example.have_scheduler.Adapter.SearchCity_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.MianPage_Fragment.ContryIn_Fragment;
import com.example.have_scheduler.MianPage_Fragment.ContryOut_Fragment;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCitySelect_Activity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tab_chooseCity)
    TabLayout tabChooseCity;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.recy_cityAll)
    RecyclerView rc_cityAll;
    @BindView(R.id.auto_findName)
    SearchView autoFindName;
    @BindView(R.id.my_root)
    LinearLayout ll_myRoot;
    /**
     * Filled in init in the same order as cityNames, and both lists are handed to
     * AllCityTab_Adapter.
     */
    private ArrayList<Fragment> cityFragment;
    private FragmentManager manager;
    /**
     * Holds the latest search matches. The click handler indexes into this array, and SearchCity
     * replaces it only when it also builds a new adapter over it.
     */
    JSONArray jsonArray;
    private ArrayList<String> cityNames;

    /**
     * Read from the Jump extra in init. A value of 1 selects result code 4343; any other value,
     * including the default 0, selects 4321.
     */
    private int jump;

    @Override
    public int getLayout() {
        return R.layout.activity_all_city_select_;
    }

    @Override
    public void init() {

        // Must run before any bound field is used, because until then the @BindView fields are
        // null.
        ButterKnife.bind(this);

        // If tabs already exist, setup has already run, so a repeated init returns here instead of
        // adding tabs and listeners a second time.
        if (tabChooseCity.getTabCount()>0){
            return;
        }
        jump = getIntent().getIntExtra("Jump",0);
        //设置 searchView 下划线透明
        int id = getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = autoFindName.findViewById(id);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }

        int id1 = getResources().getIdentifier("android:id/search_src_text", null, null);
        // The inner text view is found the same way so that an InputFilter can cap typed queries
        // at 10 characters.
        TextView searchText = autoFindName.findViewById(id1);
        // 字体长度
        searchText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        //打开就展开搜索框
        autoFindName.onActionViewExpanded();
        // 默认为true只有图标，false图标和输入框
        autoFindName.setIconifiedByDefault(false);
        //去掉默认焦点
        autoFindName.clearFocus();
        // Together with clearFocus, this keeps the expanded box from holding focus when the screen
        // opens.
        autoFindName.setFocusable(false);

        cityFragment = new ArrayList<>();
        cityNames = new ArrayList<>();
        cityNames.add("国内城市");
        cityNames.add("国外城市");

        ContryIn_Fragment contryIn_fragment = new ContryIn_Fragment();
        ContryOut_Fragment countryOut_fragment = new ContryOut_Fragment();
        cityFragment.add(contryIn_fragment);
        cityFragment.add(countryOut_fragment);

        manager = getSupportFragmentManager();
        AllCityTab_Adapter adapter = new AllCityTab_Adapter(manager,
                this,cityNames,cityFragment);

        viewpagerTab.setAdapter(adapter);

        // setupWithViewPager below clears the existing tabs and creates one per adapter page, so
        // the tabs shown come from the adapter.
        tabChooseCity.addTab(tabChooseCity.newTab(),0,true);
        tabChooseCity.addTab(tabChooseCity.newTab(),1,true);

        tabChooseCity.setupWithViewPager(viewpagerTab);

//        调用查询城市方法

        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit brings back the tab area; any other query shows the match list
                // in its place. Returning false leaves the SearchView's default submit handling in
                // place.
                if (query.equals("")){
                    rc_cityAll.setVisibility(View.GONE);
                    ll_myRoot.setVisibility(View.VISIBLE);
                }else {
                    SearchCity(query);
                    rc_cityAll.setVisibility(View.VISIBLE);
                    ll_myRoot.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, so each change rescans the whole city array and builds
                // a fresh adapter. Clearing the box brings the tabs back.
                if (newText.equals("")){
                    rc_cityAll.setVisibility(View.GONE);
                    ll_myRoot.setVisibility(View.VISIBLE);
                }else {
                    SearchCity(newText);
                    rc_cityAll.setVisibility(View.VISIBLE);
                    ll_myRoot.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    /**
     * 搜索城市
     * */

    private void SearchCity(String query) {
        // A new array is built on every call, so matches never pile up across queries.
        jsonArray = new JSONArray();
        int length = MainActivity.cityXhJsonArr.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = MainActivity.cityXhJsonArr.getJSONObject(i);
                // This is a case-sensitive substring test: a query of "hai" keeps "Shanghai" but
                // not "Haikou". An entry without "name" throws a JSONException that is caught
                // below, which skips only that entry.
                if (jsonObject.getString("name").indexOf(query) >= 0) {
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new layout manager and a new adapter are set on every search; the existing adapter is
        // never updated in place.
        rc_cityAll.setLayoutManager(new LinearLayoutManager(AllCitySelect_Activity.this));
        final SearchCity_Adapter search_adapter = new SearchCity_Adapter(AllCitySelect_Activity.this, jsonArray);
        rc_cityAll.setAdapter(search_adapter);
        search_adapter.setOnRecyclerLisoners(new SearchCity_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int position) {
                try {
                    // position comes from the adapter built over this same array, so the indexes
                    // line up.
                    JSONObject jsonObject = jsonArray.getJSONObject(position);
                    if(jump==1){
                        Intent intent = new Intent(AllCitySelect_Activity.this,MindMessage_Activity.class);
                        intent.putExtra("curCity",jsonObject.getString("name"));
                        intent.putExtra("curCityCode",jsonObject.getString("id"));
                        // The result goes to whichever activity started this one for a result; the
                        // class named in the Intent does not choose the receiver.
                        setResult(4343,intent);
                        finish();
                    }else {
                        Intent intent = new Intent(AllCitySelect_Activity.this,NewBuiltTrip_Activity.class);
                        intent.putExtra("curCity",jsonObject.getString("name"));
                        intent.putExtra("curCityCode",jsonObject.getString("id"));
                        setResult(4321,intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void Data() {
    }
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        // Only img_back is handled here. A click forwarded from the tab layout by the view binding
        // matches no case and does nothing.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
