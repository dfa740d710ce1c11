// Stand-in for the PictureSelector library (com.luck.picture.lib): builder + result parsing over a small picker screen.
package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * Unit conversion.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
