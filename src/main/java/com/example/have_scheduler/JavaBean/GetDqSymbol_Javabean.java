/*
 * Models the month marker reply as a flat list of trips. Each trip carries the owning group's
 * entertainers_id, a start and end time, a type id and a city, all as Strings. The class adds no
 * grouping or date logic, so callers map each entry onto calendar days themselves.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Reply of GET_DQ_SYMBOL: the marked trips of a month.
 */
public class GetDqSymbol_Javabean {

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

        private String entertainers_id;
        /**
         * Kept as text with no unit recorded, so code turning it into a day parses the number and
         * must apply the same unit as the other trip beans.
         */
        private String start_time;
        private String end_time;
        /**
         * A String, as type_id is in GetCanlendarItem_JavaBean, so the two can be compared with
         * equals without conversion.
         */
        private String type_id;
        private String city;

        public String getEntertainers_id() {
            return entertainers_id;
        }

        public void setEntertainers_id(String entertainers_id) {
            this.entertainers_id = entertainers_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
