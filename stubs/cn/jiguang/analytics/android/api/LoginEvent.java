// Stand-in for the JAnalytics SDK (cn.jiguang.analytics.android.api): plain stand-in; a login event.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {

    private String loginMethod;
    private boolean loginSuccess;

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        this.loginMethod = loginMethod;
        this.loginSuccess = loginSuccess;
    }
}
