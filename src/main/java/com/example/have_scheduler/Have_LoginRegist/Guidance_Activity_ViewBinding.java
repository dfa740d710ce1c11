/*
 * Finds roll_view_pager in a root view, casts it to RollPagerView and stores it in
 * Guidance_Activity's field. unbind clears that field once and throws on a second call.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.jude.rollviewpager.RollPagerView;

public class Guidance_Activity_ViewBinding implements Unbinder {
  private Guidance_Activity target;

  public Guidance_Activity_ViewBinding(Guidance_Activity target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Guidance_Activity_ViewBinding(Guidance_Activity target, View source) {
    this.target = target;

    target.rollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'rollViewPager'", RollPagerView.class);
  }

  @Override
  public void unbind() {
    Guidance_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollViewPager = null;
  }
}
