/*
 * Connects the login screen's views to Scheduler_Activity. The constructor looks each id up under
 * the given root view, casts it and stores it in the activity's field. For clickable views it also
 * keeps its own reference and sets a listener that hands the clicked view to target.onClick, where
 * the activity tells the views apart. The private view fields let unbind remove listeners even
 * from te_forgetPas and tet_passLogin, which have no activity field.
 */
package com.example.have_scheduler.Have_LoginRegist;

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
 * Written from Scheduler_Activity's @BindView/@OnClick annotations: binds the eight fields and sends
 * clicks on the eight @OnClick views to onClick. unbind() clears fields and listeners.
 */
public class Scheduler_Activity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: it is non-null between the constructor and unbind, and null
   * afterwards.
   */
  private Scheduler_Activity target;

  private View imgReplaceView;
  private View btnAuthcodeView;
  private View btnLoginView;
  private View btnRegistView;
  private View tetWeiChatLoginView;
  private View tetWeiBoLoginView;
  private View teForgetPasView;
  private View tetPassLoginView;

  /**
   * Uses the window's decor view as the root, so this must run after setContentView; otherwise the
   * first required lookup throws.
   */
  public Scheduler_Activity_ViewBinding(Scheduler_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Scheduler_Activity_ViewBinding(final Scheduler_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // under source or the view is not an EditText. Lookups run in order, so a failure leaves the
    // earlier fields already set.
    target.teLacuenta = Utils.findRequiredViewAsType(source, R.id.te_lacuenta, "field 'teLacuenta'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_replace, "field 'imgReplace' and method 'onClick'");
    target.imgReplace = Utils.castView(view, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    imgReplaceView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous debounced click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tePass = Utils.findRequiredViewAsType(source, R.id.te_pass, "field 'tePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_authcode, "field 'btnAuthcode' and method 'onClick'");
    target.btnAuthcode = Utils.castView(view, R.id.btn_authcode, "field 'btnAuthcode'", TextView.class);
    btnAuthcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_weiChatLogin, "field 'tetWeiChatLogin' and method 'onClick'");
    target.tetWeiChatLogin = Utils.castView(view, R.id.tet_weiChatLogin, "field 'tetWeiChatLogin'", ImageView.class);
    tetWeiChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_weiBoLogin, "field 'tetWeiBoLogin' and method 'onClick'");
    target.tetWeiBoLogin = Utils.castView(view, R.id.tet_weiBoLogin, "field 'tetWeiBoLogin'", ImageView.class);
    tetWeiBoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is set here. The activity holds no field for this view and meets it only as
    // onClick's argument.
    view = Utils.findRequiredView(source, R.id.te_forgetPas, "method 'onClick'");
    teForgetPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_passLogin, "method 'onClick'");
    tetPassLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Scheduler_Activity target = this.target;
    // Because target is already null, a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teLacuenta = null;
    target.imgReplace = null;
    target.tePass = null;
    target.btnAuthcode = null;
    target.btnLogin = null;
    target.btnRegist = null;
    target.tetWeiChatLogin = null;
    target.tetWeiBoLogin = null;

    // Each anonymous listener captures target, so a listener left on its view would keep the
    // activity reachable from the view tree; it is removed before the reference is dropped.
    imgReplaceView.setOnClickListener(null);
    imgReplaceView = null;
    btnAuthcodeView.setOnClickListener(null);
    btnAuthcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tetWeiChatLoginView.setOnClickListener(null);
    tetWeiChatLoginView = null;
    tetWeiBoLoginView.setOnClickListener(null);
    tetWeiBoLoginView = null;
    teForgetPasView.setOnClickListener(null);
    teForgetPasView = null;
    tetPassLoginView.setOnClickListener(null);
    tetPassLoginView = null;
  }
}
