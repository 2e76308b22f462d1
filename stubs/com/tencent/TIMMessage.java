// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: one message,
// made by the app to send or built from what the backend stand-in's im/* calls answer. Times are
// in seconds, from the server's clock once sent.
package com.tencent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMConversation conversation;
    private String msgId = "";
    private long seq;
    private long time = System.currentTimeMillis() / 1000;
    private String sender = "";
    private boolean self = true;
    private TIMMessageStatus status = TIMMessageStatus.SendSucc;
    private String customStr = "";
    private TIMMessageOfflinePushSettings offlinePushSettings;

    public TIMMessage() {
    }

    /** 0 when added, 1 for no element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public long timestamp() {
        return time;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The server's id, "" before the message is sent. */
    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender == null ? "" : sender;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr == null ? "" : customStr;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /**
     * Deletes the message from the signed-in user's view of its conversation (the other side
     * keeps it). False while it is being sent.
     */
    public boolean remove() {
        if (status == TIMMessageStatus.Sending) return false;
        if (status != TIMMessageStatus.HasDeleted) {
            status = TIMMessageStatus.HasDeleted;
            if (!msgId.isEmpty()) TIMManager.getInstance().removeMessage(msgId);
        }
        return true;
    }

    @Override
    public String toString() {
        return "TIMMessage{" + (msgId.isEmpty() ? "unsent" : msgId) + " from " + sender + ", " + elems.size() + " elems, " + status + "}";
    }

    // ---- wire ----

    long seq() {
        return seq;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /** Being sent by the signed-in user into the conversation. */
    void sending(TIMConversation to, String loginUser) {
        conversation = to;
        sender = loginUser;
        self = true;
        status = TIMMessageStatus.Sending;
    }

    /** The request body of im/send. */
    JsonObject toSendJson(TIMConversation to) {
        JsonObject o = new JsonObject();
        o.addProperty("convType", to.getType().name());
        o.addProperty("peer", to.getPeer());
        JsonArray a = new JsonArray();
        for (TIMElem e : elems) a.add(e.toJson());
        o.add("elems", a);
        o.addProperty("customStr", customStr);
        o.addProperty("descr", offlinePushSettings == null ? "" : offlinePushSettings.getDescr());
        return o;
    }

    /** Takes the server's id, sequence number and time for a message it accepted. */
    void sent(JsonObject o) {
        msgId = TIMElem.str(o, "msgId");
        seq = o.get("seq").getAsLong();
        time = o.get("time").getAsLong();
        status = TIMMessageStatus.SendSucc;
    }

    /** A message the server holds, as the signed-in user sees it. */
    static TIMMessage fromJson(JsonObject o, String loginUser) {
        TIMMessage m = new TIMMessage();
        m.msgId = TIMElem.str(o, "msgId");
        m.seq = o.get("seq").getAsLong();
        m.time = o.get("time").getAsLong();
        m.sender = TIMElem.str(o, "sender");
        m.self = m.sender.equals(loginUser);
        m.customStr = TIMElem.str(o, "customStr");
        String descr = TIMElem.str(o, "descr");
        if (!descr.isEmpty()) {
            m.offlinePushSettings = new TIMMessageOfflinePushSettings();
            m.offlinePushSettings.setDescr(descr);
        }
        JsonElement elems = o.get("elems");
        if (elems != null && elems.isJsonArray()) {
            for (JsonElement e : elems.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                TIMElem elem = TIMElem.fromJson(e.getAsJsonObject());
                if (elem != null) m.elems.add(elem);
            }
        }
        return m;
    }
}
