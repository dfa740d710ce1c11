/*
 * Connects ClearTeamMange_Activity's annotated fields and click handler to views looked up by id,
 * and undoes that link in unbind. The one-argument constructor searches the activity's decor view.
 * The two-argument constructor finds img_back and tet_Reservar, stores them in the target's
 * fields, and routes clicks on both to target.onClick through debouncing listeners, then looks up
 * the member list view. The two clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.example.have_scheduler.Home_Activity.TeamManger;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ClearTeamMange_Activity_ViewBinding implements Unbinder {
  private ClearTeamMange_Activity target;

  private View imgBackClickView;

  private View tetReservarClickView;

  @UiThread
  public ClearTeamMange_Activity_ViewBinding(ClearTeamMange_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearTeamMange_Activity_ViewBinding(final ClearTeamMange_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_Reservar, "field 'tetReservar' and method 'onClick'");
    target.tetReservar = Utils.castView(view, R.id.tet_Reservar, "field 'tetReservar'", TextView.class);
    tetReservarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member list view has no click binding, so it is not kept for unbind.
    target.teamerListReclcler = Utils.findRequiredViewAsType(source, R.id.teamerList_reclcler, "field 'teamerListReclcler'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    ClearTeamMange_Activity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetReservar = null;
    target.teamerListReclcler = null;

    // The listeners hold references to the activity, so detaching them stops the views from
    // keeping it reachable.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tetReservarClickView.setOnClickListener(null);
    tetReservarClickView = null;
  }
}
