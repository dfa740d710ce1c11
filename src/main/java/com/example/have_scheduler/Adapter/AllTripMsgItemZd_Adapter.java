/*
 * Shows a JSONArray of entries with money fields as RecyclerView rows built from the item_zdtj
 * layout. onBindViewHolder first blanks the time, title and money views and hides both settlement
 * icons. It then fills them from the entry at that position and picks the background from type_id.
 * Amounts are read from the entry's top level and shown behind fixed labels. A tap on the row's
 * outer layout is passed, with the row position, to the one onRecyclerLisoner set through
 * setOnRecyclerLisoners.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;

public class AllTripMsgItemZd_Adapter extends RecyclerView.Adapter<AllTripMsgItemZd_Adapter.myViewHolder>{
    private Context context;
    /**
     * Stored as passed, so getItemCount and binding read the array's contents at call time.
     */
    private JSONArray value;
    public AllTripMsgItemZd_Adapter(Context context, JSONArray value){
        this.context=context;
        this.value=value;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied
        // as layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.item_zdtj,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        // Clearing first means that a JSONException part way through leaves blanks, rather than
        // the previous row's values, in a recycled holder.
        holder.tet_beginT.setText("");
        holder.tet_endT.setText("");
        holder.tet_titles.setText("");
        holder.tet_sum.setText("");
        holder.tet_Dmoney.setText("");
        holder.tet_Wmoney.setText("");
        holder.img_Dmoney.setVisibility(View.GONE);
        holder.img_Wmoney.setVisibility(View.GONE);
        try {
            // Seconds are multiplied by 1000 to give milliseconds for formatting, and the
            // substring keeps the characters from index 11 on.
            String beginT= com.example.have_scheduler.Utils.DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("start_time"))*1000);
            String beginT2=beginT.substring(11,beginT.length());
            String endT= com.example.have_scheduler.Utils.DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("end_time"))*1000);
            String endT2=endT.substring(11,beginT.length());
            holder.tet_beginT.setText(beginT2);
            holder.tet_endT.setText(endT2);
            holder.tet_titles.setText("  "+value.getJSONObject(position).getString("title"));
            // This is the same 501 to 520 mapping as in the Qd adapter, but using the 2 drawable
            // set; for example, "507" selects blue2_item. Other ids get solid blue.
            String type_id=value.getJSONObject(position).getString("type_id");
            if(type_id.equals("501")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue2_item));
            }else if(type_id.equals("502")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey2_item));
            }else if(type_id.equals("503")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow2_item));
            }else if(type_id.equals("504")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red2_item));
            }else if(type_id.equals("505")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink2_item));
            }else if(type_id.equals("506")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple2_item));
            }else if(type_id.equals("507")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue2_item));
            }else if(type_id.equals("508")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green2_item));
            }else if(type_id.equals("509")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_2_item));
            }else if(type_id.equals("510")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_2_item));
            }else if(type_id.equals("511")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_2_item));
            }else if(type_id.equals("512")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_2_item));
            }else if(type_id.equals("513")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_2_item));
            }else if(type_id.equals("514")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_2_item));
            }else if(type_id.equals("515")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_2_item));
            }else if(type_id.equals("516")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_2_item));
            }else if(type_id.equals("517")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_2_item));
            }else if(type_id.equals("518")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_2_item));
            }else if(type_id.equals("519")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_2_item));
            }else if(type_id.equals("520")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_2_item));
            }else{
                holder.lin_tv_items.setBackgroundColor(Color.BLUE);
            }

                // Made visible for every row, because the money keys are read straight from the
                // entry rather than from a nested account object; a missing key throws and leaves
                // the cleared values in place.
                holder.lin_getMoney.setVisibility(View.VISIBLE);
                holder.tet_sum.setText("￥总额:"+value.getJSONObject(position).getString("total"));
                holder.tet_Dmoney.setText("定金:"+value.getJSONObject(position).getString("deposit"));
                holder.tet_Wmoney.setText("尾款:"+value.getJSONObject(position).getString("balance"));
                // Icons show only for the exact string "1"; the else branches repeat the reset
                // done at the start of the bind.
                String settleDeposit=value.getJSONObject(position).getString("settle_deposit");
                String settleBalance=value.getJSONObject(position).getString("settle_balance");
                if(TextUtils.equals(settleDeposit,"1")){
                    holder.img_Dmoney.setVisibility(View.VISIBLE);
                }else{
                    holder.img_Dmoney.setVisibility(View.GONE);
                }

                if(TextUtils.equals(settleBalance,"1")){
                    holder.img_Wmoney.setVisibility(View.VISIBLE);
                }else{
                    holder.img_Wmoney.setVisibility(View.GONE);
                }


        } catch (JSONException e) {
            // Logs the position so the failing entry can be found; the row keeps the blanks set at
            // the start.
            Log.e("AllTripMsgItemZd_Adapter", "bind failed at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        if(value!=null){
            return value.length();
        }else{
            return 0;
        }

    }

    /**
     * lin_backg is a RelativeLayout here, unlike the LinearLayout with the same name in the Qd
     * adapter's holder.
     */
    public class myViewHolder extends  RecyclerView.ViewHolder{
        TextView tet_beginT;
        TextView tet_endT;
        TextView tet_titles;
        RelativeLayout lin_backg;
        LinearLayout lin_tv_items;
        TextView tet_sum,tet_Dmoney,tet_Wmoney;
        ImageView img_Dmoney,img_Wmoney;
        LinearLayout lin_getMoney;
        public myViewHolder(View itemView) {
            super(itemView);
            tet_beginT=(TextView)itemView.findViewById(R.id.te_beginTime);
            tet_endT=(TextView)itemView.findViewById(R.id.te_endTime);
            tet_titles=(TextView)itemView.findViewById(R.id.te_names);
            lin_backg=(RelativeLayout)itemView.findViewById(R.id.lin_backG);
            lin_tv_items=(LinearLayout)itemView.findViewById(R.id.tv_items);
            tet_sum=(TextView)itemView.findViewById(R.id.tet_sum);
            tet_Dmoney=(TextView)itemView.findViewById(R.id.tet_Dmoney);
            tet_Wmoney=(TextView)itemView.findViewById(R.id.tet_Wmoney);
            img_Dmoney=(ImageView)itemView.findViewById(R.id.img_getD);
            img_Wmoney=(ImageView)itemView.findViewById(R.id.img_getM);
            lin_getMoney=(LinearLayout)itemView.findViewById(R.id.lin_getMoney);
            // The click target is the outer layout lin_backg. The position is read at click time,
            // and taps are dropped while no listener is set.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onRecyclerLisoners!=null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }

                }
            });
        }
    }
    /**
     * Null until setOnRecyclerLisoners runs; one listener serves every row.
     */
    private AllTripMsgItemZd_Adapter.onRecyclerLisoner onRecyclerLisoners;
    /**
     * Has only a row-click callback, because these rows have no checkbox.
     */
    public interface  onRecyclerLisoner{
        void onRecylerOnclick(int v);
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnRecyclerLisoners(com.example.have_scheduler.Adapter.AllTripMsgItemZd_Adapter.onRecyclerLisoner onRecyclerLisoners){
        this.onRecyclerLisoners=onRecyclerLisoners;
    }
}
