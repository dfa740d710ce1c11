/*
 * A hand-drawn vertical wheel picker whose items come from the entries attribute. Dragging adds to
 * a pixel offset in onTouchEvent that steps the selection one item per half row crossed and shifts
 * the rows drawn in onDraw. Lifting the finger drops the leftover offset so the chosen item snaps
 * back between the two guide lines.
 */
package com.example.have_scheduler.Utils.TimeDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择控件：上下拖动选中一项，getCurrentItem 返回选中项的序号（从 0 开始）。
 * The items come from the android:entries attribute of the layout.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private CharSequence[] items = new CharSequence[0];
    private int currentItem = 0;
    private float itemHeight;
    private float lastY;
    /**
     * Pixel shift of the list from where currentItem rests; reset to 0 on release or cancel.
     */
    private float dragOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            items = entries;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // Rows are 2.2 times the text size, e.g. 16 sp at density 3 gives 48 px text and 105.6 px
        // rows.
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Clamps to a valid index; with no items, max(0, min(item, -1)) still yields 0.
        currentItem = Math.max(0, Math.min(item, items.length - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height; resolveSize lets an exact or smaller AT_MOST spec from the
        // parent win.
        int h = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < items.length; i++) {
            // An item sits its distance in rows from the selected item, times the row height, from
            // the centre, plus the drag offset.
            float y = centerY + (i - currentItem) * itemHeight + dragOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent puts the text's vertical middle, not its
            // baseline, at y.
            canvas.drawText(items[i].toString(), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture, so vertical drags reach
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                //拖过半个格子就换一项
                while (dragOffset > itemHeight / 2 && currentItem > 0) {
                    currentItem--;
                    dragOffset -= itemHeight;
                }
                // The loops allow several steps per move: an offset of -130 with 48 px rows
                // advances three items and leaves 14.
                while (dragOffset < -itemHeight / 2 && currentItem < items.length - 1) {
                    currentItem++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the rest of the offset snaps the selected item back to the centre.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
