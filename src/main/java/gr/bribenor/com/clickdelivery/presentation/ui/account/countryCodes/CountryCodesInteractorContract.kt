package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Written from its callers (CountryCodesInteractor.kt implements it, CountryCodesPresenter.java, CountryCodesPresenter2.kt call it);
 * members are the overrides found there.
 */
interface CountryCodesInteractorContract : Interactor {
    fun setCountryCodesList(countryCodes: List<DomainCountryCode>?)
    fun getAllCountryCodesList(): List<DomainCountryCode>
    fun getFilteredCountryCodesList(query: String?): Single<List<DomainCountryCode>>
}
