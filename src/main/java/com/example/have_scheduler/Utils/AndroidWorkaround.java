/*
 * Keeps the height of the page's root view equal to the bottom of the visible window area.
 * assistActivity attaches an instance to the first child of the content view. After that, every
 * global layout pass measures the visible frame again and sets the child's height only when the
 * value has changed.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的手机：让页面内容的高度跟着可见区域走，不被导航栏挡住
 */
public class AndroidWorkaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    //是否有虚拟导航栏
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the system has no such resource. The id > 0 test keeps
        // getBoolean from throwing in that case.
        return id > 0 && rs.getBoolean(id);
    }

    //content 为 findViewById(android.R.id.content)
    public static void assistActivity(View content) {
        // The constructor reads child 0, so a content view that is not a ViewGroup, or has no
        // children, gets no listener.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            new AndroidWorkaround(content);
        }
    }

    private AndroidWorkaround(View content) {
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // requestLayout causes another global layout pass. Comparing with the previous height
        // stops that pass from resizing again and again, and a zero height is never applied.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //可见区域的底边（内容从窗口顶端开始）
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom is used, not the frame's height, because the content starts at the top of the
        // window. For example, a frame from 72 to 1800 gives a height of 1800, not 1728.
        return r.bottom;
    }
}
