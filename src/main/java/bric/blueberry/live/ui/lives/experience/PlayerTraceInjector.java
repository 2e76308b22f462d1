package bric.blueberry.live.ui.lives.experience;

import bric.blueberry.live.st.FromTrace;
import dagger.MembersInjector;

public final class PlayerTraceInjector implements MembersInjector<AudioRoomView> {
  /**
   * Stores fromTrace3 as given; repeated calls keep only the last.
   */
  public static void injectFromTrace3(AudioRoomView instance, FromTrace fromTrace3) {
    instance.fromTrace3 = fromTrace3;
  }
}
