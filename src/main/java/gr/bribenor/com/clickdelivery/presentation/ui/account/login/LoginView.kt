package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import user.AuthProvider

/**
 * Written from its callers (LoginFragment.kt implements it, LoginPresenter.java, LoginPresenter2.kt call it);
 * members are the overrides found there.
 */
interface LoginView : MvpView {
    fun showComplianceDialog()
    fun showEmailError()
    fun showPasswordError()
    fun onLoginError(loginType: AuthProvider)
    fun onLoginSuccess(userStatistics: DomainUserStatistics, loginType: AuthProvider)
    fun setSubmitEnabled(enabled: Boolean)
    fun showLoading()
}
