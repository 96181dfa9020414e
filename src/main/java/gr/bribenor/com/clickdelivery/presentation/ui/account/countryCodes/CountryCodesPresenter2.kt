/*
 * Presenter that feeds country codes to the view. init stores the list in the interactor and shows
 * it unfiltered. filterCountryCodesList subscribes to the interactor's filtered Single and shows
 * the result through the same view method.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

class CountryCodesPresenter2 @Inject constructor(
    interactor: CountryCodesInteractor
) : BasePresenter2<CountryCodesView, CountryCodesInteractorContract>(interactor), CountryCodesPresenter {

    override fun init(countryCodes: List<DomainCountryCode>?) {
        interactor.setCountryCodesList(countryCodes)
        (view as CountryCodesView?)?.showCountryCodeList(
            countryCodesList = interactor.getAllCountryCodesList()
        )
    }

    override fun filterCountryCodesList(query: String?) {
        // No scheduler is set here, so the work runs wherever the Single delivers it. Errors are
        // only logged at debug level, and the view keeps its previous list. The subscription joins
        // compositeDisposable, so disposing that drops any pending result.
        interactor.getFilteredCountryCodesList(query = query)
            .subscribeBy(
                onSuccess = { countryCodesList ->
                    (view as CountryCodesView?)?.showCountryCodeList(countryCodesList = countryCodesList)
                },
                onError = { error ->
                    Timber.d(error)
                }
            )
            .addTo(compositeDisposable)
    }
}
