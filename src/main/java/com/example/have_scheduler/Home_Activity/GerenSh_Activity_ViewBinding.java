/*
 * Connects GerenSh_Activity's form. The constructor looks up every id under the root view, stores
 * each view in the activity's field after a type check, and gives the clickable views a debounced
 * listener that passes the clicked view to onClick. The text inputs (name, tel, sfzh, gsmc, gszw),
 * the qyrz Switch and the ll_qyinfo container are bound as fields only, so this class delivers no
 * text or toggle events for them. The private view fields keep the clickable views so unbind can
 * remove all their listeners after nulling the fields, and unbind works once per binding.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Written from GerenSh_Activity's @BindView/@OnClick annotations: binds the 17 fields and sends
 * clicks on the nine @OnClick views (img_back and img_close have no field) to onClick.
 */
public class GerenSh_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and throws if it finds it already null.
   */
  private GerenSh_Activity target;

  /**
   * One reference per clickable view, used only by unbind; img_back and img_close are held nowhere
   * else in this class.
   */
  private View tetJumpView;
  private View imgFm1View;
  private View imgFm2View;
  private View imgFm3View;
  private View imgYyzzView;
  private View imgGrmpView;
  private View tetTijaoView;
  private View imgBackView;
  private View imgCloseView;

  /**
   * Uses the decor view as root, so it has to run after setContentView or the first required
   * lookup throws IllegalStateException.
   */
  public GerenSh_Activity_ViewBinding(GerenSh_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GerenSh_Activity_ViewBinding(final GerenSh_Activity target, View source) {
    this.target = target;

    View view;
    // tet_jump is both a field and a click source, so its TextView is stored in the activity and
    // in tetJumpView.
    view = Utils.findRequiredView(source, R.id.tet_jump, "field 'm_tetJump' and method 'onClick'");
    target.m_tetJump = Utils.castView(view, R.id.tet_jump, "field 'm_tetJump'", TextView.class);
    tetJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tetHint = Utils.findRequiredViewAsType(source, R.id.tet_hint, "field 'm_tetHint'", TextView.class);
    target.m_rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'm_rlHint'", RelativeLayout.class);
    target.m_tetSmrz = Utils.findRequiredViewAsType(source, R.id.tet_smrz, "field 'm_tetSmrz'", TextView.class);
    // m_tetName, m_tetTel and m_tetSfzh must be EditText views in the layout; castView rejects any
    // other type with an IllegalStateException naming the field.
    target.m_tetName = Utils.findRequiredViewAsType(source, R.id.tet_name, "field 'm_tetName'", EditText.class);
    target.m_tetTel = Utils.findRequiredViewAsType(source, R.id.tet_tel, "field 'm_tetTel'", EditText.class);
    target.m_tetSfzh = Utils.findRequiredViewAsType(source, R.id.tet_sfzh, "field 'm_tetSfzh'", EditText.class);
    target.m_edGsmc = Utils.findRequiredViewAsType(source, R.id.ed_gsmc, "field 'm_edGsmc'", EditText.class);
    target.m_edGszw = Utils.findRequiredViewAsType(source, R.id.ed_gszw, "field 'm_edGszw'", EditText.class);
    // The Switch gets no listener here, so its checked changes never reach onClick; the activity
    // must read m_swQyrz or attach its own listener.
    target.m_swQyrz = Utils.findRequiredViewAsType(source, R.id.sw_qyrz, "field 'm_swQyrz'", Switch.class);
    target.m_llQyinfo = Utils.findRequiredViewAsType(source, R.id.ll_qyinfo, "field 'm_llQyinfo'", LinearLayout.class);
    // fm1 to fm3, yyzz and grmp all forward to the same onClick, which receives the clicked
    // ImageView and must tell the five apart by that argument.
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
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'm_imgYyzz' and method 'onClick'");
    target.m_imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'm_imgYyzz'", ImageView.class);
    imgYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_grmp, "field 'm_imgGrmp' and method 'onClick'");
    target.m_imgGrmp = Utils.castView(view, R.id.img_grmp, "field 'm_imgGrmp'", ImageView.class);
    imgGrmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_tijao, "field 'm_tetTijao' and method 'onClick'");
    target.m_tetTijao = Utils.castView(view, R.id.tet_tijao, "field 'm_tetTijao'", TextView.class);
    tetTijaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // There is no field for this view. After the constructor succeeds, the back and close views
    // are reachable only through onClick's argument and the private fields here.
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
    GerenSh_Activity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on already
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tetJump = null;
    target.m_tetHint = null;
    target.m_rlHint = null;
    target.m_tetSmrz = null;
    target.m_tetName = null;
    target.m_tetTel = null;
    target.m_tetSfzh = null;
    target.m_edGsmc = null;
    target.m_edGszw = null;
    target.m_swQyrz = null;
    target.m_llQyinfo = null;
    target.m_imgFm1 = null;
    target.m_imgFm2 = null;
    target.m_imgFm3 = null;
    target.m_imgYyzz = null;
    target.m_imgGrmp = null;
    target.m_tetTijao = null;

    // Every anonymous listener captures target, so it is cleared before the view reference is
    // dropped; otherwise the view tree would keep the activity reachable.
    tetJumpView.setOnClickListener(null);
    tetJumpView = null;
    imgFm1View.setOnClickListener(null);
    imgFm1View = null;
    imgFm2View.setOnClickListener(null);
    imgFm2View = null;
    imgFm3View.setOnClickListener(null);
    imgFm3View = null;
    imgYyzzView.setOnClickListener(null);
    imgYyzzView = null;
    imgGrmpView.setOnClickListener(null);
    imgGrmpView = null;
    tetTijaoView.setOnClickListener(null);
    tetTijaoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
