/*
 * Binds ChangeMobil_Activity's five views by id and type into the activity's fields and clears
 * them again on unbind. These are the back image, the new-phone and code edit texts, and the code
 * and finish text views. No listeners are set here; the activity attaches its own in init.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class ChangeMobil_Activity_ViewBinding implements Unbinder {
  private ChangeMobil_Activity target;

  public ChangeMobil_Activity_ViewBinding(ChangeMobil_Activity target) {
    // The decor view is the lookup root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobil_Activity_ViewBinding(ChangeMobil_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.tet_new_phone, "field 'teLacuenta'", EditText.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.btnAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    target.teWanC = Utils.findRequiredViewAsType(source, R.id.tet_ghsj_wanc, "field 'teWanC'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeMobil_Activity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.btnAuthcode = null;
    target.teWanC = null;
  }
}
