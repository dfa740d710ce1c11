/*
 * Generated ButterKnife binding that finds the two lists and the back image in a root view and
 * stores them in the activity's package-visible fields. It forwards back-image clicks to
 * onViewClicked. unbind reverses this and can run only once.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class ServiceTypesNew_Activity_ViewBinding implements Unbinder {
    private ServiceTypesNew_Activity target;

    private View view2131296960;

    public ServiceTypesNew_Activity_ViewBinding(ServiceTypesNew_Activity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceTypesNew_Activity_ViewBinding(final ServiceTypesNew_Activity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recl_typeList, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recl_stypeList, "field 'recyclerView1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        // Kept so that unbind can remove the click listener.
        view2131296960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceTypesNew_Activity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recyclerView1 = null;
        target.imgBack = null;

        // Detaching the listener drops the anonymous listener's reference back to the activity.
        view2131296960.setOnClickListener(null);
        view2131296960 = null;
    }
}
