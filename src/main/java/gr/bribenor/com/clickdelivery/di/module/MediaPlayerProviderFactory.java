/*
 * Assembles a VideoPlayerPool from an ExoPlayerFactory, a VideoCache and a Context, each read from
 * its own provider when get() runs, and hands them to MediaModule.provideMediaPlayerProvider. No
 * pool is kept here, so every get() asks the module again.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory;
import gr.bribenor.com.clickdelivery.video.VideoCache;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

public final class MediaPlayerProviderFactory implements Provider {
  private final Provider factoryProvider;

  private final Provider cacheProvider;

  private final Provider contextProvider;

  /**
   * Providers are stored in the order create() receives them; swapping two at the call site only
   * shows up later as a cast failure in get().
   */
  private MediaPlayerProviderFactory(Provider factoryProvider,
      Provider cacheProvider, Provider contextProvider) {
    this.factoryProvider = factoryProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  public static MediaPlayerProviderFactory create(Provider factoryProvider,
      Provider cacheProvider, Provider contextProvider) {
    return new MediaPlayerProviderFactory(factoryProvider, cacheProvider, contextProvider);
  }

  public static VideoPlayerPool provideMediaPlayerProvider(ExoPlayerFactory factory,
      VideoCache cache, Context context) {
    return Preconditions.checkNotNullFromProvides(
        MediaModule.INSTANCE.provideMediaPlayerProvider(factory, cache, context));
  }

  @Override
  public VideoPlayerPool get() {
    // Arguments resolve left to right, factory then cache then context, and a null pool from the
    // module ends in NullPointerException.
    return provideMediaPlayerProvider(
        (ExoPlayerFactory) factoryProvider.get(), (VideoCache) cacheProvider.get(),
        (Context) contextProvider.get());
  }
}
