/*
 * Lists notifications from a JSONArray, choosing each row's title by the numeric type field and
 * showing the creation time plus a dot for unread items. The caller changes the data through
 * setFlag, DelItem, UpdateItems and clearData, which edit or replace dataArray. All of these
 * except clearData then call notifyDataSetChanged. GetItemInfo hands back the raw element so the
 * caller can act on a tapped row, whose position reaches the listener set through
 * setOnItemClickListener.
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
import com.example.have_scheduler.Utils.DateUitls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyList_Adapter extends RecyclerView.Adapter<NotifyList_Adapter.myViewHolder>{
    private JSONArray dataArray;
    private Context context;

    public NotifyList_Adapter(Context ctx, JSONArray array) {
        context = ctx;
        dataArray = array;
    }

    @Override
    public NotifyList_Adapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tz, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotifyList_Adapter.myViewHolder holder, final int position) {
        try {
            // type selects the title: 0 uses the element's own title, 1 to 7 use fixed
            // review-result messages for personal, shop and enterprise verification, and 8 uses
            // msg_title; other values set no title, so a recycled row keeps its old one.
            int state = dataArray.getJSONObject(position).getInt("type");
            // The icon is made visible on every bind because a recycled holder may still carry the
            // GONE state set for type 8.
            holder.img_ico.setVisibility(View.VISIBLE);
            if (state == 0) {
                holder.te_title.setText(dataArray.getJSONObject(position).getString("title"));
            } else if (state == 1) {
                holder.te_title.setText("个人认证审核结果通知(审核不通过,前往查看)");
            } else if (state == 2) {
                holder.te_title.setText("个人认证审核结果通知(审核已通过,快去开店吧!)");
            } else if (state == 3) {
                holder.te_title.setText("店铺审核状态结果通知(审核不通过,前往查看!)");
            } else if (state == 4) {
                holder.te_title.setText("店铺审核状态结果通知(审核已通过,快去查看店铺吧!)");
            } else if (state == 5) {
                holder.te_title.setText("店铺经营状态提示(您的店铺因违反平台规定现已下架,前去联系客服)");
            } else if (state == 6) {
                holder.te_title.setText("认领企业认证审核结果通知(审核不通过,前往查看)");
            } else if (state == 7) {
                holder.te_title.setText("企业认证审核结果通知(审核不通过,前往查看)");
            }else if (state == 8) {
                holder.te_title.setText(dataArray.getJSONObject(position).getString("msg_title"));
                // Only type 8 hides the icon. Every other type shows it.
                holder.img_ico.setVisibility(View.GONE);
            }

            String time = null;
            try {
                // crea_time holds seconds in a string; any failure while parsing or formatting it
                // is swallowed, and the time text stays as it was.
                time = DateUitls.getDateToStringX1(Long.parseLong(dataArray.getJSONObject(position).getString("crea_time")) * 1000);
                holder.te_time.setText(time);
            } catch (Exception e) {
                //Do nothing
            }

            // state 1 marks a read item and hides the dot, and 0 shows it; other values leave the
            // dot as the recycled row had it.
            int isred = dataArray.getJSONObject(position).getInt("state");
            if (isred == 1) {
                holder.img_point.setVisibility(View.GONE);
            } else if (isred == 0) {
                holder.img_point.setVisibility(View.VISIBLE);
            }

            // The listener is called without a null check, so it must be set before rows are
            // tapped; a JSONException thrown earlier in this method skips attaching it.
            holder.ll_tz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view, position);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so all holders use the item_tz layout.
        int type = 1;
        return type;
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * 自定义内部类
     */
    public class myViewHolder  extends RecyclerView.ViewHolder{

        TextView te_title, te_time;
        ImageView img_ico, img_point;
        RelativeLayout ll_tz;
        public myViewHolder(View itemView) {
            super(itemView);
            te_title = (TextView) itemView.findViewById(R.id.tet_title);
            ll_tz = (RelativeLayout) itemView.findViewById(R.id.ll_tz);
            te_time = (TextView) itemView.findViewById(R.id.tet_time);
            img_ico = (ImageView) itemView.findViewById(R.id.img_ico);
            img_point = (ImageView) itemView.findViewById(R.id.img_point);
        }
    }

    /**
     * 修改Item的已读标志
     * @param position
     * @param flag
     */
    public void setFlag(int position, int flag) {
        try {
            // Writes the new state into the element in place so the next bind updates the dot;
            // setFlag(2, 1) hides the dot on row 2.
            dataArray.getJSONObject(position).put("state", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取Item的对象
     * @param position
     * @return
     */
    public JSONObject GetItemInfo(int position) {
        JSONObject object = null;
        try {
            object = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 删除Item
     */
    public void DelItem(int position) {
        // Removes the element in place and rebinds every row; later positions shift down by one.
        dataArray.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 更新item集合
     * @param arr
     */
    public void UpdateItems(JSONArray arr) {
        // Replaces the array reference, so the previous array is no longer read by this adapter.
        dataArray = arr;
        notifyDataSetChanged();
    }

    /**
     * 清空Item
     */
    public void clearData() {
        // From here on getItemCount returns 0, and the view redraws at the next change
        // notification.
        dataArray = new JSONArray();
    }

    private onItemClick onItemClick;
    /**
     * item的点击回调
     */
    public interface onItemClick {
        void onItemClick(View view, int positoin);
    }
    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
