/*
 * Turns address-form events from the view into interactor calls and shows the results back on the
 * view. Each request is observed on the Android main thread and added to compositeDisposable, so
 * the base presenter can dispose it. The view is null-checked at every call because it may already
 * be gone. The city and area pickers share one onRegionSelect entry, which routes a city pick to
 * clearing the stored area and an area pick to resolving it against the chosen city. Confirm
 * validates locally before the interactor geocodes and saves the address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import app.mapping.address.toViewAddressVerification
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.ViewRegionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AddressVerificationPresenterImpl(
    interactor: AddressVerificationInteractorImpl
) : BasePresenter2<AddressVerificationView, AddressVerificationInteractor>(interactor), AddressVerificationPresenter {

    /**
     * Filled after the first successful city fetch; an empty result leaves it empty, so the next
     * click fetches again.
     */
    private var cachedCities: List<String> = emptyList()

    private fun handleAreaSelection(areaName: String, city: String?) {
        // An area lookup needs a city; without one the city error dialog is shown and nothing is
        // requested.
        if (!city.isNullOrEmpty()) {
            interactor.getCityArea(city, areaName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable ->
                        view?.showFieldError(DeliveryAddressModel.AddressValidationError.MissingAreaError)
                        Timber.e(throwable, "Could not update area: $areaName for city: $city")
                    },
                    onSuccess = { areaStr ->
                        view?.updateArea(areaStr)
                    }
                ).addTo(compositeDisposable)
        } else {
            view?.showErrorDialog(DeliveryAddressModel.AddressValidationError.CityError())
        }
    }

    private fun handleCitySelection(city: String, currentCity: String?) {
        // Picking the same city again, ignoring case, keeps the chosen area; a different city
        // clears the interactor's area and its coordinates before the view shows the new city.
        if (!city.equals(currentCity, ignoreCase = true)) {
            interactor.updateArea(null)
            view?.updateCity(city)
        }
    }

    override fun init(address: DomainAddress?) {
        interactor.init(address)
        view?.initView(address.toViewAddressVerification())
    }

    override fun onAreaViewClicked(city: String?) {
        if (!city.isNullOrEmpty()) {
            // Loading is shown for the area request; a failure is only logged and the picker does
            // not open.
            interactor.getAreas(city)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                    onError = { throwable ->
                        Timber.e(throwable, "Could not areas for city: $city")
                    },
                    onSuccess = { areas ->
                        view?.goToRegionSelect(ViewRegionType.TYPE_AREA, areas)
                    }
                ).addTo(compositeDisposable)
        } else {
            view?.showErrorDialog(DeliveryAddressModel.AddressValidationError.CityError())
        }
    }

    override fun onCityViewClicked() {
        // A cached list opens the picker at once, with no loading indicator and no request.
        if (cachedCities.isNotEmpty()) {
            view?.goToRegionSelect(ViewRegionType.TYPE_CITY, cachedCities)
        } else {
            interactor.getCities().observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                    onError = { throwable ->
                        Timber.e(throwable, "Could not get cities")
                    },
                    onSuccess = { cities ->
                        cachedCities = cities
                        view?.goToRegionSelect(ViewRegionType.TYPE_CITY, cities)
                    }
                ).addTo(compositeDisposable)
        }
    }

    override fun onConfirmClicked(viewModel: DeliveryAddressModel) {
        // Reset any previous field errors
        view?.clearFieldErrors()

        val errors = viewModel.validateAddress()
        // Every validation error is shown on its field and saving is skipped.
        if (errors.isNotEmpty()) {
            errors.forEach {
                view?.showFieldError(it)
            }
            return
        }

        interactor.saveAddress(viewModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "Could not save address")
                    view?.showErrorDialog(DeliveryAddressModel.AddressValidationError.GenericError())
                },
                onSuccess = { domainAddress ->
                    view?.addressSaveCompleted(domainAddress)
                }
            ).addTo(compositeDisposable)
    }

    override fun onRegionSelect(type: ViewRegionType, current: String?, selectedItem: String) {
        // Any type other than TYPE_CITY is handled as an area pick, with current passed as the
        // city that the area belongs to.
        when (type) {
            ViewRegionType.TYPE_CITY -> handleCitySelection(selectedItem, current)
            else -> handleAreaSelection(selectedItem, current)
        }
    }
}
