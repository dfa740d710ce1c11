// Stand-in for GregorianLunarCalendarView's Util (cn.carbs.android.gregorianlunarcalendar.library.util): small working replacement.
package cn.carbs.android.gregorianlunarcalendar.library.util;

/** Chinese names of lunar years, months and days. */
public class Util {

    private static final String DIGITS = "〇一二三四五六七八九";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九",
            "十", "冬", "腊"};
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八",
            "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九",
            "三十"};

    /** 2024 gives "二〇二四". */
    public static String getLunarNameOfYear(int year) {
        String digits = String.valueOf(year);
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            name.append(c >= '0' && c <= '9' ? DIGITS.charAt(c - '0') : c);
        }
        return name.toString();
    }

    /** 1 gives "正", 11 "冬", 12 "腊" (without "月"). */
    public static String getLunarNameOfMonth(int month) {
        return MONTHS[month - 1];
    }

    /** 1 gives "初一", 30 "三十". */
    public static String getLunarNameOfDay(int day) {
        return DAYS[day - 1];
    }
}
