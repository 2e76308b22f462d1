/*
 * Stores a FromTrace on a chat room view, and injectMembers only forwards to the setter. The value
 * named fromTrace2 ends up in the view's fromTrace field.
 */
package bric.blueberry.live.ui.lives.call;

import bric.blueberry.live.st.FromTrace;

public final class ListTraceInjector {
  public static void injectFromTrace2(ChatRoomView instance, FromTrace fromTrace2) {
    instance.fromTrace = fromTrace2;
  }

  public static void injectMembers(ChatRoomView instance, FromTrace fromTrace2) {
    injectFromTrace2(instance, fromTrace2);
  }
}
