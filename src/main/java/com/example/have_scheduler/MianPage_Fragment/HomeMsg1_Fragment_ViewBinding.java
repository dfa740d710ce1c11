/*
 * Looks up a RecyclerView, a TextView and a NestedScrollView in the fragment's inflated layout and
 * stores each on a fragment field, and unbind later nulls those fields. Each lookup throws
 * IllegalStateException if its id is absent or the view has another type.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class HomeMsg1_Fragment_ViewBinding implements Unbinder {
  private HomeMsg1_Fragment target;

  public HomeMsg1_Fragment_ViewBinding(HomeMsg1_Fragment target, View source) {
    this.target = target;

    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_msgList, "field 'm_relDpList'", RecyclerView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title1, "field 'm_tetTitle'", TextView.class);
    target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeMsg1_Fragment target = this.target;
    // Clearing this.target first means a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_relDpList = null;
    target.m_tetTitle = null;
    target.m_nsView = null;
  }
}
