/*
 * Binds Setting_Activity's fourteen view fields from a layout and releases them again. The
 * two-argument constructor looks up each id under source, casts it and assigns it to the activity
 * field; unbind nulls the same fields.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class Setting_Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also serves as the already-unbound marker.
   */
  private Setting_Activity target;

  /**
   * Uses the activity's decor view as the root, so the activity's layout must already be set.
   */
  public Setting_Activity_ViewBinding(Setting_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Setting_Activity_ViewBinding(Setting_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field text only names the field in that error.
    target.tetLoginType = Utils.findRequiredViewAsType(source, R.id.tet_LoginType, "field 'tetLoginType'", TextView.class);
    target.reEmails = Utils.findRequiredViewAsType(source, R.id.re_emails, "field 'reEmails'", RelativeLayout.class);
    target.tetEmails = Utils.findRequiredViewAsType(source, R.id.tet_emails, "field 'tetEmails'", TextView.class);
    target.butExitPhone = Utils.findRequiredViewAsType(source, R.id.but_exitPhone, "field 'butExitPhone'", Button.class);
    target.tetPhone = Utils.findRequiredViewAsType(source, R.id.tet_phone, "field 'tetPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.m_reNotify = Utils.findRequiredViewAsType(source, R.id.re_notify, "field 'm_reNotify'", RelativeLayout.class);
    target.m_swNotify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'm_swNotify'", Switch.class);
    target.cbXcbjqh = Utils.findRequiredViewAsType(source, R.id.cb_xcbjqh, "field 'cbXcbjqh'", Switch.class);
    target.cbMsgNoSay = Utils.findRequiredViewAsType(source, R.id.cb_MsgNoSay, "field 'cbMsgNoSay'", Switch.class);
    target.cbCity = Utils.findRequiredViewAsType(source, R.id.cb_city, "field 'cbCity'", Switch.class);
    target.cbNongLi = Utils.findRequiredViewAsType(source, R.id.cb_nongl, "field 'cbNongLi'", Switch.class);
    target.m_reClean = Utils.findRequiredViewAsType(source, R.id.re_clean, "field 'm_reClean'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Setting_Activity target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tetLoginType = null;
    target.reEmails = null;
    target.tetEmails = null;
    target.butExitPhone = null;
    target.tetPhone = null;
    target.rePhone = null;
    target.imgBack = null;
    target.m_reNotify = null;
    target.m_swNotify = null;
    target.cbXcbjqh = null;
    target.cbMsgNoSay = null;
    target.cbCity = null;
    target.cbNongLi = null;
    target.m_reClean = null;
  }
}
