// Stand-in for GregorianLunarCalendarView (cn.carbs.android.gregorianlunarcalendar.library.view): small working replacement over NumberPicker, lunar maths by android.icu.
package cn.carbs.android.gregorianlunarcalendar.library.view;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.carbs.android.gregorianlunarcalendar.library.util.Util;

/**
 * Year / month / day wheels showing one date either in the Gregorian or in the lunar calendar.
 * The selected date is always handed out as a Gregorian java.util.Calendar.
 */
public class GregorianLunarCalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2099;
    /** ICU counts lunar years from 2637 BC. */
    private static final int YEAR_OFFSET = 2637;

    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private boolean mLunarMode;
    private Calendar mDate = Calendar.getInstance();
    /** Months of the shown lunar year: {0-based month, leap flag, days}. */
    private final List<int[]> mLunarMonths = new ArrayList<>();

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        };
        mYearPicker = addWheel(context, onChange);
        mMonthPicker = addWheel(context, onChange);
        mDayPicker = addWheel(context, onChange);
        init();
    }

    private NumberPicker addWheel(Context context, NumberPicker.OnValueChangeListener onChange) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(onChange);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows today. */
    public void init() {
        init(Calendar.getInstance());
    }

    /** Shows the given day. */
    public void init(Calendar calendar) {
        mDate = Calendar.getInstance();
        mDate.clear();
        mDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        showDate();
    }

    public void toGregorianMode() {
        mLunarMode = false;
        showDate();
    }

    public void toLunarMode() {
        mLunarMode = true;
        showDate();
    }

    public CalendarData getCalendarData() {
        return new CalendarData((Calendar) mDate.clone());
    }

    /** The selected date. */
    public static class CalendarData {
        private final Calendar mCalendar;

        CalendarData(Calendar calendar) {
            mCalendar = calendar;
        }

        /** Gregorian fields of the selected day (local midnight). */
        public Calendar getCalendar() {
            return mCalendar;
        }
    }

    private static void setWheel(NumberPicker picker, int min, int max, int value, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    private void showDate() {
        if (!mLunarMode) {
            setWheel(mYearPicker, MIN_YEAR, MAX_YEAR, mDate.get(Calendar.YEAR), null);
            setWheel(mMonthPicker, 1, 12, mDate.get(Calendar.MONTH) + 1, null);
            setWheel(mDayPicker, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH), null);
            return;
        }
        ChineseCalendar lunar = new ChineseCalendar(mDate.getTime());
        int year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - YEAR_OFFSET;
        int month = lunar.get(ChineseCalendar.MONTH);
        int leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH);
        loadLunarMonths(year);
        int index = 0;
        String[] monthNames = new String[mLunarMonths.size()];
        for (int i = 0; i < monthNames.length; i++) {
            int[] m = mLunarMonths.get(i);
            monthNames[i] = (m[1] == 1 ? "闰" : "") + Util.getLunarNameOfMonth(m[0] + 1) + "月";
            if (m[0] == month && m[1] == leap) index = i;
        }
        int days = mLunarMonths.get(index)[2];
        String[] dayNames = new String[days];
        for (int d = 1; d <= days; d++) {
            dayNames[d - 1] = Util.getLunarNameOfDay(d);
        }
        setWheel(mYearPicker, MIN_YEAR, MAX_YEAR, year, null);
        setWheel(mMonthPicker, 0, monthNames.length - 1, index, monthNames);
        setWheel(mDayPicker, 1, days, lunar.get(ChineseCalendar.DAY_OF_MONTH), dayNames);
    }

    private void loadLunarMonths(int year) {
        mLunarMonths.clear();
        ChineseCalendar lunar = lunarDay(year, 0, 0, 1);
        while (lunar.get(ChineseCalendar.EXTENDED_YEAR) == year + YEAR_OFFSET) {
            mLunarMonths.add(new int[]{lunar.get(ChineseCalendar.MONTH),
                    lunar.get(ChineseCalendar.IS_LEAP_MONTH), lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)});
            lunar.add(ChineseCalendar.MONTH, 1);
        }
    }

    private static ChineseCalendar lunarDay(int year, int month, int leap, int day) {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.clear();
        lunar.set(ChineseCalendar.EXTENDED_YEAR, year + YEAR_OFFSET);
        lunar.set(ChineseCalendar.MONTH, month);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, leap);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, day);
        return lunar;
    }

    /** Takes the wheels' values as the new date; the day is clamped to the month's length. */
    private void readWheels() {
        int year = mYearPicker.getValue();
        int day = mDayPicker.getValue();
        if (!mLunarMode) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(year, mMonthPicker.getValue() - 1, 1);
            mDate = month;
            mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            loadLunarMonths(year);
            int[] month = mLunarMonths.get(Math.min(mMonthPicker.getValue(), mLunarMonths.size() - 1));
            ChineseCalendar lunar = lunarDay(year, month[0], month[1], Math.min(day, month[2]));
            mDate = Calendar.getInstance();
            mDate.clear();
            mDate.setTime(lunar.getTime());
        }
        showDate();
    }
}
