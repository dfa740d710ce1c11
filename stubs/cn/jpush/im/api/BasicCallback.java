// Stand-in for the JMessage SDK (cn.jpush.im.api): plain stand-in; result callback of the in-memory IM (0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
