/*
 * Connects TeamSelPage_Activity's fields to views in the inflated layout. It routes the back and
 * done clicks, through debounced listeners, to onViewClicked. unbind releases the target and the
 * views it points to.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class TeamSelPage_Activity_ViewBinding implements Unbinder {
  private TeamSelPage_Activity target;

  private View imgBackView;
  private View tetWancView;

  /**
   * Looks the views up under the activity window's decor view.
   */
  public TeamSelPage_Activity_ViewBinding(TeamSelPage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamSelPage_Activity_ViewBinding(final TeamSelPage_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a renamed view fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debounced listener drops repeated taps that arrive in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.m_relUserList = Utils.findRequiredViewAsType(source, R.id.rel_userList, "field 'm_relUserList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tet_wanc, "field 'm_tetWanc' and method 'onViewClicked'");
    target.m_tetWanc = Utils.castView(view, R.id.tet_wanc, "field 'm_tetWanc'", TextView.class);
    tetWancView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.m_teTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_teTitle'", TextView.class);
    target.m_llCkqx = Utils.findRequiredViewAsType(source, R.id.ll_ckqx, "field 'm_llCkqx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamSelPage_Activity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relUserList = null;
    target.m_tetWanc = null;
    target.m_teTitle = null;
    target.m_llCkqx = null;

    // Removes the click listeners so the views no longer hold a reference back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tetWancView.setOnClickListener(null);
    tetWancView = null;
  }
}
