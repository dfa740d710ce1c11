/*
 * Connects InvitarOrther_Activity's views to its fields and routes clicks on its back icon and two
 * send buttons to its single onClick. The two-argument constructor finds each view under the given
 * root, checks its type, stores it on the activity, and keeps the clickable ones. unbind uses
 * those kept views to detach their listeners, clears the activity's fields, and may run only once.
 */
package com.example.have_scheduler.Home_Activity.TeamManger;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class InvitarOrther_Activity_ViewBinding implements Unbinder {
  private InvitarOrther_Activity target;

  /**
   * The three view fields exist only so unbind can remove the click listeners. tetInvitarMsg is
   * never clicked and needs no such field.
   */
  private View view2131296960;

  private View view2131296630;

  private View view2131296629;

  public InvitarOrther_Activity_ViewBinding(InvitarOrther_Activity target) {
    // The window's decor view is the search root, so this must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitarOrther_Activity_ViewBinding(final InvitarOrther_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field and method in the error. castView throws when the view is of another type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296960 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one quick double tap cannot start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendWeixin, "field 'btnSendWeixin' and method 'onClick'");
    target.btnSendWeixin = Utils.castView(view, R.id.btn_sendWeixin, "field 'btnSendWeixin'", Button.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendTongxun, "field 'btnSendTongxun' and method 'onClick'");
    target.btnSendTongxun = Utils.castView(view, R.id.btn_sendTongxun, "field 'btnSendTongxun'", Button.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is not clickable, so a typed lookup is all it needs.
    target.tetInvitarMsg = Utils.findRequiredViewAsType(source, R.id.tet_invitarMsg, "field 'tetInvitarMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitarOrther_Activity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnSendWeixin = null;
    target.btnSendTongxun = null;
    target.tetInvitarMsg = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
