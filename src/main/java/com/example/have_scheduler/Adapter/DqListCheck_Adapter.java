/*
 * Lists entries as rows, each with a name and a switch, in a RecyclerView. Switch state is kept in
 * a shared JSONObject that maps each entry's entertainers_id to 1 (on) or 0 (off).
 * onBindViewHolder reads that map to set each switch. The switch listener writes user toggles back
 * into the same object. The caller can then read dataObject to learn which ids were chosen.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DqListCheck_Adapter extends RecyclerView.Adapter<DqListCheck_Adapter.myViewHolder>{
    private Context context;
    private JSONArray dataArray;
    private onItemClick onItemClick;
    /**
     * Public so the caller can read the selections after the user finishes. Ids missing from the
     * map are shown as off.
     */
    public JSONObject dataObject;
    /**
     * Holds the id of whichever row was bound or toggled most recently. It is overwritten on every
     * bind and every toggle.
     */
    private String m_strDqId;
    public DqListCheck_Adapter(Context context, JSONArray dataArr,JSONObject dataObj){
        this.context=context;
        dataArray=dataArr;
        dataObject = dataObj;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.dq_item_check, null);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final myViewHolder myViewHolder, final int position) {
        try {
            // The old listener is removed before setChecked. Otherwise, setting the state in code
            // would fire the previous row's listener and write into the map.
            myViewHolder.sw_type.setOnCheckedChangeListener(null);
            myViewHolder.te_type.setText(dataArray.getJSONObject(position).getString("fwmc"));
            m_strDqId = dataArray.getJSONObject(position).getString("entertainers_id");
            boolean checked = false;
            if (dataObject!=null && dataObject.has(m_strDqId)){
                // Only the value 1 counts as on. A 0, or any other integer, leaves the switch off.
                if (dataObject.getInt(m_strDqId)==1){
                    checked = true;
                }
            }
            // a recycled view may still carry the previous item's state
            myViewHolder.sw_type.setChecked(checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id is looked up again inside the listener, at toggle time. A toggle on row 2
        // therefore stores 1 or 0 under row 2's entertainers_id.
        myViewHolder.sw_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    try {
                        m_strDqId = dataArray.getJSONObject(position).getString("entertainers_id");
                        dataObject.put(m_strDqId,1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        m_strDqId = dataArray.getJSONObject(position).getString("entertainers_id");
                        dataObject.put(m_strDqId,0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView te_type;
        Switch sw_type;
        public myViewHolder(View itemView){
            super(itemView);
            te_type=(TextView) itemView.findViewById(R.id.tet_typeName);
            sw_type=(Switch) itemView.findViewById(R.id.swich_dqsel);
        }
    }
    /**
     * Returns the raw JSON object for a row. If that entry cannot be read as an object, it logs
     * the exception and returns null.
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


    /**
     * Every row uses the same view type, so any holder can be reused for any row.
     */
    @Override
    public int getItemViewType(int position){
        return 1;
    }
}
