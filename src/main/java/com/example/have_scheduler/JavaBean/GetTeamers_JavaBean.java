/*
 * Models a group's member list: status, info and a list of members. Each member has a link id, a
 * user id, a display name, an avatar, a level, an attestation value and three flag Strings. Every
 * value is a String, so role and flag checks compare text, and any numeric comparison needs
 * parsing first.
 */
package com.example.have_scheduler.JavaBean;

import java.util.List;

/**
 * Reply of GET_TEAMS_OTHERS: the members of one schedule group.
 * level is "1" member, "2" creator, "3" administrator; sfkf, sfzs and sfck are "0"/"1".
 */
public class GetTeamers_JavaBean {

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

        /**
         * A separate id from user_id; the two are not interchangeable, and nothing in this class
         * converts one into the other.
         */
        private String user_entertainers_id;
        private String user_id;
        private String rname;
        private String avatar;
        /**
         * Compare with "2".equals(getLevel()) rather than getLevel().equals("2"), so a null level
         * from a reply without the key gives false instead of throwing.
         */
        private String level;
        private String attestation;
        /**
         * Each flag is text, and a null flag from a missing key is neither "0" nor "1", so testing
         * for "1" is what treats null as off.
         */
        private String sfkf;
        private String sfzs;
        private String sfck;

        public String getUser_entertainers_id() {
            return user_entertainers_id;
        }

        public void setUser_entertainers_id(String user_entertainers_id) {
            this.user_entertainers_id = user_entertainers_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAttestation() {
            return attestation;
        }

        public void setAttestation(String attestation) {
            this.attestation = attestation;
        }

        public String getSfkf() {
            return sfkf;
        }

        public void setSfkf(String sfkf) {
            this.sfkf = sfkf;
        }

        public String getSfzs() {
            return sfzs;
        }

        public void setSfzs(String sfzs) {
            this.sfzs = sfzs;
        }

        public String getSfck() {
            return sfck;
        }

        public void setSfck(String sfck) {
            this.sfck = sfck;
        }
    }
}
