// Stand-in for the CalendarView library (com.haibin.calendarview): small working replacement. Row of weekday labels above the grid.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal row of seven weekday labels. Subclasses inflate their own children; CalendarView
 * tells the bar the week start (1 = Sunday, 2 = Monday, 7 = Saturday) and each selected day.
 */
public class WeekBar extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** Relabels child TextViews so the first one shows the week start. */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(WEEK_NAMES[(i + weekStart - 1) % 7]);
            }
        }
    }

    /** Column (0-6) of the day in a bar that starts on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        int week = date.get(java.util.Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        return (week - (weekStart - 1) + 7) % 7;
    }
}
