/*
 * Connects the BirthRank1_Activity screen. Each id under the root view is looked up, cast and
 * stored in the activity's field. Clickable views also get a debounced listener that hands the
 * clicked view to onViewClicked, which tells them apart by that argument. The private view fields
 * mirror the clickable views so unbind can detach listeners after nulling the activity fields.
 * Several field names differ from their ids (llZhili for ll_zhuli, m_tetFenXiang for
 * img_fengxiang), so layout changes have to be matched against the id strings used here.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Written from BirthRank1_Activity's @Bind/@OnClick annotations (same screen as BirthRank_Activity,
 * list id rand_list): binds the 11 fields and sends the seven @OnClick views to onViewClicked.
 */
public class BirthRank1_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and uses that to reject a second call.
   */
  private BirthRank1_Activity target;

  private View vvRankView;
  private View tetHdsmView;
  private View tetZlzbView;
  private View tetZlxqView;
  private View llZhuliView;
  private View imgBackView;
  private View imgFengxiangView;

  /**
   * Takes the decor view as root, so the content view must already be set or the first lookup
   * throws.
   */
  public BirthRank1_Activity_ViewBinding(BirthRank1_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthRank1_Activity_ViewBinding(final BirthRank1_Activity target, View source) {
    this.target = target;

    View view;
    // The VideoView itself is a click source. If vv_rank is absent, findRequiredView throws
    // IllegalStateException naming both field and method, before any other field is set.
    view = Utils.findRequiredView(source, R.id.vv_rank, "field 'vvRank' and method 'onViewClicked'");
    target.vvRank = Utils.castView(view, R.id.vv_rank, "field 'vvRank'", VideoView.class);
    vvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgPlay, m_tetTitle and m_imgRew are fields only and get no listener from this class.
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    target.m_imgRew = Utils.findRequiredViewAsType(source, R.id.img_rew, "field 'm_imgRew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tet_hdsm, "field 'm_tetHdsm' and method 'onViewClicked'");
    target.m_tetHdsm = Utils.castView(view, R.id.tet_hdsm, "field 'm_tetHdsm'", TextView.class);
    tetHdsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_zlzb, "field 'm_tetZlzb' and method 'onViewClicked'");
    target.m_tetZlzb = Utils.castView(view, R.id.tet_zlzb, "field 'm_tetZlzb'", TextView.class);
    tetZlzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_zlxq, "field 'm_tetZlxq' and method 'onViewClicked'");
    target.m_tetZlxq = Utils.castView(view, R.id.tet_zlxq, "field 'm_tetZlxq'", TextView.class);
    tetZlxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is stored; this class sets neither its adapter nor its
    // layout manager.
    target.m_randList = Utils.findRequiredViewAsType(source, R.id.rand_list, "field 'm_randList'", RecyclerView.class);
    // castView checks the LinearLayout type separately from the lookup, so any other view type
    // under ll_zhuli fails here with llZhili named in the message.
    view = Utils.findRequiredView(source, R.id.ll_zhuli, "field 'llZhili' and method 'onViewClicked'");
    target.llZhili = Utils.castView(view, R.id.ll_zhuli, "field 'llZhili'", LinearLayout.class);
    llZhuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fengxiang, "field 'm_tetFenXiang' and method 'onViewClicked'");
    target.m_tetFenXiang = Utils.castView(view, R.id.img_fengxiang, "field 'm_tetFenXiang'", ImageView.class);
    imgFengxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BirthRank1_Activity target = this.target;
    // Rejects a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvRank = null;
    target.imgPlay = null;
    target.m_tetTitle = null;
    target.m_imgRew = null;
    target.m_tetHdsm = null;
    target.m_tetZlzb = null;
    target.m_tetZlxq = null;
    target.m_randList = null;
    target.llZhili = null;
    target.imgBack = null;
    target.m_tetFenXiang = null;

    // Each listener still holds the captured activity, so clearing it stops the views from keeping
    // the activity reachable after unbind.
    vvRankView.setOnClickListener(null);
    vvRankView = null;
    tetHdsmView.setOnClickListener(null);
    tetHdsmView = null;
    tetZlzbView.setOnClickListener(null);
    tetZlzbView = null;
    tetZlxqView.setOnClickListener(null);
    tetZlxqView = null;
    llZhuliView.setOnClickListener(null);
    llZhuliView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFengxiangView.setOnClickListener(null);
    imgFengxiangView = null;
  }
}
