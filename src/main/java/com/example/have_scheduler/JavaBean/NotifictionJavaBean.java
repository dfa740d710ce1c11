/*
 * Holds two ints, auction_calendar_id and type, with plain accessors. Both stay 0 when never set,
 * so a 0 cannot be told apart from a missing value.
 */
package com.example.have_scheduler.JavaBean;

public class NotifictionJavaBean {

    private int auction_calendar_id;
    private int type;

    public int getAuction_calendar_id() {
        return auction_calendar_id;
    }

    public void setAuction_calendar_id(int auction_calendar_id) {
        this.auction_calendar_id = auction_calendar_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
