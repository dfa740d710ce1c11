// Stand-in for the JMessage SDK (cn.jpush.im.android.api.event): plain stand-in; offline messages of a conversation (never delivered by the stand-in IM).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class OfflineMessageEvent {

    private final Conversation conversation;

    public OfflineMessageEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
