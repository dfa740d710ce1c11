// Stand-in for the JAnalytics SDK (cn.jiguang.analytics.android.api): plain stand-in; a registration event.
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {

    private String registerMethod;
    private boolean registerSuccess;

    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        this.registerMethod = registerMethod;
        this.registerSuccess = registerSuccess;
    }
}
