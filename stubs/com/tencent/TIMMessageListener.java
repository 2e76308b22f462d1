// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: gets the
// messages that reach the signed-in user, on the main looper. Returning true keeps them from
// the listeners added after this one.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
