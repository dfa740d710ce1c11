/*
 * Shows records from a list of ListBean objects, each row with start and end times, the title, a
 * note, the city and a visibility label. Start and end times arrive as second counts stored in
 * strings. They are formatted through DateUitls and then cut down to the part after index 11. Row
 * taps are passed by position to a listener whose type is GetCanlendarItem_Adapter's
 * onRecyclerLisoner interface, not the interface declared in this class.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.GetTeamMsg_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import java.util.List;

public class NearTimeTrip_Adapter extends RecyclerView.Adapter<NearTimeTrip_Adapter.myViewHolder>{
    private List<GetTeamMsg_JavaBean.DataBean.ListBean> list;
    private Context context;

    public NearTimeTrip_Adapter(Context context, List<GetTeamMsg_JavaBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public NearTimeTrip_Adapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NearTimeTrip_Adapter.myViewHolder holder, int position) {
        // start_time holds seconds in a string; multiplying by 1000 gives milliseconds, and a
        // non-numeric value throws NumberFormatException out of onBindViewHolder.
        String beginTimes = DateUitls.getDateToStringX(Long.parseLong(list.get(position).getStart_time()) * 1000);
        // Drops the first 11 characters of the formatted value and keeps the remainder.
        String bTimes = beginTimes.substring(11, beginTimes.length());
        String endTimes = DateUitls.getDateToStringX(Long.parseLong(list.get(position).getEnd_time()) * 1000);
        String eTimes = endTimes.substring(11, beginTimes.length());

        holder.tet_beginT.setText(bTimes);
        holder.tet_endT.setText(eTimes);

        // The title fills both the name field and the title field; the title field gets two
        // leading spaces like the other detail fields.
        holder.tet_rname.setText(list.get(position).getTitle());
        holder.tet_titles.setText("  "+list.get(position).getTitle());

        String bz = list.get(position).getContent();
        // Null or empty content shows the placeholder note instead.
        if (TextUtils.isEmpty(bz)) {
            holder.tet_beizhu.setText("  暂无备注");
        } else {
            holder.tet_beizhu.setText("  "+bz);
        }
        holder.tet_city.setText("  "+list.get(position).getCity_name());
        // lock picks the visibility label: 1 public, 2 only oneself, 3 all team members, 4 chosen
        // team members; any other value sets nothing, so a recycled row keeps its previous label.
        int gongkai = list.get(position).getLock();
        if (gongkai == 1){
            holder.tet_gongk.setText("  "+"公开");
        }else if (gongkai == 2){
            holder.tet_gongk.setText("  "+"仅自己");
        }else if (gongkai == 3){
            holder.tet_gongk.setText("  "+"团队所有成员");
        }else if (gongkai == 4){
            holder.tet_gongk.setText("  "+"指定团队成员");
        }
    }

    @Override
    public int getItemCount() {
        // list must be non-null, because its size is the row count.
        return list.size();
    }

    /**
     * 自定义内部类
     */
    public class myViewHolder  extends RecyclerView.ViewHolder{
        TextView tet_beginT, tet_endT, tet_sum, tet_Dmoney, tet_Wmoney, tet_rname, tet_beizhu, tet_city, tet_gongk, tet_titles;
        ImageView img_Dmoney, img_Wmoney;
        LinearLayout lin_backg, lin_tv_items,lin_getMoney;

        public myViewHolder(View itemView) {
            super(itemView);
            //下面是通过view找到各个试图的id
            tet_beginT = (TextView) itemView.findViewById(R.id.te_beginTime);
            tet_endT = (TextView) itemView.findViewById(R.id.te_endTime);
            tet_rname = (TextView) itemView.findViewById(R.id.te_names);
            tet_titles = (TextView) itemView.findViewById(R.id.tet_title);
            tet_beizhu = (TextView) itemView.findViewById(R.id.te_Beizhu);
            tet_city = (TextView) itemView.findViewById(R.id.te_city);
            tet_gongk = (TextView) itemView.findViewById(R.id.te_gongKai);

            lin_backg = (LinearLayout) itemView.findViewById(R.id.lin_backG);
            lin_tv_items = (LinearLayout) itemView.findViewById(R.id.tv_items);

            tet_sum = (TextView) itemView.findViewById(R.id.tet_sum);
            tet_Dmoney = (TextView) itemView.findViewById(R.id.tet_Dmoney);
            tet_Wmoney = (TextView) itemView.findViewById(R.id.tet_Wmoney);
            img_Dmoney = (ImageView) itemView.findViewById(R.id.img_getD);
            img_Wmoney = (ImageView) itemView.findViewById(R.id.img_getM);
            lin_getMoney = (LinearLayout) itemView.findViewById(R.id.lin_getMoney);

            // Reports the holder's current position on tap, but only when a listener is set.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoneres != null) {

                        onRecyclerLisoneres.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }
    /**
     * This field is typed with GetCanlendarItem_Adapter's interface, so callers must pass that
     * type to setOnRecyclerLisoneres.
     */
    private GetCanlendarItem_Adapter.onRecyclerLisoner onRecyclerLisoneres;

    /**
     * item的点击回调
     */
    public interface onRecyclerLisoner {
        public void onRecylerOnclick(int position);
    }
    public void setOnRecyclerLisoneres(GetCanlendarItem_Adapter.onRecyclerLisoner onRecyclerLisoner) {
        this.onRecyclerLisoneres = onRecyclerLisoner;
    }
}
