/*
 * Pull-to-refresh layout that routes mostly horizontal drags to dispatchTouchEventSupper. Other
 * events go to PtrFrameLayout's normal dispatch.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SubPtrClassicFrameLayout extends PtrFrameLayout {

    private float mDownX, mDownY;

    public SubPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public SubPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的起始点
                mDownX = ev.getX();
                // X is relative to the view and Y is raw screen position, and each move is
                // compared in the same way.
                mDownY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // 移动时判断滑动角度
                float disX = ev.getX() - mDownX;
                float disY = ev.getRawY() - mDownY;
                // Moves with no horizontal change skip the angle test and go to normal dispatch.
                if (Math.abs(disX) != 0) {
                    // Example: disX 30 and disY 10 give atan(1/3) ≈ 18°, which counts as
                    // horizontal. When disY equals disX the angle is exactly 45°, so that drag
                    // does not count.
                    if (Math.atan(Math.abs(disY) / Math.abs(disX)) < Math.toRadians(45.0)) {
                        //当前滑动角度呈水平状态
                        return dispatchTouchEventSupper(ev);
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
