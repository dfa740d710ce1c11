/*
 * Binds the views of GerenDisp_Activity's layout to its fields and sends taps on five of them to
 * its onClick(View), with unbind() reversing both steps. Each view is found by id under a root
 * view and cast to its field's type. Clickable views are also kept in bound* fields so unbind()
 * can detach their listeners after it clears the activity's fields.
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
import com.example.have_scheduler.Utils.CircleImageView;

public class GerenDisp_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() nulls it, so a second unbind() call throws.
   */
  private GerenDisp_Activity target;

  private View boundImgBack;

  private View boundImgGz;

  private View boundImgMore;

  private View boundTetEdit;

  /**
   * tet_chat has no activity field, so this is the binding's only reference to it.
   */
  private View boundTetChat;

  /**
   * Searches the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public GerenDisp_Activity_ViewBinding(GerenDisp_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GerenDisp_Activity_ViewBinding(final GerenDisp_Activity target, View source) {
    this.target = target;

    View view;
    // my_Header is cast to the app's CircleImageView, so the layout must declare that class for
    // this id or binding throws IllegalStateException.
    target.m_imgHead = Utils.findRequiredViewAsType(source, R.id.my_Header, "field 'm_imgHead'", CircleImageView.class);
    // Looked up untyped first, so the same view can be cast into imgBack and also kept in
    // boundImgBack for unbind().
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    boundImgBack = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, and every tap
    // reaches the one onClick with the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tetName = Utils.findRequiredViewAsType(source, R.id.tet_name, "field 'm_tetName'", TextView.class);
    target.m_tetJianj = Utils.findRequiredViewAsType(source, R.id.tet_jianj, "field 'm_tetJianj'", TextView.class);
    target.m_tetAbout = Utils.findRequiredViewAsType(source, R.id.tet_about, "field 'm_tetAbout'", TextView.class);
    target.m_rlPics = Utils.findRequiredViewAsType(source, R.id.recl_pics, "field 'm_rlPics'", RecyclerView.class);
    target.m_llDqtool = Utils.findRequiredViewAsType(source, R.id.ll_dqtool, "field 'm_llDqtool'", LinearLayout.class);
    target.m_rlDqList = Utils.findRequiredViewAsType(source, R.id.recl_dqlist, "field 'm_rlDqList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_gz, "field 'm_imgGz' and method 'onClick'");
    target.m_imgGz = Utils.castView(view, R.id.img_gz, "field 'm_imgGz'", ImageView.class);
    boundImgGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'm_imgMore' and method 'onClick'");
    target.m_imgMore = Utils.castView(view, R.id.img_more, "field 'm_imgMore'", ImageView.class);
    boundImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_nsView, m_imgVip and m_llEwm are field-only, so this binding routes none of their taps to
    // onClick.
    target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
    target.m_imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'm_imgVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tet_edit, "field 'm_tetEdit' and method 'onClick'");
    target.m_tetEdit = Utils.castView(view, R.id.tet_edit, "field 'm_tetEdit'", TextView.class);
    boundTetEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_llEwm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'm_llEwm'", LinearLayout.class);
    // Only the method is named because tet_chat has no field. The lookup is still required, so the
    // constructor throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tet_chat, "method 'onClick'");
    boundTetChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target before the fields so a repeated call fails fast, while the local keeps the
    // activity reachable for the nulling below.
    GerenDisp_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imgHead = null;
    target.imgBack = null;
    target.m_tetName = null;
    target.m_tetJianj = null;
    target.m_tetAbout = null;
    target.m_rlPics = null;
    target.m_llDqtool = null;
    target.m_rlDqList = null;
    target.m_imgGz = null;
    target.m_imgMore = null;
    target.m_nsView = null;
    target.m_imgVip = null;
    target.m_tetEdit = null;
    target.m_llEwm = null;

    // Listeners are detached after the fields are cleared. Each one captured the activity, so
    // removing them, including tet_chat's, is what releases it from the views.
    boundImgBack.setOnClickListener(null);
    boundImgBack = null;
    boundImgGz.setOnClickListener(null);
    boundImgGz = null;
    boundImgMore.setOnClickListener(null);
    boundImgMore = null;
    boundTetEdit.setOnClickListener(null);
    boundTetEdit = null;
    boundTetChat.setOnClickListener(null);
    boundTetChat = null;
  }
}
