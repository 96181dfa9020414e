/*
 * Keeps the one address the user placed on the map, plus a flag for whether it came from device
 * location, and uses them to build the map camera setup and to save. `init` must run first: until
 * then the address is null, `getViewAddressMap` falls back to the country centre and `saveAddress`
 * returns a coded error. `saveAddress` always posts a tracking event first. Then it either hands
 * the address back inside `ApiPayloadError` for users who are not logged in, or sends it through
 * `updateAddress` on the IO scheduler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent.LocationMethodType
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent.SavedAddressType
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.domain.result.ApiError

class AddressMapInteractor(
    private val userUseCase: UserUseCase,
    private val addressUseCase: AddressUseCase
) : AddressMapInteractorContract {

    /**
     * Null until `init` runs; every reader treats null as "no address yet".
     */
    private var address: DomainAddress? = null
    /**
     * Only decides whether the tracking event reports `GEOLOCATION` or `MANUAL`.
     */
    private var addressFromLocation = false

    companion object {
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
    }

    private fun postFirebaseEvent(address: DomainAddress) {

        val locationMethod = if (this.addressFromLocation) {
            LocationMethodType.GEOLOCATION
        } else {
            LocationMethodType.MANUAL
        }

        // Posted on the default EventBus before the login check, so the event fires even when
        // nothing is sent to the server.
        org.greenrobot.eventbus.EventBus.getDefault().post(
            AddressDeliveryEvent(
                address,
                "address_map",
                SavedAddressType.NEW.toString(),
                locationMethod.toString()
            )
        )
    }

    override fun addressIsReadyToSave(): Boolean {
        // A missing address counts as not ready; otherwise the address's own `isValid` decides.
        return address?.isValid ?: false
    }

    override fun detach() {
        super.detach()
    }

    override fun getCachedAddress(): DomainAddress? {
        return address
    }

    override fun getViewAddressMap(): Single<MapConfig> {

        // Defaults are the country centre, a marker built from a null point and zoom 6. With a
        // cached address at, for example, 37.98/23.72, the camera centres there at zoom 18
        // instead.
        var point = AppConfig.GET_COUNTRY_MAP_CENTER_LOCATION()
        var marker = HuaweiServicesHelper.getMarkerOptions(null)
        var cameraZoom = 6f

        if (address != null) {
            point = ViewLocation(address!!.latitude, address!!.longitude)
            marker = HuaweiServicesHelper.getMarkerOptions(point)
            cameraZoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS
        }

        // The config is built right away when this method is called, not when the `Single` is
        // subscribed.
        val mapLatLng = point.toLatLng()
        return Single.just(MapConfig(
            location = mapLatLng,
            zoom = cameraZoom,
            markerOptions = marker
        ))
    }

    override fun init(
        address: DomainAddress,
        addressFromLocation: Boolean
    ) {
        this.address = address
        this.addressFromLocation = addressFromLocation
    }

    override fun saveAddress(): Single<ApiError> {

        address?.let {
            postFirebaseEvent(it)

            // Guest users get no remote update; the address comes back wrapped in
            // `ApiPayloadError` instead.
            if (!userUseCase.isUserLoggedIn()) {
                return Single.just(ApiError.ApiPayloadError(it))
            }

            // `subscribeOn` moves the update off the caller's thread; the presenter brings the
            // result back to the main thread.
            return addressUseCase.updateAddress(it, true)
                .subscribeOn(Schedulers.io())
        }

        // Reached only when `init` has not stored an address.
        return Single.just(ApiError.ApiCodedError("error_empty_data"))
    }
}
