/*
 * Models the grouped-trip reply: status, info and a DataBean holding a firstRow String and a list
 * of groups, each a key plus its trips. Because DataBean carries @JsonAdapter, Gson reads it
 * through ArrayOrObject rather than by reflection, so DataBean's field names no longer steer how
 * it is read. The adapter takes either an object or a bare array of groups, and the array case
 * leaves firstRow null. The nested group and trip beans are still bound through the context by
 * Gson's usual field-name matching.
 */
package com.example.have_scheduler.JavaBean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reply of GET_ALLTRIP_BODER / FIND_ALLTRIP_BODER: trips grouped by schedule group.
 */
public class GetTripBoder_JavaBean {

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

    /**
     * The server sends an object {firstRow, auctionCalendars}; the offline paths of TripCheck and
     * TripCheckFind hand a bare array of groups, which ArrayOrObject reads as auctionCalendars.
     */
    @JsonAdapter(GetTripBoder_JavaBean.ArrayOrObject.class)
    public static class DataBean {

        /**
         * Filled only from the object form; if the value under firstRow is itself an object or
         * array, it is kept as its JSON text.
         */
        private String firstRow;
        private List<AuctionCalendarsBean> auctionCalendars;

        public String getFirstRow() {
            return firstRow;
        }

        public void setFirstRow(String firstRow) {
            this.firstRow = firstRow;
        }

        public List<AuctionCalendarsBean> getAuctionCalendars() {
            return auctionCalendars;
        }

        public void setAuctionCalendars(List<AuctionCalendarsBean> auctionCalendars) {
            this.auctionCalendars = auctionCalendars;
        }

        /**
         * Trips of one group: key is the group name, value its trips.
         */
        public static class AuctionCalendarsBean {

            private String key;
            /**
             * Trips of this group in reply order; Gson fills them by default field matching, so
             * the JSON key must stay value.
             */
            private List<ValueBean> value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            public static class ValueBean {

                private String auction_calendar_id;
                private String title;
                private String rname;
                private String content;
                private String city;
                private String type_id;
                private String visible_permission;
                /**
                 * Like end_time, kept as text in whatever unit the reply uses; this bean does no
                 * conversion.
                 */
                private String start_time;
                private String end_time;
                private String is_wanc;

                public String getAuction_calendar_id() {
                    return auction_calendar_id;
                }

                public void setAuction_calendar_id(String auction_calendar_id) {
                    this.auction_calendar_id = auction_calendar_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getRname() {
                    return rname;
                }

                public void setRname(String rname) {
                    this.rname = rname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getVisible_permission() {
                    return visible_permission;
                }

                public void setVisible_permission(String visible_permission) {
                    this.visible_permission = visible_permission;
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

                public String getIs_wanc() {
                    return is_wanc;
                }

                public void setIs_wanc(String is_wanc) {
                    this.is_wanc = is_wanc;
                }
            }
        }
    }

    /**
     * Reads DataBean from either JSON shape: an array becomes auctionCalendars, an object fills the
     * two fields by name.
     */
    public static class ArrayOrObject implements JsonDeserializer<DataBean> {

        /**
         * Built once and shared. The TypeToken keeps the generic argument of
         * List<AuctionCalendarsBean>, which a plain List.class would lose, so context.deserialize
         * yields typed beans rather than maps.
         */
        private static final Type LIST = new TypeToken<List<DataBean.AuctionCalendarsBean>>() {
        }.getType();

        @Override
        public DataBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A fresh bean is returned for every shape, so any other input such as a number or a
            // string yields a DataBean with both fields null, not an exception.
            DataBean bean = new DataBean();
            if (json.isJsonArray()) {
                // The array case fills only auctionCalendars; each element is read as an
                // AuctionCalendarsBean through the context.
                bean.auctionCalendars = context.deserialize(json, LIST);
            } else if (json.isJsonObject()) {
                JsonObject obj = json.getAsJsonObject();
                JsonElement firstRow = obj.get("firstRow");
                // Both checks are needed: a missing key gives null, and isJsonPrimitive on it
                // would throw NullPointerException. Without the isJsonNull test, an explicit null
                // would pass to toString and be stored as the text "null".
                if (firstRow != null && !firstRow.isJsonNull()) {
                    // A primitive goes through getAsString, so a numeric 3 becomes "3"; an object
                    // or array is stored as its JSON text via toString.
                    bean.firstRow = firstRow.isJsonPrimitive() ? firstRow.getAsString() : firstRow.toString();
                }
                // A missing auctionCalendars key passes null to the context, and Gson returns null
                // for it rather than an empty list, so readers must guard getAuctionCalendars.
                bean.auctionCalendars = context.deserialize(obj.get("auctionCalendars"), LIST);
            }
            return bean;
        }
    }
}
