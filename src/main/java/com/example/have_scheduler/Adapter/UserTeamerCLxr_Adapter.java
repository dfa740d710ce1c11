/*
 * Lists contacts from a JSONArray of objects. Each row shows the rname text, an avatar loaded from
 * MyApplication.ALLSTHING followed by the avatar path, and a badge when rz equals 1. UpdateItems
 * appends further objects to the held array, clearData swaps in a new empty one, and both then
 * rebind every row. Taps on a row body and on its chat icon go to onMyClick and onGzClick with the
 * row position.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTeamerCLxr_Adapter extends RecyclerView.Adapter<UserTeamerCLxr_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    private onClickLisoner onClickLisoner;
    public UserTeamerCLxr_Adapter(Context context, JSONArray dataArray) {
        this.context=context;
        this.dataArray=dataArray;
    }

    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.user_lxr_item,null);
        myViewHodler myViewHodler=new myViewHodler(view);
        return myViewHodler;
    }

    @Override
    public void onBindViewHolder(myViewHodler holder, final int position) {
        String imgUrl="";
        try {
            // A missing key or a non-object entry throws here and skips the remaining field
            // updates, so a recycled row can keep the previous row's name or badge.
            JSONObject jsonobject=dataArray.getJSONObject(position);
            holder.tet_rname.setText(jsonobject.getString("rname"));
            imgUrl=jsonobject.getString("avatar");
            // Any rz other than 1 hides the badge; both branches set visibility because holders
            // are reused.
            if (jsonobject.getInt("rz")==1){
                holder.img_vip.setVisibility(View.VISIBLE);
            } else {
                holder.img_vip.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON failure, using whatever imgUrl held by then; R.mipmap.xiang
        // appears when the load fails.
        Picasso.with(context).load(MyApplication.ALLSTHING+imgUrl).error(R.mipmap.xiang).into(holder.img_header);
    }

    public class myViewHodler extends RecyclerView.ViewHolder {
        ImageView img_header;
        TextView tet_rname;
        ImageView img_chat;
        ImageView img_vip;
        RelativeLayout rel_user;
        LinearLayout ll_lxr;
        public myViewHodler(View itemView) {
            super(itemView);
            img_header= (ImageView) itemView.findViewById(R.id.maner_N);
            tet_rname= (TextView) itemView.findViewById(R.id.tet_rname);
            img_chat= (ImageView) itemView.findViewById(R.id.img_chat);
            img_vip= (ImageView) itemView.findViewById(R.id.img_vip);
            rel_user= (RelativeLayout) itemView.findViewById(R.id.rec_fixType);
            ll_lxr= (LinearLayout) itemView.findViewById(R.id.ll_lxr);
            ll_lxr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so setOnClickLisoner must run before any row
                    // can be tapped.
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
            img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onGzClick(v,getPosition());
                }
            });
        }

    }

    /**
     * Appends to the held array in order, stopping at the first entry that is not an object while
     * keeping the entries already added.
     */
    public void UpdateItems(JSONArray jsonArray){
        int i=jsonArray.length();
        for (int j=0;j<i;j++){
            try {
                dataArray.put(jsonArray.getJSONObject(j));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // Replaces the reference rather than emptying the old array, so the array first passed to
        // the constructor keeps its contents.
        this.dataArray=new JSONArray();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    public void setOnClickLisoner(UserTeamerCLxr_Adapter.onClickLisoner onClickLisoner) {
        this.onClickLisoner = onClickLisoner;
    }
    public interface onClickLisoner{
        void onMyClick(View view, int pos);
        void onGzClick(View view, int pos);
    }
}
