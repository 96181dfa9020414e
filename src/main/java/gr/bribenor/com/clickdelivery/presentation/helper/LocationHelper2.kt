/*
 * Obtains one location fix for the bound activity and hands it to a weakly held callback. bind
 * must come before setup: it stores the activity and registers with EventBus for permission
 * results, and unbind undoes both. setup stores the listener and checks permission. Without
 * permission it either asks for it or reports an error. With permission it can try the last known
 * location first, then startLocationUpdates checks the location settings and requests a single
 * high-accuracy update. The first location delivered stops the updates and is converted to a
 * DomainLocation. Every failure path ends in onLocationError.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.location2.DomainLocation
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * One location fix (HMS location) for the activity the helper is bound to, delivered to a weakly
 * held Callback. Written from its callers (SplashActivity and its members injector, AddressActivity,
 * AddressComposeActivity, AddressInputFragment, LocationDelegate) and its entry in
 * ClickDeliverySubscriberIndex (onRequestPermissionsResultEvent). isMainApp: ask for the permission
 * and the settings resolution when missing (else report an error); isBackgroundService: try the
 * last known location first.
 */
class LocationHelper2 @Inject constructor() {

    /**
     * In the code shown, onLocation is only called with a non-null location.
     */
    interface Callback {
        fun onLocation(location: DomainLocation?)

        fun onLocationError()
    }

    /**
     * Weak references, so the helper does not keep the activity or listener alive. Once either is
     * collected, later results are dropped or become errors.
     */
    private var activity: WeakReference<Activity>? = null
    private var listener: WeakReference<out Callback?>? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // When a result carries several locations, only the last one is delivered.
            locationResult.locations.lastOrNull()?.let { deliver(it) }
        }
    }

    fun bind(activity: Activity) {
        this.activity = WeakReference(activity)
        // Registering the same subscriber twice makes EventBus throw, so repeated binds skip
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unbind(activity: Activity) {
        // The stored activity is cleared only if it is the one being unbound, so a later bind from
        // another activity is kept.
        if (this.activity?.get() === activity) {
            this.activity = null
        }
        EventBus.getDefault().unregister(this)
    }

    fun setup(listener: WeakReference<out Callback?>, isMainApp: Boolean, isBackgroundService: Boolean = false) {
        // The listener is stored first so that even the no-activity error below reaches it.
        this.listener = listener
        val activity = activity?.get() ?: return onError()
        if (!hasLocationPermission(activity)) {
            if (isMainApp) {
                // setup stops here. The flow resumes in onRequestPermissionsResultEvent when the
                // matching result is posted.
                ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION_PERMISSION)
            } else {
                onError()
            }
            return
        }
        if (isBackgroundService) {
            // The last known location can be null, and that case falls back to live updates, as
            // any failure does.
            LocationServices.getFusedLocationProviderClient(activity).lastLocation
                .addOnSuccessListener { location -> if (location != null) deliver(location) else startLocationUpdates(isMainApp) }
                .addOnFailureListener { startLocationUpdates(isMainApp) }
        } else {
            startLocationUpdates(isMainApp)
        }
    }

    fun startLocationUpdates(resolveSettings: Boolean) {
        val activity = activity?.get() ?: return onError()
        // resolveSettings allows the system settings dialog. Its result returns to the activity
        // with REQUEST_CODE_LOCATION_SETTINGS.
        val locationRequest = LocationRequest()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // With one update requested, the provider stops after the first fix.
        locationRequest.setNumUpdates(1)
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
            .addOnSuccessListener {
                // The callback runs on the main looper, so the listener is called on the main
                // thread.
                LocationServices.getFusedLocationProviderClient(activity)
                    .requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            }
            .addOnFailureListener { e ->
                if (resolveSettings && e is ResolvableApiException) {
                    e.startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS)
                } else {
                    onError()
                }
            }
    }

    fun stopLocationUpdates() {
        // Removal needs the activity to build the client. If the activity is already gone, nothing
        // is removed.
        activity?.get()?.let { LocationServices.getFusedLocationProviderClient(it).removeLocationUpdates(locationCallback) }
    }

    @Subscribe
    fun onRequestPermissionsResultEvent(event: BaseActivity.PermissionResult) {
        // Results for other request codes are ignored.
        if (event.requestCode != REQUEST_CODE_LOCATION_PERMISSION) return
        // One granted permission is enough; for example, fine denied and coarse granted still
        // starts updates. Passing true allows the settings dialog on this path.
        if (event.grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            startLocationUpdates(true)
        } else {
            onError()
        }
    }

    /**
     * Either permission counts, matching the grant rule in onRequestPermissionsResultEvent.
     */
    private fun hasLocationPermission(activity: Activity): Boolean =
        LOCATION_PERMISSIONS.any { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    private fun deliver(location: Location) {
        // Updates stop before the listener runs, so a new request made from inside onLocation is
        // not cancelled afterwards.
        stopLocationUpdates()
        listener?.get()?.onLocation(
            DomainLocation(location.latitude, location.longitude, location.altitude, location.accuracy.toDouble())
        )
    }

    private fun onError() {
        listener?.get()?.onLocationError()
    }

    companion object {
        /** AddressActivity.onActivityResult restarts the updates when this request returns. */
        const val REQUEST_CODE_LOCATION_SETTINGS = 999

        private const val REQUEST_CODE_LOCATION_PERMISSION = 998

        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
