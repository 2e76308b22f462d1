package bric.blueberry.live.di;

import android.content.Context;

import bric.blueberry.live.api.GsonConverterProvider;
import bric.blueberry.live.api.LiveApi;

public final class ApiServiceFactory implements e.c.b_2<LiveApi> {
  private final ApiModule module;

  private final g.a.a_2<Context> context;

  private final g.a.a_2<GsonConverterProvider> converterProvider;

  public ApiServiceFactory(ApiModule module, g.a.a_2<Context> context,
      g.a.a_2<GsonConverterProvider> converterProvider) {
    this.module = module;
    this.context = context;
    this.converterProvider = converterProvider;
  }

  public static ApiServiceFactory create(ApiModule module, g.a.a_2<Context> context,
      g.a.a_2<GsonConverterProvider> converterProvider) {
    return new ApiServiceFactory(module, context, converterProvider);
  }

  public static LiveApi provideApiService(ApiModule instance, Context context,
      GsonConverterProvider converterProvider) {
    LiveApi api = instance.createApi(context, converterProvider);
    e.c.d_2.a(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public LiveApi get() {
    // Context and converter provider are fetched on every get(), so each call builds an API from
    // their current values; a null from createApi goes to the @Provides null check.
    return provideApiService(module, context.get(), converterProvider.get());
  }
}
