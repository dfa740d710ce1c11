/*
 * Looks up the activity's views by id under a root view, stores them in its fields, and routes
 * clicks on the back image and the tab layout to the activity's onClick through a debouncing
 * listener. The content view must already be set, because a required view that is not found makes
 * construction throw. unbind reverses all of this once; a second call throws.
 */
package com.example.have_scheduler.Meituan;

import android.support.annotation.CallSuper;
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

public class SingleCitySelect_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private SingleCitySelect_Activity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View imgBackView;

  private View tabChooseCityView;

  @UiThread
  public SingleCitySelect_Activity_ViewBinding(SingleCitySelect_Activity target) {
    // Searches from the window's decor view, so every id is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleCitySelect_Activity_ViewBinding(final SingleCitySelect_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text in its message;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_chooseCity, "field 'tabChooseCity' and method 'onClick'");
    target.tabChooseCity = Utils.castView(view, R.id.tab_chooseCity, "field 'tabChooseCity'", TabLayout.class);
    tabChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    target.rc_cityAll = Utils.findRequiredViewAsType(source, R.id.recy_cityAll, "field 'rc_cityAll'", RecyclerView.class);
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    target.ll_myRoot = Utils.findRequiredViewAsType(source, R.id.my_root, "field 'll_myRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCitySelect_Activity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tabChooseCity = null;
    target.viewpagerTab = null;
    target.rc_cityAll = null;
    target.autoFindName = null;
    target.ll_myRoot = null;

    // Listeners are removed so the views stop holding the activity through the anonymous click
    // handlers.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tabChooseCityView.setOnClickListener(null);
    tabChooseCityView = null;
  }
}
