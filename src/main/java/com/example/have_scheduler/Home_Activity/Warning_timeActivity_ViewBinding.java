/*
 * Connects Warning_timeActivity's annotated fields to views from the layout and routes clicks on
 * ten of them to its onClick method. The constructor looks up each required view and assigns the
 * activity's fields. For each clickable view it also keeps a private reference, so unbind can
 * later detach that view's listener. unbind reverses this once: it clears the activity's view
 * fields and the listeners, and it refuses a second call. The eight tick images are only assigned
 * and never given listeners.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class Warning_timeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private Warning_timeActivity target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners without searching
   * the layout again.
   */
  private View imgBackView;

  private View tetBcunMsgView;

  private View relNochoseView;

  private View relOneMiniteView;

  private View relFiveMiniteView;

  private View relTenMiniteView;

  private View relHalfAnHourView;

  private View relOnehourView;

  private View relThreeHourView;

  private View relOneDayView;

  public Warning_timeActivity_ViewBinding(Warning_timeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view; every lookup below searches only under source.
   */
  public Warning_timeActivity_ViewBinding(final Warning_timeActivity target, View source) {
    this.target = target;

    View view;
    // When the id is absent, findRequiredView throws an exception naming the field and method
    // instead of leaving the field null. The description string is used only for that message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks that the view is an ImageView before storing it in the activity's field.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Each listener forwards to the single onClick, which switches on the view id. The debouncing
    // base class ignores clicks that arrive in quick succession, and that guard is shared across
    // all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_BcunMsg, "field 'tetBcunMsg' and method 'onClick'");
    target.tetBcunMsg = Utils.castView(view, R.id.tet_BcunMsg, "field 'tetBcunMsg'", TextView.class);
    tetBcunMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tick images need no listener, so findRequiredViewAsType finds and type-checks them in one
    // call, and no reference is kept for unbind.
    target.imgNoChose = Utils.findRequiredViewAsType(source, R.id.img_noChose, "field 'imgNoChose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_Nochose, "field 'relNochose' and method 'onClick'");
    target.relNochose = Utils.castView(view, R.id.rel_Nochose, "field 'relNochose'", RelativeLayout.class);
    relNochoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgOneMinite = Utils.findRequiredViewAsType(source, R.id.img_OneMinite, "field 'imgOneMinite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_OneMinite, "field 'relOneMinite' and method 'onClick'");
    target.relOneMinite = Utils.castView(view, R.id.rel_OneMinite, "field 'relOneMinite'", RelativeLayout.class);
    relOneMiniteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgFiveMinite = Utils.findRequiredViewAsType(source, R.id.img_fiveMinite, "field 'imgFiveMinite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_fiveMinite, "field 'relFiveMinite' and method 'onClick'");
    target.relFiveMinite = Utils.castView(view, R.id.rel_fiveMinite, "field 'relFiveMinite'", RelativeLayout.class);
    relFiveMiniteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and the field are both spelled immg here, matching the activity's field name.
    target.immgTenMinite = Utils.findRequiredViewAsType(source, R.id.immg_tenMinite, "field 'immgTenMinite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_tenMinite, "field 'relTenMinite' and method 'onClick'");
    target.relTenMinite = Utils.castView(view, R.id.rel_tenMinite, "field 'relTenMinite'", RelativeLayout.class);
    relTenMiniteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHalfAnHour = Utils.findRequiredViewAsType(source, R.id.img_halfAnHour, "field 'imgHalfAnHour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_halfAnHour, "field 'relHalfAnHour' and method 'onClick'");
    target.relHalfAnHour = Utils.castView(view, R.id.rel_halfAnHour, "field 'relHalfAnHour'", RelativeLayout.class);
    relHalfAnHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgOnehour = Utils.findRequiredViewAsType(source, R.id.img_onehour, "field 'imgOnehour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_onehour, "field 'relOnehour' and method 'onClick'");
    target.relOnehour = Utils.castView(view, R.id.rel_onehour, "field 'relOnehour'", RelativeLayout.class);
    relOnehourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgThreeHour = Utils.findRequiredViewAsType(source, R.id.img_threeHour, "field 'imgThreeHour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_threeHour, "field 'relThreeHour' and method 'onClick'");
    target.relThreeHour = Utils.castView(view, R.id.rel_threeHour, "field 'relThreeHour'", RelativeLayout.class);
    relThreeHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgOneDay = Utils.findRequiredViewAsType(source, R.id.img_oneDay, "field 'imgOneDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_oneDay, "field 'relOneDay' and method 'onClick'");
    target.relOneDay = Utils.castView(view, R.id.rel_oneDay, "field 'relOneDay'", RelativeLayout.class);
    relOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Warning_timeActivity target = this.target;
    // A second unbind throws instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity.
    this.target = null;

    // After this, any access in the activity to these fields, such as from setDefaultNone, would
    // throw a NullPointerException.
    target.imgBack = null;
    target.tetBcunMsg = null;
    target.imgNoChose = null;
    target.relNochose = null;
    target.imgOneMinite = null;
    target.relOneMinite = null;
    target.imgFiveMinite = null;
    target.relFiveMinite = null;
    target.immgTenMinite = null;
    target.relTenMinite = null;
    target.imgHalfAnHour = null;
    target.relHalfAnHour = null;
    target.imgOnehour = null;
    target.relOnehour = null;
    target.imgThreeHour = null;
    target.relThreeHour = null;
    target.imgOneDay = null;
    target.relOneDay = null;

    // Detaching each listener stops the views from calling back into the activity once unbinding
    // is done.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tetBcunMsgView.setOnClickListener(null);
    tetBcunMsgView = null;
    relNochoseView.setOnClickListener(null);
    relNochoseView = null;
    relOneMiniteView.setOnClickListener(null);
    relOneMiniteView = null;
    relFiveMiniteView.setOnClickListener(null);
    relFiveMiniteView = null;
    relTenMiniteView.setOnClickListener(null);
    relTenMiniteView = null;
    relHalfAnHourView.setOnClickListener(null);
    relHalfAnHourView = null;
    relOnehourView.setOnClickListener(null);
    relOnehourView = null;
    relThreeHourView.setOnClickListener(null);
    relThreeHourView = null;
    relOneDayView.setOnClickListener(null);
    relOneDayView = null;
  }
}
