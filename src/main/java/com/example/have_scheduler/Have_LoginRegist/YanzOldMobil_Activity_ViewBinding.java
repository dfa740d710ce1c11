/*
 * Binds YanzOldMobil_Activity's five view fields by id and sets them to null on unbind. The
 * one-argument constructor uses the activity's decor view as the search root. Each lookup throws
 * if the id is missing or the view is of another type. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class YanzOldMobil_Activity_ViewBinding implements Unbinder {
  private YanzOldMobil_Activity target;

  @UiThread
  public YanzOldMobil_Activity_ViewBinding(YanzOldMobil_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YanzOldMobil_Activity_ViewBinding(YanzOldMobil_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.tet_old_phone, "field 'teLacuenta'", TextView.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    target.tetNext = Utils.findRequiredViewAsType(source, R.id.tet_next, "field 'tetNext'", TextView.class);
    target.btnAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YanzOldMobil_Activity target = this.target;
    // Guards against unbinding twice; the fields below are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.tetNext = null;
    target.btnAuthcode = null;
  }
}
