package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import user.User

/**
 * Written from its callers (UserProfileFragment.kt implements it, UserProfilePresenter.kt call it);
 * members are the overrides found there.
 */
interface UserProfileView : MvpView {
    fun onCanSaveChanges(canSave: Boolean)
    fun onFetchUserError()
    fun onSmsVerification()
    fun onUserFetched(user: User)
    fun onUserUpdated(user: User)
    fun onUserUpdateError()
    fun dismissLoading()
    fun showLoading()
}
