/*
 * Binds the fragment's list, m_rlTj view and m_imgNfind image from the inflated layout by id, and
 * clears those fields on unbind; it does not set any click listeners.
 */
package com.example.have_scheduler.MianPage_Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class YiRen_Fragment_ViewBinding implements Unbinder {
  private YiRen_Fragment target;

  public YiRen_Fragment_ViewBinding(YiRen_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_rlTj = Utils.findRequiredViewAsType(source, R.id.rl_tj, "field 'm_rlTj'", RelativeLayout.class);
    target.m_imgNfind = Utils.findRequiredViewAsType(source, R.id.img_nfind, "field 'm_imgNfind'", ImageView.class);
  }

  @Override
  public void unbind() {
    YiRen_Fragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_relDpList = null;
    target.m_rlTj = null;
    target.m_imgNfind = null;
  }
}
