/*
 * Gives a view pager one prebuilt fragment per city tab, and takes each tab's title from a
 * parallel list of names at the same index. Both lists come from the caller and are kept as given.
 * The fragment list alone sets the page count, and a null fragment list gives zero pages.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AllCityTab_Adapter extends FragmentPagerAdapter {
    private Context  context;
    private ArrayList<String> cityNames;   //城市名字
    private ArrayList<Fragment> cityFragment;
    public AllCityTab_Adapter(FragmentManager fm, Context context, ArrayList<String> names
            , ArrayList<Fragment> cityFragment) {
        super(fm);
        this.context=context;
        this.cityNames=names;
        this.cityFragment=cityFragment;
    }
    @Override
    public Fragment getItem(int i) {   //位置
        if (cityFragment!=null)
            return cityFragment.get(i);
        return null;
    }

    @Override
    public int getCount() {   //数量
        if (cityFragment!=null)
            return cityFragment.size();
        return 0;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // This needs cityNames to hold an entry for every fragment position; if the name list is
        // shorter or null, this call throws.
        return cityNames.get(position);
    }
}
