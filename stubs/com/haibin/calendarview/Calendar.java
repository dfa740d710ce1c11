// Stand-in for the CalendarView library (com.haibin.calendarview): small working replacement. Day bean.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of the calendar. Month is 1-based. toString() gives yyyyMMdd, the key used by
 * CalendarView.setSchemeDate.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private boolean weekend;
    private String lunar = "";
    private String solarTerm = "";
    private String gregorianFestival = "";
    private String traditionFestival = "";
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /**
     * This and the other flag setters are package-private in this stub, so only this package sets
     * them, while the library's Calendar has public setters.
     */
    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isWeekend() {
        return weekend;
    }

    void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    public String getLunar() {
        return lunar;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /** "" when the day is no solar term. */
    public String getSolarTerm() {
        return solarTerm;
    }

    void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    /** "" when the day has no Gregorian festival. */
    public String getGregorianFestival() {
        return gregorianFestival;
    }

    void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }

    /** "" when the day has no traditional (lunar) festival. */
    public String getTraditionFestival() {
        return traditionFestival;
    }

    void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** Never null: a day without schemes gives an empty list. */
    public List<Scheme> getSchemes() {
        // This stub creates the list on first read; the library's getSchemes returns the field as
        // it is, which is null until schemes are set or added.
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public boolean hasScheme() {
        return (schemes != null && schemes.size() > 0) || (scheme != null && scheme.length() > 0);
    }

    /** Copies the marks of a day handed to setSchemeDate. */
    void copySchemeFrom(Calendar other) {
        scheme = other.scheme;
        schemeColor = other.schemeColor;
        schemes = other.schemes;
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return isSameDay(c.year, c.month, c.day);
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** One mark of a day; the renderers read the colour and the other text. */
    public static class Scheme implements Serializable {
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme() {
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public void setShcemeColor(int shcemeColor) {
            this.shcemeColor = shcemeColor;
        }

        /**
         * In this stub nothing reads this text back, unlike the library's Scheme, which also has
         * getScheme.
         */
        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }
}
