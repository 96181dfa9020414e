/*
 * Wraps the address use case, subscribing each lookup on the IO scheduler and posting analytics to
 * the default EventBus as results pass through. Lookups by location or text report missing fields
 * on success and a geolocation event on error. Prediction lookups pass straight through with no
 * tracking, and callers choose the delivery thread.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import android.text.TextUtils
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsInfo
import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent2 as GeolocationEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeOverrideEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.location2.DomainLocation
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError

class AddressInteractorImpl(private val addressUseCase: AddressUseCase)
    : AddressInteractor {

    /**
     * Tracking is a side effect, so the result and error reach the caller unchanged.
     */
    override fun getAddressFromLocation(location: DomainLocation): Single<ApiError> {
        return addressUseCase.getAddressFromLocation(location)
            .doOnSuccess { resource ->
                postAddressTrackingEvents(resource.data as DomainAddress?)
            }
            .doOnError{ postGeolocationTrackingEvent(it, location)}
            .subscribeOn(Schedulers.io())
    }

    /**
     * Errors are tracked with a null location, so that event's coordinates are null.
     */
    override fun getAddressFromQuery(query: String): Single<ApiError> {
        return addressUseCase.getAddressFromString(query)
            .doOnSuccess { resource ->
               postAddressTrackingEvents(resource.data as DomainAddress?)
            }
            .doOnError { postGeolocationTrackingEvent(it, null) }
            .subscribeOn(Schedulers.io())
    }

    override fun getPredictionsFromQuery(query: String): Single<List<DomainAddress>> {
        // The second argument is true for every query.
        return addressUseCase.getPredictionsList(query, true)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Produces a comma-joined list of missing-field values. For example, with city as an empty
     * string, the list is the street-number value followed by the city value. A null field is not
     * reported, because only a non-null empty value counts. A null address adds only the
     * street-number entry.
     */
    private fun postAddressTrackingEvents(address: DomainAddress?){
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

        val missingFieldsString = TextUtils.join(",",missingFields)
        EventBus.getDefault().post(
            AddressMissingFieldsInfo(
                address,
                "address_search",
                missingFieldsString
            )
            )
    }

    override fun postGeolocationTrackingEvent(error: Throwable?, location: DomainLocation?){
         // Posts a geolocation event with the coordinates on error, otherwise a plain screen event
        if (error == null){
            EventBus.getDefault().post(
                ScreenTypeOverrideEvent(
                    "address_search",
                    ""
                )
            )
        }else{
            // Latitude and longitude come from the location when one is given and are null
            // otherwise.
            EventBus.getDefault().post(
                GeolocationEvent(
                    "address_search",
                    "",
                    location?.lat,
                    location?.long
                )
            )
        }
    }

    override fun detach() {
        super.detach()
    }
}
