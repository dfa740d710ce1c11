/*
 * Shows a list of past requests, one row per JSON object in value. Each row shows the type name, a
 * formatted time, who was sought, the amount, the contact person, the phone number and a memo.
 * onBindViewHolder copies these fields from the row's object into the seven text views of
 * myViewHolder.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReqHistory_Adapter extends RecyclerView.Adapter<GetReqHistory_Adapter.myViewHolder>
{

    private JSONArray value;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoners;
    public GetReqHistory_Adapter(Context context, JSONArray value)
    {
        this.context=context;
        this.value=value;



    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.type_item_history,null));


        return viewHolder;

    }


    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {

        // A missing field or a non-numeric req_date ends binding at that point. The exception is
        // logged, and the views after it are left empty.
        holder.tetXqxs.setText("");
        holder.tetXqsj.setText("");
        holder.tet_Who.setText("");
        holder.tet_Money.setText("");
        holder.tet_lxr.setText("");
        holder.tet_lxdh.setText("");
        holder.tet_bz.setText("");
        try {
            JSONObject itemObj= value.getJSONObject(position);
            String type_name = itemObj.getString("type_name");
            holder.tetXqxs.setText(type_name);
            String req_date=itemObj.getString("req_date");
            // req_date is read as seconds and multiplied by 1000 as a long to get milliseconds, so
            // "90" becomes 90000. A non-numeric value throws NumberFormatException, which the
            // catch below handles.
            String strData = DateUitls.getDateToStrings(Long.parseLong(req_date)*1000);
            holder.tetXqsj.setText(strData);
            String find_who=itemObj.getString("find_who");
            holder.tet_Who.setText(find_who);

            // The amount is the raw string with a fixed unit suffix appended; no number formatting
            // is applied.
            String req_money=itemObj.getString("req_money")+"元";
            holder.tet_Money.setText(req_money);
            String contact_person=itemObj.getString("contact_person");
            holder.tet_lxr.setText(contact_person);
            String mobile_phone=itemObj.getString("mobile_phone");
            holder.tet_lxdh.setText(mobile_phone);
            String memo=itemObj.getString("memo");
            holder.tet_bz.setText(memo);

        }catch (Exception e){
            // Catches every Exception, not only JSONException, so a parse failure in req_date is
            // also logged here.
            Log.w("GetReqHistory_Adapter", "Cannot bind history row " + position, e);
        }
    }


    @Override
    public int getItemCount()
    {
        // A null array is treated as empty, so the list shows no rows instead of failing.
        if(value!=null)
            return value.length();
        else
            return 0;
    }

    /**
     * Holds the seven text views, found once for each inflated row, so binding does no view
     * lookups.
     */
    public class myViewHolder extends RecyclerView.ViewHolder
    {
        TextView tetXqxs,tetXqsj;
        TextView tet_Who;
        TextView tet_Money;
        TextView tet_lxr;
        TextView tet_lxdh;
        TextView tet_bz;

        public myViewHolder(View itemView)
        {
            super(itemView);

            tetXqxs=itemView.findViewById(R.id.tet_xqxs);
            tetXqsj=itemView.findViewById(R.id.tet_xqsj);
            tet_Who=itemView.findViewById(R.id.tet_who);
            tet_Money=itemView.findViewById(R.id.tet_money);
            tet_lxr=itemView.findViewById(R.id.tet_lxr);
            tet_lxdh=itemView.findViewById(R.id.tet_lxdh);
            tet_bz=itemView.findViewById(R.id.tet_bz);



        }

    }
    public interface onRecyclerLisoner{
        public void onRecylerOnclick(int position);
    }
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners){
        this.onRecyclerLisoners=onRecyclerLisoners;
    }






}
