/*
 * Connects ChangeSex_Activity's back image and two check boxes to the views with ids img_back,
 * cb_jc and cb_jc1, and clears those fields again on unbind.
 */
package com.example.have_scheduler.Have_LoginRegist.ForgetPassWord;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class ChangeSex_Activity_ViewBinding implements Unbinder {
  private ChangeSex_Activity target;

  public ChangeSex_Activity_ViewBinding(ChangeSex_Activity target) {
    // Looks the views up in the window's decor view, so the layout has to be in place when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSex_Activity_ViewBinding(ChangeSex_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so a layout
    // mismatch fails here at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.cbJc = Utils.findRequiredViewAsType(source, R.id.cb_jc, "field 'cbJc'", CheckBox.class);
    target.cbJc1 = Utils.findRequiredViewAsType(source, R.id.cb_jc1, "field 'cbJc1'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChangeSex_Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgBack = null;
    target.cbJc = null;
    target.cbJc1 = null;
  }
}
