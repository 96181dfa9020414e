package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (AddMobileFragment.kt implements it, AddMobilePresenter.kt, AddMobilePresenterImpl.kt, UserPhonePresenter.kt call it);
 * members are the overrides found there.
 */
interface AddMobileView : MvpView {
    fun checkSubmit(isSubmitEnabled: Boolean)
    fun iniVerifyMobileState()
    fun initTryAgainState()
    fun initSaveMobileState()
    fun updateUserPhone(userPhone: String)
    fun onUpdateUserPhoneError(errorMessage: String?)
    fun onUpdateUserPhoneSuccess()
    fun showCountryCodeList(countryCodeList: List<DomainCountryCode>)
    fun updateSelectedCountryCode(countryCode: DomainCountryCode?)
    fun onFetchCountryCodesError()
    fun dismissLoading()
    fun showLoading()
}
