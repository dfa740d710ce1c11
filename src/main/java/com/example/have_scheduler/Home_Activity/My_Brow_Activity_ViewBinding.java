/*
 * Binds My_Brow_Activity's views by id and sends clicks on the back image and the clear text to
 * its onViewClicked. The constructor finds each required view, casts it into the matching field
 * and keeps the two clickable views. unbind() sets the fields to null, removes those listeners and
 * throws if it is called twice.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class My_Brow_Activity_ViewBinding implements Unbinder {
  private My_Brow_Activity target;

  private View imgBackView;

  private View tetClearView;

  @UiThread
  public My_Brow_Activity_ViewBinding(My_Brow_Activity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Brow_Activity_ViewBinding(final My_Brow_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", SwipeMenuRecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tet_clear, "field 'm_tetClear' and method 'onViewClicked'");
    target.m_tetClear = Utils.castView(view, R.id.tet_clear, "field 'm_tetClear'", TextView.class);
    tetClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    My_Brow_Activity target = this.target;
    // The target is set to null first, so a second unbind fails with this exception instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.m_tetClear = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tetClearView.setOnClickListener(null);
    tetClearView = null;
  }
}
