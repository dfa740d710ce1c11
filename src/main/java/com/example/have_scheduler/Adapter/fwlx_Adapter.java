/*
 * Shows a list of types as a name and an icon, and sends icon taps to a listener. Icons come from
 * a fixed set of ten bundled images, chosen by the row's position and not by the row's data. The
 * array given to the constructor is read by position and never changed here.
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

import org.json.JSONArray;
import org.json.JSONException;

public class fwlx_Adapter extends RecyclerView.Adapter<fwlx_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    /**
     * Null until setOnClickLisoner is called, and read on each icon tap.
     */
    private fwlx_Adapter.onClickLisoner onClickLisoner;
    /**
     * Ten icons, indexed 0 to 9. Rows past the tenth reuse them in turn, so position 10 shows
     * stype0.
     */
    private int imgs[] = {R.mipmap.stype0, R.mipmap.stype1, R.mipmap.stype2, R.mipmap.stype3
            , R.mipmap.stype4, R.mipmap.stype5, R.mipmap.stype6, R.mipmap.stype7, R.mipmap.stype8, R.mipmap.stype9};
    public interface onClickLisoner {
        public void onMyClick(View view, int position);
    }

    public fwlx_Adapter(Context context, JSONArray data) {
        this.context = context;
        this.dataArray = data;
    }

    @Override
    public fwlx_Adapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fwlx_item, null);
        fwlx_Adapter.myViewHodler hodler = new fwlx_Adapter.myViewHodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull fwlx_Adapter.myViewHodler holder, int position) {
        try {
            // If "type_name" is missing, the exception also skips setting the icon, so the
            // recycled holder keeps its earlier icon.
            holder.tet_rname.setText(dataArray.getJSONObject(position).getString("type_name"));
            // For example, position 13 gives 13 % 10 = 3, which is stype3.
            holder.img_header.setImageResource(imgs[position % imgs.length]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public void setOnClickLisoner(fwlx_Adapter.onClickLisoner onMyClick) {
        this.onClickLisoner = onMyClick;
    }

    public class myViewHodler extends RecyclerView.ViewHolder {
        TextView tet_rname;
        ImageView img_header;

        /**
         * The listener is set once per holder and reads the position at tap time.
         */
        public myViewHodler(View itemView) {
            super(itemView);
            img_header = itemView.findViewById(R.id.img_ico);
            tet_rname = itemView.findViewById(R.id.tet_name);
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v, getPosition());
                }
            });
        }
    }
}
