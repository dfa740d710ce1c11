/*
 * Binds entries from a JSONArray to cards that show a name, two counts, a label from
 * MyApplication.GetDqMc, a cover image loaded with Picasso and a status badge. The card layout is
 * chosen from the array's size when a holder is created. getItemViewType returns 1 for every row,
 * so all rows share holders built with whichever layout was chosen. Cover taps reach the listener
 * passed to setOnItemClickListener, together with the bound position, and GetItemInfo lets that
 * listener fetch the row's JSON object by the same index.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dpList_Adapter extends RecyclerView.Adapter<dpList_Adapter.myViewHolder> {

    private Context context;

        private JSONArray dataArray;

        public dpList_Adapter(Context c, JSONArray array) {
            context = c;
            dataArray=array;

        }

        @Override
        public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView ;
            // Chosen per holder from the total count at creation time: fewer than 3 entries use
            // shop_item_disp, otherwise shop_item2_disp, e.g. 2 entries give the first layout and
            // 5 give the second. The size is not checked again, so holders made earlier keep their
            // layout.
            if(dataArray.length()<3)
                itemView= LayoutInflater.from(context).inflate(R.layout.shop_item_disp, null);
            else
                itemView= LayoutInflater.from(context).inflate(R.layout.shop_item2_disp, null);

            return new myViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(myViewHolder holder, final int position) {
            try {

                String mc=dataArray.getJSONObject(position).getString("fwmc");
                // getString returns a JSON null as the text "null", so that text is blanked here
                // instead of being displayed.
                if (mc.equals("null"))
                    mc="";
                holder.te_mc.setText(mc);
                holder.te_fwl.setText(dataArray.getJSONObject(position).getString("fwl"));
                holder.te_scl.setText(dataArray.getJSONObject(position).getString("scl"));
                holder.te_dqm.setText(MyApplication.GetDqMc(dataArray.getJSONObject(position).getString("entertainers_id")));

                // Status 0 shows pt_shz, status 2 shows pt_wtg, and any other value hides the
                // badge. Every branch sets visibility, so a recycled holder never keeps another
                // row's badge.
                int iStatus=dataArray.getJSONObject(position).getInt("status");
                if (iStatus==0){
                    holder.img_shz.setImageResource(R.mipmap.pt_shz);
                    holder.img_shz.setVisibility(View.VISIBLE);
                }else if (iStatus==2){
                    holder.img_shz.setImageResource(R.mipmap.pt_wtg);
                    holder.img_shz.setVisibility(View.VISIBLE);
                }else {
                    holder.img_shz.setVisibility(View.GONE);
                }
                // The image URL is MyApplication.ALLSTHING followed by the "pic1" value.
                Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("pic1"))
                        .into(holder.img_fm);
                // A new listener is attached on each bind so that it captures this bind's
                // position; onItemClick must be set before the cover is tapped.
                holder.img_fm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onItemClick(v,position);
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return dataArray.length();
        }

    /**
     * Returns null, with the exception only printed, when the index does not hold a JSON object.
     */
    public JSONObject GetItemInfo(int i){
        JSONObject jsonObject=null;
        try {
            jsonObject=dataArray.getJSONObject(i);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Because the type is constant, RecyclerView treats every holder as interchangeable across
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public interface onItemClick {
            void onItemClick(View v, int position);

        }
        private onItemClick onItemClick;

        public void setOnItemClickListener(onItemClick onItemClick) {

            this.onItemClick = onItemClick;
        }

        public class myViewHolder extends RecyclerView.ViewHolder {

        TextView te_mc,te_fwl,te_scl,te_dqm;
        ImageView img_fm,img_shz;
        public myViewHolder( View itemView) {
            super(itemView);
            te_mc=(TextView)itemView.findViewById(R.id.tet_dpmc);
            te_fwl=(TextView)itemView.findViewById(R.id.tet_dpll_num);
            te_scl=(TextView)itemView.findViewById(R.id.tet_dpsc_num);
            te_dqm=(TextView)itemView.findViewById(R.id.tet_gldq);

            img_fm=(ImageView)itemView.findViewById(R.id.img_dpfm);
            img_shz=(ImageView)itemView.findViewById(R.id.img_shz);

        }
    }

}
