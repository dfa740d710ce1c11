/*
 * Connects JzlsAdd_Activity's annotated fields to views found under a root view, and sends clicks
 * on four of them to the activity's onClick. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it. It also keeps the clickable views in the view7f…
 * fields so unbind can remove their listeners. unbind clears every field and listener, and it can
 * run only once.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class JzlsAdd_Activity_ViewBinding implements Unbinder {
  private JzlsAdd_Activity target;

  private View view7f0902c0;

  private View view7f0901bc;

  private View view7f0907c1;

  private View view7f09015f;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public JzlsAdd_Activity_ViewBinding(JzlsAdd_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JzlsAdd_Activity_ViewBinding(final JzlsAdd_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0902c0 = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to the activity's
    // single onClick, and that method switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.cbZc = Utils.findRequiredViewAsType(source, R.id.cb_zc, "field 'cbZc'", CheckBox.class);
    target.cbSy = Utils.findRequiredViewAsType(source, R.id.cb_sy, "field 'cbSy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.chose_jzlb, "field 'rlJzlb' and method 'onClick'");
    target.rlJzlb = Utils.castView(view, R.id.chose_jzlb, "field 'rlJzlb'", RelativeLayout.class);
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tetJzlb = Utils.findRequiredViewAsType(source, R.id.tet_jzlb, "field 'tetJzlb'", TextView.class);
    target.tetMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'tetMoney'", EditText.class);
    target.edtBz = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edtBz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tet_SaveJzls, "field 'tetSaveJzls' and method 'onClick'");
    target.tetSaveJzls = Utils.castView(view, R.id.tet_SaveJzls, "field 'tetSaveJzls'", TextView.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_tripTypes, "field 'tetTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JzlsAdd_Activity target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.cbZc = null;
    target.cbSy = null;
    target.rlJzlb = null;
    target.tetJzlb = null;
    target.tetMoney = null;
    target.edtBz = null;
    target.tetSaveJzls = null;
    target.btnDelete = null;
    target.tetTitle = null;

    // Removes the listeners from the stored views so those views no longer point back to the
    // activity after unbinding.
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
  }
}
