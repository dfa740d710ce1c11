// Stand-in for the JMessage SDK (cn.jpush.im.android.api.callback): plain stand-in; answers a user's avatar bitmap.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
