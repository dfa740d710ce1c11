// Stand-in for the ycuwq DatePicker module's year/month picker (com.ycuwq.datepicker.date): small working replacement over NumberPicker.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/** Year / month wheels, starting on the current month. */
public class DatePicker1 extends LinearLayout {

    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;

    public DatePicker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        mYearPicker = addWheel(context, 1900, 2100, today.get(Calendar.YEAR));
        mMonthPicker = addWheel(context, 1, 12, today.get(Calendar.MONTH) + 1);
    }

    private NumberPicker addWheel(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public int getYear() {
        return mYearPicker.getValue();
    }

    /** 1-based. */
    public int getMonth() {
        return mMonthPicker.getValue();
    }
}
