/*
 * Holds the invitation reply: status, info and a data object with a share message and the code
 * itself, both plain Strings that are stored with no checks.
 */
package com.example.have_scheduler.JavaBean;

/**
 * Reply of GET_TEAM_INVITARCODE: share text and invitation code.
 */
public class GetInvitarCode_JavaBean {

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
         * Stored apart from code: nothing here derives one from the other or checks that the code
         * appears in the message text.
         */
        private String msg;
        private String code;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
