/*
 * Injects a conversation fragment with a ConversationPageView backed by a ChatSessionRepo.
 * initialize chains the providers: a cached ConversationPagePresenter from the ImBinder and a
 * coroutine context provider from the CoroutineModule feed the repo factory, whose first result is
 * cached as the view. The Builder demands all three inputs.
 */
package bric.blueberry.live.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import xyz.welnolix.android.base.app.CoroutineContextProvider;

public final class SessionComponentImpl implements ImViewMapper {
  private Provider<bric.blueberry.live.ui.im.ConversationPagePresenter> sessionFactory;

  /**
   * Not wrapped, so each get asks the CoroutineModule again; behind the cached view it is asked
   * only once.
   */
  private Provider<CoroutineContextProvider> contextProvider;

  private Provider<bric.blueberry.live.ui.im.ChatSessionRepo> presenter;

  private Provider<bric.blueberry.live.ui.im.ConversationPageView> viewProvider;

  public static Builder builder() {
    return new Builder();
  }

  private bric.blueberry.live.ui.im.ConversationFragment injectView(
      bric.blueberry.live.ui.im.ConversationFragment instance) {
    // The first injection triggers building the repo, its presenter and its context provider.
    bric.blueberry.live.ui.im.ImFragmentInjector.injectModel(instance, viewProvider.get());
    return instance;
  }

  private SessionComponentImpl(ImBinder module, CoroutineModule appModule,
      AppComponent component) {
    initialize(module, appModule, component);
  }

  private void initialize(ImBinder module, CoroutineModule appModule, final AppComponent component) {
    this.sessionFactory = DoubleCheck.provider(ImViewFactory.create(module));
    this.contextProvider = CoroutineContextProviderFactory.create(appModule);
    this.presenter = bric.blueberry.live.ui.im.ImPresenterFactory.create(sessionFactory,
        contextProvider);
    // The raw cast stores the cached ChatSessionRepo as a ConversationPageView provider, so every
    // fragment injected by this component receives that one object.
    this.viewProvider = DoubleCheck.provider((Provider) presenter);
  }

  @Override
  public bric.blueberry.live.ui.im.ConversationFragment bindImView(
      bric.blueberry.live.ui.im.ConversationFragment need) {
    injectView(need);
    return need;
  }

  public static final class Builder {
    private ImBinder module;

    private CoroutineModule appModule;

    private AppComponent component;

    private Builder() {
    }

    public Builder setModule(ImBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppModule(CoroutineModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * All three inputs are required; build() throws IllegalStateException for the first one left
     * unset.
     */
    public ImViewMapper build() {
      Preconditions.checkBuilderRequirement(module, ImBinder.class);
      Preconditions.checkBuilderRequirement(appModule, CoroutineModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new SessionComponentImpl(module, appModule, component);
    }
  }
}
