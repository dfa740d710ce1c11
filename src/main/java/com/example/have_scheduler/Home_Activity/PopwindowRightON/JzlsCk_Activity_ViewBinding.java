/*
 * Looks up the activity's views by resource id, stores them in the activity's fields, and sends
 * clicks on three image views to the activity's one onClick method. The constructor does every
 * lookup at once. unbind undoes this by nulling the fields and removing the listeners, and it may
 * run only once. The three clickable views are also kept here so their listeners can still be
 * removed after the activity's fields are cleared.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Holds the bound activity until unbind runs, and a null target marks the bindings as already
 * cleared.
 */
public class JzlsCk_Activity_ViewBinding implements Unbinder {
  private JzlsCk_Activity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the clickable views after
   * those fields are set to null.
   */
  private View imgBackView;
  private View imgQxView;
  private View imgAddJzView;

  public JzlsCk_Activity_ViewBinding(JzlsCk_Activity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found,
    // but the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JzlsCk_Activity_ViewBinding(final JzlsCk_Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is not in the source tree, so a
    // layout missing any of these ids fails at binding rather than at first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All three clickable views call the same target.onClick, which must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Also checks that the found view is a SwipeMenuRecyclerView, and a view of another type under
    // this id fails with the field name in the message.
    target.reclCheckTrip = Utils.findRequiredViewAsType(source, R.id.recl_jzls, "field 'reclCheckTrip'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_qx, "field 'imgQx' and method 'onClick'");
    target.imgQx = Utils.castView(view, R.id.img_qx, "field 'imgQx'", ImageView.class);
    imgQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addJz, "field 'imgAddJz' and method 'onClick'");
    target.imgAddJz = Utils.castView(view, R.id.img_addJz, "field 'imgAddJz'", ImageView.class);
    imgAddJzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tet_beginT = Utils.findRequiredViewAsType(source, R.id.te_beginTime, "field 'tet_beginT'", TextView.class);
    target.tet_endT = Utils.findRequiredViewAsType(source, R.id.te_endTime, "field 'tet_endT'", TextView.class);
    target.tet_rname = Utils.findRequiredViewAsType(source, R.id.te_names, "field 'tet_rname'", TextView.class);
    target.tet_titles = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'tet_titles'", TextView.class);
    target.tet_beizhu = Utils.findRequiredViewAsType(source, R.id.te_Beizhu, "field 'tet_beizhu'", TextView.class);
    target.tet_city = Utils.findRequiredViewAsType(source, R.id.te_city, "field 'tet_city'", TextView.class);
    target.tet_gongk = Utils.findRequiredViewAsType(source, R.id.te_gongKai, "field 'tet_gongk'", TextView.class);
    target.lin_backg = Utils.findRequiredViewAsType(source, R.id.lin_backG, "field 'lin_backg'", LinearLayout.class);
    target.lin_tv_items = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'lin_tv_items'", LinearLayout.class);
    target.tet_headYear = Utils.findRequiredViewAsType(source, R.id.te_headYear, "field 'tet_headYear'", TextView.class);
    target.tet_headMonth = Utils.findRequiredViewAsType(source, R.id.te_headMonth, "field 'tet_headMonth'", TextView.class);
    target.tet_syMoney = Utils.findRequiredViewAsType(source, R.id.tet_SyMoney, "field 'tet_syMoney'", TextView.class);
    target.tet_zcMoney = Utils.findRequiredViewAsType(source, R.id.te_ZcMoney, "field 'tet_zcMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    JzlsCk_Activity target = this.target;
    // A second call to unbind ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.reclCheckTrip = null;
    target.imgQx = null;
    target.imgAddJz = null;
    target.tet_beginT = null;
    target.tet_endT = null;
    target.tet_rname = null;
    target.tet_titles = null;
    target.tet_beizhu = null;
    target.tet_city = null;
    target.tet_gongk = null;
    target.lin_backg = null;
    target.lin_tv_items = null;
    target.tet_headYear = null;
    target.tet_headMonth = null;
    target.tet_syMoney = null;
    target.tet_zcMoney = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer hold it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgQxView.setOnClickListener(null);
    imgQxView = null;
    imgAddJzView.setOnClickListener(null);
    imgAddJzView = null;
  }
}
