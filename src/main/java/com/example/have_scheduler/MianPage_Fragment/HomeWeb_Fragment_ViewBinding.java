/*
 * Looks up eighteen views in the fragment's inflated layout, casts each to its declared type and
 * assigns it to a fragment field. No click listeners are attached, so unbind only nulls the
 * fields. The types include platform widgets, the support library's TabLayout, RecyclerView and
 * NestedScrollView, and a RollPagerView from com.jude.rollviewpager. The constructor must receive
 * the root view that holds all these ids, and unbind may be called only once.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.jude.rollviewpager.RollPagerView;

public class HomeWeb_Fragment_ViewBinding implements Unbinder {
  private HomeWeb_Fragment target;

  /**
   * Each findRequiredViewAsType call throws IllegalStateException if the id is missing or the view
   * is not of the given class. One bad id therefore stops binding and leaves the later fields
   * unset, and the quoted description appears in that error message.
   */
  public HomeWeb_Fragment_ViewBinding(HomeWeb_Fragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    // autoFindName is typed as the platform android.widget.SearchView, so the layout must hold
    // that class rather than a support-library SearchView, or the type check fails.
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    target.m_llFindBg = Utils.findRequiredViewAsType(source, R.id.ll_findbg, "field 'm_llFindBg'", LinearLayout.class);
    target.m_imgFindIco = Utils.findRequiredViewAsType(source, R.id.img_findico, "field 'm_imgFindIco'", ImageView.class);
    target.m_tetFindHint = Utils.findRequiredViewAsType(source, R.id.tet_findhint, "field 'm_tetFindHint'", TextView.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollPagerView'", RollPagerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.reclTypeList = Utils.findRequiredViewAsType(source, R.id.recl_typeList, "field 'reclTypeList'", RecyclerView.class);
    target.reclXingRenList = Utils.findRequiredViewAsType(source, R.id.recl_XingRenList, "field 'reclXingRenList'", RecyclerView.class);
    target.m_reclYouXuanList = Utils.findRequiredViewAsType(source, R.id.recl_youxuanList, "field 'm_reclYouXuanList'", RecyclerView.class);
    target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
    target.m_llFloatTop = Utils.findRequiredViewAsType(source, R.id.ll_floattop, "field 'm_llFloatTop'", LinearLayout.class);
    target.m_imgDownArea = Utils.findRequiredViewAsType(source, R.id.img_upp, "field 'm_imgDownArea'", ImageView.class);
    target.m_tsNotify = Utils.findRequiredViewAsType(source, R.id.ts_notify, "field 'm_tsNotify'", TextSwitcher.class);
    target.m_tetArea = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'm_tetArea'", TextView.class);
    target.m_tetBottom = Utils.findRequiredViewAsType(source, R.id.tet_bottom, "field 'm_tetBottom'", TextView.class);
    target.m_rlHuodong = Utils.findRequiredViewAsType(source, R.id.rl_huodong, "field 'm_rlHuodong'", RelativeLayout.class);
    target.m_imgHuodong = Utils.findRequiredViewAsType(source, R.id.img_huodong, "field 'm_imgHuodong'", ImageView.class);
  }

  @Override
  public void unbind() {
    // As in the other bindings, clearing this.target first makes a second unbind throw. After
    // unbind, the fragment must not use any of the eighteen fields.
    HomeWeb_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.autoFindName = null;
    target.m_llFindBg = null;
    target.m_imgFindIco = null;
    target.m_tetFindHint = null;
    target.rollPagerView = null;
    target.llTop = null;
    target.reclTypeList = null;
    target.reclXingRenList = null;
    target.m_reclYouXuanList = null;
    target.m_nsView = null;
    target.m_llFloatTop = null;
    target.m_imgDownArea = null;
    target.m_tsNotify = null;
    target.m_tetArea = null;
    target.m_tetBottom = null;
    target.m_rlHuodong = null;
    target.m_imgHuodong = null;
  }
}
