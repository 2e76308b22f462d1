/*
 * Wires a MessageHolder with three collaborators: an ImItemFactory in its onItemClicked field, a
 * PeerProvider in whoAreYour, and a coroutine context provider.
 */
package bric.blueberry.live.ui.im.holder;

import bric.blueberry.live.ui.im.ImItemFactory;
import bric.blueberry.live.ui.im.PeerProvider;

import xyz.welnolix.android.base.app.CoroutineContextProvider;

public final class ImHostInjector {
  public static void injectHolder(MessageHolder instance, ImItemFactory holder) {
    instance.onItemClicked = holder;
  }

  /**
   * Overwrites any PeerProvider set earlier.
   */
  public static void injectRepository(MessageHolder instance, PeerProvider contractRepo) {
    instance.whoAreYour = contractRepo;
  }

  public static void injectContextProvider(MessageHolder instance,
      CoroutineContextProvider contextProvider) {
    instance.scopeProvider = contextProvider;
  }
}
