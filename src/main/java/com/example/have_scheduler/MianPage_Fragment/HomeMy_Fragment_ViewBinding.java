/*
 * Finds twenty-one views in the fragment's inflated layout and stores them on its fields. Eighteen
 * of them get a click listener that sends every click to the fragment's single
 * onViewClicked(View). The other three, m_tetName, m_reSfrz and m_nsView, are only stored. Each
 * clickable view is also kept in a field of this class, because unbind nulls the fragment's fields
 * before it detaches the listeners. The constructor needs a layout that holds every id, and unbind
 * may be called only once after it.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;

public class HomeMy_Fragment_ViewBinding implements Unbinder {
  private HomeMy_Fragment target;

  /**
   * There is one field for each clickable view, eighteen in all. Each is set in the constructor
   * right after its lookup and cleared at the end of unbind. Adding a clickable view means adding
   * a field here, a listener block in the constructor, and the two matching lines in unbind.
   */
  private View headClickView;
  private View grzyClickView;
  private View tdzyClickView;
  private View tdglClickView;
  private View zjllClickView;
  private View qyrzClickView;
  private View xgmmClickView;
  private View yjfkClickView;
  private View aboutClickView;
  private View setClickView;
  private View lxkfClickView;
  private View fsClickView;
  private View gzClickView;
  private View scClickView;
  private View dqClickView;
  private View ljrzClickView;
  private View grvipClickView;
  private View tpClickView;

  /**
   * Lookups run from top to bottom. A missing id or a wrong view type throws IllegalStateException
   * from ButterKnife's Utils and stops the constructor, so any field after the failing one stays
   * unset.
   */
  public HomeMy_Fragment_ViewBinding(final HomeMy_Fragment target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view: the view is found untyped, cast to
    // the field's type, saved for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'm_ImgHead' and method 'onViewClicked'");
    // castView checks the found view against CircleImageView and throws, using the given
    // description, if the layout holds another type.
    target.m_ImgHead = Utils.castView(view, R.id.img_head, "field 'm_ImgHead'", CircleImageView.class);
    headClickView = view;
    // The target parameter is final so each anonymous listener can capture it, which means the
    // listener holds on to the fragment until unbind removes it. Debouncing ignores a click that
    // comes before the re-enable posted by an earlier debounced click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The name TextView is only stored and has no listener, so unbind nulls it but has nothing to
    // detach.
    target.m_tetName = Utils.findRequiredViewAsType(source, R.id.tet_name, "field 'm_tetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_grzy, "field 'm_reGrzy' and method 'onViewClicked'");
    target.m_reGrzy = Utils.castView(view, R.id.re_grzy, "field 'm_reGrzy'", RelativeLayout.class);
    grzyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_tdzy, "field 'm_reTdzy' and method 'onViewClicked'");
    target.m_reTdzy = Utils.castView(view, R.id.re_tdzy, "field 'm_reTdzy'", RelativeLayout.class);
    tdzyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_tdgl, "field 'm_reTdgl' and method 'onViewClicked'");
    target.m_reTdgl = Utils.castView(view, R.id.re_tdgl, "field 'm_reTdgl'", RelativeLayout.class);
    tdglClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_zjll, "field 'm_reZjll' and method 'onViewClicked'");
    target.m_reZjll = Utils.castView(view, R.id.re_zjll, "field 'm_reZjll'", RelativeLayout.class);
    zjllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // m_reSfrz is also stored without a listener, unlike the rows around it, so onViewClicked
    // never receives this view from this class.
    target.m_reSfrz = Utils.findRequiredViewAsType(source, R.id.re_sfrz, "field 'm_reSfrz'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.re_qyrz, "field 'm_reQyrz' and method 'onViewClicked'");
    target.m_reQyrz = Utils.castView(view, R.id.re_qyrz, "field 'm_reQyrz'", RelativeLayout.class);
    qyrzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_xgmm, "field 'm_reXgmm' and method 'onViewClicked'");
    target.m_reXgmm = Utils.castView(view, R.id.re_xgmm, "field 'm_reXgmm'", RelativeLayout.class);
    xgmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_yjfk, "field 'm_reYjfk' and method 'onViewClicked'");
    target.m_reYjfk = Utils.castView(view, R.id.re_yjfk, "field 'm_reYjfk'", RelativeLayout.class);
    yjfkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_about, "field 'm_reAbout' and method 'onViewClicked'");
    target.m_reAbout = Utils.castView(view, R.id.re_about, "field 'm_reAbout'", RelativeLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_set, "field 'm_reSet' and method 'onViewClicked'");
    target.m_reSet = Utils.castView(view, R.id.re_set, "field 'm_reSet'", RelativeLayout.class);
    setClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lxkfClickView here is this class's own field and is separate from the field with the same
    // name in the message-fragment binding.
    view = Utils.findRequiredView(source, R.id.re_lxkf, "field 'm_reLxkf' and method 'onViewClicked'");
    target.m_reLxkf = Utils.castView(view, R.id.re_lxkf, "field 'm_reLxkf'", RelativeLayout.class);
    lxkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, the clickable views include TextViews and ImageViews as well as rows. Any view
    // type can carry the listener, and onViewClicked receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.tet_fs, "field 'm_tetFs' and method 'onViewClicked'");
    target.m_tetFs = Utils.castView(view, R.id.tet_fs, "field 'm_tetFs'", TextView.class);
    fsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_gz, "field 'm_tetGz' and method 'onViewClicked'");
    target.m_tetGz = Utils.castView(view, R.id.tet_gz, "field 'm_tetGz'", TextView.class);
    gzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_sc, "field 'm_tetSc' and method 'onViewClicked'");
    target.m_tetSc = Utils.castView(view, R.id.tet_sc, "field 'm_tetSc'", TextView.class);
    scClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_dq, "field 'm_tetDq' and method 'onViewClicked'");
    target.m_tetDq = Utils.castView(view, R.id.tet_dq, "field 'm_tetDq'", TextView.class);
    dqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ljrz, "field 'm_imgLjrz' and method 'onViewClicked'");
    target.m_imgLjrz = Utils.castView(view, R.id.img_ljrz, "field 'm_imgLjrz'", ImageView.class);
    ljrzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_grvip, "field 'm_imgGrVip' and method 'onViewClicked'");
    target.m_imgGrVip = Utils.castView(view, R.id.img_grvip, "field 'm_imgGrVip'", ImageView.class);
    grvipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // m_nsView is stored without a listener. It is the last of the three views bound this way.
    target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
    // The description names field 'm_raTp', which is the fragment field actually assigned, so any
    // error message points at m_raTp.
    view = Utils.findRequiredView(source, R.id.re_tp, "field 'm_raTp' and method 'onViewClicked'");
    target.m_raTp = Utils.castView(view, R.id.re_tp, "field 'm_raTp'", RelativeLayout.class);
    tpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it fails if already unbound, drops the fragment reference, nulls all
   * twenty-one bound fields, then detaches the eighteen listeners.
   */
  @Override
  public void unbind() {
    HomeMy_Fragment target = this.target;
    // The target is read into a local and this.target is nulled before any other work, so a second
    // call throws here because this.target stays null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be freed while the fragment object
    // lives on. Fragment code must not use these fields after unbind.
    target.m_ImgHead = null;
    target.m_tetName = null;
    target.m_reGrzy = null;
    target.m_reTdzy = null;
    target.m_reTdgl = null;
    target.m_reZjll = null;
    target.m_reSfrz = null;
    target.m_reQyrz = null;
    target.m_reXgmm = null;
    target.m_reYjfk = null;
    target.m_reAbout = null;
    target.m_reSet = null;
    target.m_reLxkf = null;
    target.m_tetFs = null;
    target.m_tetGz = null;
    target.m_tetSc = null;
    target.m_tetDq = null;
    target.m_imgLjrz = null;
    target.m_imgGrVip = null;
    target.m_nsView = null;
    target.m_raTp = null;

    // Listeners are removed through this object's own saved views, because the fragment's fields
    // were just nulled. Setting each listener to null also releases the fragment captured by that
    // listener.
    headClickView.setOnClickListener(null);
    headClickView = null;
    grzyClickView.setOnClickListener(null);
    grzyClickView = null;
    tdzyClickView.setOnClickListener(null);
    tdzyClickView = null;
    tdglClickView.setOnClickListener(null);
    tdglClickView = null;
    zjllClickView.setOnClickListener(null);
    zjllClickView = null;
    qyrzClickView.setOnClickListener(null);
    qyrzClickView = null;
    xgmmClickView.setOnClickListener(null);
    xgmmClickView = null;
    yjfkClickView.setOnClickListener(null);
    yjfkClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    setClickView.setOnClickListener(null);
    setClickView = null;
    lxkfClickView.setOnClickListener(null);
    lxkfClickView = null;
    fsClickView.setOnClickListener(null);
    fsClickView = null;
    gzClickView.setOnClickListener(null);
    gzClickView = null;
    scClickView.setOnClickListener(null);
    scClickView = null;
    dqClickView.setOnClickListener(null);
    dqClickView = null;
    ljrzClickView.setOnClickListener(null);
    ljrzClickView = null;
    grvipClickView.setOnClickListener(null);
    grvipClickView = null;
    tpClickView.setOnClickListener(null);
    tpClickView = null;
  }
}
