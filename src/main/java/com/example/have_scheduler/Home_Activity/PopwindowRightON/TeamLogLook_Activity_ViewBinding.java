/*
 * Binds views of a TeamLogLook_Activity layout to that activity's fields and wires one click
 * handler through ButterKnife's Utils lookups. The constructor finds each required view under a
 * root view and assigns it to the target. unbind later clears those fields and detaches the
 * listener, and it can run only once per binding.
 */
package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class TeamLogLook_Activity_ViewBinding implements Unbinder {
    private TeamLogLook_Activity target;

    private View adasdafaView;

    public TeamLogLook_Activity_ViewBinding(TeamLogLook_Activity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public TeamLogLook_Activity_ViewBinding(final TeamLogLook_Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view has another
        // type, so a layout change breaks binding here.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        // The same view is both a field and a click source, so it is fetched once untyped, then
        // cast.
        view = Utils.findRequiredView(source, R.id.adasdafa, "field 'adasdafa' and method 'onClick'");
        target.adasdafa = Utils.castView(view, R.id.adasdafa, "field 'adasdafa'", TextView.class);
        // Kept so unbind can remove the listener after the target's field is cleared.
        adasdafaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.reclLogRecylcerview = Utils.findRequiredViewAsType(source, R.id.recl_LogRecylcerview, "field 'reclLogRecylcerview'", RecyclerView.class);
        target.reclLogRecylcerview1 = Utils.findRequiredViewAsType(source, R.id.recl_LogRecylcerview1, "field 'reclLogRecylcerview1'", RecyclerView.class);
        target.reclLogRecylcerview2 = Utils.findRequiredViewAsType(source, R.id.recl_LogRecylcerview2, "field 'reclLogRecylcerview2'", RecyclerView.class);
        target.reclLogRecylcerview3 = Utils.findRequiredViewAsType(source, R.id.recl_LogRecylcerview3, "field 'reclLogRecylcerview3'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.autoFindName = Utils.findRequiredViewAsType(source, R.id.auto_findName, "field 'autoFindName'", SearchView.class);
    }

    @Override
    public void unbind() {
        TeamLogLook_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.adasdafa = null;
        target.reclLogRecylcerview = null;
        target.reclLogRecylcerview1 = null;
        target.reclLogRecylcerview2 = null;
        target.reclLogRecylcerview3 = null;
        target.tabLayout = null;
        target.autoFindName = null;

        // Detaching the listener drops its captured reference to the activity.
        adasdafaView.setOnClickListener(null);
        adasdafaView = null;
    }
}
