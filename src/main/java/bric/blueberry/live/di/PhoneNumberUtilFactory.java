/*
 * Factory that builds a PhoneNumberUtil by passing a Context to AppModule.providePhoneNumberUtil,
 * pulling that Context fresh from its provider on each get(). Nothing is cached here, so each
 * get() calls the module again.
 */
package bric.blueberry.live.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class PhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PhoneNumberUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    return providePhoneNumberUtil(module, contextProvider.get());
  }

  public static PhoneNumberUtilFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PhoneNumberUtilFactory(module, contextProvider);
  }

  public static PhoneNumberUtil providePhoneNumberUtil(AppModule instance,
      Context context) {
    // A null result is rejected with NullPointerException rather than returned.
    return Preconditions.checkNotNull(instance.providePhoneNumberUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
