/*
 * Generated ButterKnife binding that fills GuanOthers_Activity's view fields from its layout and
 * sends clicks on the back image and the no-data button to target.onClick through debouncing
 * listeners. The one-argument constructor searches from the window's decor view. unbind nulls the
 * fields, detaches both listeners and may run only once.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class GuanOthers_Activity_ViewBinding implements Unbinder {
  private GuanOthers_Activity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View linBackMianView;

  private View btnNodataNView;

  @UiThread
  public GuanOthers_Activity_ViewBinding(GuanOthers_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanOthers_Activity_ViewBinding(final GuanOthers_Activity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or has the wrong type; the quoted text names the
    // field in that error.
    target.imgTeamGuan = Utils.findRequiredViewAsType(source, R.id.img_TeamGuan, "field 'imgTeamGuan'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_backMian, "field 'linBackMian' and method 'onClick'");
    target.linBackMian = Utils.castView(view, R.id.lin_backMian, "field 'linBackMian'", ImageView.class);
    linBackMianView = view;
    // The debouncing listener filters rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tetGuanStar = Utils.findRequiredViewAsType(source, R.id.tet_GuanStar, "field 'tetGuanStar'", TextView.class);
    target.tetAbouts = Utils.findRequiredViewAsType(source, R.id.tet_abouts, "field 'tetAbouts'", TextView.class);
    target.linAddAbout = Utils.findRequiredViewAsType(source, R.id.lin_addAbout, "field 'linAddAbout'", LinearLayout.class);
    target.reclGuanRecycler = Utils.findRequiredViewAsType(source, R.id.recl_GuanRecycler, "field 'reclGuanRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_NodataN, "field 'btnNodataN' and method 'onClick'");
    target.btnNodataN = Utils.castView(view, R.id.btn_NodataN, "field 'btnNodataN'", Button.class);
    btnNodataNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanOthers_Activity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTeamGuan = null;
    target.linBackMian = null;
    target.tetGuanStar = null;
    target.tetAbouts = null;
    target.linAddAbout = null;
    target.reclGuanRecycler = null;
    target.btnNodataN = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    linBackMianView.setOnClickListener(null);
    linBackMianView = null;
    btnNodataNView.setOnClickListener(null);
    btnNodataNView = null;
  }
}
