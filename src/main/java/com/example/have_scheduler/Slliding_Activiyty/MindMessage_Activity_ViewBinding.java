/*
 * Fills MindMessage_Activity's view fields from its layout: a circular header image, text views
 * for name, email, sex, address, phone, birth date and login type, the rows that hold them, and a
 * button. No click listeners are attached here. Each lookup fails with an error naming the field
 * when the id is missing or the view has the wrong type. unbind nulls every field it filled and
 * throws IllegalStateException if called a second time.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;

public class MindMessage_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MindMessage_Activity target;

  @UiThread
  public MindMessage_Activity_ViewBinding(MindMessage_Activity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MindMessage_Activity_ViewBinding(MindMessage_Activity target, View source) {
    this.target = target;

    // The text in each call names the field in the error raised when the view is missing or has
    // the wrong type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.circleHeader = Utils.findRequiredViewAsType(source, R.id.circle_header, "field 'circleHeader'", CircleImageView.class);
    target.tetNames = Utils.findRequiredViewAsType(source, R.id.tet_names, "field 'tetNames'", TextView.class);
    target.reFixPas = Utils.findRequiredViewAsType(source, R.id.re_fixPas, "field 'reFixPas'", RelativeLayout.class);
    target.reEmails = Utils.findRequiredViewAsType(source, R.id.re_emails, "field 'reEmails'", RelativeLayout.class);
    target.tetEmails = Utils.findRequiredViewAsType(source, R.id.tet_emails, "field 'tetEmails'", TextView.class);
    target.tetSex = Utils.findRequiredViewAsType(source, R.id.tet_sex, "field 'tetSex'", TextView.class);
    target.tetAddress = Utils.findRequiredViewAsType(source, R.id.tet_address, "field 'tetAddress'", TextView.class);
    target.reSexs = Utils.findRequiredViewAsType(source, R.id.re_sexs, "field 'reSexs'", RelativeLayout.class);
    target.reAddress = Utils.findRequiredViewAsType(source, R.id.re_address, "field 'reAddress'", RelativeLayout.class);
    target.butExitPhone = Utils.findRequiredViewAsType(source, R.id.but_exitPhone, "field 'butExitPhone'", Button.class);
    target.tetPhone = Utils.findRequiredViewAsType(source, R.id.tet_phone, "field 'tetPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.reNick = Utils.findRequiredViewAsType(source, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    target.reHead = Utils.findRequiredViewAsType(source, R.id.re_head, "field 'reHead'", RelativeLayout.class);
    target.reBirth = Utils.findRequiredViewAsType(source, R.id.re_birth, "field 'reBirth'", RelativeLayout.class);
    // The field teBirth is filled from the view with id tet_birth; the id decides which view it
    // gets.
    target.teBirth = Utils.findRequiredViewAsType(source, R.id.tet_birth, "field 'teBirth'", TextView.class);
    target.tetLoginType = Utils.findRequiredViewAsType(source, R.id.tet_LoginType, "field 'tetLoginType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MindMessage_Activity target = this.target;
    // A second call arrives with a null target and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.circleHeader = null;
    target.tetNames = null;
    target.reFixPas = null;
    target.reEmails = null;
    target.tetEmails = null;
    target.tetSex = null;
    target.tetAddress = null;
    target.reSexs = null;
    target.reAddress = null;
    target.butExitPhone = null;
    target.tetPhone = null;
    target.rePhone = null;
    target.reNick = null;
    target.reHead = null;
    target.reBirth = null;
    target.teBirth = null;
    target.tetLoginType = null;
  }
}
