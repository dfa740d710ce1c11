/*
 * Connects a JzlsTjN_Activity to its layout. The constructors look up each required view by
 * resource id and store it in the activity's matching field. Clicks on four of those views go to
 * the activity's single onClick(View) through debouncing listeners. Those four views are also kept
 * in this object's own fields so unbind() can detach their listeners later. unbind() clears the
 * activity's view fields, removes the listeners and drops the target. A second call to unbind()
 * finds the target null and throws.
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

public class JzlsTjN_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how unbind() tells that the
   * bindings were already cleared.
   */
  private JzlsTjN_Activity target;

  private View imgBackView;
  private View leSelDateView;
  private View imgUppView;
  private View leNameView;

  public JzlsTjN_Activity_ViewBinding(JzlsTjN_Activity target) {
    // Uses the window's decor view as the search root, so every id bound below must be present
    // somewhere in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public JzlsTjN_Activity_ViewBinding(final JzlsTjN_Activity target,
                                      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string to name the
    // field and method, so a layout without this id cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has run
    // again, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.reclCheckTrip = Utils.findRequiredViewAsType(source, R.id.recl_jzls, "field 'reclCheckTrip'", SwipeMenuRecyclerView.class);
    target.tet_headYear = Utils.findRequiredViewAsType(source, R.id.te_headYear, "field 'tet_headYear'", TextView.class);
    target.tet_headMonth = Utils.findRequiredViewAsType(source, R.id.te_headMonth, "field 'tet_headMonth'", TextView.class);
    target.tet_syMoney = Utils.findRequiredViewAsType(source, R.id.tet_SyMoney, "field 'tet_syMoney'", TextView.class);
    target.tet_zcMoney = Utils.findRequiredViewAsType(source, R.id.te_ZcMoney, "field 'tet_zcMoney'", TextView.class);
    target.tet_ysMoney = Utils.findRequiredViewAsType(source, R.id.tet_YsMoney, "field 'tet_ysMoney'", TextView.class);
    target.tet_ycMoney = Utils.findRequiredViewAsType(source, R.id.tet_YcMoney, "field 'tet_ycMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.le_seldate, "field 'le_selDate' and method 'onClick'");
    target.le_selDate = Utils.castView(view, R.id.le_seldate, "field 'le_selDate'", LinearLayout.class);
    leSelDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.rlDownBack = Utils.findRequiredViewAsType(source, R.id.rl_downBack, "field 'rlDownBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_upp, "field 'imgUpp' and method 'onClick'");
    target.imgUpp = Utils.castView(view, R.id.img_upp, "field 'imgUpp'", ImageView.class);
    imgUppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.le_name, "field 'tet_lName' and method 'onClick'");
    // The view with id le_name is cast to TextView here, so it must be a TextView or a subclass,
    // or castView throws.
    target.tet_lName = Utils.castView(view, R.id.le_name, "field 'tet_lName'", TextView.class);
    leNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    JzlsTjN_Activity target = this.target;
    // The target is cleared before anything else, so a repeated call always fails here rather than
    // touching half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.reclCheckTrip = null;
    target.tet_headYear = null;
    target.tet_headMonth = null;
    target.tet_syMoney = null;
    target.tet_zcMoney = null;
    target.tet_ysMoney = null;
    target.tet_ycMoney = null;
    target.le_selDate = null;
    target.llDown = null;
    target.rlDownBack = null;
    target.imgUpp = null;
    target.tet_lName = null;
    target.idFlowlayout = null;

    // Listeners are removed as well as the references dropped, so a late click cannot call onClick
    // on an activity whose view fields are already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    leSelDateView.setOnClickListener(null);
    leSelDateView = null;
    imgUppView.setOnClickListener(null);
    imgUppView = null;
    leNameView.setOnClickListener(null);
    leNameView = null;
  }
}
