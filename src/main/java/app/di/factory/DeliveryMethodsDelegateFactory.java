/*
 * Produces a DeliveryMethodHandler for dependency injection from a cart use case and an injectable
 * context. create stores the two providers. get resolves both and passes them to the static
 * provide method, which obtains the handler from DelegatesModule.
 */
package app.di.factory;

import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeliveryMethodsDelegateFactory implements Provider<DeliveryMethodHandler> {
  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<InjectableContext> activityProvider;

  private DeliveryMethodsDelegateFactory(
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<InjectableContext> activityProvider) {

    this.cartUseCaseProvider = cartUseCaseProvider;

    this.activityProvider = activityProvider;
  }

  public static DeliveryMethodsDelegateFactory create(
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<InjectableContext> activityProvider) {

    return new DeliveryMethodsDelegateFactory(cartUseCaseProvider, activityProvider);
  }

  /**
   * Static entry for callers that already hold both values; the same null check applies as for
   * get.
   */
  public static DeliveryMethodHandler provideDeliveryMethodsDelegate(
      CartUseCase cartUseCase, InjectableContext activity) {

    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(
        DelegatesModule.INSTANCE.provideDeliveryMethodsDelegate(cartUseCase, activity));
  }

  @Override
  public DeliveryMethodHandler get() {
    // The providers are read on each call, cart use case first and then the context. This class
    // keeps no instance of its own.
    return provideDeliveryMethodsDelegate(cartUseCaseProvider.get(), activityProvider.get());
  }
}
