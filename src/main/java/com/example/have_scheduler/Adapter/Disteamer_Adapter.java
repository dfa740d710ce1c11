/*
 * Shows a team as a row of tiles in a RecyclerView. The first position is an "add" tile and the
 * last position is a "remove" tile. Every position in between shows a member's name and avatar,
 * plus a role badge when the member's level is "2" or "3". A tap on any tile's image is passed to
 * the listener registered through setOnClickLisoner, along with the tile's position.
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

public class Disteamer_Adapter extends RecyclerView.Adapter<Disteamer_Adapter.myViewHodler>{
    private Context context;
    /**
     * Only the name, avatar and level of the inner entries are read. For the first and last
     * entries, only their positions count, because those positions always become the add and
     * remove tiles.
     */
    private List<GetTeamers_JavaBean.DataBean> data;

    public Disteamer_Adapter(Context context,List<GetTeamers_JavaBean.DataBean> data){
        this.context=context;
        this.data=data;
    }
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.teamer_item,null);
        myViewHodler hodler = new myViewHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(myViewHodler myViewHodler, int i) {
        // Position 0 is checked first. With a one-element list, the single tile is therefore the
        // add tile. With five elements, position 0 is add, position 4 is remove, and positions 1
        // to 3 are members.
        if (i==0){
            myViewHodler.img_header.setImageResource(R.mipmap.add_img);
            myViewHodler.tet_rname.setText("");
            // The badge is hidden on both special tiles. A recycled member tile may have left it
            // visible.
            myViewHodler.img_maner.setVisibility(View.GONE);
        }else if (i==data.size()-1){
            myViewHodler.img_header.setImageResource(R.mipmap.remove_img);
            myViewHodler.tet_rname.setText("");
            myViewHodler.img_maner.setVisibility(View.GONE);
        }else{
            myViewHodler.tet_rname.setText(data.get(i).getRname());
            String avatar = data.get(i).getAvatar();
            String level = data.get(i).getLevel();
            // The badge is hidden first, so members whose level is neither "2" nor "3" show none,
            // even on a recycled view.
            myViewHodler.img_maner.setVisibility(View.GONE);
            if (level.equals("2")){
                // The existing params are copied and then wrapped as RelativeLayout params, so the
                // margins carry over. This badge sits 41dp from the left and 5dp from the top, at
                // 24x16dp. The level "3" branch uses 43dp and 16x16dp.
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(myViewHodler.img_maner.getLayoutParams());
                params.leftMargin = MyApplication.dip2px(context,41);
                params.topMargin = MyApplication.dip2px(context,5);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(params);
                params1.height= MyApplication.dip2px(context,16);
                params1.width=MyApplication.dip2px(context,24);
                myViewHodler.img_maner.setLayoutParams(params1);
                myViewHodler.img_maner.setImageResource(R.mipmap.pt_cz);
                myViewHodler.img_maner.setVisibility(View.VISIBLE);
            }else if (level.equals("3")){
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(myViewHodler.img_maner.getLayoutParams());
                params.leftMargin = MyApplication.dip2px(context,43);
                params.topMargin = MyApplication.dip2px(context,5);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(params);
                params1.height= MyApplication.dip2px(context,16);
                params1.width=MyApplication.dip2px(context,16);
                myViewHodler.img_maner.setLayoutParams(params1);
                myViewHodler.img_maner.setImageResource(R.mipmap.pt_gly);
                myViewHodler.img_maner.setVisibility(View.VISIBLE);
            }
            // An empty avatar path shows the xiang placeholder directly. Any other path is loaded
            // as a URL relative to ALLSTHING.
            if (avatar.equals("")){
                myViewHodler.img_header.setImageResource(R.mipmap.xiang);
            }else{
                Picasso.with(context).load(MyApplication.ALLSTHING+avatar).error(R.mipmap.xiang).into(myViewHodler.img_header);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class myViewHodler extends RecyclerView.ViewHolder{
        ImageView img_maner;
        ImageView img_header;
        TextView tet_rname;

        public myViewHodler(View itemView) {
            super(itemView);
            img_header=(ImageView) itemView.findViewById(R.id.maner_N);
            tet_rname=(TextView) itemView.findViewById(R.id.tet_Riname);
            img_maner=(ImageView) itemView.findViewById(R.id.icon_img);
            // The click listener is attached once per holder, not once per bind. The position is
            // read at click time, so it stays correct after the view is recycled.
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLisoner.onMyClick(view,getPosition());
                }
            });
        }
    }
    public void setOnClickLisoner(onClickLisoner onClickLisoner){
        this.onClickLisoner=onClickLisoner;
    }
    /**
     * Receives taps on the add tile, the remove tile and member avatars alike. The receiver tells
     * them apart by position.
     */
    private onClickLisoner onClickLisoner;
    public interface onClickLisoner{
        public void onMyClick(View view,int postion);
    }
}
