package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import dt.a_2;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import app.provider.d_2;

/**
 * Fills the injectable fields of an ItemReorderBottomSheet from the two providers passed to
 * create.
 */
public final class ItemReorderBottomSheetMembersInjector implements a_2 {
  private final d_2 presenterProvider;

  private final d_2 componentsDelegateProvider;

  private ItemReorderBottomSheetMembersInjector(
      d_2 presenterProvider,
      d_2 componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static a_2 create(
      d_2 presenterProvider,
      d_2 componentsDelegateProvider) {
    return new ItemReorderBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if anything other than an ItemReorderBottomSheet is
    // passed in.
    injectMembers((ItemReorderBottomSheet) instance);
  }

  public static void injectComponentsDelegate(ItemReorderBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  /**
   * The presenter is set through the base sheet's injector before the delegate is set. Each
   * provider is queried once per call.
   */
  public void injectMembers(ItemReorderBottomSheet instance) {
    BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(instance,
        (MenuItemBottomSheetPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }
}
