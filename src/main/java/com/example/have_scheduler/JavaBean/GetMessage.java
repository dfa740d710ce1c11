/*
 * Maps the personal profile reply to the two values the calendar uses, avatar and rname, inside a
 * data object; with a binder that matches by field name, such as Gson, any other keys in the reply
 * are ignored.
 */
package com.example.have_scheduler.JavaBean;

/**
 * Reply of GET_MIND_MSG as far as the calendar reads it.
 */
public class GetMessage {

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

        /**
         * Stored exactly as received; no form is checked here, so image loading code must handle
         * whatever text arrives.
         */
        private String avatar;
        private String rname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }
    }
}
