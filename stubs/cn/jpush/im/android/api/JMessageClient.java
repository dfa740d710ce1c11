// Stand-in for the JMessage SDK (cn.jpush.im.android.api): plain in-memory stand-in; no IM server, no messages arrive.
package cn.jpush.im.android.api;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Keeps the conversations and groups created in this process. Callbacks are answered at once on
 * the calling thread; events are never delivered.
 */
public class JMessageClient {

    private static final List<Conversation> conversations = new ArrayList<Conversation>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<Long, GroupInfo>();
    private static UserInfo myInfo = new UserInfo("", "");

    /**
     * Nothing to set up: the stand-in keeps everything in memory.
     */
    public static void init(Context context) {
    }

    /**
     * Event receivers are accepted, but the stand-in has no event to deliver.
     */
    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    /**
     * Logs the device in as userName: with no IM server to ask, any non-empty name and password
     * are taken (0), an empty one is refused (871301, invalid parameter).
     */
    public static void login(String userName, String password, BasicCallback callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.gotResult(871301, "Invalid parameter");
            return;
        }
        myInfo = new UserInfo(userName, "");
        callback.gotResult(0, "Success");
    }

    /**
     * The user of this device. Never null; without a login it has an empty user name.
     */
    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (field == UserInfo.Field.nickname) {
            myInfo.setNickname(info.getNickname());
        }
        callback.gotResult(0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (avatar == null || !avatar.isFile()) {
            callback.gotResult(1, "avatar file not found");
            return;
        }
        myInfo.setAvatar(avatar.getAbsolutePath());
        callback.gotResult(0, "Success");
    }

    /**
     * A copy of the stored conversations; the caller may sort or trim it.
     */
    public static synchronized List<Conversation> getConversationList() {
        return new ArrayList<Conversation>(conversations);
    }

    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : conversations) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    /**
     * The stored conversation with this user, or null when there is none.
     */
    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        for (Conversation conversation : conversations) {
            if (conversation.getType() == ConversationType.single
                    && conversation.getTargetId().equals(userName)
                    && sameAppKey(conversation.getTargetAppKey(), appKey)) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * The stored conversation of this group, or null when there is none.
     */
    public static synchronized Conversation getGroupConversation(long groupID) {
        String targetId = String.valueOf(groupID);
        for (Conversation conversation : conversations) {
            if (conversation.getType() == ConversationType.group
                    && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    public static synchronized Conversation createSingleConversation(String userName, String appKey) {
        Conversation conversation = getSingleConversation(userName, appKey);
        if (conversation == null) {
            conversation = new Conversation(ConversationType.single, userName, appKey,
                    new UserInfo(userName, appKey));
            conversations.add(conversation);
        }
        return conversation;
    }

    public static synchronized Conversation createGroupConversation(long groupID) {
        Conversation conversation = getGroupConversation(groupID);
        if (conversation == null) {
            GroupInfo groupInfo = groups.get(groupID);
            if (groupInfo == null) {
                groupInfo = new GroupInfo(groupID, "");
                groups.put(groupID, groupInfo);
            }
            conversation = new Conversation(ConversationType.group, String.valueOf(groupID), "", groupInfo);
            conversations.add(conversation);
        }
        return conversation;
    }

    /**
     * The ids of the groups known in this process.
     */
    public static void getGroupIDList(GetGroupIDListCallback callback) {
        List<Long> ids;
        synchronized (JMessageClient.class) {
            ids = new ArrayList<Long>(groups.keySet());
        }
        callback.gotResult(0, "Success", ids);
    }

    public static void getGroupInfo(long groupID, GetGroupInfoCallback callback) {
        GroupInfo groupInfo;
        synchronized (JMessageClient.class) {
            groupInfo = groups.get(groupID);
        }
        if (groupInfo != null) {
            callback.gotResult(0, "Success", groupInfo);
        } else {
            callback.gotResult(1, "group not found", null);
        }
    }

    private static boolean sameAppKey(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }
}
