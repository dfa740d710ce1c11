// Stand-in for the PictureSelector library (com.luck.picture.lib): builder + result parsing over a small picker screen.
package com.luck.picture.lib.config;

/**
 * Media kinds and picture suffixes.
 */
public final class PictureMimeType {

    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
