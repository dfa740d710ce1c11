/*
 * Shows entries as an image and a title, and sends image taps to a listener. UpdateItems swaps in
 * a whole new array and redraws every row. When a row's data cannot be read, the row is reset to a
 * placeholder image and an empty title.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class flgg_Adapter extends RecyclerView.Adapter<flgg_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    /**
     * Null until setOnClickLisoner is called, and read on each image tap.
     */
    private onClickLisoner onClickLisoner;
    public interface onClickLisoner{
        public void onMyClick(View view, int position);
    }
    public flgg_Adapter(Context context,JSONArray data){
        this.context=context;
        this.dataArray=data;
    }
    public void UpdateItems(JSONArray recData){
        // The new array replaces the old one rather than being merged with it, so the full
        // data-set refresh is the matching notification.
        dataArray=recData;
        notifyDataSetChanged();
    }
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.flgg_item,null);
        myViewHodler hodler = new myViewHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
        String img_url;
        try{
            // The "image" path is appended to MyApplication.ALLSTHING.
            img_url=MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("image");
            // stype0 is shown when the load fails.
            Picasso.with(context).load(img_url).error(R.mipmap.stype0).into(holder.img_header);
            holder.tet_rname.setText(dataArray.getJSONObject(position).getString("title"));
        }catch(JSONException e){
            // Cancels any pending load for this recycled ImageView, so an image for an earlier row
            // cannot arrive after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.img_header);
            holder.img_header.setImageResource(R.mipmap.stype0);
            holder.tet_rname.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    public void setOnClickLisoner(onClickLisoner onMyClick){
        this.onClickLisoner=onMyClick;
    }

    public class myViewHodler extends RecyclerView.ViewHolder {
        TextView tet_rname;
        ImageView img_header;
        public myViewHodler(View itemView) {
            super(itemView);
            img_header=itemView.findViewById(R.id.img_ico);
            tet_rname=itemView.findViewById(R.id.tet_name);
            // Only the image takes taps, and the position is read when the tap happens.
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }
}
