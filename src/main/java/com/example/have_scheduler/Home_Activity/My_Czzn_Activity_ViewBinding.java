/*
 * Binds My_Czzn_Activity's back image, tet_yjfk text and rel_dqList list to its fields, and sends
 * clicks on the image and the text to its onViewClicked. Each lookup requires its view, so binding
 * must run after the layout is set. unbind reverses everything and may run only once.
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
 * Provides unbinding for {@link My_Czzn_Activity}.
 */
public class My_Czzn_Activity_ViewBinding implements Unbinder {
  private My_Czzn_Activity target;

  /**
   * Kept so that unbind can detach the click listener after the target's own field has been
   * nulled.
   */
  private View imgBackView;

  private View yjfkView;

  public My_Czzn_Activity_ViewBinding(My_Czzn_Activity target) {
    // Given only the activity, lookups search its window's decor view, which holds the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  public My_Czzn_Activity_ViewBinding(final My_Czzn_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_yjfk, "field 'm_tetYjfk' and method 'onViewClicked'");
    target.m_tetYjfk = Utils.castView(view, R.id.tet_yjfk, "field 'm_tetYjfk'", TextView.class);
    yjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relDqList = Utils.findRequiredViewAsType(source, R.id.rel_dqList, "field 'm_relDqList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    My_Czzn_Activity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_tetYjfk = null;
    target.m_relDqList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    yjfkView.setOnClickListener(null);
    yjfkView = null;
  }
}
