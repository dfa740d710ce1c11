/*
 * Connects ForgetPass_Activity's back image, two text fields and submit button to the views with
 * ids img_back, te_Lacuenta, te_pass and btn_getPas, and clears those fields when unbound.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class ForgetPass_Activity_ViewBinding implements Unbinder {
  private ForgetPass_Activity target;

  public ForgetPass_Activity_ViewBinding(ForgetPass_Activity target) {
    // Uses the activity's decor view as the root to search, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPass_Activity_ViewBinding(ForgetPass_Activity target, View source) {
    this.target = target;

    // Throws if an id is missing or has the wrong view type, so layout mismatches surface at bind
    // time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.btnGetPas = Utils.findRequiredViewAsType(source, R.id.btn_getPas, "field 'btnGetPas'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPass_Activity target = this.target;
    if (target == null) {
      // Unbinding twice throws instead of doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgBack = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.btnGetPas = null;
  }
}
