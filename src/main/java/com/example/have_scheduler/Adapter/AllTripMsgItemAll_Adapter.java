/*
 * Binds a JSON array of schedule entries to list rows. For each position it reads one JSON object,
 * formats the start and end timestamps, fills the title, name, remark, city and visibility labels,
 * and colors a block by the entry's type. City codes are resolved through the static city table
 * held by MainActivity. The array is kept as passed in and its length gives the row count. Row
 * clicks go from the holder to an optional listener set by the host, which receives the clicked
 * position.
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

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import org.json.JSONArray;
import org.json.JSONException;

public class AllTripMsgItemAll_Adapter extends RecyclerView.Adapter<AllTripMsgItemAll_Adapter.myViewHolder> {
    private Context context;
    private JSONArray value=null;
    public AllTripMsgItemAll_Adapter(Context context, JSONArray value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(myViewHolder viewHolder, int i) {
        // Every field is read with getString, so a missing key throws JSONException. The handler
        // below swallows it, and the views that come after the failing read keep whatever they
        // showed before for this recycled holder.
        try {//格式化行程列表数据
            // start_time is a string of seconds. It is parsed to a long and multiplied by 1000
            // into milliseconds before formatting, and substring(11) keeps only the text from
            // index 11 onward. A non-numeric value throws NumberFormatException, which the
            // JSONException handler does not catch.
            String second = DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(i).getString("start_time")) * 1000);
            String bT = second.substring(11, second.length());
            String end = DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(i).getString("end_time")) * 1000);
            String eT = end.substring(11, second.length());
            viewHolder.tet_beginT.setText(bT);
            viewHolder.tet_endT.setText(eT);
            // The JSON "title" goes into tet_rname, and "rname" goes into tet_titles with two
            // leading spaces.
            viewHolder.tet_rname.setText(value.getJSONObject(i).getString("title"));
            String scheduleName = value.getJSONObject(i).getString("rname");
            viewHolder.tet_titles.setText("  "+scheduleName);
            String rname = value.getJSONObject(i).getString("content");
            // An empty or null remark shows a fixed placeholder in place of a blank label.
            if (TextUtils.isEmpty(rname))
                viewHolder.tet_beizhu.setText("  " + "暂无备注");
            else
                viewHolder.tet_beizhu.setText("  " + rname);
            // The city code is looked up in the shared MainActivity.cityJsonObj; if that is null
            // or has no such code, tet_city is left empty.
            viewHolder.tet_city.setText("");
            if (MainActivity.cityJsonObj!=null&&MainActivity.cityJsonObj.has(value.getJSONObject(i).getString("city"))){
                // The city table entry's "name" is shown with every "市" character removed.
                String cityy=MainActivity.cityJsonObj.getJSONObject(value.getJSONObject(i).getString("city")).getString("name").replace("市","");
                viewHolder.tet_city.setText(cityy);
            }
            String gongK = value.getJSONObject(i).getString("visible_permission");
            // Visibility codes "1" to "4" map to fixed labels: public, only self, all team
            // members, and specified team members. Any other value leaves tet_gongk as it was.
            if (gongK.equals("1"))
                viewHolder.tet_gongk.setText("  公开");
            else if (gongK.equals("2"))
                viewHolder.tet_gongk.setText("  仅自己");
            else if (gongK.equals("3"))
                viewHolder.tet_gongk.setText("  团队所有成员");
            else if (gongK.equals("4"))
                viewHolder.tet_gongk.setText("  指定团队成员");
            //判断一下背景颜色
            String color = value.getJSONObject(i).getString("type_id");

            // type_id picks the background of the color block. The codes "501" through "520" each
            // choose their own drawable, so "507" gives blue_item and "520" gives color20_item.
            // Anything else, including an unknown code, falls through to a plain blue color.
            if (color.equals("501")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue_item));
            }
            else if (color.equals("502")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey_item));
            }
            else if (color.equals("503")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_item));
            }
            else if (color.equals("504")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_item));
            }
            else if (color.equals("505")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink_item));
            }
            else if (color.equals("506")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_item));
            }
            else if (color.equals("507")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_item));
            }
            else if (color.equals("508")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_item));
            }
            else if (color.equals("509")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_item));
            }
            else if (color.equals("510")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_item));
            }
            else if (color.equals("511")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_item));
            }
            else if (color.equals("512")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_item));
            }
            else if (color.equals("513")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_item));
            }
            else if (color.equals("514")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_item));
            }
            else if (color.equals("515")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_item));
            }
            else if (color.equals("516")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_item));
            }
            else if (color.equals("517")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_item));
            }
            else if (color.equals("518")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_item));
            }
            else if (color.equals("519")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_item));
            }
            else if (color.equals("520")) {
                viewHolder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_item));
            }
            else {
                viewHolder.lin_tv_items.setBackgroundColor(Color.BLUE);
            }

        }catch (JSONException e){

        }
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list, not a crash.
        if (value!=null)
            return value.length();
        return 0;
    }

    /**
     * Looks up the item layout's views once per holder, so binding can set text without searching
     * the view tree again. It is an inner class so that its click handler can read the adapter's
     * listener field.
     */
    public class myViewHolder extends RecyclerView.ViewHolder{
        //开始时间，结束时间，日程名字，日程出现城市位置，日程出现城市位置
        TextView tet_beginT;
        TextView tet_endT;
        TextView tet_rname;
        TextView tet_titles;
        TextView tet_beizhu;
        TextView tet_city;
        TextView tet_gongk;
        LinearLayout lin_backg;//点击会有效果的item
        LinearLayout lin_tv_items;//颜色的那一块
        TextView tet_sum;

        //两个额外费用
        TextView tet_Dmoney;
        TextView tet_Wmoney;
        ImageView img_Dmoney;
        ImageView img_Wmoney;
        LinearLayout lin_getMoney;
        public myViewHolder(View itemView) {
            super(itemView);
            tet_beginT=itemView.findViewById(R.id.te_beginTime);
            tet_endT=itemView.findViewById(R.id.te_endTime);
            tet_rname=itemView.findViewById(R.id.te_names);
            tet_titles=itemView.findViewById(R.id.tet_title);
            tet_beizhu=itemView.findViewById(R.id.te_Beizhu);
            tet_city=itemView.findViewById(R.id.te_city);
            tet_gongk=itemView.findViewById(R.id.te_gongKai);
            lin_backg=itemView.findViewById(R.id.lin_backG);
            lin_tv_items=itemView.findViewById(R.id.tv_items);

            tet_sum=itemView.findViewById(R.id.tet_sum);
            tet_Dmoney=itemView.findViewById(R.id.tet_Dmoney);
            tet_Wmoney=itemView.findViewById(R.id.tet_Wmoney);
            img_Dmoney=itemView.findViewById(R.id.img_getD);
            img_Wmoney=itemView.findViewById(R.id.img_getM);
            lin_getMoney=itemView.findViewById(R.id.lin_getMoney);

            // Only lin_backg reacts to taps. The handler reads the listener when the tap happens
            // and passes the holder's current position. If no listener is set, the tap is ignored.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoners!=null) {
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }
    /**
     * This is null until setOnRecyclerLisoners is called. Because holders read it at click time,
     * setting it after rows are created still takes effect.
     */
    private onRecyclerLisoner onRecyclerLisoners;
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners) {
        this.onRecyclerLisoners = onRecyclerLisoners;
    }
    /**
     * Callback for a tapped row; position is an index into the JSON array given to this adapter.
     */
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int position);
    }
}
