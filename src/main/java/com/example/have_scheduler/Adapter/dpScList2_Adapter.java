/*
 * Binds entries from a JSONArray to cards that show a name, a cover image and a location line, and
 * offers two taps per card: one on the cover and one on the te_renling label. Both taps go to a
 * single listener, as onItemClick and onRenlClick. The location text comes from the ids under
 * "ciyt1" and "ciyt2", looked up in MainActivity.cityJsonObj, which must hold those ids before
 * binding. UpdateItems appends to the stored array, which is the caller's own, and clearData
 * replaces it with an empty one and redraws.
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

public class dpScList2_Adapter extends RecyclerView.Adapter<dpScList2_Adapter.myViewHolder> {

    private Context context;

        private JSONArray dataArray;



        public dpScList2_Adapter(Context c, JSONArray array) {
            context = c;
            dataArray=array;


        }

        @Override
        public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView =LayoutInflater.from(context).inflate(R.layout.item_sc2,null);

            return new myViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(myViewHolder holder, final int position) {
            try {

                holder.te_mc.setText(dataArray.getJSONObject(position).getString("fwmc"));

                // RGB_565 halves the bytes per pixel compared with the default, and the memory
                // policy keeps this image out of Picasso's memory cache.
                Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("pic1"))
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)

                        .into(holder.img_fm);
                String sjMc=dataArray.getJSONObject(position).getString("price");
                String sCity=dataArray.getJSONObject(position).getString("ciyt1");
                // A "ciyt1" of "0" shows 全国. Otherwise the text is the name for ciyt1, followed by
                // the name for "ciyt2" when that is not "0", e.g. ciyt1 "4" named A with ciyt2 "0"
                // gives A.
                if (sCity.equals("0"))
                    sCity="全国";
                else {
                    // An id missing from cityJsonObj throws to the catch, so te_jj keeps the
                    // recycled holder's text.
                    sCity =MainActivity.cityJsonObj.getJSONObject(sCity).getString("name");
                    // sjMc is reused here to hold the "ciyt2" id.
                    sjMc = dataArray.getJSONObject(position).getString("ciyt2");
                    if (!sjMc.equals("0"))
                        sCity += MainActivity.cityJsonObj.getJSONObject(sjMc).getString("name");
                }

                    // In this layout, te_jj carries the location text.
                    holder.te_jj.setText(sCity);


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
     * Appends elements after the existing entries and stops at the first one that is not an
     * object, keeping those already added; the list is redrawn either way.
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
     * Replaces the array rather than emptying it, so the caller's original array keeps its
     * entries; the notify clears the visible rows.
     */
    public void clearData(){
        dataArray=new JSONArray();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * One listener receives both taps, so an implementer must supply both methods, and it must be
     * set before either view is tapped.
     */
    public interface onItemClick {
            void onItemClick(View v, int position);
            void onRenlClick(View v,int position);
        }
        private onItemClick onItemClick;

        public void setOnItemClickListener(onItemClick onItemClick) {

            this.onItemClick = onItemClick;
        }

        public class myViewHolder extends RecyclerView.ViewHolder {

        TextView te_mc,te_jj,te_renling;
        ImageView img_fm;
        public myViewHolder( View itemView) {
            super(itemView);
            te_mc=(TextView)itemView.findViewById(R.id.tet_dpmc);
            te_jj=(TextView)itemView.findViewById(R.id.tet_jianj);
            te_renling=(TextView)itemView.findViewById(R.id.tet_renling);
            img_fm=(ImageView)itemView.findViewById(R.id.img_dpfm);

            // getAdapterPosition is read at tap time. It is RecyclerView.NO_POSITION (-1) while
            // the row's update is pending layout, and that value is passed on to both callbacks
            // unchanged.
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v,getAdapterPosition());
                }
            });

            te_renling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onRenlClick(v,getAdapterPosition());
                }
            });
        }
    }

}
