/*
 * Generated ButterKnife binding that finds the activity's back button, list and title views and
 * stores them in its fields, sending back-button clicks to onViewClicked; unbind undoes both.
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

public class My_Tdcy_Activity_ViewBinding implements Unbinder {
  private My_Tdcy_Activity target;

  private View imgBackView;

  public My_Tdcy_Activity_ViewBinding(My_Tdcy_Activity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public My_Tdcy_Activity_ViewBinding(final My_Tdcy_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relHyList = Utils.findRequiredViewAsType(source, R.id.rel_hyList, "field 'm_relHyList'", RecyclerView.class);
    target.m_teTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_teTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    My_Tdcy_Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relHyList = null;
    target.m_teTitle = null;

    // Removing the listener drops the click handler's reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
