// Stand-in for the Umeng share SDK (com.umeng.socialize.media): plain stand-in; an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
