// Stand-in for the CalendarView library (com.haibin.calendarview): small working replacement. Month/week calendar with marked days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A week bar above one grid of days: the whole shown month, or (after an upward fling) the week
 * of the selected day. Horizontal flings page by month or week, vertical flings switch between
 * month and week view, taps select, long presses report the day.
 * <p>
 * The renderers are picked by class name from the layout attributes {@code month_view},
 * {@code week_view} and {@code week_bar_view} (any namespace; each class needs a (Context)
 * constructor). Without them a plain built-in look is used.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this method because it has no date range; the library calls it for
         * a tap on a day outside the range set with setRange.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        /**
         * This stub never calls this method either; the library calls it for a long press outside
         * the setRange range.
         */
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final WeekBar mWeekBar;
    private final MonthView mMonthView;
    private final WeekView mWeekView;

    /** 1 = Sunday, 2 = Monday, 7 = Saturday. */
    private int mWeekStart = 1;
    private boolean mMonthMode = true;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelectedCalendar;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    /** Counts selections, so a selection made from a listener can be noticed. */
    private int mSelectSerial;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnCalendarLongClickListener mCalendarLongClickListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnWeekChangeListener mWeekChangeListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        WeekBar weekBar = (WeekBar) newRenderer(context, attrs, "week_bar_view");
        if (weekBar == null) {
            weekBar = new WeekBar(context);
            for (int i = 0; i < 7; i++) {
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, 8, 0, 8);
                weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        MonthView monthView = (MonthView) newRenderer(context, attrs, "month_view");
        WeekView weekView = (WeekView) newRenderer(context, attrs, "week_view");
        mWeekBar = weekBar;
        mMonthView = monthView != null ? monthView : new DefaultMonthView(context);
        mWeekView = weekView != null ? weekView : new DefaultWeekView(context);
        mMonthView.mCalendarView = this;
        mWeekView.mCalendarView = this;

        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mWeekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekView.setVisibility(GONE);

        mShowYear = getCurYear();
        mShowMonth = getCurMonth();
        mSelectedCalendar = buildDay(mShowYear, mShowMonth, getCurDay());
        mWeekBar.onWeekStartChange(mWeekStart);
        refresh();
        mWeekBar.onDateSelected(mSelectedCalendar, mWeekStart, false);
    }

    private static View newRenderer(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                String className = attrs.getAttributeValue(i);
                try {
                    return (View) context.getClassLoader().loadClass(className)
                            .getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    throw new IllegalArgumentException("cannot create " + name + " " + className, e);
                }
            }
        }
        return null;
    }

    // ---- today ----

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    // ---- selection and scrolling ----

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    /** The seven days of the selected day's week, starting on the week start. */
    public List<Calendar> getCurrentWeekCalendars() {
        return weekDays(mSelectedCalendar);
    }

    public void scrollToCalendar(int year, int month, int day) {
        selectDay(year, month, day, false);
    }

    public void scrollToCurrent() {
        selectDay(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    /** The previous month (or week), as a fling to the right does. */
    public void scrollToPre() {
        onFling(1, 0);
    }

    /** The next month (or week), as a fling to the left does. */
    public void scrollToNext() {
        onFling(-1, 0);
    }

    // ---- marks and appearance ----

    /** Marks days; keys are the days' toString() (yyyyMMdd). Replaces the previous marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = new HashMap<>(schemeDates);
        refresh();
    }

    public void clearSchemeDate() {
        mSchemeDates.clear();
        refresh();
    }

    /** Redraws with the current marks (e.g. after the renderers' settings changed). */
    public void update() {
        refresh();
    }

    public void setWeekStarWithSun() {
        // This stub can only set Sunday as the week start; the library also has setWeekStarWithMon
        // and setWeekStarWithSat.
        mWeekStart = 1;
        mWeekBar.onWeekStartChange(mWeekStart);
        refresh();
        mWeekBar.onDateSelected(mSelectedCalendar, mWeekStart, false);
    }

    // ---- listeners ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener) {
        mCalendarLongClickListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    // ---- touch, from the grids ----

    void onDayClick(Calendar calendar) {
        selectDay(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
    }

    void onDayLongClick(Calendar calendar) {
        if (mCalendarLongClickListener != null) {
            mCalendarLongClickListener.onCalendarLongClick(calendar);
        }
    }

    void onFling(float velocityX, float velocityY) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            int step = velocityX < 0 ? 1 : -1;
            java.util.Calendar date = java.util.Calendar.getInstance();
            date.clear();
            if (mMonthMode) {
                // A new month opens on today when it holds today, otherwise on its first day.
                date.set(mShowYear, mShowMonth - 1, 1);
                date.add(java.util.Calendar.MONTH, step);
                int year = date.get(java.util.Calendar.YEAR);
                int month = date.get(java.util.Calendar.MONTH) + 1;
                if (year == getCurYear() && month == getCurMonth()) {
                    scrollToCurrent();
                } else {
                    selectDay(year, month, 1, false);
                }
            } else {
                date.set(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth() - 1, mSelectedCalendar.getDay());
                date.add(java.util.Calendar.DATE, 7 * step);
                selectDay(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                        date.get(java.util.Calendar.DAY_OF_MONTH), false);
            }
        } else {
            // In this stub, any fling that is mostly vertical switches the view: a downward fling
            // gives month view and an upward one gives week view. The library makes this switch by
            // dragging the CalendarLayout instead.
            boolean monthMode = velocityY > 0;
            if (monthMode != mMonthMode) {
                mMonthMode = monthMode;
                mMonthView.setVisibility(monthMode ? VISIBLE : GONE);
                mWeekView.setVisibility(monthMode ? GONE : VISIBLE);
                if (mViewChangeListener != null) {
                    mViewChangeListener.onViewChange(monthMode);
                }
            }
        }
    }

    // ---- internals ----

    private void selectDay(int year, int month, int day, boolean isClick) {
        boolean yearChanged = year != mShowYear;
        boolean monthChanged = yearChanged || month != mShowMonth;
        String oldWeek = weekDays(mSelectedCalendar).get(0).toString();
        mShowYear = year;
        mShowMonth = month;
        mSelectedCalendar = buildDay(year, month, day);
        refresh();
        Calendar selected = mSelectedCalendar;
        int serial = ++mSelectSerial;
        boolean weekChanged = !oldWeek.equals(mWeekView.mItems.get(0).toString());

        // A listener may select another day; the callbacks of this selection then stop.
        mWeekBar.onDateSelected(selected, mWeekStart, isClick);
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        if (monthChanged && mMonthChangeListener != null && serial == mSelectSerial) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        // A scroll within the shown week does not report a week change.
        if (!mMonthMode && weekChanged && mWeekChangeListener != null && serial == mSelectSerial) {
            mWeekChangeListener.onWeekChange(weekDays(selected));
        }
        if (mCalendarSelectListener != null && serial == mSelectSerial) {
            mCalendarSelectListener.onCalendarSelect(selected, isClick);
        }
    }

    /** Rebuilds both grids (and the selected day) with today's flags and the current marks. */
    private void refresh() {
        mSelectedCalendar = buildDay(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth(), mSelectedCalendar.getDay());
        mMonthView.setItems(monthDays(mShowYear, mShowMonth));
        mWeekView.setItems(weekDays(mSelectedCalendar));
    }

    private List<Calendar> monthDays(int year, int month) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        int offset = (date.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
        // This stub lays out only the weeks that the month touches, so four to six rows. Under its
        // default month_view_show_mode, mode_all, the library always shows six rows.
        int count = (offset + date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        date.add(java.util.Calendar.DATE, -offset);
        return days(date, count);
    }

    private List<Calendar> weekDays(Calendar day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(day.getYear(), day.getMonth() - 1, day.getDay());
        date.add(java.util.Calendar.DATE, -((date.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7));
        return days(date, 7);
    }

    private List<Calendar> days(java.util.Calendar from, int count) {
        List<Calendar> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(buildDay(from.get(java.util.Calendar.YEAR), from.get(java.util.Calendar.MONTH) + 1,
                    from.get(java.util.Calendar.DAY_OF_MONTH)));
            from.add(java.util.Calendar.DATE, 1);
        }
        return list;
    }

    private Calendar buildDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        int week = date.get(java.util.Calendar.DAY_OF_WEEK);
        calendar.setWeekend(week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY);
        calendar.setCurrentDay(calendar.isSameDay(getCurYear(), getCurMonth(), getCurDay()));
        calendar.setCurrentMonth(year == mShowYear && month == mShowMonth);
        LunarCalendar.setup(calendar);
        Calendar marked = mSchemeDates.get(calendar.toString());
        if (marked != null) {
            calendar.copySchemeFrom(marked);
        }
        return calendar;
    }

    // ---- built-in look, used when the layout names no renderer ----

    private static void drawSelectedCell(BaseView v, Canvas canvas, int x, int y) {
        canvas.drawRect(x + 2, y + 2, x + v.mItemWidth - 2, y + v.mItemHeight - 2, v.mSelectedPaint);
    }

    private static void drawSchemeDot(BaseView v, Paint paint, Canvas canvas, Calendar calendar, int x, int y) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        int color = schemes.isEmpty() ? calendar.getSchemeColor() : schemes.get(0).getShcemeColor();
        paint.setColor((color >>> 24) == 0 ? 0xff0f8ae5 : color);
        canvas.drawCircle(x + v.mItemWidth / 2f, y + v.mItemHeight - v.mItemHeight / 10f, v.mItemHeight / 20f, paint);
    }

    private static void drawDayText(BaseView v, Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        float cx = x + v.mItemWidth / 2f;
        Paint dayPaint = isSelected ? v.mSelectTextPaint : calendar.isCurrentDay() ? v.mCurDayTextPaint
                : calendar.isCurrentMonth() ? v.mCurMonthTextPaint : v.mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + v.mTextBaseLine - v.mItemHeight / 6f, dayPaint);
        canvas.drawText(calendar.getLunar(), cx, y + v.mTextBaseLine + v.mItemHeight / 6f,
                calendar.isCurrentDay() ? v.mCurDayLunarTextPaint : v.mOtherMonthLunarTextPaint);
    }

    private static final class DefaultMonthView extends MonthView {
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            drawSelectedCell(this, canvas, x, y);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            drawSchemeDot(this, mDotPaint, canvas, calendar, x, y);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            drawDayText(this, canvas, calendar, x, y, isSelected);
        }
    }

    private static final class DefaultWeekView extends WeekView {
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            drawSelectedCell(this, canvas, x, 0);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            drawSchemeDot(this, mDotPaint, canvas, calendar, x, 0);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            drawDayText(this, canvas, calendar, x, 0, isSelected);
        }
    }
}
