/*
 * Shows a list of picture strings as images in a RecyclerView. Each string is loaded with Picasso
 * into the img_pic view of pic_item, with the xiang mipmap shown if the load fails. The type given
 * at construction decides how a string becomes a URL: type 0 accepts web URLs or local paths, type
 * 1 adds the MyApplication.ALLSTHING prefix, and any other type starts no load.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DispDqPics_Adapter extends RecyclerView.Adapter<DispDqPics_Adapter.myViewHolder>{
    private Context context;
    /**
     * Set once in the constructor. Only 0 and 1 lead to a Picasso load in onBindViewHolder.
     */
    private int iType=0;
    List<String> pics;
    public DispDqPics_Adapter(Context context,List<String> propics,
                              int type){
        this.context=context;
        this.pics=propics;
        this.iType=type;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.pic_item,null);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(myViewHolder myViewHolder, int i) {
        String purl = pics.get(i);
        if (iType==0){
            int index = purl.indexOf("http");
            if (index==-1){
                purl="file://"+purl;
            }
            Picasso.with(context).load(purl).error(R.mipmap.xiang).into(myViewHolder.picItem);
        }else if (iType==1){
            // Here the string is a relative path, so the ALLSTHING prefix is always added in front
            // of it.
            purl=MyApplication.ALLSTHING+purl;
            Picasso.with(context).load(purl).error(R.mipmap.xiang).into(myViewHolder.picItem);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return pics!=null ? pics.size() : 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        ImageView picItem;
        public myViewHolder(View itemView) {
            super(itemView);
            picItem=(ImageView) itemView.findViewById(R.id.img_pic);
        }
    }
}
