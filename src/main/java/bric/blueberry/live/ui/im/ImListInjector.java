/*
 * Gives an ImAdapter its ImInjector component, its coroutine context provider and its
 * PeerProvider, each written straight into one field.
 */
package bric.blueberry.live.ui.im;

import bric.blueberry.live.di.ImInjector;

import xyz.welnolix.android.base.app.CoroutineContextProvider;

public final class ImListInjector {
  public static void injectPresenter(ImAdapter instance,
      ImInjector presenter) {
    instance.communicationComponent = presenter;
  }

  public static void injectContextProvider(ImAdapter instance,
      CoroutineContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  /**
   * The PeerProvider is stored in the field named viewHolderFactory.
   */
  public static void injectRepository(ImAdapter instance, PeerProvider contractRepo) {
    instance.viewHolderFactory = contractRepo;
  }
}
