/*
 * Writes the user id and the ImInjector component into a CommunicationPresenter; ImModelFactory
 * calls both right after construction.
 */
package bric.blueberry.live.ui.im;

import bric.blueberry.live.di.ImInjector;

public final class ImModelInjector {
  public static void injectText(CommunicationPresenter instance, String userId) {
    instance.userId = userId;
  }

  public static void injectPresenter(CommunicationPresenter instance, ImInjector presenter) {
    instance.component = presenter;
  }
}
