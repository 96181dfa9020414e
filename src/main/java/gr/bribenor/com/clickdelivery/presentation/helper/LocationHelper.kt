/*
 * Builds a Huawei Mobile Services location request for a single high-accuracy fix and bundles it
 * with a settings request and a settings client for the caller to check device location settings.
 * Location results arriving on locationCallback are converted to DomainLocation and passed to the
 * constructor callback. The fused client and the callback are exposed so the same objects can be
 * used to start and stop updates.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import app.location2.DomainLocation
import gr.bribenor.com.clickdelivery.App
import mapper.toDomainModel
import timber.log.Timber

/**
 * callback receives each location as a DomainLocation; locations whose conversion yields null are
 * dropped.
 */
class LocationHelper(callback: (DomainLocation) -> Unit) {

    companion object {
        /**
         * Passed to setNumUpdates, so a request built here ends after one location.
         */
        private const val MAX_HMS_LOCATION_UPDATES = 1
    }

    /**
     * Replaced with a new request on each getLocationSettings call.
     */
    private var mLocationRequest: LocationRequest? = null
    /**
     * Created on first access, using the application context rather than an activity.
     */
    val fusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(App.getInstance().applicationContext) }
    /**
     * One instance per helper; removeLocationUpdates in stopLocationUpdates passes this same
     * object.
     */
    val locationCallback: LocationCallback = LocationResultCallback(callback)

    fun getLocationSettings(activity: AppCompatActivity): LocationSettings {
        val builder = LocationSettingsRequest.Builder()
        mLocationRequest = LocationRequest()
        mLocationRequest?.let {
            it.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            it.setNumUpdates(MAX_HMS_LOCATION_UPDATES)
            builder.addLocationRequest(it)
        }
        val settingsClient = LocationServices.getSettingsClient(activity)
        // The returned settings client is tied to the given activity, while the request is the one
        // just stored.
        return LocationSettings(mLocationRequest!!, builder.build(), settingsClient)
    }

    fun requiresResolution(): Int = 6

    fun stopLocationUpdates() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    private class LocationResultCallback(private val callback: (DomainLocation) -> Unit) : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location in a batch is used; an empty batch invokes nothing.
            val location = locationResult.locations.firstOrNull() as Location?
            location?.let {
                val domainModelLocation = it.toDomainModel()
                if (domainModelLocation != null) {
                    Timber.d("onLocationResult -> $domainModelLocation")
                    callback.invoke(domainModelLocation)
                }
            }
        }
    }
}
