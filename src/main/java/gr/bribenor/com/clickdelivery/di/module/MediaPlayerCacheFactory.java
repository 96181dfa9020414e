package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import gr.bribenor.com.clickdelivery.video.VideoCache;
import inject.Preconditions;
import app.provider.ValueProvider;

/**
 * The Context is taken from contextProvider on every get(), and MediaModule is called again each
 * time.
 */
public final class MediaPlayerCacheFactory implements ValueProvider<VideoCache> {
  private final ValueProvider<Context> contextProvider;

  private MediaPlayerCacheFactory(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoCache get() {
    return provideMediaPlayerCache(contextProvider.get());
  }

  public static MediaPlayerCacheFactory create(ValueProvider<Context> contextProvider) {
    return new MediaPlayerCacheFactory(contextProvider);
  }

  /**
   * This is static for callers that already hold a Context. checkNotNull stops a null module
   * result here.
   */
  public static VideoCache provideMediaPlayerCache(Context context) {
    return Preconditions.checkNotNull(MediaModule.INSTANCE.provideMediaPlayerCache(context));
  }
}
