/*
 * Connects Asiento_Activity to its layout: it looks up each view by id, assigns it to the
 * activity's package-visible field, and routes clicks on seven of them to the activity's single
 * onClick. The listener-bearing views are also kept here so that unbind can detach them. unbind is
 * a one-shot teardown that nulls the activity's fields and its own references.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class Asiento_Activity_ViewBinding implements Unbinder {
  private Asiento_Activity target;

  private View imgBackView;
  private View getMoneysYesView;
  private View getMoneyYesView;
  private View getMoneysNoView;
  private View getMoneyNoView;
  private View tetFinishView;
  private View btnWancView;

  public Asiento_Activity_ViewBinding(Asiento_Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Asiento_Activity_ViewBinding(final Asiento_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, and then
    // forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes, edit fields and hint text are only assigned, with no listener, so nothing is
    // kept for them here.
    target.cbZc = Utils.findRequiredViewAsType(source, R.id.cb_zc, "field 'cbZc'", CheckBox.class);
    target.cbSy = Utils.findRequiredViewAsType(source, R.id.cb_sy, "field 'cbSy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.getMoneys_yes, "field 'getMoneysYes' and method 'onClick'");
    target.getMoneysYes = Utils.castView(view, R.id.getMoneys_yes, "field 'getMoneysYes'", Button.class);
    getMoneysYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoney_yes, "field 'getMoneyYes' and method 'onClick'");
    target.getMoneyYes = Utils.castView(view, R.id.getMoney_yes, "field 'getMoneyYes'", Button.class);
    getMoneyYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoneys_No, "field 'getMoneysNo' and method 'onClick'");
    target.getMoneysNo = Utils.castView(view, R.id.getMoneys_No, "field 'getMoneysNo'", Button.class);
    getMoneysNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoney_No, "field 'getMoneyNo' and method 'onClick'");
    target.getMoneyNo = Utils.castView(view, R.id.getMoney_No, "field 'getMoneyNo'", Button.class);
    getMoneyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_Amount, "field 'editAmount'", EditText.class);
    target.editEarnest = Utils.findRequiredViewAsType(source, R.id.edit_Earnest, "field 'editEarnest'", EditText.class);
    target.editFinal = Utils.findRequiredViewAsType(source, R.id.edit_Final, "field 'editFinal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tet_finish, "field 'tetFinish' and method 'onClick'");
    target.tetFinish = Utils.castView(view, R.id.tet_finish, "field 'tetFinish'", TextView.class);
    tetFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id differs from the field name; tetBztx is bound to tet_jebztx.
    target.tetBztx = Utils.findRequiredViewAsType(source, R.id.tet_jebztx, "field 'tetBztx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wanc, "field 'btnWanc' and method 'onClick'");
    target.btnWanc = Utils.castView(view, R.id.btn_wanc, "field 'btnWanc'", Button.class);
    btnWancView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Asiento_Activity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later view access in the activity fails, so unbind must come
    // after the activity's last use of its views.
    target.imgBack = null;
    target.cbZc = null;
    target.cbSy = null;
    target.getMoneysYes = null;
    target.getMoneyYes = null;
    target.getMoneysNo = null;
    target.getMoneyNo = null;
    target.editAmount = null;
    target.editEarnest = null;
    target.editFinal = null;
    target.tetFinish = null;
    target.tetBztx = null;
    target.btnWanc = null;

    // Detaches each stored listener so the views no longer call back into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    getMoneysYesView.setOnClickListener(null);
    getMoneysYesView = null;
    getMoneyYesView.setOnClickListener(null);
    getMoneyYesView = null;
    getMoneysNoView.setOnClickListener(null);
    getMoneysNoView = null;
    getMoneyNoView.setOnClickListener(null);
    getMoneyNoView = null;
    tetFinishView.setOnClickListener(null);
    tetFinishView = null;
    btnWancView.setOnClickListener(null);
    btnWancView = null;
  }
}
