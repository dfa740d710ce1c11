/*
 * Maps a flat JSON object whose keys are the numeric strings "501" to "508" onto eight String
 * fields through Gson's @SerializedName, with one getter and setter per key. It has the same shape
 * as Ceshi_JavaBean.DataBean.MorenBean but is a separate type. Gson can fill either class from the
 * same JSON, yet code cannot pass one where the other is expected.
 */
package com.example.have_scheduler.JavaBean;

import com.google.gson.annotations.SerializedName;

public class Modi_JavaBean {

    /**
     * A key missing from the JSON leaves its field null, and the same holds for every field below.
     */
    @SerializedName("501")
    private String _$501;
    @SerializedName("502")
    private String _$502;
    @SerializedName("503")
    private String _$503;
    @SerializedName("504")
    private String _$504;
    @SerializedName("505")
    private String _$505;
    @SerializedName("506")
    private String _$506;
    @SerializedName("507")
    private String _$507;
    @SerializedName("508")
    private String _$508;

    public String get_$501() {
        return _$501;
    }

    public void set_$501(String _$501) {
        this._$501 = _$501;
    }

    public String get_$502() {
        return _$502;
    }

    public void set_$502(String _$502) {
        this._$502 = _$502;
    }

    public String get_$503() {
        return _$503;
    }

    public void set_$503(String _$503) {
        this._$503 = _$503;
    }

    public String get_$504() {
        return _$504;
    }

    public void set_$504(String _$504) {
        this._$504 = _$504;
    }

    public String get_$505() {
        return _$505;
    }

    public void set_$505(String _$505) {
        this._$505 = _$505;
    }

    public String get_$506() {
        return _$506;
    }

    public void set_$506(String _$506) {
        this._$506 = _$506;
    }

    public String get_$507() {
        return _$507;
    }

    public void set_$507(String _$507) {
        this._$507 = _$507;
    }

    public String get_$508() {
        return _$508;
    }

    public void set_$508(String _$508) {
        this._$508 = _$508;
    }
}
