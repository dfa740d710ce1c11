/*
 * Assigns NewUser_YActivity's text view, create button and second button from its layout. Only the
 * create button gets a click listener, forwarding to the activity's onClick, so its view is the
 * only one kept for unbind to detach.
 */
package com.example.have_scheduler.Home_Activity.SchecuceGroup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class NewUser_YActivity_ViewBinding implements Unbinder {
  private NewUser_YActivity target;

  private View btnCreatGViewRef;

  public NewUser_YActivity_ViewBinding(NewUser_YActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUser_YActivity_ViewBinding(final NewUser_YActivity target, View source) {
    this.target = target;

    View view;
    // The field named imgBack is filled from R.id.huan_name and cast to TextView, which matches
    // its declared type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.huan_name, "field 'imgBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_creatG, "field 'btnCreatG' and method 'onClick'");
    target.btnCreatG = Utils.castView(view, R.id.btn_creatG, "field 'btnCreatG'", Button.class);
    btnCreatGViewRef = view;
    // Debouncing drops a repeat tap arriving before the previous one is dispatched, so one quick
    // double tap starts CreatDQ_GroupActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnInnto is assigned but given no listener, so taps on it reach no handler.
    target.btnInnto = Utils.findRequiredViewAsType(source, R.id.btn_innto, "field 'btnInnto'", Button.class);
  }

  @Override
  public void unbind() {
    NewUser_YActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnCreatG = null;
    target.btnInnto = null;

    btnCreatGViewRef.setOnClickListener(null);
    btnCreatGViewRef = null;
  }
}
