/*
 * Binds the About screen's back button, five rows and version text from the window's views, and
 * sends clicks on all six clickable views to the activity's onClick. Each clickable view is kept
 * in its own field so unbind can remove its listener. The version text view is bound but gets no
 * listener.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class AboutWe_Activity_ViewBinding implements Unbinder {
  private AboutWe_Activity target;

  /**
   * Holds the back button so unbind can remove its listener; the next five fields do the same for
   * the other clickable rows.
   */
  private View view7f0902c0;

  private View view7f0907cb;

  private View view7f090803;

  private View view7f0907ee;

  private View view7f0907ed;

  private View view7f0906b8;

  public AboutWe_Activity_ViewBinding(AboutWe_Activity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutWe_Activity_ViewBinding(final AboutWe_Activity target, View source) {
    this.target = target;

    View view;
    // Finds the view first as a plain View so the same reference can be cast into the field, saved
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0902c0 = view;
    // ButterKnife's debouncing listener blocks a second click on the same frame, and the click
    // goes to the captured target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_Xieyi, "field 'tetXieyi' and method 'onClick'");
    target.tetXieyi = Utils.castView(view, R.id.tet_Xieyi, "field 'tetXieyi'", RelativeLayout.class);
    view7f0907cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_fenxiang, "field 'tetFx' and method 'onClick'");
    target.tetFx = Utils.castView(view, R.id.tet_fenxiang, "field 'tetFx'", RelativeLayout.class);
    view7f090803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_dafen, "field 'tetDafen' and method 'onClick'");
    target.tetDafen = Utils.castView(view, R.id.tet_dafen, "field 'tetDafen'", RelativeLayout.class);
    view7f0907ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_czs, "field 'tetCzs' and method 'onClick'");
    target.tetCzs = Utils.castView(view, R.id.tet_czs, "field 'tetCzs'", RelativeLayout.class);
    view7f0907ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version row is dispatched like the others; onClick acts on the saved update status.
    view = Utils.findRequiredView(source, R.id.rel_Banben, "field 'relBanben' and method 'onClick'");
    target.relBanben = Utils.castView(view, R.id.rel_Banben, "field 'relBanben'", RelativeLayout.class);
    view7f0906b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for text only, with no click listener, so it has no saved view field.
    target.tetIsNewVersion = Utils.findRequiredViewAsType(source, R.id.tet_isNewVersion, "field 'tetIsNewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutWe_Activity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetXieyi = null;
    target.tetFx = null;
    target.tetDafen = null;
    target.tetCzs = null;
    target.relBanben = null;
    target.tetIsNewVersion = null;

    // Removing each listener drops the last link from these views back to the activity through the
    // anonymous listeners.
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0907cb.setOnClickListener(null);
    view7f0907cb = null;
    view7f090803.setOnClickListener(null);
    view7f090803 = null;
    view7f0907ee.setOnClickListener(null);
    view7f0907ee = null;
    view7f0907ed.setOnClickListener(null);
    view7f0907ed = null;
    view7f0906b8.setOnClickListener(null);
    view7f0906b8 = null;
  }
}
