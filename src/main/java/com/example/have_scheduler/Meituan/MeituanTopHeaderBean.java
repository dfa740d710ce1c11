package com.example.have_scheduler.Meituan;

/**
 * Payload of the top header row of the city list (the current-city line).
 */
public class MeituanTopHeaderBean {

    private String txt;

    public MeituanTopHeaderBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }
}
