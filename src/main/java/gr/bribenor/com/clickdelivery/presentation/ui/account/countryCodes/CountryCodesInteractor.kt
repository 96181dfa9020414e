/*
 * Keeps the full country code list for the sheet and filters it through ConfigurationUseCase.
 * Until setCountryCodesList runs, both the getter and the filter work on an empty list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class CountryCodesInteractor @Inject constructor(
    private val configurationUseCase: ConfigurationUseCase
) : CountryCodesInteractorContract {

    private var countryCodesList = emptyList<DomainCountryCode>()

    override fun setCountryCodesList(countryCodes: List<DomainCountryCode>?) {
        // A null list is stored as an empty list.
        countryCodesList = (countryCodes ?: emptyList())
    }

    override fun getAllCountryCodesList(): List<DomainCountryCode> =
        countryCodesList

    /**
     * Filters the stored list using the query exactly as given, which may be null.
     */
    override fun getFilteredCountryCodesList(query: String?): Single<List<DomainCountryCode>> =
        configurationUseCase.getFilteredCountryCodes(
            countryCodesList,
            query,
        )
}
