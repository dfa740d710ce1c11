/*
 * Connects My_ShopRl_Activity's annotated fields to views in its layout and forwards clicks on the
 * back icon, the no-result hint and its text to the activity's onClick. The constructor looks up
 * each required view in the source view, which is the window's decor view by default. It casts
 * each one to the field's type and keeps the clickable views so that unbind can remove their
 * listeners.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class My_ShopRl_Activity_ViewBinding implements Unbinder {
  private My_ShopRl_Activity target;

  private View imgBackView;
  private View rlNohintView;
  private View tetNofindView;

  public My_ShopRl_Activity_ViewBinding(My_ShopRl_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public My_ShopRl_Activity_ViewBinding(final My_ShopRl_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_nohint, "field 'm_rlNohint' and method 'onClick'");
    target.m_rlNohint = Utils.castView(view, R.id.rl_nohint, "field 'm_rlNohint'", RelativeLayout.class);
    rlNohintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_nofind, "field 'm_tetNoFind' and method 'onClick'");
    target.m_tetNoFind = Utils.castView(view, R.id.tet_nofind, "field 'm_tetNoFind'", TextView.class);
    tetNofindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    My_ShopRl_Activity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.autoFindName = null;
    target.m_relDpList = null;
    target.m_rlNohint = null;
    target.m_tetNoFind = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlNohintView.setOnClickListener(null);
    rlNohintView = null;
    tetNofindView.setOnClickListener(null);
    tetNofindView = null;
  }
}
