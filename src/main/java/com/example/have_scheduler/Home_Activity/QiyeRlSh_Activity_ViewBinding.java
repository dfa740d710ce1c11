/*
 * Connects QiyeRlSh_Activity to its layout: it fills fourteen view fields, namely four text
 * inputs, four images, three clickable text views and three display-only views, and wires nine
 * debounced click listeners that all forward to the activity's single onClick. The back and close
 * icons only get listeners and have no fields, so the activity can tell them apart only by the
 * view id in onClick. unbind then nulls the fields and detaches the listeners.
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

public class QiyeRlSh_Activity_ViewBinding implements Unbinder {
  private QiyeRlSh_Activity target;

  /**
   * Each of these nine View fields keeps a clickable view so unbind can remove its listener; only
   * seven of them also have a matching field on the activity.
   */
  private View imgFm1View;

  private View imgFm2View;

  private View imgFm3View;

  private View imgFm4View;

  private View tijaoView;

  private View jumpView;

  private View xzghView;

  private View imgBackView;

  private View imgCloseView;

  public QiyeRlSh_Activity_ViewBinding(QiyeRlSh_Activity target) {
    // Takes views from the activity's decor view, so all of the ids looked up below must be
    // present in its layout.
    this(target, target.getWindow().getDecorView());
  }

  public QiyeRlSh_Activity_ViewBinding(final QiyeRlSh_Activity target, View source) {
    this.target = target;

    View view;
    // The four inputs only need lookup and cast and get no listener; findRequiredViewAsType throws
    // if an id is missing or the view is not an EditText.
    target.m_tetName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'm_tetName'", EditText.class);
    target.m_tetTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'm_tetTel'", EditText.class);
    target.m_tetFrxm = Utils.findRequiredViewAsType(source, R.id.edit_frxm, "field 'm_tetFrxm'", EditText.class);
    target.m_tetJyfw = Utils.findRequiredViewAsType(source, R.id.edit_jyfw, "field 'm_tetJyfw'", EditText.class);
    // For the clickable views the plain view is looked up once, cast into the activity field, then
    // kept here and given a listener, so the field and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.img_fm1, "field 'm_imgFm1' and method 'onClick'");
    target.m_imgFm1 = Utils.castView(view, R.id.img_fm1, "field 'm_imgFm1'", ImageView.class);
    imgFm1View = view;
    // Every listener forwards to the same onClick, so the activity must branch on the view id; the
    // debouncing wrapper drops taps that follow each other too closely.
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
    view = Utils.findRequiredView(source, R.id.img_fm4, "field 'm_imgFm4' and method 'onClick'");
    target.m_imgFm4 = Utils.castView(view, R.id.img_fm4, "field 'm_imgFm4'", ImageView.class);
    imgFm4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_tijao, "field 'm_tetTijao' and method 'onClick'");
    target.m_tetTijao = Utils.castView(view, R.id.tet_tijao, "field 'm_tetTijao'", TextView.class);
    tijaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status text, hint layout and hint text only need lookup, with no listener attached.
    target.m_tetQyrz = Utils.findRequiredViewAsType(source, R.id.tet_qyrz, "field 'm_tetQyrz'", TextView.class);
    target.m_rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'm_rlHint'", RelativeLayout.class);
    target.m_tetHint = Utils.findRequiredViewAsType(source, R.id.tet_hint, "field 'm_tetHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tet_jump, "field 'm_tetJump' and method 'onClick'");
    target.m_tetJump = Utils.castView(view, R.id.tet_jump, "field 'm_tetJump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_xzgh, "field 'm_tetXzgh' and method 'onClick'");
    target.m_tetXzgh = Utils.castView(view, R.id.tet_xzgh, "field 'm_tetXzgh'", TextView.class);
    xzghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and close are bound for clicks only; no activity field is assigned, so the activity
    // cannot reach these views through a field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QiyeRlSh_Activity target = this.target;
    // Unbinding twice throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so any use of them after
    // unbind will hit null.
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

    // Each kept view has its listener removed and the reference dropped, which also breaks the
    // listener's link back to the activity.
    imgFm1View.setOnClickListener(null);
    imgFm1View = null;
    imgFm2View.setOnClickListener(null);
    imgFm2View = null;
    imgFm3View.setOnClickListener(null);
    imgFm3View = null;
    imgFm4View.setOnClickListener(null);
    imgFm4View = null;
    tijaoView.setOnClickListener(null);
    tijaoView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    xzghView.setOnClickListener(null);
    xzghView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
