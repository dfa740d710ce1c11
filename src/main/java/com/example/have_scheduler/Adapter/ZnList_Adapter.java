/*
 * Lists titles from a JSONArray as text rows. A tap on a title reports its position to the
 * registered listener, and GetItemInfo lets the caller fetch that row's JSON object.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZnList_Adapter extends RecyclerView.Adapter<ZnList_Adapter.myViewHolder> {
    private Context context;
    private JSONArray dataArray;
    /**
     * Must be set before a title is tapped, because the click handler calls it directly.
     */
    private onItemClick onItemClick;
    public ZnList_Adapter (Context context, JSONArray dataArray){
        this.context=context;
        this.dataArray=dataArray;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dq_item, null);
        myViewHolder myViewHolder = new myViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        try {
            // A missing title prints the exception and leaves the text this recycled holder showed
            // before.
            JSONObject item = dataArray.getJSONObject(position);
            String title = item.getString("title");
            holder.te_type.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try, so a row stays clickable even when its title failed to load. The
        // position is the one captured at bind time.
        holder.te_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(v,position);
            }
        });

    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    /**
     * Returns null when the position is out of range or the entry is not an object.
     */
    public JSONObject GetItemInfo(int position)
    {
        JSONObject j=null;
        try {
            j=dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  j;
    }
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_type;
        public myViewHolder(View itemView) {
            super(itemView);
            te_type=itemView.findViewById(R.id.tet_typeName);
        }
    }
    public void setOnItemClickListener(onItemClick onItemClickListener)
    {
        this.onItemClick=onItemClickListener;
    }

    /**
     * Always returns 1, since every row uses the dq_item layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    public  interface onItemClick{
        void onItemClick(View view,int position);
    }
}
