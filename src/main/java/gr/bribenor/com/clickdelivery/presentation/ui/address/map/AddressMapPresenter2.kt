/*
 * Links `AddressMapView` to the map interactor. `init` must come first, because it stores the
 * address in the interactor, which confirm, edit and map-ready all read. On confirm it saves while
 * showing a loading state, and reports success only when the response data is a `DomainAddress`.
 * Any failed or unexpected result shows a save error. Every subscription goes into
 * `compositeDisposable`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AddressMapPresenter2(
    interactor: AddressMapInteractor
)
    : BasePresenter2<AddressMapView, AddressMapInteractorContract>(interactor), AddressMapPresenter {

    override fun init(address: DomainAddress, addressFromLocation: Boolean) {
        // The interactor must be initialised before the other handlers run, because they all read
        // its cached address.
        interactor.init(address, addressFromLocation)
        setupAddress(address)
    }

    /**
     * An address that is missing or invalid is not saved; the user is sent to address verification
     * instead.
     */
    override fun onAddressConfirmClicked() {
        if (interactor.addressIsReadyToSave()) {
            // On success, `addressSaveCompleted` is called only when the data is a
            // `DomainAddress`. Any other data, or a null view call result, falls through to
            // `showSaveError`.
            interactor.saveAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showLoading()
                }
                .doAfterTerminate {
                    // `doAfterTerminate` runs after both the success and the error handlers, so
                    // loading is dismissed either way.
                    view?.dismissLoading()
                }
                .subscribeBy(
                    onError = {
                        Timber.e(it, "Could not save address")
                        view?.showSaveError()
                    },
                    onSuccess = { response ->
                        (response.data as? DomainAddress)?.let { savedAddress ->
                            view?.addressSaveCompleted(savedAddress)?.let { return@subscribeBy }
                        }

                        view?.showSaveError()
                    }
                )
                .addTo(compositeDisposable)
        } else {
            onEditAddressClicked()
        }
    }

    override fun onEditAddressClicked() {
        // With no cached address, this quietly does nothing.
        val address = interactor.getCachedAddress() ?: return
        view?.goToAddressVerification(address)
    }

    override fun onMapReady() {
        // Errors here are only logged, so the map keeps whatever state it had.
        interactor.getViewAddressMap()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Could not update address map.") },
                onSuccess = { mapConfig ->
                    view?.updateMap(mapConfig)
                }
            )
            .addTo(compositeDisposable)
    }

    // PRIVATE
    private fun setupAddress(address: DomainAddress) {
        // If no view is attached yet, the address fields are not filled in.
        view?.setupAddressViews(
            address.areaName,
            address.city,
            address.zip,
            address.street,
            address.streetNumber
        )
    }

}
