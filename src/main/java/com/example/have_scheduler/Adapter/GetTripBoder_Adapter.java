/*
 * Shows trips grouped by day. Each outer row takes one AuctionCalendarsBean, turns its key into a
 * date string with a weekday suffix, and hands the bean's value list to a nested
 * AllTripMsgItem_Adapter in a vertical RecyclerView. Tapping a nested row opens
 * TripDetails_Activity with that row's auction_calendar_id. UpdateData swaps in a new list and
 * redraws, while clearData empties the current list in place.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.JavaBean.GetTripBoder_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetTripBoder_Adapter extends RecyclerView.Adapter<GetTripBoder_Adapter.myViewHolder> {
   /**
    * Held by reference, so clearData empties the caller's own list object too. A null list is
    * shown as no rows by getItemCount.
    */
   List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars;
    private Context context;
    private AllTripMsgItem_Adapter allTripMsgItem_adapter;

    public GetTripBoder_Adapter(Context context, List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars) {
        this.context=context;
        this.auctionCalendars=auctionCalendars;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = View.inflate(context, R.layout.all_item, null);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        final GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean auctionCalendarsBean = auctionCalendars.get(position);
        //时间转换
        String timeStr=auctionCalendarsBean.getKey();
        // The key is parsed to a long that new Date below reads as epoch milliseconds, and the
        // same long is formatted back for display.
        long stringToDatese = DateUitls.getStringToDatese(timeStr);
        String times = DateUitls.getDateToStr(stringToDatese);

        //获取星期几
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(stringToDatese));
        String[] mWeekDays={"日","一","二","三","四","五","六"};
        // Calendar numbers Sunday as 1 through Saturday as 7, and mWeekDays starts with Sunday, so
        // subtracting 1 gives the index: a Monday gives 2 - 1 = 1 and the suffix 一.
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK) - 1;


        holder.tettime.setText(times+"    星期"+mWeekDays[dayOfWeek]);
        final List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean.ValueBean> value = auctionCalendarsBean.getValue();

        // A new nested adapter and layout manager are set on every bind, so a recycled holder
        // never keeps the previous group's trips.
        allTripMsgItem_adapter = new AllTripMsgItem_Adapter(context, value);
        holder.recltrip.setLayoutManager(new LinearLayoutManager(context));
        holder.recltrip.setAdapter(allTripMsgItem_adapter);
        
        allTripMsgItem_adapter.setOnRecyclerLisoners(new AllTripMsgItem_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int position) {
                // This position is the row index inside the nested list and shadows the outer one,
                // so it reads from this group's own value list.
                String str_calendar_id = value.get(position).getAuction_calendar_id();
                Intent intent = new Intent(context, TripDetails_Activity.class);
                intent.putExtra("auction_calendar_id",str_calendar_id);
                context.startActivity(intent);
                allTripMsgItem_adapter.notifyDataSetChanged();
            }
        });
    }
    public void clearData() {
        // Clears in place and does not redraw; the screen changes only on the next notify, such as
        // the one in UpdateData.
        auctionCalendars.clear();

    }

    public void UpdateData(List<GetTripBoder_JavaBean.DataBean.AuctionCalendarsBean> auctionCalendars) {
        // Stores the given reference and then redraws every row.
        this.auctionCalendars =auctionCalendars;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (auctionCalendars !=null)
            return auctionCalendars.size();
        return 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tettime;
        RecyclerView recltrip;

        public myViewHolder(View view) {
            super(view);
            tettime = (TextView) view.findViewById(R.id.tet_timeItem);
            recltrip = (RecyclerView) view.findViewById(R.id.recl_tripItem);
        }
    }
}
