/*
 * Binds My_SelDq_Activity's back image and list by id under a root view, assigning them into the
 * activity and routing back taps to its onViewClicked. unbind nulls both fields and removes the
 * listener, and calling it twice throws.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class My_SelDq_Activity_ViewBinding implements Unbinder {
  private My_SelDq_Activity target;

  private View imgBackView;

  @UiThread
  public My_SelDq_Activity_ViewBinding(My_SelDq_Activity target) {
    // The decor view is used as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_SelDq_Activity_ViewBinding(final My_SelDq_Activity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relDqList = Utils.findRequiredViewAsType(source, R.id.rel_dqList, "field 'm_relDqList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_SelDq_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDqList = null;

    // Detaching the listener drops the view's reference to the activity held through the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
