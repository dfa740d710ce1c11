/*
 * Generated ButterKnife binding that finds the list, the back image and the tet_HfOk text in a
 * root view and assigns them to the activity's fields. Clicks on the back image and the text both
 * go to the single onViewClicked method. unbind clears the fields and detaches both listeners, and
 * it throws if called again.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class ServiceTypes_Activity_ViewBinding implements Unbinder {
    private ServiceTypes_Activity target;

    private View view2131296960;
    private View view2131298228;

    public ServiceTypes_Activity_ViewBinding(ServiceTypes_Activity target) {
        // Defaults the root to the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceTypes_Activity_ViewBinding(final ServiceTypes_Activity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        // Held so that unbind can detach the listener; view2131298228 below is kept for the same
        // reason.
        view2131296960 = view;
        // The debouncing listener filters out repeated clicks that arrive before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tet_HfOk, "field 'tetHfOk' and method 'onViewClicked'");
        target.tetHfOk = Utils.castView(view, R.id.tet_HfOk, "field 'tetHfOk'", TextView.class);
        view2131298228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceTypes_Activity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.imgBack = null;
        target.tetHfOk = null;

        // Removing both listeners drops the references that the anonymous listeners hold back to
        // the activity.
        view2131296960.setOnClickListener(null);
        view2131296960 = null;
        view2131298228.setOnClickListener(null);
        view2131298228 = null;
    }
}
