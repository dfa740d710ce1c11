/*
 * Connects ProductFeedback_Activity's fields to the views in its layout and sends clicks on six of
 * them to its onClick. The constructor looks up each id under the source view, checks its type and
 * assigns it to the target's field. For the six clickable views it also keeps the view, so unbind
 * can later remove the listener. unbind nulls the fields and listeners again and may run only
 * once.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Holds the target and the six clickable views between binding and unbind.
 */
public class ProductFeedback_Activity_ViewBinding implements Unbinder {
  private ProductFeedback_Activity target;

  private View imgBackView;
  private View imgAddMsgView;
  private View btnLoginJView;
  private View imgFm1View;
  private View imgFm2View;
  private View imgFm3View;

  /**
   * Binds against the activity's decor view, so the layout must already be set on the window.
   */
  public ProductFeedback_Activity_ViewBinding(ProductFeedback_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductFeedback_Activity_ViewBinding(final ProductFeedback_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBacks' and method 'onClick'");
    target.imgBacks = Utils.castView(view, R.id.img_back, "field 'imgBacks'", ImageView.class);
    imgBackView = view;
    // Every clickable view forwards to the same target.onClick, which tells them apart by view id;
    // the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // here.
    target.gridFeedback = Utils.findRequiredViewAsType(source, R.id.grid_feedback, "field 'gridFeedback'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_addMsg, "field 'imgAddMsg' and method 'onClick'");
    target.imgAddMsg = Utils.castView(view, R.id.img_addMsg, "field 'imgAddMsg'", ImageView.class);
    imgAddMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginJ, "field 'btnLoginJ' and method 'onClick'");
    target.btnLoginJ = Utils.castView(view, R.id.btn_loginJ, "field 'btnLoginJ'", Button.class);
    btnLoginJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editConntroy = Utils.findRequiredViewAsType(source, R.id.edit_conntroy, "field 'editConntroy'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editQQ = Utils.findRequiredViewAsType(source, R.id.edit_QQ, "field 'editQQ'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.tetSize = Utils.findRequiredViewAsType(source, R.id.tet_size, "field 'tetSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_fm1, "field 'm_imgFm1' and method 'onClick'");
    target.m_imgFm1 = Utils.castView(view, R.id.img_fm1, "field 'm_imgFm1'", ImageView.class);
    imgFm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm2, "field 'm_imgFm2' and method 'onClick'");
    target.m_imgFm2 = Utils.castView(view, R.id.img_fm2, "field 'm_imgFm2'", ImageView.class);
    imgFm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm3, "field 'm_imgFm3' and method 'onClick'");
    target.m_imgFm3 = Utils.castView(view, R.id.img_fm3, "field 'm_imgFm3'", ImageView.class);
    imgFm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductFeedback_Activity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.imgBacks = null;
    target.gridFeedback = null;
    target.imgAddMsg = null;
    target.btnLoginJ = null;
    target.editConntroy = null;
    target.editPhone = null;
    target.editQQ = null;
    target.editEmail = null;
    target.tetSize = null;
    target.m_imgFm1 = null;
    target.m_imgFm2 = null;
    target.m_imgFm3 = null;

    // Removing each listener drops the listener's reference to the target, which is captured in
    // the anonymous class.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddMsgView.setOnClickListener(null);
    imgAddMsgView = null;
    btnLoginJView.setOnClickListener(null);
    btnLoginJView = null;
    imgFm1View.setOnClickListener(null);
    imgFm1View = null;
    imgFm2View.setOnClickListener(null);
    imgFm2View = null;
    imgFm3View.setOnClickListener(null);
    imgFm3View = null;
  }
}
