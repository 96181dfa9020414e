/*
 * Turns a one-shot LocationHelper2 lookup into an RxJava Single for a BaseActivity.
 * getLocationWithTimeout stores the pending emitter, then, on the UI thread, watches the activity
 * lifecycle and binds the helper with this delegate as callback; onLocation and onLocationError
 * pass results to that emitter. A result, timeout, disposal or the activity's ON_STOP all stop
 * updates and unbind the helper, and a timeout resolves to a null-location result rather than an
 * error.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import attachment.ActivityAttachment
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import app.location2.DomainLocation
import app.location2.LocationResultModel
import timber.log.Timber

class LocationDelegate(
    baseActivity: BaseActivity<*>
) : ActivityAttachment<BaseActivity<*>>(baseActivity), LocationHelper2.Callback, LifecycleObserver {

    /**
     * Holds only the newest pending request; triggerEmitter clears it so each Single gets at most
     * one result.
     */
    private var emitter: SingleEmitter<LocationResultModel>? = null
    private val locationHelper = LocationHelper2()

    fun getLocationWithTimeout(timeout: Long) = Single
        .create<LocationResultModel> {
            try {
                emitter = it
                it.setCancellable {
                    // Releases updates on timeout or early disposal, unless a newer call took over.
                    if (emitter === it) {
                        emitter = null
                        stopLocationUpdates()
                    }
                }
                getReference()?.let { activity ->
                    activity.runOnUiThread {
                        activity.lifecycle.addObserver(this)
                        // Drops any binding left by an earlier request before binding again.
                        stopLocationUpdates()
                        locationHelper.bind(activity)
                        locationHelper.setup(WeakReference(this), false, false)
                    }
                }
            } catch (e: Exception) {
                Timber.i(e, "LocationDelegate > getLocationWithTimeout > error")
            }
        }
        .timeout(timeout, TimeUnit.MILLISECONDS)
        .map {
            // Stops updates once a result arrives; on timeout this map is skipped, but disposing
            // upstream runs the cancellable, which stops them instead.
            stopLocationUpdates()
            it
        }
        .onErrorReturnItem(LocationResultModel(null))

    override fun onLocation(location: DomainLocation?) {
        // Null locations are ignored, leaving the request open until a real fix or the timeout.
        location?.let {
            triggerEmitter(LocationResultModel(location))
        }
    }

    override fun onLocationError() {
        triggerEmitter(LocationResultModel(null))
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        getReference()?.let {
            it.lifecycle.removeObserver(this)
            stopLocationUpdates()
        }
    }

    private fun triggerEmitter(locationResultModel: LocationResultModel) {
        val current = emitter
        // Cleared before onSuccess so a repeated callback finds no emitter and emits nothing.
        emitter = null
        current?.onSuccess(locationResultModel)
    }

    fun stopLocationUpdates() {
        getReference()?.let {
            locationHelper.stopLocationUpdates()
            locationHelper.unbind(it)
        }
    }
}
