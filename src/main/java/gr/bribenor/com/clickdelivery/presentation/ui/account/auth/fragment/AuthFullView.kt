package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import com.bribenor.domain.model.configuration.Provisioning
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of AuthFullPresenter (AuthFullFragment). Written from the presenter's calls and the fragment's overrides.
 */
interface AuthFullView : MvpView {
    fun onInit(restore: Boolean)
    fun setBackground(provisioning: Provisioning?, shouldAnimate: Boolean)
    fun setUpEmailLoginRegister()
    fun setUpFacebookLogin(shouldVanish: Boolean)
    fun setUpGoogleLogin(shouldVanish: Boolean)
    fun setUpHuaweiLogin(shouldVanish: Boolean)
    fun showComplianceLinkInfoDialog()
    fun showPrivacyPolicy()
    fun showTermsOfService()
}
