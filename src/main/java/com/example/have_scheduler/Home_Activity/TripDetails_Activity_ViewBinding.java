/*
 * Wires a TripDetails_Activity to its layout. The constructor looks up each required view by id,
 * checks it against the declared widget type and stores it in the activity's field. For five
 * clickable views it also installs a debounced listener that forwards every click to the
 * activity's single onClick(View). Those five views are kept here so unbind() can later detach
 * their listeners and drop the activity's references. unbind() may run only once, because a second
 * call throws.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class TripDetails_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() call is detected.
   */
  private TripDetails_Activity target;

  /**
   * One field per clickable view, kept only so unbind() can remove the listener installed on it.
   */
  private View imgBackClickView;

  private View btnDeleteClickView;

  private View btnDeleteDayClickView;

  private View tetEditorClickView;

  private View imgShareClickView;

  public TripDetails_Activity_ViewBinding(TripDetails_Activity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public TripDetails_Activity_ViewBinding(final TripDetails_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from the layout, so a renamed or removed id fails at bind time instead of surfacing later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView throws, naming the field, if the view under this id is not an ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The anonymous listener captures target, which is why unbind() must clear it. The debouncing
    // base class ignores further clicks until it re-enables itself on a posted main-thread task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'tetTitle'", TextView.class);
    target.tetType = Utils.findRequiredViewAsType(source, R.id.tet_type, "field 'tetType'", TextView.class);
    target.tetCity = Utils.findRequiredViewAsType(source, R.id.tet_city, "field 'tetCity'", TextView.class);
    target.tetStartTime = Utils.findRequiredViewAsType(source, R.id.tet_startTime, "field 'tetStartTime'", TextView.class);
    target.tetEndTime = Utils.findRequiredViewAsType(source, R.id.tet_endTime, "field 'tetEndTime'", TextView.class);
    target.tetTXtime = Utils.findRequiredViewAsType(source, R.id.tet_TXtime, "field 'tetTXtime'", TextView.class);
    target.tetTXname = Utils.findRequiredViewAsType(source, R.id.tet_TXname, "field 'tetTXname'", TextView.class);
    target.tetTxjg = Utils.findRequiredViewAsType(source, R.id.tet_txjg, "field 'tetTxjg'", TextView.class);
    // tetTxry is bound as a RelativeLayout, not a TextView, so activity code must treat it as a
    // container.
    target.tetTxry = Utils.findRequiredViewAsType(source, R.id.tet_txry, "field 'tetTxry'", RelativeLayout.class);
    target.tetContant = Utils.findRequiredViewAsType(source, R.id.tet_contant, "field 'tetContant'", TextView.class);
    // btnDelete, btnDeleteDay, tetEditor and imgShare all route to the same onClick(View) as
    // imgBack, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_day, "field 'btnDeleteDay' and method 'onClick'");
    target.btnDeleteDay = Utils.castView(view, R.id.btn_delete_day, "field 'btnDeleteDay'", Button.class);
    btnDeleteDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_Editor, "field 'tetEditor' and method 'onClick'");
    target.tetEditor = Utils.castView(view, R.id.tet_Editor, "field 'tetEditor'", TextView.class);
    tetEditorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reclTeamerList = Utils.findRequiredViewAsType(source, R.id.recl_teamerList, "field 'reclTeamerList'", RecyclerView.class);
    target.tetFgAsien = Utils.findRequiredViewAsType(source, R.id.la_fgasien, "field 'tetFgAsien'", TextView.class);
    target.raRelayAsiento = Utils.findRequiredViewAsType(source, R.id.relay_asiento, "field 'raRelayAsiento'", RelativeLayout.class);
    target.tetZongEnum = Utils.findRequiredViewAsType(source, R.id.tet_ZongEnum, "field 'tetZongEnum'", TextView.class);
    target.tetDingJinNum = Utils.findRequiredViewAsType(source, R.id.tet_DingJinNum, "field 'tetDingJinNum'", TextView.class);
    target.tetWeiKuanNum = Utils.findRequiredViewAsType(source, R.id.tet_WeiKuanNum, "field 'tetWeiKuanNum'", TextView.class);
    target.imgGetDinJin = Utils.findRequiredViewAsType(source, R.id.img_getDinJin, "field 'imgGetDinJin'", ImageView.class);
    target.imgGetWeiKuan = Utils.findRequiredViewAsType(source, R.id.img_getWeiKuan, "field 'imgGetWeiKuan'", ImageView.class);
    target.m_reclPicList = Utils.findRequiredViewAsType(source, R.id.recl_PicList, "field 'm_reclPicList'", RecyclerView.class);
    target.m_rePic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'm_rePic'", RelativeLayout.class);
    target.m_tetSyPic = Utils.findRequiredViewAsType(source, R.id.tet_sypic, "field 'm_tetSyPic'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling the field lets the rest of this method work on
    // it, while any later call sees null and throws.
    TripDetails_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's hold on its views; activity code touching these
    // fields after unbind() gets null.
    target.imgBack = null;
    target.tetTitle = null;
    target.tetType = null;
    target.tetCity = null;
    target.tetStartTime = null;
    target.tetEndTime = null;
    target.tetTXtime = null;
    target.tetTXname = null;
    target.tetTxjg = null;
    target.tetTxry = null;
    target.tetContant = null;
    target.btnDelete = null;
    target.btnDeleteDay = null;
    target.tetEditor = null;
    target.imgShare = null;
    target.reclTeamerList = null;
    target.tetFgAsien = null;
    target.raRelayAsiento = null;
    target.tetZongEnum = null;
    target.tetDingJinNum = null;
    target.tetWeiKuanNum = null;
    target.imgGetDinJin = null;
    target.imgGetWeiKuan = null;
    target.m_reclPicList = null;
    target.m_rePic = null;
    target.m_tetSyPic = null;

    // Each listener holds the activity through its captured target, so removing them breaks the
    // view-to-activity reference before the stored views are dropped.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    btnDeleteDayClickView.setOnClickListener(null);
    btnDeleteDayClickView = null;
    tetEditorClickView.setOnClickListener(null);
    tetEditorClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
  }
}
