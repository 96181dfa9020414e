package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from its callers (UserAccountFragment.kt implements it, UserAccountPresenter.kt call it);
 * members are the overrides found there. The component members (delegateForViewCallbacks,
 * handleCommand, hasComponentsWithUuid, ...) come from ComponentsDelegate.ComponentsCallbacks, as
 * for the other component screens' views.
 */
interface UserAccountView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    fun showComponents(components: List<ComponentDataModel>)
    fun refresh()
    fun hideComponents()
}
