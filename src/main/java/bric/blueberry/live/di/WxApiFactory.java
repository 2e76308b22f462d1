/*
 * Factory that obtains an IWXAPI through AppModule.provideWxApi, handing it a Context taken from
 * the context provider at each get(). No instance is kept, so each call goes to the module again.
 */
package bric.blueberry.live.di;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WxApiFactory implements Factory<IWXAPI> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WxApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IWXAPI get() {
    return provideWxApi(module, contextProvider.get());
  }

  public static WxApiFactory create(AppModule module, Provider<Context> contextProvider) {
    return new WxApiFactory(module, contextProvider);
  }

  public static IWXAPI provideWxApi(AppModule instance, Context context) {
    // A null IWXAPI from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideWxApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
