package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import com.bribenor.domain.model.user.social.DomainSocialPlatform
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of AuthPresenter2 (AuthActivity): which auth flow to open, and how the host exits.
 * Written from the presenter's calls and the activity's overrides.
 */
interface AuthView : MvpView {
    fun showLoading()
    fun initAuthFlow(canPresentCrossButton: Boolean)
    fun initLoginFlow()
    fun initLogoutFlow()
    fun initOtpVerifyFlow()
    fun initAddMobileNumberFlow()
    fun initPasswordResetFlow(resetKey: String)
    fun onLoginSuccess()
    fun onLoginError(socialPlatform: DomainSocialPlatform)
    fun onSocialLoginError(actionResult: DomainSocialActionResult.Error)
    fun onLogoutCompleted()
    fun promptUserToChangeLanguage()
    fun promptUserToCookieConsentIfNeeded()
    fun exitWithSuccess()
    fun exitWithCancel()
    fun goBack()
    fun exitWithSuccessAndUpdateTipValue(orderAttributeId: String, orderAttributeSelectedValue: OrderAttribute.Value?)
    fun goToAddAddress()
    fun goToLauncher()
}
