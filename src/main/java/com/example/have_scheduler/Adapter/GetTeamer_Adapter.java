/*
 * Binds team members into RecyclerView rows that show a name, an avatar and two markers. Picasso
 * loads the avatar from MyApplication.ALLSTHING followed by the row's avatar path. A label appears
 * only on the first row, and a check image follows the parallel yesFlag list. Tapping an avatar
 * first calls the registered onClickLisoner and then re-reads yesFlag for that row, so a flag the
 * listener changes shows at once.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GetTeamer_Adapter extends RecyclerView.Adapter<GetTeamer_Adapter.myViewHodler> {

    public static interface onClickLisoner { void onMyClick(View view, int postion); }

    private Context context;
    private List<GetTeamers_JavaBean.DataBean> data;
    private onClickLisoner onClickLisoner;
    /**
     * One flag per row, read by the same index as data, so it must hold at least as many entries
     * as data.
     */
    private List<Boolean> yesFlag;

    /**
     * Both lists are stored by reference, not copied.
     */
    public GetTeamer_Adapter(Context context, List<GetTeamers_JavaBean.DataBean> data,List<Boolean> yesFlag) {
        this.context = context;
        this.data = data;
        this.yesFlag=yesFlag;
    }

    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.teamers_item,null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final myViewHodler holder, final int position) {
        holder.tet_rname.setText(data.get(position).getRname());
        String avatar = data.get(position).getAvatar();

        // Visibility is set in both branches because holders are reused across positions.
        if(position==0){
            holder.tet_mfself.setVisibility(View.VISIBLE);
        }else {
            holder.tet_mfself.setVisibility(View.GONE);
        }

        if(yesFlag.get(position)){
            holder.img_chose.setVisibility(View.VISIBLE);
        }else {
            holder.img_chose.setVisibility(View.GONE);
        }
        // If loading fails, the xiang image is shown instead.
        Picasso.with(context).load(MyApplication.ALLSTHING + avatar).error(R.mipmap.xiang).into(holder.img_header);

        holder.img_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setOnClickLisoner before any avatar is tapped.
                onClickLisoner.onMyClick(v,position);
                // Runs after the callback so the check image reflects any flag the callback
                // changed.
                if(yesFlag.get(position)){
                    holder.img_chose.setVisibility(View.VISIBLE);
                }else {
                    holder.img_chose.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class myViewHodler extends RecyclerView.ViewHolder{
        TextView tet_mfself;
        ImageView img_header;
        TextView tet_rname;
        ImageView img_chose;
        public myViewHodler(View view) {
            super(view);
            tet_mfself=(TextView)view.findViewById(R.id.tet_Lablename);
            img_header=(ImageView)view.findViewById(R.id.teame_header);
            tet_rname=(TextView)view.findViewById(R.id.tet_getTeamerName);
            img_chose=(ImageView)view.findViewById(R.id.img_Choes);
        }
    }

    public void setOnClickLisoner ( onClickLisoner listener){
        onClickLisoner = listener; }
}
