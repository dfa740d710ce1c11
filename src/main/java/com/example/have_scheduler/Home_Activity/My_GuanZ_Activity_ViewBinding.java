/*
 * Looks up the activity's views from a root view, stores them in its fields, and routes taps on
 * the back image to onViewClicked. unbind clears those fields and the click listener again.
 * Because the target is cleared first, a second unbind throws instead of running twice.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class My_GuanZ_Activity_ViewBinding implements Unbinder {
  private My_GuanZ_Activity target;

  private View view2131296960;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view must
   * already be set.
   */
  @UiThread
  public My_GuanZ_Activity_ViewBinding(My_GuanZ_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_GuanZ_Activity_ViewBinding(final My_GuanZ_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The back image is kept so that unbind can remove its click listener.
    view2131296960 = view;
    // The debounced listener forwards each accepted click to onViewClicked, which acts on the view
    // id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    My_GuanZ_Activity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relUserList = null;
    target.m_relHyList = null;
    target.m_teTitle = null;
    target.tabLayout = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
