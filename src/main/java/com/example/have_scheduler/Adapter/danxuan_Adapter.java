/*
 * Shows a single-choice list from a JSONArray, where each row's checkbox reflects its "sel" value.
 * Checkbox taps are reported to the listener with the position. setSelState writes the new flag
 * into the shared JSON objects, clears the others when a row is chosen, and then redraws so every
 * checkbox follows the data.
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
import org.json.JSONException;
import org.json.JSONObject;

public class danxuan_Adapter extends RecyclerView.Adapter<danxuan_Adapter.myViewHodler>{
    private Context context;
    private JSONArray data;
    private onClickLisoner onClickLisoner;
    private int m_iLx;
    public danxuan_Adapter(Context context, JSONArray data){
        this.context=context;
        this.data=data;
    }
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.danxuan_item, null);
        myViewHodler myViewHodler = new myViewHodler(inflate);
        return  myViewHodler;
    }

    @Override
    public void onBindViewHolder(myViewHodler hodler, int position) {
        try {
            JSONObject j= data.getJSONObject(position);
            String name_ = j.getString("name");
            hodler.tet_name.setText(name_);

            // sel 0 unchecks and 1 checks; any other value leaves the recycled checkbox state
            // unchanged.
            int sel = j.getInt("sel");
            if(sel==0)
            {
              hodler.cb_sel.setChecked(false);
            }
            else if(sel==1)
            {
                hodler.cb_sel.setChecked(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // single choice: selecting one item clears the selection of all others
    public void setSelState(int position,int SelFlag)
    {
        try {
            JSONObject j= data.getJSONObject(position);
            j.put("sel",SelFlag);
            // Only a flag of 1 clears the other rows, so passing 0 can leave nothing selected. For
            // example, with row 0 selected, setSelState(2,1) sets row 2 to 1 and rows 0 and 1 to
            // 0.
            if(SelFlag==1)
            {
                int length = data.length();
                for(int i=0;i<length;i++)
                {
                    if(position!=i)
                    {
                        data.getJSONObject(i).put("sel",0);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so the checkboxes always redraw from whatever the data
        // now holds.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.length();
    }
    public class myViewHodler extends RecyclerView.ViewHolder{
        TextView tet_name;
        CheckBox cb_sel;
        RelativeLayout rel_user;
        public myViewHodler(View itemView) {
            super(itemView);
            tet_name=itemView.findViewById(R.id.tet_Riname);
            cb_sel=itemView.findViewById(R.id.cb_jc);

            rel_user=itemView.findViewById(R.id.rec_fixType);
            // The listener must be set before a tap. The position is read at tap time, so it
            // matches the row currently bound.
            cb_sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }
    public void setOnClickLisoner(onClickLisoner clickLisoner)
    {
        this.onClickLisoner=clickLisoner;
    }
    public interface onClickLisoner{
        void onMyClick(View view,int position);
    }

}
