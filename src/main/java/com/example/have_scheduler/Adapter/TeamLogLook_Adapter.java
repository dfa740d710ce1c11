/*
 * Shows log entries, each with a creation time and an "about" text. onBindViewHolder turns the
 * creation time in seconds into a relative label, or for older entries into a formatted date split
 * across two TextViews. It then moves the 17 characters before the first "【" out of the text and
 * into their own view. UpdateItems swaps in a new list and refreshes every row.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.TeamLoglook_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.List;

public class TeamLogLook_Adapter extends RecyclerView.Adapter<TeamLogLook_Adapter.myViewHolder> {
    List<TeamLoglook_JavaBean.DataBean> data;
    private Context context;
    public TeamLogLook_Adapter(Context context,List<TeamLoglook_JavaBean.DataBean> data){
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_rizhi,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        String cTime;
        String beginTime="";
        String endTime="";
        String temp=data.get(position).getCreatetime();
        // createtime must hold decimal digits counting seconds, as the comparison with
        // currentTimeMillis()/1000 shows.
        long creTime=Long.parseLong(temp);
        // seconds elapsed since creation
        long time = System.currentTimeMillis()/1000-creTime ;
        boolean flag=false;
        // Under 60 s gives "刚刚", which also covers negative (future) times. 60–3599 s gives
        // minutes, 3600–86399 s gives hours, 86400–172799 s gives "昨天", and anything older gives
        // an absolute date. Example: 7300 s gives 7300/3600 = 2, so "2小时前".
        if (time>= 3600 && time <86400){
            cTime = time/3600+"小时前";
        }else if (time>= 60 && time <3600){
            cTime = time/60+"分钟前";
        }else if (time<60){
            cTime="刚刚";
        }else if(time>=86400 && time<172800){
            cTime = "昨天";
        }else {
            // creTime is in seconds and is scaled to milliseconds before it is passed to
            // DateUitls.
            cTime=DateUitls.getDateToStringX1(creTime*1000);
            flag=true;
        }
        if(flag){
            // The formatted date must be at least 16 characters long: characters 2–9 go to
            // tetSTime and 11–15 go to tetETime.
            beginTime = cTime.substring(2, 10);
            endTime=cTime.substring(11, 16);
            holder.tetSTime.setText(beginTime);
            holder.tetSTime.setVisibility(View.VISIBLE);
            holder.tetETime.setText(endTime);
            // Restores the pixel size the layout gave tetETime, because a recycled holder may
            // still have the 15 sp size set below.
            holder.tetETime.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.eTimeSize);
        }else{
            holder.tetSTime.setVisibility(View.GONE);
            holder.tetETime.setText(cTime);
            holder.tetETime.setTextSize(15f);
        }
        String about=data.get(position).getAbout();
        int i=about.indexOf("【");
        // Because i-17 must be above 0, "【" must sit at index 18 or later. Example: at index 20,
        // characters 3–19 are taken as the time.
        if(i>0 && i-17>0){
            String time1=about.substring(i-17,i);
            holder.tetCTime.setText(time1);
            // replace removes every occurrence of that segment, not just the one before "【".
            about=about.replace(time1,"");
        }else{
            // Cleared so that a recycled holder does not show the previous entry's time.
            holder.tetCTime.setText("");
        }
        holder.tetLogAbout.setText(about);
    }

    public void UpdateItems(List<TeamLoglook_JavaBean.DataBean> list){
        // The list reference is replaced rather than copied into.
        this.data=list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tetLogAbout,tetSTime,tetETime,tetCTime;
        /**
         * The layout's text size in pixels, kept so that bindings can switch back after the 15 sp
         * relative-time size.
         */
        float eTimeSize;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            tetLogAbout=(TextView)itemView.findViewById(R.id.tet_LogAbout);
            tetSTime=(TextView) itemView.findViewById(R.id.te_beginTime);
            tetETime=(TextView)itemView.findViewById(R.id.te_endTime);
            eTimeSize=tetETime.getTextSize();
            tetCTime=(TextView)itemView.findViewById(R.id.tet_ctime);
        }
    }
}
