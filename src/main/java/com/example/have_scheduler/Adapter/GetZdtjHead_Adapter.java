/*
 * Lists day groups from a JSONArray of objects. Each outer row shows the element's key, its sy and
 * zc amounts, and feeds its value array to a nested GetZdtjItem_Adapter. The id given to the
 * constructor is passed unchanged to every nested adapter, which uses it to choose entry type
 * names.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetZdtjHead_Adapter extends RecyclerView.Adapter<GetZdtjHead_Adapter.myViewHolder> {
   private JSONArray auctionCalendars;
    private Context context;
    private GetZdtjItem_Adapter getZdtjItem_adapter;
    private String m_StrDqId;

    public GetZdtjHead_Adapter(Context context, JSONArray auctionCalendars, String str_id) {
        this.context=context;
        this.auctionCalendars=auctionCalendars;
        this.m_StrDqId=str_id;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = View.inflate(context, R.layout.all_item_tj, null);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {
        // A missing key or a non-object element throws, and the exception is swallowed. Views
        // set before the failure show the new values, and the rest keep whatever the recycled
        // holder showed last.
        try {
            final JSONObject jsonObject = auctionCalendars.getJSONObject(position);
            String keyDate = jsonObject.getString("key");
             holder.tettime.setTextColor(Color.parseColor("#929292"));
            holder.tettime.setText(keyDate);
            // optString yields an empty string when sy or zc is missing, so only a missing key or
            // a non-object element can make the bind fail.
            holder.tetSy.setText(jsonObject.optString("sy"));
            holder.tetZc.setText(jsonObject.optString("zc"));

            JSONArray value = jsonObject.optJSONArray("value");
            // A missing or non-array value becomes an empty array, so the nested list is replaced
            // by an empty one instead of keeping a recycled holder's old entries.
            if (value == null) value = new JSONArray();
            // The field is overwritten on every bind and ends up holding the adapter of the last
            // row bound.
            getZdtjItem_adapter = new GetZdtjItem_Adapter(context, value, m_StrDqId);
            holder.recltrip.setLayoutManager(new LinearLayoutManager(context));
            holder.recltrip.setAdapter(getZdtjItem_adapter);
        } catch (JSONException e) {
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
        TextView tetSy,tetZc;

        public myViewHolder(View view) {
            super(view);
            tettime = (TextView) view.findViewById(R.id.tet_timeItem);
            recltrip = (RecyclerView) view.findViewById(R.id.recl_tripItem);
            tetSy = (TextView) view.findViewById(R.id.tet_SyMoney);
            tetZc = (TextView) view.findViewById(R.id.te_ZcMoney);
        }
    }


}
