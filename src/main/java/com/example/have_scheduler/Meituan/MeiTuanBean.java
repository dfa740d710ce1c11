package com.example.have_scheduler.Meituan;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One city row of the city picker. The index bar sorts and groups it by the pinyin of city.
 * id, parent_id and country are set directly by the callers (foreign cities carry their country).
 */
public class MeiTuanBean extends BaseIndexPinyinBean {

    private String city;
    public int id;
    public int parent_id;
    public String country;

    public MeiTuanBean() {
    }

    public MeiTuanBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public MeiTuanBean setCity(String city) {
        this.city = city;
        return this;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
