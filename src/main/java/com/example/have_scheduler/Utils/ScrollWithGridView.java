/*
 * GridView that measures itself at full content height, so every row shows when it sits inside a
 * scroll container.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/*
 *
 * 在scrollview中包含若干gridview时，用此类解决gridview只显示一行的bug
 * gridview 的高度自适应
 *
 */
public class ScrollWithGridView extends GridView {

    public ScrollWithGridView(Context context) {
        super(context);
    }

    public ScrollWithGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWithGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit lets the grid report the height of all its rows. The shift by
        // 2 keeps the size out of the top two bits, which MeasureSpec uses for the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
