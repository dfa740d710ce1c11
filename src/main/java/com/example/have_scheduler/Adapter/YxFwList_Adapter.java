/*
 * Shows service items from a JSONArray using one layout. An item whose id is "0" becomes a fixed
 * placeholder picture with no text. Every other item shows a name, a price and a cropped cover
 * image whose height depends on whether it is the first row. Taps on the image are passed to the
 * registered listener with the bound position. ClearData and UpdateItems swap the array and
 * redraw, and GetItemInfo returns one row's JSON object for the caller.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

public class YxFwList_Adapter extends RecyclerView.Adapter<YxFwList_Adapter.myViewHolder> {
    private Context context;
    private JSONArray dataArray;
    /**
     * Must be set through setOnItemClickListener before an image is tapped, because the click
     * handler calls it directly.
     */
    private onItemClick onItemClick;
    public YxFwList_Adapter (Context context, JSONArray dataArray){
        this.context=context;
        this.dataArray=dataArray;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and the viewType argument is not consulted.
        int LayoutId=0;
        LayoutId=R.layout.yxfw_item_disp;
        View inflate = LayoutInflater.from(context).inflate(LayoutId, null);
        myViewHolder myViewHolder = new myViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        try {
            JSONObject item = dataArray.getJSONObject(position);
            //展示页面类型为0
            if(item.getString("id").equals("0"))
            {
                // Hides the name and price, then shows the pt_yx mipmap at a fixed 166x305 dp in
                // place of a loaded picture.
                holder.te_mc.setVisibility(View.GONE);
                holder.te_jg.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = holder.img_fm.getLayoutParams();
                layoutParams.width=MyApplication.dip2px(context,166);
                layoutParams.height=MyApplication.dip2px(context,305);
                holder.img_fm.setImageResource(R.mipmap.pt_yx);
                holder.img_fm.setLayoutParams(layoutParams);
            }
            else{
                // Made visible again because a recycled holder may last have shown a placeholder
                // row.
                holder.te_mc.setVisibility(View.VISIBLE);
                holder.te_jg.setVisibility(View.VISIBLE);
                String mcStr = item.getString("fwmc");
                // sfqy 0 shows the plain name; any other value appends an inline icon through
                // HTML.
                if(dataArray.getJSONObject(position).getInt("sfqy")==0)
                {
                    holder.te_mc.setText(mcStr);
                }
                else {
                    // the img src is a drawable resource id resolved by the image getter
                    String s = mcStr + " <img src='2131624291'>";
                    final int dip2px = MyApplication.dip2px(context, 16);
                     // The getter parses the src attribute as an int, loads that drawable from the
                     // context, and sets its bounds to a 16dp square, which is the size the icon
                     // takes in the text.
                     Html.ImageGetter imgGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            drawable = context.getDrawable(Integer.parseInt(source));
                            drawable.setBounds(0, 0, dip2px, dip2px);
                            return drawable;
                        }
                    };
                    holder.te_mc.setText(Html.fromHtml(s, imgGetter, null));
                }
                String jgStr = item.getString("price");
                // A price of "0" shows "议价"; any other value gets a yuan sign in front, so "120"
                // becomes "￥120".
                if(jgStr.equals("0"))
                {
                    holder.te_jg.setText("议价");
                }
                else {
                    holder.te_jg.setText("￥"+jgStr);
                }
                // These dp sizes are turned into pixels for Picasso's resize, and centerCrop fills
                // that box.
                int onedp=MyApplication.dip2px(context,160);
                int twodp=MyApplication.dip2px(context,110);
                int fourdp=MyApplication.dip2px(context,220);
                // Position 0 loads pic1 cropped to 160x110 dp and sets the view to 110 dp high.
                // Every later row loads pic2 at 160x220 dp and sets the view to 220 dp high.
                if(position==0)
                {
                    Picasso.with(context)
                            .load(MyApplication.ALLSTHING+item.getString("pic1"))
                            .resize(onedp,twodp)
                            .centerCrop()
                            .into(holder.img_fm);
                    ViewGroup.LayoutParams layoutParams = holder.img_fm.getLayoutParams();
                    layoutParams.height=MyApplication.dip2px(context,110);
                    holder.img_fm.setLayoutParams(layoutParams);
                }
                else {
                    Picasso.with(context)
                            .load(MyApplication.ALLSTHING+item.getString("pic2"))
                            .resize(onedp,fourdp)
                            .centerCrop()
                            .into(holder.img_fm);
                    ViewGroup.LayoutParams layoutParams = holder.img_fm.getLayoutParams();
                    layoutParams.height=MyApplication.dip2px(context,220);
                    holder.img_fm.setLayoutParams(layoutParams);
                }
            }
            // Attached on each bind, with the position captured at bind time. A JSON error earlier
            // in the try leaves the holder's previous listener in place.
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
    /**
     * Assigns a new empty array rather than emptying the old one, so the caller's array is left as
     * it was.
     */
    public void ClearData()
    {
        this.dataArray=new JSONArray();
        notifyDataSetChanged();
    }
    /**
     * Keeps the given array itself rather than a copy, then redraws every row.
     */
    public void UpdateItems(JSONArray dataArray)
    {
        this.dataArray=dataArray;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    /**
     * Returns the row's object, or null when the position is out of range or the entry is not an
     * object.
     */
    public JSONObject GetItemInfo(int position)
    {
        JSONObject j=null;
        try {
            j=dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  j;
    }
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_mc;
        TextView te_jg;
        ImageView img_fm;
        RelativeLayout ll_dispfw;
        public myViewHolder(View itemView) {
            super(itemView);
            te_mc=itemView.findViewById(R.id.tet_dqmc);
            te_jg=itemView.findViewById(R.id.tet_dqjg);
            img_fm=itemView.findViewById(R.id.img_dqfm);
            ll_dispfw=itemView.findViewById(R.id.ll_dipfw);
        }
    }
    public void setOnItemClickListener(YxFwList_Adapter.onItemClick onItemClickListener)
    {
        this.onItemClick=onItemClickListener;
    }

    /**
     * Always returns 1, which matches the single layout inflated above.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    public  interface onItemClick{
        void onItemClick(View view,int position);
    }
}
