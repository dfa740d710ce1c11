/*
 * Binds Msg_Notify_Activity's back button, message list and title view by id and forwards
 * back-button clicks to onViewClicked; unbind reverses this by clearing the three fields and the
 * listener, and it may be called only once.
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

public class Msg_Notify_Activity_ViewBinding implements Unbinder {
  private Msg_Notify_Activity target;

  private View imgBackView;

  public Msg_Notify_Activity_ViewBinding(Msg_Notify_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Msg_Notify_Activity_ViewBinding(final Msg_Notify_Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, so a layout without
    // img_back, rel_msgList or tet_title fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_msgList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Msg_Notify_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;

    // The listener is removed through the view kept in imgBackView, since the activity field was
    // nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
