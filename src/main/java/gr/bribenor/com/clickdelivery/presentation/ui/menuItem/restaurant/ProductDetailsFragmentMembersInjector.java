package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import app.provider.d_2;

/**
 * Fills the presenter and components delegate of a ProductDetailsFragment from the providers given
 * to create.
 */
public final class ProductDetailsFragmentMembersInjector implements dt.a_2 {
  private final d_2 presenterProvider;

  private final d_2 componentsDelegateProvider;

  private ProductDetailsFragmentMembersInjector(
      d_2 presenterProvider,
      d_2 componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static dt.a_2 create(
      d_2 presenterProvider,
      d_2 componentsDelegateProvider) {
    return new ProductDetailsFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((ProductDetailsFragment) instance);
  }

  public static void injectComponentsDelegate(ProductDetailsFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public void injectMembers(ProductDetailsFragment instance) {
    // The presenter must be a RestaurantMenuItemPresenter or the cast throws. get() is called
    // again on every injection.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (RestaurantMenuItemPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }
}
