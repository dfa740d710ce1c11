/*
 * Binds WriteMessage_Activity's seven view fields to the views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one takes any root view. Each lookup throws if the id is absent or the view has another type, so
 * the layout must hold all seven views.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class WriteMessage_Activity_ViewBinding implements Unbinder {
  private WriteMessage_Activity target;

  @UiThread
  public WriteMessage_Activity_ViewBinding(WriteMessage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteMessage_Activity_ViewBinding(WriteMessage_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnNexted = Utils.findRequiredViewAsType(source, R.id.btn_nexted, "field 'btnNexted'", Button.class);
    target.edNname = Utils.findRequiredViewAsType(source, R.id.ed_nname, "field 'edNname'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edTwopass = Utils.findRequiredViewAsType(source, R.id.ed_twopass, "field 'edTwopass'", EditText.class);
    target.imgCkpass = Utils.findRequiredViewAsType(source, R.id.img_ckpss, "field 'imgCkpass'", ImageView.class);
    target.imgCkpass1 = Utils.findRequiredViewAsType(source, R.id.img_ckpss1, "field 'imgCkpass1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteMessage_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that repeated calls are detected.
    this.target = null;

    target.imgBack = null;
    target.btnNexted = null;
    target.edNname = null;
    target.edPassword = null;
    target.edTwopass = null;
    target.imgCkpass = null;
    target.imgCkpass1 = null;
  }
}
