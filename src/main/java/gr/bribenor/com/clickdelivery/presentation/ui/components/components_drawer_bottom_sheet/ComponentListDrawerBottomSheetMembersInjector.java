/*
 * Dagger members injector for the component-list drawer bottom sheet. The create method keeps a
 * presenter provider and a ComponentsDelegate provider. On each injectMembers call it takes one
 * value from each provider. It passes the presenter to the base bottom-sheet injector and then
 * assigns the delegate field directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

public final class ComponentListDrawerBottomSheetMembersInjector implements MembersInjector<ComponentListDrawerBottomSheet> {
    /**
     * Supplies the presenter that injectMembers hands to the base bottom-sheet injector.
     */
    private final Provider<ComponentListPresenter> presenterProvider;

    private final Provider<ComponentsDelegate> componentsDelegateProvider;

    private ComponentListDrawerBottomSheetMembersInjector(Provider<ComponentListPresenter> presenterProvider,
                                                          Provider<ComponentsDelegate> componentsDelegateProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
    }

    public static MembersInjector<ComponentListDrawerBottomSheet> create(
            Provider<ComponentListPresenter> presenterProvider,
            Provider<ComponentsDelegate> componentsDelegateProvider) {
        return new ComponentListDrawerBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
    }

    @Override
    public void injectMembers(ComponentListDrawerBottomSheet instance) {
        // The presenter is set first through the base class's injector so the base dialog receives
        // it before the delegate is assigned.
        BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(instance,
                this.presenterProvider.get());
        injectComponentsDelegate(instance, componentsDelegateProvider.get());
    }

    /**
     * Static entry point that only assigns the field; it does no null check on the delegate it
     * receives.
     */
    public static void injectComponentsDelegate(ComponentListDrawerBottomSheet instance, ComponentsDelegate componentsDelegate) {
        instance.componentsDelegate = componentsDelegate;
    }
}
