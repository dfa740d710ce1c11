// Stand-in for the JMessage SDK (cn.jpush.im.android.api.enums): plain stand-in; kind of a conversation.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single,
    group
}
