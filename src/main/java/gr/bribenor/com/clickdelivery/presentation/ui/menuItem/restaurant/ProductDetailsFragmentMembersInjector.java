/*
 * Dagger members injector that fills a ProductDetailsFragment with a presenter and a
 * ComponentsDelegate. Both come from providers captured in create. Each injectMembers call asks
 * both providers for a value and writes it into the instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import dagger.internal.Provider;

public final class ProductDetailsFragmentMembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private ProductDetailsFragmentMembersInjector(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new ProductDetailsFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Generic entry point; it casts to ProductDetailsFragment and delegates, so any other instance
    // type throws ClassCastException.
    injectMembers((ProductDetailsFragment) instance);
  }

  public static void injectComponentsDelegate(ProductDetailsFragment instance,
      ComponentsDelegate componentsDelegate) {
    // Assigns the field directly, so any ComponentsDelegate value can be set without the provider.
    instance.componentsDelegate = componentsDelegate;
  }

  public void injectMembers(ProductDetailsFragment instance) {
    // The presenter goes through the base fragment injector's static setter before the delegate is
    // set; the cast fails unless the binding yields a RestaurantMenuItemPresenter.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (RestaurantMenuItemPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }
}
