package com.example.have_scheduler.JavaBean;

/**
 * Reply of GET_TRIP_DETAILS; the screen reads it as JSONObject, so DataBean stays empty.
 */
public class GetTripDetails_JavaBean {

    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
