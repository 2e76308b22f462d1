// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: a one-to-one
// or group conversation of the signed-in user, kept by the backend stand-in (im/send,
// im/history, im/read). Callbacks run on the main looper.
package com.tencent;

import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private volatile long unread;
    /** Server time (seconds) of the latest message, for the order of the conversation list. */
    volatile long lastTime;
    /** The latest message seq counted in unread (the server's count at sign-in, then each new one). */
    volatile long countedSeq;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's id (C2C) or the group id. */
    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    void setUnread(long unread) {
        this.unread = unread;
    }

    /** Sends the message as the signed-in user; the callback gets the same message, now with its id and time. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /** Up to count messages before lastMsg (or the latest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().history(this, count, lastMsg, callback);
    }

    /** As getMessage: the server is where the messages are kept. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().history(this, count, lastMsg, callback);
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage() {
        TIMManager.getInstance().read(this, null, null);
    }

    /** Marks the conversation read up to the message. */
    public void setReadMessage(TIMMessage lastRead) {
        TIMManager.getInstance().read(this, lastRead, null);
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        TIMManager.getInstance().read(this, lastRead, callback);
    }

    @Override
    public String toString() {
        return "TIMConversation{" + type + " " + peer + ", unread " + unread + "}";
    }
}
