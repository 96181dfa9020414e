/*
 * Builds a CartBottomSheetDelegate for dependency injection. create keeps one provider for the
 * cart use case and one for the injectable context. get asks each provider for a value on every
 * call and passes both to the static provide method. That method hands them to DelegatesModule and
 * returns the module's result only if it is non-null; Dagger's checkNotNullFromProvides throws
 * otherwise.
 */
package app.di.factory;

import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CartItemsDelegateFactory implements Provider<CartBottomSheetDelegate> {
  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<InjectableContext> activityProvider;

  private CartItemsDelegateFactory(
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<InjectableContext> activityProvider) {

    this.cartUseCaseProvider = cartUseCaseProvider;

    this.activityProvider = activityProvider;
  }

  public static CartItemsDelegateFactory create(
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<InjectableContext> activityProvider) {

    return new CartItemsDelegateFactory(cartUseCaseProvider, activityProvider);
  }

  public static CartBottomSheetDelegate provideCartItemsDelegate(
      CartUseCase cartUseCase, InjectableContext activity) {

    return Preconditions.checkNotNullFromProvides(
        DelegatesModule.INSTANCE.provideCartItemsDelegate(cartUseCase, activity));
  }

  @Override
  public CartBottomSheetDelegate get() {
    // The cart use case is fetched before the context. This factory keeps no instance, so each
    // call returns whatever the module builds.
    return provideCartItemsDelegate(cartUseCaseProvider.get(), activityProvider.get());
  }
}
