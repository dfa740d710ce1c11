/*
 * Connects NewAddInteresar_Activity to its layout. It fills the four view fields from a root view
 * and sends clicks on tet_cancle to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses the wiring.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class NewAddInteresar_Activity_ViewBinding implements Unbinder {
  private NewAddInteresar_Activity target;

  /**
   * Keeps the cancel view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131298272;

  public NewAddInteresar_Activity_ViewBinding(NewAddInteresar_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddInteresar_Activity_ViewBinding(final NewAddInteresar_Activity target, View source) {
    this.target = target;

    View view;
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tet_cancle, "field 'tetCancle' and method 'onViewClicked'");
    target.tetCancle = Utils.castView(view, R.id.tet_cancle, "field 'tetCancle'", TextView.class);
    view2131298272 = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyNameP = Utils.findRequiredViewAsType(source, R.id.recy_nameP, "field 'recyNameP'", RecyclerView.class);
    target.lvStarDq = Utils.findRequiredViewAsType(source, R.id.lv_StarDq, "field 'lvStarDq'", ListView.class);
  }

  @Override
  public void unbind() {
    NewAddInteresar_Activity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFindName = null;
    target.tetCancle = null;
    target.recyNameP = null;
    target.lvStarDq = null;

    view2131298272.setOnClickListener(null);
    view2131298272 = null;
  }
}
