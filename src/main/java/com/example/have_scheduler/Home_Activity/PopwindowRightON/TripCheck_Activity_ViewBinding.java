/*
 * Connects TripCheck_Activity's view fields to the views of a layout and routes clicks on three of
 * them to the activity's onClick. The constructor looks up each id in the source view, which is
 * the window's decor view when none is given. It casts each view into the matching target field
 * and keeps the three clickable views. unbind later uses them to detach the listeners, nulls the
 * target's fields, and throws IllegalStateException on a second call because the target is then
 * already null.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

/**
 * Written from TripCheck_Activity's @Bind/@OnClick annotations: binds the five fields and sends
 * clicks on img_back, img_search and tet_time to onClick. bind runs twice (init and onCreate);
 * each run makes a new binding that sets the fields again.
 */
public class TripCheck_Activity_ViewBinding implements Unbinder {
  private TripCheck_Activity target;

  private View imgBackView;
  private View tetTimeView;
  private View imgSearchView;

  public TripCheck_Activity_ViewBinding(TripCheck_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripCheck_Activity_ViewBinding(final TripCheck_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, which names the field and method, when the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener keeps a quick second tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tetTripName = Utils.findRequiredViewAsType(source, R.id.tet_trip_name, "field 'tetTripName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tet_time, "field 'm_tetTime' and method 'onClick'");
    target.m_tetTime = Utils.castView(view, R.id.tet_time, "field 'm_tetTime'", TextView.class);
    tetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'm_imgSearch' and method 'onClick'");
    target.m_imgSearch = Utils.castView(view, R.id.img_search, "field 'm_imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reclCheckTrip = Utils.findRequiredViewAsType(source, R.id.recl_check_trip, "field 'reclCheckTrip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TripCheck_Activity target = this.target;
    // A cleared target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetTripName = null;
    target.m_tetTime = null;
    target.m_imgSearch = null;
    target.reclCheckTrip = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tetTimeView.setOnClickListener(null);
    tetTimeView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
