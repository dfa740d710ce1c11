// Stand-in for the JAnalytics SDK (cn.jiguang.analytics.android.api): plain stand-in; base of the counted events.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public class Event {

    private final Map<String, String> extMap = new HashMap<String, String>();

    public Event addKeyValue(String key, String value) {
        extMap.put(key, value);
        return this;
    }
}
