// Stand-in for the RollViewPager library (com.jude.rollviewpager): small working replacement.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Endless pager over getRealCount() pages: pager position p shows page p % getRealCount().
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOPS = 1000;

    private final RollPagerView mViewPager;

    /** Real index of the page currently shown (set before the pager adds pages). */
    protected int m_iCurPostion;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /** First pager position used by RollPagerView: page 0 in the middle of the loop. */
    public int getStartPosition() {
        int real = getRealCount();
        return real <= 1 ? 0 : real * (LOOPS / 2);
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOPS;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        int real = getRealCount();
        if (mViewPager != null && real > 0) {
            m_iCurPostion = mViewPager.getViewPager().getCurrentItem() % real;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
