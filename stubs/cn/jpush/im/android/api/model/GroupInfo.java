// Stand-in for the JMessage SDK (cn.jpush.im.android.api.model): plain stand-in; a group known to the in-memory IM.
package cn.jpush.im.android.api.model;

public class GroupInfo {

    private final long groupID;
    private String groupName;

    public GroupInfo(long groupID, String groupName) {
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }
}
