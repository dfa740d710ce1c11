/*
 * Finds the activity's views by resource id, assigns them to its fields and routes clicks on five
 * of them to onViewClicked, and unbind undoes both. The single-argument constructor searches the
 * activity window's decor view. Each clickable view is also kept in a field of its own so unbind
 * can remove its listener later. unbind clears target on its first run, so a second call throws.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class My_ShopGl_Activity_ViewBinding implements Unbinder {
  private My_ShopGl_Activity target;

  private View imgBackView;

  private View llAddShopView;

  private View tetAddShopView;

  private View tetDprlView;

  private View tetDprl1View;

  @UiThread
  public My_ShopGl_Activity_ViewBinding(My_ShopGl_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_ShopGl_Activity_ViewBinding(final My_ShopGl_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // m_relDpList gets no click listener, so no view field is kept for it.
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_AddShop, "field 'm_llAddShop' and method 'onViewClicked'");
    target.m_llAddShop = Utils.castView(view, R.id.ll_AddShop, "field 'm_llAddShop'", LinearLayout.class);
    llAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_AddShop, "field 'm_tetAddShop' and method 'onViewClicked'");
    target.m_tetAddShop = Utils.castView(view, R.id.tet_AddShop, "field 'm_tetAddShop'", TextView.class);
    tetAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_dprl, "field 'm_tetDprl' and method 'onViewClicked'");
    target.m_tetDprl = Utils.castView(view, R.id.tet_dprl, "field 'm_tetDprl'", TextView.class);
    tetDprlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_dprl1, "field 'm_tetDprl1' and method 'onViewClicked'");
    target.m_tetDprl1 = Utils.castView(view, R.id.tet_dprl1, "field 'm_tetDprl1'", TextView.class);
    tetDprl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    My_ShopGl_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_llAddShop = null;
    target.m_tetAddShop = null;
    target.m_tetDprl = null;
    target.m_tetDprl1 = null;

    // Removing the listeners drops the views' references back to the activity through these
    // callbacks.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llAddShopView.setOnClickListener(null);
    llAddShopView = null;
    tetAddShopView.setOnClickListener(null);
    tetAddShopView = null;
    tetDprlView.setOnClickListener(null);
    tetDprlView = null;
    tetDprl1View.setOnClickListener(null);
    tetDprl1View = null;
  }
}
