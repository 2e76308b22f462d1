/*
 * Injects the main screen and its fragments from a TaskChainModule. One TaskChain is created
 * lazily and cached, so MainActivity and LoginFragment injected through the same injector share
 * it. MainActivity, CasterMainFragment and MainFragment receive this injector object itself rather
 * than individual values.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui2.MainActivity;
import bric.blueberry.live.ui2.MainActivityInjector;
import bric.blueberry.live.ui.caster.CasterMainFragment;
import bric.blueberry.live.ui.caster.DetailRefInjector;
import bric.blueberry.live.ui.main.LoginFragment;
import bric.blueberry.live.ui.main.MainFragment;
import bric.blueberry.live.ui.main.TaskChainInjector;
import bric.blueberry.live.ui.main.TaskRefInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import xyz.welnolix.android.helper.TaskChain;

public final class MainActivityInjectorImpl implements UiInjector {
  /**
   * Set once in initialize() and wrapped in DoubleCheck, so TaskChainFactory's module method runs
   * at most once per injector.
   */
  private Provider<TaskChain> taskChainProvider;

  private MainActivityInjectorImpl(TaskChainModule taskChainModule, AppComponent appComponent) {
    initialize(taskChainModule, appComponent);
  }

  public static MainActivityInjectorBuilder builder() {
    return new MainActivityInjectorBuilder();
  }

  private void initialize(final TaskChainModule taskChainModule,
      final AppComponent appComponentParam) {
    this.taskChainProvider = DoubleCheck.provider(TaskChainFactory.create(taskChainModule));
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  private MainActivity injectMainActivity2(MainActivity instance) {
    // The activity receives this injector object, so anything injected through it gets the same
    // cached TaskChain.
    MainActivityInjector.injectHelper(instance, this);
    MainActivityInjector.injectTaskChain(instance, taskChainProvider.get());
    return instance;
  }

  @Override
  public void injectTabFragment(CasterMainFragment tabFragment) {
    injectMenuFragment(tabFragment);
  }

  private CasterMainFragment injectMenuFragment(CasterMainFragment instance) {
    // The fragment gets this injector rather than individual values.
    DetailRefInjector.injectComponent(instance, this);
    return instance;
  }

  @Override
  public void injectLoginFragment(LoginFragment instance) {
    injectSheetDialog(instance);
  }

  private LoginFragment injectSheetDialog(LoginFragment instance) {
    // Same TaskChain instance that MainActivity receives from this injector, because
    // taskChainProvider caches it.
    TaskChainInjector.injectTaskChain(instance, taskChainProvider.get());
    return instance;
  }

  @Override
  public void injectMainFragment(MainFragment instance) {
    injectDetailView(instance);
  }

  private MainFragment injectDetailView(MainFragment instance) {
    // Like CasterMainFragment, this fragment receives only the injector reference.
    TaskRefInjector.injectComponent(instance, this);
    return instance;
  }

  public static final class MainActivityInjectorBuilder {
    private TaskChainModule module;

    private AppComponent appComponent;

    private MainActivityInjectorBuilder() {
    }

    public MainActivityInjectorBuilder setModule(TaskChainModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MainActivityInjectorBuilder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both module and component are checked, and a missing one throws IllegalStateException naming
     * its class.
     */
    public UiInjector build() {
      Preconditions.checkBuilderRequirement(module, TaskChainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainActivityInjectorImpl(module, appComponent);
    }
  }
}
