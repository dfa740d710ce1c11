/*
 * Carries the status, info and the nested data object of the CREAT_DQ_GROUP reply, whose only
 * value is the new group's entertainers_id.
 */
package com.example.have_scheduler.JavaBean;

/**
 * Reply of CREAT_DQ_GROUP: id of the new group.
 */
public class CreatDq_JavaBean {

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
         * Kept as an int here, while GetDqMsg_JavaBean and GetDqSymbol_Javabean hold
         * entertainers_id as a String, so comparing them needs a conversion.
         */
        private int entertainers_id;

        public int getEntertainers_id() {
            return entertainers_id;
        }

        public void setEntertainers_id(int entertainers_id) {
            this.entertainers_id = entertainers_id;
        }
    }
}
