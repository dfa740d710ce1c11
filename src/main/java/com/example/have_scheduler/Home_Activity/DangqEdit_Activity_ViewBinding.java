/*
 * Binds the views of a DangqEdit_Activity layout to the activity's fields and sends taps on
 * twenty-two of them to the activity's single onClick(View) method; unbind() undoes all of it. The
 * constructor looks up each view by id under a root view and casts it to the field's type. The
 * views that take clicks are also kept in the private bound* fields. unbind() first clears the
 * activity's fields and then uses those kept references to detach the listeners, so it belongs
 * after binding and may run only once. Every handler passes the tapped view to the same onClick,
 * so that method has to branch on the view's id to tell the controls apart.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release every binding below through one
 * unbind() call.
 */
public class DangqEdit_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind()
   * call is detected and rejected.
   */
  private DangqEdit_Activity target;

  /**
   * Each bound* field keeps a view that received a click listener. unbind() nulls the activity's
   * own fields first, so without these it would have no handle left to remove the listeners.
   */
  private View boundCbYxsl;

  private View boundCbYxdh;

  private View boundImgFm1;

  private View boundImgFm2;

  private View boundTetAbout;

  private View boundImgXx1;

  private View boundImgXx2;

  private View boundImgXx3;

  private View boundImgXx4;

  private View boundImgXx5;

  private View boundImgXx6;

  private View boundImgXx7;

  private View boundImgXx8;

  private View boundImgXx9;

  private View boundImgXx10;

  private View boundTetTijao;

  private View boundTetCity;

  private View boundRelCyzs;

  private View boundRelZxkf;

  private View boundImgClose;

  private View boundRaHangY;

  /**
   * img_back has no matching field in the activity, so this is the only reference the binding
   * holds to that view.
   */
  private View boundImgBack;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  public DangqEdit_Activity_ViewBinding(DangqEdit_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so binding can search a view other than the window's decor view; target
   * is final because every anonymous click listener below captures it.
   */
  public DangqEdit_Activity_ViewBinding(final DangqEdit_Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result until that result is both
    // cast into the activity's field and kept in a bound* field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the given class; the quoted text names the field in that error message.
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.edit_titles, "field 'm_tetTitle'", EditText.class);
    target.m_tetJianj = Utils.findRequiredViewAsType(source, R.id.edit_jianj, "field 'm_tetJianj'", EditText.class);
    target.m_tetPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'm_tetPrice'", EditText.class);
    target.m_cbGrrz = Utils.findRequiredViewAsType(source, R.id.cb_grrz, "field 'm_cbGrrz'", CheckBox.class);
    target.m_cbQyrz = Utils.findRequiredViewAsType(source, R.id.cb_qyrz, "field 'm_cbQyrz'", CheckBox.class);
    // Clickable views are looked up untyped first, so the same View object can be cast into the
    // field and also kept for listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.cb_yxsl, "field 'm_cbYxsl' and method 'onClick'");
    // The field is assigned before the listener is attached, so the field is already set if a
    // click arrives.
    target.m_cbYxsl = Utils.castView(view, R.id.cb_yxsl, "field 'm_cbYxsl'", CheckBox.class);
    boundCbYxsl = view;
    // DebouncingOnClickListener drops a tap that comes before the main thread re-enables clicks
    // after the previous debounced tap, on this view or any other. A quick double tap therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, here the cb_yxsl checkbox, so onClick can tell this tap apart
        // from the others below only by checking p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yxdh, "field 'm_cbYxdh' and method 'onClick'");
    target.m_cbYxdh = Utils.castView(view, R.id.cb_yxdh, "field 'm_cbYxdh'", CheckBox.class);
    boundCbYxdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm1, "field 'm_imgFm1' and method 'onClick'");
    target.m_imgFm1 = Utils.castView(view, R.id.img_fm1, "field 'm_imgFm1'", ImageView.class);
    boundImgFm1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm2, "field 'm_imgFm2' and method 'onClick'");
    target.m_imgFm2 = Utils.castView(view, R.id.img_fm2, "field 'm_imgFm2'", ImageView.class);
    boundImgFm2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_about, "field 'm_tetAbout' and method 'onClick'");
    target.m_tetAbout = Utils.castView(view, R.id.tet_about, "field 'm_tetAbout'", TextView.class);
    boundTetAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_xx1 through img_xx10 are bound one after another with identical handlers. An eleventh
    // would need an activity field, a bound* field, a block here, and both clean-up lines in
    // unbind().
    view = Utils.findRequiredView(source, R.id.img_xx1, "field 'm_imgXx1' and method 'onClick'");
    target.m_imgXx1 = Utils.castView(view, R.id.img_xx1, "field 'm_imgXx1'", ImageView.class);
    boundImgXx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx2, "field 'm_imgXx2' and method 'onClick'");
    target.m_imgXx2 = Utils.castView(view, R.id.img_xx2, "field 'm_imgXx2'", ImageView.class);
    boundImgXx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx3, "field 'm_imgXx3' and method 'onClick'");
    target.m_imgXx3 = Utils.castView(view, R.id.img_xx3, "field 'm_imgXx3'", ImageView.class);
    boundImgXx3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx4, "field 'm_imgXx4' and method 'onClick'");
    target.m_imgXx4 = Utils.castView(view, R.id.img_xx4, "field 'm_imgXx4'", ImageView.class);
    boundImgXx4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx5, "field 'm_imgXx5' and method 'onClick'");
    target.m_imgXx5 = Utils.castView(view, R.id.img_xx5, "field 'm_imgXx5'", ImageView.class);
    boundImgXx5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx6, "field 'm_imgXx6' and method 'onClick'");
    target.m_imgXx6 = Utils.castView(view, R.id.img_xx6, "field 'm_imgXx6'", ImageView.class);
    boundImgXx6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx7, "field 'm_imgXx7' and method 'onClick'");
    target.m_imgXx7 = Utils.castView(view, R.id.img_xx7, "field 'm_imgXx7'", ImageView.class);
    boundImgXx7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx8, "field 'm_imgXx8' and method 'onClick'");
    target.m_imgXx8 = Utils.castView(view, R.id.img_xx8, "field 'm_imgXx8'", ImageView.class);
    boundImgXx8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx9, "field 'm_imgXx9' and method 'onClick'");
    target.m_imgXx9 = Utils.castView(view, R.id.img_xx9, "field 'm_imgXx9'", ImageView.class);
    boundImgXx9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xx10, "field 'm_imgXx10' and method 'onClick'");
    target.m_imgXx10 = Utils.castView(view, R.id.img_xx10, "field 'm_imgXx10'", ImageView.class);
    boundImgXx10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view stored in m_tetTijao also gets a click listener; its taps reach the same onClick as
    // every other control.
    view = Utils.findRequiredView(source, R.id.tet_tijao, "field 'm_tetTijao' and method 'onClick'");
    target.m_tetTijao = Utils.castView(view, R.id.tet_tijao, "field 'm_tetTijao'", TextView.class);
    boundTetTijao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound through findRequiredViewAsType alone only get a field; this binding routes none
    // of their taps to onClick.
    target.m_tetHangye = Utils.findRequiredViewAsType(source, R.id.tet_hangye, "field 'm_tetHangye'", TextView.class);
    target.m_tetDpzx = Utils.findRequiredViewAsType(source, R.id.tet_dpzx, "field 'm_tetDpzx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tet_city, "field 'm_tetCity' and method 'onClick'");
    target.m_tetCity = Utils.castView(view, R.id.tet_city, "field 'm_tetCity'", TextView.class);
    boundTetCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit_mobil id is stored in a field named m_tetMobil but is cast to EditText, so the
    // layout must declare an EditText there or the cast throws.
    target.m_tetMobil = Utils.findRequiredViewAsType(source, R.id.edit_mobil, "field 'm_tetMobil'", EditText.class);
    target.m_reclPicList = Utils.findRequiredViewAsType(source, R.id.recl_PicList, "field 'm_reclPicList'", RecyclerView.class);
    target.m_tetXqNum = Utils.findRequiredViewAsType(source, R.id.tet_xqnum, "field 'm_tetXqNum'", TextView.class);
    // A whole RelativeLayout is made clickable here, so a tap anywhere inside it that its children
    // do not consume reaches onClick with the layout as p0.
    view = Utils.findRequiredView(source, R.id.rel_cyzs, "field 'm_relCyzs' and method 'onClick'");
    target.m_relCyzs = Utils.castView(view, R.id.rel_cyzs, "field 'm_relCyzs'", RelativeLayout.class);
    boundRelCyzs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_zxkf, "field 'm_relZxkf' and method 'onClick'");
    target.m_relZxkf = Utils.castView(view, R.id.rel_zxkf, "field 'm_relZxkf'", RelativeLayout.class);
    boundRelZxkf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_rlHint and m_tetHint are field-only, while img_close just below gets a click listener.
    target.m_rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'm_rlHint'", RelativeLayout.class);
    target.m_tetHint = Utils.findRequiredViewAsType(source, R.id.tet_hint, "field 'm_tetHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'm_imgClose' and method 'onClick'");
    target.m_imgClose = Utils.castView(view, R.id.img_close, "field 'm_imgClose'", ImageView.class);
    boundImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_tetHy1 to m_tetHy5 get no listeners of their own; only the ra_hy container below forwards
    // taps.
    target.m_tetHy1 = Utils.findRequiredViewAsType(source, R.id.tet_hy1, "field 'm_tetHy1'", TextView.class);
    target.m_tetHy2 = Utils.findRequiredViewAsType(source, R.id.tet_hy2, "field 'm_tetHy2'", TextView.class);
    target.m_tetHy3 = Utils.findRequiredViewAsType(source, R.id.tet_hy3, "field 'm_tetHy3'", TextView.class);
    target.m_tetHy4 = Utils.findRequiredViewAsType(source, R.id.tet_hy4, "field 'm_tetHy4'", TextView.class);
    target.m_tetHy5 = Utils.findRequiredViewAsType(source, R.id.tet_hy5, "field 'm_tetHy5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ra_hy, "field 'm_raHangY' and method 'onClick'");
    target.m_raHangY = Utils.castView(view, R.id.ra_hy, "field 'm_raHangY'", RelativeLayout.class);
    boundRaHangY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_AddBq1 to rl_AddBq5 are field-only, so taps on them are not routed to onClick by this
    // binding.
    target.m_rlAddBq1 = Utils.findRequiredViewAsType(source, R.id.rl_AddBq1, "field 'm_rlAddBq1'", RelativeLayout.class);
    target.m_rlAddBq2 = Utils.findRequiredViewAsType(source, R.id.rl_AddBq2, "field 'm_rlAddBq2'", RelativeLayout.class);
    target.m_rlAddBq3 = Utils.findRequiredViewAsType(source, R.id.rl_AddBq3, "field 'm_rlAddBq3'", RelativeLayout.class);
    target.m_rlAddBq4 = Utils.findRequiredViewAsType(source, R.id.rl_AddBq4, "field 'm_rlAddBq4'", RelativeLayout.class);
    target.m_rlAddBq5 = Utils.findRequiredViewAsType(source, R.id.rl_AddBq5, "field 'm_rlAddBq5'", RelativeLayout.class);
    target.m_tetBqtj = Utils.findRequiredViewAsType(source, R.id.tet_bqtj, "field 'm_tetBqtj'", TextView.class);
    target.m_edXxdz = Utils.findRequiredViewAsType(source, R.id.edit_xxdz, "field 'm_edXxdz'", EditText.class);
    // The description names only the method because img_back has no field. The lookup is still
    // required, so a layout without img_back makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    boundImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else. A repeated call then
    // throws here instead of clearing twice, while the code below still reaches the activity
    // through the local.
    DangqEdit_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views, so any later use of them in the
    // activity fails with a NullPointerException.
    target.m_tetTitle = null;
    target.m_tetJianj = null;
    target.m_tetPrice = null;
    target.m_cbGrrz = null;
    target.m_cbQyrz = null;
    target.m_cbYxsl = null;
    target.m_cbYxdh = null;
    target.m_imgFm1 = null;
    target.m_imgFm2 = null;
    target.m_tetAbout = null;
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
    target.m_tetTijao = null;
    target.m_tetHangye = null;
    target.m_tetDpzx = null;
    target.m_tetCity = null;
    target.m_tetMobil = null;
    target.m_reclPicList = null;
    target.m_tetXqNum = null;
    target.m_relCyzs = null;
    target.m_relZxkf = null;
    target.m_rlHint = null;
    target.m_tetHint = null;
    target.m_imgClose = null;
    target.m_tetHy1 = null;
    target.m_tetHy2 = null;
    target.m_tetHy3 = null;
    target.m_tetHy4 = null;
    target.m_tetHy5 = null;
    target.m_raHangY = null;
    target.m_rlAddBq1 = null;
    target.m_rlAddBq2 = null;
    target.m_rlAddBq3 = null;
    target.m_rlAddBq4 = null;
    target.m_rlAddBq5 = null;
    target.m_tetBqtj = null;
    target.m_edXxdz = null;

    // Listeners are removed only after the fields are cleared. Each anonymous listener captured
    // the activity through the constructor parameter, so detaching it is what stops the views from
    // holding the activity.
    boundCbYxsl.setOnClickListener(null);
    boundCbYxsl = null;
    boundCbYxdh.setOnClickListener(null);
    boundCbYxdh = null;
    boundImgFm1.setOnClickListener(null);
    boundImgFm1 = null;
    boundImgFm2.setOnClickListener(null);
    boundImgFm2 = null;
    boundTetAbout.setOnClickListener(null);
    boundTetAbout = null;
    boundImgXx1.setOnClickListener(null);
    boundImgXx1 = null;
    boundImgXx2.setOnClickListener(null);
    boundImgXx2 = null;
    boundImgXx3.setOnClickListener(null);
    boundImgXx3 = null;
    boundImgXx4.setOnClickListener(null);
    boundImgXx4 = null;
    boundImgXx5.setOnClickListener(null);
    boundImgXx5 = null;
    boundImgXx6.setOnClickListener(null);
    boundImgXx6 = null;
    boundImgXx7.setOnClickListener(null);
    boundImgXx7 = null;
    boundImgXx8.setOnClickListener(null);
    boundImgXx8 = null;
    boundImgXx9.setOnClickListener(null);
    boundImgXx9 = null;
    boundImgXx10.setOnClickListener(null);
    boundImgXx10 = null;
    boundTetTijao.setOnClickListener(null);
    boundTetTijao = null;
    boundTetCity.setOnClickListener(null);
    boundTetCity = null;
    boundRelCyzs.setOnClickListener(null);
    boundRelCyzs = null;
    boundRelZxkf.setOnClickListener(null);
    boundRelZxkf = null;
    boundImgClose.setOnClickListener(null);
    boundImgClose = null;
    boundRaHangY.setOnClickListener(null);
    boundRaHangY = null;
    // img_back's listener is detached too even though it has no field, since that listener also
    // holds the activity.
    boundImgBack.setOnClickListener(null);
    boundImgBack = null;
  }
}
