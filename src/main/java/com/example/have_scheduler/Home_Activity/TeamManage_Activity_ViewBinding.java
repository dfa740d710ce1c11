/*
 * Finds the views of a TeamManage_Activity layout by resource id, assigns them to the activity's
 * fields, and forwards clicks on fourteen of them to the activity's single onClick method.
 * Construction performs every lookup in order and throws on the first missing id or mismatched
 * widget type, so this layout and the field types must agree. Clickable views are also kept in
 * this class's own View fields, which unbind uses to detach their listeners after it nulls the
 * activity's fields. One binder covers one bound content view and may be unbound only once.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class TeamManage_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is the marker unbind checks to reject
   * a repeated call.
   */
  private TeamManage_Activity target;

  /**
   * Only views that got a listener are stored here; the eight views bound purely as fields, such
   * as tet_about and btn_switch, have nothing to detach.
   */
  private View imgBackView;
  private View teBiaoNView;
  private View relGiveView;
  private View btnUpdataNView;
  private View btnGootView;
  private View teamBackgraoudView;
  private View linAddAboutView;
  private View mRelHangyeView;
  private View mRelZxkfView;
  private View mRelAddGlyView;
  private View mRelCyzsView;
  private View mLlSzqxView;
  private View mRlTdcyView;
  private View mImgSelDqView;

  /**
   * Uses the window's decor view as the search root, which contains these ids only once the
   * activity has set its content view.
   */
  public TeamManage_Activity_ViewBinding(TeamManage_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The listeners below capture this final target parameter rather than this.target, so clearing
   * that field alone would not release the activity.
   */
  public TeamManage_Activity_ViewBinding(final TeamManage_Activity target, View source) {
    this.target = target;

    View view;
    // On a missing id the exception message includes this description, naming both the field and
    // the onClick method that depend on the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Repeated clicks from any debounced view are collapsed until ButterKnife re-enables clicks on
    // the next main-thread pass, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the fourteen listeners forwards the view itself, so onClick has to
        // distinguish the sources by that argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_biaoN, "field 'teBiaoN' and method 'onClick'");
    target.teBiaoN = Utils.castView(view, R.id.te_biaoN, "field 'teBiaoN'", TextView.class);
    teBiaoNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Give, "field 'relGive' and method 'onClick'");
    target.relGive = Utils.castView(view, R.id.rel_Give, "field 'relGive'", RelativeLayout.class);
    relGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_updataN, "field 'btnUpdataN' and method 'onClick'");
    // castView requires a Button here; if btn_updataN in the layout were a plain TextView, the
    // type check would throw IllegalStateException.
    target.btnUpdataN = Utils.castView(view, R.id.btn_updataN, "field 'btnUpdataN'", Button.class);
    btnUpdataNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Goot, "field 'btnGoot' and method 'onClick'");
    target.btnGoot = Utils.castView(view, R.id.btn_Goot, "field 'btnGoot'", Button.class);
    btnGootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_Backgraoud, "field 'teamBackgraoud' and method 'onClick'");
    target.teamBackgraoud = Utils.castView(view, R.id.team_Backgraoud, "field 'teamBackgraoud'", ImageView.class);
    teamBackgraoudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tetAbout = Utils.findRequiredViewAsType(source, R.id.tet_about, "field 'tetAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_addAbout, "field 'linAddAbout' and method 'onClick'");
    target.linAddAbout = Utils.castView(view, R.id.lin_addAbout, "field 'linAddAbout'", LinearLayout.class);
    linAddAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The binding attaches no listener to btnSwitch, so whatever reacts to toggling it lies
    // outside this binding.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", Switch.class);
    target.reclTeamerList = Utils.findRequiredViewAsType(source, R.id.recl_teamerList, "field 'reclTeamerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_hangye, "field 'm_relHangye' and method 'onClick'");
    target.m_relHangye = Utils.castView(view, R.id.rel_hangye, "field 'm_relHangye'", RelativeLayout.class);
    mRelHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_teHangye = Utils.findRequiredViewAsType(source, R.id.te_hangye, "field 'm_teHangye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_zxkf, "field 'm_relZxkf' and method 'onClick'");
    target.m_relZxkf = Utils.castView(view, R.id.rel_zxkf, "field 'm_relZxkf'", RelativeLayout.class);
    mRelZxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_AddGly, "field 'm_relAddGly' and method 'onClick'");
    target.m_relAddGly = Utils.castView(view, R.id.rel_AddGly, "field 'm_relAddGly'", RelativeLayout.class);
    mRelAddGlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_teGlyxx = Utils.findRequiredViewAsType(source, R.id.tet_glyxx, "field 'm_teGlyxx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_cyzs, "field 'm_relCyzs' and method 'onClick'");
    target.m_relCyzs = Utils.castView(view, R.id.rel_cyzs, "field 'm_relCyzs'", RelativeLayout.class);
    mRelCyzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.m_teCygs = Utils.findRequiredViewAsType(source, R.id.tet_cygs, "field 'm_teCygs'", TextView.class);
    target.m_llGlyOpt = Utils.findRequiredViewAsType(source, R.id.ll_GlyOpt, "field 'm_llGlyOpt'", LinearLayout.class);
    target.m_llTzgly = Utils.findRequiredViewAsType(source, R.id.ll_tzgly, "field 'm_llTzgly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_szqx, "field 'm_llSzqx' and method 'onClick'");
    target.m_llSzqx = Utils.castView(view, R.id.ll_szqx, "field 'm_llSzqx'", LinearLayout.class);
    mLlSzqxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tdcy, "field 'm_rlTdcy' and method 'onClick'");
    target.m_rlTdcy = Utils.castView(view, R.id.rl_tdcy, "field 'm_rlTdcy'", RelativeLayout.class);
    mRlTdcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup; if it fails, all earlier fields stay assigned and their listeners attached,
    // because the constructor throws before a binder exists to undo them.
    view = Utils.findRequiredView(source, R.id.img_SelDq, "field 'm_imgSelDq' and method 'onClick'");
    target.m_imgSelDq = Utils.castView(view, R.id.img_SelDq, "field 'm_imgSelDq'", ImageView.class);
    mImgSelDqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamManage_Activity target = this.target;
    // Guards against double unbinding: the first call nulls this.target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two target fields are reset, the eight plain ones as well as the fourteen
    // clickable ones.
    target.imgBack = null;
    target.teBiaoN = null;
    target.relGive = null;
    target.btnUpdataN = null;
    target.btnGoot = null;
    target.teamBackgraoud = null;
    target.tetAbout = null;
    target.linAddAbout = null;
    target.btnSwitch = null;
    target.reclTeamerList = null;
    target.m_relHangye = null;
    target.m_teHangye = null;
    target.m_relZxkf = null;
    target.m_relAddGly = null;
    target.m_teGlyxx = null;
    target.m_relCyzs = null;
    target.m_teCygs = null;
    target.m_llGlyOpt = null;
    target.m_llTzgly = null;
    target.m_llSzqx = null;
    target.m_rlTdcy = null;
    target.m_imgSelDq = null;

    // Detaching each listener breaks the view-to-activity reference held through the captured
    // target; each View field is nulled after its listener is cleared, so the binder holds no
    // views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    teBiaoNView.setOnClickListener(null);
    teBiaoNView = null;
    relGiveView.setOnClickListener(null);
    relGiveView = null;
    btnUpdataNView.setOnClickListener(null);
    btnUpdataNView = null;
    btnGootView.setOnClickListener(null);
    btnGootView = null;
    teamBackgraoudView.setOnClickListener(null);
    teamBackgraoudView = null;
    linAddAboutView.setOnClickListener(null);
    linAddAboutView = null;
    mRelHangyeView.setOnClickListener(null);
    mRelHangyeView = null;
    mRelZxkfView.setOnClickListener(null);
    mRelZxkfView = null;
    mRelAddGlyView.setOnClickListener(null);
    mRelAddGlyView = null;
    mRelCyzsView.setOnClickListener(null);
    mRelCyzsView = null;
    mLlSzqxView.setOnClickListener(null);
    mLlSzqxView = null;
    mRlTdcyView.setOnClickListener(null);
    mRlTdcyView = null;
    mImgSelDqView.setOnClickListener(null);
    mImgSelDqView = null;
  }
}
