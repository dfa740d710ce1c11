/*
 * Fills the six view fields of a RecuperarPas_Activity from a root view by resource id, and clears
 * them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field from the description string. A second unbind throws IllegalStateException
 * because target is nulled on the first call.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class RecuperarPas_Activity_ViewBinding implements Unbinder {
  private RecuperarPas_Activity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public RecuperarPas_Activity_ViewBinding(RecuperarPas_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecuperarPas_Activity_ViewBinding(RecuperarPas_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.imgReplace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.btnAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    target.btnGetPas = Utils.findRequiredViewAsType(source, R.id.btn_getPas, "field 'btnGetPas'", Button.class);
  }

  @Override
  public void unbind() {
    RecuperarPas_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes any later unbind fail at the check
    // above.
    this.target = null;

    target.imgBack = null;
    target.teLacuenta = null;
    target.imgReplace = null;
    target.tePass = null;
    target.btnAuthcode = null;
    target.btnGetPas = null;
  }
}
