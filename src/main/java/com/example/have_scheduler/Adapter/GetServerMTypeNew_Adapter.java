/*
 * Shows the main service categories as a list. Each row object has a key, a numeric string turned
 * into an index into the shared MyApplication.m_ZFwlxArray to find the type_name shown. An
 * optional bs flag marks the row with a side marker and a second text color. updateData swaps in a
 * whole new array, and a tap on a title sends the view and position to the listener set through
 * setOnClickLisoner.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServerMTypeNew_Adapter extends RecyclerView.Adapter<GetServerMTypeNew_Adapter.myViewHolder>
{

    private JSONArray auctionCalendars;
    private Context context;
    private onClickLisoner onClickLisoner;
    public GetServerMTypeNew_Adapter(Context context, JSONArray auctionCalendars) {
        this.context=context;
        this.auctionCalendars=auctionCalendars;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selhy_left,null));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position)
    {

        try {
            JSONObject obj = auctionCalendars.getJSONObject(position);
            String key = obj.getString("key");
            // Only bs equal to 1 shows the side marker and the first text color. A missing bs, or
            // any other value, hides the marker and sets the second color, so a recycled row never
            // keeps the mark.
            if (obj.has("bs")) {
                int nBs = obj.getInt("bs");
                if(nBs==1){
                    holder.vvLeft.setVisibility(View.VISIBLE);
                    holder.tetMType.setTextColor(0xff0092ff);
                }
                else{
                    holder.vvLeft.setVisibility(View.GONE);
                    holder.tetMType.setTextColor(0xff1f1d1b);
                }

            }else{
                holder.vvLeft.setVisibility(View.GONE);
                holder.tetMType.setTextColor(0xff1f1d1b);
            }


            // key is 1-based: "1" reads index 0 of m_ZFwlxArray and "3" reads index 2. A key of
            // "0" gives index -1, and that index, like one past the end, throws JSONException, so
            // the title keeps its previous text.
            int nKeyCode = Integer.parseInt(key)-1;
            JSONObject typeCode = MyApplication.m_ZFwlxArray.getJSONObject(nKeyCode);
            String type_name = typeCode.getString("type_name");
            holder.tetMType.setText(type_name);

        } catch (JSONException e) {
        }
    }
    public void updateData(JSONArray jsonArray){
        // Stores the given array itself rather than a copy, then redraws every row.
        auctionCalendars=jsonArray;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if(auctionCalendars!=null)
            return auctionCalendars.length();
        else
            return 0;
    }
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tetMType;
        View vvLeft;
        public myViewHolder(View itemView) {
            super(itemView);
            tetMType=itemView.findViewById(R.id.tet_title);
            vvLeft=itemView.findViewById(R.id.vv_left);
            // Only the title text reacts to taps, and the listener is read when the tap happens.
            tetMType.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onClickLisoner.onMyClick(view,getPosition());
                }
            });



        }

    }
    public interface onClickLisoner{
        public void onMyClick(View view,int position);
    }
    public void setOnClickLisoner(onClickLisoner onrecylerLisoners){
        this.onClickLisoner=onrecylerLisoners;
    }

}
