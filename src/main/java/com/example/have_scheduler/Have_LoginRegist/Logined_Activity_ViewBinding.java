/*
 * Wires the eight view fields of Logined_Activity to views in its layout and later clears them.
 * The constructor fills every field by id from a source view, and unbind nulls the same fields, so
 * the activity's views are usable only between these two calls.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class Logined_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private Logined_Activity target;

  public Logined_Activity_ViewBinding(Logined_Activity target) {
    // With no source given, lookups search the whole window through its decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Logined_Activity_ViewBinding(Logined_Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has a different type.
    target.btnLogined = Utils.findRequiredViewAsType(source, R.id.btn_logined, "field 'btnLogined'", Button.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.imgReplace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    target.imgReplaces = Utils.findRequiredViewAsType(source, R.id.img_replaces, "field 'imgReplaces'", ImageView.class);
    target.teRigist = Utils.findRequiredViewAsType(source, R.id.te_rigist, "field 'teRigist'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teForgetPas = Utils.findRequiredViewAsType(source, R.id.te_forgetPas, "field 'teForgetPas'", TextView.class);
  }

  @Override
  public void unbind() {
    Logined_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call fail at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.btnLogined = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.imgReplace = null;
    target.imgReplaces = null;
    target.teRigist = null;
    target.imgBack = null;
    target.teForgetPas = null;
  }
}
