/*
 * Converts between date strings and epoch milliseconds. One private parse helper and one private
 * format helper do the work, and the public methods mostly differ only in their pattern. Each call
 * builds a new SimpleDateFormat with the default locale and time zone. getDay uses a Calendar to
 * count the days in a month.
 */
package com.example.have_scheduler.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期和字符串的转换
 * The parsers return milliseconds (0 when the text cannot be parsed); the formatters take
 * milliseconds.
 */
public class DateUitls {

    /**
     * Null input and text that does not parse both give 0. SimpleDateFormat.parse only needs a
     * match at the start of the text, so anything after a valid date is ignored.
     */
    private static long parse(String pattern, String time) {
        if (time == null) {
            return 0;
        }
        try {
            // A new formatter for each call means no formatter state is shared between threads.
            Date date = new SimpleDateFormat(pattern).parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    //"2020年3月1日 00时00分00秒" 转毫秒
    public static long getStringToDateXx(String time) {
        // Single M and d also accept two digits, so "2020年03月01日 00时00分00秒" parses as well.
        return parse("yyyy年M月d日 HH时mm分ss秒", time);
    }

    //日期控件的日期（系统默认的日期格式）转毫秒
    public static long getStringToDateXx1(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // Uses the default locale's medium date style, so the text must match the device's own
            // date format.
            return DateFormat.getDateInstance().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //"yyyyMMdd" 转毫秒
    public static long getStringToDatese(String time) {
        return parse("yyyyMMdd", time);
    }

    //"yyyy-MM-dd" 转毫秒
    public static long getStringToDatese1(String time) {
        return parse("yyyy-MM-dd", time);
    }

    //"yyyy-MM-dd HH:mm" 转毫秒
    public static long getStringToDate(String time) {
        return parse("yyyy-MM-dd HH:mm", time);
    }

    //某年某月（1-12）的天数
    public static int getDay(int year, int month) {
        // clear() zeroes every field, and the day is set to 1, so today's date cannot roll the
        // month over. The month argument runs 1-12 and is turned into Calendar's 0-based month.
        // getDay(2020, 2) gives 29 and getDay(2021, 2) gives 28.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //"yyyy-MM-dd HH:mm"
    public static String getDateToStringX(long time) {
        // getDateToStrings and getDateToStringX1 use the same pattern, so all three give the same
        // text.
        return format("yyyy-MM-dd HH:mm", time);
    }

    //"yyyy-MM-dd HH:mm"
    public static String getDateToStrings(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    //"yyyy-MM-dd HH:mm"
    public static String getDateToStringX1(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    //行程开始、结束时间的显示
    public static String getDateToStringJ(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    //"yyyy-MM-dd"
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd", time);
    }

    //日期的显示
    public static String getDateToStr(long time) {
        // Pads month and day, e.g. 2020年03月01日. getDateToStrBirth below gives 2020年3月1日.
        return format("yyyy年MM月dd日", time);
    }

    //公历生日的显示
    public static String getDateToStrBirth(long time) {
        return format("yyyy年M月d日", time);
    }
}
