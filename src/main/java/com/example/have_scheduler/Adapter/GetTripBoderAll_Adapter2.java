/*
 * Shows one day's groups as indented sub-rows. GetTripBoderAll_Adapter1 creates this adapter with
 * a day's "value" array, whose items each carry a "key" and a "value" array. Every sub-row shows
 * its key in grey after four spaces and hosts an inner list run by a new
 * AllTripMsgItemAll_Adapter. Tapping an inner item starts TripDetails_Activity with that item's
 * auction_calendar_id, and with its entertainers_id as dq_id.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTripBoderAll_Adapter2 extends RecyclerView.Adapter<GetTripBoderAll_Adapter2.myViewHolder> {
    private Context context;
    private JSONArray auctionCalendars;
    /**
     * Overwritten on each bind, so it points at the inner adapter of the last row bound.
     */
    private AllTripMsgItemAll_Adapter allTripMsgItem_adapter;
    public GetTripBoderAll_Adapter2(Context context, JSONArray auctionCalendars) {
        this.context = context;
        this.auctionCalendars = auctionCalendars;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the all_sub_item layout, which must contain tet_timeItem and recl_tripItem for the
        // holder lookups.
        View view= LayoutInflater.from(context).inflate(R.layout.all_sub_item,null);
        return new  myViewHolder(view);
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        final JSONArray value;
        try {
            // A parse failure anywhere here is caught and ignored, ending the bind early.
            JSONObject jsonObject = auctionCalendars.getJSONObject(position);
            String key = jsonObject.getString("key");
            holder.tettime.setTextColor(Color.parseColor("#929292"));
            holder.tettime.setText("    "+ key);
            value = jsonObject.getJSONArray("value");
            // A fresh inner adapter and layout manager on each bind replace whatever a recycled
            // holder showed.
            allTripMsgItem_adapter=new AllTripMsgItemAll_Adapter(context,value);
            holder.recltrip.setLayoutManager(new LinearLayoutManager(context));

            holder.recltrip.setAdapter(allTripMsgItem_adapter);
            allTripMsgItem_adapter.setOnRecyclerLisoners(   new AllTripMsgItemAll_Adapter.onRecyclerLisoner() {
                @Override
                public void onRecylerOnclick(int position) {
                    try {
                        String auction_calendarId,dq_id;
                        // An item missing either id throws, and the tap then does nothing.
                        auction_calendarId=value.getJSONObject(position).getString("auction_calendar_id");
                        dq_id=value.getJSONObject(position).getString("entertainers_id");
                        //进入详情的Activity
                        Intent intent=new Intent(context, TripDetails_Activity.class);
                        intent.putExtra("auction_calendar_id",auction_calendarId);
                        intent.putExtra("dq_id",dq_id);
                        context.startActivity(intent);
                        allTripMsgItem_adapter.notifyDataSetChanged();
                    } catch (JSONException e) { }
                }
            });

        } catch (JSONException e) { }
    }
    @Override
    public int getItemCount() { return auctionCalendars!=null? auctionCalendars.length():0; }
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tettime;
        RecyclerView recltrip;
        public myViewHolder(View view) {
            super(view);
            tettime=(TextView)view.findViewById(R.id.tet_timeItem);
            recltrip=(RecyclerView)view.findViewById(R.id.recl_tripItem);
        }
    }
}
