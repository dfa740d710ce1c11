/*
 * Shows an editable list of entries (name, summary, price and cover image) backed by a JSONArray
 * kept by reference. DelItem and UpdateItems therefore change the caller's array too, until
 * DelAllItem or clearData swaps in a fresh one. A price of "0" shows fixed text instead of an
 * amount. Cover taps go to the onItemClick listener with the position captured at bind time.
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

public class dpList_frag_Adapter extends RecyclerView.Adapter<dpList_frag_Adapter.myViewHolder> {

    private Context context;

        private JSONArray dataArray;



        public dpList_frag_Adapter(Context c, JSONArray array) {
            context = c;
            dataArray=array;


        }

        @Override
        public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView =LayoutInflater.from(context).inflate(R.layout.item_sc,null);

            return new myViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(myViewHolder holder, final int position) {
            try {

                holder.te_mc.setText(dataArray.getJSONObject(position).getString("fwmc"));

                Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("pic1"))
                        .into(holder.img_fm);
                holder.te_jj.setText(dataArray.getJSONObject(position).getString("jianj"));
                // A price string of exactly "0" shows the fixed text 议价; anything else gets a ￥
                // prefix, e.g. "120" becomes ￥120. The match is on the text, so "0.0" becomes
                // ￥0.0.
                String sjMc=dataArray.getJSONObject(position).getString("price");
                if (sjMc.equals("0"))
                    holder.te_price.setText("议价");
                else
                    holder.te_price.setText("￥"+sjMc);
                // The listener is attached again on every bind so the captured position matches
                // the row; setOnItemClickListener must be called first.
                holder.img_fm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onItemClick(v,position);
                    }
                });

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
     * Removes one entry from the shared array and rebinds all rows; iPos is an index into the
     * current array.
     */
    public void DelItem(int iPos){
        dataArray.remove(iPos);

        notifyDataSetChanged();

    }

    /**
     * Replaces the array with an empty one and redraws, leaving the caller's original array as it
     * was.
     */
    public void DelAllItem(){
        dataArray=new JSONArray();

        notifyDataSetChanged();

    }

    /**
     * Appends each element of array after the existing entries. At the first element that is not a
     * JSON object the loop stops and keeps what it already appended; the list is redrawn either
     * way.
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
     * Swaps in an empty array without notifying, so the list keeps showing the old rows until a
     * later notify, such as the one in UpdateItems.
     */
    public void clearData(){
        dataArray=new JSONArray();
    }

    @Override
    public int getItemViewType(int position) {
        // With one constant type, every holder can be reused for any row.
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

        TextView te_mc,te_jj,te_price;
        ImageView img_fm;
        public myViewHolder( View itemView) {
            super(itemView);
            te_mc=(TextView)itemView.findViewById(R.id.tet_dpmc);
            te_jj=(TextView)itemView.findViewById(R.id.tet_jianj);
            te_price=(TextView)itemView.findViewById(R.id.tet_price);
            img_fm=(ImageView)itemView.findViewById(R.id.img_dpfm);
        }
    }

}
