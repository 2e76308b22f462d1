/*
 * Wires the instant-messaging screens: each public inject method takes a fragment, adapter or
 * holder, fills its fields through the matching static injector helpers and returns the same
 * object. Shared objects are built once in initialize as a graph of providers over the ImModule.
 * Most are wrapped so that the first value is cached and reused for the life of this component,
 * which lets every target injected here see the same view, presenter and trace objects. Coroutine
 * context providers and several module-provided values are requested again at each injection
 * instead. The Builder requires all three inputs before construction.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImComponentImpl implements ImInjector {
  private Provider<bric.blueberry.live.ui.im.ConversationListView> presenter;

  /**
   * Cached String from the module, handed both to the presenter factory and to the cost purchase
   * fragment.
   */
  private Provider<String> baseUrl;

  /**
   * Yields this component itself, so the presenter can be built with access to this injector.
   */
  private Provider<ImInjector> self;

  private Provider<bric.blueberry.live.ui.im.CommunicationPresenter> repository;

  /**
   * Caches the first object made by repository and exposes it as a ConversationView; every
   * injection in this class reads this one, never repository directly.
   */
  private Provider<bric.blueberry.live.ui.im.ConversationView> manager;

  private Provider<FromTrace> trace;

  /**
   * Cached CallFlow, injected into the chat fragment and into call report holders.
   */
  private Provider<bric.blueberry.live.ui.lives.bucky.CallFlow> listCache;

  private Provider<bric.blueberry.live.ui.im.cost.CostController> viewModel;

  /**
   * Cached ImItemFactory, shared by message holders, call report holders and message items.
   */
  private Provider<bric.blueberry.live.ui.im.ImItemFactory> navigator;

  private final ImModule module;

  /**
   * Source of the coroutine context providers handed to adapters, holders and message items.
   */
  private final CoroutineModule appModule;

  public static Builder builder() {
    return new Builder();
  }

  private bric.blueberry.live.ui.im.BaseCommunicationFragment injectAdapter(bric.blueberry.live.ui.im.BaseCommunicationFragment instance) {
    // The component itself is injected, giving the fragment access to the other inject methods
    // here.
    bric.blueberry.live.ui.im.ImViewInjector.injectPresenter(instance, ImComponentImpl.this);
    bric.blueberry.live.ui.im.ImViewInjector.injectAdapter(instance, manager.get());
    bric.blueberry.live.ui.im.ImViewInjector.injectTrace(instance, trace.get());
    return instance;
  }

  /**
   * Stores the modules that per-injection calls need before initialize builds the cached
   * providers.
   */
  private ImComponentImpl(ImModule module, CoroutineModule appModule, AppComponent component) {
    this.module = module;
    this.appModule = appModule;
    initialize(module, appModule, component);
  }

  /**
   * Order matters: each factory receives the provider fields that exist at that moment. So
   * presenter, baseUrl and self must be set before repository, repository before manager, trace
   * before listCache, and manager before viewModel. Moving a line earlier would hand a null
   * provider to its factory.
   */
  private void initialize(ImModule module, CoroutineModule appModule, final AppComponent component) {
    this.presenter = DoubleCheck.provider(ConversationListViewFactory.create(module));
    this.baseUrl = DoubleCheck.provider(StringFactory.create(module));
    // InstanceFactory returns this exact object on each get, so no caching wrapper is needed.
    this.self = InstanceFactory.create(this);
    this.repository = bric.blueberry.live.ui.im.ImModelFactory.create(presenter, baseUrl, self);
    // The raw cast stores the cached presenter provider as a ConversationView provider;
    // DoubleCheck makes repository.get() run at most once.
    this.manager = DoubleCheck.provider((Provider) repository);
    this.trace = DoubleCheck.provider(TraceProviderFactory.create(module));
    // Receives the cached trace provider, so any FromTrace it asks for is the same one injected
    // elsewhere.
    this.listCache = DoubleCheck.provider(TraceViewFactory.create(module, trace));
    this.viewModel = DoubleCheck.provider(bric.blueberry.live.ui.im.cost.ImSubpageFactory.create(manager));
    this.navigator = DoubleCheck.provider(ImItemFactoryFactory.create(module));
  }

  /**
   * Applies the same three injections as injectAdapter, then three values that only this fragment
   * type takes; the injectStateA calls are told apart only by their argument types.
   */
  private bric.blueberry.live.ui.im.AbsCommunicationFragment injectActivity(bric.blueberry.live.ui.im.AbsCommunicationFragment instance) {
    bric.blueberry.live.ui.im.ImViewInjector.injectPresenter(instance, ImComponentImpl.this);
    bric.blueberry.live.ui.im.ImViewInjector.injectAdapter(instance, manager.get());
    bric.blueberry.live.ui.im.ImViewInjector.injectTrace(instance, trace.get());
    bric.blueberry.live.ui.im.ImActivityInjector.injectStateA(instance, listCache.get());
    bric.blueberry.live.ui.im.ImActivityInjector.injectStateA(instance, viewModel.get());
    // provideHoneyViewModel is called on the module per injection rather than cached by this
    // component.
    bric.blueberry.live.ui.im.ImActivityInjector.injectStateA(instance, HoneyViewModelFactory.provideHoneyViewModel(module));
    return instance;
  }

  private bric.blueberry.live.ui.im.ImAdapter injectDialog(bric.blueberry.live.ui.im.ImAdapter instance) {
    bric.blueberry.live.ui.im.ImListInjector.injectPresenter(instance, ImComponentImpl.this);
    // A coroutine context provider is requested anew from appModule for each adapter.
    bric.blueberry.live.ui.im.ImListInjector.injectContextProvider(instance, CoroutineContextProviderFactory.provideCoroutineContextProvider(appModule));
    bric.blueberry.live.ui.im.ImListInjector.injectRepository(instance, manager.get());
    return instance;
  }

  private bric.blueberry.live.ui.im.holder.MessageHolder injectListener(bric.blueberry.live.ui.im.holder.MessageHolder instance) {
    // Message holders get the shared ImItemFactory, the shared presenter and a fresh coroutine
    // context provider.
    bric.blueberry.live.ui.im.holder.ImHostInjector.injectHolder(instance, navigator.get());
    bric.blueberry.live.ui.im.holder.ImHostInjector.injectRepository(instance, manager.get());
    bric.blueberry.live.ui.im.holder.ImHostInjector.injectContextProvider(instance, CoroutineContextProviderFactory.provideCoroutineContextProvider(appModule));
    return instance;
  }

  /**
   * Call report holders get the same three values as message holders, plus the shared CallFlow.
   */
  private bric.blueberry.live.ui.im.holder.CallReportHolder injectAdapter2(bric.blueberry.live.ui.im.holder.CallReportHolder instance) {
    bric.blueberry.live.ui.im.holder.ImHostInjector.injectHolder(instance, navigator.get());
    bric.blueberry.live.ui.im.holder.ImHostInjector.injectRepository(instance, manager.get());
    bric.blueberry.live.ui.im.holder.ImHostInjector.injectContextProvider(instance, CoroutineContextProviderFactory.provideCoroutineContextProvider(appModule));
    bric.blueberry.live.ui.im.holder.ImHostViewInjector.injectStateA(instance, listCache.get());
    return instance;
  }

  private bric.blueberry.live.ui.im.MessageItem2 injectHolder(bric.blueberry.live.ui.im.MessageItem2 instance) {
    bric.blueberry.live.ui.im.ImAdapterInjector.injectAdapter(instance, manager.get());
    bric.blueberry.live.ui.im.ImAdapterInjector.injectContextProvider(instance, CoroutineContextProviderFactory.provideCoroutineContextProvider(appModule));
    bric.blueberry.live.ui.im.ImAdapterInjector.injectHolder(instance, navigator.get());
    return instance;
  }

  private bric.blueberry.live.ui.im.cost.ImCostBuyFragment injectCard(bric.blueberry.live.ui.im.cost.ImCostBuyFragment instance) {
    bric.blueberry.live.ui.im.cost.ImSubpageInjector.injectUser(instance, HoneyViewModelFactory.provideHoneyViewModel(module));
    // baseUrl supplies the module's cached String and trace the shared FromTrace.
    bric.blueberry.live.ui.im.cost.ImSubpageInjector.injectText(instance, baseUrl.get());
    bric.blueberry.live.ui.im.cost.ImSubpageInjector.injectTrace(instance, trace.get());
    return instance;
  }

  /**
   * Three injectMembers calls, each with an argument of a different type; the two module values
   * are requested anew here.
   */
  private bric.blueberry.live.ui.user.profile.WxPayFragment injectProfile(bric.blueberry.live.ui.user.profile.WxPayFragment instance) {
    bric.blueberry.live.ui.user.profile.ProfileRecordInjector.injectMembers(instance, HoneyViewModelFactory.provideHoneyViewModel(module));
    bric.blueberry.live.ui.user.profile.ProfileRecordInjector.injectMembers(instance, UserSumJFactory.provideSummaryHeader(module));
    bric.blueberry.live.ui.user.profile.ProfileRecordInjector.injectMembers(instance, trace.get());
    return instance;
  }

  /**
   * Returns nothing, unlike the other inject methods, so callers keep their own reference.
   */
  @Override
  public void injectCommunication(bric.blueberry.live.ui.im.BaseCommunicationFragment need) {
    injectAdapter(need);
  }

  @Override
  public bric.blueberry.live.ui.im.AbsCommunicationFragment injectChatFragment(
      bric.blueberry.live.ui.im.AbsCommunicationFragment fragment) {
    injectActivity(fragment);
    return fragment;
  }

  @Override
  public bric.blueberry.live.ui.im.ImAdapter injectChatList(bric.blueberry.live.ui.im.ImAdapter adapter) {
    injectDialog(adapter);
    return adapter;
  }

  @Override
  public bric.blueberry.live.ui.im.holder.MessageHolder injectChatMenu(
      bric.blueberry.live.ui.im.holder.MessageHolder instance) {
    injectListener(instance);
    return instance;
  }

  @Override
  public bric.blueberry.live.ui.im.holder.CallReportHolder injectChatAction(
      bric.blueberry.live.ui.im.holder.CallReportHolder instance) {
    injectAdapter2(instance);
    return instance;
  }

  @Override
  public bric.blueberry.live.ui.im.MessageItem2 injectChatInput(bric.blueberry.live.ui.im.MessageItem2 instance) {
    injectHolder(instance);
    return instance;
  }

  @Override
  public bric.blueberry.live.ui.im.cost.ImCostBuyFragment injectChatItem(
      bric.blueberry.live.ui.im.cost.ImCostBuyFragment fragment) {
    injectCard(fragment);
    return fragment;
  }

  @Override
  public bric.blueberry.live.ui.user.profile.WxPayFragment injectWxPay(
      bric.blueberry.live.ui.user.profile.WxPayFragment fragment) {
    injectProfile(fragment);
    return fragment;
  }

  public static final class Builder {
    private ImModule module;

    private CoroutineModule appModule;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with NullPointerException, so a bad value surfaces at the
     * setter rather than at build().
     */
    public Builder setModule(ImModule module) {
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
     * All three values are required; build() throws IllegalStateException for the first one left
     * unset.
     */
    public ImInjector build() {
      Preconditions.checkBuilderRequirement(module, ImModule.class);
      Preconditions.checkBuilderRequirement(appModule, CoroutineModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new ImComponentImpl(module, appModule, component);
    }
  }
}
