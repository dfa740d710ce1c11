/*
 * Shows entries as a title and an image, and reports taps on the image together with the row
 * position. The data is the array given to the constructor, read by position. GetItemInfo gives
 * the caller the object behind a reported position.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fwList_Adapter extends RecyclerView.Adapter<fwList_Adapter.myViewHolder> {

    private Context context;
    private JSONArray dataArray;
    /**
     * Null until setOnItemClickListener is called. Each image tap reads it.
     */
    private onItemClick onItemClick;

    public interface onItemClick {
        void onItemClick(View view, int pos);
    }

    public fwList_Adapter(Context context, JSONArray data) {
        this.context = context;
        this.dataArray = data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.dq_item_disp, null);
        myViewHolder hodler = new myViewHolder(view);
        return hodler;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so holders are interchangeable.
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        try {
            holder.te_mc.setText(dataArray.getJSONObject(position).getString("fwmc"));
            // The "pic1" path is appended to MyApplication.ALLSTHING and loaded with Picasso's
            // default caching.
            Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("pic1")).into(holder.img_fm);

            // A new listener is set on every bind and replaces the previous one on the recycled
            // view. The position it captured therefore always belongs to the row now shown.
            holder.img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view, position);
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns the object at the position, or null when none is stored there.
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

    public void setOnItemClickListener(onItemClick onItemClickListener) {
        this.onItemClick = onItemClickListener;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_mc;
        ImageView img_fm;
        RelativeLayout ll_dispfw;

        /**
         * Looks up the views once. Click handling is attached during binding, not here.
         */
        public myViewHolder(View itemView) {
            super(itemView);
            te_mc = itemView.findViewById(R.id.tet_dqmc);
            img_fm=itemView.findViewById(R.id.img_dqfm);
            ll_dispfw = itemView.findViewById(R.id.ll_dipfw);
        }
    }
}
