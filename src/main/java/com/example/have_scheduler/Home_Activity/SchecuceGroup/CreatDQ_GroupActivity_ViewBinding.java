/*
 * Connects CreatDQ_GroupActivity's fields to views in its layout. The back image, create button
 * and industry row are looked up, cast, and given click listeners that call the activity's
 * onClick, which dispatches on view id. The name field and industry label are only assigned.
 * References to the three clickable views are kept so unbind can detach their listeners.
 */
package com.example.have_scheduler.Home_Activity.SchecuceGroup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class CreatDQ_GroupActivity_ViewBinding implements Unbinder {
  private CreatDQ_GroupActivity target;

  private View imgBackViewRef;
  private View btnCreatGViewRef;
  private View m_relSelhangyeViewRef;

  public CreatDQ_GroupActivity_ViewBinding(CreatDQ_GroupActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreatDQ_GroupActivity_ViewBinding(final CreatDQ_GroupActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackViewRef = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creatG, "field 'btnCreatG' and method 'onClick'");
    target.btnCreatG = Utils.castView(view, R.id.btn_creatG, "field 'btnCreatG'", Button.class);
    btnCreatGViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field only needs a reference and gets no listener.
    target.editDQname = Utils.findRequiredViewAsType(source, R.id.edit_DQname, "field 'editDQname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_selhangye, "field 'm_relSelhangye' and method 'onClick'");
    target.m_relSelhangye = Utils.castView(view, R.id.rel_selhangye, "field 'm_relSelhangye'", RelativeLayout.class);
    m_relSelhangyeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.m_tetHangye = Utils.findRequiredViewAsType(source, R.id.tet_hangye, "field 'm_tetHangye'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatDQ_GroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btnCreatG = null;
    target.editDQname = null;
    target.m_relSelhangye = null;
    target.m_tetHangye = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    btnCreatGViewRef.setOnClickListener(null);
    btnCreatGViewRef = null;
    m_relSelhangyeViewRef.setOnClickListener(null);
    m_relSelhangyeViewRef = null;
  }
}
