/*
 * Shows the sub-types of one service category as rows of type_name; GetServerMType_Adapter uses it
 * as the nested list inside each of its rows. A tap on a row's layout sends the row position to
 * the listener set through setOnRecyclerLisoners. GetServerMType_Adapter then reads code and
 * type_name at that position from the same array.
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

public class GetServerSType_Adapter extends RecyclerView.Adapter<GetServerSType_Adapter.myViewHolder>
{

    private JSONArray value;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoners;
    public GetServerSType_Adapter(Context context, JSONArray value)
    {
        this.context=context;
        this.value=value;



    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.type_item_service,null));


        return viewHolder;

    }


    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {

        try {
            // code is read before setText, so a row missing either code or type_name keeps its
            // earlier text. Every exception is swallowed.
            JSONObject itemObj= value.getJSONObject(position);
            String type_name = itemObj.getString("type_name");
            String code=itemObj.getString("code");

            holder.tetTypeName.setText(type_name);

        }catch (Exception e){}
    }
    @Override
    public int getItemCount()
    {
        // A null array counts as zero rows, so an adapter built without data shows nothing.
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
            // A tap is passed on only when a listener is set, and the field is read at the moment
            // of the tap.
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
