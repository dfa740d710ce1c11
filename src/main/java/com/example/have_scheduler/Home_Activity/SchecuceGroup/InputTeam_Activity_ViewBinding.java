/*
 * Binds InputTeam_Activity's back image, join button and code field by id. The two clickable views
 * are routed to the activity's onClick, which dispatches on view id. unbind reverses this once,
 * clearing the fields and detaching the listeners.
 */
package com.example.have_scheduler.Home_Activity.SchecuceGroup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class InputTeam_Activity_ViewBinding implements Unbinder {
  private InputTeam_Activity target;

  private View imgBackViewRef;
  private View btnCreatGViewRef;

  public InputTeam_Activity_ViewBinding(InputTeam_Activity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputTeam_Activity_ViewBinding(final InputTeam_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creatG, "field 'btnCreatG' and method 'onClick'");
    target.btnCreatG = Utils.castView(view, R.id.btn_creatG, "field 'btnCreatG'", Button.class);
    btnCreatGViewRef = view;
    // Debouncing drops a click arriving before the previous one is dispatched, so a double tap
    // sends a single join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code field is only referenced and gets no listener.
    target.editInvaterCode = Utils.findRequiredViewAsType(source, R.id.edit_invaterCode, "field 'editInvaterCode'", EditText.class);
  }

  @Override
  public void unbind() {
    InputTeam_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnCreatG = null;
    target.editInvaterCode = null;

    // Detaching the listeners releases the activity held by the anonymous listener classes.
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    btnCreatGViewRef.setOnClickListener(null);
    btnCreatGViewRef = null;
  }
}
