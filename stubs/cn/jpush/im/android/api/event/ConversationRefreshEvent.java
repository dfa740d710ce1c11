// Stand-in for the JMessage SDK (cn.jpush.im.android.api.event): plain stand-in; a conversation changed (never delivered by the stand-in IM).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class ConversationRefreshEvent {

    public enum Reason {
        UNREAD_CNT_UPDATED
    }

    private final Conversation conversation;
    private final Reason reason;

    public ConversationRefreshEvent(Conversation conversation, Reason reason) {
        this.conversation = conversation;
        this.reason = reason;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Reason getReason() {
        return reason;
    }
}
