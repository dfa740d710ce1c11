/*
 * Binds the views of this team-member screen into the activity's fields and routes clicks on seven
 * of them to the activity's onClick. Construction finds fifteen views by ID, casts each to its
 * field type, and attaches debouncing listeners to the clickable ones. The binding keeps those
 * seven clickable views so that unbind, called once when the views are released, can strip the
 * listeners and null every bound field. It has no tetHint binding, so its layout needs no tet_hint
 * view.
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

public class JzTeamer_Activity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until the first unbind
   * call.
   */
  private JzTeamer_Activity target;

  /**
   * Kept only for cleanup. Each field holds one view that got a click listener, seven in all.
   */
  private View view2131755652;

  private View view2131755679;

  private View view2131755319;

  private View view2131755677;

  private View view2131755665;

  private View view2131755682;

  private View view2131755683;

  /**
   * Shortcut for activities: searches the whole window, which finds the views only after the
   * content layout has been set.
   */
  public JzTeamer_Activity_ViewBinding(JzTeamer_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the fifteen IDs is missing or the view's type does not match its field, the lookup
   * throws IllegalStateException and the binding is not completed.
   */
  public JzTeamer_Activity_ViewBinding(final JzTeamer_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131755652 = view;
    // The debouncing wrapper drops a second click that arrives before the main thread re-enables
    // clicks, so one tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners delegate to one handler, which receives the clicked view to decide
        // which action to run.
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
    // Views that only display state are bound with a typed lookup and no listener.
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
    // The recycler view and the two layouts are the last bindings and take no listener.
    target.reclGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.recl_GroupRecyclerView, "field 'reclGroupRecyclerView'", RecyclerView.class);
    target.relSeeAllTexts = Utils.findRequiredViewAsType(source, R.id.rel_seeAllTexts, "field 'relSeeAllTexts'", RelativeLayout.class);
    target.relTeamAll = Utils.findRequiredViewAsType(source, R.id.rel_TeamAll, "field 'relTeamAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JzTeamer_Activity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener is removed before its view reference is dropped, so the view no longer points
    // back to the activity through its listener.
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
