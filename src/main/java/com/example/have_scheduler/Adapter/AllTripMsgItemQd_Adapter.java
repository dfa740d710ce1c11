/*
 * Shows a JSONArray of schedule entries as RecyclerView rows, each built from the item_e layout.
 * onBindViewHolder reads the entry at a position for its start and end times, title, remark, city,
 * visibility label and optional account block. It picks the row background from type_id and the
 * is_wanc flag. myViewHolder caches each row's views and passes taps on the row body and on the
 * checkbox, with the row position, to the one onRecyclerLisoner set through setOnRecyclerLisoners.
 * City names come from the static MainActivity.cityJsonObj, so a row shows a city only when that
 * map holds its code.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTripMsgItemQd_Adapter extends RecyclerView.Adapter<AllTripMsgItemQd_Adapter.myViewHolder>{
    /**
     * Used to inflate rows, to open SharedPreferences in the constructor and to resolve drawables
     * while binding.
     */
    private Context context;
    /**
     * One JSONObject per row; the reference is stored as passed, so getItemCount and binding read
     * whatever the array holds at call time.
     */
    private JSONArray value;
    private SharedPreferences preferen;
    /**
     * Read once in the constructor, so a later change to the stored value is not seen by this
     * adapter instance.
     */
    private String muser_id;
    public AllTripMsgItemQd_Adapter(Context context, JSONArray value){
        this.context=context;
        this.value=value;
        preferen= context.getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        // Falls back to an empty string when the key is absent.
        muser_id=preferen.getString("Muser_id","");
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type returned by getItemViewType gets this same layout; attachToRoot is false
        // because RecyclerView adds the row to the parent itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_e,parent,false);
        return new myViewHolder(view);
    }

    // view type tells apart items with or without an account and done or not done
    @Override
    public int getItemViewType(int position) {
        // Stays 0 when a JSON lookup fails, for example when is_wanc is missing.
        int temp=0;
        try {
            if(value.getJSONObject(position).has("account")){
                // Example: an entry with an account object and is_wanc 1 gives 11, and with
                // is_wanc 0 gives 21; without account the same two cases give 12 and 22.
                temp=value.getJSONObject(position).getInt("is_wanc")==1?11:21;
            }else{
                temp=value.getJSONObject(position).getInt("is_wanc")==1?12:22;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        try {
            // start_time is parsed as a long and multiplied by 1000, turning seconds into
            // milliseconds before formatting. A non-numeric string throws NumberFormatException,
            // which the JSONException catch below does not handle.
            String beginT=com.example.have_scheduler.Utils.DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("start_time"))*1000);
            // Keeps the characters from index 11 to the end; a formatted string shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            String beginT2=beginT.substring(11,beginT.length());
            String endT=com.example.have_scheduler.Utils.DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("end_time"))*1000);
            String endT2=endT.substring(11,beginT.length());
            holder.tet_beginT.setText(beginT2);
            holder.tet_endT.setText(endT2);
            // title goes to tet_rname and rname goes to tet_titles, with two leading spaces.
            holder.tet_rname.setText(value.getJSONObject(position).getString("title"));
            holder.tet_titles.setText("  "+value.getJSONObject(position).getString("rname"));
            String remark=value.getJSONObject(position).getString("content");
            String type_id=value.getJSONObject(position).getString("type_id");
            // Both branches set the checkbox and the background explicitly, because a recycled
            // holder still shows the previous row's state.
            if(value.getJSONObject(position).getInt("is_wanc")==1){
                holder.cb_wanc.setChecked(true);
                // Each type_id from 501 to 520 maps to one drawable; for example, "504" with
                // is_wanc 1 selects red1_item. Any other id falls back to a solid blue color.
                if(type_id.equals("501")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue1_item));
                }else if(type_id.equals("502")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey1_item));
                }else if(type_id.equals("503")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow1_item));
                }else if(type_id.equals("504")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red1_item));
                }else if(type_id.equals("505")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink1_item));
                }else if(type_id.equals("506")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple1_item));
                }else if(type_id.equals("507")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue1_item));
                }else if(type_id.equals("508")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green1_item));
                }else if(type_id.equals("509")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_1_item));
                }else if(type_id.equals("510")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_1_item));
                }else if(type_id.equals("511")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_1_item));
                }else if(type_id.equals("512")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_1_item));
                }else if(type_id.equals("513")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_1_item));
                }else if(type_id.equals("514")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_1_item));
                }else if(type_id.equals("515")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_1_item));
                }else if(type_id.equals("516")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_1_item));
                }else if(type_id.equals("517")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_1_item));
                }else if(type_id.equals("518")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_1_item));
                }else if(type_id.equals("519")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_1_item));
                }else if(type_id.equals("520")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_1_item));
                }else{
                    holder.lin_tv_items.setBackgroundColor(Color.BLUE);
                }
            }else{
                holder.cb_wanc.setChecked(false);
                // This is the same id mapping, using the drawables without the 1 suffix; "504"
                // here selects red_item.
                if(type_id.equals("501")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue_item));
                }else if(type_id.equals("502")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey_item));
                }else if(type_id.equals("503")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_item));
                }else if(type_id.equals("504")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_item));
                }else if(type_id.equals("505")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink_item));
                }else if(type_id.equals("506")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_item));
                }else if(type_id.equals("507")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_item));
                }else if(type_id.equals("508")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_item));
                }else if(type_id.equals("509")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_item));
                }else if(type_id.equals("510")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_item));
                }else if(type_id.equals("511")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_item));
                }else if(type_id.equals("512")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_item));
                }else if(type_id.equals("513")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_item));
                }else if(type_id.equals("514")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_item));
                }else if(type_id.equals("515")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_item));
                }else if(type_id.equals("516")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_item));
                }else if(type_id.equals("517")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_item));
                }else if(type_id.equals("518")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_item));
                }else if(type_id.equals("519")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_item));
                }else if(type_id.equals("520")){
                    holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_item));
                }else{
                    holder.lin_tv_items.setBackgroundColor(Color.BLUE);
                }
            }

            // An empty content string shows placeholder text instead of a blank line.
            if(TextUtils.isEmpty(remark)){
                holder.tet_beizhu.setText("  暂无备注");
            }else{
                holder.tet_beizhu.setText("  "+remark);
            }
            // The "city" code is looked up in the shared MainActivity.cityJsonObj map. When the
            // map is null or lacks the code, tet_city is left empty.
            holder.tet_city.setText("");
            // getString("city") throws JSONException when the key is absent, which ends the bind
            // before the visibility label and the account block are set.
            if(MainActivity.cityJsonObj!=null&&MainActivity.cityJsonObj.has(value.getJSONObject(position).getString("city"))) {
                String city=MainActivity.cityJsonObj.getJSONObject(value.getJSONObject(position).getString("city")).getString("name");
                // replace removes every occurrence of the character, not only a trailing one.
                String cityX=city.replace("市","");
                holder.tet_city.setText(cityX);
            }
            // Only the values 1 to 4 set a label; any other value leaves tet_gongk with the text
            // the recycled holder last showed.
            String gongKai=value.getJSONObject(position).getString("visible_permission");
            if(gongKai.equals("1")){
                holder.tet_gongk.setText("  公开");
            }else if(gongKai.equals("2")){
                holder.tet_gongk.setText("  仅自己");
            }else if(gongKai.equals("3")){
                holder.tet_gongk.setText("  团队所有成员");
            }else if(gongKai.equals("4")){
                holder.tet_gongk.setText("  指定团队成员");
            }

            // optJSONObject returns null when account is missing or is not an object, and either
            // case hides the money block.
            JSONObject  account=value.getJSONObject(position).optJSONObject("account");
            if(account!=null){
                holder.lin_getMoney.setVisibility(View.VISIBLE);
                // The amounts are shown as the raw strings from the JSON, with no labels or
                // currency sign.
                holder.tet_sum.setText(account.getString("total"));
                holder.tet_Dmoney.setText(account.getString("deposit"));
                holder.tet_Wmoney.setText(account.getString("balance"));
                String settleDeposit=account.getString("settle_deposit");
                String settleBalance=account.getString("settle_balance");
                // Each settlement icon is shown only for the exact string "1"; TextUtils.equals
                // also handles null without throwing.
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
            }else{
                holder.lin_getMoney.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            // A JSONException stops the bind part way: views set before the failing lookup keep
            // their new values, and later ones keep what the recycled holder showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list rather than a crash.
        if(value!=null){
            return value.length();
        }else{
            return 0;
        }

    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when entries are inserted or removed before
        // it.
        return position;
    }

    /**
     * Looks up the row's views once per holder so binding avoids repeated findViewById calls; the
     * click listeners are also attached once here.
     */
    public class myViewHolder extends  RecyclerView.ViewHolder{
        TextView tet_beginT;
        TextView tet_endT;
        TextView tet_rname;
        TextView tet_titles;
        TextView tet_beizhu,tet_city,tet_gongk;
        LinearLayout lin_backg;
        LinearLayout lin_tv_items;

        TextView tet_sum,tet_Dmoney,tet_Wmoney;
        ImageView img_Dmoney,img_Wmoney;
        LinearLayout lin_getMoney;
        CheckBox cb_wanc;
        public myViewHolder(View itemView) {
            super(itemView);
            tet_beginT=(TextView)itemView.findViewById(R.id.te_beginTime);
            tet_endT=(TextView)itemView.findViewById(R.id.te_endTime);
            tet_rname=(TextView)itemView.findViewById(R.id.te_names);
            tet_titles=(TextView)itemView.findViewById(R.id.tet_title);

            tet_beizhu=(TextView)itemView.findViewById(R.id.te_Beizhu);
            tet_city=(TextView)itemView.findViewById(R.id.te_city);
            tet_gongk=(TextView)itemView.findViewById(R.id.te_gongKai);
            lin_backg=(LinearLayout)itemView.findViewById(R.id.lin_backG);
            lin_tv_items=(LinearLayout)itemView.findViewById(R.id.tv_items);
            tet_sum=(TextView)itemView.findViewById(R.id.tet_sum);
            tet_Dmoney=(TextView)itemView.findViewById(R.id.tet_Dmoney);
            tet_Wmoney=(TextView)itemView.findViewById(R.id.tet_Wmoney);
            img_Dmoney=(ImageView)itemView.findViewById(R.id.img_getD);
            img_Wmoney=(ImageView)itemView.findViewById(R.id.img_getM);
            lin_getMoney=(LinearLayout)itemView.findViewById(R.id.lin_getMoney);
            cb_wanc=(CheckBox)itemView.findViewById(R.id.wanc);
            // getPosition is read at click time, so the callback gets the holder's current
            // position, not the one it was bound at; taps made before a listener is set are
            // ignored.
            lin_tv_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onRecyclerLisoners!=null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }

                }
            });
            // The CheckBox toggles its own checked state before this listener runs, and the next
            // bind resets it from is_wanc.
            cb_wanc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onRecyclerLisoners!=null){
                        onRecyclerLisoners.onRecylerCbOnclick(getPosition());
                    }

                }
            });
        }
    }
    /**
     * Shared by every holder of this adapter, and null until setOnRecyclerLisoners is called.
     */
    private onRecyclerLisoner onRecyclerLisoners;
    /**
     * Both callbacks take the adapter position: onRecylerOnclick is for the row body and
     * onRecylerCbOnclick is for the checkbox.
     */
    public interface  onRecyclerLisoner{
        void onRecylerOnclick(int v);
        void onRecylerCbOnclick(int v);
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners){
        this.onRecyclerLisoners=onRecyclerLisoners;
    }
}
