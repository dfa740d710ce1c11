/*
 * Models a one-day trip list: a status, an info text and a list of DataBean rows, each with its
 * ids, text fields, time range, lock flag and a nested AccountBean of money amounts. The beans
 * only store what is set on them. Every amount and time is kept as a String, so readers parse them
 * and handle null or non-numeric text themselves. The same shape serves both the reply and locally
 * built rows, so a field added here stays null on any path that does not set it.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Trips of one day (GET_TRIP_BODER and the local XingCheng rows wrapped the same way).
 */
public class GetCanlendarItem_JavaBean {

    /**
     * The reply's status code; the bean does no check of it, so each caller decides what counts as
     * success.
     */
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

    /**
     * start_time and end_time are seconds; has_lock is 1 for a locked trip.
     */
    public static class DataBean {

        /**
         * Kept as a String, so comparing ids from different beans is a text comparison, where "7"
         * and "07" differ.
         */
        private String auction_calendar_id;
        private String title;
        private String rname;
        private String content;
        private String city;
        private String type_id;
        private String visible_permission;
        /**
         * Seconds, not milliseconds: multiply by 1000 before use with java.util.Date or Calendar,
         * so "3600" becomes 3600000 ms.
         */
        private String start_time;
        private String end_time;
        /**
         * An int, so a reply without the key leaves 0 here, which reads the same as an unlocked
         * trip.
         */
        private int has_lock;
        /**
         * Null when the reply has no account object, so check it before reading any amount.
         */
        private AccountBean account;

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

        public int getHas_lock() {
            return has_lock;
        }

        public void setHas_lock(int has_lock) {
            this.has_lock = has_lock;
        }

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        /**
         * Money figures of a trip, all as Strings, with deposit, balance and their settled
         * counterparts next to the total; this class enforces no relation between them.
         */
        public static class AccountBean {

            private String total;
            private String deposit;
            private String balance;
            /**
             * Parse before doing arithmetic: Double.parseDouble throws NumberFormatException on
             * non-numeric text and NullPointerException on null.
             */
            private String settle_deposit;
            private String settle_balance;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getSettle_deposit() {
                return settle_deposit;
            }

            public void setSettle_deposit(String settle_deposit) {
                this.settle_deposit = settle_deposit;
            }

            public String getSettle_balance() {
                return settle_balance;
            }

            public void setSettle_balance(String settle_balance) {
                this.settle_balance = settle_balance;
            }
        }
    }
}
