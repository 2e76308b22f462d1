// Stands in for Umeng push's PushAgent (com.umeng.message): the real SDK is served, but its classes
// fail the JVM's bytecode verifier (no stack map frames), so they can't load in this build's JVM.
// There is no push service here: registration, alias and tag requests report a failure to their
// callbacks, and there is never a registration id.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    public static final String UNAVAILABLE = "push service not available";

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private UHandler messageHandler;
    private UHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", UNAVAILABLE);
        }
    }

    public String getRegistrationId() {
        return "";
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UHandler handler) {
        this.messageHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, UNAVAILABLE);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, UNAVAILABLE);
        }
    }
}
