/*
 * Connects the activity's view fields to the views in its layout and sends clicks on seven of them
 * to the activity's single onClick method. The constructor looks up sixteen views by ID, writes
 * them into the activity's fields, and attaches a debouncing click listener to seven of them. It
 * keeps its own reference to each of those seven views so that unbind can detach the listeners
 * later. unbind clears every field it set on the activity and may run only once per binding.
 */
package com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class JoinedTeamer_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared, and a second
   * unbind call checks it.
   */
  private JoinedTeamer_Activity target;

  /**
   * These seven fields exist only so that unbind can reach the views that received click
   * listeners; views bound without a listener are not kept here.
   */
  private View view2131755652;

  private View view2131755679;

  private View view2131755319;

  private View view2131755677;

  private View view2131755665;

  private View view2131755682;

  private View view2131755683;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content layout when this runs, or every lookup fails.
   */
  public JoinedTeamer_Activity_ViewBinding(JoinedTeamer_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, with the quoted field description in its message, if
   * the layout lacks the ID or the view has a different type, so the layout must contain all
   * sixteen IDs.
   */
  public JoinedTeamer_Activity_ViewBinding(final JoinedTeamer_Activity target, View source) {
    this.target = target;

    View view;
    // Clickable views take four steps: find the view, cast it into the activity's field, remember
    // it in a local field for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131755652 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same onClick with the clicked view, so the activity must tell
        // the seven sources apart by the view or its ID.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_Bcun, "field 'tetBcun' and method 'onClick'");
    target.tetBcun = Utils.castView(view, R.id.tet_Bcun, "field 'tetBcun'", TextView.class);
    view2131755679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener, so no field is
    // stored for them.
    target.imgOnlyMe = Utils.findRequiredViewAsType(source, R.id.img_onlyMe, "field 'imgOnlyMe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_ChoseOnly, "field 'linChoseOnly' and method 'onClick'");
    target.linChoseOnly = Utils.castView(view, R.id.lin_ChoseOnly, "field 'linChoseOnly'", TextView.class);
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgTeamAll = Utils.findRequiredViewAsType(source, R.id.img_TeamAll, "field 'imgTeamAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_GroupAll, "field 'linGroupAll' and method 'onClick'");
    target.linGroupAll = Utils.castView(view, R.id.lin_GroupAll, "field 'linGroupAll'", TextView.class);
    view2131755677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgSomeTeamer = Utils.findRequiredViewAsType(source, R.id.img_someTeamer, "field 'imgSomeTeamer'", ImageView.class);
    target.imgPushDown = Utils.findRequiredViewAsType(source, R.id.img_pushDown, "field 'imgPushDown'", ImageView.class);
    target.imgPushUp = Utils.findRequiredViewAsType(source, R.id.img_pushUp, "field 'imgPushUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_dedoTeamer, "field 'relDedoTeamer' and method 'onClick'");
    target.relDedoTeamer = Utils.castView(view, R.id.rel_dedoTeamer, "field 'relDedoTeamer'", TextView.class);
    view2131755665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_chooseAll, "field 'tetChooseAll' and method 'onClick'");
    target.tetChooseAll = Utils.castView(view, R.id.tet_chooseAll, "field 'tetChooseAll'", TextView.class);
    view2131755682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_NochooseAll, "field 'tetNochooseAll' and method 'onClick'");
    target.tetNochooseAll = Utils.castView(view, R.id.tet_NochooseAll, "field 'tetNochooseAll'", TextView.class);
    view2131755683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last four bindings, including the list and the hint text, get no listener and need no
    // cleanup beyond nulling the activity's field.
    target.reclGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.recl_GroupRecyclerView, "field 'reclGroupRecyclerView'", RecyclerView.class);
    target.relSeeAllTexts = Utils.findRequiredViewAsType(source, R.id.rel_seeAllTexts, "field 'relSeeAllTexts'", RelativeLayout.class);
    target.relTeamAll = Utils.findRequiredViewAsType(source, R.id.rel_TeamAll, "field 'relTeamAll'", RelativeLayout.class);
    target.tetHint = Utils.findRequiredViewAsType(source, R.id.tet_hint, "field 'tetHint'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinedTeamer_Activity target = this.target;
    // Reads the field into a local before nulling it, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.imgBack = null;
    target.tetBcun = null;
    target.imgOnlyMe = null;
    target.linChoseOnly = null;
    target.imgTeamAll = null;
    target.linGroupAll = null;
    target.imgSomeTeamer = null;
    target.imgPushDown = null;
    target.imgPushUp = null;
    target.relDedoTeamer = null;
    target.tetChooseAll = null;
    target.tetNochooseAll = null;
    target.reclGroupRecyclerView = null;
    target.relSeeAllTexts = null;
    target.relTeamAll = null;
    target.tetHint = null;

    // Removing each listener matters because every anonymous listener captures the activity; the
    // stored view field is then nulled as well.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131755679.setOnClickListener(null);
    view2131755679 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;
    view2131755677.setOnClickListener(null);
    view2131755677 = null;
    view2131755665.setOnClickListener(null);
    view2131755665 = null;
    view2131755682.setOnClickListener(null);
    view2131755682 = null;
    view2131755683.setOnClickListener(null);
    view2131755683 = null;
  }
}
