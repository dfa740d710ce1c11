/*
 * ButterKnife-generated binding. It assigns each @BindView field of MobilBind_Activity by finding
 * that view id under a root view and casting it to the field's type. unbind nulls the same fields
 * and may be called only once.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * 自动生成的ButterKnifeViewBinding
 */

public class MobilBind_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Null marks the bindings as cleared.
   */
  private MobilBind_Activity target;

  public MobilBind_Activity_ViewBinding(MobilBind_Activity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MobilBind_Activity_ViewBinding(MobilBind_Activity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an error that includes the quoted field
    // description.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", EditText.class);
    target.imgReplace = Utils.findRequiredViewAsType(source, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.btnAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    target.btnRegisted = Utils.findRequiredViewAsType(source, R.id.btn_registed, "field 'btnRegisted'", Button.class);
    target.teFwxy = Utils.findRequiredViewAsType(source, R.id.te_fwxy, "field 'teFwxy'", TextView.class);
    target.cbJc = Utils.findRequiredViewAsType(source, R.id.cb_jc, "field 'cbJc'", CheckBox.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edTwopass = Utils.findRequiredViewAsType(source, R.id.ed_twopass, "field 'edTwopass'", EditText.class);
    target.imgCkpass = Utils.findRequiredViewAsType(source, R.id.img_ckpss, "field 'imgCkpass'", ImageView.class);
    target.imgCkpass1 = Utils.findRequiredViewAsType(source, R.id.img_ckpss1, "field 'imgCkpass1'", ImageView.class);
    target.teSkip = Utils.findRequiredViewAsType(source, R.id.tet_skip, "field 'teSkip'", TextView.class);
    target.edYqm = Utils.findRequiredViewAsType(source, R.id.ed_yqm, "field 'edYqm'", EditText.class);
  }

  @Override
  public void unbind() {
    MobilBind_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds them after unbinding.
    target.imgBack = null;
    target.teLacuenta = null;
    target.imgReplace = null;
    target.tePass = null;
    target.btnAuthcode = null;
    target.btnRegisted = null;
    target.teFwxy = null;
    target.cbJc = null;
    target.edPassword = null;
    target.edTwopass = null;
    target.imgCkpass = null;
    target.imgCkpass1 = null;
    target.teSkip = null;
    target.edYqm = null;
  }
}
