/*
 * Supplies a VideoCache by passing a Context from the injected provider to MediaModule and
 * rejecting a null result.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import gr.bribenor.com.clickdelivery.video.VideoCache;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MediaPlayerCacheFactory implements Provider<VideoCache> {
  /**
   * Resolved on every get(); nothing is cached here, so repeated gets go back to MediaModule each
   * time.
   */
  private final Provider<Context> contextProvider;

  private MediaPlayerCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoCache get() {
    return provideMediaPlayerCache(contextProvider.get());
  }

  public static MediaPlayerCacheFactory create(Provider<Context> contextProvider) {
    return new MediaPlayerCacheFactory(contextProvider);
  }

  public static VideoCache provideMediaPlayerCache(Context context) {
    // checkNotNull makes a null from MediaModule fail at once with NullPointerException.
    return Preconditions.checkNotNull(MediaModule.INSTANCE.provideMediaPlayerCache(context));
  }
}
