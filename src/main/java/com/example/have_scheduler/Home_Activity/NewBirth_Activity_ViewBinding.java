/*
 * Fills the six view fields of NewBirth_Activity from a root view. The one-argument constructor
 * uses the window's decor view as that root. No click listeners are attached here, because
 * NewBirth_Activity sets them itself in init. unbind clears the fields, and a second call throws.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class NewBirth_Activity_ViewBinding implements Unbinder {
  private NewBirth_Activity target;

  public NewBirth_Activity_ViewBinding(NewBirth_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBirth_Activity_ViewBinding(NewBirth_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.edNick = Utils.findRequiredViewAsType(source, R.id.ed_nick, "field 'edNick'", EditText.class);
    target.teBirth = Utils.findRequiredViewAsType(source, R.id.tet_birth, "field 'teBirth'", TextView.class);
    target.tetSave = Utils.findRequiredViewAsType(source, R.id.tet_save, "field 'tetSave'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'tetTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewBirth_Activity target = this.target;
    // Clearing target before the fields means a repeated unbind fails fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.edNick = null;
    target.teBirth = null;
    target.tetSave = null;
    target.llRoot = null;
    target.tetTitle = null;
  }
}
