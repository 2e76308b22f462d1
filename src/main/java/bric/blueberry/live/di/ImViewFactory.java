/*
 * A Dagger factory that supplies the ConversationPagePresenter held by an ImBinder, calling
 * getView again on every get.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.im.ConversationPagePresenter;

public final class ImViewFactory implements dagger.internal.Factory<ConversationPagePresenter> {
  private final ImBinder module;

  public ImViewFactory(ImBinder module) {
    this.module = module;
  }

  public static ImViewFactory create(ImBinder module) {
    return new ImViewFactory(module);
  }

  public static ConversationPagePresenter provideIm(ImBinder instance) {
    ConversationPagePresenter view = instance.getView();
    // A null view raises a NullPointerException with this message instead of being injected.
    dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public ConversationPagePresenter get() {
    return provideIm(module);
  }
}
