// Stand-in for the JMessage SDK (cn.jpush.im.android.api.model): plain stand-in; a chat message (the in-memory IM receives none).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.enums.ConversationType;

public class Message {

    private final int id;
    private final ConversationType targetType;
    /**
     * A GroupInfo for group messages, a UserInfo for single ones.
     */
    private final Object targetInfo;
    private final boolean atMe;
    private final boolean atAll;

    public Message(int id, ConversationType targetType, Object targetInfo, boolean atMe, boolean atAll) {
        this.id = id;
        this.targetType = targetType;
        this.targetInfo = targetInfo;
        this.atMe = atMe;
        this.atAll = atAll;
    }

    public int getId() {
        return id;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isAtAll() {
        return atAll;
    }
}
