// Stand-in for GregorianLunarCalendarView's ChineseCalendar (cn.carbs.android.gregorianlunarcalendar.library.data): small working replacement, lunar maths by android.icu.
package cn.carbs.android.gregorianlunarcalendar.library.data;

import java.util.GregorianCalendar;

/**
 * A Gregorian date that also answers its lunar year, month and day through the extra fields
 * CHINESE_YEAR, CHINESE_MONTH (1-12, negative for a leap month) and CHINESE_DATE (1-30).
 */
public class ChineseCalendar extends GregorianCalendar {

    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;

    /** month is 0-based, as in java.util.Calendar. */
    public ChineseCalendar(int year, int month, int day) {
        super(year, month, day);
    }

    @Override
    public int get(int field) {
        if (field != CHINESE_YEAR && field != CHINESE_MONTH && field != CHINESE_DATE) {
            return super.get(field);
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(getTime());
        if (field == CHINESE_YEAR) {
            // The lunar year that starts in Gregorian year N is N.
            return lunar.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637;
        }
        if (field == CHINESE_MONTH) {
            int month = lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1;
            return lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? -month : month;
        }
        return lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
    }
}
