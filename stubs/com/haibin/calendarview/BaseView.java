// Stand-in for the CalendarView library (com.haibin.calendarview): small working replacement. Shared part of the month and week grids.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of days, seven per row, drawn through the subclass hooks. Paints and cell sizes are
 * protected so the renderers can recolour them. Touches are handed to the owning CalendarView.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mGlJrLunarTextPaint = new Paint();
    protected Paint mHoliTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSelectedPaint1 = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();
    private final GestureDetector mGestureDetector;

    public BaseView(Context context) {
        super(context);
        float day = sp(context, 16);
        float lunar = sp(context, 10);
        // Colours and text sizes are fixed in this stub, whereas the CalendarView library takes
        // them from attributes such as current_month_text_color.
        initTextPaint(mCurMonthTextPaint, day, 0xff333333);
        initTextPaint(mOtherMonthTextPaint, day, 0xffe1e1e1);
        initTextPaint(mCurDayTextPaint, day, 0xff0f8ae5);
        initTextPaint(mSelectTextPaint, day, 0xff0f8ae5);
        initTextPaint(mCurDayLunarTextPaint, lunar, 0xff0f8ae5);
        initTextPaint(mOtherMonthLunarTextPaint, lunar, 0xff999999);
        initTextPaint(mGlJrLunarTextPaint, lunar, 0xff3cafe1);
        initTextPaint(mHoliTextPaint, sp(context, 9), 0xffed5454);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x1a0f8ae5);
        mSelectedPaint1.setAntiAlias(true);
        mSelectedPaint1.setStyle(Paint.Style.STROKE);
        mSelectedPaint1.setColor(0xff0f8ae5);
        // The row height is always 56dp in this stub; the library reads it from the
        // calendar_height attribute, which defaults to 56dp.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar calendar = getIndex(e.getX(), e.getY());
                if (calendar != null && mCalendarView != null) {
                    mCalendarView.onDayClick(calendar);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar calendar = getIndex(e.getX(), e.getY());
                if (calendar != null && mCalendarView != null) {
                    mCalendarView.onDayLongClick(calendar);
                }
            }

            // The library pages with a ViewPager and switches between month and week view by
            // dragging the CalendarLayout; in this stub every fling on a grid goes to
            // CalendarView.onFling instead.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mCalendarView != null) {
                    mCalendarView.onFling(velocityX, velocityY);
                }
                return true;
            }
        });
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics());
    }

    private static void initTextPaint(Paint paint, float size, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        paint.setColor(color);
    }

    /** Called before each draw pass. */
    protected void onPreviewHook() {
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    int getLineCount() {
        return (mItems.size() + 6) / 7;
    }

    boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.equals(mCalendarView.getSelectedCalendar());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getLineCount() * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = isSelected(calendar);
            if (hasScheme) {
                // true from onDrawSelected means the scheme is still drawn on the selected day
                boolean drawScheme = !isSelected || drawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    drawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                drawSelected(canvas, calendar, x, y, false);
            }
            drawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private Calendar getIndex(float x, float y) {
        if (mItemWidth <= 0) return null;
        int col = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        int index = row * 7 + col;
        if (col < 0 || col > 6 || row < 0 || index >= mItems.size()) return null;
        return mItems.get(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
