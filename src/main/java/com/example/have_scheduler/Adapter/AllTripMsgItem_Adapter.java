/*
 * Shows one row per calendar entry in a RecyclerView, with start and end time, title, name,
 * remark, city, a visibility label, a done checkbox and a background chosen from the entry's type
 * and done state. The constructor keeps the caller's list itself, and getItemCount reads its size
 * on each call. onBindViewHolder looks up the city name in the static MainActivity.cityJsonObj map
 * when that map has been loaded. A tap on lin_backg goes to the listener last stored by
 * setOnRecyclerLisoners, along with the holder's position.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.GetTripBoder_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTripMsgItem_Adapter extends RecyclerView.Adapter<AllTripMsgItem_Adapter.myViewHolder> {

    /**
     * Entries in display order: position n of the RecyclerView binds value.get(n). Null is allowed
     * for counting, since getItemCount then returns 0.
     */
    private List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean.ValueBean> value;

    private Context context;

    /**
     * Null until setOnRecyclerLisoners is called, and row taps made before then are dropped.
     */
    private onRecyclerLisoner onRecyclerLisoners;

    public AllTripMsgItem_Adapter(Context ctx, List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean.ValueBean> values){
        this.context=ctx;
        this.value =values;
    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_view= LayoutInflater.from(context).inflate(R.layout.item_e,null);
        return new myViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // start_time is a decimal string of seconds, multiplied by 1000 to give milliseconds
        // before formatting. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException, and the row fails to bind. The substring keeps what follows the
        // first 11 characters of the formatted text, so that text must be at least 11 characters
        // long or substring throws.
        String stimes = DateUitls.getDateToStringX(Long.parseLong(value.get(position).getStart_time()) * 1000);
        String beginTimes = stimes.substring(11, stimes.length());//开始时间
        // end_time takes the same path as start_time: seconds to milliseconds, formatted, then cut
        // after the first 11 characters.
        String endTimes = DateUitls.getDateToStringX(Long.parseLong(value.get(position).getEnd_time()) * 1000);
        endTimes = endTimes.substring(11, stimes.length());

        holder.tet_beginT.setText(beginTimes);
        holder.tet_endT.setText(endTimes);

        holder.tet_rname.setText(value.get(position).getTitle());//行程名    获取备注，没有显示暂无备注，有显示备注

        // The same two-space prefix is put before the remark and visibility texts.
        holder.tet_titles.setText("  " + value.get(position).getRname());

        String beiZhuName = value.get(position).getContent();
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the placeholder
        // text instead of a blank.
        if (TextUtils.isEmpty(beiZhuName)) {
            holder.tet_beizhu.setText("  暂无备注");
        } else {
            holder.tet_beizhu.setText("  " + beiZhuName);//备注
        }

        // When the city map isn't loaded, or has no entry for this row's city, tet_city is left
        // empty.
        holder.tet_city.setText("");
        if (MainActivity.cityJsonObj != null) {
            try {
                // The row's city value is the key into cityJsonObj, and each entry is an object
                // whose "name" string is shown with every "市" removed. A missing "name" or a
                // non-object entry throws JSONException, which is logged and leaves the city
                // blank.
                if (MainActivity.cityJsonObj.has(value.get(position).getCity())) {  //true 有 false 没有 (找到对应的城市)
                    JSONObject json = MainActivity.cityJsonObj.getJSONObject(value.get((position)).getCity());
                    String cityName = json.getString("name").replace("市", "");

                    holder.tet_city.setText(cityName);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // visible_permission must be non-null. Each of "1" to "4" picks a fixed label, and any
        // other value sets no text, so the holder keeps whatever it showed before.
        String equals = value.get(position).getVisible_permission();
        if (equals.equals("1")) {
            holder.tet_gongk.setText("  公开");
        } else if (equals.equals("2")) {
            holder.tet_gongk.setText("  仅自己");
        } else if (equals.equals("3")) {
            holder.tet_gongk.setText("  团队所有成员");
        } else if (equals.equals("4")) {
            holder.tet_gongk.setText("  指定团队成员");
        }

        // Each type_id code from "501" through "520" maps to one background drawable. The done
        // branch uses the "1" variant of each drawable and the not-done branch uses the plain one,
        // so every type gets a matched pair. For example, "509" with is_wanc "1" gives
        // color9_1_item, and with "0" gives color9_item. Any other code falls back to plain
        // Color.BLUE in both branches.
        String colorTag = value.get(position).getType_id();
        //判断是否完成
        String wanc = value.get(position).getIs_wanc();
        // Only the exact string "1" counts as done, any other non-null value takes the not-done
        // branch, and null throws NullPointerException. Both branches set the checkbox explicitly
        // because holders are reused across rows.
        if (wanc.equals("1")) {
            holder.cb_wanc.setChecked(true);
            if (colorTag.equals("501")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue1_item));//蓝色
            } else if (colorTag.equals("502")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey1_item));//淡灰色
            } else if (colorTag.equals("503")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow1_item));//黄色
            } else if (colorTag.equals("504")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red1_item));//浅红色
            } else if (colorTag.equals("505")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink1_item));//粉色
            } else if (colorTag.equals("506")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple1_item));//紫色
            } else if (colorTag.equals("507")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue1_item));//深蓝色
            } else if (colorTag.equals("508")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green1_item));//深绿
            } else if (colorTag.equals("509")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_1_item));
            } else if (colorTag.equals("510")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_1_item));
            } else if (colorTag.equals("511")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_1_item));
            } else if (colorTag.equals("512")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_1_item));
            } else if (colorTag.equals("513")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_1_item));
            } else if (colorTag.equals("514")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_1_item));
            } else if (colorTag.equals("515")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_1_item));
            } else if (colorTag.equals("516")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_1_item));
            } else if (colorTag.equals("517")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_1_item));
            } else if (colorTag.equals("518")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_1_item));
            } else if (colorTag.equals("519")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_1_item));
            } else if (colorTag.equals("520")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_1_item));
            } else {
                holder.lin_tv_items.setBackgroundColor(Color.BLUE);//默认颜色
            }
        } else {
            holder.cb_wanc.setChecked(false);
            if (colorTag.equals("501")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue_item));//蓝色
            } else if (colorTag.equals("502")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey_item));//淡灰色
            } else if (colorTag.equals("503")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_item));//黄色
            } else if (colorTag.equals("504")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_item));//浅红色
            } else if (colorTag.equals("505")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink_item));//粉色
            } else if (colorTag.equals("506")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_item));//紫色
            } else if (colorTag.equals("507")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_item));//深蓝色
            } else if (colorTag.equals("508")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_item));//深绿
            } else if (colorTag.equals("509")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_item));
            } else if (colorTag.equals("510")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_item));
            } else if (colorTag.equals("511")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_item));
            } else if (colorTag.equals("512")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_item));
            } else if (colorTag.equals("513")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_item));
            } else if (colorTag.equals("514")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_item));
            } else if (colorTag.equals("515")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_item));
            } else if (colorTag.equals("516")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_item));
            } else if (colorTag.equals("517")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_item));
            } else if (colorTag.equals("518")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_item));
            } else if (colorTag.equals("519")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_item));
            } else if (colorTag.equals("520")) {
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_item));
            } else {
                holder.lin_tv_items.setBackgroundColor(Color.BLUE);//默认颜色
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so nothing is bound.
        if(value !=null){
            return value.size();
        }
        return 0;
    }

    /**
     * An inner class, so its click handler reads the adapter's listener field at tap time rather
     * than the one present when the holder was created.
     */
    public class myViewHolder extends RecyclerView.ViewHolder{


        TextView tet_beginT;

        TextView tet_endT;

        TextView tet_rname;

        TextView tet_titles;

        TextView tet_beizhu;

        TextView tet_city;

        TextView tet_gongk;//行程类型

        LinearLayout lin_backg;

        LinearLayout lin_tv_items;//设置颜色
        //已完成
        CheckBox cb_wanc;
        public myViewHolder(View itemView) {
            super(itemView);

            tet_beginT = (TextView) itemView.findViewById(R.id.te_beginTime);
            tet_endT = (TextView) itemView.findViewById(R.id.te_endTime);
            tet_rname = (TextView) itemView.findViewById(R.id.te_names);
            tet_titles = (TextView) itemView.findViewById(R.id.tet_title);
            tet_beizhu = (TextView) itemView.findViewById(R.id.te_Beizhu);
            tet_city = (TextView) itemView.findViewById(R.id.te_city);
            tet_gongk = (TextView) itemView.findViewById(R.id.te_gongKai);
            lin_backg = (LinearLayout) itemView.findViewById(R.id.lin_backG);
            lin_tv_items = (LinearLayout) itemView.findViewById(R.id.tv_items);
            cb_wanc = (CheckBox) itemView.findViewById(R.id.wanc);

            // The checkbox only mirrors is_wanc from the data, and tapping it does not toggle it.
            cb_wanc.setClickable(false);
            // getPosition gives the holder's position at tap time, and that position indexes the
            // same list the adapter binds from.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRecyclerLisoners !=null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });

        }
    }


    /**
     * Callback for row taps. The position it receives matches the index into the constructor's
     * list.
     */
    public  interface onRecyclerLisoner{
        void onRecylerOnclick(int position);
    }

    /**
     * Can be called at any time, because holders read the field on each tap; a later call replaces
     * the listener for rows already on screen.
     */
    public void setOnRecyclerLisoners(onRecyclerLisoner lisoners){
        this.onRecyclerLisoners = lisoners;
    }
}
