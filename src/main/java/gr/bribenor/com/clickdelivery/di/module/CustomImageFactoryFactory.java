/*
 * Builds an ImageProvider from the current AppSession and RemoteConfigFlags: get() resolves both
 * providers, session first, and passes them to MediaModule, whose result must not be null. No
 * provider result is kept, so every get() asks the module again with whatever the two providers
 * return at that moment.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import image.custom.ImageProvider;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CustomImageFactoryFactory implements Provider<ImageProvider> {
  /**
   * Resolved before the flags on each get(), so the session handed to the module is the one
   * current at that call.
   */
  private final Provider<AppSession> appStateProvider;

  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  private CustomImageFactoryFactory(Provider<AppSession> appStateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.appStateProvider = appStateProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public ImageProvider get() {
    return provideCustomImageFactory(appStateProvider.get(), remoteConfigManagerProvider.get());
  }

  public static CustomImageFactoryFactory create(Provider<AppSession> appStateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new CustomImageFactoryFactory(appStateProvider, remoteConfigManagerProvider);
  }

  public static ImageProvider provideCustomImageFactory(AppSession appSession,
      RemoteConfigFlags remoteConfigFlags) {
    // checkNotNull turns a null from MediaModule into an immediate NullPointerException.
    return Preconditions.checkNotNull(MediaModule.INSTANCE.provideCustomImageFactory(appSession, remoteConfigFlags));
  }
}
