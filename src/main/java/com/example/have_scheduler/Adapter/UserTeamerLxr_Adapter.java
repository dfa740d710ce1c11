/*
 * Shows a list of users from a JSONArray, each row with a name, a short text, a Picasso-loaded
 * avatar and a follow label chosen from the row's flag. Each row forwards taps on the avatar and
 * on the follow label to the registered listener, together with the row's current position.
 * setFlag lets a caller write a new flag into that row's JSON object and redraw the list. The
 * constructor keeps the caller's array itself, so edits made to it show up on the next bind.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTeamerLxr_Adapter extends RecyclerView.Adapter<UserTeamerLxr_Adapter.myViewHodler>{
    private Context context;
    private JSONArray dataArray;
    /**
     * Must be set through setOnClickLisoner before any avatar or follow label is tapped, because
     * the row click handlers call it directly.
     */
    private onClickLisoner onClickLisoner;
    public UserTeamerLxr_Adapter(Context context, JSONArray dataArray){
        this.context=context;
        this.dataArray=dataArray;
    }
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_lx_item, null);
        myViewHodler myViewHodler = new myViewHodler(inflate);
        return  myViewHodler;
    }

    @Override
    public void onBindViewHolder(myViewHodler hodler, int position) {
        // Starts empty so the Picasso call below still runs after a JSON failure, with only the
        // base prefix as its path.
        String img_header="";
        try {
            JSONObject j_item = dataArray.getJSONObject(position);
            hodler.tet_rname.setText(j_item.getString("rname"));
            String jianj = j_item.getString("jianj");
            // A JSON null comes back from getString as the text "null", so it is shown as an empty
            // line instead.
            if(jianj.equals("null"))
            {
                jianj="";
            }
            hodler.tet_jianj.setText(jianj);
            img_header=j_item.getString("avatar");
            int flag =j_item.getInt("flag");
            // Flag 0 shows the "+关注" label and 1 shows the "已关注" label; any other value leaves
            // whatever text this recycled holder showed before.
            if(flag==0)
            {
                hodler.tet_guanz.setText("+关注");
            }
            else if(flag==1)
            {
                hodler.tet_guanz.setText("已关注");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The avatar path is appended to the MyApplication.ALLSTHING prefix, and a failed load
        // shows the xiang mipmap.
        Picasso.with(context)
                .load(MyApplication.ALLSTHING+img_header)
                .error(R.mipmap.xiang)
                .into(hodler.img_header);
    }
    /**
     * Changes the flag inside the stored JSON object and redraws every row. An out-of-range
     * position only prints the JSONException, but the list is still refreshed.
     */
    public void setFlag(int position,int flag)
    {
        try {
            JSONObject jsonObject = dataArray.getJSONObject(position);
            jsonObject.put("flag",flag);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    /**
     * Listeners are attached once per holder, and getPosition is read at tap time, so the reported
     * position is the row bound now rather than the row bound when the holder was created.
     */
    public class myViewHodler extends RecyclerView.ViewHolder{
        ImageView img_header;
        TextView tet_rname;
        TextView tet_jianj;
        TextView tet_guanz;
        RelativeLayout rel_user;
        public myViewHodler(View itemView) {
            super(itemView);
            img_header=itemView.findViewById(R.id.maner_N);
            tet_rname=itemView.findViewById(R.id.tet_rname);
            tet_jianj=itemView.findViewById(R.id.tet_jianj);
            tet_guanz=itemView.findViewById(R.id.tet_gz);

            rel_user=itemView.findViewById(R.id.rec_fixType);
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
            tet_guanz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onGzClick(v,getPosition());
                }

            });

        }
    }
    public void setOnClickLisoner(onClickLisoner clickLisoner)
    {
        this.onClickLisoner=clickLisoner;
    }
    /**
     * onMyClick is called for avatar taps and onGzClick for follow-label taps.
     */
    public interface onClickLisoner{
        void onMyClick(View view,int position);
        void onGzClick(View view,int position);

    }

}
