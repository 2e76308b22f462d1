/*
 * The root Dagger component. The Builder collects AppModule and ApiModule, the constructor wires
 * every app-wide provider once, and the provide methods read from those providers. Each provider
 * is wrapped in DoubleCheck, so its object is created on first request and the same instance is
 * returned afterwards. Gson feeds GsonConverterProvider, which in turn feeds LiveApi creation.
 * inject(App) works differently: it hands the App a WebApiImpl that is built fresh on every call.
 */
package bric.blueberry.live.di;

import android.content.Context;
import android.os.Handler;

import bric.blueberry.live.App;
import bric.blueberry.live.ObjectProvider;
import bric.blueberry.live.ServiceMembersInjector;
import bric.blueberry.live.api.ConverterProviderFactory;
import bric.blueberry.live.api.GsonConverterProvider;
import bric.blueberry.live.api.LiveApi;
import bric.blueberry.live.api.CommonRequestInterceptor;
import bric.blueberry.live.service.ActionProcessor;
import bric.blueberry.live.service.StatusProvider;
import bric.blueberry.live.service.WebApiImpl;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import xyz.welnolix.android.image.glide.GlideRequests;

public final class AppComponentImpl implements AppComponent {
  private javax.inject.Provider<App> contextProvider;

  private javax.inject.Provider<GlideRequests> imageLoaderProvider;

  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private javax.inject.Provider<Handler> handlerProvider;

  private javax.inject.Provider<GsonConverterProvider> converterProvider;

  private javax.inject.Provider<LiveApi> apiServiceProvider;

  private javax.inject.Provider<CommonRequestInterceptor.CommonReqProvider> pluginProvider;

  private javax.inject.Provider<IWXAPI> wxApiProvider;

  private javax.inject.Provider<ActionProcessor> callServiceProvider;

  private javax.inject.Provider<StatusProvider> imServiceProvider;

  private javax.inject.Provider<com.google.android.exoplayer2.upstream.cache.Cache> playerFactoryProvider;

  private javax.inject.Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call captures the provider fields as they stand at
   * that moment, so contextProvider, gsonProvider and converterProvider must be set before the
   * factories that read them, or those factories would hold null.
   */
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam) {
    this.contextProvider = dagger.internal.DoubleCheck.provider(LiveFactory.create(appModuleParam));
    this.imageLoaderProvider = dagger.internal.DoubleCheck.provider(GlideFactory.create(appModuleParam));
    this.gsonProvider = dagger.internal.DoubleCheck.provider(ApiClientFactory.create(appModuleParam));
    this.handlerProvider = dagger.internal.DoubleCheck.provider(HandlerFactory.create(appModuleParam));
    this.converterProvider = dagger.internal.DoubleCheck.provider(ConverterProviderFactory.create(gsonProvider));
    // The raw Provider casts let the Provider<App> stand in where a Provider<Context> is expected,
    // since generic types don't convert even though an App is returned as a Context.
    this.apiServiceProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(apiModuleParam, (javax.inject.Provider) contextProvider, converterProvider));
    this.pluginProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) ObjectProvider.getInstance());
    this.wxApiProvider = dagger.internal.DoubleCheck.provider(WxApiFactory.create(appModuleParam, (javax.inject.Provider) contextProvider));
    this.callServiceProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(appModuleParam));
    this.imServiceProvider = dagger.internal.DoubleCheck.provider(LiveServiceFactory.create(appModuleParam));
    this.playerFactoryProvider = dagger.internal.DoubleCheck.provider(PlayerFactory.create(appModuleParam, (javax.inject.Provider) contextProvider));
    this.phoneNumberUtilProvider = dagger.internal.DoubleCheck.provider(PhoneNumberUtilFactory.create(appModuleParam, (javax.inject.Provider) contextProvider));
  }

  /**
   * Nothing is cached here, so each call constructs a new WebApiImpl around the shared App.
   */
  private WebApiImpl newService() {
    return new WebApiImpl(contextProvider.get());
  }

  @Override
  public ActionProcessor provideActionProcessor() {
    return callServiceProvider.get();
  }

  @Override
  public Handler provideMainHandler() {
    return handlerProvider.get();
  }

  @Override
  public com.google.gson.Gson provideGson() {
    return gsonProvider.get();
  }

  @Override
  public IWXAPI provideWxApi() {
    return wxApiProvider.get();
  }

  @Override
  public CommonRequestInterceptor.CommonReqProvider provideStatusRecorder() {
    return pluginProvider.get();
  }

  @Override
  public StatusProvider provideDeviceStatus() {
    return imServiceProvider.get();
  }

  @Override
  public com.google.android.exoplayer2.upstream.cache.Cache provideExoCache() {
    return playerFactoryProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public App getApp() {
    // getContext and getApp return the same cached App instance.
    return contextProvider.get();
  }

  @Override
  public GlideRequests provideGlide() {
    return imageLoaderProvider.get();
  }

  @Override
  public PhoneNumberUtil providePhoneNumberUtil() {
    return phoneNumberUtilProvider.get();
  }

  @Override
  public LiveApi provideApi() {
    return apiServiceProvider.get();
  }

  private AppComponentImpl(final AppModule appModuleParam, final ApiModule apiModuleParam) {

    initialize(appModuleParam, apiModuleParam);

  }

  private App injectApp(App instance) {
    // Each injection passes a new WebApiImpl to ServiceMembersInjector.injectService for this App.
    ServiceMembersInjector.injectService(instance, newService());
    return instance;
  }

  @Override
  public App inject(App app) {
    injectApp(app);
    return app;
  }

  public static final class Builder {
    private AppModule module;

    private ApiModule serviceModule;

    private Builder() {
    }

    public Builder setAppModule(final AppModule module) {
      // Null modules are rejected when they are set rather than at build time.
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder setServiceModule(final ApiModule service) {
      dagger.internal.Preconditions.checkNotNull(service);
      this.serviceModule = service;
      return this;
    }

    public AppComponent build() {
      // AppModule is mandatory, so build throws if setAppModule was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(module, AppModule.class);
      
      // ApiModule is optional and falls back to a default instance when it is not set.
      if (serviceModule == null) {
        serviceModule = new ApiModule();
      }
       return new AppComponentImpl(module, serviceModule);
    }
  }
}
