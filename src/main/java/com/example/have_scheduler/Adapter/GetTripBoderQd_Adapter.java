/*
 * Shows a performer's schedule as groups keyed by "key", each with a header image and an inner
 * SwipeMenuRecyclerView of entries run by AllTripMsgItemQd_Adapter. The group keyed "1" shows its
 * header only while MyApplication.g_bYcWcdq is false; while that flag is true, the group is left
 * empty. For each bound group, strDqId is looked up in MyApplication.myDqArray to decide whether a
 * two-button swipe menu is offered, and MyApplication.m_iOnlyCk decides whether menu taps act.
 * Menu and checkbox taps go to MyApplication.FragmentManager1, and item taps open
 * TripDetails_Activity.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTripBoderQd_Adapter extends RecyclerView.Adapter<GetTripBoderQd_Adapter.myViewHolder> {
    private Context context;
    private JSONArray auctionCalendars;
    /**
     * Reassigned on each bind, so it refers to the last group's inner adapter.
     */
    private AllTripMsgItemQd_Adapter allTripMsgItem_adapter;
    /**
     * Performer id matched against entertainers_id in MyApplication.myDqArray and passed to every
     * status change.
     */
    private String strDqId;

    private SharedPreferences preferen;

    public GetTripBoderQd_Adapter(Context context, JSONArray auctionCalendars, String strDqId) {
        this.context = context;
        this.auctionCalendars = auctionCalendars;
        this.strDqId = strDqId;

        preferen = context.getSharedPreferences("Preferen", context.MODE_PRIVATE);
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.all_item_qd,null);
        return new  myViewHolder(view);
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {

        final JSONArray value;
        try {
            // A JSONException in this block is caught at the end and stops the bind for this
            // group.
            JSONObject jsonObject = auctionCalendars.getJSONObject(position);
            String key                       = jsonObject.getString("key");

            // With g_bYcWcdq set, every group header is hidden; otherwise only the group keyed "1"
            // shows it.
            if (MyApplication.g_bYcWcdq){
                holder.tettime.setVisibility(View.GONE);
            }

            if        (!MyApplication.g_bYcWcdq){
                if (key.equals("1")&& auctionCalendars.length()>0) { holder.tettime.setVisibility(View.VISIBLE); }
                else                                               { holder.tettime.setVisibility(View.GONE); }
            }

            // The inner list is cleared first: the swipe library refuses a menu creator or menu
            // listener once an adapter is set, and the skipped group sets none.
            holder.recltrip.setAdapter(null);
            // Returns before the value array is read, so this group binds with no inner adapter
            // and no listeners.
            if (key.equals("1") && MyApplication.g_bYcWcdq){

                holder.tettime.setVisibility(View.GONE);
                return;
            }

            value                        = jsonObject.getJSONArray("value");

            // Scans for the first entry whose entertainers_id matches strDqId, and logs and skips
            // any bad entry. sfck is read only at level 1, so no match or any other level leaves
            // iSfck at 0. For example, level 1 with sfck 1 gives 1 and no menu creator, while
            // level 2 gives 0 and installs the creator.
            int dqlength = MyApplication.myDqArray.length();
            int iLevel         = 0;
            int iSfck          = 0;

            for (int k = 0; k< dqlength; k++){
                try {
                    String dq_id=MyApplication.myDqArray.getJSONObject(k).getString("entertainers_id");
                    boolean bSelect=dq_id.equals(strDqId);
                    if (bSelect){
                        iLevel            = MyApplication.myDqArray.getJSONObject(k).getInt("level");
                        if (iLevel==1) {
                            iSfck             = MyApplication.myDqArray.getJSONObject(k).getInt("sfck");
                        }
                        break;
                    }
                } catch (JSONException e) {   e.printStackTrace();  }
            }

            if (iSfck==0) { holder.recltrip.setSwipeMenuCreator(mSwipeMenuCreator); }
            allTripMsgItem_adapter = new AllTripMsgItemQd_Adapter(context, value);
            holder.recltrip.setLayoutManager(new LinearLayoutManager(context));

            // Menu taps are handled only while m_iOnlyCk is 0.
            if (MyApplication.m_iOnlyCk==0){
                holder.recltrip.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(final SwipeMenuBridge menuBridge) {
                        // getPosition is the index of the tapped button in the right menu: 0 for
                        // the first button added by mSwipeMenuCreator and 1 for 删除.
                        // getAdapterPosition is the entry's index in value.
                        int menuPosition   = menuBridge.getPosition();
                        adapterPosition    = menuBridge.getAdapterPosition();
                        String str         = menuBridge.toString();
                        String strSelId    = "";
                        int    iWanc       = 0;
                        try {
                            strSelId     =  value.getJSONObject(adapterPosition).getString("auction_calendar_id");
                            String title =  value.getJSONObject(adapterPosition).getString("title");
                            iWanc        =  value.getJSONObject(adapterPosition).getInt("is_wanc");
                        } catch (JSONException e) {   e.printStackTrace();  }

                        // is_wanc 0 sends "1" and any other value sends "0", so the request asks
                        // for the opposite of the entry's current is_wanc. If the JSON read fails,
                        // strSelId stays empty and iWanc stays 0.
                        if (menuPosition==0)      {
                            if     (iWanc==0) { MyApplication.FragmentManager1.setXingCStatue(strDqId,strSelId,"1"); }
                            else              { MyApplication.FragmentManager1.setXingCStatue(strDqId,strSelId,"0"); }
                        }else if(menuPosition==1) { MyApplication.FragmentManager1.dq_delSel(strSelId); }
                        // 关闭菜单
                        menuBridge.closeMenu();
                    }
                });
            }

             // An item tap opens TripDetails_Activity with auction_calendar_id as its only extra.
             allTripMsgItem_adapter.setOnRecyclerLisoners(   new AllTripMsgItemQd_Adapter.onRecyclerLisoner() {
                 @Override
                 public void onRecylerOnclick(int position) {
                     try {
                         String   auctionCalendarId =value.getJSONObject(position).getString("auction_calendar_id");
                         Intent intent=new Intent(context, TripDetails_Activity.class);
                         intent.putExtra("auction_calendar_id",auctionCalendarId);
                         context.startActivity(intent);
                     } catch (JSONException e) { }
                 }

                 @Override
                 public void onRecylerCbOnclick(int position) {

                     try {
                         int isW      =0;
                         String                  auctionCalendarId;
                         auctionCalendarId  =value.getJSONObject(position).getString("auction_calendar_id");
                         isW                =value.getJSONObject(position).getInt("is_wanc");
                         if (isW==0) {    MyApplication.FragmentManager1.setXingCStatue(strDqId,auctionCalendarId,"1"); }
                         else        {    MyApplication.FragmentManager1.setXingCStatue(strDqId,auctionCalendarId,"0"); }
                     } catch (JSONException e) { }
                 }
             });

            // Must come before setAdapter, because RecyclerView.Adapter throws if stable-id mode
            // changes after the adapter has observers.
            allTripMsgItem_adapter.setHasStableIds(true);

            holder.recltrip.setAdapter(allTripMsgItem_adapter);

        } catch (JSONException e) { }
    }
    @Override
    public int getItemCount() { return auctionCalendars!=null? auctionCalendars.length():0; }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView tettime;
        SwipeMenuRecyclerView recltrip;
        public myViewHolder(View view) {
            super(view);
            tettime=(ImageView)view.findViewById(R.id.tet_title);
            recltrip=(SwipeMenuRecyclerView)view.findViewById(R.id.recl_tripItem);
        }
    }

    /**
     * Written by each menu tap with the tapped entry's inner index, and shared by all groups.
     */
    private int adapterPosition;
    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            String str = "完成";
            int width  = context.getResources().getDimensionPixelSize(R.dimen.hang_high);
            int height = context.getResources().getDimensionPixelSize(R.dimen.hang_high1); // RecyclerView的Item的Height。
           if (viewType==11){
                width  = context.getResources().getDimensionPixelSize(R.dimen.hang_high);
                height = context.getResources().getDimensionPixelSize(R.dimen.hang_high2); // RecyclerView的Item的Height。
                str    = "恢复";
            }else if (viewType==12){
                width  = context.getResources().getDimensionPixelSize(R.dimen.hang_high);
                height = context.getResources().getDimensionPixelSize(R.dimen.hang_high1);
                str    = "恢复";
            }
           else if (viewType==21){
               height = context.getResources().getDimensionPixelSize(R.dimen.hang_high2);
               str = "完成";
           }
            SwipeMenuItem addItem = new SwipeMenuItem(context).setBackground(R.drawable.xc_menu1) // 各种文字和图标属性设置。
                    .setText(str)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧侧菜单。

            SwipeMenuItem closeItem = new SwipeMenuItem(context).setBackground(R.drawable.xc_menu2)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
                int h1= closeItem.getHeight();
            rightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。

        }
    };
}
