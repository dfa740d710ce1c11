/*
 * Connects My_Lxr_Activity to its layout. Each field below is looked up by id under a root view,
 * cast to its declared type and assigned straight into the activity, and the back image is wired
 * to the activity's onViewClicked. unbind undoes this by nulling every field it set and detaching
 * the click listener, and it may run only once per binding.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class My_Lxr_Activity_ViewBinding implements Unbinder {
  private My_Lxr_Activity target;

  private View imgBackView;

  @UiThread
  public My_Lxr_Activity_ViewBinding(My_Lxr_Activity target) {
    // With no root given, the search starts at the window's decor view, so the activity's layout
    // has to be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Lxr_Activity_ViewBinding(final My_Lxr_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The raw view is kept only so unbind can remove its listener later.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relUserList = Utils.findRequiredViewAsType(source, R.id.rel_userList, "field 'm_relUserList'", RecyclerView.class);
    target.m_relHyList = Utils.findRequiredViewAsType(source, R.id.rel_hyList, "field 'm_relHyList'", RecyclerView.class);
    target.m_teTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_teTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Lxr_Activity target = this.target;
    // A second call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relUserList = null;
    target.m_relHyList = null;
    target.m_teTitle = null;
    target.tabLayout = null;
    target.autoFindName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
