/*
 * Supplies an ExoPlayerFactory by handing a Context from the injected provider to MediaModule and
 * checking the result for null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MediaPlayerFactoryFactory implements Provider<ExoPlayerFactory> {
  /**
   * Queried on each get(); this class keeps nothing, so every get() asks MediaModule again with
   * the current context.
   */
  private final Provider<Context> contextProvider;

  private MediaPlayerFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayerFactory get() {
    return provideMediaPlayerFactory(contextProvider.get());
  }

  public static MediaPlayerFactoryFactory create(Provider<Context> contextProvider) {
    return new MediaPlayerFactoryFactory(contextProvider);
  }

  public static ExoPlayerFactory provideMediaPlayerFactory(Context context) {
    // A null from MediaModule throws NullPointerException here, before any player is built with
    // it.
    return Preconditions.checkNotNull(MediaModule.INSTANCE.provideMediaPlayerFactory(context));
  }
}
