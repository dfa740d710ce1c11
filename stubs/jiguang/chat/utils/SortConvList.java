// Stand-in for the JMessage chat demo UI (jiguang.chat.utils): orders conversations by last message time, newest first.
package jiguang.chat.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

public class SortConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        long t1 = o1.getLastMsgDate();
        long t2 = o2.getLastMsgDate();
        return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
    }
}
