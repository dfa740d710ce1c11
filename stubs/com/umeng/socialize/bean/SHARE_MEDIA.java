// Stand-in for the Umeng share SDK (com.umeng.socialize.bean): plain stand-in; the share / sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
