/*
 * Binds a JSONArray of schedule entries into RecyclerView rows built from R.layout.item_.
 * onBindViewHolder reads one JSONObject per position and fills in the times, title, note, city,
 * visibility label, a background chosen by type and an optional money section. City names come
 * from the shared MainActivity.cityJsonObj table, looked up by the entry's "city" code. Each
 * myViewHolder sends clicks on lin_backg to the listener set through setOnRecyclerLisoneres,
 * passing the holder's position; with no listener set, clicks do nothing. getItemCount reports 0
 * for a null array.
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
import org.json.JSONObject;

/**
 *   获取日历列表
 * */

public class GetCanlendarItemAll_Adapter extends RecyclerView.Adapter<GetCanlendarItemAll_Adapter.myViewHolder> {
    /**
     * Click callback, read on every click, so it may be set before or after rows are bound; it
     * stays null until setOnRecyclerLisoneres is called.
     */
    private  onRecyclerLisoner onRecyclerLisoneres;
    private Context context;
    /**
     * Rows in display order; position n is data.getJSONObject(n). A null array counts as empty in
     * getItemCount.
     */
    private JSONArray data;
    public  GetCanlendarItemAll_Adapter(Context context,JSONArray data){
        this.context=context;
        this.data=data;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the item's layout params fit the
        // RecyclerView, which adds the view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_,parent,false);
        myViewHolder holder=new myViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // Any JSONException stops binding at that step, for instance a missing key or a city code
        // absent from cityJsonObj. Views not yet reached keep whatever a reused holder showed for
        // an earlier row.
        try {
            String beginTime="";
            String endTime="";
            // start_time is a string of seconds; multiplying by 1000 gives milliseconds, e.g.
            // "1500000000" becomes 1500000000000. A non-numeric value throws
            // NumberFormatException, which the JSONException catch does not handle.
            beginTime= DateUitls.getDateToStrings(Long.parseLong(data.getJSONObject(position).getString("start_time"))*1000);
            // Both times are shown from index 11 on. The end text uses the begin string's length
            // as its end index, so both formatted strings must be the same length and at least 11
            // characters long.
            endTime=DateUitls.getDateToStrings(Long.parseLong(data.getJSONObject(position).getString("end_time"))*1000).substring(11,beginTime.length());
            holder.tet_beginT.setText(beginTime.substring(11,beginTime.length()));
            holder.tet_endT.setText(endTime);
            // The "title" field goes to tet_rname and "rname" to tet_titles, indented by two
            // spaces like the other labels.
            holder.tet_rname.setText(data.getJSONObject(position).getString("title"));
            holder.tet_titles.setText("  "+data.getJSONObject(position).getString("rname"));
            // A JSON null comes back as JSONObject.NULL, whose text is "null". An empty
            // string or a JSON null gets the placeholder.
            String beizhu=data.getJSONObject(position).get("content").toString();
           if(TextUtils.isEmpty(beizhu) || data.getJSONObject(position).isNull("content")){
                holder.tet_beizhu.setText("  暂无备注");
            }else {
                holder.tet_beizhu.setText("  "+beizhu);
            }
            // When the table is not loaded, tet_city is left untouched rather than cleared, so a
            // reused row can still show an earlier entry's city.
            if(MainActivity.cityJsonObj!=null){
                // The entry's city code is the key into cityJsonObj, and every 市 character is
                // removed from the name found there.
                String city = MainActivity.cityJsonObj.getJSONObject( data.getJSONObject(position).getString("city")).getString("name");
                city = city.replace("市", "");
                holder.tet_city.setText(city);
            }
            // Codes "1" to "4" select a visibility label; any other code leaves tet_gongk with its
            // previous text.
            String gongK= data.getJSONObject(position).getString("visible_permission");
            if(gongK.equals("1")){
                holder.tet_gongk.setText("  公开");
            }else if(gongK.equals("2")){
                holder.tet_gongk.setText("  仅自己");
            }else if(gongK.equals("3")){
                holder.tet_gongk.setText("  团队所有成员");
            }else if(gongK.equals("4")){
                holder.tet_gongk.setText("  指定团队成员");
            }
            // Type ids "501" to "508" pick one of eight item drawables; any other id falls back to
            // a plain blue background.
            String typeId=data.getJSONObject(position).getString("type_id");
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
            }else{
                holder.lin_tv_items.setBackgroundColor(Color.BLUE);
            }
            // optJSONObject returns null when "account" is missing or not an object, so the
            // money section is hidden.
            JSONObject getMoney = data.getJSONObject(position).optJSONObject("account");
            if(getMoney!=null){
                holder.lin_getMoney.setVisibility(View.VISIBLE);
                //共计：
                holder.tet_sum.setText(getMoney.getString("Total"));
                holder.tet_Dmoney.setText(getMoney.getString("Deposit"));
                holder.tet_Wmoney.setText(getMoney.getString("Balance"));
                String s_D=getMoney.getString("Settle_deposit");
                String s_m=getMoney.getString("Settle_balance");
                // The settlement icons are shown for settled amounts and hidden otherwise.
                if(TextUtils.equals(s_D,"1")){
                    holder.img_Dmoney.setVisibility(View.VISIBLE);
                }else{
                    holder.img_Dmoney.setVisibility(View.GONE);
                }
                if(TextUtils.equals(s_m,"1")){
                    holder.img_Wmoney.setVisibility(View.VISIBLE);
                }else{
                    holder.img_Wmoney.setVisibility(View.GONE);
                }
            }else{
                holder.lin_getMoney.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if(data!=null){
            return  data.length();
        }
        return 0;
    }

   /**
    * Holds the row's views, looked up once per inflated layout, so binding only sets text,
    * visibility and backgrounds.
    */
   public  class  myViewHolder extends RecyclerView.ViewHolder{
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
        LinearLayout lin_getMoney;
        ImageView img_Dmoney;
        ImageView img_Wmoney;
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
    public  interface onRecyclerLisoner{
        public  void onRecylerOnclick(int poosition);
    }
    public  void  setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres){
            this.onRecyclerLisoneres=onRecyclerLisoneres;
    }
}
