/*
 * Looks up the views of the PtYRFind_Activity layout under one root view and stores them in the
 * activity's fields. Clicks on the five clickable views (img_back, tet_moren, tet_liull, tet_price
 * and img_nfind) are all sent to the activity's single onViewClicked method. Those five views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind may run
 * only once, and afterwards every bound field of the activity is null.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class PtYRFind_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private PtYRFind_Activity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View view2131296960;

  private View view2131298355;

  private View view2131298346;

  private View view2131298370;

  private View view2131297021;

  public PtYRFind_Activity_ViewBinding(PtYRFind_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PtYRFind_Activity_ViewBinding(final PtYRFind_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source holds no view with this id; the description string appears
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296960 = view;
    // Each listener passes the clicked view to the same onViewClicked method, so that method has
    // to tell the five views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.recl_fenleiList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tet_moren, "field 'm_tetMoren' and method 'onViewClicked'");
    target.m_tetMoren = Utils.castView(view, R.id.tet_moren, "field 'm_tetMoren'", TextView.class);
    view2131298355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_liull, "field 'm_tetLiull' and method 'onViewClicked'");
    target.m_tetLiull = Utils.castView(view, R.id.tet_liull, "field 'm_tetLiull'", TextView.class);
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_price, "field 'm_tetPrice' and method 'onViewClicked'");
    target.m_tetPrice = Utils.castView(view, R.id.tet_price, "field 'm_tetPrice'", TextView.class);
    view2131298370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so a single typed lookup is enough and nothing extra is kept for
    // unbind.
    target.m_imgLiull = Utils.findRequiredViewAsType(source, R.id.img_liull, "field 'm_imgLiull'", ImageView.class);
    target.m_imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'm_imgPrice'", ImageView.class);
    target.m_rlTj = Utils.findRequiredViewAsType(source, R.id.rl_tj, "field 'm_rlTj'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_nfind, "field 'm_imgNfind' and method 'onViewClicked'");
    target.m_imgNfind = Utils.castView(view, R.id.img_nfind, "field 'm_imgNfind'", ImageView.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PtYRFind_Activity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.m_tetMoren = null;
    target.m_tetLiull = null;
    target.m_tetPrice = null;
    target.m_imgLiull = null;
    target.m_imgPrice = null;
    target.m_rlTj = null;
    target.m_imgNfind = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
    view2131298370.setOnClickListener(null);
    view2131298370 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
  }
}
