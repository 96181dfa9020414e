/*
 * Holds the address being verified as mutable state. init sets it, and getViewAddressMap turns its
 * coordinates into a MapConfig at zoom 18, so init must come first or the default DomainAddress is
 * shown. saveAddress writes the confirmed coordinates into it and sends the update on the io
 * scheduler. On success, SaveAddressConsumer calls back into handleSaveAddressSuccess, which
 * replaces the address with the returned one and posts a tracking event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The Interactor class for the [AddressMapVerificationFragment].
 * <p>
 * Interactor talks to the Services (Apis)
 */
class AddressMapVerificationInteractor(
    val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    val cartUseCase: CartUseCase
) : AddressMapVerificationModel {

    companion object {
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
    }

    // region AddressMapVerificationModel Vars

    private var address: DomainAddress = DomainAddress()

    // endregion

    // region Private behavior methods

    private fun getUpdateAddress(viewLocation: ViewLocation): Single<DomainAddress> {
        // getUpdateAddress runs when saveAddress is called, not when the Single is subscribed. The
        // new coordinates are stored even if the request later fails or is never subscribed.
        address = address.copy(
            latitude = viewLocation.latitude,
            longitude = viewLocation.longitude
        )

        return Single.just(address)
    }

    fun handleSaveAddressSuccess(result: ApiError) {
        (result.data as DomainAddress?)?.let {
            this.address = it
            postFirebaseEvent(it)
        }
    }

    private fun postFirebaseEvent(address: DomainAddress) {
        val event = AddressDeliveryEvent(
            address,
            "address_verification",
            AddressDeliveryEvent.SavedAddressType.SAVED.toString(),
            AddressDeliveryEvent.LocationMethodType.MANUAL.toString()
        )
        EventBus.getDefault().post(event)
    }

    // endregion

    // region AddressMapVerificationModel Interface methods

    override fun detach() {
        super.detach()
    }

    override fun getViewAddressMap(): Single<MapConfig> {
        val viewLocation = ViewLocation(
            latitude = address.latitude,
            longitude = address.longitude
        )

        return Single.just(
            MapConfig(
                viewLocation.toLatLng(),
                MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
                HuaweiServicesHelper.getMarkerOptions(viewLocation)
            )
        )
    }

    override fun init(address: DomainAddress) {
        this.address = address
    }

    override fun saveAddress(viewLocation: ViewLocation): Single<ApiError> {
        return getUpdateAddress(viewLocation)
            .flatMap {
                // This reads the field that getUpdateAddress just replaced. subscribeOn applies
                // only to this inner update Single.
                addressUseCase.updateAddress(
                    address,
                    userUseCase.isUserLoggedIn()
                )
                    .doOnSuccess(SaveAddressConsumer(this))
                    .subscribeOn(Schedulers.io())
            }
    }

    // endregion
}
