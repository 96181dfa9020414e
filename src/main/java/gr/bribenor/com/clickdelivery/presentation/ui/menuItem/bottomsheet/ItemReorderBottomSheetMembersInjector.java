/*
 * Dagger members injector that fills an ItemReorderBottomSheet from two providers, one for its
 * presenter and one for its ComponentsDelegate. create stores both providers. Each injectMembers
 * call asks both providers for a value and writes it into the given instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

public final class ItemReorderBottomSheetMembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private ItemReorderBottomSheetMembersInjector(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new ItemReorderBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped entry point from MembersInjector; it casts and delegates to the typed overload, so
    // any other argument type throws ClassCastException.
    injectMembers((ItemReorderBottomSheet) instance);
  }

  public static void injectComponentsDelegate(ItemReorderBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    // Writes the field directly, so this static helper works with any ComponentsDelegate, not only
    // one from the provider.
    instance.componentsDelegate = componentsDelegate;
  }

  public void injectMembers(ItemReorderBottomSheet instance) {
    // The presenter is set first, through the base bottom-sheet injector's static setter, and the
    // delegate second; the cast throws ClassCastException if the presenter binding yields anything
    // other than a MenuItemBottomSheetPresenter.
    BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(instance,
        (MenuItemBottomSheetPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }
}
