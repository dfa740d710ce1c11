/*
 * Looks up the views of a ShopFind_Activity layout by resource id, stores them in the activity's
 * fields, and routes clicks on nineteen of them to the activity's single onViewClicked method;
 * unbind later reverses all of it. The constructor does every lookup in one pass, and any missing
 * id or wrong widget type throws before the binder is returned, so the layout and these field
 * types must change together. Clickable views are also kept in this class's own View fields so
 * unbind can detach their listeners.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopFind_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ShopFind_Activity target;

  /**
   * Each of these holds the same view that was assigned to a target field and given a click
   * listener, so unbind can clear that listener after the target's fields are nulled.
   */
  private View imgBackView;
  private View imgDelView;
  private View tetFindView;
  private View tetPriceS0View;
  private View tetPriceS1View;
  private View tetPriceS2View;
  private View tetPriceS3View;
  private View tetPriceS4View;
  private View tetPriceS5View;
  private View tetPriceS6View;
  private View tetPriceS7View;
  private View tetPriceS8View;
  private View tetDqsjView;
  private View tetCityView;
  private View tetPriceView;
  private View llDqsjView;
  private View llPriceView;
  private View llCityView;
  private View imgNfindView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view;
   * otherwise the first required lookup, img_back, throws IllegalStateException.
   */
  public ShopFind_Activity_ViewBinding(ShopFind_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it directly;
   * those listeners keep the activity reachable from its views, independent of this.target, until
   * unbind detaches them.
   */
  public ShopFind_Activity_ViewBinding(final ShopFind_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if R.id.img_back is
    // absent from source; the string is used only in that error message, so keep it in step with
    // the field and method names.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the description if it is
    // another widget, e.g. if the layout turned img_back into a TextView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has re-enabled clicks on the main thread, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nineteen clickable views call this same method with the clicked view, so the passed
        // view is the only thing that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType get the lookup and the type check in one call and no
    // listener, so no View field is kept for them.
    target.m_relDpList = Utils.findRequiredViewAsType(source, R.id.rel_dpList, "field 'm_relDpList'", RecyclerView.class);
    target.m_reclHotword = Utils.findRequiredViewAsType(source, R.id.recl_hotword, "field 'm_reclHotword'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_del, "field 'm_imgDel' and method 'onViewClicked'");
    target.m_imgDel = Utils.castView(view, R.id.img_del, "field 'm_imgDel'", ImageView.class);
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tet_find, "field 'm_tetFind' and method 'onViewClicked'");
    target.m_tetFind = Utils.castView(view, R.id.tet_find, "field 'm_tetFind'", TextView.class);
    tetFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.m_llSctj = Utils.findRequiredViewAsType(source, R.id.ll_sctj, "field 'm_llSctj'", LinearLayout.class);
    target.m_llFindJg = Utils.findRequiredViewAsType(source, R.id.ll_findjg, "field 'm_llFindJg'", LinearLayout.class);
    target.m_llSelPrice = Utils.findRequiredViewAsType(source, R.id.ll_selPrice, "field 'm_llSelPrice'", LinearLayout.class);
    // The nine text views tet_prices0 through tet_prices8 are bound in order, each with its own
    // listener and its own saved View field for unbind.
    view = Utils.findRequiredView(source, R.id.tet_prices0, "field 'm_tetPriceS0' and method 'onViewClicked'");
    target.m_tetPriceS0 = Utils.castView(view, R.id.tet_prices0, "field 'm_tetPriceS0'", TextView.class);
    tetPriceS0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices1, "field 'm_tetPriceS1' and method 'onViewClicked'");
    target.m_tetPriceS1 = Utils.castView(view, R.id.tet_prices1, "field 'm_tetPriceS1'", TextView.class);
    tetPriceS1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices2, "field 'm_tetPriceS2' and method 'onViewClicked'");
    target.m_tetPriceS2 = Utils.castView(view, R.id.tet_prices2, "field 'm_tetPriceS2'", TextView.class);
    tetPriceS2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices3, "field 'm_tetPriceS3' and method 'onViewClicked'");
    target.m_tetPriceS3 = Utils.castView(view, R.id.tet_prices3, "field 'm_tetPriceS3'", TextView.class);
    tetPriceS3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices4, "field 'm_tetPriceS4' and method 'onViewClicked'");
    target.m_tetPriceS4 = Utils.castView(view, R.id.tet_prices4, "field 'm_tetPriceS4'", TextView.class);
    tetPriceS4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices5, "field 'm_tetPriceS5' and method 'onViewClicked'");
    target.m_tetPriceS5 = Utils.castView(view, R.id.tet_prices5, "field 'm_tetPriceS5'", TextView.class);
    tetPriceS5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices6, "field 'm_tetPriceS6' and method 'onViewClicked'");
    target.m_tetPriceS6 = Utils.castView(view, R.id.tet_prices6, "field 'm_tetPriceS6'", TextView.class);
    tetPriceS6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices7, "field 'm_tetPriceS7' and method 'onViewClicked'");
    target.m_tetPriceS7 = Utils.castView(view, R.id.tet_prices7, "field 'm_tetPriceS7'", TextView.class);
    tetPriceS7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_prices8, "field 'm_tetPriceS8' and method 'onViewClicked'");
    target.m_tetPriceS8 = Utils.castView(view, R.id.tet_prices8, "field 'm_tetPriceS8'", TextView.class);
    tetPriceS8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_dqsj, "field 'm_tetDqsj' and method 'onViewClicked'");
    target.m_tetDqsj = Utils.castView(view, R.id.tet_dqsj, "field 'm_tetDqsj'", TextView.class);
    tetDqsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_city, "field 'm_tetCity' and method 'onViewClicked'");
    target.m_tetCity = Utils.castView(view, R.id.tet_city, "field 'm_tetCity'", TextView.class);
    tetCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tet_price, "field 'm_tetPrice' and method 'onViewClicked'");
    target.m_tetPrice = Utils.castView(view, R.id.tet_price, "field 'm_tetPrice'", TextView.class);
    tetPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dqsj, "field 'm_llDqsj' and method 'onViewClicked'");
    target.m_llDqsj = Utils.castView(view, R.id.ll_dqsj, "field 'm_llDqsj'", LinearLayout.class);
    llDqsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'm_llPrice' and method 'onViewClicked'");
    target.m_llPrice = Utils.castView(view, R.id.ll_price, "field 'm_llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'm_llCity' and method 'onViewClicked'");
    target.m_llCity = Utils.castView(view, R.id.ll_city, "field 'm_llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A lookup that fails from here on throws from the constructor, leaving the target's earlier
    // fields already set and earlier listeners attached, with no binder returned to undo them.
    target.m_rlTj = Utils.findRequiredViewAsType(source, R.id.rl_tj, "field 'm_rlTj'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_nfind, "field 'm_imgNfind' and method 'onViewClicked'");
    target.m_imgNfind = Utils.castView(view, R.id.img_nfind, "field 'm_imgNfind'", ImageView.class);
    imgNfindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // idFlowlayout is a TagFlowLayout from the com.zhy flowlayout library; like the
    // NestedScrollView after it, it is bound as a field only, with no listener.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
  }

  /**
   * Releases the bindings in a fixed order: mark this binder cleared, null every target field,
   * then detach every saved listener.
   */
  @Override
  public void unbind() {
    ShopFind_Activity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields the constructor assigned are reset here, including the nine bound
    // without listeners, so the activity stops referencing its views.
    target.imgBack = null;
    target.m_relDpList = null;
    target.m_reclHotword = null;
    target.m_imgDel = null;
    target.autoFindName = null;
    target.m_tetFind = null;
    target.m_llSctj = null;
    target.m_llFindJg = null;
    target.m_llSelPrice = null;
    target.m_tetPriceS0 = null;
    target.m_tetPriceS1 = null;
    target.m_tetPriceS2 = null;
    target.m_tetPriceS3 = null;
    target.m_tetPriceS4 = null;
    target.m_tetPriceS5 = null;
    target.m_tetPriceS6 = null;
    target.m_tetPriceS7 = null;
    target.m_tetPriceS8 = null;
    target.m_tetDqsj = null;
    target.m_tetCity = null;
    target.m_tetPrice = null;
    target.m_llDqsj = null;
    target.m_llPrice = null;
    target.m_llCity = null;
    target.m_rlTj = null;
    target.m_imgNfind = null;
    target.idFlowlayout = null;
    target.m_nsView = null;

    // Removing the listener drops the captured activity reference that each view holds; nulling
    // the saved field afterwards lets this binder release the view as well.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    tetFindView.setOnClickListener(null);
    tetFindView = null;
    tetPriceS0View.setOnClickListener(null);
    tetPriceS0View = null;
    tetPriceS1View.setOnClickListener(null);
    tetPriceS1View = null;
    tetPriceS2View.setOnClickListener(null);
    tetPriceS2View = null;
    tetPriceS3View.setOnClickListener(null);
    tetPriceS3View = null;
    tetPriceS4View.setOnClickListener(null);
    tetPriceS4View = null;
    tetPriceS5View.setOnClickListener(null);
    tetPriceS5View = null;
    tetPriceS6View.setOnClickListener(null);
    tetPriceS6View = null;
    tetPriceS7View.setOnClickListener(null);
    tetPriceS7View = null;
    tetPriceS8View.setOnClickListener(null);
    tetPriceS8View = null;
    tetDqsjView.setOnClickListener(null);
    tetDqsjView = null;
    tetCityView.setOnClickListener(null);
    tetCityView = null;
    tetPriceView.setOnClickListener(null);
    tetPriceView = null;
    llDqsjView.setOnClickListener(null);
    llDqsjView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    imgNfindView.setOnClickListener(null);
    imgNfindView = null;
  }
}
