/*
 * Connects Transfer_AuthorityActivity's back icon, tet_Bcun text and member list to its fields,
 * and sends clicks on the first two to its onClick. The constructor checks that each view exists
 * and has the expected type. unbind detaches both listeners, clears the fields, and throws if
 * called a second time.
 */
package com.example.have_scheduler.Home_Activity.TeamManger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class Transfer_AuthorityActivity_ViewBinding implements Unbinder {
  private Transfer_AuthorityActivity target;

  /**
   * These fields exist only so unbind can detach the two click listeners.
   */
  private View view2131296960;

  private View view2131298220;

  public Transfer_AuthorityActivity_ViewBinding(Transfer_AuthorityActivity target) {
    // The window's decor view is the search root, so this must run after the activity's layout is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public Transfer_AuthorityActivity_ViewBinding(final Transfer_AuthorityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has a different type. The quoted text names the field in either error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296960 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on back starts TeamManage_Activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_Bcun, "field 'tetBcun' and method 'onClick'");
    target.tetBcun = Utils.castView(view, R.id.tet_Bcun, "field 'tetBcun'", TextView.class);
    view2131298220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list itself gets no click listener here; row taps go through the adapter listener set in
    // the activity.
    target.reclTeamerList = Utils.findRequiredViewAsType(source, R.id.recl_teamerList, "field 'reclTeamerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Transfer_AuthorityActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tetBcun = null;
    target.reclTeamerList = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
  }
}
