/*
 * Supplies the default Language from AppProvidersModule, null-checked, through one stateless
 * factory shared by all callers.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import language.Language;

public final class DefaultLanguageFactory implements Provider<Language> {
  @Override
  public Language get() {
    return provideDefaultLanguage();
  }

  public static DefaultLanguageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Language provideDefaultLanguage() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideDefaultLanguage());
  }

  /**
   * The JVM initializes this holder only on first access, so every create() returns the same
   * instance.
   */
  private static final class InstanceHolder {
    static final DefaultLanguageFactory INSTANCE = new DefaultLanguageFactory();
  }
}
