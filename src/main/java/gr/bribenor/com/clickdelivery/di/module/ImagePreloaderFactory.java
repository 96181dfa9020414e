/*
 * Supplies an ImagePreloader by resolving a Context and then an ImageProvider on each get() and
 * passing both to ImagePreloaderModule; the result must be non-null. Nothing is kept between
 * calls, so each get() asks the module again.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import image.custom.ImageProvider;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preloader.ImagePreloader;

public final class ImagePreloaderFactory implements Provider<ImagePreloader> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved after the context on every get(); the ImageProvider received is whatever this
   * provider yields at that moment.
   */
  private final Provider<ImageProvider> customImageFactoryProvider;

  private ImagePreloaderFactory(Provider<Context> contextProvider,
      Provider<ImageProvider> customImageFactoryProvider) {
    this.contextProvider = contextProvider;
    this.customImageFactoryProvider = customImageFactoryProvider;
  }

  @Override
  public ImagePreloader get() {
    return provideImagePreloader(contextProvider.get(), customImageFactoryProvider.get());
  }

  public static ImagePreloaderFactory create(Provider<Context> contextProvider,
      Provider<ImageProvider> customImageFactoryProvider) {
    return new ImagePreloaderFactory(contextProvider, customImageFactoryProvider);
  }

  public static ImagePreloader provideImagePreloader(Context context,
      ImageProvider customImageFactory) {
    // A null from ImagePreloaderModule makes checkNotNull throw NullPointerException here rather
    // than at first use.
    return Preconditions.checkNotNull(ImagePreloaderModule.INSTANCE.provideImagePreloader(context, customImageFactory));
  }
}
