/*
 * Connects TripTypes_Activity to its layout: a swipe-menu list, a toolbar container and four
 * clickable views. Each clickable view forwards to the activity's one onViewClicked(View) through
 * a debounced listener. Lookups fail fast with IllegalStateException when an id is absent or holds
 * another widget type. unbind() nulls the activity's six fields and detaches the four listeners,
 * and it may be called only once.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TripTypes_Activity_ViewBinding implements Unbinder {
  private TripTypes_Activity target;

  private View imgBackClickView;

  private View tetOrderOkClickView;

  private View imgXcSetClickView;

  private View imgEditClickView;

  public TripTypes_Activity_ViewBinding(TripTypes_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TripTypes_Activity_ViewBinding(final TripTypes_Activity target, View source) {
    this.target = target;

    View view;
    // Typed as SwipeMenuRecyclerView, so the layout must declare that class under this id; a plain
    // RecyclerView fails the type check.
    target.swipeRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_recycler, "field 'swipeRecycler'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tetOrderOk, imgXcSet and imgEdit share onViewClicked with the back icon, so the activity
    // must branch on view id.
    view = Utils.findRequiredView(source, R.id.tet_OrderOk, "field 'tetOrderOk' and method 'onViewClicked'");
    target.tetOrderOk = Utils.castView(view, R.id.tet_OrderOk, "field 'tetOrderOk'", TextView.class);
    tetOrderOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field and id names differ here: imgXcSet is found under lb_set and imgEdit under image_edit,
    // so renaming either id means changing this lookup as well as the layout.
    view = Utils.findRequiredView(source, R.id.lb_set, "field 'imgXcSet' and method 'onViewClicked'");
    target.imgXcSet = Utils.castView(view, R.id.lb_set, "field 'imgXcSet'", ImageView.class);
    imgXcSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.image_edit, "field 'imgEdit'", ImageView.class);
    imgEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // m_llRtool gets no listener, so it has no entry among the click views cleared in unbind().
    target.m_llRtool = Utils.findRequiredViewAsType(source, R.id.ll_rtool, "field 'm_llRtool'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripTypes_Activity target = this.target;
    // A null target means unbind() already ran; the exception stops a second pass from
    // dereferencing click views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields are null, so activity code that still runs after
    // unbind() must not use them.
    target.swipeRecycler = null;
    target.imgBack = null;
    target.tetOrderOk = null;
    target.imgXcSet = null;
    target.imgEdit = null;
    target.m_llRtool = null;

    // Each listener captures the activity, so clearing them lets it be collected once its views
    // are released.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tetOrderOkClickView.setOnClickListener(null);
    tetOrderOkClickView = null;
    imgXcSetClickView.setOnClickListener(null);
    imgXcSetClickView = null;
    imgEditClickView.setOnClickListener(null);
    imgEditClickView = null;
  }
}
