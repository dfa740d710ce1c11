/*
 * Generated ButterKnife binder that assigns Splash_Activity's background ImageView from imageView2
 * and sets it back to null in unbind.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class Splash_Activity_ViewBinding implements Unbinder {
  private Splash_Activity target;

  @UiThread
  public Splash_Activity_ViewBinding(Splash_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_Activity_ViewBinding(Splash_Activity target, View source) {
    this.target = target;

    // Throws when imageView2 is absent or is not an ImageView.
    target.imgBackGroud = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imgBackGroud'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash_Activity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackGroud = null;
  }
}
