/*
 * Binds entries from a JSONArray to cards that show a name, summary, price text, an image
 * controlled by "sfqy" and a location line built from two city ids. The first id is resolved by
 * scanning MyApplication.m_ParentCityArray and the second by key in MainActivity.cityJsonObj, so
 * both must be loaded before binding. The array is kept by reference: DelItem and UpdateItems
 * change it in place, while DelAllItem and clearData replace it. Cover taps go to the onItemClick
 * listener, which is attached once per holder and given the row's position at tap time.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dpScList1_Adapter extends RecyclerView.Adapter<dpScList1_Adapter.myViewHolder> {

    private Context context;

        private JSONArray dataArray;



        public dpScList1_Adapter(Context c, JSONArray array) {
            context = c;
            dataArray=array;


        }

        @Override
        public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView =LayoutInflater.from(context).inflate(R.layout.item_sc1,null);

            return new myViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(myViewHolder holder, final int position) {
            try {

                holder.te_mc.setText(dataArray.getJSONObject(position).getString("fwmc"));

                // RGB_565 decodes at two bytes per pixel instead of four. The memory policy
                // neither reads from nor writes to Picasso's memory cache, so the image is never
                // served from memory.
                Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("pic1"))
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(holder.img_fm);
                holder.te_jj.setText(dataArray.getJSONObject(position).getString("jianj"));
                String sjMc=dataArray.getJSONObject(position).getString("price");
                // The text "0" shows 议价; any other value shows ￥ plus the value, e.g. "80" gives
                // ￥80.
                if (sjMc.equals("0"))
                    holder.te_price.setText("议价");
                else
                    holder.te_price.setText("￥"+sjMc);

                // Only the value 1 shows img_vip; every other value hides it, so recycled holders
                // don't keep it.
                int iVip=dataArray.getJSONObject(position).getInt("sfqy");
                if (iVip==1)
                    holder.img_vip.setVisibility(View.VISIBLE);
                else
                    holder.img_vip.setVisibility(View.GONE);

                //城市id
                String sCity=dataArray.getJSONObject(position).getString("city1");
                String sCityMc="";
                // A city1 of "0" leaves the line empty and city2 is not read. Otherwise every
                // m_ParentCityArray entry whose "id" equals city1 appends its "name", and a city2
                // other than "0" then appends its name from cityJsonObj. Example: city1 "3"
                // matches one entry named A, and city2 "0" gives A.
                if (!sCity.equals("0")){
                    for (int i=0,l=MyApplication.m_ParentCityArray.length();i<l;i++){
                        try {
                            JSONObject jsonObject=MyApplication.m_ParentCityArray.getJSONObject(i);
                            if (jsonObject.getString("id").equals(sCity))
                                sCityMc += jsonObject.getString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    sCity=dataArray.getJSONObject(position).getString("city2");
                    // A city2 id that is missing from cityJsonObj throws to the outer catch, so
                    // te_city keeps the recycled holder's text.
                    if (!sCity.equals("0"))
                        sCityMc+=MainActivity.cityJsonObj.getJSONObject(sCity).getString("name");
                }


                holder.te_city.setText(sCityMc);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return dataArray.length();
        }

    /**
     * Returns null, with only a printed trace, when the index does not hold a JSON object.
     */
    public JSONObject GetItemInfo(int i){
        JSONObject jsonObject=null;
        try {
            jsonObject=dataArray.getJSONObject(i);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Removes the entry from the shared array, then rebinds every row.
     */
    public void DelItem(int iPos){
        dataArray.remove(iPos);

        notifyDataSetChanged();

    }

    /**
     * Replaces the array and redraws; the caller's original array is not changed.
     */
    public void DelAllItem(){
        dataArray=new JSONArray();

        notifyDataSetChanged();

    }

    /**
     * Appends elements in order and stops at the first one that is not an object; entries already
     * appended stay, and the list is redrawn.
     */
    public void UpdateItems(JSONArray array){
        for (int i = 0, l = array.length(); i < l; i++) {
            try {
                dataArray.put(array.getJSONObject(i));

            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in an empty array without notifying RecyclerView; a later notify, for example from
     * UpdateItems, makes the change show.
     */
    public void clearData(){
        dataArray=new JSONArray();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public interface onItemClick {
            void onItemClick(View v, int position);
        }
        private onItemClick onItemClick;

        public void setOnItemClickListener(onItemClick onItemClick) {

            this.onItemClick = onItemClick;
        }

        public class myViewHolder extends RecyclerView.ViewHolder {

        TextView te_mc,te_jj,te_price,te_city;
        ImageView img_fm,img_vip;
        public myViewHolder( View itemView) {
            super(itemView);
            te_mc=(TextView)itemView.findViewById(R.id.tet_dpmc);
            te_jj=(TextView)itemView.findViewById(R.id.tet_jianj);
            te_price=(TextView)itemView.findViewById(R.id.tet_price);
            img_fm=(ImageView)itemView.findViewById(R.id.img_dpfm);
            img_vip=(ImageView)itemView.findViewById(R.id.img_vip);
            te_city=(TextView)itemView.findViewById(R.id.tet_city);
            // Attached once per holder; getPosition is read when the cover is tapped, so the index
            // follows the row the holder is bound to then. onItemClick must be set before any tap.
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v,getPosition());
                }
            });
        }
    }

}
