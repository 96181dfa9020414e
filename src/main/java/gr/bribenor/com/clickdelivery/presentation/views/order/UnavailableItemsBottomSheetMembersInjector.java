/*
 * Fills the componentsDelegate field of an UnavailableItemsBottomSheet from a Dagger provider.
 * create wraps the provider, and each injectMembers call asks it for a value, casts it to
 * ComponentsDelegate and stores it through the static injectComponentsDelegate helper.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order;

import dagger.MembersInjector;

import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public final class UnavailableItemsBottomSheetMembersInjector implements MembersInjector<UnavailableItemsBottomSheet> {
  private final Provider componentsDelegateProvider;

  private UnavailableItemsBottomSheetMembersInjector(
      Provider componentsDelegateProvider) {
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  @Override
  public void injectMembers(UnavailableItemsBottomSheet instance) {
    // get runs on every call, so whether the same delegate is shared depends on how the provider
    // is bound.
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static MembersInjector<UnavailableItemsBottomSheet> create(
      Provider componentsDelegateProvider) {
    return new UnavailableItemsBottomSheetMembersInjector(componentsDelegateProvider);
  }

  public static void injectComponentsDelegate(UnavailableItemsBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
