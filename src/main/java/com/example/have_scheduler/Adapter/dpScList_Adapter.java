/*
 * Shows JSON records as rows, each with a title, an image loaded by Picasso, a short text, a price
 * label and a city label built from two lookup tables. The adapter keeps one JSONArray.
 * onBindViewHolder reads it by position, and DelItem, DelAllItem, UpdateItems, AddItems and
 * clearData change it and then tell the RecyclerView which rows to redraw. Row taps go to the
 * listener given to setOnItemClickListener, which has to be set before any row can be tapped.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dpScList_Adapter extends RecyclerView.Adapter<dpScList_Adapter.myViewHolder> {

    private Context context;
    private JSONArray dataArray;
    /**
     * Null until setOnItemClickListener is called. Every holder's row listener reads it at tap
     * time.
     */
    private onItemClick onItemClick;

    public interface onItemClick {
        void onItemClick(View view, int pos);
    }

    public dpScList_Adapter(Context context, JSONArray data) {
        this.context = context;
        this.dataArray = data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_sc, null);
        myViewHolder hodler = new myViewHolder(view);
        return hodler;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so one holder layout serves all rows and any
        // holder can be recycled for any row.
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        try {
            // Each getString throws JSONException when its key is absent. Control then jumps to
            // the catch, so the fields after it keep whatever the recycled holder showed for an
            // earlier row.
            holder.te_mc.setText(dataArray.getJSONObject(position).getString("fwmc"));
            // The stored path is appended to MyApplication.ALLSTHING. RGB_565 uses two bytes per
            // pixel instead of four. NO_CACHE skips the memory-cache lookup and NO_STORE keeps the
            // result out of it, so each bind loads the image again.
            Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("pic1"))
                    .config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.img_fm);
            holder.te_jj.setText(dataArray.getJSONObject(position).getString("jianj"));
            String price = dataArray.getJSONObject(position).getString("price");
            // The test is an exact string match. "0" gets the fixed label, and "25" becomes "￥25".
            if (price.equals("0")) {
                holder.te_price.setText("议价");
            } else {
                holder.te_price.setText("￥"+price);
            }

            String city1 = dataArray.getJSONObject(position).getString("city1");
            String cityinfo = "";
            // A city1 of "0" leaves the label empty and skips both lookups.
            if (!city1.equals("0")) {
                // Linear scan of the parent-city table for an entry whose id equals city1. Every
                // match is appended, and an entry that fails to parse is logged and skipped
                // without ending the scan.
                for (int m = 0; m < MyApplication.m_ParentCityArray.length(); m++) {
                    try{
                        JSONObject obj = MyApplication.m_ParentCityArray.getJSONObject(m);
                        String id = obj.getString("id");
                        if (id.equals(city1)) {
                            cityinfo += obj.getString("name");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                // city2 is a key into MainActivity.cityJsonObj, and its name is joined straight
                // after the parent name with no separator. For example, city1 "3" and city2 "45"
                // give the name of id 3 followed by the name under key "45". A missing key throws,
                // so te_city is not set for this row.
                String city2 = dataArray.getJSONObject(position).getString("city2");
                if(!city2.equals("0"))
                    cityinfo += MainActivity.cityJsonObj.getJSONObject(city2).getString("name");
            }
            holder.te_city.setText(cityinfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }


    /**
     * Returns the row's object, or null when no object is stored at that index.
     */
    public JSONObject GetItemInfo(int position) {
        JSONObject info = null;
        try {
            info = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }


    public void DelItem(int pos) {
        // Later entries shift down by one. The full refresh then rebinds every visible row at its
        // new position.
        dataArray.remove(pos);
        notifyDataSetChanged();
    }

    public void DelAllItem() {
        // Swaps in a new empty array. The array given to the constructor is left as it was and is
        // no longer read.
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }

    /**
     * Appends to the array held since the constructor. If no new array has been swapped in, that
     * is the caller's own object, so the caller's array grows too.
     */
    public void UpdateItems(JSONArray recdata) {
        int cur_last_pos = dataArray.length();
        int rec_last_pos = recdata.length();
        try {
            for (int i = 0; i < rec_last_pos; i++) {
                dataArray.put(recdata.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The second argument is a count. With 20 rows held and 10 received, rows 20 to 29 are
        // inserted.
        notifyItemRangeInserted(cur_last_pos, rec_last_pos);
    }

    /**
     * Like UpdateItems, except the insert is announced only when every received entry was copied
     * without an exception.
     */
    public void AddItems(JSONArray recdata) {
        int cur_last_pos = dataArray.length();
        int rec_last_pos = recdata.length();
        try {
            for (int i = 0; i < rec_last_pos; i++) {
                dataArray.put(recdata.getJSONObject(i));
            }
            notifyItemRangeInserted(cur_last_pos, rec_last_pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void clearData() {
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(onItemClick onItemClickListener) {
        this.onItemClick = onItemClickListener;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_mc;
        ImageView img_fm;
        TextView te_jj;

        TextView te_price;
        TextView te_city;
        RelativeLayout ra_row;

        /**
         * Looks up the views once per holder and attaches a single row listener to the ll_dipfw
         * view.
         */
        public myViewHolder(View itemView) {
            super(itemView);
            te_mc = itemView.findViewById(R.id.tet_dpmc);
            img_fm = itemView.findViewById(R.id.img_dpfm);
            te_jj = itemView.findViewById(R.id.tet_jianj);
            te_price = itemView.findViewById(R.id.tet_price);
            te_city = itemView.findViewById(R.id.tet_city);
            ra_row = itemView.findViewById(R.id.ll_dipfw);
            ra_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition is read at tap time, so a recycled holder reports the row it
                    // currently shows.
                    onItemClick.onItemClick(view, getPosition());
                }
            });

        }
    }
}
