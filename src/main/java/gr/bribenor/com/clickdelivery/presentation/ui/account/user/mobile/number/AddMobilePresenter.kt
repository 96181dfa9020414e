/*
 * Contract the mobile-number screen calls into. init takes the starting mode and the event origin,
 * and after that, input checks, submits and country-code choices are forwarded as they happen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

interface AddMobilePresenter : BasePresenter {
    fun init(state: PresenterState?, eventOrigin: String)
    fun updateUserPhone(verificationCode: String?)
    fun checkUserInput(verificationCode: String?)
    fun setSelectedCountryCode(countryCode: DomainCountryCode?)
    fun countryCodeClicked()

    /*================= BasePresenter =================*/
    override fun attachView(view: MvpView)
    override fun detach()
    override fun getTag(): String?
    override fun setTag(tag: String?)

    /**
     * Presenter-side copy of the screen's three modes; init also accepts a null state.
     */
    sealed class PresenterState {
        object VerifyMobileState : PresenterState()
        object TryAgainState : PresenterState()
        object SaveMobileState : PresenterState()
    }
}
