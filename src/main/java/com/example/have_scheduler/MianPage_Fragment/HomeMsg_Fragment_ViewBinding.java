/*
 * Binds nine views from the fragment's layout to its fields and gives four of them a click
 * listener that forwards every click to the fragment's single onViewClicked(View). The four
 * clickable views are also kept in this object's own fields, because unbind nulls the fragment's
 * fields first and still needs the views to detach their listeners. unbind may run only once, and
 * a second call throws.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class HomeMsg_Fragment_ViewBinding implements Unbinder {
  private HomeMsg_Fragment target;

  private View xttxClickView;
  private View czrzClickView;
  private View lxkfClickView;
  private View lxrClickView;

  public HomeMsg_Fragment_ViewBinding(final HomeMsg_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the quoted
    // description is what that error message shows.
    view = Utils.findRequiredView(source, R.id.ll_xttx, "field 'm_llXttx' and method 'onViewClicked'");
    target.m_llXttx = Utils.castView(view, R.id.ll_xttx, "field 'm_llXttx'", LinearLayout.class);
    xttxClickView = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted by an
    // earlier debounced click has run, so a double tap reaches onViewClicked once. All four
    // listeners call the same method, which must tell the views apart by the one it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_czrz, "field 'm_llCzrz' and method 'onViewClicked'");
    target.m_llCzrz = Utils.castView(view, R.id.ll_czrz, "field 'm_llCzrz'", LinearLayout.class);
    czrzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxkf, "field 'm_llLxkf' and method 'onViewClicked'");
    target.m_llLxkf = Utils.castView(view, R.id.ll_lxkf, "field 'm_llLxkf'", LinearLayout.class);
    lxkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_lxr, "field 'm_tetLxr' and method 'onViewClicked'");
    target.m_tetLxr = Utils.castView(view, R.id.tet_lxr, "field 'm_tetLxr'", TextView.class);
    lxrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These five views are only stored and get no listener, so unbind just nulls them.
    target.m_imgXttx = Utils.findRequiredViewAsType(source, R.id.img_xttx, "field 'm_imgXttx'", ImageView.class);
    target.m_tetNum = Utils.findRequiredViewAsType(source, R.id.tet_txnum, "field 'm_tetNum'", TextView.class);
    target.m_lvMsg = Utils.findRequiredViewAsType(source, R.id.conv_list_view, "field 'm_lvMsg'", ListView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title1, "field 'm_tetTitle'", TextView.class);
    target.m_tetTitle1 = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle1'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMsg_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_llXttx = null;
    target.m_llCzrz = null;
    target.m_llLxkf = null;
    target.m_tetLxr = null;
    target.m_imgXttx = null;
    target.m_tetNum = null;
    target.m_lvMsg = null;
    target.m_tetTitle = null;
    target.m_tetTitle1 = null;

    // Setting each listener to null drops the anonymous listener and its captured reference to the
    // fragment, so the views no longer keep the fragment reachable.
    xttxClickView.setOnClickListener(null);
    xttxClickView = null;
    czrzClickView.setOnClickListener(null);
    czrzClickView = null;
    lxkfClickView.setOnClickListener(null);
    lxkfClickView = null;
    lxrClickView.setOnClickListener(null);
    lxrClickView = null;
  }
}
