/*
 * Converts dp to px with the system display density, rounding half up: 10 dp at density 2.75 gives
 * 28 px.
 */
package com.example.have_scheduler.Utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算（不需要 Context）
 */
public class ScreenUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
