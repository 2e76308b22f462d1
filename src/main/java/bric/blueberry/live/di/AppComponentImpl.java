package bric.blueberry.live.di;

import android.content.Context;
import android.os.Handler;

import bric.blueberry.live.App;
import bric.blueberry.live.App_MembersInjector;
import bric.blueberry.live.HeaderInfoProviderFactory;
import bric.blueberry.live.api.ConverterProviderFactory;
import bric.blueberry.live.api.GsonConverterProvider;
import bric.blueberry.live.api.LiveApi;
import bric.blueberry.live.api.RequestHeaderInterceptor;
import bric.blueberry.live.service.ActionProcessor;
import bric.blueberry.live.service.StatusProvider;
import bric.blueberry.live.service.WebApiImpl;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import xyz.welnolix.android.image.glide.GlideRequests;

/**
 * Holds one provider per binding, all built in the constructor; the getters only call get() on
 * them.
 */
public final class AppComponentImpl implements AppComponent {
  private g.a.a_2<App> contextProvider;

  private g.a.a_2<GlideRequests> imageLoaderProvider;

  private g.a.a_2<d.d.b.f_2> gsonProvider;

  private g.a.a_2<Handler> handlerProvider;

  private g.a.a_2<GsonConverterProvider> converterProvider;

  private g.a.a_2<LiveApi> apiServiceProvider;

  private g.a.a_2<RequestHeaderInterceptor.HeaderInfoProvider> pluginProvider;

  private g.a.a_2<IWXAPI> wxApiProvider;

  private g.a.a_2<ActionProcessor> callServiceProvider;

  private g.a.a_2<StatusProvider> imServiceProvider;

  private g.a.a_2<com.google.android.exoplayer2.e1.i0.b_2> playerFactoryProvider;

  private g.a.a_2<PhoneNumberUtil> phoneNumberUtilProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads the provider fields as they are now, so gsonProvider,
   * contextProvider and converterProvider must be assigned before the factories that take them, or
   * those factories hold null.
   */
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam) {
    this.contextProvider = e.c.a_2.a(AppModule_LiveFactory.create(appModuleParam));
    this.imageLoaderProvider = e.c.a_2.a(AppModule_GlideFactory.create(appModuleParam));
    this.gsonProvider = e.c.a_2.a(AppModule_GsonFactory.create(appModuleParam));
    this.handlerProvider = e.c.a_2.a(AppModule_HandlerFactory.create(appModuleParam));
    this.converterProvider = e.c.a_2.a(ConverterProviderFactory.create(gsonProvider));
    // The raw cast lets the App provider be passed where a Context provider is expected.
    this.apiServiceProvider = e.c.a_2.a(ApiServiceFactory.create(apiModuleParam, (g.a.a_2) contextProvider, converterProvider));
    this.pluginProvider = e.c.a_2.a(HeaderInfoProviderFactory.create());
    this.wxApiProvider = e.c.a_2.a(AppModule_WxApiFactory.create(appModuleParam, (g.a.a_2) contextProvider));
    this.callServiceProvider = e.c.a_2.a(AppModule_ServiceFactory.create(appModuleParam));
    this.imServiceProvider = e.c.a_2.a(AppModule_ImServiceFactory.create(appModuleParam));
    this.playerFactoryProvider = e.c.a_2.a(AppModule_PlayerFactoryFactory.create(appModuleParam, (g.a.a_2) contextProvider));
    this.phoneNumberUtilProvider = e.c.a_2.a(AppModule_PhoneNumberUtilFactory.create(appModuleParam, (g.a.a_2) contextProvider));
  }

  private WebApiImpl newService() {
    // Not kept as a provider: each inject builds a new WebApiImpl.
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
  public d.d.b.f_2 provideGson() {
    return gsonProvider.get();
  }

  @Override
  public IWXAPI provideWxApi() {
    return wxApiProvider.get();
  }

  @Override
  public RequestHeaderInterceptor.HeaderInfoProvider provideStatusRecorder() {
    return pluginProvider.get();
  }

  @Override
  public StatusProvider provideDeviceStatus() {
    return imServiceProvider.get();
  }

  @Override
  public com.google.android.exoplayer2.e1.i0.b_2 provideExoCache() {
    return playerFactoryProvider.get();
  }

  @Override
  public Context getContext() {
    // getContext and getApp hand out the same object from contextProvider.
    return contextProvider.get();
  }

  @Override
  public App getApp() {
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
    App_MembersInjector.injectService(instance, newService());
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
      // Setters pass the argument through the null check before storing it.
      e.c.d_2.a(module);
      this.module = module;
      return this;
    }

    public Builder setServiceModule(final ApiModule service) {
      e.c.d_2.a(service);
      this.serviceModule = service;
      return this;
    }

    public AppComponent build() {
      // AppModule has no default and must be set; ApiModule falls back to a new instance.
      e.c.d_2.a(module, AppModule.class);
      
      if (serviceModule == null) {
        serviceModule = new ApiModule();
      }
       return new AppComponentImpl(module, serviceModule);
    }
  }
}
