package com.example.have_scheduler.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies banner pages to a looping RollPagerView. Each page shows the "image" of a JSONArray
 * entry loaded from MyApplication.ALLSTHING, and taps are reported with the page position. setData
 * must be called before the pager asks for pages, since getRealCount reads imgs without a null
 * check.
 */
public class RollViewPageYr_Adapter extends LoopPagerAdapter {

    private JSONArray imgs;

    private onclickLisoner onclickLisoner;
    public RollViewPageYr_Adapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setData(JSONArray data){
        this.imgs=data;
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
                // Taps made before setOnclickLisoner is called are ignored.
                if(onclickLisoner!=null){
                    onclickLisoner.onclirOnclick(position);
                }
            }
        });
        return view;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds position into the real range: with 3 images, position 7 becomes 1. With no images
        // it passes 0, which avoids a modulo by zero.
        return super.instantiateItem(container, getRealCount()!=0?position%getRealCount():0);
    }

    @Override
    public int getRealCount() {
        return imgs.length();
    }
    public void setOnclickLisoner(RollViewPageYr_Adapter.onclickLisoner onclickLisoners){
        this.onclickLisoner=onclickLisoners;
    }

    public interface onclickLisoner{
        void onclirOnclick(int position);
    }
}
