/*
 * Shows the sub-types of a service category, one type_name per row. A tap on a row's root layout
 * sends the tapped view and the row position to the listener set through setOnClickLisoner.
 * updateData swaps in a whole new array and redraws the list.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServerSTypeNew_Adapter extends RecyclerView.Adapter<GetServerSTypeNew_Adapter.myViewHolder>
{

    private JSONArray auctionCalendars;
    private Context context;
    private onClickLisoner onClickLisoner;
    public GetServerSTypeNew_Adapter(Context context, JSONArray auctionCalendars) {
        this.context=context;
        this.auctionCalendars=auctionCalendars;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selhy_right,null));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position)
    {

        // A row missing type_name or code throws before setText, so its text view is left
        // unchanged.
        try {
            JSONObject o = auctionCalendars.getJSONObject(position);
            String type_name = o.getString("type_name");
            String key= o.getString("code");

            holder.tetType.setText(type_name);

        } catch (JSONException e) {
        }
    }
    public void updateData(JSONArray jsonArray){
        // Stores the given reference and redraws all rows; a null array gives an empty list
        // through getItemCount.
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
        TextView tetType;
        RelativeLayout rlRoot;
        public myViewHolder(View itemView) {
            super(itemView);
            tetType=itemView.findViewById(R.id.tet_title);
            rlRoot=itemView.findViewById(R.id.ll_dipLx);

            // The whole root layout of the row is the tap target. The listener is read at tap
            // time, so setOnClickLisoner may be called after rows already exist.
            rlRoot.setOnClickListener(new View.OnClickListener()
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
