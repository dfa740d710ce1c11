/*
 * Fills the view fields of Regist_Activity from a view tree and clears them again. Each field is
 * looked up by its layout id and cast to its declared type. A required lookup that fails raises an
 * error during binding instead of leaving the field null, and unbind nulls every bound field.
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

public class Regist_Activity_ViewBinding implements Unbinder {
  private Regist_Activity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public Regist_Activity_ViewBinding(Regist_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Regist_Activity_ViewBinding(Regist_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.imgReplace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.btnAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    target.btnRegisted = Utils.findRequiredViewAsType(source, R.id.btn_registed, "field 'btnRegisted'", Button.class);
    target.teFwxy = Utils.findRequiredViewAsType(source, R.id.te_fwxy, "field 'teFwxy'", TextView.class);
    target.edYqm = Utils.findRequiredViewAsType(source, R.id.ed_yqm, "field 'edYqm'", EditText.class);
  }

  /**
   * Works only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    Regist_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.teLacuenta = null;
    target.imgReplace = null;
    target.tePass = null;
    target.btnAuthcode = null;
    target.btnRegisted = null;
    target.teFwxy = null;
    target.edYqm = null;
  }
}
