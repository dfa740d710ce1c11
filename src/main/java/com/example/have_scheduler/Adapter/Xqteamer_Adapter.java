/*
 * Shows a plain list of team members from a JSONArray, each row with a name and a Picasso-loaded
 * avatar. It has no click handling and no selection state.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Xqteamer_Adapter extends RecyclerView.Adapter<Xqteamer_Adapter.myViewHodler>{
    private Context context;
    private JSONArray data;
    public Xqteamer_Adapter(Context context,JSONArray data){
        this.context=context;
        this.data=data;
    }
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.teamer_item, null);
        myViewHodler myViewHodler = new myViewHodler(inflate);
        return  myViewHodler;
    }

    @Override
    public void onBindViewHolder(myViewHodler hodler, int position) {
        // If rname is missing, the exception is printed, the avatar is not requested, and the row
        // keeps what the recycled holder showed before.
        try {
            JSONObject jsonObject = data.getJSONObject(position);
            hodler.tet_rname.setText(jsonObject.getString("rname"));
            // The avatar path is appended to the MyApplication.ALLSTHING prefix, and a failed load
            // falls back to the xiang mipmap.
            Picasso.with(context)
                    .load(MyApplication.ALLSTHING+jsonObject.getString("avatar"))
                    .error(R.mipmap.xiang)
                    .into(hodler.img_header);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        return data.length();
    }
    public class myViewHodler extends RecyclerView.ViewHolder{
        ImageView img_header;
        ImageView img_maner;
        TextView tet_rname;
        public myViewHodler(View itemView) {
            super(itemView);
            img_header=itemView.findViewById(R.id.maner_N);
            tet_rname=itemView.findViewById(R.id.tet_Riname);

        }
    }
}
