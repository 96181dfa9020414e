/*
 * Fills the two injected members of a CatalogSearchFragment from a pair of providers: the
 * presenter goes in through the base fragment's static injection helper, and the components
 * delegate is written straight into the fragment's own field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public final class CatalogSearchFragmentMembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private CatalogSearchFragmentMembersInjector(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  /**
   * The providers are stored rather than resolved, so get() runs only when injectMembers runs,
   * once per call.
   */
  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new CatalogSearchFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  public void injectMembers(Object instance) {
    // Entry point for the raw MembersInjector type; an argument that is not a
    // CatalogSearchFragment fails here with a ClassCastException.
    injectMembers((CatalogSearchFragment) instance);
  }

  public void injectMembers(CatalogSearchFragment instance) {
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (CatalogSearchPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(CatalogSearchFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
