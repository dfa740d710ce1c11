/*
 * ButterKnife binding for HomeCalendar_Fragment: the constructor looks up views in the fragment's
 * layout by id, stores them in the fragment's fields, and wires seven views so that a click is
 * forwarded to the fragment's onViewClicked. Its own fields keep those seven clicked views so
 * unbind can detach their listeners. unbind also clears the fragment fields and works only once,
 * since a second call finds target null and throws IllegalStateException.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCalendar_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private HomeCalendar_Fragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment also holds this view as
   * rlDownBack.
   */
  private View rlDownBackView;

  private View imgAddGuanView;

  private View teAllCkdqView;

  private View tvScheduleView;

  private View tvAdd1View;

  private View tvAdd2View;

  private View linYearMonthView;

  @UiThread
  public HomeCalendar_Fragment_ViewBinding(final HomeCalendar_Fragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being cast and stored.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view has another type.
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_downBack, "field 'rlDownBack' and method 'onViewClicked'");
    target.rlDownBack = Utils.castView(view, R.id.rl_downBack, "field 'rlDownBack'", RelativeLayout.class);
    rlDownBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; every click path here ends in
    // the single onViewClicked(View), which must tell the sources apart by the view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgUpp = Utils.findRequiredViewAsType(source, R.id.img_upp, "field 'imgUpp'", ImageView.class);
    target.imgDownn = Utils.findRequiredViewAsType(source, R.id.img_downn, "field 'imgDownn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_newAddGuan, "field 'imgAddGuan' and method 'onViewClicked'");
    target.imgAddGuan = Utils.castView(view, R.id.img_newAddGuan, "field 'imgAddGuan'", ImageView.class);
    imgAddGuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCnds = Utils.findRequiredViewAsType(source, R.id.tv_Cnds, "field 'tvCnds'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.te_allCkdq, "field 'teAllCkdq' and method 'onViewClicked'");
    target.teAllCkdq = Utils.castView(view, R.id.te_allCkdq, "field 'teAllCkdq'", Button.class);
    teAllCkdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_schedule, tv_add1, tv_add2 and lin_YearMonth are bound for clicks only, so the fragment
    // has no field for them and only this class holds their references.
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onViewClicked'");
    tvScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add1, "method 'onViewClicked'");
    tvAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2, "method 'onViewClicked'");
    tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_YearMonth, "method 'onViewClicked'");
    linYearMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCalendar_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDown = null;
    target.rlDownBack = null;
    target.imgUpp = null;
    target.imgDownn = null;
    target.imgAddGuan = null;
    target.tvCnds = null;
    target.idFlowlayout = null;
    target.teAllCkdq = null;

    // Listeners are removed from the stored views so the released views no longer call back into
    // the fragment.
    rlDownBackView.setOnClickListener(null);
    rlDownBackView = null;
    imgAddGuanView.setOnClickListener(null);
    imgAddGuanView = null;
    teAllCkdqView.setOnClickListener(null);
    teAllCkdqView = null;
    tvScheduleView.setOnClickListener(null);
    tvScheduleView = null;
    tvAdd1View.setOnClickListener(null);
    tvAdd1View = null;
    tvAdd2View.setOnClickListener(null);
    tvAdd2View = null;
    linYearMonthView.setOnClickListener(null);
    linYearMonthView = null;
  }
}
