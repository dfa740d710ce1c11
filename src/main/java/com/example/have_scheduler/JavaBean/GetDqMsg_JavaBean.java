/*
 * Models the group overview reply as three lists under one data object: groups the user owns,
 * groups the user follows, and counts keyed by group. ListBean and FocusListBean have the same two
 * fields but are separate types, so one cannot be passed where the other is expected. A count is
 * tied to a group only by matching entertainers_id between cnt_list and the other two lists.
 * Nothing here links them, so callers do that lookup themselves.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Reply of GET_DQ_GRID_MSG: own groups (list), followed groups (focus_list) and per-group counts.
 */
public class GetDqMsg_JavaBean {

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

        private List<ListBean> list;
        private List<FocusListBean> focus_list;
        /**
         * Its order need not match list or focus_list, and nothing here aligns them, so pair
         * entries by entertainers_id, not by index.
         */
        private List<CntListBean> cnt_list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<FocusListBean> getFocus_list() {
            return focus_list;
        }

        public void setFocus_list(List<FocusListBean> focus_list) {
            this.focus_list = focus_list;
        }

        public List<CntListBean> getCnt_list() {
            return cnt_list;
        }

        public void setCnt_list(List<CntListBean> cnt_list) {
            this.cnt_list = cnt_list;
        }

        public static class ListBean {

            /**
             * Same field name and String type as in FocusListBean and CntListBean, which is what
             * lets entries from the three lists be matched with equals.
             */
            private String entertainers_id;
            private String rname;

            public String getEntertainers_id() {
                return entertainers_id;
            }

            public void setEntertainers_id(String entertainers_id) {
                this.entertainers_id = entertainers_id;
            }

            public String getRname() {
                return rname;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }
        }

        public static class FocusListBean {

            private String entertainers_id;
            private String rname;

            public String getEntertainers_id() {
                return entertainers_id;
            }

            public void setEntertainers_id(String entertainers_id) {
                this.entertainers_id = entertainers_id;
            }

            public String getRname() {
                return rname;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }
        }

        /**
         * Count of not yet confirmed trips of one group.
         */
        public static class CntListBean {

            private String entertainers_id;
            /**
             * A String, so adding counts across groups needs Integer.parseInt on each value, and
             * null or non-numeric text throws NumberFormatException.
             */
            private String cnt;

            public String getEntertainers_id() {
                return entertainers_id;
            }

            public void setEntertainers_id(String entertainers_id) {
                this.entertainers_id = entertainers_id;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }
        }
    }
}
