/*
 * Shows a numbered list of text rows, one per entry of the JSONArray the caller passed in. Each
 * row's number is its 1-based position and its text is the entry's "sm" string. The array is read
 * directly, so changes the caller makes to it show up after a refresh.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankSm_Adapter extends RecyclerView.Adapter<RankSm_Adapter.myViewHolder>{
    private JSONArray dataArray;
    private Context context;
    public RankSm_Adapter(Context context, JSONArray array){
        this.context=context;
        this.dataArray=array;
    }
    private onRecyclerLisoner onRecyclerLisoneres;
    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.ranksm_item,parent,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        try {
            JSONObject item=dataArray.getJSONObject(position);
            // Row numbers are 1-based: position 0 shows "1" and position 9 shows "10".
            holder.tet_xh.setText(String.valueOf(position+1));
            holder.te_sm.setText(item.getString("sm"));
        } catch (JSONException e) {
            // A missing "sm" leaves the number set, but the text keeps whatever the recycled
            // holder last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty array gives zero rows.
        return dataArray.length()>=0?dataArray.length():0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_xh,te_sm;
        public myViewHolder(View itemview){
            super(itemview);
            tet_xh=(TextView) itemview.findViewById(R.id.tet_xh);
            te_sm=(TextView) itemview.findViewById(R.id.tet_text);
        }
    }
    public void setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres){
        this.onRecyclerLisoneres=onRecyclerLisoneres;
    }
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int position);
    }
}
