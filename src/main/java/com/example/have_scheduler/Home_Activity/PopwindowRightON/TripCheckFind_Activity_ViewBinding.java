/*
 * Binds the views of a TripCheckFind_Activity layout to that activity's fields with Butterknife,
 * and sends clicks on the back image to the activity's onClick. The constructor looks up each
 * required view by id under the source view and fails if one is missing. It keeps the clickable
 * view so that unbind can detach its listener later. unbind clears the fields and the listener,
 * and may run only once.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class TripCheckFind_Activity_ViewBinding implements Unbinder {
  private TripCheckFind_Activity target;

  private View view2131296960;

  public TripCheckFind_Activity_ViewBinding(TripCheckFind_Activity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TripCheckFind_Activity_ViewBinding(final TripCheckFind_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tetTripName = Utils.findRequiredViewAsType(source, R.id.tet_tripName, "field 'tetTripName'", TextView.class);
    target.reclCheckTrip = Utils.findRequiredViewAsType(source, R.id.recl_checkTrip, "field 'reclCheckTrip'", RecyclerView.class);
    target.m_imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'm_imgSearch'", ImageView.class);
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
  }

  @Override
  public void unbind() {
    TripCheckFind_Activity target = this.target;
    // Because target is cleared next, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetTripName = null;
    target.reclCheckTrip = null;
    target.m_imgSearch = null;
    target.autoFindName = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
