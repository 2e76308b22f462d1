/*
 * Injects the summary and profile fragments from a SumModule. Only the FromTrace is cached per
 * injector; the HoneyViewModel and the SummaryHeader are fetched from the module again on every
 * injection through the static factory helpers. UserInfoFragment and UserDetailFragment also
 * receive this injector itself.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.user.profile.ProfileRecordInjector;
import bric.blueberry.live.ui.user.profile.WxPayFragment;
import bric.blueberry.live.ui.user.sum.SumDetailInjector;
import bric.blueberry.live.ui.user.sum.UserDetailFragment;
import bric.blueberry.live.ui.user.sum.UserDetailInjector;
import bric.blueberry.live.ui.user.sum.UserInfoFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SummaryInjectorImpl implements SumInjector {
  /**
   * Kept because the per-injection factory helpers read from it after initialize() has run.
   */
  private final SumModule module;

  private Provider<FromTrace> fromTraceProvider;

  private SummaryInjectorImpl(SumModule module, AppComponent appComponent) {
    this.module = module;
    initialize(module, appComponent);
  }

  public static SummaryInjectorBuilder builder() {
    return new SummaryInjectorBuilder();
  }

  private void initialize(final SumModule module,
      final AppComponent appComponentParam) {
    // DoubleCheck makes createFromTrace() run at most once, so every fragment this injector
    // handles shares one FromTrace.
    this.fromTraceProvider = DoubleCheck.provider(TraceModuleFactory.create(module));
  }

  @Override
  public UserInfoFragment injectSumFragment(UserInfoFragment instance) {
    injectSummaryActivity(instance);
    return instance;
  }

  private UserInfoFragment injectSummaryActivity(UserInfoFragment instance) {
    // Four injectMembers overloads run in order: injector, item, header, trace. The item and
    // header are requested from the module on each call, while the trace is shared.
    SumDetailInjector.injectMembers(instance, this);
    SumDetailInjector.injectMembers(instance, SummaryItemFactory.provideSummaryItem(module));
    SumDetailInjector.injectMembers(instance, SummaryHeaderFactory.provideSummaryHeader(module));
    SumDetailInjector.injectMembers(instance, fromTraceProvider.get());
    return instance;
  }

  @Override
  public WxPayFragment injectSumList(WxPayFragment instance) {
    injectSummaryItem(instance);
    return instance;
  }

  private WxPayFragment injectSummaryItem(WxPayFragment instance) {
    // Gets the same item, header and trace that UserInfoFragment gets, but no injector reference;
    // the item and header are still requested from SumModule on each call.
    ProfileRecordInjector.injectMembers(instance, SummaryItemFactory.provideSummaryItem(module));
    ProfileRecordInjector.injectMembers(instance, SummaryHeaderFactory.provideSummaryHeader(module));
    ProfileRecordInjector.injectMembers(instance, fromTraceProvider.get());
    return instance;
  }

  @Override
  public UserDetailFragment injectSumHeader(UserDetailFragment instance) {
    injectSummaryDetail(instance);
    return instance;
  }

  private UserDetailFragment injectSummaryDetail(UserDetailFragment instance) {
    // Gets only the injector and the header; fromTraceProvider is not touched, so this path does
    // not trigger createFromTrace().
    UserDetailInjector.injectMembers(instance, this);
    UserDetailInjector.injectMembers(instance, SummaryHeaderFactory.provideSummaryHeader(module));
    return instance;
  }

  public static final class SummaryInjectorBuilder {
    private SumModule module;

    private AppComponent appComponent;

    private SummaryInjectorBuilder() {
    }

    public SummaryInjectorBuilder setModule(SumModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SummaryInjectorBuilder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both module and component must have been set, or IllegalStateException is thrown.
     */
    public SumInjector build() {
      Preconditions.checkBuilderRequirement(module, SumModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SummaryInjectorImpl(module, appComponent);
    }
  }
}
