/*
 * Sets three fields of a MessageItem2: a ConversationView as its presenter, a coroutine context
 * provider, and an ImItemFactory as its item view. Each call only assigns its own field.
 */
package bric.blueberry.live.ui.im;

import xyz.welnolix.android.base.app.CoroutineContextProvider;

public final class ImAdapterInjector {
  public static void injectAdapter(MessageItem2 instance, ConversationView adapter) {
    instance.presenter = adapter;
  }

  public static void injectContextProvider(MessageItem2 instance, CoroutineContextProvider contextProvider) {
    instance.scopeProvider = contextProvider;
  }

  public static void injectHolder(MessageItem2 instance, ImItemFactory holder) {
    instance.imItemView = holder;
  }
}
