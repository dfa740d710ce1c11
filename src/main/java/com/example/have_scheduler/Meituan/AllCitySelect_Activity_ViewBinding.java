/*
 * Connects AllCitySelect_Activity's view fields to views found by id under a root view, and
 * forwards clicks on the back image and the tab layout to the activity's onClick. The constructor
 * must finish before the activity touches those fields. unbind reverses the work by nulling each
 * field and detaching both click listeners, and it can run only once per binding.
 */
package com.example.have_scheduler.Meituan;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class AllCitySelect_Activity_ViewBinding implements Unbinder {
  private AllCitySelect_Activity target;

  private View imgBackView;
  private View tabChooseCityView;

  @UiThread
  public AllCitySelect_Activity_ViewBinding(AllCitySelect_Activity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCitySelect_Activity_ViewBinding(final AllCitySelect_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes the description string when the id is
    // missing from the layout. A layout edit that drops one of these ids therefore makes binding
    // fail.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The view is kept so that unbind can remove its listener later.
    imgBackView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_chooseCity, "field 'tabChooseCity' and method 'onClick'");
    target.tabChooseCity = Utils.castView(view, R.id.tab_chooseCity, "field 'tabChooseCity'", TabLayout.class);
    tabChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    target.rc_cityAll = Utils.findRequiredViewAsType(source, R.id.recy_cityAll, "field 'rc_cityAll'", RecyclerView.class);
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    target.ll_myRoot = Utils.findRequiredViewAsType(source, R.id.my_root, "field 'll_myRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllCitySelect_Activity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tabChooseCity = null;
    target.viewpagerTab = null;
    target.rc_cityAll = null;
    target.autoFindName = null;
    target.ll_myRoot = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tabChooseCityView.setOnClickListener(null);
    tabChooseCityView = null;
  }
}
