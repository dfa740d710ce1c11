/*
 * Lists schedule groups by day. Each outer row turns the group's "key" into a date label with its
 * weekday and hosts an inner list, which a new GetTripBoderAll_Adapter2 fills from the group's
 * "value" array. The data array can be emptied with clearData or replaced with UpdateData, and
 * each of these redraws every row.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTripBoderAll_Adapter1 extends RecyclerView.Adapter<GetTripBoderAll_Adapter1.myViewHolder> {
    private Context context;
    private JSONArray auctionCalendars;
    private GetTripBoderAll_Adapter2 allTripMsgItem_adapter;
    public GetTripBoderAll_Adapter1(Context context, JSONArray auctionCalendars) {
        this.context = context;
        this.auctionCalendars = auctionCalendars;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.all_item,null);
        return new  myViewHolder(view);
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // Any JSONException in this block silently skips the rest of the bind.
        final JSONArray value;
        try {
            JSONObject jsonObject = auctionCalendars.getJSONObject(position);
            String key = jsonObject.getString("key");

            // The long is passed to new Date below, so it is taken as milliseconds since the
            // epoch.
            long datese = DateUitls.getStringToDatese(key);
            String realName = DateUitls.getDateToStr(datese);
            // Size 18 is in scaled pixels, the TextView default unit.
            holder.tettime.setTextSize(18);
            holder.tettime.setText("• "+realName);
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(datese));
            String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w is 0 to 6. A Wednesday
            // gives 4 - 1 = 3 and picks 三.
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

            // Replaces the bulleted text set above, leaving the date, four spaces, 星期 and the
            // weekday character.
            holder.tettime.setText(realName + "    星期" + weekDays[w]);
            value = jsonObject.getJSONArray("value");
            allTripMsgItem_adapter=new GetTripBoderAll_Adapter2(context,value);
            holder.recltrip.setLayoutManager(new LinearLayoutManager(context));

            holder.recltrip.setAdapter(allTripMsgItem_adapter);

        } catch (JSONException e) { }
    }
    /**
     * Swaps in an empty array and redraws, so rows already shown are removed.
     */
    public void clearData(){
        auctionCalendars=new JSONArray();
        notifyDataSetChanged();
    }
    /**
     * Keeps the new array by reference and rebinds all rows; a null array shows no rows.
     */
    public void UpdateData(JSONArray auctionCalendars ){
        this.auctionCalendars=auctionCalendars;
        notifyDataSetChanged();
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
