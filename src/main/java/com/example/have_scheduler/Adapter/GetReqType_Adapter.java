/*
 * Lists request types from a JSON array and shows each object's type_name in a row. A tap on a
 * row's layout sends that row's position to the listener set through setOnRecyclerLisoners.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReqType_Adapter extends RecyclerView.Adapter<GetReqType_Adapter.myViewHolder> {

    private JSONArray value;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoners;
    public GetReqType_Adapter(Context context, JSONArray value)
    {
        this.context=context;
        this.value=value;



    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.type_item_req,null));


        return viewHolder;

    }


    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {

        // id is read before setText, so a row without id, or without type_name, throws before the
        // name is shown. Its text view then keeps whatever it showed before.
        try {
            JSONObject itemObj= value.getJSONObject(position);
            String type_name = itemObj.getString("type_name");
            String id=itemObj.getString("id");

            holder.tetTypeName.setText(type_name);

        }catch (Exception e){}
    }
    @Override
    public int getItemCount()
    {
        // A null array counts as zero rows.
        if(value!=null)
            return value.length();
        else
            return 0;
    }
    public class myViewHolder extends RecyclerView.ViewHolder
    {
        TextView tetTypeName;
        RelativeLayout relSelSubHangye;
        CheckBox cbSel;
        public myViewHolder(View itemView)
        {
            super(itemView);
            tetTypeName=itemView.findViewById(R.id.tet_typeName);
            relSelSubHangye=itemView.findViewById(R.id.rel_selsubhangye);
            // The whole RelativeLayout of the row is the tap target. The listener field is read at
            // tap time, and taps are ignored while it is unset.
            relSelSubHangye.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if(onRecyclerLisoners!=null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });



        }

    }
    public interface onRecyclerLisoner{
        public void onRecylerOnclick(int position);
    }
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners){
        this.onRecyclerLisoners=onRecyclerLisoners;
    }






}
