package com.example.have_scheduler.Meituan;

import android.content.Context;

import com.example.have_scheduler.R;

import java.util.List;

/**
 * Body rows of the city picker: one city name per row.
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
