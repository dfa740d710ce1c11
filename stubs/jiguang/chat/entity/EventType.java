// Stand-in for the JMessage chat demo UI (jiguang.chat.entity): kinds of conversation-list events posted on EventBus.
package jiguang.chat.entity;

public enum EventType {
    createConversation,
    deleteConversation,
    draft
}
