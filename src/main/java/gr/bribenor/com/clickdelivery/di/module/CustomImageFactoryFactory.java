package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import image.custom.ImageProvider;
import inject.Preconditions;
import app.provider.ValueProvider;

/**
 * appStateProvider supplies the AppSession. Both values are resolved from their providers on every
 * get(), and nothing is cached, so each call reflects what the providers return then.
 */
public final class CustomImageFactoryFactory implements ValueProvider<ImageProvider> {
  private final ValueProvider<AppSession> appStateProvider;

  private final ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider;

  private CustomImageFactoryFactory(ValueProvider<AppSession> appStateProvider,
      ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.appStateProvider = appStateProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public ImageProvider get() {
    return provideCustomImageFactory(appStateProvider.get(), remoteConfigManagerProvider.get());
  }

  public static CustomImageFactoryFactory create(ValueProvider<AppSession> appStateProvider,
      ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new CustomImageFactoryFactory(appStateProvider, remoteConfigManagerProvider);
  }

  /**
   * This is static so a caller holding an AppSession and RemoteConfigFlags can build the
   * ImageProvider directly. checkNotNull stops a null result from MediaModule here.
   */
  public static ImageProvider provideCustomImageFactory(AppSession appSession,
      RemoteConfigFlags remoteConfigFlags) {
    return Preconditions.checkNotNull(MediaModule.INSTANCE.provideCustomImageFactory(appSession, remoteConfigFlags));
  }
}
