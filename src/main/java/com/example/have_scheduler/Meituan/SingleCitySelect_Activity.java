/*
 * Lets the user pick one city, either from a single-tab pager that shows the domestic-city
 * fragment or by typing into a search box. Each text change or submit does one of two things:
 * empty text hides the results list and shows the pager, while any other text filters the shared
 * city array held in MainActivity by substring and shows the matches. A tapped match is handled
 * according to the Jump extra read in init: it is either returned to the caller as a result, or
 * stored as global city state before MainActivity is restarted.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Adapter.AllCityTab_Adapter;
import com.example.have_scheduler.Adapter.SearchCity_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.MianPage_Fragment.ContryIn_Fragment;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleCitySelect_Activity extends BaseActivity {
    ImageView imgBack;
    TabLayout tabChooseCity;
    ViewPager viewpagerTab;
    RecyclerView rc_cityAll;
    SearchView autoFindName;
    LinearLayout ll_myRoot;
    private ArrayList<Fragment> cityFragment;
    private ArrayList<String> cityNames;
    private FragmentManager manager;
    /**
     * Holds the matches of the latest search; the row click listener reads this field, so a
     * clicked position always indexes the array the current adapter was built from.
     */
    JSONArray jsonArray;
    /**
     * Jump extra from the launching intent; it is 0 when absent, which falls to the final branch
     * of the row click handler.
     */
    private int jump;


    @Override
    public int getLayout() {
        return R.layout.activity_all_city_select_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        Intent intent=getIntent();
        jump=intent.getIntExtra("Jump",0);
        // Looks up the platform's internal search plate view by name; the null check below covers
        // the case where it isn't found, and the background change is then just skipped.
        int id = getResources().getIdentifier("android:id/search_plate", null, null);
        View textView = autoFindName.findViewById(id);
        if (textView != null) {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Expands the field, and the lines below drop its focus and focusability, so it opens
        // expanded but unfocused.
        autoFindName.onActionViewExpanded();
//设置是否以iconified的形式显示，false直接显示，true点击后才显示
        autoFindName.setIconifiedByDefault(false);
//清空SearchView中文本框的焦点
        autoFindName.clearFocus();
        autoFindName.setFocusable(false);
        MyApplication.m_currSelCityDoor = 3;
        cityFragment = new ArrayList<>();
        // Only one tab is ever added below, so the tab strip is hidden.
        tabChooseCity.setVisibility(View.GONE);

        // Names and fragments are parallel lists: tab i is titled cityNames[i] and shows
        // cityFragment[i].
        cityNames = new ArrayList<>();
        cityNames.add("国内城市");
        ContryIn_Fragment fragment = new ContryIn_Fragment();
        cityFragment.add(fragment);
        manager = getSupportFragmentManager();
        AllCityTab_Adapter adapter = new AllCityTab_Adapter(manager, this, cityNames, cityFragment);
        viewpagerTab.setAdapter(adapter);
        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty query restores the pager and hides the results list; returning false
                // leaves SearchView's default submit handling in place.
                if (s.equals("")) {
                    rc_cityAll.setVisibility(View.GONE);
                    ll_myRoot.setVisibility(View.VISIBLE);
                } else {
                    SearchCity(s);
                    rc_cityAll.setVisibility(View.VISIBLE);
                    ll_myRoot.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs on every keystroke, so each change rebuilds the filtered list and a fresh
                // adapter; clearing the text falls back to the pager.
                if (s.equals("")) {
                    rc_cityAll.setVisibility(View.GONE);
                    ll_myRoot.setVisibility(View.VISIBLE);
                } else {
                    SearchCity(s);
                    rc_cityAll.setVisibility(View.VISIBLE);
                    ll_myRoot.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    @Override
    public void Data() {

    }

    /**
     * @param TAG 根据搜索条件查询城市信息
     */
    private void SearchCity(String TAG) {
        // A new array is made per call, so matches from an earlier query never carry over.
        jsonArray = new JSONArray();
        int SIZE = MainActivity.cityXhJsonArr.length();
        for (int a = 0; a < SIZE; a++) {
            try {
                JSONObject jsonObject = MainActivity.cityXhJsonArr.getJSONObject(a);
                // Only entries whose id is at most 3300 are searched; indexOf gives a plain
                // substring match anywhere in the name, e.g. query "B" finds name "ABC" at index
                // 1, so that entry is kept.
                if (jsonObject.getInt("id") <= 3300) {
                    int i = jsonObject.getString("name").indexOf(TAG);
                    if (i >= 0) {
                        jsonArray.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                // An entry lacking id or name throws above; it is skipped and the loop goes on
                // with the rest.
                e.printStackTrace();
            }
        }
        // A new layout manager and adapter are set on each search, replacing the previous results.
        rc_cityAll.setLayoutManager(new LinearLayoutManager(this));
        SearchCity_Adapter adapter = new SearchCity_Adapter(this, jsonArray);
        rc_cityAll.setAdapter(adapter);
        adapter.setOnRecyclerLisoners(new SearchCity_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int position) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(position);
                    // Jump 1 returns the city to the caller with result code 4343, jump 3 replaces
                    // the task with MainActivity, and any other value, including the default 0,
                    // returns it with result code 4321.
                    if (jump==1){
                        Intent intent1=new Intent(SingleCitySelect_Activity.this, MindMessage_Activity.class);
                        intent1.putExtra("curCity",jsonObject.getString("name"));
                        // getString renders the numeric id as text, so the caller receives the
                        // code as a String extra.
                        intent1.putExtra("curCityCode",jsonObject.getString("id"));
                        setResult(4343,intent1);
                        finish();
                    } else if (jump==3){
                        MyApplication.m_iCurrPage=0;
                        Intent intent=new Intent(SingleCitySelect_Activity.this, MainActivity.class);
                        // MainActivity is single-task: a new one opens the home tab with this city.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The global city fields are written before startActivity, so they are set
                        // by the time the new MainActivity starts.
                        MyApplication.m_CurParentCityCode=jsonObject.getInt("parentid");
                        MyApplication.m_CurCityCode=jsonObject.getInt("id");
                        MyApplication.m_CurCityName=jsonObject.getString("name");
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(SingleCitySelect_Activity.this, NewBuiltTrip_Activity.class);
                        intent.putExtra("curCity", jsonObject.getString("name"));
                        intent.putExtra("curCityCode", jsonObject.getString("id"));
                        setResult(4321, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the back image's id finishes the activity; a click from any other bound view that
     * reaches here does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }
}
