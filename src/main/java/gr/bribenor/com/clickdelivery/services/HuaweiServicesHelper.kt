/*
 * Puts Huawei Mobile Services calls behind one stateless singleton. It reads the advertising ID,
 * builds the sign-in delegates, checks HMS availability, builds map markers and icons, sends the
 * HMS push token to the app's push-notification use case, and wraps the analytics instance. The
 * marker helpers call into each other: getMarkerOptionsWithIcon gets its icon from
 * getBitmapDescriptorFromVector, which turns a vector drawable into a bitmap before
 * BitmapDescriptorFactory wraps it. Shared values come from the ServiceAccessor, AppSession and
 * App singletons. Some capability methods return fixed answers instead of checking anything: no
 * 3D, HMS flavor, and no camera scan.
 */
package gr.bribenor.com.clickdelivery.services

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.di2.ServiceAccessor
import app.domain.result.Callback
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.HuaweiMessagingService
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.google.GoogleSignInDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.huawei.HuaweiSignInDelegate
import gr.bribenor.com.clickdelivery.tracker.firebase.HiAnalyticsWrapper
import gr.bribenor.com.clickdelivery.utils.VectorBitmaps
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsTools
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions

object HuaweiServicesHelper {

    // Maps
    val boundsBuilder: LatLngBounds.Builder get() = LatLngBounds.Builder()

    /**
     * Returns an empty string on any failure. A null id makes the !! throw inside the try, so that
     * case is caught too, and every caught exception is sent to Crashlytics first.
     */
    fun getAdvertisingId(context: Context): String {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id!!
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }

    fun getHuaweiSocialDelegate(baseActivity: BaseActivity<*>): HuaweiSignInDelegate {
        return HuaweiSignInDelegate(baseActivity, ServiceAccessor.eventLoggerAccessor)
    }

    fun getGoogleSocialDelegate(baseActivity: BaseActivity<*>): GoogleSignInDelegate {
        // The hybrid flag is read from AppSession when the delegate is built, so later changes to
        // the session do not reach this delegate.
        return GoogleSignInDelegate(
            baseActivity,
            AppSession.getInstance().isHybrid(),
            logger = ServiceAccessor.eventLoggerAccessor
        )
    }

    /**
     * A null context gives false; otherwise the result is true only when HMS reports
     * ConnectionResult.SUCCESS.
     */
    fun areHmsServicesAvailable(context: Context?): Boolean {
        return context?.run {
            HuaweiApiAvailability.getInstance().isHuaweiMobileNoticeAvailable(context) == ConnectionResult.SUCCESS
        } ?: false
    }

    // Maps
    fun getMarkerOptions(latLng: ViewLocation?): MarkerOptions? {
        // A null location gives a null result instead of a marker.
        return latLng?.let {
            val markerOptions: MarkerOptions = MarkerOptions().position(it.toLatLng())
            markerOptions
        }
    }

    fun getMarkerOptionsWithIcon(
        context: Context,
        location: ViewLocation
    ): MarkerOptions {
        // The icon comes from getBitmapDescriptorFromVector with its default drawable,
        // ic_map_marker.
        val markerOptions = MarkerOptions().position(location.toLatLng())
            .icon(getBitmapDescriptorFromVector(context))
        return markerOptions
    }

    fun getMarkerOptionsWithIconAndZIndex(
        bitmapDescriptor: BitmapDescriptor,
        location: ViewLocation,
        zIndex: Float = 0f
    ): MarkerOptions {
        // With the default zIndex of 0f, stacking among equal markers is left to the map.
        return MarkerOptions().position(location.toLatLng()).zIndex(zIndex)
            .icon(bitmapDescriptor)
    }

    fun getBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(bitmap)

    /**
     * The drawable is turned into a Bitmap by VectorBitmaps before BitmapDescriptorFactory wraps
     * it.
     */
    fun getBitmapDescriptorFromVector(
        context: Context,
        resourceID: Int = DrawableResources.ic_map_marker
    ): BitmapDescriptor =
        BitmapDescriptorFactory
            .fromBitmap(VectorBitmaps.getBitmapFromVectorDrawable(context, resourceID))

    /**
     * An ApiException from getToken is not caught and passes to the caller.
     */
    @Throws(ApiException::class)
    fun trackUser() {
        // The token is requested with the app id read from the "client/app_id" config entry and
        // the "HCM" scope.
        val token: String = HmsInstanceId.getInstance(App.getInstance()).getToken(
            AGConnectServicesConfig.fromContext(App.getInstance())
                .getString("client/app_id"), "HCM"
        )
        // Only a non-empty token is sent on, tagged Callback.HMS, so an empty result never
        // overwrites a stored token.
        if (token.isNotEmpty()) {
            ServiceAccessor.pushNotificationUseCaseAccessor.updateToken(
                token,
                Callback.HMS
            )
        }
    }

    fun getHiAnalyticsWrapper(context: Context): HiAnalyticsWrapper {
        // Turns on HiAnalytics logging on every call; the !! throws if getInstance returns null.
        return HiAnalytics.getInstance(context).also { HiAnalyticsTools.enableLog() }
            .let { HiAnalyticsWrapper(it!!) }
    }

    fun getMessagingServicesComponentName(context: Context): ComponentName {
        // Points at HuaweiMessagingService in this application's package.
        return ComponentName(context.applicationContext, HuaweiMessagingService::class.java)
    }

    fun is3DSupported() = false

    fun isHmsFlavor() = true

    fun areCameraScanModulesAvailable(context: Context, onSuccess: (Boolean) -> Unit) {
        // Reports false right away on the calling thread and does no check.
        onSuccess(false)
    }

    /**
     * Does nothing, and never invokes either callback.
     */
    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    fun openCameraScan(
        context: Context,
        onSuccess: (Boolean) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        // no op
    }

}
