/*
 * Supplies a ComponentsDelegate to dependency injection from five dependencies: a delivery cache,
 * a video player pool, an injectable context, a coroutine dispatcher and a cart use case. create
 * only stores the five providers. get resolves them and forwards the values to the static provide
 * method. That method calls DelegatesModule and passes the result through Dagger's
 * checkNotNullFromProvides, so a null from the module ends as an exception rather than a null
 * delegate.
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

public final class ComponentsDelegateFactory implements Provider<ComponentsDelegate> {
  private final Provider<DeliveryCache> memoryCacheProvider;

  private final Provider<VideoPlayerPool> mediaPlayerProvider;

  private final Provider<InjectableContext> lifeCycleOwnerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private ComponentsDelegateFactory(
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<InjectableContext> lifeCycleOwnerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CartUseCase> cartUseCaseProvider) {

    this.memoryCacheProvider = memoryCacheProvider;

    this.mediaPlayerProvider = mediaPlayerProvider;

    this.lifeCycleOwnerProvider = lifeCycleOwnerProvider;

    this.dispatcherProvider = dispatcherProvider;

    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static ComponentsDelegateFactory create(
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<InjectableContext> lifeCycleOwnerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CartUseCase> cartUseCaseProvider) {

    return new ComponentsDelegateFactory(memoryCacheProvider, mediaPlayerProvider,
        lifeCycleOwnerProvider, dispatcherProvider, cartUseCaseProvider);
  }

  /**
   * Can be called directly with already-resolved values. Its argument order mirrors both the
   * module method and the field order that get uses.
   */
  public static ComponentsDelegate provideComponentsDelegate(
      DeliveryCache cache, VideoPlayerPool mediaPlayer,
      InjectableContext lifeCycleOwner, CoroutineDispatcher dispatcher, CartUseCase cartUseCase) {

    return Preconditions.checkNotNullFromProvides(DelegatesModule.INSTANCE.provideComponentsDelegate(cache,
        mediaPlayer, lifeCycleOwner, dispatcher, cartUseCase));
  }

  @Override
  public ComponentsDelegate get() {

    // Each provider is asked once per call, in constructor order. Nothing is cached here, so
    // whether instances are shared depends on the providers passed to create.
    return provideComponentsDelegate(memoryCacheProvider.get(), mediaPlayerProvider.get(),
        lifeCycleOwnerProvider.get(), dispatcherProvider.get(), cartUseCaseProvider.get());
  }
}
