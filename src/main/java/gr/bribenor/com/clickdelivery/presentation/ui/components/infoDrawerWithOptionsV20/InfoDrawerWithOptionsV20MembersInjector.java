/*
 * Dagger members injector that fills the V20 drawer fragment's componentsDelegate field from a
 * provider, taking one value per injectMembers call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public final class InfoDrawerWithOptionsV20MembersInjector implements MembersInjector {
  private final Provider componentsDelegateProvider;

  private InfoDrawerWithOptionsV20MembersInjector(
      Provider componentsDelegateProvider) {
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider componentsDelegateProvider) {
    return new InfoDrawerWithOptionsV20MembersInjector(componentsDelegateProvider);
  }

  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for an instance of any other type.
    injectMembers((InfoDrawerWithOptionsV20Fragment) instance);
  }

  public void injectMembers(InfoDrawerWithOptionsV20Fragment instance) {
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(InfoDrawerWithOptionsV20Fragment instance,
      ComponentsDelegate componentsDelegate) {
    // Static, so the field can be assigned without building an injector; the field must stay
    // visible to this package.
    instance.componentsDelegate = componentsDelegate;
  }
}
