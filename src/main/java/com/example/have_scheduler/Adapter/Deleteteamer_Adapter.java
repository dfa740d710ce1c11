/*
 * Shows team members in a RecyclerView, each with a name, an avatar loaded by Picasso and an
 * optional role badge. The badge is chosen per row from level first, then from the sfkf flag. It
 * gets fresh RelativeLayout params on each bind, so sizes from a previous row don't carry over.
 * Taps on the avatar or the name go to the listener set by setOnClickLisoner, with the tapped view
 * and the holder's position.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Deleteteamer_Adapter extends RecyclerView.Adapter<Deleteteamer_Adapter.myViewHodler> {

    private List<GetTeamers_JavaBean.DataBean> data;
    private Context context;

    //recycerview 条目点击事件监听
    private onClickLisoner onClickLisoner;

    public Deleteteamer_Adapter(Context context, List<GetTeamers_JavaBean.DataBean> datas){
        this.context=context;
        this.data= datas;
    }

    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the layout root's layout params without attaching
        // the view, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.deleteteamer_item,parent,false);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(myViewHodler holder, int position) {
        holder.tet_rname.setText(data.get(position).getRname());
        String avatarUrls = data.get(position).getAvatar();//头像
        String level = data.get(position).getLevel();
        // level is checked before sfkf, so a level 2 or 3 member who is also sfkf shows the level
        // badge. When no branch matches, img_maner is hidden. A null level
        // throws NullPointerException.
        if (level.equals("2")) {
            // Margins and sizes pass through MyApplication.dip2px. Level 2 uses a badge 24 wide by
            // 16 high at left 35; level 3 and sfkf use 16 by 16 at left 37. All badges sit 5 from
            // the top.
            ViewGroup.MarginLayoutParams margingr = new ViewGroup.MarginLayoutParams(holder.img_maner.getLayoutParams());
            margingr.leftMargin = MyApplication.dip2px(context, 35);
            margingr.topMargin = MyApplication.dip2px(context, 5);
            RelativeLayout.LayoutParams paramsLay = new RelativeLayout.LayoutParams(margingr);
            paramsLay.height = MyApplication.dip2px(context, 16);
            paramsLay.width = MyApplication.dip2px(context, 24);
            holder.img_maner.setLayoutParams(paramsLay);
            holder.img_maner.setImageResource(R.mipmap.pt_cz);
            holder.img_maner.setVisibility(View.VISIBLE);
        } else if (level.equals("3")) {
            ViewGroup.MarginLayoutParams margingr = new ViewGroup.MarginLayoutParams(holder.img_maner.getLayoutParams());
            margingr.leftMargin = MyApplication.dip2px(context, 37);
            margingr.topMargin = MyApplication.dip2px(context, 5);
            RelativeLayout.LayoutParams paramsLay = new RelativeLayout.LayoutParams(margingr);
            paramsLay.height = MyApplication.dip2px(context, 16);
            paramsLay.width = MyApplication.dip2px(context, 16);
            holder.img_maner.setLayoutParams(paramsLay);
            holder.img_maner.setImageResource(R.mipmap.pt_gly);
            holder.img_maner.setVisibility(View.VISIBLE);
        }else if (data.get(position).getSfkf().equals("1")) {
            //客服
            ViewGroup.MarginLayoutParams margingr = new ViewGroup.MarginLayoutParams(holder.img_maner.getLayoutParams());
            margingr.leftMargin = MyApplication.dip2px(context, 37);
            margingr.topMargin = MyApplication.dip2px(context, 5);
            RelativeLayout.LayoutParams paramsLay = new RelativeLayout.LayoutParams(margingr);
            paramsLay.height = MyApplication.dip2px(context, 16);
            paramsLay.width = MyApplication.dip2px(context, 16);
            holder.img_maner.setLayoutParams(paramsLay);
            holder.img_maner.setImageResource(R.mipmap.pt_kefu);
            holder.img_maner.setVisibility(View.VISIBLE);
        } else {
            holder.img_maner.setVisibility(View.GONE);
        }

        // The avatar path is appended to MyApplication.ALLSTHING, and if loading fails Picasso
        // shows R.mipmap.xiang instead.
        Picasso.with(context).load(MyApplication.ALLSTHING + avatarUrls).error(R.mipmap.xiang).into(holder.img_header);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. It is the caller's list, so changes to it show up after a
        // notify call.
        return data.size();
    }

    public class myViewHodler extends RecyclerView.ViewHolder{

        ImageView img_header,img_maner;
        TextView tet_rname;
        public myViewHodler(View itemView) {
            super(itemView);

            img_header = (ImageView) itemView.findViewById(R.id.teame_header);
            tet_rname = (TextView) itemView.findViewById(R.id.tet_getTeamerName);

            img_maner = (ImageView) itemView.findViewById(R.id.img_manger);
            // Both the avatar and the name pass the tapped view, so one listener can tell them
            // apart. A listener must be set before the first tap, because the handler calls it
            // directly.
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });

            tet_rname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }

    }

    /**
     * postion is the holder's position at tap time, an index into the constructor's list.
     */
    public interface  onClickLisoner{
         void onMyClick(View v, int postion);
    }

    public void setOnClickLisoner(onClickLisoner lisoner){
        this.onClickLisoner = lisoner;
    }


}
