/*
 * Sets the ImInjector presenter, the ConversationView adapter and the FromTrace of a
 * BaseCommunicationFragment; each method assigns one field and does no checks.
 */
package bric.blueberry.live.ui.im;

import bric.blueberry.live.di.ImInjector;
import bric.blueberry.live.st.FromTrace;

public final class ImViewInjector {
  public static void injectPresenter(BaseCommunicationFragment instance, ImInjector presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(BaseCommunicationFragment instance, ConversationView adapter) {
    instance.adapter = adapter;
  }

  public static void injectTrace(BaseCommunicationFragment instance, FromTrace trace) {
    instance.fromTrace = trace;
  }
}
