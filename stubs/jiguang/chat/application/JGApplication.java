// Stand-in for the JMessage chat demo UI (jiguang.chat.application): the shared @-mention caches, keyed by group id.
package jiguang.chat.application;

import java.util.HashMap;
import java.util.Map;

public class JGApplication {

    public static Map<Long, Boolean> isAtMe = new HashMap<Long, Boolean>();
    public static Map<Long, Boolean> isAtall = new HashMap<Long, Boolean>();
}
