/*
 * Binds ReqTypes_Activity's RecyclerView, back button and tet_HfOk TextView into its fields, and
 * routes clicks on the last two to onViewClicked. Every lookup searches below the given root, the
 * window's decor view by default, and throws an exception naming the field when a view is absent
 * or of another class.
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

public class ReqTypes_Activity_ViewBinding implements Unbinder {
  private ReqTypes_Activity target;

  /**
   * These hold the two clickable views so unbind can still detach their listeners after nulling
   * the activity's fields.
   */
  private View view2131296960;

  private View view2131298228;

  public ReqTypes_Activity_ViewBinding(ReqTypes_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReqTypes_Activity_ViewBinding(final ReqTypes_Activity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_HfOk, "field 'tetHfOk' and method 'onViewClicked'");
    target.tetHfOk = Utils.castView(view, R.id.tet_HfOk, "field 'tetHfOk'", TextView.class);
    view2131298228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReqTypes_Activity target = this.target;
    // A second call throws. Otherwise the fields are cleared and the listeners removed, so the
    // listeners no longer keep target reachable through its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBack = null;
    target.tetHfOk = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;
  }
}
