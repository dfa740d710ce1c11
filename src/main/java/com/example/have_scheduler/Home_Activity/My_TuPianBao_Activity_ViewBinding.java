/*
 * Connects My_TuPianBao_Activity's annotated fields to views in its layout and routes clicks on
 * the back image, the schedule selector row and the pay button to onViewClicked. Binding must run
 * after the layout is set, because each required lookup throws when its id is missing. unbind
 * later sets every field to null and removes the three click listeners. The clicked views are kept
 * in fields so their listeners can be removed.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class My_TuPianBao_Activity_ViewBinding implements Unbinder {
    private My_TuPianBao_Activity target;

    /**
     * Views that received click listeners, held so unbind can detach them.
     */
    private View view2131296960;
    private View view2131297921;
    private View view2131296624;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public My_TuPianBao_Activity_ViewBinding(My_TuPianBao_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public My_TuPianBao_Activity_ViewBinding(final My_TuPianBao_Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131296960 = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.m_relBuyList = Utils.findRequiredViewAsType(source, R.id.rel_buyList, "field 'm_relBuyList'", RecyclerView.class);
        target.m_tetDqmc = Utils.findRequiredViewAsType(source, R.id.tet_dqmc, "field 'm_tetDqmc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_seldq, "field 'm_reSelDq' and method 'onViewClicked'");
        target.m_reSelDq = Utils.castView(view, R.id.re_seldq, "field 'm_reSelDq'", RelativeLayout.class);
        view2131297921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.m_cbWxZf = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'm_cbWxZf'", CheckBox.class);
        target.m_cbZfbZf = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'm_cbZfbZf'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'm_btnPay' and method 'onViewClicked'");
        target.m_btnPay = Utils.castView(view, R.id.btn_pay, "field 'm_btnPay'", Button.class);
        view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.m_tetSyPic = Utils.findRequiredViewAsType(source, R.id.tet_sypic, "field 'm_tetSyPic'", TextView.class);
        target.m_reWxzf = Utils.findRequiredViewAsType(source, R.id.re_wxzf, "field 'm_reWxzf'", RelativeLayout.class);
        target.m_reZfbzf = Utils.findRequiredViewAsType(source, R.id.re_zfbzf, "field 'm_reZfbzf'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        My_TuPianBao_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.m_relBuyList = null;
        target.m_tetDqmc = null;
        target.m_reSelDq = null;
        target.m_cbWxZf = null;
        target.m_cbZfbZf = null;
        target.m_btnPay = null;
        target.m_tetSyPic = null;
        target.m_reWxzf = null;
        target.m_reZfbzf = null;

        view2131296960.setOnClickListener(null);
        view2131296960 = null;
        view2131297921.setOnClickListener(null);
        view2131297921 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
    }
}
