// Stand-in for the JMessage SDK (cn.jpush.im.android.api.model): plain stand-in; a user of the in-memory IM.
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {

    /**
     * The fields updateMyInfo can change.
     */
    public enum Field {
        nickname
    }

    private final String userName;
    private final String appKey;
    private String nickname = "";
    /**
     * Local path of the avatar file, or "" for none.
     */
    private String avatar = "";

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Decodes the avatar file. Code 0 with the bitmap, or a nonzero code when there is none.
     */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        Bitmap bitmap = TextUtils.isEmpty(avatar) ? null : BitmapFactory.decodeFile(avatar);
        if (bitmap != null) {
            callback.gotResult(0, "Success", bitmap);
        } else {
            callback.gotResult(1, "no avatar", null);
        }
    }
}
