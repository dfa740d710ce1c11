/*
 * Binds a list of GetCanlendarItem_JavaBean.DataBean schedule items into RecyclerView rows built
 * from R.layout.item_, the same layout and view ids the JSON-based calendar adapter uses.
 * onBindViewHolder first branches on the item's lock flag. A locked item shows only a blank blue
 * row. An unlocked one gets its times, title, note, city, visibility label, a background chosen by
 * type and an optional money section. City names come from the shared MainActivity.cityJsonObj
 * table, and clicks on lin_backg go with the holder's position to the listener set through
 * setOnRecyclerLisoneres.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.GetCanlendarItem_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.List;

import org.json.JSONException;

/**
 *   获取日历列表
 * */

public class GetCanlendarItem_Adapter extends RecyclerView.Adapter<GetCanlendarItem_Adapter.myViewHolder> {
    /**
     * Null until setOnRecyclerLisoneres is called; clicks are ignored while it is null.
     */
    private  onRecyclerLisoner onRecyclerLisoneres;
    private Context context;
    /**
     * Items in display order; a null list counts as empty in getItemCount.
     */
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    private String mentertainers_id;
    private  boolean isCanModi=false;
    public GetCanlendarItem_Adapter(Context context, List<GetCanlendarItem_JavaBean.DataBean> data, String mentertainers_id){
        this.context=context;
        this.data=data;
        this.mentertainers_id=mentertainers_id;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the item's layout params fit the
        // RecyclerView, which adds the view itself.
        View view  = LayoutInflater.from(context).inflate(R.layout.item_,parent,false);
        myViewHolder holder=new myViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // A locked item hides these four views and clears what a reused row showed of another
        // item; the unlocked branch below shows the first three again.
        if(data.get(position).getHas_lock()==1){
            //锁定的状态下，信息不展示
            holder.tet_beginT.setText("");
            holder.tet_endT.setText("");
            holder.tet_rname.setText("");
            holder.tet_city.setText("");
            // The background is reset to plain blue so a reused row does not keep an earlier
            // item's type color.
            holder.lin_tv_items.setBackgroundColor(Color.BLUE);
            holder.tet_titles.setVisibility(View.GONE);
            holder.tet_beizhu.setVisibility(View.GONE);
            holder.tet_gongk.setVisibility(View.GONE);
            holder.lin_getMoney.setVisibility(View.GONE);
        }else {
            //未锁正常显示
            holder.tet_titles.setVisibility(View.VISIBLE);
            holder.tet_beizhu.setVisibility(View.VISIBLE);
            holder.tet_gongk.setVisibility(View.VISIBLE);
            String beginTime="";
            String endTime="";
            // Seconds times 1000 gives milliseconds, e.g. "1500000000" becomes 1500000000000. A
            // null or non-numeric string throws here, and nothing in this method catches that.
            beginTime= DateUitls.getDateToStringX(Long.parseLong((data.get(position).getStart_time()))*1000);
            // The end text keeps characters from index 11 up to the begin string's length, so both
            // strings from getDateToStringX must be the same length and at least 11 characters
            // long. The begin text is cut the same way below.
            endTime=DateUitls.getDateToStringX(Long.parseLong(data.get(position).getEnd_time())*1000).substring(11,beginTime.length());
            holder.tet_beginT.setText(beginTime.substring(11,beginTime.length()));
            holder.tet_endT.setText(endTime);
            // getTitle fills tet_rname and getRname fills tet_titles, indented by two spaces.
            holder.tet_rname.setText(data.get(position).getTitle());
            holder.tet_titles.setText("  "+data.get(position).getRname());
            String beizhu=data.get(position).getContent();
            // TextUtils.isEmpty treats null and "" alike, so both get the placeholder note.
            if(TextUtils.isEmpty(beizhu)){
                holder.tet_beizhu.setText("  暂无备注");
            }else {
                holder.tet_beizhu.setText("  "+beizhu);
            }
            String city = data.get(position).getCity();
            // Cleared first so a reused row never keeps an earlier item's city.
            holder.tet_city.setText("");
            // A city code missing from the table makes getJSONObject throw JSONException. It is
            // caught here, so only the city text is skipped and the rest of the row still binds.
            try {
                // If the shared city table is not loaded yet, tet_city stays empty.
                if(MainActivity.cityJsonObj!=null){
                    city = MainActivity.cityJsonObj.getJSONObject(city).getString("name");
                    // Every 市 character is removed from the name found in the table.
                    city = city.replace("市", "");
                    holder.tet_city.setText(city);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String gongK=data.get(position).getVisible_permission();
            // This check keeps a null permission from reaching equals. Values other than "1" to
            // "4" leave the text empty.
            holder.tet_gongk.setText("");
            if(!TextUtils.isEmpty(gongK)){
                if(gongK.equals("1")){
                    holder.tet_gongk.setText("  公开");
                }else if(gongK.equals("2")){
                    holder.tet_gongk.setText("  仅自己");
                }else if(gongK.equals("3")){
                    holder.tet_gongk.setText("  团队所有成员");
                }else if(gongK.equals("4")){
                    holder.tet_gongk.setText("  指定团队成员");
                }
            }
            // Ids "501" to "520" map to twenty item drawables and anything else to plain blue.
            // Unlike the permission, the type id is compared without a null check, so each
            // unlocked item needs one.
            String typeId=data.get(position).getType_id();
            if(typeId.equals("501")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue_item));
            }else if(typeId.equals("502")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey_item));
            }else if(typeId.equals("503")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_item));
            }else if(typeId.equals("504")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_item));
            }else if(typeId.equals("505")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink_item));
            }else if(typeId.equals("506")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_item));
            }else if(typeId.equals("507")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_item));
            }else if(typeId.equals("508")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_item));
            }else if(typeId.equals("509")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_item));
            }else if(typeId.equals("510")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_item));
            }else if(typeId.equals("511")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_item));
            }else if(typeId.equals("512")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_item));
            }else if(typeId.equals("513")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_item));
            }else if(typeId.equals("514")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_item));
            }else if(typeId.equals("515")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_item));
            }else if(typeId.equals("516")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_item));
            }else if(typeId.equals("517")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_item));
            }else if(typeId.equals("518")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_item));
            }else if(typeId.equals("519")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_item));
            }else if(typeId.equals("520")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_item));
            }else{
                holder.lin_tv_items.setBackgroundColor(Color.BLUE);
            }
            // With no account the money section is hidden; with one, the bean's amount strings are
            // shown as they are.
            GetCanlendarItem_JavaBean.DataBean.AccountBean getMoney = data.get(position).getAccount();
            if(getMoney!=null){
                holder.lin_getMoney.setVisibility(View.VISIBLE);
                //共计：
                holder.tet_sum.setText(getMoney.getTotal());
                holder.tet_Dmoney.setText(getMoney.getDeposit());
                holder.tet_Wmoney.setText(getMoney.getBalance());
                String s_D=getMoney.getSettle_deposit();
                String s_m=getMoney.getSettle_balance();
                // Icons are visible only for items whose flag is "1".
                if(TextUtils.equals(s_D,"1")){
                    holder.img_Dmoney.setVisibility(View.VISIBLE);
                }else {
                    holder.img_Dmoney.setVisibility(View.GONE);
                }
                if(TextUtils.equals(s_m,"1")){
                    holder.img_Wmoney.setVisibility(View.VISIBLE);
                }else {
                    holder.img_Wmoney.setVisibility(View.GONE);
                }
            }else{
                holder.lin_getMoney.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if(data!=null){
            return  data.size();
        }
        return 0;
    }

    /**
     * Holds the row's views, looked up once per inflated layout, so each bind only sets text,
     * visibility and backgrounds.
     */
    public   class  myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_beginT;
        TextView tet_endT;
        TextView tet_rname;
        TextView tet_titles;
        TextView tet_beizhu;
        TextView tet_city;
        TextView tet_gongk;
        LinearLayout lin_backg;
        LinearLayout lin_tv_items;
        TextView tet_sum;
        TextView tet_Dmoney;
        TextView tet_Wmoney;
        ImageView img_Dmoney;
        ImageView img_Wmoney;
        LinearLayout lin_getMoney;

        public myViewHolder(View itemView) {
            super(itemView);
            tet_beginT= (TextView) itemView.findViewById(R.id.te_beginTime);
            tet_endT= (TextView) itemView.findViewById(R.id.te_endTime);
            tet_rname= (TextView) itemView.findViewById(R.id.te_names);
            tet_titles= (TextView) itemView.findViewById(R.id.tet_title);
            tet_beizhu= (TextView) itemView.findViewById(R.id.te_Beizhu);
            tet_city=  (TextView) itemView.findViewById(R.id.te_city);
            tet_gongk=  (TextView) itemView.findViewById(R.id.te_gongKai);
            lin_backg= (LinearLayout) itemView.findViewById(R.id.lin_backG);
            lin_tv_items= (LinearLayout) itemView.findViewById(R.id.tv_items);
            tet_sum= (TextView) itemView.findViewById(R.id.tet_sum);
            tet_Dmoney= (TextView) itemView.findViewById(R.id.tet_Dmoney);
            tet_Wmoney= (TextView) itemView.findViewById(R.id.tet_Wmoney);
            img_Dmoney= (ImageView) itemView.findViewById(R.id.img_getD);
            img_Wmoney= (ImageView) itemView.findViewById(R.id.img_getM);
            lin_getMoney= (LinearLayout) itemView.findViewById(R.id.lin_getMoney);
            // Clicks on the lin_backg container pass getPosition(), the holder's position at click
            // time, to whichever listener is set then.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRecyclerLisoneres!=null){
                        onRecyclerLisoneres.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }
    /**
     * Receives the clicked row's position, which indexes data.
     */
    public  interface  onRecyclerLisoner{
        public  void onRecylerOnclick(int poosition);
    }
    public  void  setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres){
            this.onRecyclerLisoneres=onRecyclerLisoneres;
    }
}
