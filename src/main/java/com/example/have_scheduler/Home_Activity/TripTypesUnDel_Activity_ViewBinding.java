/*
 * Binds TripTypesUnDel_Activity's list, back icon and confirm text to their layout ids. Clicks on
 * the two clickable views go through debounced listeners to the activity's onViewClicked(View).
 * unbind() clears the activity's three fields and both listeners, and throws if called a second
 * time.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class TripTypesUnDel_Activity_ViewBinding implements Unbinder {
  private TripTypesUnDel_Activity target;

  private View imgBackClickView;

  private View tetHfOkClickView;

  public TripTypesUnDel_Activity_ViewBinding(TripTypesUnDel_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripTypesUnDel_Activity_ViewBinding(final TripTypesUnDel_Activity target, View source) {
    this.target = target;

    View view;
    // The list is found under the swipe_recycler id but typed as a plain RecyclerView. The lookup
    // throws if the id is missing or its view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm text shares onViewClicked with the back icon, so the activity switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.tet_HfOk, "field 'tetHfOk' and method 'onViewClicked'");
    target.tetHfOk = Utils.castView(view, R.id.tet_HfOk, "field 'tetHfOk'", TextView.class);
    tetHfOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TripTypesUnDel_Activity target = this.target;
    // A null target means unbind() already ran; throwing stops a second pass from calling
    // setOnClickListener on click views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBack = null;
    target.tetHfOk = null;

    // Each listener captures the activity, so clearing them lets the activity be collected once
    // its views are released.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tetHfOkClickView.setOnClickListener(null);
    tetHfOkClickView = null;
  }
}
