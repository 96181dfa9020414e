package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory;
import gr.bribenor.com.clickdelivery.video.VideoCache;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

/**
 * Builds a VideoPlayerPool from three providers. No pool is stored here, so every get() asks
 * MediaModule again.
 */
public final class MediaPlayerProviderFactory implements pt.d_2 {
  private final pt.d_2 factoryProvider;

  private final pt.d_2 cacheProvider;

  private final pt.d_2 contextProvider;

  private MediaPlayerProviderFactory(pt.d_2 factoryProvider,
      pt.d_2 cacheProvider, pt.d_2 contextProvider) {
    this.factoryProvider = factoryProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Arguments must stay in the order factory, cache, context. Swapped providers still compile but
   * fail with ClassCastException in get().
   */
  public static MediaPlayerProviderFactory create(pt.d_2 factoryProvider,
      pt.d_2 cacheProvider, pt.d_2 contextProvider) {
    return new MediaPlayerProviderFactory(factoryProvider, cacheProvider, contextProvider);
  }

  public static VideoPlayerPool provideMediaPlayerProvider(ExoPlayerFactory factory,
      VideoCache cache, Context context) {
    return (VideoPlayerPool) pt.c_2.d(
        MediaModule.INSTANCE.provideMediaPlayerProvider(factory, cache, context));
  }

  @Override
  public VideoPlayerPool get() {
    return provideMediaPlayerProvider(
        (ExoPlayerFactory) factoryProvider.get(), (VideoCache) cacheProvider.get(),
        (Context) contextProvider.get());
  }
}
