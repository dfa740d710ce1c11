// Stand-in for the RollViewPager library (com.jude.rollviewpager): small working replacement.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.jude.rollviewpager.hintview.HintView;

/**
 * A ViewPager filling the view, with a row of dots along the bottom showing the current page.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private View mHintView;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
        int dp8 = (int) (8 * context.getResources().getDisplayMetrics().density);
        mPaddingLeft = mPaddingTop = mPaddingRight = mPaddingBottom = dp8;
        setHintView(new ColorPointHintView(context, Color.WHITE, 0x88ffffff));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                resetHint();
            }
        });
        if (adapter instanceof LoopPagerAdapter) {
            // Start in the middle so the pages can be swiped either way.
            mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        resetHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        if (mHintView != null) {
            mHintView.setPadding(left, top, right, bottom);
        }
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = (View) hintView;
        mHintView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        resetHint();
    }

    private int realCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void resetHint() {
        if (mHintView == null) {
            return;
        }
        ((HintView) mHintView).initView(mViewPager.getAdapter() == null ? 0 : realCount());
        updateHint();
    }

    private void updateHint() {
        int count = mViewPager.getAdapter() == null ? 0 : realCount();
        if (mHintView != null && count > 0) {
            ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % count);
        }
    }
}
