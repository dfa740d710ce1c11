// Stand-in for the ycuwq DatePicker library (com.ycuwq.datepicker.date): small working replacement over NumberPicker.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.util.Calendar;

/** Year / month / day wheels, starting on today. */
public class DatePicker extends LinearLayout {

    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mYearPicker = addWheel(context, 1900, 2100);
        mMonthPicker = addWheel(context, 1, 12);
        mDayPicker = addWheel(context, 1, 31);
        NumberPicker.OnValueChangeListener limitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYearPicker.setOnValueChangedListener(limitDays);
        mMonthPicker.setOnValueChangedListener(limitDays);
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        mDayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** month is 1-based. */
    public void setDate(int year, int month, int day) {
        mYearPicker.setValue(year);
        mMonthPicker.setValue(month);
        updateDayRange();
        mDayPicker.setValue(day);
    }

    /** The selected day in the default locale's medium date format (DateFormat.getDateInstance()). */
    public String getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, mDayPicker.getValue());
        return DateFormat.getDateInstance().format(date.getTime());
    }
}
