package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (CountryCodesDrawerBottomSheet.kt implements it, CountryCodesPresenter.java, CountryCodesPresenter2.kt call it);
 * members are the overrides found there.
 */
interface CountryCodesView : MvpView {
    fun showCountryCodeList(countryCodesList: List<DomainCountryCode>)
}
