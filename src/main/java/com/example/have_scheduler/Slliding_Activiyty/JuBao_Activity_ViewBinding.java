/*
 * Connects JuBao_Activity's annotated fields to views in its layout and routes clicks on the back
 * button, the submit button and the three picture tiles to its onClick. The one-argument
 * constructor uses the window's decor view as the root for every lookup. A required lookup fails
 * with an error naming the field when the id is missing or the view has the wrong type. unbind
 * nulls the fields and detaches the listeners; it can run once, and a second call throws
 * IllegalStateException.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class JuBao_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private JuBao_Activity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131296960;

  private View view2131296617;

  private View view2131296986;

  private View view2131296987;

  private View view2131296988;

  @UiThread
  public JuBao_Activity_ViewBinding(JuBao_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuBao_Activity_ViewBinding(final JuBao_Activity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the same view can be stored in the field and
    // also given a click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBacks' and method 'onClick'");
    target.imgBacks = Utils.castView(view, R.id.img_back, "field 'imgBacks'", ImageView.class);
    view2131296960 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.m_reclJbList = Utils.findRequiredViewAsType(source, R.id.recl_jblist, "field 'm_reclJbList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_loginJ, "field 'btnLoginJ' and method 'onClick'");
    target.btnLoginJ = Utils.castView(view, R.id.btn_loginJ, "field 'btnLoginJ'", Button.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editConntroy = Utils.findRequiredViewAsType(source, R.id.edit_conntroy, "field 'editConntroy'", EditText.class);
    target.m_llCont = Utils.findRequiredViewAsType(source, R.id.ll_cont, "field 'm_llCont'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_fm1, "field 'm_imgFm1' and method 'onClick'");
    target.m_imgFm1 = Utils.castView(view, R.id.img_fm1, "field 'm_imgFm1'", ImageView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm2, "field 'm_imgFm2' and method 'onClick'");
    target.m_imgFm2 = Utils.castView(view, R.id.img_fm2, "field 'm_imgFm2'", ImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm3, "field 'm_imgFm3' and method 'onClick'");
    target.m_imgFm3 = Utils.castView(view, R.id.img_fm3, "field 'm_imgFm3'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JuBao_Activity target = this.target;
    // Reads the target before clearing it, so the fields below can still be nulled after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBacks = null;
    target.m_reclJbList = null;
    target.btnLoginJ = null;
    target.editConntroy = null;
    target.m_llCont = null;
    target.m_imgFm1 = null;
    target.m_imgFm2 = null;
    target.m_imgFm3 = null;

    // Removing the listeners stops clicks from reaching an activity whose bindings have been
    // cleared.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
