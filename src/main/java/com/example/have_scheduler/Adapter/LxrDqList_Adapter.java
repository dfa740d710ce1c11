/*
 * Lists contact entries from a JSONArray as single text rows, each showing the element's rname. A
 * tap on that text calls the listener registered through setOnItemClickListener with the bound
 * position. GetItemInfo returns the element at a position so the caller can read its other fields.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LxrDqList_Adapter extends RecyclerView.Adapter<LxrDqList_Adapter.myViewHolder>{
    private JSONArray dataArray;
    private Context context;

    public LxrDqList_Adapter(Context ctx, JSONArray array) {
        context = ctx;
        dataArray = array;
    }

    @Override
    public LxrDqList_Adapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_lxr_dq_item, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LxrDqList_Adapter.myViewHolder holder, final int position) {
        try {
            // A missing rname is logged, and the recycled TextView keeps its previous text.
            holder.te_type.setText(dataArray.getJSONObject(position).getString("rname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.te_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, and the listener is called without a null
                // check, so it must be set before any tap.
                onItemClick.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so all holders share the user_lxr_dq_item layout.
        int type = 1;
        return type;
    }

    @Override
    public int getItemCount() {
        // dataArray must be non-null, because the row count is read straight from its length.
        return dataArray.length();
    }

    /**
     * 自定义内部类
     */
    public class myViewHolder  extends RecyclerView.ViewHolder{

        TextView te_type;
        public myViewHolder(View itemView) {
            super(itemView);
            te_type = (TextView) itemView.findViewById(R.id.tet_rname);
        }
    }



    /**
     * 获取Item的对象
     * @param position
     * @return
     */
    public JSONObject GetItemInfo(int position) {
        // Returns null when the position is out of range or the element is not an object, since
        // getJSONObject throws JSONException in both cases.
        JSONObject object = null;
        try {
            object = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private onItemClick onItemClick;
    public interface onItemClick {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
