/*
 * Binds gongzh_Activity's back image and routes its clicks to onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The view is kept in imgBackView so
 * unbind can detach the listener; a second unbind throws.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class gongzh_Activity_ViewBinding implements Unbinder {
  private gongzh_Activity target;

  private View imgBackView;

  public gongzh_Activity_ViewBinding(gongzh_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public gongzh_Activity_ViewBinding(final gongzh_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    gongzh_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
