/*
 * Supplies a ComponentsDelegate for dependency injection the same way as the DelegatesModule-based
 * factory, but builds it through FragmentDelegatesModule and takes the context from a provider the
 * fields name as a fragment. create stores five providers: delivery cache, video player pool,
 * context, coroutine dispatcher and cart use case. get resolves them in that order and passes them
 * to the static provide method. That method returns the module's delegate after
 * checkNotNullFromProvides, throwing instead of returning null.
 */
package app.di.factory;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.usecase.CartUseCase;
import kotlinx.coroutines.CoroutineDispatcher;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FragmentComponentsDelegateFactory implements Provider<ComponentsDelegate> {
  private final Provider<DeliveryCache> memoryCacheProvider;

  private final Provider<VideoPlayerPool> mediaPlayerProvider;

  private final Provider<InjectableContext> fragmentProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private FragmentComponentsDelegateFactory(
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<InjectableContext> fragmentProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CartUseCase> cartUseCaseProvider) {

    this.memoryCacheProvider = memoryCacheProvider;

    this.mediaPlayerProvider = mediaPlayerProvider;

    this.fragmentProvider = fragmentProvider;

    this.dispatcherProvider = dispatcherProvider;

    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static FragmentComponentsDelegateFactory create(
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<InjectableContext> fragmentProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CartUseCase> cartUseCaseProvider) {

    return new FragmentComponentsDelegateFactory(memoryCacheProvider, mediaPlayerProvider,
        fragmentProvider, dispatcherProvider, cartUseCaseProvider);
  }

  /**
   * Shares its name and parameter types with ComponentsDelegateFactory's provide method, so the
   * enclosing class decides which module builds the delegate.
   */
  public static ComponentsDelegate provideComponentsDelegate(
      DeliveryCache cache, VideoPlayerPool mediaPlayer,
      InjectableContext fragment, CoroutineDispatcher dispatcher, CartUseCase cartUseCase) {

    return Preconditions.checkNotNullFromProvides(FragmentDelegatesModule.INSTANCE.provideComponentsDelegate(cache,
        mediaPlayer, fragment, dispatcher, cartUseCase));
  }

  @Override
  public ComponentsDelegate get() {
    // All five providers are read on every call; this factory caches no delegate.
    return provideComponentsDelegate(memoryCacheProvider.get(), mediaPlayerProvider.get(),
        fragmentProvider.get(), dispatcherProvider.get(), cartUseCaseProvider.get());
  }
}
