/*
 * Sets the FromTrace of a ChatAudio instance, putting the argument named fromTrace3 into its
 * fromTrace field, and injectMembers only forwards to the setter.
 */
package bric.blueberry.live.ui.lives.experience;

import bric.blueberry.live.st.FromTrace;

public final class PlayerTraceInjector {
  public static void injectFromTrace3(ChatAudio instance, FromTrace fromTrace3) {
    instance.fromTrace = fromTrace3;
  }

  public static void injectMembers(ChatAudio instance, FromTrace fromTrace3) {
    injectFromTrace3(instance, fromTrace3);
  }
}
