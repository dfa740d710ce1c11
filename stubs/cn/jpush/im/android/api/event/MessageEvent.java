// Stand-in for the JMessage SDK (cn.jpush.im.android.api.event): plain stand-in; a new message (never delivered by the stand-in IM).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
