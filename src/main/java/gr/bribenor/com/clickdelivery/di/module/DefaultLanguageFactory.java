package gr.bribenor.com.clickdelivery.di.module;

import inject.Preconditions;
import app.provider.ValueProvider;
import language.Language;

/**
 * Stateless factory with no caching, so each get() calls AppProvidersModule again.
 */
public final class DefaultLanguageFactory implements ValueProvider<Language> {
  @Override
  public Language get() {
    return provideDefaultLanguage();
  }

  /**
   * InstanceHolder loads only on the first create(), and the JVM makes that class initialisation
   * thread-safe.
   */
  public static DefaultLanguageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Language provideDefaultLanguage() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideDefaultLanguage());
  }

  private static final class InstanceHolder {
    static final DefaultLanguageFactory INSTANCE = new DefaultLanguageFactory();
  }
}
