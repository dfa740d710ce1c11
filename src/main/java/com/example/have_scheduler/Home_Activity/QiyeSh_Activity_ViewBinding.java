/*
 * Connects the views of a QiyeSh_Activity layout to that activity's fields, routes clicks to its
 * onClick, and later undoes both. The constructor looks up each view by resource id under a root
 * view, checks it against the declared widget class and assigns it directly into the activity's
 * fields. Nine of those views also get a click listener that forwards to target.onClick, and each
 * of them is kept in a private field here. unbind reverses this: it clears the activity's view
 * fields, detaches every stored listener, and may run only once per binding.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class QiyeSh_Activity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private QiyeSh_Activity target;

  /**
   * Each view field below holds one clickable view so unbind can remove the listener it was given.
   * The activity fields can't serve this purpose, because unbind nulls them first, and img_back
   * and img_close have no activity field at all.
   */
  private View view2131296986;

  private View view2131296987;

  private View view2131296988;

  private View view2131296989;

  private View view2131298407;

  private View view2131298342;

  private View view2131298436;

  private View view2131296960;

  private View view2131296973;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public QiyeSh_Activity_ViewBinding(QiyeSh_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source or the view is not of the named class,
   * and the quoted description appears in that error. Binding therefore stops at the first missing
   * view rather than leaving a null field.
   */
  public QiyeSh_Activity_ViewBinding(final QiyeSh_Activity target, View source) {
    this.target = target;

    View view;
    target.m_tetName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'm_tetName'", EditText.class);
    target.m_tetTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'm_tetTel'", EditText.class);
    target.m_tetFrxm = Utils.findRequiredViewAsType(source, R.id.edit_frxm, "field 'm_tetFrxm'", EditText.class);
    target.m_tetJyfw = Utils.findRequiredViewAsType(source, R.id.edit_jyfw, "field 'm_tetJyfw'", EditText.class);
    // A view that is both a field and a click target is found once with findRequiredView, then
    // castView checks its type for the field, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.img_fm1, "field 'm_imgFm1' and method 'onClick'");
    target.m_imgFm1 = Utils.castView(view, R.id.img_fm1, "field 'm_imgFm1'", ImageView.class);
    view2131296986 = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a quick double tap reaches onClick once. All nine
    // listeners pass the tapped view, so onClick must use that view to tell which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm2, "field 'm_imgFm2' and method 'onClick'");
    target.m_imgFm2 = Utils.castView(view, R.id.img_fm2, "field 'm_imgFm2'", ImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm3, "field 'm_imgFm3' and method 'onClick'");
    target.m_imgFm3 = Utils.castView(view, R.id.img_fm3, "field 'm_imgFm3'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm4, "field 'm_imgFm4' and method 'onClick'");
    target.m_imgFm4 = Utils.castView(view, R.id.img_fm4, "field 'm_imgFm4'", ImageView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_tijao, "field 'm_tetTijao' and method 'onClick'");
    target.m_tetTijao = Utils.castView(view, R.id.tet_tijao, "field 'm_tetTijao'", TextView.class);
    view2131298407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_tetQyrz, m_rlHint and m_tetHint are plain fields with no click listener.
    target.m_tetQyrz = Utils.findRequiredViewAsType(source, R.id.tet_qyrz, "field 'm_tetQyrz'", TextView.class);
    target.m_rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'm_rlHint'", RelativeLayout.class);
    target.m_tetHint = Utils.findRequiredViewAsType(source, R.id.tet_hint, "field 'm_tetHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tet_jump, "field 'm_tetJump' and method 'onClick'");
    target.m_tetJump = Utils.castView(view, R.id.tet_jump, "field 'm_tetJump'", TextView.class);
    view2131298342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_xzgh, "field 'm_tetXzgh' and method 'onClick'");
    target.m_tetXzgh = Utils.castView(view, R.id.tet_xzgh, "field 'm_tetXzgh'", TextView.class);
    view2131298436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back and img_close are bound only for clicks, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException. The target is cleared first, then its view
    // fields are nulled so the activity no longer holds the views. Last, the listeners are
    // removed, since each one captures target and would otherwise keep the activity reachable from
    // its views.
    QiyeSh_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tetName = null;
    target.m_tetTel = null;
    target.m_tetFrxm = null;
    target.m_tetJyfw = null;
    target.m_imgFm1 = null;
    target.m_imgFm2 = null;
    target.m_imgFm3 = null;
    target.m_imgFm4 = null;
    target.m_tetTijao = null;
    target.m_tetQyrz = null;
    target.m_rlHint = null;
    target.m_tetHint = null;
    target.m_tetJump = null;
    target.m_tetXzgh = null;

    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131298407.setOnClickListener(null);
    view2131298407 = null;
    view2131298342.setOnClickListener(null);
    view2131298342 = null;
    view2131298436.setOnClickListener(null);
    view2131298436 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
