/*
 * Binds the back button and the sign-up row of BaoMingHb_Activity from the window's views and
 * sends their clicks to the activity's onClick. Each clicked view is kept in a field so unbind can
 * null the activity fields and remove both listeners. Both lookups throw if an id is missing or
 * has the wrong type.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class BaoMingHb_Activity_ViewBinding implements Unbinder {
  private BaoMingHb_Activity target;

  private View view7f0902c0;

  private View view7f0906ed;

  public BaoMingHb_Activity_ViewBinding(BaoMingHb_Activity target) {
    // The single-argument form uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BaoMingHb_Activity_ViewBinding(final BaoMingHb_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0902c0 = view;
    // Repeat taps on the same frame are dropped by the debouncing listener, so the sign-up screen
    // opens once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bm, "field 'rlBm' and method 'onClick'");
    target.rlBm = Utils.castView(view, R.id.rl_bm, "field 'rlBm'", RelativeLayout.class);
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaoMingHb_Activity target = this.target;
    // Throws if unbind was already called, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBm = null;

    // Removing the listeners ends the views' references to the activity held by the anonymous
    // listeners.
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
  }
}
