/*
 * Turns a set of four bundled image resources into pages for a rolling view pager. It builds one
 * full-size ImageView per page and passes taps on a page, with the page's index, to an optional
 * listener set through setOnclickLisoner.
 */
package com.example.have_scheduler.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.have_scheduler.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

public class TestNormalAdapter extends StaticPagerAdapter {

    private onclickLisoner onclickLisoner;

    private int[] imgs={
            R.mipmap.newfeatures01,
            R.mipmap.newfeatures02,
            R.mipmap.newfeatures03,
            R.mipmap.newfeatures05
    };

    @Override
    public View getView(ViewGroup container, final int position) {
        // The pager only asks for positions below getCount, which is the length of imgs, so the
        // index stays inside the array.
        ImageView view=new ImageView(container.getContext());
        view.setImageResource(imgs[position]);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Taps that arrive before a listener is set are ignored.
                  if (onclickLisoner!=null){
                      onclickLisoner.onclirOnclick(position);
                  }
            }
        });
        return view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
       // Defers unchanged to StaticPagerAdapter's own page creation.
       return super.instantiateItem(container,position);
    }

    @Override
    public int getCount() {
        // Adding or removing a resource in imgs changes the page count with no other edits.
        return imgs.length;
    }

    public void setOnclickLisoner(TestNormalAdapter.onclickLisoner onclickLisoner) {
        this.onclickLisoner = onclickLisoner;
    }

    public interface onclickLisoner{
        void onclirOnclick(int pos);
    }
}
