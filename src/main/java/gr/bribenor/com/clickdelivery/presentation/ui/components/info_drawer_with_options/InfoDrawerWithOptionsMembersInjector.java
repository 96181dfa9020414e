/*
 * Dagger members injector for InfoDrawerWithOptions. Each injectMembers call takes one value from
 * each of its two providers. It sets the base presenter through the bottom-sheet base class's
 * injector, then assigns componentsDelegate directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

public final class InfoDrawerWithOptionsMembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private InfoDrawerWithOptionsMembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new InfoDrawerWithOptionsMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((InfoDrawerWithOptions) instance);
  }

  public void injectMembers(InfoDrawerWithOptions instance) {
    // The presenter provider must yield a ComponentListDrawer; it is set before the delegate, so
    // the presenter is already in place when componentsDelegate is assigned.
    BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(instance, (ComponentListDrawer) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(InfoDrawerWithOptions instance,
      ComponentsDelegate componentsDelegate) {
    // Written straight into the fragment's field, which must remain visible within this package.
    instance.componentsDelegate = componentsDelegate;
  }
}
