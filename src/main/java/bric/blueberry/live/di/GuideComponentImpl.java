/*
 * Fills dependencies into the guide screen's permission adapter and holders from a single
 * CoroutineModule. The public inject methods delegate to private helpers and hand back the same
 * instance for chaining. The adapter receives this component itself as its delegate, while each
 * holder receives a coroutine context provider requested from the module at injection time. A
 * component can only be made through Builder, which requires the module.
 */
package bric.blueberry.live.di;

import dagger.internal.Preconditions;

public final class GuideComponentImpl implements GuideInjector {
  private final CoroutineModule module;

  public static Builder builder() {
    return new Builder();
  }

  private bric.blueberry.live.ui.guide.PermissionAlertFragment.PermAdapter injectGuideAdapter(
      bric.blueberry.live.ui.guide.PermissionAlertFragment.PermAdapter instance) {
    // Passing the component itself gives the adapter access to injectGuideList and
    // injectGuideView.
    bric.blueberry.live.ui.guide.PermAdapterInjector.injectDelegate(instance, GuideComponentImpl.this);
    return instance;
  }

  private GuideComponentImpl(CoroutineModule module) {
    this.module = module;
  }

  private bric.blueberry.live.ui.guide.PermissionAlertFragment.PermHolder injectGuideItem(
      bric.blueberry.live.ui.guide.PermissionAlertFragment.PermHolder instance) {
    // The provider is requested from the module on every call and is not cached in this component.
    bric.blueberry.live.ui.guide.GuideContextInjector.injectContextProvider(instance, CoroutineContextProviderFactory.provideCoroutineContextProvider(module));
    return instance;
  }

  @Override
  public bric.blueberry.live.ui.guide.PermissionAlertFragment.PermAdapter injectGuideView(
      bric.blueberry.live.ui.guide.PermissionAlertFragment.PermAdapter need) {
    injectGuideAdapter(need);
    return need;
  }

  @Override
  public bric.blueberry.live.ui.guide.PermissionAlertFragment.PermHolder injectGuideList(
      bric.blueberry.live.ui.guide.PermissionAlertFragment.PermHolder need) {
    injectGuideItem(need);
    return need;
  }

  public static final class Builder {
    private CoroutineModule module;

    private Builder() {
    }

    public Builder setModule(CoroutineModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public GuideInjector build() {
      // Throws IllegalStateException when setModule was never called.
      Preconditions.checkBuilderRequirement(module, CoroutineModule.class);
      return new GuideComponentImpl(module);
    }
  }
}
