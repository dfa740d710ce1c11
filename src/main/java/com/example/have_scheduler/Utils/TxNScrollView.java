/*
 * Adds a rubber-band bounce to a nested scroll view. onScrollChanged keeps two flags saying
 * whether the view sits at its top or bottom, and onFinishInflate caches the first child. In
 * dispatchTouchEvent, a drag made while at either edge shifts that child's layout by a tenth of
 * the finger travel. The child's original bounds are stored in normal. On release the child
 * animates back, and its bounds are restored. Every event is still passed on to NestedScrollView,
 * so normal scrolling keeps working.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

/**
 * 垂直滑动时的自定义ScrollView
 * 滑到顶部或底部时会自动回去的弹性效果
 */
public class TxNScrollView extends NestedScrollView {
    private View mInner;// 孩子View
    /**
     * Empty means the child sits at its laid-out place; non-empty holds its original bounds while
     * a drag is under way.
     */
    private Rect normal = new Rect();// 矩形(这里只是个形式, 用于判断是否需要"回归动画"和"记录事件坐标")
    /**
     * Starts true because a fresh view has a scroll offset of zero.
     */
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom;
    /**
     * currentY is the y of the last press; distanceY is positive when the finger has moved up from
     * it.
     */
    float currentY = 0;
    float distanceY = 0;

    public TxNScrollView(Context context) {
        super(context);
    }

    public TxNScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxNScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bottom is reached when the offset plus the visible height minus vertical padding
        // equals the child's height. For example, a 600 px view with no padding and a 1000 px
        // child reaches the bottom at scrollY 400.
        if (getScrollY() == 0) {
            isScrolledToTop = true;
            isScrolledToBottom = false;
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()
                == getChildAt(0).getHeight()) {
            isScrolledToBottom = true;
            isScrolledToTop = false;
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = false;
        }
    }

    /**
     * 根据 XML 生成视图工作完成.该函数在生成视图的最后调用，在所有子视图添加完之后.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only this first child is ever moved, and the cast requires it to be a ViewGroup.
            mInner = (ViewGroup) getChildAt(0);    // 获得孩子View
        }
    }

    /**
     * 事件分发, 处理滚动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时记录当前的y坐标
                currentY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, a press at 200 and a finger now at 255.7 give -55.7; the step below
                // casts to -55 before dividing, so the child moves down 5 px.
                distanceY = currentY - ev.getY();
                // Bounds are recorded only on the first move of a drag, so later moves offset from
                // the same base instead of compounding.
                if (normal.isEmpty())
                    normal.set(mInner.getLeft(), mInner.getTop(),
                            mInner.getRight(), mInner.getBottom());
                // 计算(记录的y坐标 - 当前的y坐标) = y坐标变化量; 参考动画(这里只是改变y坐标, x坐标不变)
                if (isScrolledToTop || isScrolledToBottom) {
                    // 拉到顶部或者底部时
                    // 孩子View向上或者向下移动
                    mInner.layout(mInner.getLeft(), normal.top - (int) distanceY / 10,
                            mInner.getRight(), normal.bottom - (int) distanceY / 10);
                }
                break;

            case MotionEvent.ACTION_UP:
                distanceY = 0;
                // This is non-empty only if a move stored bounds since the last restore.
                if (!normal.isEmpty()) {
                    // View动画
                    // new TranslateAnimation(fromX, toX, fromY, toY)
                    TranslateAnimation animation = new TranslateAnimation(
                            0, 0, mInner.getTop(), normal.top);
                    // 执行的时间
                    animation.setDuration(100);
                    mInner.startAnimation(animation);// 开始动画
                    // The real layout snaps back to the recorded bounds, and clearing normal lets
                    // the next drag record fresh ones.
                    mInner.layout(normal.left, normal.top, normal.right, normal.bottom);
                    // 重置位置
                    normal.setEmpty();
                }
                break;

            default:
                break;
        }
        // Passing every event on keeps the parent's scrolling and the child's touch handling
        // intact; the bounce only adjusts layout alongside them.
        return super.dispatchTouchEvent(ev);
    }
}
