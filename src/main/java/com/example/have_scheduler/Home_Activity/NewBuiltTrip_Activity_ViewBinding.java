/*
 * Connects an activity to the views in its layout and later lets go of them. Each constructor
 * looks up every required view by resource id under a root view and stores it in a matching field
 * of the activity. The activity then works with those fields until unbind() sets them all back to
 * null and disconnects this object from the activity. A binding can be unbound only once; a second
 * call throws.
 */
package com.example.have_scheduler.Home_Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.have_scheduler.R;

public class NewBuiltTrip_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, and unbind() uses that null to
   * detect a repeated call.
   */
  private NewBuiltTrip_Activity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; call this only after the layout has been set, or the required lookups fail.
   */
  public NewBuiltTrip_Activity_ViewBinding(NewBuiltTrip_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Allows a root other than the decor view. Each lookup throws an IllegalStateException if the id
   * is missing under source or the view is not of the given class, and the quoted field name
   * appears in that message. Any missing view therefore stops the whole binding.
   */
  public NewBuiltTrip_Activity_ViewBinding(NewBuiltTrip_Activity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.relayAsiento = Utils.findRequiredViewAsType(source, R.id.relay_asiento, "field 'relayAsiento'", RelativeLayout.class);
    target.tetJzfgx = Utils.findRequiredViewAsType(source, R.id.tet_jzfgx, "field 'tetJzfgx'", TextView.class);
    target.tetCity = Utils.findRequiredViewAsType(source, R.id.tet_city, "field 'tetCity'", TextView.class);
    target.relatType = Utils.findRequiredViewAsType(source, R.id.relat_type, "field 'relatType'", RelativeLayout.class);
    target.relWarning = Utils.findRequiredViewAsType(source, R.id.rel_warning, "field 'relWarning'", RelativeLayout.class);
    target.tetJoinTeamer = Utils.findRequiredViewAsType(source, R.id.tet_joinTeamer, "field 'tetJoinTeamer'", TextView.class);
    target.relCanyuTeamer = Utils.findRequiredViewAsType(source, R.id.rel_CanyuTeamer, "field 'relCanyuTeamer'", RelativeLayout.class);
    target.swichOpenOrno = Utils.findRequiredViewAsType(source, R.id.swich_openOrno, "field 'swichOpenOrno'", Switch.class);
    target.tetBeginTime = Utils.findRequiredViewAsType(source, R.id.tet_beginTime, "field 'tetBeginTime'", TextView.class);
    target.tetEndTime = Utils.findRequiredViewAsType(source, R.id.tet_endTime, "field 'tetEndTime'", TextView.class);
    target.tetLoginedOk = Utils.findRequiredViewAsType(source, R.id.tet_LoginedOk, "field 'tetLoginedOk'", TextView.class);
    target.teBiao = Utils.findRequiredViewAsType(source, R.id.te_biao, "field 'teBiao'", TextView.class);
    target.imgTypeColor = Utils.findRequiredViewAsType(source, R.id.img_typeColor, "field 'imgTypeColor'", ImageView.class);
    target.switchIfAllDay = Utils.findRequiredViewAsType(source, R.id.switch_ifAllDay, "field 'switchIfAllDay'", Switch.class);
    target.editTitles = Utils.findRequiredViewAsType(source, R.id.edit_titles, "field 'editTitles'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);

    target.tetJiZhang = Utils.findRequiredViewAsType(source, R.id.tet_JiZhang, "field 'tetJiZhang'", TextView.class);
    target.tetZongE = Utils.findRequiredViewAsType(source, R.id.tet_ZongE, "field 'tetZongE'", TextView.class);
    target.tetZongEnum = Utils.findRequiredViewAsType(source, R.id.tet_ZongEnum, "field 'tetZongEnum'", TextView.class);

    target.tetDingJin = Utils.findRequiredViewAsType(source, R.id.tet_DingJin, "field 'tetDingJin'", TextView.class);
    target.tetDingJinNum = Utils.findRequiredViewAsType(source, R.id.tet_DingJinNum, "field 'tetDingJinNum'", TextView.class);
    target.imgGetDinJin = Utils.findRequiredViewAsType(source, R.id.img_getDinJin, "field 'imgGetDinJin'", ImageView.class);

    target.tetWeiKuan = Utils.findRequiredViewAsType(source, R.id.tet_WeiKuan, "field 'tetWeiKuan'", TextView.class);
    target.tetWeiKuanNum = Utils.findRequiredViewAsType(source, R.id.tet_WeiKuanNum, "field 'tetWeiKuanNum'", TextView.class);
    target.imgGetWeiKuan = Utils.findRequiredViewAsType(source, R.id.img_getWeiKuan, "field 'imgGetWeiKuan'", ImageView.class);

    target.tetOrderTime = Utils.findRequiredViewAsType(source, R.id.tet_orderTime, "field 'tetOrderTime'", TextView.class);
    target.tetTripTypes = Utils.findRequiredViewAsType(source, R.id.tet_tripTypes, "field 'tetTripTypes'", TextView.class);

    // The RecyclerView is the support-library class, so the layout must declare that same class or
    // this lookup fails its type check.
    target.m_reclPicList=Utils.findRequiredViewAsType(source,R.id.recl_PicList,"field 'm_reclPicList'", RecyclerView.class);
    target.m_tetSyPic=Utils.findRequiredViewAsType(source,R.id.tet_sypic,"field 'm_tetSyPic'", TextView.class);
    // A new view field needs both a lookup in this constructor and a matching null assignment in
    // unbind(), or the activity keeps a reference after unbinding.
    target.m_tetBuy=Utils.findRequiredViewAsType(source, R.id.tet_buy, "field 'm_tetBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the field can be cleared at once while the views are
    // still reached through the local.
    NewBuiltTrip_Activity target = this.target;
    // Fails fast on a repeated unbind instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first drops the binding's link to the activity, so this object no longer keeps
    // the activity reachable.
    this.target = null;

    // Setting each view field to null means the activity no longer holds its old views; code that
    // reads these fields after unbind() gets null.
    target.imgBack = null;
    target.relayAsiento = null;
    target.tetJzfgx = null;
    target.tetCity = null;
    target.relatType = null;
    target.relWarning = null;
    target.tetJoinTeamer = null;
    target.relCanyuTeamer = null;
    target.swichOpenOrno = null;
    target.tetBeginTime = null;
    target.tetEndTime = null;
    target.tetLoginedOk = null;
    target.teBiao = null;
    target.imgTypeColor = null;
    target.switchIfAllDay = null;
    target.editTitles = null;
    target.editContent = null;
    target.tetJiZhang = null;
    target.tetZongE = null;
    target.tetZongEnum = null;
    target.tetDingJin = null;
    target.tetDingJinNum = null;
    target.imgGetDinJin = null;
    target.tetWeiKuan = null;
    target.tetWeiKuanNum = null;
    target.imgGetWeiKuan = null;
    target.tetOrderTime = null;
    target.tetTripTypes = null;

    target.m_reclPicList = null;
    target.m_tetSyPic = null;
    target.m_tetBuy=null;
  }
}
