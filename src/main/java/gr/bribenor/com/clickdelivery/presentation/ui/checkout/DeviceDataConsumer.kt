/*
 * Stores non-empty device data on the presenter. An empty string leaves the presenter's previous
 * value in place and is only logged to Crashlytics as a non-fatal exception.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Consumer

internal class DeviceDataConsumer(
    private val presenter: CheckoutPresenter
) : Consumer<String> {

    override fun accept(deviceData: String) {
        if (deviceData.isNotEmpty()) {
            presenter.deviceData = deviceData
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                Throwable(
                    "device data are empty on updateDeviceDataForPaypal"
                )
            )
        }
    }
}
