/*
 * Looks up My_FenS_Activity's back image, user list and title from a root view and assigns them to
 * its fields, sending back-image clicks to onViewClicked. unbind clears these fields and the
 * listener.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Provides unbinding for {@link My_FenS_Activity}.
 */
public class My_FenS_Activity_ViewBinding implements Unbinder {
  private My_FenS_Activity target;

  private View imgBackView;

  public My_FenS_Activity_ViewBinding(My_FenS_Activity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if the id is missing or has the wrong type, so this must run after
   * the layout is set.
   */
  public My_FenS_Activity_ViewBinding(final My_FenS_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relUserList = Utils.findRequiredViewAsType(source, R.id.rel_userList, "field 'm_relUserList'", RecyclerView.class);
    target.m_teTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_teTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    My_FenS_Activity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relUserList = null;
    target.m_teTitle = null;

    // Detaching the listener stops the view from keeping the activity reachable through the click
    // callback.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
