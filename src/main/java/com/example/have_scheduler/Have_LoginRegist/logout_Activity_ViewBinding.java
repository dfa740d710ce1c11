/*
 * Connects the layout's views to logout_Activity. The constructor looks up each view by id, stores
 * typed views in the activity's fields, and gives five of them debouncing click listeners that all
 * call target.onClick. unbind reverses this by nulling the fields and removing the listeners, and
 * a second unbind throws IllegalStateException because target is already null.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class logout_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private logout_Activity target;

  /**
   * Views kept only so unbind can remove their listeners; te_forgetPas has no activity field, so
   * forgetPasView is its only reference here.
   */
  private View loginButtonView;
  private View registButtonView;
  private View authcodeButtonView;
  private View qieHuanView;
  private View forgetPasView;

  public logout_Activity_ViewBinding(logout_Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public logout_Activity_ViewBinding(final logout_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not the given type, so a layout mismatch fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authcode, "field 'btnAuthcode' and method 'onClick'");
    target.btnAuthcode = Utils.castView(view, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    authcodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // teLacuenta, tePass and the two group layouts are bound as fields only and get no click
    // listener.
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_Lacuenta, "field 'teLacuenta'", TextView.class);
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tet_qiehuan, "field 'teQieHuan' and method 'onClick'");
    target.teQieHuan = Utils.castView(view, R.id.tet_qiehuan, "field 'teQieHuan'", TextView.class);
    qieHuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // logout_Activity.onClick has a case for te_forgetPas (password recovery) that was left unbound.
    view = Utils.findRequiredView(source, R.id.te_forgetPas, "method 'onClick'");
    forgetPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llZhGroup = Utils.findRequiredViewAsType(source, R.id.rl_zhgroup, "field 'llZhGroup'", RelativeLayout.class);
    target.llPassGroup = Utils.findRequiredViewAsType(source, R.id.ll_passgroup, "field 'llPassGroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    logout_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegist = null;
    target.btnAuthcode = null;
    target.teLacuenta = null;
    target.tePass = null;
    target.teQieHuan = null;
    target.llZhGroup = null;
    target.llPassGroup = null;

    // Removing the listeners drops their captured reference to the activity once the binding is
    // released.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
    authcodeButtonView.setOnClickListener(null);
    authcodeButtonView = null;
    qieHuanView.setOnClickListener(null);
    qieHuanView = null;
    forgetPasView.setOnClickListener(null);
    forgetPasView = null;
  }
}
