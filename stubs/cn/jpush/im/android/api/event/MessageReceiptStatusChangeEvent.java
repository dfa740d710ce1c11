// Stand-in for the JMessage SDK (cn.jpush.im.android.api.event): plain stand-in; read receipts changed (never delivered by the stand-in IM).
package cn.jpush.im.android.api.event;

public class MessageReceiptStatusChangeEvent {
}
