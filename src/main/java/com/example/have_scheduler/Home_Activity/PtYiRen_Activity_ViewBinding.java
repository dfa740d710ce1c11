/*
 * Connects PtYiRen_Activity to its layout: it looks up seven views by id, casts each one to its
 * field type and stores it in the activity's fields, and sends clicks on the back and search icons
 * to the activity's onClick. It keeps the two clickable views so that unbind can detach their
 * listeners and then null out every field it filled.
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
import com.jude.rollviewpager.RollPagerView;

public class PtYiRen_Activity_ViewBinding implements Unbinder {
  private PtYiRen_Activity target;

  private View imgBackView;

  private View imgSearchView;

  /**
   * Uses the window's decor view as the root, so every view id below must exist somewhere in the
   * activity's layout.
   */
  public PtYiRen_Activity_ViewBinding(PtYiRen_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PtYiRen_Activity_ViewBinding(final PtYiRen_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops quick repeat taps before they reach onClick, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tetYrType = Utils.findRequiredViewAsType(source, R.id.tet_yrtype, "field 'tetYrType'", TextView.class);
    target.tetRemen = Utils.findRequiredViewAsType(source, R.id.tv_remen, "field 'tetRemen'", TextView.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollPagerView'", RollPagerView.class);
    target.reclReMenList = Utils.findRequiredViewAsType(source, R.id.recl_remenList, "field 'reclReMenList'", RecyclerView.class);
    target.reclFenLeiList = Utils.findRequiredViewAsType(source, R.id.recl_fenleiList, "field 'reclFenLeiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'm_imgSearch' and method 'onClick'");
    target.m_imgSearch = Utils.castView(view, R.id.img_search, "field 'm_imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PtYiRen_Activity target = this.target;
    // A second unbind fails here because target was already cleared, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetYrType = null;
    target.tetRemen = null;
    target.rollPagerView = null;
    target.reclReMenList = null;
    target.reclFenLeiList = null;
    target.m_imgSearch = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
