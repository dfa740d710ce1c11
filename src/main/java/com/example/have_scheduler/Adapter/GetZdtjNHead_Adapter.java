/*
 * Lists groups from a JSONArray. Each outer row shows the element's key and four amounts, ss, sc,
 * ys and yc, and its value array goes to a nested AllTripMsgItemZd_Adapter. Tapping a nested row
 * starts JzlsCk_Activity with that row's auction_calendar_id as an extra. Unlike
 * GetZdtjHead_Adapter, every key here is read with getString or getJSONArray, so any missing one
 * stops the bind.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsCk_Activity;
import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetZdtjNHead_Adapter extends RecyclerView.Adapter<GetZdtjNHead_Adapter.myViewHolder> {
   private JSONArray auctionCalendars;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the nested adapter of the last row bound.
     */
    private AllTripMsgItemZd_Adapter getZdtjItem_adapter;
    private String m_StrDqId;

    public GetZdtjNHead_Adapter(Context context, JSONArray auctionCalendars, String str_id) {
        this.context=context;
        this.auctionCalendars=auctionCalendars;
        this.m_StrDqId=str_id;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = View.inflate(context, R.layout.all_item_ntj, null);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {
        // A missing key or a non-object element is logged. The views are cleared first, so a
        // recycled holder shows none of its old totals or trips.
        holder.tettime.setText("");
        holder.tetSy.setText("");
        holder.tetSc.setText("");
        holder.tetYs.setText("");
        holder.tetYc.setText("");
        holder.recltrip.setAdapter(null);
        try {
            final JSONObject jsonObject = auctionCalendars.getJSONObject(position);
            String keyDate = jsonObject.getString("key");
             holder.tettime.setTextColor(Color.parseColor("#929292"));
            holder.tettime.setText(keyDate);
            // The ss amount goes into the view named tetSy; each of the other three keys goes to
            // the view with the matching letters.
            holder.tetSy.setText(jsonObject.getString("ss"));
            holder.tetSc.setText(jsonObject.getString("sc"));
            holder.tetYs.setText(jsonObject.getString("ys"));
            holder.tetYc.setText(jsonObject.getString("yc"));

            // Final so the click listener below reads this row's own array; each bind creates a
            // new listener over its own array.
            final JSONArray value = jsonObject.getJSONArray("value");

           // A new layout manager and adapter are set on every bind, after the null adapter set
           // above, so the nested list always shows this element's array.
           getZdtjItem_adapter = new AllTripMsgItemZd_Adapter(context, value);
            holder.recltrip.setLayoutManager(new LinearLayoutManager(context));
            holder.recltrip.setAdapter(getZdtjItem_adapter);
            // A trip of the month opens its ledger.
            getZdtjItem_adapter.setOnRecyclerLisoners(new AllTripMsgItemZd_Adapter.onRecyclerLisoner() {
                @Override
                public void onRecylerOnclick(int v) {
                    Intent intent = new Intent(context, JzlsCk_Activity.class);
                    // v is the tapped row's index in the nested list, and optString gives an empty
                    // id if the field is absent.
                    intent.putExtra("auction_calendar_id", value.optJSONObject(v).optString("auction_calendar_id"));
                    context.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            Log.e("GetZdtjNHead_Adapter", "bind failed at position " + position, e);
        }

    }



    @Override
    public int getItemCount() {
        // A null array shows no rows.
        if (auctionCalendars !=null)
            return auctionCalendars.length();
        return 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tettime;
        RecyclerView recltrip;
        TextView tetSy,tetSc,tetYs,tetYc;

        public myViewHolder(View view) {
            super(view);
            tettime = (TextView) view.findViewById(R.id.tet_timeItem);
            recltrip = (RecyclerView) view.findViewById(R.id.recl_tripItem);

            tetSy = (TextView) view.findViewById(R.id.tet_SyMoney);
            tetSc = (TextView) view.findViewById(R.id.te_ScMoney);
            tetYs = (TextView) view.findViewById(R.id.te_YsMoney);
            tetYc = (TextView) view.findViewById(R.id.te_YcMoney);
        }
    }
}
