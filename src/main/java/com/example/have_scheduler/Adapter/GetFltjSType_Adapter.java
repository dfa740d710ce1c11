/*
 * Displays a JSON array of service listings as cards, each showing a name, a price, an optional
 * badge and a cover image loaded with Picasso. One JSONArray, dataArray, feeds onBindViewHolder by
 * position. UpdateItems, UpdateAllItem, clearData and AddItems replace or extend that array and
 * then notify the RecyclerView. A tap on a card's cover image sends the holder's position to the
 * listener set through setOnRecyclerLisoners, and GetItemInfo returns that row's object.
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
import com.example.have_scheduler.Utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFltjSType_Adapter extends RecyclerView.Adapter<GetFltjSType_Adapter.myViewHolder> {
    private JSONArray dataArray;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoners;
    public GetFltjSType_Adapter(Context context, JSONArray jsonArray){
        this.context=context;
        dataArray=jsonArray;
    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final myViewHolder viewHolder=new myViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fl,null));


        return viewHolder;

    }



    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {

        try{


            holder.te_mc.setText(dataArray.getJSONObject(position).getString("fwmc"));
            String price =dataArray.getJSONObject(position).getString("price");
            // Only a price string of exactly "0" shows the fixed label; any other string,
            // including "0.0", is shown after the currency sign.
            if(price.equals("0")){
                holder.te_price.setText("议价");
            }else
                holder.te_price.setText("￥"+price);
            // Only sfqy == 1 shows the badge. Any other value hides it.
            if(dataArray.getJSONObject(position).getInt("sfqy")==1){
                holder.img_vip.setVisibility(View.VISIBLE);
            }else{
                holder.img_vip.setVisibility(View.GONE);
            }


            // The URL is MyApplication.ALLSTHING with the row's pic1 appended.
            // NetworkPolicy.NO_CACHE makes Picasso skip cached copies, and the two memory policies
            // stop it reading from or storing into memory, so every bind downloads the image
            // again. The image is scaled to 166 by 110 dp, converted to pixels.
            Picasso.with(context)
                    .load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("pic1"))
                    .resize(ScreenUtils.dp2px(166),ScreenUtils.dp2px(110))
                    .networkPolicy( NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(holder.img_fm);




        } catch (JSONException e) {
            // A missing or mistyped field stops binding at that field, and views after it are not
            // updated for this row.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type, so onCreateViewHolder ignores viewType.
        return 1;
    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    /**
     * Returns the row at pos, or null when pos is out of range or the element is not an object;
     * the error is printed, not thrown.
     */
    public JSONObject GetItemInfo(int pos){

        JSONObject item = null;

        try {
            item = dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;


    }
    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView te_mc,te_price;
        ImageView img_fm,img_vip;
        RelativeLayout ll_dispfw;
        public myViewHolder(View itemView) {
            super(itemView);
            te_mc=(TextView)itemView.findViewById(R.id.tet_dqmc);
            te_price=(TextView)itemView.findViewById(R.id.tet_dpprice);
            img_fm=(ImageView)itemView.findViewById(R.id.img_dqfm);
            img_vip=(ImageView)itemView.findViewById(R.id.img_qyvip);
            ll_dispfw=itemView.findViewById(R.id.ll_dipfw);

            // Only the cover image is clickable. The listener field is read when the tap happens,
            // so a listener set after the holder was created still gets taps.
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
    /**
     * Replaces the whole list and redraws every row; UpdateAllItem does the same.
     */
    public  void UpdateItems(JSONArray array){

        dataArray=array;
        notifyDataSetChanged();     // 刷新全部

    }
    /**
     * Appends in place to the current dataArray, so the array object that was passed in earlier
     * grows too.
     */
    public void AddItems(JSONArray addArray){

        // Read before appending so the inserted range starts at the first new row. For example, 10
        // existing plus 5 new inserts positions 10 to 14.
        int nOLdPos= dataArray.length();
        int nAddCount = addArray.length();
        try {
            for (int i=0;i<nAddCount;i++){
                dataArray.put(addArray.getJSONObject(i));
            }
            notifyItemRangeInserted(nOLdPos,nAddCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    public  void UpdateAllItem(JSONArray array){  // 更新全部

        dataArray=array;
        notifyDataSetChanged();

    }
    /**
     * Assigns a new empty array instead of emptying the old one, so a caller still holding the
     * previous array keeps its rows.
     */
    public void clearData(){
        dataArray = new JSONArray();
        notifyDataSetChanged();

    }
}
