// Stand-in for the CalendarView library (com.haibin.calendarview): small working replacement. Lunar text, solar terms and festivals of a day.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/** Fills the lunar date, solar term and festival texts of a day (lunar maths by android.icu). */
final class LunarCalendar {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六",
            "初七", "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七",
            "十八", "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八",
            "廿九", "三十"};

    /** Solar terms in calendar order, two per month starting with January. */
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明",
            "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    /** Constants of the day formula [Y*0.2422+C]-L for the years 2000-2099. */
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};
    /** Years where the formula is off by one: {year, term index, correction}. */
    private static final int[][] TERM_FIX = {{2019, 0, -1}, {2082, 1, 1}, {2026, 3, -1},
            {2084, 5, 1}, {2008, 9, 1}, {2016, 12, 1}, {2002, 14, 1}, {2089, 19, 1},
            {2089, 20, 1}, {2021, 23, -1}};

    private static final String[][] GREGORIAN_FESTIVALS = {{"0101", "元旦"}, {"0214", "情人节"},
            {"0308", "妇女节"}, {"0312", "植树节"}, {"0401", "愚人节"}, {"0501", "劳动节"},
            {"0504", "青年节"}, {"0601", "儿童节"}, {"0701", "建党节"}, {"0801", "建军节"},
            {"0910", "教师节"}, {"1001", "国庆节"}, {"1224", "平安夜"}, {"1225", "圣诞节"}};
    private static final String[][] TRADITION_FESTIVALS = {{"0101", "春节"}, {"0115", "元宵节"},
            {"0505", "端午节"}, {"0707", "七夕"}, {"0715", "中元节"}, {"0815", "中秋节"},
            {"0909", "重阳节"}, {"1208", "腊八节"}};

    private LunarCalendar() {
    }

    static void setup(Calendar calendar) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();

        ChineseCalendar cc = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = cc.get(ChineseCalendar.MONTH) + 1;
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
        calendar.setLunar(lunarDay == 1 ? (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1]
                : LUNAR_DAYS[lunarDay - 1]);

        String tradition = "";
        if (!leap) {
            tradition = find(TRADITION_FESTIVALS, lunarMonth, lunarDay);
        }
        // New Year's Eve is the day before the first day of the first lunar month.
        cc.add(ChineseCalendar.DATE, 1);
        if (cc.get(ChineseCalendar.MONTH) == 0 && cc.get(ChineseCalendar.DAY_OF_MONTH) == 1
                && cc.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
            tradition = "除夕";
        }
        calendar.setTraditionFestival(tradition);
        calendar.setGregorianFestival(find(GREGORIAN_FESTIVALS, month, day));

        String term = "";
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            if (termDay(year, i) == day) {
                term = TERMS[i];
            }
        }
        calendar.setSolarTerm(term);
    }

    private static String find(String[][] table, int month, int day) {
        String key = (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
        for (String[] row : table) {
            if (row[0].equals(key)) return row[1];
        }
        return "";
    }

    /** Day of month of solar term index (0 = 小寒) in the given year. */
    private static int termDay(int year, int index) {
        int y = year % 100;
        // January and February terms count the leap days up to the previous year.
        int leapDays = index < 4 ? (int) Math.floor((y - 1) / 4.0) : y / 4;
        int day = (int) Math.floor(y * 0.2422 + TERM_C[index]) - leapDays;
        for (int[] fix : TERM_FIX) {
            if (fix[0] == year && fix[1] == index) day += fix[2];
        }
        return day;
    }
}
