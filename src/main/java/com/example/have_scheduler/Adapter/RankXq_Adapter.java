/*
 * Shows ranking rows built from a JSONArray, each with an avatar loaded from the server, an
 * "rname" and a "point" value. UpdateItems appends further entries to the same array the caller
 * passed in and then refreshes every row, so rows already shown stay in place and new ones follow
 * them.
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
import org.json.JSONObject;

public class RankXq_Adapter extends RecyclerView.Adapter<RankXq_Adapter.myViewHolder> {
    private JSONArray dataArray;
    private Context context;


    public RankXq_Adapter(Context context, JSONArray array){
        this.context=context;
        this.dataArray=array;
    }
    private onRecyclerLisoner onRecyclerLisoneres;

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.birth_rank_item2,parent,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        try {
            JSONObject iteminfo= dataArray.getJSONObject(position);
            // Fields are read in order, so a missing "rname" also skips point and avatar. The row
            // then keeps the recycled holder's old values for all three.
            holder.tet_rname.setText(iteminfo.getString("rname"));
            holder.tet_num.setText(iteminfo.getString("point"));
            String imgs=iteminfo.getString("avatar");
            // The avatar path is appended to MyApplication.ALLSTHING; a failed load shows xiang
            // instead.
            Picasso.with(context).load(MyApplication.ALLSTHING+imgs)
                    .error(R.mipmap.xiang).into(holder.img_head);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length()>=0?dataArray.length():0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        ImageView img_head;
        TextView tet_rname,tet_num;
        public myViewHolder(View itemView){
            super(itemView);
            img_head=(ImageView) itemView.findViewById(R.id.maner_N);
            tet_rname=(TextView) itemView.findViewById(R.id.tet_rname);
            tet_num=(TextView) itemView.findViewById(R.id.tet_num);

        }
    }
    //更新items
    public void UpdateItems(JSONArray list){

        // Entries are appended, not replaced: 10 rows plus a list of 5 gives 15. An element that
        // is not an object stops the copy there, keeping the earlier ones, and the refresh still
        // runs.
        int len=list.length();
        try {
            for(int i=0;i<len;i++){
                dataArray.put(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres){
        this.onRecyclerLisoneres=onRecyclerLisoneres;
    }
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int position);
    }
}
