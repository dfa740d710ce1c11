// Stand-in for the JMessage SDK (cn.jpush.im.android.api.model): plain stand-in; a conversation kept in memory by JMessageClient.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {

    private final ConversationType type;
    /**
     * The user name for single conversations, the group id as text for group ones.
     */
    private final String targetId;
    private final String targetAppKey;
    private final Object targetInfo;
    /**
     * Non-empty for pinned conversations.
     */
    private String extra = "";
    private long lastMsgDate;
    private int unReadMsgCnt;

    public Conversation(ConversationType type, String targetId, String targetAppKey, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.targetInfo = targetInfo;
        this.lastMsgDate = System.currentTimeMillis();
    }

    /**
     * Returns the stored conversation with this user, creating it when there is none.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.createSingleConversation(userName, appKey);
    }

    /**
     * Returns the stored conversation of this group, creating it when there is none.
     */
    public static Conversation createGroupConversation(long groupID) {
        return JMessageClient.createGroupConversation(groupID);
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /**
     * A GroupInfo for group conversations, a UserInfo for single ones.
     */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /**
     * The group name or the user's nickname, falling back to the target id.
     */
    public String getTitle() {
        String title = "";
        if (targetInfo instanceof GroupInfo) {
            title = ((GroupInfo) targetInfo).getGroupName();
        } else if (targetInfo instanceof UserInfo) {
            title = ((UserInfo) targetInfo).getNickname();
        }
        if (title == null || title.length() == 0) {
            title = targetId;
        }
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }
}
