package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (PasswordChangeFragment.kt implements it, PasswordChangePresenter2.kt call it);
 * members are the overrides found there.
 */
interface PasswordChangeView : MvpView {
    fun onEmptyNewPasswordError()
    fun onEmptyOldPasswordError()
    fun onInit(passwordStrengthMessage: String)
    fun onPasswordChangeError(message: String?)
    fun onPasswordChangeSuccess()
    fun onSubmitEnabled(enabled: Boolean)
    fun dismissLoading()
    fun showLoading()
}
