/*
 * Generated ButterKnife binder that assigns SetHeader_Activity's four view fields from the layout
 * and sets them back to null in unbind.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;

public class SetHeader_Activity_ViewBinding implements Unbinder {
  private SetHeader_Activity target;

  @UiThread
  public SetHeader_Activity_ViewBinding(SetHeader_Activity target) {
    // Looks the views up under the activity's decor view, which is its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHeader_Activity_ViewBinding(SetHeader_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the quoted
    // field in the error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.tetDrop = Utils.findRequiredViewAsType(source, R.id.tet_drop, "field 'tetDrop'", TextView.class);
    target.imgUpPic = Utils.findRequiredViewAsType(source, R.id.img_upPic, "field 'imgUpPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHeader_Activity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnUpdate = null;
    target.tetDrop = null;
    target.imgUpPic = null;
  }
}
