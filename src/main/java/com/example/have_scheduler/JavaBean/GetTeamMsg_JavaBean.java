/*
 * Models a followed group's detail reply: a data object with the group's avatar and about text
 * plus a list of its trips. Each trip keeps its id, city name, content, title, a start and end
 * time and an int lock flag. Times stay Strings, so display code parses them. The lock field here
 * is named lock, not has_lock as in GetCanlendarItem_JavaBean, so the two trip types cannot be
 * swapped for each other.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Reply of GET_TEAM_MSG: a followed group's background, intro and upcoming trips.
 */
public class GetTeamMsg_JavaBean {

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

        private String avatar;
        private String about;
        /**
         * Null when the reply has no list key, so loops over getList must guard against it before
         * iterating.
         */
        private List<ListBean> list;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String auction_calendar_id;
            /**
             * Named city_name, where the other trip beans use city, so code that copies between
             * them must map this field by hand.
             */
            private String city_name;
            private String content;
            private String title;
            /**
             * Text in the reply's own unit; the bean converts nothing, so pick the same conversion
             * the other trip beans use.
             */
            private String start_time;
            private String end_time;
            /**
             * An int, so a reply without the key leaves 0, which cannot be told apart from an
             * explicit 0.
             */
            private int lock;

            public String getAuction_calendar_id() {
                return auction_calendar_id;
            }

            public void setAuction_calendar_id(String auction_calendar_id) {
                this.auction_calendar_id = auction_calendar_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }
        }
    }
}
