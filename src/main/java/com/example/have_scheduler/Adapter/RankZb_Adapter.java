/*
 * Shows a ranking list in which row 0 is the own entry and later rows are ranked entries, each
 * with an avatar, "rname" and "point". The rank label is chosen by position. Row 0 shows m_iXh as
 * a number or "50+". Rows 1 to 3 show medal images. Later rows show their position as text. Avatar
 * paths are appended to MyApplication.ALLSTHING.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankZb_Adapter extends RecyclerView.Adapter<RankZb_Adapter.myViewHolder> {
    private JSONArray dataArray;
    /**
     * When this is -1, row 0 shows "50+"; any other value shows m_iXh+1, so 0 shows "1" and 9
     * shows "10".
     */
    private int m_iXh;
    /**
     * Holds the array length at construction time; later changes to the array do not update it.
     */
    private int m_iLen;
    private Context context;
    public RankZb_Adapter(Context context, JSONArray array,int iXh){
        this.context=context;
        this.dataArray=array;
        m_iXh=iXh;
        m_iLen=array.length();
    }
    private onRecyclerLisoner onRecyclerLisoneres;
    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.birth_rank_item1,parent,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        try {
            JSONObject iteminfo= dataArray.getJSONObject(position);

            // Both labels are made visible again on each bind because holders are recycled.
            // Without this, a row reused from a medal row would keep its text hidden.
            holder.img_title.setVisibility(View.VISIBLE);
            holder.tet_title.setVisibility(View.VISIBLE);
            if(position<4){
                // Rows 1 to 3 show pt_brank1, pt_brank2 and pt_brank3 respectively and hide the
                // text label.
                if(position==1){
                    holder.img_title.setImageResource(R.mipmap.pt_brank1);
                    holder.tet_title.setVisibility(View.GONE);
                }else if(position==2){
                    holder.img_title.setImageResource(R.mipmap.pt_brank2);
                    holder.tet_title.setVisibility(View.GONE);
                }else if(position==3){
                    holder.img_title.setImageResource(R.mipmap.pt_brank3);
                    holder.tet_title.setVisibility(View.GONE);
                }else if(position==0) {
                    // The own row hides the image and shows only text.
                    holder.img_title.setVisibility(View.GONE);
                    if(m_iXh==-1){
                        holder.tet_title.setText("50+");
                    }
                    else{
                        holder.img_title.setVisibility(View.GONE);
                        holder.tet_title.setText(String.valueOf(m_iXh+1));
                    }


                }
            }else{
                // Row i holds rank i (row 0 is the own entry); e.g. position 5 shows "5".
                String title=String.valueOf(position);
                holder.img_title.setVisibility(View.GONE);
                holder.tet_title.setText(title);
            }
            // These fields are read after the label is set. A missing "rname", "point" or "avatar"
            // therefore leaves the label updated but the rest as the recycled holder had it.
            holder.tet_rname.setText(iteminfo.getString("rname"));
            holder.tet_num.setText(iteminfo.getString("point"));
            String imgs=iteminfo.getString("avatar");
            Picasso.with(context).load(MyApplication.ALLSTHING+imgs)
                    .error(R.mipmap.xiang).into(holder.img_head);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length()>=0?dataArray.length():0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_title,tet_rname,tet_num;
        ImageView img_title,img_head;
        public myViewHolder(View itemView){
            super(itemView);
            tet_title=(TextView) itemView.findViewById(R.id.tet_title);
            img_title=(ImageView) itemView.findViewById(R.id.img_title);
            img_head=(ImageView) itemView.findViewById(R.id.maner_N);
            tet_rname=(TextView) itemView.findViewById(R.id.tet_rname);
            tet_num=(TextView) itemView.findViewById(R.id.tet_num);

        }
    }
    public void setOnRecyclerLisoneres(RankZb_Adapter.onRecyclerLisoner onRecyclerLisoneres){
        this.onRecyclerLisoneres=onRecyclerLisoneres;
    }
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int position);
    }
}
