/*
 * Wires ReqHistory_Activity's list and back button to its fields and sends clicks on img_back and
 * tet_HfOk to onViewClicked. Lookups start from the decor view by default and throw on a missing
 * id or wrong class. unbind clears the two activity fields and both listeners, and it refuses a
 * second call.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class ReqHistory_Activity_ViewBinding implements Unbinder {
  private ReqHistory_Activity target;

  /**
   * Kept so unbind can detach the listener after imgBack has been nulled. tet_HfOk has no activity
   * field, so its view is held only here.
   */
  private View view2131296960;

  private View view2131298228;

  public ReqHistory_Activity_ViewBinding(ReqHistory_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReqHistory_Activity_ViewBinding(final ReqHistory_Activity target, View source) {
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
    // tet_HfOk is bound for clicks only, yet the lookup is required, so the layout must contain it
    // even though the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tet_HfOk, "method 'onViewClicked'");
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
    ReqHistory_Activity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBack = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;
  }
}
