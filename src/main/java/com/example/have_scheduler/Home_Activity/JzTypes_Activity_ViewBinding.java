/*
 * Connects JzTypes_Activity to its layout: it finds the swipe recycler and two image views by id,
 * stores them in the activity's fields, and sends clicks on both images to the activity's
 * onViewClicked. The one-argument constructor searches from the window's decor view, so it must
 * run after the activity's content view is set; unbind later clears the fields and the listeners.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JzTypes_Activity_ViewBinding implements Unbinder {
  private JzTypes_Activity target;

  private View imgBackView;

  private View imgJzlxView;

  public JzTypes_Activity_ViewBinding(JzTypes_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JzTypes_Activity_ViewBinding(final JzTypes_Activity target, View source) {
    this.target = target;

    View view;
    target.swipeRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_recycler, "field 'swipeRecycler'", SwipeMenuRecyclerView.class);
    // The view goes into the activity field and is also kept here, so unbind can still detach its
    // listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addJzLx, "field 'imgJzlx' and method 'onViewClicked'");
    target.imgJzlx = Utils.castView(view, R.id.img_addJzLx, "field 'imgJzlx'", ImageView.class);
    imgJzlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JzTypes_Activity target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecycler = null;
    target.imgBack = null;
    target.imgJzlx = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgJzlxView.setOnClickListener(null);
    imgJzlxView = null;
  }
}
