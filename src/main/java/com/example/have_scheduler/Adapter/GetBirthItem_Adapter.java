/*
 * Binds birthday entries (name, date and countdown) into item_birth rows. Each date is a Unix time
 * in seconds. When isYl is 1, the date is shown as a lunar month and day through ChineseCalendar.
 * When isYl is 0, DateUitls formats it. The countdown text comes from the "djs" field. Taps on a
 * row or on its blessing view reach the registered onRecyclerLisoner with the row's adapter
 * position.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;
import cn.carbs.android.gregorianlunarcalendar.library.util.Util;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class GetBirthItem_Adapter extends RecyclerView.Adapter<GetBirthItem_Adapter.myViewHolder>{
    private JSONArray data;
    private Context context;
    /**
     * isCanModi and mentertainers_id are declared but are not read anywhere in this adapter.
     */
    private boolean isCanModi=false;
    private String mentertainers_id;
    private onRecyclerLisoner onRecyclerLisoneres;
    public GetBirthItem_Adapter(Context context, JSONArray datas){
        this.context=context;
        this.data = datas;
    }
    @Override
    public int getItemViewType(int position) {
        // Rows whose xh is 0 get view type 0. Every other row gets view type 1, including rows
        // where xh cannot be read. Both types inflate the same layout.
        int itemViewType = 1;
        try {
            int xh = data.getJSONObject(position).getInt("xh");
            if (xh==0){
                itemViewType = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemViewType;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup viewGroup, int
            i) {
        // Passing the parent with attach set to false keeps the layout params of the item root
        // without adding the view to the parent. RecyclerView adds it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_birth,viewGroup,false);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(myViewHolder myViewHolder, int i) {
        try {
            myViewHolder.tet_nick.setText(data.getJSONObject(i).getString("rname"));
            String birthdate = data.getJSONObject(i).getString("birthday");
            String icon = "";
            int isYl = data.getJSONObject(i).getInt("isYl");
            String djs = "";
            // A missing djs field becomes "". The countdown text then shows the suffix with no
            // number in front of it.
            if (data.getJSONObject(i).has("djs")){
                djs=data.getJSONObject(i).getString("djs");
            }else{
                djs="";
            }
            if (isYl==1){
                Calendar calendar = Calendar.getInstance();
                // The stored value is in seconds, while Date expects milliseconds. For example,
                // 86400 becomes 86400000 ms.
                Date date = new Date(Long.parseLong(birthdate)*1000);
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added here. The 1 is taken off again when
                // the ChineseCalendar constructor is called, so the month ends up zero-based.
                int month = calendar.get(Calendar.MONTH)+1;
                int day = calendar.get(Calendar.DATE);
                ChineseCalendar chineseCalendar = new ChineseCalendar(year, month - 1, day);
                // fields 802 and 803: lunar month and lunar day
                icon = Util.getLunarNameOfMonth(Math.abs(chineseCalendar.get(ChineseCalendar.CHINESE_MONTH)))+"月"+Util.getLunarNameOfDay
                        (chineseCalendar.get(ChineseCalendar.CHINESE_DATE));
            }else if (isYl==0){
                icon = DateUitls.getDateToStrBirth(Long.parseLong(birthdate)*1000);
            }
            myViewHolder.tet_time1.setText(icon);
            // A countdown of exactly "0" shows the fixed birthday greeting. Any other value, such
            // as "12", is followed by the fixed days-until suffix.
            if (djs.equals("0")){
                myViewHolder.tet_time2.setText("生日快乐");
            }else{
                myViewHolder.tet_time2.setText(djs+"天后生日");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data!=null ? data.length() : 0;
    }
    /**
     * Replaces the whole list and redraws every row, since no finer change is reported.
     */
    public void updateData(JSONArray datas) {
        this.data = datas;
        notifyDataSetChanged();
    }
    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_nick;
        TextView tet_time1;
        TextView tet_time2;
        LinearLayout lin_backg;
        TextView tet_zhuf;
        public myViewHolder(View itemView) {
            super(itemView);
            tet_nick=(TextView) itemView.findViewById(R.id.te_names);
            tet_time1=(TextView) itemView.findViewById(R.id.te_time1);
            tet_time2=(TextView) itemView.findViewById(R.id.te_time2);
            lin_backg=(LinearLayout) itemView.findViewById(R.id.tv_items);
            tet_zhuf = (TextView) itemView.findViewById(R.id.tet_zhufu);
            // Both click listeners are attached once per holder and are null-checked, so rows can
            // be tapped before any listener is registered. If the row is no longer in the adapter,
            // getAdapterPosition returns -1.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerLisoneres!=null){
                        onRecyclerLisoneres.onRecylerOnclick(getAdapterPosition());
                    }
                }
            });
            tet_zhuf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerLisoneres!=null){
                        onRecyclerLisoneres.onRecylerZfOnclick(getAdapterPosition());
                    }
                }
            });
        }
    }
    public void setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres){
        this.onRecyclerLisoneres=onRecyclerLisoneres;
    }
    /**
     * onRecylerOnclick is called for a tap on the row background. onRecylerZfOnclick is called for
     * a tap on the blessing view.
     */
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int i);
        void onRecylerZfOnclick(int i);
    }
}
