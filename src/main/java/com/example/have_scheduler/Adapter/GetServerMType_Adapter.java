/*
 * Builds a two-level, collapsible list of service types inside ServiceTypes_Activity. Each outer
 * row turns its key into a category name through MyApplication.m_ZFwlxArray. Each outer row also
 * holds a nested RecyclerView driven by a GetServerSType_Adapter over the row's value array.
 * Tapping the arrow shows or hides the nested list. Tapping a sub-item returns its code and
 * type_name to the activity's caller with result code 21, then finishes the activity, so the
 * constructor's context must be a ServiceTypes_Activity.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.ServiceTypes_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServerMType_Adapter extends RecyclerView.Adapter<GetServerMType_Adapter.myViewHolder> {
    /**
     * Holds only the nested adapter of the row bound most recently; each bind replaces it.
     */
    private GetServerSType_Adapter allTripMsgItem_adapter;
    private JSONArray auctionCalendars;
    private Context context;
    public GetServerMType_Adapter(Context context, JSONArray auctionCalendars) {
        this.context=context;
        this.auctionCalendars=auctionCalendars;
    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.all_item_server,null));

        return viewHolder;

    }


    @Override
    public void onBindViewHolder(final myViewHolder holder, int position) {

        try {
            JSONObject obj = auctionCalendars.getJSONObject(position);
            String key=obj.getString("key");
            // key is 1-based, so "2" selects index 1 of m_ZFwlxArray.
            int nCode= Integer.parseInt(key);
            nCode--;
            JSONObject typeCode = MyApplication.m_ZFwlxArray.getJSONObject(nCode);
            holder.tetMType.setText(typeCode.getString("type_name"));
            JSONArray value = obj.getJSONArray("value");
            // A new nested adapter and layout manager are made on every bind, so the nested list
            // always matches the row now at this position.
            allTripMsgItem_adapter = new GetServerSType_Adapter(context, value);


            holder.recltrip.setLayoutManager(new LinearLayoutManager(context));
            holder.recltrip.setAdapter(allTripMsgItem_adapter);
            // Each bind starts the row collapsed, with the arrow turned 90 degrees; 0 degrees
            // marks the expanded state.
            holder.recltrip.setVisibility(View.GONE);
            holder.imgSj.setRotation(90);

            // Whether the row is expanded is read from the nested list's visibility, and each tap
            // flips it and turns the arrow to match.
            holder.imgSj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder.recltrip.getVisibility()==View.VISIBLE)
                    {
                        holder.imgSj.setRotation(90);
                        holder.recltrip.setVisibility(View.GONE);
                    }
                    else{
                        holder.imgSj.setRotation(0);
                        holder.recltrip.setVisibility(View.VISIBLE);
                    }

                }
            });
            allTripMsgItem_adapter.setOnRecyclerLisoners(new GetServerSType_Adapter.onRecyclerLisoner() {
                @Override
                public void onRecylerOnclick(int position) {

                    try {
                        // Here position is the sub-item's index within value and hides the outer
                        // row's position. value is captured from this bind, so the lookup reads
                        // this row's own sub-list.
                        int nCode = value.getJSONObject(position).getInt("code");
                        String typeNmae = value.getJSONObject(position).getString("type_name");
                        // The result intent carries code as an int and type_name as a string.
                        // Calling finish delivers it to the activity that started this one for a
                        // result.
                        Intent intentActivity = new Intent(context,ServiceTypes_Activity.class);
                        intentActivity.putExtra("code",nCode);
                        intentActivity.putExtra("type_name",typeNmae);
                        ((ServiceTypes_Activity)context).setResult(21,intentActivity);
                        ((ServiceTypes_Activity)context).finish();
                    } catch (JSONException e) {
                    }
                }
            });
        } catch (JSONException e) {
            // For a malformed row, the holder is reset to an empty, collapsed state and its arrow
            // loses its handler. This way a recycled view shows nothing from its previous row.
            holder.tetMType.setText("");
            holder.recltrip.setAdapter(null);
            holder.recltrip.setVisibility(View.GONE);
            holder.imgSj.setRotation(90);
            holder.imgSj.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null array counts as no rows.
        if(auctionCalendars!=null)
            return auctionCalendars.length();
        else
         return 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tetMType;
        RecyclerView recltrip;
        ImageView imgSj;
        boolean bSj=false;
        public myViewHolder(View itemView) {
            super(itemView);
            tetMType=itemView.findViewById(R.id.tet_mainItem);
            recltrip=itemView.findViewById(R.id.recl_subItem);
            imgSj=itemView.findViewById(R.id.img_sj);


        }

    }






}
