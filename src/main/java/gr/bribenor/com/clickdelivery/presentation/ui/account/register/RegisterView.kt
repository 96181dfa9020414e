package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (RegisterFragment.kt implements it, RegisterPresenter.java, RegisterPresenter2.kt call it);
 * members are the overrides found there.
 */
interface RegisterView : MvpView {
    fun onRegistrationStarted()
    fun init(passwordStrengthMessage: String)
    fun showFirstNameError()
    fun showLastNameError()
    fun showEmailError()
    fun showPasswordError()
    fun setSubmitEnabled(enabled: Boolean)
    fun onRegisterSuccess(userStatistics: DomainUserStatistics)
    fun showComplianceDialog()
    fun onRegisterError( email: String, errorMessage: String )
    fun dismissLoading()
    fun showLoading()
}
