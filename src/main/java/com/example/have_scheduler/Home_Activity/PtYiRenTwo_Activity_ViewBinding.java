/*
 * Looks up the views of the PtYiRenTwo_Activity layout under one root view and assigns them to the
 * activity's fields. Clicks on the back and search images go to the activity's onClick. Only those
 * two clickable views are also kept here, so that unbind can remove their listeners. unbind clears
 * every bound field and may be called only once.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyViewPager;
import com.jude.rollviewpager.RollPagerView;

public class PtYiRenTwo_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private PtYiRenTwo_Activity target;

  private View view2131296960;

  private View view2131297053;

  public PtYiRenTwo_Activity_ViewBinding(PtYiRenTwo_Activity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PtYiRenTwo_Activity_ViewBinding(final PtYiRenTwo_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text is used only in the error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296960 = view;
    // Both listeners forward the clicked view, and onClick tells the two apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tetYrType = Utils.findRequiredViewAsType(source, R.id.tet_yrtype, "field 'tetYrType'", TextView.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollPagerView'", RollPagerView.class);
    target.reclSTypeList = Utils.findRequiredViewAsType(source, R.id.recl_StypeList, "field 'reclSTypeList'", RecyclerView.class);
    target.reclFenLeiList = Utils.findRequiredViewAsType(source, R.id.recl_fenleiList, "field 'reclFenLeiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'm_imgSearch' and method 'onClick'");
    target.m_imgSearch = Utils.castView(view, R.id.img_search, "field 'm_imgSearch'", ImageView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_ViewPager is typed as MyViewPager, so the view in the layout must be that class or
    // castView throws.
    target.m_ViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'm_ViewPager'", MyViewPager.class);
    target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
    target.m_llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'm_llPage'", LinearLayout.class);
    target.m_llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'm_llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PtYiRenTwo_Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetYrType = null;
    target.rollPagerView = null;
    target.reclSTypeList = null;
    target.reclFenLeiList = null;
    target.m_imgSearch = null;
    target.m_ViewPager = null;
    target.m_nsView = null;
    target.m_llPage = null;
    target.m_llRoot = null;

    // The listeners capture target, so detaching them stops the two views from keeping the
    // activity reachable.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
