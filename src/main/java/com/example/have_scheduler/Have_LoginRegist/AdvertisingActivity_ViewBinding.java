/*
 * Wires AdvertisingActivity to its layout. It looks up the img_GuangG image and tet_backTime text
 * views in a root view, stores them in the activity's fields, and sends clicks on both to the
 * activity's single onClick(View). The view references are kept so unbind can detach both
 * listeners and clear the fields, and unbind may run only once.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  private View imgGuangGView;

  private View tetBackTimeView;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's layout must
   * already be set when this runs.
   */
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_GuangG, "field 'imgGuangG' and method 'onClick'");
    target.imgGuangG = Utils.castView(view, R.id.img_GuangG, "field 'imgGuangG'", ImageView.class);
    imgGuangGView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // lead to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_backTime, "field 'tetBackTime' and method 'onClick'");
    target.tetBackTime = Utils.castView(view, R.id.tet_backTime, "field 'tetBackTime'", TextView.class);
    tetBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisingActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGuangG = null;
    target.tetBackTime = null;

    imgGuangGView.setOnClickListener(null);
    imgGuangGView = null;
    tetBackTimeView.setOnClickListener(null);
    tetBackTimeView = null;
  }
}
