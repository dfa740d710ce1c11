/*
 * Wires an activity's views into its fields, sends clicks on four of them to its onClick method,
 * and undoes all of it on unbind. The constructor looks up each view by resource id under a source
 * view and casts it to the field's widget type. It keeps the four clickable views in private
 * fields so unbind can detach their listeners. Unbind nulls the activity fields and the listener
 * references, and it may run only once for each binding.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JzlsTj_Activity_ViewBinding implements Unbinder {
  private JzlsTj_Activity target;

  /**
   * These four clickable views are held only so unbind can clear their listeners. The activity's
   * own fields are nulled separately.
   */
  private View imgBackView;
  private View leSelDateView;
  private View imgUppView;
  private View lNameView;

  public JzlsTj_Activity_ViewBinding(JzlsTj_Activity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole window hierarchy, and a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public JzlsTj_Activity_ViewBinding(final JzlsTj_Activity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
    // target.onClick, so onClick must tell the four clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and cast in a single step.
    target.reclCheckTrip = Utils.findRequiredViewAsType(source, R.id.recl_jzls, "field 'reclCheckTrip'", SwipeMenuRecyclerView.class);
    target.tet_headYear = Utils.findRequiredViewAsType(source, R.id.te_headYear, "field 'tet_headYear'", TextView.class);
    target.tet_headMonth = Utils.findRequiredViewAsType(source, R.id.te_headMonth, "field 'tet_headMonth'", TextView.class);
    target.tet_syMoney = Utils.findRequiredViewAsType(source, R.id.tet_SyMoney, "field 'tet_syMoney'", TextView.class);
    target.tet_zcMoney = Utils.findRequiredViewAsType(source, R.id.te_ZcMoney, "field 'tet_zcMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.le_seldate, "field 'le_selDate' and method 'onClick'");
    target.le_selDate = Utils.castView(view, R.id.le_seldate, "field 'le_selDate'", LinearLayout.class);
    leSelDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.rlDownBack = Utils.findRequiredViewAsType(source, R.id.rl_downBack, "field 'rlDownBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_upp, "field 'imgUpp' and method 'onClick'");
    target.imgUpp = Utils.castView(view, R.id.img_upp, "field 'imgUpp'", ImageView.class);
    imgUppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.le_name, "field 'tet_lName' and method 'onClick'");
    target.tet_lName = Utils.castView(view, R.id.le_name, "field 'tet_lName'", TextView.class);
    lNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    JzlsTj_Activity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.reclCheckTrip = null;
    target.tet_headYear = null;
    target.tet_headMonth = null;
    target.tet_syMoney = null;
    target.tet_zcMoney = null;
    target.le_selDate = null;
    target.llDown = null;
    target.rlDownBack = null;
    target.imgUpp = null;
    target.tet_lName = null;
    target.idFlowlayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners that capture
    // target, and the view references are then dropped as well.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    leSelDateView.setOnClickListener(null);
    leSelDateView = null;
    imgUppView.setOnClickListener(null);
    imgUppView = null;
    lNameView.setOnClickListener(null);
    lNameView = null;
  }
}
