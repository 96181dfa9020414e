package app.di.factory;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.usecase.CartUseCase;
import dispatch.AppDispatcher;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;
import host.InjectableContext;
import provider.ProvidesChecks;
import app.provider.ValueProvider;

/**
 * Same inputs and result type as ComponentsDelegateFactory, but built through
 * FragmentDelegatesModule; every get() asks all five providers again.
 */
public final class FragmentComponentsDelegateFactory implements ValueProvider<ComponentsDelegate> {
  private final ValueProvider<DeliveryCache> memoryCacheProvider;

  private final ValueProvider<VideoPlayerPool> mediaPlayerProvider;

  /**
   * Fills the InjectableContext slot that ComponentsDelegateFactory fills with its lifecycle
   * owner.
   */
  private final ValueProvider<InjectableContext> fragmentProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private FragmentComponentsDelegateFactory(
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<VideoPlayerPool> mediaPlayerProvider,
      ValueProvider<InjectableContext> fragmentProvider,
      ValueProvider<AppDispatcher> dispatcherProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {

    this.memoryCacheProvider = memoryCacheProvider;

    this.mediaPlayerProvider = mediaPlayerProvider;

    this.fragmentProvider = fragmentProvider;

    this.dispatcherProvider = dispatcherProvider;

    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static FragmentComponentsDelegateFactory create(
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<VideoPlayerPool> mediaPlayerProvider,
      ValueProvider<InjectableContext> fragmentProvider,
      ValueProvider<AppDispatcher> dispatcherProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {

    return new FragmentComponentsDelegateFactory(memoryCacheProvider, mediaPlayerProvider,
        fragmentProvider, dispatcherProvider, cartUseCaseProvider);
  }

  public static ComponentsDelegate provideComponentsDelegate(
      DeliveryCache cache, VideoPlayerPool mediaPlayer,
      InjectableContext fragment, AppDispatcher dispatcher, CartUseCase cartUseCase) {

    // FragmentDelegatesModule, not DelegatesModule, builds this delegate; swapping factories
    // changes the module used.
    return ProvidesChecks.requireProvidesNonNull(FragmentDelegatesModule.INSTANCE.provideComponentsDelegate(cache,
        mediaPlayer, fragment, dispatcher, cartUseCase));
  }

  @Override
  public ComponentsDelegate get() {
    // Providers resolve left to right, cache first and cart use case last.
    return provideComponentsDelegate(memoryCacheProvider.get(), mediaPlayerProvider.get(),
        fragmentProvider.get(), dispatcherProvider.get(), cartUseCaseProvider.get());
  }
}
