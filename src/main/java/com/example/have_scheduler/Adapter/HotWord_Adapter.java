/*
 * Lists hot search words from a JSONArray, where each element supplies a word and a rank xh, and
 * an xh of 3 or less gets a hot icon. A tap on the word text reports the row position to the
 * listener set with setOnRecyclerLisoneres.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWord_Adapter extends RecyclerView.Adapter<HotWord_Adapter.myViewHolder> {
  private Context context;
  private JSONArray dataArray;


    public HotWord_Adapter(Context context, JSONArray dataArray) {
        this.context=context;
        this.dataArray=dataArray;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           // Inflating against the parent with attachToRoot false keeps the item's XML layout
           // parameters without adding the view to the parent.
           View view = LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        try {
            JSONObject jsonObject = dataArray.getJSONObject(position);
            holder.te_hot.setText(jsonObject.getString("word"));
            int xh = jsonObject.getInt("xh");

            // An xh of 4 or more clears the image with resource 0, so a recycled row that had the
            // icon loses it; an xh such as 2 shows hot_search.
            if (xh>3)
            {
                holder.img_hot.setImageResource(0);
            }else {
                holder.img_hot.setImageResource(R.mipmap.hot_search);
            }

        } catch (JSONException e) {
            // A missing word or xh, or a non-object element, is only logged, and views not yet set
            // keep the recycled row's values.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (dataArray.length() >=0)
            return dataArray.length();
        return 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_hot;
        TextView te_hot;

        public myViewHolder(View view) {
            super(view);
            img_hot= (ImageView) view.findViewById(R.id.img_hotico);
            te_hot = (TextView) view.findViewById(R.id.tet_hottext);

            te_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (onRecyclerLisoneres !=null)
                    onRecyclerLisoneres.onRecylerOnclick(getPosition());
                }
            });

        }


    }
    private onRecyclerLisoner onRecyclerLisoneres;
    public void setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres) {
        this.onRecyclerLisoneres = onRecyclerLisoneres;
    }
    public interface onRecyclerLisoner {
        public void onRecylerOnclick(int position);
    }
}
