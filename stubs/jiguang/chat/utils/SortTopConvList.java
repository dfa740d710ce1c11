// Stand-in for the JMessage chat demo UI (jiguang.chat.utils): orders pinned conversations by their top flag (extra), latest pin first.
package jiguang.chat.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

public class SortTopConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        long t1 = topValue(o1.getExtra());
        long t2 = topValue(o2.getExtra());
        return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
    }

    /**
     * The flag holds the pin time as a number; anything else counts as 0.
     */
    private static long topValue(String extra) {
        try {
            return Long.parseLong(extra.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
