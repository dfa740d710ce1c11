/*
 * Shows offer packages as cards with a title, a current price, a struck-through original price, a
 * saving label and a background chosen by status. A row whose id is 0 shows fixed free-offer text
 * instead of its own prices. UpdateItems replaces the whole array, AddItems appends to the held
 * one, and clearData empties it. Card taps go to the listener given to setOnItemClickListener,
 * which has to be set before any card can be tapped.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tupScList_Adapter extends RecyclerView.Adapter<tupScList_Adapter.myViewHolder> {

    private Context context;
    private JSONArray dataArray;
    /**
     * Null until setOnItemClickListener is called, and read on each card tap.
     */
    private tupScList_Adapter.onItemClick onItemClick;

    public interface onItemClick {
        void onItemClick(View view, int pos);
    }

    public tupScList_Adapter(Context context, JSONArray data) {
        this.context = context;
        this.dataArray = data;
    }

    @NonNull
    @Override
    public tupScList_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_tupianbao, null);
        tupScList_Adapter.myViewHolder hodler = new tupScList_Adapter.myViewHolder(view);
        return hodler;
    }


    @Override
    public void onBindViewHolder(@NonNull tupScList_Adapter.myViewHolder holder, int position) {
        try {
            // An id of 0 marks the free package. Its title, price and saving texts are fixed, and
            // its stored prices are not read.
            if (dataArray.getJSONObject(position).getInt("id") == 0) {
                holder.te_title.setText("10张");
                holder.te_price.setText("免费领取");
                // Clears the original-price text, because this recycled holder may have shown a
                // priced row before.
                holder.te_price1.setText("");
                holder.te_youhui.setText("新人福利");
            } else {
                int price1 = dataArray.getJSONObject(position).getInt("price1");
                int price2 = dataArray.getJSONObject(position).getInt("price2");
                // The saving is the original price minus the current one. For example, price1 80
                // and price2 100 give 20, and that number goes into the saving label.
                int youhui = price2 - price1;
                holder.te_title.setText(dataArray.getJSONObject(position).getString("title"));
                // The shown prices are the stored strings, while the saving uses the values read
                // as ints.
                holder.te_price.setText("￥" + dataArray.getJSONObject(position).getString("price1"));
                holder.te_price1.setText("原价￥" + dataArray.getJSONObject(position).getString("price2"));
                // Draws the original price struck through.
                holder.te_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.te_youhui.setText("新人立减" + String.valueOf(youhui) + "元");
            }
            // The background is set on every bind, so a recycled card never keeps the previous
            // row's background. Status 0 picks tupianbao_bg1, and any other value picks
            // tupianbao_bg.
            if (dataArray.getJSONObject(position).getInt("status") == 0) {
                holder.ra_bg.setBackground(context.getResources().getDrawable(R.drawable.tupianbao_bg1));
            } else {
                holder.ra_bg.setBackground(context.getResources().getDrawable(R.drawable.tupianbao_bg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns the object at the position, or null when none is stored there.
     */
    public JSONObject GetItemInfo(int position) {
        JSONObject info = null;
        try {
            info = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public void UpdateItems(JSONArray recdata) {
        // The new array replaces the old one outright, so the whole list is redrawn.
        dataArray = recdata;
        notifyDataSetChanged();
    }

    public void AddItems(JSONArray recdata) {
        // Appends into the currently held array. With 5 rows held and 3 received, rows 5 to 7 are
        // added.
        int cur_last_pos = dataArray.length();
        int rec_last_pos = recdata.length();
        try {
            for (int i = 0; i < rec_last_pos; i++) {
                dataArray.put(recdata.getJSONObject(i));
            }
            // The insertion is announced only if every received entry was copied. The range starts
            // at the old length and covers the count received.
            notifyItemRangeInserted(cur_last_pos, rec_last_pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void clearData() {
        // Swaps in a new empty array, leaving any earlier array unchanged.
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(tupScList_Adapter.onItemClick onItemClickListener) {
        this.onItemClick = onItemClickListener;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_title;
        TextView te_price;
        TextView te_price1;
        TextView te_youhui;
        RelativeLayout ra_row;
        RelativeLayout ra_bg;

        /**
         * Looks up the views once. Taps are taken on the lin_backG view, and the position is read
         * when the tap happens.
         */
        public myViewHolder(View itemView) {
            super(itemView);
            te_title = itemView.findViewById(R.id.tet_title);
            te_price = itemView.findViewById(R.id.tet_price);
            te_price1 = itemView.findViewById(R.id.tet_price1);
            ra_row = itemView.findViewById(R.id.lin_backG);
            te_youhui = itemView.findViewById(R.id.tet_youhui);
            ra_bg = itemView.findViewById(R.id.ra_bg);
            ra_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view, getPosition());
                }
            });

        }
    }
}
