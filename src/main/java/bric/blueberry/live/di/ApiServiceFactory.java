/*
 * A Dagger factory for the LiveApi. On each get it pulls the current Context and
 * GsonConverterProvider from their providers and asks ApiModule.createApi to build the service.
 */
package bric.blueberry.live.di;

import android.content.Context;

import bric.blueberry.live.api.GsonConverterProvider;
import bric.blueberry.live.api.LiveApi;

public final class ApiServiceFactory implements dagger.internal.Factory<LiveApi> {
  private final ApiModule module;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<GsonConverterProvider> converterProvider;

  public ApiServiceFactory(ApiModule module, javax.inject.Provider<Context> context,
      javax.inject.Provider<GsonConverterProvider> converterProvider) {
    this.module = module;
    this.context = context;
    this.converterProvider = converterProvider;
  }

  public static ApiServiceFactory create(ApiModule module, javax.inject.Provider<Context> context,
      javax.inject.Provider<GsonConverterProvider> converterProvider) {
    return new ApiServiceFactory(module, context, converterProvider);
  }

  public static LiveApi provideApiService(ApiModule instance, Context context,
      GsonConverterProvider converterProvider) {
    LiveApi api = instance.createApi(context, converterProvider);
    // If createApi returns null, this throws a NullPointerException with this message rather than
    // handing out null.
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public LiveApi get() {
    // Dependencies are resolved on each call, so each get builds a new LiveApi unless the caller
    // caches it, as AppComponentImpl does with DoubleCheck.
    return provideApiService(module, context.get(), converterProvider.get());
  }
}
