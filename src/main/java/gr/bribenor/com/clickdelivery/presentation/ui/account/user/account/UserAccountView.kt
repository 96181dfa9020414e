package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

/**
 * Written from its callers (UserAccountFragment.kt implements it, UserAccountPresenter.kt call it);
 * members are the overrides found there.
 */
interface UserAccountView : MvpView {
    fun showComponents(components: List<ComponentDataModel>)
    fun refresh()
}
