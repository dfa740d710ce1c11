/*
 * Week-header bar inflated from the cv_week_bar layout. Its text cells are relabelled from a
 * day-name array whenever the first weekday changes. Picking a date clears the previously marked
 * cell and marks the cell the library maps to that date.
 */
package com.example.have_scheduler.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class IndexWeekBar extends WeekBar {

    /**
     * Index of the child marked on the previous selection; it is 0 before any date is picked.
     */
    private int mPreSelectedIndex;

    public IndexWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        getChildAt(mPreSelectedIndex).setSelected(false);
        int currentSelectedIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(currentSelectedIndex).setSelected(true);
        mPreSelectedIndex = currentSelectedIndex;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }

    /**
     * Treats the array as seven names beginning with Sunday. A start value of 1 uses the index
     * unchanged, and 2 shifts it forward so index 6 reads entry 0. Any other value shifts it back,
     * so index 0 reads entry 6.
     */
    private String getWeekString(int index, int weekStart) {
        String[] weekStrings = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        // 1: week starts on Sunday
        if (weekStart == 1) {
            return weekStrings[index];
        }
        // 2: week starts on Monday
        if (weekStart == 2) {
            int next = index == 6 ? 0 : index + 1;
            return weekStrings[next];
        }
        int pre = index == 0 ? 6 : index - 1;
        return weekStrings[pre];
    }
}
