/*
 * Binds the seven view fields that MobilBind1_Activity uses for its phone-rebinding form and
 * clears them on unbind. ButterKnife.bind in the activity's init reaches this class, so the click
 * listeners set there depend on these lookups.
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

public class MobilBind1_Activity_ViewBinding implements Unbinder {
  private MobilBind1_Activity target;

  public MobilBind1_Activity_ViewBinding(MobilBind1_Activity target) {
    // Uses the decor view as the search root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MobilBind1_Activity_ViewBinding(MobilBind1_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edTwopass = Utils.findRequiredViewAsType(source, R.id.ed_twopass, "field 'edTwopass'", EditText.class);
    // The code button is bound as a TextView; the activity's countdown changes its text, colour
    // and enabled state through this field.
    target.btnAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    // The id tet_ghsj_wanc is the same id that the activity's click switch tests for the confirm
    // action.
    target.teWanC = Utils.findRequiredViewAsType(source, R.id.tet_ghsj_wanc, "field 'teWanC'", Button.class);
  }

  @Override
  public void unbind() {
    MobilBind1_Activity target = this.target;
    // A null target means unbind has already run, and this exception stops it from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.edPassword = null;
    target.edTwopass = null;
    target.btnAuthcode = null;
    target.teWanC = null;
  }
}
