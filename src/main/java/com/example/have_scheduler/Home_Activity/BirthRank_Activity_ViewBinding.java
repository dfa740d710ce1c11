/*
 * Connects the views of a BirthRank_Activity's layout to that activity's fields, and sends clicks
 * on seven of them to its onViewClicked method. The constructor looks each view up by id under a
 * root view, checks its type and assigns it to the target. Each clickable view is also kept in a
 * field of this object, so unbind can later remove the listener that was installed on it. unbind
 * must be called once, after binding, to drop the target's view references.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class BirthRank_Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set by the constructor and set to null by unbind,
     * which is how a second unbind call is detected.
     */
    private BirthRank_Activity target;

    /**
     * Each field below holds one clickable view, so unbind can reset its listener. Views bound
     * only as fields are not stored here.
     */
    private View view2131296960;
    private View view2131298641;
    private View view2131297673;
    private View view2131298449;
    private View view2131298448;
    private View view2131298324;
    private View view2131296983;

    public BirthRank_Activity_ViewBinding(BirthRank_Activity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The content view must already exist, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public BirthRank_Activity_ViewBinding(final BirthRank_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The quoted text only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it, so a layout
        // using another widget for this id fails here instead of at first use.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131296960 = view;
        // The debounced listener drops a click that arrives while an earlier debounced click is
        // still pending. It then passes the clicked view to the activity's single handler, which
        // receives the view itself as its way to tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The VideoView is clickable too and shares the same handler as the back button.
        view = Utils.findRequiredView(source, R.id.vv_rank, "field 'vvRank' and method 'onViewClicked'");
        target.vvRank = Utils.castView(view, R.id.vv_rank, "field 'vvRank'", VideoView.class);
        view2131298641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgPlay is bound as a field only, with no listener. It therefore has no saved-view
        // entry, and unbind only clears its field.
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zhuli, "field 'llZhili' and method 'onViewClicked'");
        target.llZhili = Utils.castView(view, R.id.ll_zhuli, "field 'llZhili'", LinearLayout.class);
        view2131297673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These three are display-only views. findRequiredViewAsType finds and type-checks each
        // one in a single call and keeps no reference in this binding.
        target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'",TextView.class);
        target.m_imgRew = Utils.findRequiredViewAsType(source, R.id.img_rew, "field 'm_imgRew'",ImageView.class);
        target.m_randList = Utils.findRequiredViewAsType(source, R.id.recl_randList, "field 'm_randList'",RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tet_zlzb, "field 'm_tetZlzb' and method 'onViewClicked'");
        target.m_tetZlzb = Utils.castView(view, R.id.tet_zlzb, "field 'm_tetZlzb'",TextView.class);
        view2131298449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tet_zlxq, "field 'm_tetZlxq' and method 'onViewClicked'");
        target.m_tetZlxq = Utils.castView(view, R.id.tet_zlxq, "field 'm_tetZlxq'",TextView.class);
        view2131298448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tet_hdsm, "field 'm_tetHdsm' and method 'onViewClicked'");
        target.m_tetHdsm = Utils.castView(view, R.id.tet_hdsm, "field 'm_tetHdsm'",TextView.class);
        view2131298324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bound as an ImageView and wired to the same handler as the text views above.
        view = Utils.findRequiredView(source, R.id.img_fengxiang, "field 'm_tetFenXiang' and method 'onViewClicked'");
        target.m_tetFenXiang = Utils.castView(view, R.id.img_fengxiang, "field 'm_tetFenXiang'",ImageView.class);
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field. A repeated unbind then finds
        // null and throws instead of running again.
        BirthRank_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the activity drop its references to the view tree. Any
        // use of these fields after unbind sees null.
        target.imgBack = null;
        target.vvRank = null;
        target.imgPlay = null;
        target.llZhili = null;
        target.m_tetTitle = null;
        target.m_imgRew = null;
        target.m_randList = null;
        target.m_tetZlzb = null;
        target.m_tetZlxq = null;
        target.m_tetHdsm = null;
        target.m_tetFenXiang = null;

        // Each anonymous listener captures the target, so resetting the listeners stops the views
        // from keeping the activity reachable. Nulling the saved fields then releases the views
        // from this binding too.
        view2131296960.setOnClickListener(null);
        view2131296960 = null;
        view2131298641.setOnClickListener(null);
        view2131298641 = null;
        view2131297673.setOnClickListener(null);
        view2131297673 = null;

        view2131298449.setOnClickListener(null);
        view2131298449 = null;
        view2131298448.setOnClickListener(null);
        view2131298448 = null;
        view2131298324.setOnClickListener(null);
        view2131298324 = null;
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
    }
}
