/*
 * Shows a list of types as a name and an icon, and sends icon taps to a listener. Each row's icon
 * is looked up by resource name at bind time, built from the row's "code", so the data itself
 * decides which image appears. The array given to the constructor is read by position only.
 */
package com.example.have_scheduler.Adapter;

import android.annotation.SuppressLint;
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

import org.json.JSONArray;
import org.json.JSONException;

public class sfwlx_Adapter extends RecyclerView.Adapter<sfwlx_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    /**
     * Null until setOnClickLisoner is called, and read on each icon tap.
     */
    private sfwlx_Adapter.onClickLisoner onClickLisoner;
    public interface onClickLisoner{
        public void onMyClick(View view, int position);
    }
    public sfwlx_Adapter(Context context, JSONArray data){
        this.context=context;
        this.dataArray=data;
    }

    @Override
    public sfwlx_Adapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sfwlx_item,null);
        sfwlx_Adapter.myViewHodler hodler = new sfwlx_Adapter.myViewHodler(view);
        return hodler;
    }

    /**
     * Silences the lint check on passing an integer worked out at runtime, rather than an R
     * constant, to setImageResource.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull sfwlx_Adapter.myViewHodler holder, int position) {
        int resId;
        try{
            holder.tet_rname.setText(dataArray.getJSONObject(position).getString("type_name"));
            // The name is "fl" followed by the code. For example, code "12" asks
            // MyApplication.getResId for "fl12".
            resId=MyApplication.getResId(context,"fl"+dataArray.getJSONObject(position).getString("code"));

            holder.img_header.setImageResource(resId);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public void setOnClickLisoner(sfwlx_Adapter.onClickLisoner onMyClick){
        this.onClickLisoner=onMyClick;
    }

    public class myViewHodler extends RecyclerView.ViewHolder {
        TextView tet_rname;
        ImageView img_header;
        /**
         * The listener is set once per holder and reads the position at tap time.
         */
        public myViewHodler(View itemView) {
            super(itemView);
            img_header=itemView.findViewById(R.id.img_ico);
            tet_rname=itemView.findViewById(R.id.tet_name);
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }
}
