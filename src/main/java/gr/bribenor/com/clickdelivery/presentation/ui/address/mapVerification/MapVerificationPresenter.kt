/*
 * Drives the address map verification screen by passing work to the interactor, which each method
 * casts to AddressMapVerificationModel, so any other interactor type throws ClassCastException.
 * init hands the domain address to the model. onMapReady loads the map data and pushes it to the
 * view. onConfirmClicked posts a tracker event, saves the chosen location with a loading indicator
 * shown around the request, and then reports either the saved address or a generic error dialog.
 * Every subscription is added to compositeDisposable, so it is disposed together with the
 * presenter's other work.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventD
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class MapVerificationPresenter(interactor: AddressMapVerificationInteractor) :
    BasePresenter2<AddressMapVerificationView, AddressMapVerificationInteractor>(interactor),
    AddressMapVerificationPresenter {

    override fun init(address: DomainAddress) = (interactor as AddressMapVerificationModel).init(address)

    /**
     * Because doAfterTerminate comes after observeOn, the loading indicator is dismissed on the
     * main thread only after onSuccess or onError has run.
     */
    override fun onConfirmClicked(viewLocation: ViewLocation) {
        EventBus.getDefault().post(EmptyTrackerEventD())
        (interactor as AddressMapVerificationModel)
            .saveAddress(viewLocation)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (view as AddressMapVerificationView?)?.showLoading() }
            .doAfterTerminate { (view as AddressMapVerificationView?)?.dismissLoading() }
            .subscribeBy(
                onError = { t ->
                    Timber.e(t, "Could not save address")
                    (view as AddressMapVerificationView?)?.showErrorDialog(
                        DeliveryAddressModel.AddressValidationError.GenericError()
                    )
                },
                onSuccess = { response ->
                    (response.data as? DomainAddress)?.let { data ->
                        (view as AddressMapVerificationView?)?.addressSaveCompleted(data)
                    } ?: run {
                        // A successful response whose data is null or not a DomainAddress is
                        // handled as a failure, and only the response code is logged.
                        Timber.e("Could not save address: " + response.code)
                        (view as AddressMapVerificationView?)?.showErrorDialog(
                            DeliveryAddressModel.AddressValidationError.GenericError()
                        )
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * A failure here is only logged, and the view keeps whatever map it already shows.
     */
    override fun onMapReady() {
        (interactor as AddressMapVerificationModel)
            .getViewAddressMap()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { t -> Timber.e(t, "Could not update address map.") },
                onSuccess = { addressMap -> (view as AddressMapVerificationView?)?.updateMap(addressMap) }
            ).addTo(compositeDisposable)
    }

}
