/*
 * Binds the layout of a DangqDisp_Activity to that activity's fields: image, text and RecyclerView
 * widgets, several linear and relative layouts, a NestedScrollView and a CalendarLayout with its
 * CalendarView. Seven views also get a debounced click listener that forwards to the activity's
 * onClick. Those seven views are stored in this object so unbind can detach their listeners. All
 * binding happens once, in the constructor. unbind clears the activity's fields and the stored
 * listeners, and a second call throws.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class DangqDisp_Activity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views. A null value here means unbind has already run.
     */
    private DangqDisp_Activity target;

    /**
     * One saved view per installed listener, kept only so unbind can reset each listener to null.
     */
    private View view2131296960;
    private View view2131297051;
    private View view2131296951;
    private View view2131297052;
    private View view2131298441;
    private View view2131297003;

    /**
     * This view is kept even though no activity field receives it, because its listener still has
     * to be removed.
     */
    private View view2131298320;


    public DangqDisp_Activity_ViewBinding(DangqDisp_Activity target) {
        // Searches the whole window through its decor view, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DangqDisp_Activity_ViewBinding(final DangqDisp_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if img_back is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131296960 = view;
        // All seven listeners forward to the same onClick, passing the clicked view. The
        // debouncing drops a click that arrives while an earlier debounced click is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which combines the lookup and the type
        // check and stores nothing in this binding.
        target.m_imgTeamBackgraoud = Utils.findRequiredViewAsType(source, R.id.team_Backgraoud, "field 'm_imgTeamBackgraoud'", ImageView.class);
        target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.tet_title, "field 'm_tetTitle'", TextView.class);
        target.m_tetJianj = Utils.findRequiredViewAsType(source, R.id.tet_janj, "field 'm_tetJianj'", TextView.class);
        target.m_tetCity = Utils.findRequiredViewAsType(source, R.id.tet_city, "field 'm_tetCity'", TextView.class);

        // m_imgRz both fills a field and forwards clicks. castView fails if the found view is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.img_rz, "field 'm_imgRz' and method 'onClick'");
        target.m_imgRz = Utils.castView(view, R.id.img_rz, "field 'm_imgRz'", ImageView.class);
        view2131297051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.m_tetPrice = Utils.findRequiredViewAsType(source, R.id.tet_price, "field 'm_tetPrice'", TextView.class);
        target.m_tetAbout = Utils.findRequiredViewAsType(source, R.id.tet_about, "field 'm_tetAbout'", TextView.class);
        // Two RecyclerViews are bound in this method, m_rlPics here and m_reclLxr below. Only
        // their references are assigned; no adapter or layout manager is set here.
        target.m_rlPics = Utils.findRequiredViewAsType(source, R.id.recl_pics, "field 'm_rlPics'", RecyclerView.class);
        target.m_llDqtool = Utils.findRequiredViewAsType(source, R.id.ll_dqtool, "field 'm_llDqtool'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.img_SelDq, "field 'm_imgSelDq' and method 'onClick'");
        target.m_imgSelDq = Utils.castView(view, R.id.img_SelDq, "field 'm_imgSelDq'", ImageView.class);
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.m_imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'm_imgVip'", ImageView.class);
        // The scroll view and the two top RelativeLayouts are bound as plain fields, with no
        // listener.
        target.m_nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'm_nsView'", NestedScrollView.class);
        target.m_rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'm_rlTop'", RelativeLayout.class);
        target.m_rlTopTool = Utils.findRequiredViewAsType(source, R.id.rl_toptool, "field 'm_rlTopTool'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.img_sc, "field 'm_imgSc' and method 'onClick'");
        target.m_imgSc = Utils.castView(view, R.id.img_sc, "field 'm_imgSc'", ImageView.class);
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.m_tetLineTop = Utils.findRequiredViewAsType(source, R.id.tet_linetop, "field 'm_tetLineTop'", TextView.class);
        target.m_llLxr = Utils.findRequiredViewAsType(source, R.id.ll_lxr, "field 'm_llLxr'", LinearLayout.class);
        target.m_reclLxr = Utils.findRequiredViewAsType(source, R.id.recl_lxr, "field 'm_reclLxr'", RecyclerView.class);
        // The five m_tetHy fields are separate required TextViews, so the layout must contain all
        // five ids.
        target.m_tetHy1 = Utils.findRequiredViewAsType(source, R.id.tet_hy1, "field 'm_tetHy1'", TextView.class);
        target.m_tetHy2 = Utils.findRequiredViewAsType(source, R.id.tet_hy2, "field 'm_tetHy2'", TextView.class);
        target.m_tetHy3 = Utils.findRequiredViewAsType(source, R.id.tet_hy3, "field 'm_tetHy3'", TextView.class);
        target.m_tetHy4 = Utils.findRequiredViewAsType(source, R.id.tet_hy4, "field 'm_tetHy4'", TextView.class);
        target.m_tetHy5 = Utils.findRequiredViewAsType(source, R.id.tet_hy5, "field 'm_tetHy5'", TextView.class);

        //日历
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
        // CalendarView and CalendarLayout come from com.haibin.calendarview. Both are required,
        // and the cast fails if a layout uses other classes for these ids.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        // mTextYear and mTextMonthDay are plain TextViews bound beside the calendar; nothing in
        // this binding links them to it.
        target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
        target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);

        target.m_imgRlzd = Utils.findRequiredViewAsType(source, R.id.img_rlzd, "field 'm_imgRlzd'", ImageView.class);
        target.m_rlRili = Utils.findRequiredViewAsType(source, R.id.rl_rili, "field 'm_rlRili'", RelativeLayout.class);
        target.m_llRili = Utils.findRequiredViewAsType(source, R.id.ll_rili, "field 'm_llRili'", LinearLayout.class);
        target.m_llEwm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'm_llEwm'", LinearLayout.class);

        //点击预约
        view = Utils.findRequiredView(source, R.id.tet_yuyue, "field 'm_tetYy' and method 'onClick'");
        // Checked as a TextView and given the same shared listener as the image buttons.
        target.m_tetYy = Utils.castView(view, R.id.tet_yuyue, "field 'm_tetYy'", TextView.class);
        view2131298441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // m_imgHide is another clickable ImageView that forwards to onClick like the rest.
        view = Utils.findRequiredView(source, R.id.img_hide, "field 'm_imgHide' and method 'onClick'");
        target.m_imgHide = Utils.castView(view, R.id.img_hide, "field 'm_imgHide'", ImageView.class);
        view2131297003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //沟通
        view = Utils.findRequiredView(source, R.id.tet_goutong, "method 'onClick'");
        // tet_goutong is bound only for its click. The view is looked up without a cast and never
        // assigned to the activity, so unbind has no field to clear for it.
        view2131298320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and nulls the field first, so the check below makes any
        // second unbind throw.
        DangqDisp_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field this binding assigned, covering all bound widgets except
        // tet_goutong, which has no field.
        target.imgBack = null;
        target.m_imgTeamBackgraoud = null;
        target.m_tetTitle = null;
        target.m_tetJianj = null;
        target.m_tetCity = null;
        target.m_imgRz = null;
        target.m_tetPrice = null;
        target.m_tetAbout = null;
        target.m_rlPics = null;
        target.m_llDqtool = null;
        target.m_imgSelDq = null;
        target.m_imgVip = null;
        target.m_nsView = null;
        target.m_rlTop = null;
        target.m_rlTopTool = null;
        target.m_imgSc = null;
        target.m_tetLineTop = null;
        target.m_llLxr = null;
        target.m_reclLxr = null;
        target.m_tetHy1 = null;
        target.m_tetHy2 = null;
        target.m_tetHy3 = null;
        target.m_tetHy4 = null;
        target.m_tetHy5 = null;
        target.mCalendarLayout = null;
        target.mCalendarView = null;
        target.mTextYear = null;
        target.mTextMonthDay = null;

        target.m_imgRlzd = null;
        target.m_rlRili = null;
        target.m_llRili = null;
        target.m_llEwm = null;
        target.m_tetYy = null;
        target.m_imgHide = null;

        // The listeners hold the final target captured in the constructor, so each one is reset
        // before its saved view is dropped. Otherwise the views would keep the activity reachable
        // after unbind.
        view2131296960.setOnClickListener(null);
        view2131296960 = null;
        view2131297051.setOnClickListener(null);
        view2131297051 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131298441.setOnClickListener(null);
        view2131298441 = null;
        view2131297003.setOnClickListener(null);
        view2131297003 = null;
        // The last saved view is the one bound without a field, and resetting its listener is the
        // only cleanup it needs.
        view2131298320.setOnClickListener(null);
        view2131298320 = null;
    }
}
