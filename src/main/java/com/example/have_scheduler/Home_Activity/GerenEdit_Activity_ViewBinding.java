/*
 * Connects GerenEdit_Activity's views. The constructor wires the back and done views to onClick
 * through debounced listeners, then looks up the ten picture slots, two EditTexts, two TextViews
 * and two RecyclerViews and stores them in the activity. unbind() nulls those 17 fields and
 * removes both listeners. The backView and saveView fields exist so the listeners can be removed,
 * including from img_back, which has no activity field.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Binding for GerenEdit_Activity (layout activity_my_grzy). It fills the view fields the activity
 * reads and sends clicks on the back and done buttons to onClick; the picture slots get their
 * listeners in init.
 */
public class GerenEdit_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which relies on it to refuse a repeated call.
   */
  private GerenEdit_Activity target;

  private View backView;
  private View saveView;

  @UiThread
  public GerenEdit_Activity_ViewBinding(GerenEdit_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenEdit_Activity_ViewBinding(final GerenEdit_Activity target, View source) {
    this.target = target;

    View view;
    // img_back gets only a listener, so the activity sees it only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The done view is kept both in m_tetSave and in saveView; unbind uses saveView to clear the
    // listener after m_tetSave is already null.
    view = Utils.findRequiredView(source, R.id.tet_wanc, "field 'm_tetSave' and method 'onClick'");
    target.m_tetSave = Utils.castView(view, R.id.tet_wanc, "field 'm_tetSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The slots are looked up in order 1 to 10. A missing id stops the constructor there, with the
    // earlier slots already assigned and both listeners already attached.
    target.m_imgXx1 = Utils.findRequiredViewAsType(source, R.id.img_xx1, "field 'm_imgXx1'", ImageView.class);
    target.m_imgXx2 = Utils.findRequiredViewAsType(source, R.id.img_xx2, "field 'm_imgXx2'", ImageView.class);
    target.m_imgXx3 = Utils.findRequiredViewAsType(source, R.id.img_xx3, "field 'm_imgXx3'", ImageView.class);
    target.m_imgXx4 = Utils.findRequiredViewAsType(source, R.id.img_xx4, "field 'm_imgXx4'", ImageView.class);
    target.m_imgXx5 = Utils.findRequiredViewAsType(source, R.id.img_xx5, "field 'm_imgXx5'", ImageView.class);
    target.m_imgXx6 = Utils.findRequiredViewAsType(source, R.id.img_xx6, "field 'm_imgXx6'", ImageView.class);
    target.m_imgXx7 = Utils.findRequiredViewAsType(source, R.id.img_xx7, "field 'm_imgXx7'", ImageView.class);
    target.m_imgXx8 = Utils.findRequiredViewAsType(source, R.id.img_xx8, "field 'm_imgXx8'", ImageView.class);
    target.m_imgXx9 = Utils.findRequiredViewAsType(source, R.id.img_xx9, "field 'm_imgXx9'", ImageView.class);
    target.m_imgXx10 = Utils.findRequiredViewAsType(source, R.id.img_xx10, "field 'm_imgXx10'", ImageView.class);
    target.m_edJianJ = Utils.findRequiredViewAsType(source, R.id.ed_jianJ, "field 'm_edJianJ'", EditText.class);
    target.m_editAbout = Utils.findRequiredViewAsType(source, R.id.edit_about, "field 'm_editAbout'", EditText.class);
    target.m_tetAbout = Utils.findRequiredViewAsType(source, R.id.tet_about, "field 'm_tetAbout'", TextView.class);
    target.m_tetXqNum = Utils.findRequiredViewAsType(source, R.id.tet_xqNum, "field 'm_tetXqNum'", TextView.class);
    // Only the RecyclerView references are stored; this class sets neither adapters nor layout
    // managers.
    target.m_reclPicList = Utils.findRequiredViewAsType(source, R.id.recl_PicList, "field 'm_reclPicList'", RecyclerView.class);
    target.m_relDqList = Utils.findRequiredViewAsType(source, R.id.rel_dqList, "field 'm_relDqList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GerenEdit_Activity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tetSave = null;
    target.m_imgXx1 = null;
    target.m_imgXx2 = null;
    target.m_imgXx3 = null;
    target.m_imgXx4 = null;
    target.m_imgXx5 = null;
    target.m_imgXx6 = null;
    target.m_imgXx7 = null;
    target.m_imgXx8 = null;
    target.m_imgXx9 = null;
    target.m_imgXx10 = null;
    target.m_edJianJ = null;
    target.m_editAbout = null;
    target.m_tetAbout = null;
    target.m_tetXqNum = null;
    target.m_reclPicList = null;
    target.m_relDqList = null;

    // The listeners capture target, so they are removed to keep the views from holding the
    // activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
