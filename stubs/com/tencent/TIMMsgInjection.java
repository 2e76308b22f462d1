// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: ties a
// message to a conversation before it is sent.
package com.tencent;

public final class TIMMsgInjection {
    private TIMMsgInjection() {
    }

    public static void setConversation(TIMMessage message, TIMConversation conversation) {
        message.setConversation(conversation);
    }
}
