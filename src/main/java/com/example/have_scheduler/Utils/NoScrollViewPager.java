/*
 * ViewPager that ignores swipes while noScroll is true, and this class never changes it.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * 
 * 可以禁止左右滑动的viewpager 
 * 
 */

public class NoScrollViewPager extends ViewPager {
    // true: viewpager不可以滑动
    private boolean noScroll = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
