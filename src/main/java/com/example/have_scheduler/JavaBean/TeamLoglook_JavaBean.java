/*
 * Models the group log reply as a list of entries, each an about text and a createtime String; the
 * bean keeps them in reply order and does no sorting or time conversion.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Reply of GET_TEAM_LOG / FIND_TEAM_LOG; createtime is in seconds.
 */
public class TeamLoglook_JavaBean {

    private int status;
    private String info;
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

        private String about;
        /**
         * Seconds as text, so display code multiplies by 1000 before building a java.util.Date;
         * for example "60" becomes 60000 ms.
         */
        private String createtime;

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
