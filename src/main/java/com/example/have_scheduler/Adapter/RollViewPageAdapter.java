/*
 * Supplies banner pages to a looping RollPagerView from a JSONArray. Each page shows the entry's
 * "image" path loaded from MyApplication.ALLSTHING and reports taps by position to the registered
 * listener. Each time a page is instantiated, the background of ll_top is set to the "color" of
 * the entry at m_iCurPostion. setData must run before the pager asks for pages, since imgs and
 * ll_top are used without null checks.
 */
package com.example.have_scheduler.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RollViewPageAdapter extends LoopPagerAdapter {

    private JSONArray imgs;
    private LinearLayout ll_top;

    private onclickLisoner onclickLisoner;
    public RollViewPageAdapter(RollPagerView viewPager) {
        super(viewPager);
    }
    public void setData(JSONArray data,LinearLayout ll_top){
        this.imgs=data;
        this.ll_top=ll_top;
    }
    @Override
    public View getView(ViewGroup container, final int position) {
        View view= LayoutInflater.from(container.getContext()).inflate(R.layout.item_gg,null);
        final ImageView img_fm=(ImageView)view.findViewById(R.id.img_dpfm);

        try {
            JSONObject obj=imgs.getJSONObject(position);

            Picasso.with(container.getContext()).load(MyApplication.ALLSTHING+obj.getString("image"))
                    .error(R.mipmap.xiang).into(img_fm);
        } catch (JSONException e) {

        }
        img_fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnclickLisoner is called are dropped.
                if(onclickLisoner!=null){
                    onclickLisoner.onclirOnclick(position);
                }
            }
        });
        return view;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // The color comes from the entry at m_iCurPostion, not from position. Color.parseColor
            // takes forms such as "#RRGGBB"; its IllegalArgumentException for other text is not
            // caught by this block.
            ll_top.setBackgroundColor(Color.parseColor(imgs.getJSONObject(m_iCurPostion).getString("color")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getRealCount() {
        return imgs.length();
    }
    public void setOnclickLisoner(RollViewPageAdapter.onclickLisoner onclickLisoners){
        this.onclickLisoner=onclickLisoners;
    }

    public interface onclickLisoner{
        void onclirOnclick(int position);
    }
}
