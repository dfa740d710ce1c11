/*
 * Connects a HomeCalendar_Fragment_ct to its inflated layout. The constructor looks up each view
 * by id in the given root and stores it in the matching target field. It gives eight of these
 * views a debounced click listener that passes the tapped view to target.onViewClicked. The
 * clickable views are also kept in fields here, so unbind can detach their listeners later. unbind
 * is meant to run once, after the layout is no longer in use; it nulls every field it set, and a
 * second call throws.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCalendar_Fragment_ct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check on it is what makes a second unbind fail.
   */
  private HomeCalendar_Fragment_ct target;

  /**
   * Views that carry a click listener, held so unbind can remove each listener. The schedule,
   * add1, add2 and yearMonth views are stored only here and not on the target.
   */
  private View rlDownBackView;
  private View imgAddGuanView;
  private View llShengrView;
  private View allCkdqView;
  private View scheduleView;
  private View add1View;
  private View add2View;
  private View yearMonthView;

  public HomeCalendar_Fragment_ct_ViewBinding(final HomeCalendar_Fragment_ct target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with the quoted description if the id is missing from the
    // layout or the view has another type, rather than leaving a null field.
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", RelativeLayout.class);
    // Found once as a plain View, so the same object serves both the typed target field and the
    // listener reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_downBack, "field 'rlDownBack' and method 'onViewClicked'");
    target.rlDownBack = Utils.castView(view, R.id.rl_downBack, "field 'rlDownBack'", RelativeLayout.class);
    rlDownBackView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // double tap reaches onViewClicked once. The tapped view is passed on so the one handler can
    // tell the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgUpp = Utils.findRequiredViewAsType(source, R.id.img_upp, "field 'imgUpp'", ImageView.class);
    target.imgDownn = Utils.findRequiredViewAsType(source, R.id.img_downn, "field 'imgDownn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_newAddGuan, "field 'imgAddGuan' and method 'onViewClicked'");
    target.imgAddGuan = Utils.castView(view, R.id.img_newAddGuan, "field 'imgAddGuan'", ImageView.class);
    imgAddGuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCnds = Utils.findRequiredViewAsType(source, R.id.tv_Cnds, "field 'tvCnds'", TextView.class);
    target.m_imgQhbs = Utils.findRequiredViewAsType(source, R.id.img_qhbs, "field 'm_imgQhbs'", ImageView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.img_lastP, "field 'imgLeftArrow'", ImageView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_nextP, "field 'imgRightArrow'", ImageView.class);
    target.m_tetRctitle = Utils.findRequiredViewAsType(source, R.id.tet_rctitle, "field 'm_tetRctitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shengr, "field 'm_llShengr' and method 'onViewClicked'");
    target.m_llShengr = Utils.castView(view, R.id.ll_shengr, "field 'm_llShengr'", LinearLayout.class);
    llShengrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_tetShengr = Utils.findRequiredViewAsType(source, R.id.tet_shengr, "field 'm_tetShengr'", TextView.class);
    target.m_imgShengr = Utils.findRequiredViewAsType(source, R.id.img_shengr, "field 'm_imgShengr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.te_allCkdq, "field 'teAllCkdq' and method 'onViewClicked'");
    target.teAllCkdq = Utils.castView(view, R.id.te_allCkdq, "field 'teAllCkdq'", TextView.class);
    allCkdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last four views get no target field; each is looked up only to attach its click
    // listener and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onViewClicked'");
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add1, "method 'onViewClicked'");
    add1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2, "method 'onViewClicked'");
    add2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_YearMonth, "method 'onViewClicked'");
    yearMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCalendar_Fragment_ct target = this.target;
    // The target is read into a local and the field cleared first, so a repeated unbind hits this
    // check instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDown = null;
    target.rlDownBack = null;
    target.imgUpp = null;
    target.imgDownn = null;
    target.imgAddGuan = null;
    target.tvCnds = null;
    target.m_imgQhbs = null;
    target.idFlowlayout = null;
    target.imgLeftArrow = null;
    target.imgRightArrow = null;
    target.m_tetRctitle = null;
    target.m_llShengr = null;
    target.m_tetShengr = null;
    target.m_imgShengr = null;
    target.teAllCkdq = null;

    // The anonymous listeners hold the target, so removing them stops the views from keeping the
    // fragment reachable.
    rlDownBackView.setOnClickListener(null);
    rlDownBackView = null;
    imgAddGuanView.setOnClickListener(null);
    imgAddGuanView = null;
    llShengrView.setOnClickListener(null);
    llShengrView = null;
    allCkdqView.setOnClickListener(null);
    allCkdqView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    add1View.setOnClickListener(null);
    add1View = null;
    add2View.setOnClickListener(null);
    add2View = null;
    yearMonthView.setOnClickListener(null);
    yearMonthView = null;
  }
}
