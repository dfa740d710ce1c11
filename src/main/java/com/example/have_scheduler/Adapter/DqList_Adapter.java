/*
 * Lists entries by name in a RecyclerView. Each row is styled by its "open" flag. An open value of
 * 0 shows the layout's normal text colour and the icon. An open value of 1 greys the name and
 * shows the tet_open label instead of the icon. A tap on a name calls the listener set through
 * setOnItemClickListener, and GetItemInfo returns that row's raw JSON.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DqList_Adapter extends RecyclerView.Adapter<DqList_Adapter.myViewHolder>{
    private Context context;
    private JSONArray dataArray;
    private onItemClick onItemClick;

    public DqList_Adapter(Context context, JSONArray dataArr){
        this.context=context;
        dataArray=dataArr;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.dq_item, null);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final myViewHolder myViewHolder, final int position) {
        try {
            myViewHolder.te_type.setText(dataArray.getJSONObject(position).getString("rname"));
            // Values other than 0 and 1 match neither branch. The views then keep whatever colours
            // and visibility they had before, which may come from a recycled row.
            int iOpen = dataArray.getJSONObject(position).getInt("open");
            if (iOpen==0){
                // The colours saved when the holder was built are restored here. A row greyed
                // earlier can then return to normal after the view is recycled.
                myViewHolder.te_type.setTextColor(myViewHolder.typeColors);
                myViewHolder.te_open.setVisibility(View.GONE);
                myViewHolder.img_ico.setVisibility(View.VISIBLE);
            }else if (iOpen==1){
                // This is an opaque ARGB colour literal, so the alpha byte is ff.
                myViewHolder.te_type.setTextColor(0xff999999);
                myViewHolder.te_open.setVisibility(View.VISIBLE);
                myViewHolder.img_ico.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new listener is attached on each bind and captures the bound position. The listener
        // must be set before the first tap, because the call is not null-checked.
        myViewHolder.te_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView te_type;
        TextView te_open;
        ImageView img_ico;
        ColorStateList typeColors;
        public myViewHolder(View itemView){
            super(itemView);
            te_type=(TextView) itemView.findViewById(R.id.tet_typeName);
            // Captured before any bind changes the colour, so this is the colour set in the
            // layout.
            typeColors=te_type.getTextColors();
            te_open=(TextView) itemView.findViewById(R.id.tet_open);
            img_ico = (ImageView) itemView.findViewById(R.id.img_ico);
        }
    }
    /**
     * Returns the raw JSON for a row, or null if it cannot be read. A click handler can use it
     * with the position it was given.
     */
    public JSONObject GetItemInfo(int position){
        JSONObject obj=null;
        try {
            obj = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    public void setOnItemClickListener(onItemClick onitemclick){
        this.onItemClick=onitemclick;
    }
    public interface onItemClick{
        void onItemClick(View view,int position);
    }


    @Override
    public int getItemViewType(int position){
        return 1;
    }
}
