/*
 * Binds BaoMing_Activity's views for ButterKnife: the constructor finds each required view under
 * the given root and casts it into the activity's field. For five clickable ids it also attaches a
 * listener that forwards to the activity's onClick. unbind undoes this by nulling the fields and
 * removing those listeners, and it may run only once.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class BaoMing_Activity_ViewBinding implements Unbinder {
  private BaoMing_Activity target;

  /**
   * Kept only so unbind can remove the click listeners attached here.
   */
  private View imgBackView;
  private View rlHyView;
  private View etSshyView;
  private View etCityView;
  private View rlBmView;

  @UiThread
  public BaoMing_Activity_ViewBinding(BaoMing_Activity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoMing_Activity_ViewBinding(final BaoMing_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before calling the
    // activity's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text inputs are bound as fields only, with no click handling.
    target.m_etTdmc = Utils.findRequiredViewAsType(source, R.id.et_tdmc, "field 'm_etTdmc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_hy, "field 'm_rlHy' and method 'onClick'");
    target.m_rlHy = Utils.castView(view, R.id.rl_hy, "field 'm_rlHy'", RelativeLayout.class);
    rlHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sshy, "field 'm_etSshy' and method 'onClick'");
    target.m_etSshy = Utils.castView(view, R.id.et_sshy, "field 'm_etSshy'", TextView.class);
    etSshyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'm_etCity' and method 'onClick'");
    target.m_etCity = Utils.castView(view, R.id.et_city, "field 'm_etCity'", TextView.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'm_etSjh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_bm, "field 'm_rlBm' and method 'onClick'");
    target.m_rlBm = Utils.castView(view, R.id.rl_bm, "field 'm_rlBm'", RelativeLayout.class);
    rlBmView = view;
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
    BaoMing_Activity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no views after unbinding.
    target.imgBack = null;
    target.m_etTdmc = null;
    target.m_rlHy = null;
    target.m_etSshy = null;
    target.m_etCity = null;
    target.m_etSjh = null;
    target.m_rlBm = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlHyView.setOnClickListener(null);
    rlHyView = null;
    etSshyView.setOnClickListener(null);
    etSshyView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    rlBmView.setOnClickListener(null);
    rlBmView = null;
  }
}
