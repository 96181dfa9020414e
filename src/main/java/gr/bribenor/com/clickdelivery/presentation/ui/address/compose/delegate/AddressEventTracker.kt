package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate

import android.text.TextUtils
import app.location2.DomainLocation
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressMissingField
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsInfo
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent2
import gr.bribenor.com.clickdelivery.tracker.EventOriginData
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent
import gr.bribenor.com.clickdelivery.tracker.EventOriginEvent2
import gr.bribenor.com.clickdelivery.tracker.EventOriginHolder
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams
import gr.bribenor.com.clickdelivery.tracker.EventOriginParams2
import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent2
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeOverrideEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Posts the tracking events of the compose address screens (missing from the tree; written from
 * the view models that call it). Each method posts the event that FirebaseEventTracker's
 * same-named subscriber reads; the missing-fields and geolocation events are built as
 * AddressInteractorImpl builds them for the older address search, and the delivery events as
 * EditPinViewModel and AddressMapInteractor build theirs (checkoutFlow picks the "checkout"
 * screen type).
 */
class AddressEventTracker @Inject constructor(private val eventBus: EventBus) {

    private fun flowScreenType(checkoutFlow: Boolean, otherwise: String) =
        if (checkoutFlow) "checkout" else otherwise

    fun postAddNewAddressLoadedEvent(eventOrigin: String?) {
        eventBus.post(EventOriginEvent2(eventOrigin))
    }

    fun postOnSearchManualAddressClickedTrackingEvent(eventOrigin: String?) {
        eventBus.post(EventOriginEvent(eventOrigin))
    }

    fun postOnSearchManualAddressSelectedTrackingEvent(eventOrigin: String?) {
        eventBus.post(EventOriginParams2(eventOrigin))
    }

    fun postAddressConfirmationLoadedEvent(eventOrigin: String?) {
        eventBus.post(EventOriginParams(eventOrigin))
    }

    fun postNewAddressDetailsLoadedEvent(eventSource: String?) {
        eventBus.post(EventOriginData(eventSource))
    }

    fun newAddressDetailsSubmittedEvent(origin: String?) {
        eventBus.post(EventOriginHolder(origin))
    }

    /** Tells the shop screens the serving state changed, as AddressInteractor.updateServingShop does. */
    fun postShopRefreshAfterAddressAddressUpdatedEvent() {
        eventBus.post(AddressRefreshState(false))
    }

    fun postAddressSelectedEvent(address: DomainAddress, position: Int) {
        eventBus.post(AddressPositionEvent(address, "user_addresses", position))
    }

    fun postAddNewAddressSubmittedEvent(address: DomainAddress, checkoutFlow: Boolean) {
        eventBus.post(AddressScreenEvent2(flowScreenType(checkoutFlow, "address_verification"), address))
    }

    fun postAddressSubmittedTrackingEvent(address: DomainAddress?, checkoutFlow: Boolean) {
        eventBus.post(
            AddressDeliveryEvent(
                address,
                flowScreenType(checkoutFlow, "address_search"),
                AddressDeliveryEvent.SavedAddressType.NEW.toString(),
                AddressDeliveryEvent.LocationMethodType.MANUAL.toString()
            )
        )
    }

    fun postAddressSelectedTrackingEvent(address: DomainAddress, fromUserLocation: Boolean, checkoutFlow: Boolean) {
        val locationMethod = if (fromUserLocation) {
            AddressDeliveryEvent.LocationMethodType.GEOLOCATION
        } else {
            AddressDeliveryEvent.LocationMethodType.MANUAL
        }
        eventBus.post(
            AddressDeliveryEvent(
                address,
                flowScreenType(checkoutFlow, "address_map"),
                AddressDeliveryEvent.SavedAddressType.NEW.toString(),
                locationMethod.toString()
            )
        )
    }

    /**
     * As AddressInteractorImpl: the street number always counts as missing, other fields only when
     * present and empty.
     */
    fun postAddressTrackingEvents(address: DomainAddress?, checkoutFlow: Boolean) {
        val missingFields = arrayListOf<String>()
        missingFields.add(AddressMissingField.MISSING_STREET_NUMBER.value)
        if (address?.street != null && address.street?.isEmpty() == true)
            missingFields.add(AddressMissingField.MISSING_STREET_NAME.value)
        if (address?.areaName != null && address.areaName?.isEmpty() == true)
            missingFields.add(AddressMissingField.MISSING_AREA.value)
        if (address?.city != null && address.city?.isEmpty() == true)
            missingFields.add(AddressMissingField.MISSING_CITY.value)
        if (address?.zip != null && address.zip?.isEmpty() == true)
            missingFields.add(AddressMissingField.MISSING_ZIP_CODE.value)
        eventBus.post(
            AddressMissingFieldsInfo(
                address,
                flowScreenType(checkoutFlow, "address_search"),
                TextUtils.join(",", missingFields)
            )
        )
    }

    /**
     * As AddressInteractorImpl: a failure posts the coordinates (if any) with the error event,
     * otherwise the plain geolocation-clicked event.
     */
    fun postGeolocationTrackingEvent(error: Throwable?, location: DomainLocation?, eventOrigin: String?) {
        if (error == null) {
            eventBus.post(ScreenTypeOverrideEvent("address_search", eventOrigin))
        } else {
            eventBus.post(GeolocationEvent2("address_search", eventOrigin, location?.lat, location?.long))
        }
    }
}
