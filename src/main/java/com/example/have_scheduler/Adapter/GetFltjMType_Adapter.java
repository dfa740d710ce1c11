/*
 * Shows the first-level categories of a JSONArray, each with its second-level items in a nested
 * two-column grid. onBindViewHolder names each row from the shared MyApplication.m_SFwlxObj table
 * using the item's "key", then builds a GetFltjSType_Adapter over the item's "value" array.
 * Tapping a grid entry opens DangqDisp_Activity with that entry's "id" as "shop_id" and type 1.
 * Tapping the row's tet_findall text reports the row position to the listener set through
 * setOnRecyclerLisoners.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.DangqDisp_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类第一级
 */

public class GetFltjMType_Adapter  extends RecyclerView.Adapter<GetFltjMType_Adapter.myViewHolder>{
    private JSONArray FlArray;
    private  onRecyclerLisoner  onRecyclerLisoners;
    private Context context;
    /**
     * Reassigned on every bind, so it refers only to the grid adapter of the row bound most
     * recently.
     */
    private GetFltjSType_Adapter getFltjSType_adapter;
    public GetFltjMType_Adapter(Context context, JSONArray FlArray){
        this.context=context;
        this.FlArray=FlArray;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout_ attributes of
        // the item's root.
        View view=LayoutInflater.from(context).inflate(R.layout.fl_sub_item,null);
        myViewHolder holder=new myViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // Any JSONException in this block is swallowed, and the row keeps whatever it showed
        // before.
        try {


            JSONObject temp_obj = FlArray.getJSONObject(position);//拿到一级分类
            // Looks up the display name in the shared type table using the item's "key". A key
            // missing from the table leaves the name empty.
            JSONObject typeObj = MyApplication.m_SFwlxObj.optJSONObject(temp_obj.getString("key"));
            String typeName = typeObj != null ? typeObj.getString("type_name") : "";
            holder.tetMType.setText(typeName);
            // The same name goes into both tv_flname and tv_flnameBg.
            holder.tetMTypeBg.setText(typeName);
            //获取二级分类数组
            final JSONArray subItems = temp_obj.getJSONArray("value");
            // A new grid adapter on each bind replaces whatever the recycled row displayed, and
            // each listener below captures its own row's subItems.
            getFltjSType_adapter = new GetFltjSType_Adapter(context,subItems);
            GridLayoutManager layoutManager = new GridLayoutManager(context,2);
            holder.recltrip.setLayoutManager(layoutManager);
            holder.recltrip.setAdapter(getFltjSType_adapter);
            getFltjSType_adapter.setOnRecyclerLisoners(new GetFltjSType_Adapter.onRecyclerLisoner() {
                @Override
                public void onRecylerOnclick(int position) {
                    try {
                        Intent intent = new Intent(context, DangqDisp_Activity.class);

                        intent.putExtra("shop_id",subItems.getJSONObject(position).getString("id"));
                        intent.putExtra("type",1);
                        context.startActivity(intent);
                    } catch (JSONException e) {

                    }
                }
            });
        } catch (JSONException e) {

        }
    }
    @Override
    public int getItemCount() {
        if(FlArray!=null){
            return  FlArray.length();
        }
        return 0;
    }
    public   class myViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recltrip;
        TextView tetMType;
        TextView tetMTypeBg;
        TextView tetFindAll;
        boolean  findAllFlag=false;
        public  myViewHolder (View itemView){
            super(itemView);
            tetMType = (TextView) itemView.findViewById(R.id.tv_flname);
            tetMTypeBg = (TextView) itemView.findViewById(R.id.tv_flnameBg);
            recltrip= (RecyclerView) itemView.findViewById(R.id.recl_subItem);
            tetFindAll= (TextView) itemView.findViewById(R.id.tet_findall);
            // The find-all text reports the outer row position, not a grid entry.
            tetFindAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRecyclerLisoners!=null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });

        }
    }
  public    interface   onRecyclerLisoner{
        public  void onRecylerOnclick(int position);
  }
    public  void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners){
        this.onRecyclerLisoners=onRecyclerLisoners;
    }

}
