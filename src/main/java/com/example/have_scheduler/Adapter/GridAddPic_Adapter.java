/*
 * Shows picked LocalMedia items as small thumbnails, with each row choosing a file path from the
 * item and loading it with Picasso.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.have_scheduler.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class GridAddPic_Adapter extends RecyclerView.Adapter<GridAddPic_Adapter.myViewHolder> {
    /**
     * Held by reference, so changes the caller makes appear after the next notify call. It must
     * not be null, since getItemCount calls size on it.
     */
    private List<LocalMedia> list;
   private Context context;

    public GridAddPic_Adapter(Context context,List<LocalMedia> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = View.inflate(context, R.layout.gridview_item, null);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {

        LocalMedia localMedia = list.get(position);

        // The compressed file wins over the cropped one, which wins over the original, so an item
        // both cropped and compressed shows the compressed file.
        String path = "";
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else if (localMedia.isCut()) {
            path = localMedia.getCutPath();
        } else {
            path = localMedia.getPath();
        }
                    // resize(60, 60) has Picasso scale the image to a 60 by 60 pixel bitmap before
                    // it is set on the image view.
                    Picasso.with(context).load(new File(path)).resize(60, 60).into(holder.image);
        Log.e("nzb", "" + position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView pic_delete;

        public myViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            pic_delete = (ImageView) view.findViewById(R.id.pic_delete);
        }
    }
}
