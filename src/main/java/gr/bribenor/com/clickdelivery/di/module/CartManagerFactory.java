/*
 * Supplies a CartManager to Dagger: get() and the static provideCartManager() both call
 * AppProvidersModule.INSTANCE.provideCartManager() and reject a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartManagerFactory implements Provider {
  @Override
  public CartManager get() {
    return provideCartManager();
  }

  public static CartManagerFactory create() {
    return CartManagerFactoryHolder.INSTANCE;
  }

  public static CartManager provideCartManager() {
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideCartManager());
  }

  // Holder class delays creating the shared factory until create() first runs, and JVM class
  // initialization makes that happen once.
  private static final class CartManagerFactoryHolder {
    static final CartManagerFactory INSTANCE = new CartManagerFactory();
  }
}
