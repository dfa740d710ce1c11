/*
 * Holds the status, info and list of user matches of the CHECK_USER reply, each match carrying a
 * user_id and a name as Strings; the class only stores values, so callers check data for null
 * before iterating.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Reply of CHECK_USER; data is null when nothing was found.
 */
public class CheckUser_JavaBean {

    private int status;
    private String info;
    /**
     * A null list is not the same as an empty one, and getData returns this same reference, so
     * changes made through it show up here too.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_id;
        private String name;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
