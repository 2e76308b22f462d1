// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: group
// membership of the signed-in user, through the backend stand-in's im/groups/{id}/join|quit.
// Callbacks run on the main looper.
package com.tencent;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins the group; the reason is for groups that need approval, which these are not. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().group(groupId, "join", callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager.getInstance().group(groupId, "quit", callback);
    }
}
