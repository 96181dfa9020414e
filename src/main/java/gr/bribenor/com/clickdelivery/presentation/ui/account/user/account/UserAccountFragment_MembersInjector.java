/*
 * Fills the injectable fields of a UserAccountFragment from two providers. injectMembers first
 * sets the base presenter through BaseMvpFragmentMembersInjector and then writes
 * componentsDelegate directly. Each call asks both providers again with get(), so scoping decides
 * whether instances are shared. The direct field write needs componentsDelegate to stay visible to
 * this package.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

import dagger.MembersInjector;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public final class UserAccountFragment_MembersInjector implements MembersInjector<UserAccountFragment> {
    private final Provider<ComponentsDelegate> componentsDelegateProvider;
    private final Provider<UserAccountPresenter> presenterProvider;

    private UserAccountFragment_MembersInjector(Provider<UserAccountPresenter> presenterProvider, Provider<ComponentsDelegate> componentsDelegateProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
    }

    public static MembersInjector<UserAccountFragment> create(Provider<UserAccountPresenter> presenterProvider, Provider<ComponentsDelegate> componentsDelegateProvider) {
        return new UserAccountFragment_MembersInjector(presenterProvider, componentsDelegateProvider);
    }

    public static void injectComponentsDelegate(UserAccountFragment userAccountFragment, ComponentsDelegate componentsDelegate) {
        userAccountFragment.componentsDelegate = componentsDelegate;
    }

    public void injectMembers(UserAccountFragment userAccountFragment) {
        // The base presenter is set before the fragment's own delegate field.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(userAccountFragment, this.presenterProvider.get());
        injectComponentsDelegate(userAccountFragment, this.componentsDelegateProvider.get());
    }
}
