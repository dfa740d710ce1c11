/*
 * Connects RuZhuHb_Activity's back arrow and sign-up row to its fields and sends their clicks to
 * its onClick. Each view is looked up by id under the source view, checked for type and kept, so
 * unbind can remove its listener. unbind nulls the fields and listeners and may run only once.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class RuZhuHb_Activity_ViewBinding implements Unbinder {
  private RuZhuHb_Activity target;

  private View imgBackView;
  private View rlBmView;

  /**
   * Uses the activity's decor view, so the content view must already be set.
   */
  public RuZhuHb_Activity_ViewBinding(RuZhuHb_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RuZhuHb_Activity_ViewBinding(final RuZhuHb_Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, naming the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bm, "field 'rlBm' and method 'onClick'");
    target.rlBm = Utils.castView(view, R.id.rl_bm, "field 'rlBm'", RelativeLayout.class);
    rlBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RuZhuHb_Activity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBm = null;

    // Removing listeners releases the captured target reference held by each anonymous listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBmView.setOnClickListener(null);
    rlBmView = null;
  }
}
