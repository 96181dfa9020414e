package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import app.navigation.Command
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from its callers (UserAccountFragment.kt implements it, UserAccountPresenter.kt call it);
 * members are the overrides found there. The component members follow the other component
 * screens' views (ShopListView, ComponentListView): commands and uuid lookups go to the delegate.
 */
interface UserAccountView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    val delegateForViewCallbacks: ComponentsDelegate

    fun showComponents(components: List<ComponentDataModel>)
    fun refresh()
    fun hideComponents()

    fun hasComponentsWithUuid(uuid: String): Boolean = delegateForViewCallbacks.hasComponentsWithUuid(uuid)

    fun handleCommand(command: Command) {
        delegateForViewCallbacks.onCommandReceived(command)
    }
}
