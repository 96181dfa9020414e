/*
 * Supplies the LocaleHelper from AppProvidersModule, null-checked; the factory is stateless, so
 * one shared instance serves every caller.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocaleHelperFactory implements Provider<LocaleHelper> {
  @Override
  public LocaleHelper get() {
    return provideLocaleHelper();
  }

  public static LocaleHelperFactory create() {
    // The holder is initialized by the JVM only on first access, so each create() yields the same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static LocaleHelper provideLocaleHelper() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideLocaleHelper());
  }

  private static final class InstanceHolder {
    static final LocaleHelperFactory INSTANCE = new LocaleHelperFactory();
  }
}
