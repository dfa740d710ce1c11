// Stand-in for the JMessage SDK (cn.jpush.im.android.api.event): plain stand-in; a retracted message (never delivered by the stand-in IM).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class MessageRetractEvent {

    private final Conversation conversation;

    public MessageRetractEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
