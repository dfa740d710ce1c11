// Stand-in for the RollViewPager library (com.jude.rollviewpager): small working replacement.
package com.jude.rollviewpager.hintview;

/**
 * A page indicator shown by RollPagerView (implemented by a View).
 */
public interface HintView {

    void initView(int length);

    void setCurrent(int current);
}
