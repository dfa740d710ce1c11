// Stand-in for the GuideView library (com.sbingo.guide): plain stand-in; the first-run hints are accepted but no overlay is shown.
package com.sbingo.guide;

import android.content.Context;
import android.view.View;

public class GuideView {

    public enum Direction {
        TOP,
        BOTTOM
    }

    public enum MyShape {
        RECTANGULAR,
        ELLIPSE
    }

    public interface OnClickCallback {
        void onGuideViewClicked();
    }

    public static class Builder {

        public Builder(Context context, String version, boolean everyTime) {
        }

        public Builder setTextSize(int size) {
            return this;
        }

        public Builder addHintView(View targetView, String hint, Direction direction, MyShape shape,
                                   int offsetX, int offsetY) {
            return this;
        }

        public Builder addHintView(View targetView, View hintView, Direction direction, MyShape shape,
                                   int offsetX, int offsetY, OnClickCallback callback) {
            return this;
        }

        /**
         * show() and showNext() do nothing here, unlike the library, which displays the added hint
         * overlays.
         */
        public void show() {
        }

        public void showNext() {
        }
    }
}
