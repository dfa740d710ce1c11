// Stand-in for the JMessage SDK (cn.jpush.im.android.api.callback): plain stand-in; answers the ids of the known groups.
package cn.jpush.im.android.api.callback;

import java.util.List;

public abstract class GetGroupIDListCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<Long> groupIDList);
}
