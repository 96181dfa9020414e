/*
 * Small stateless UI helpers map address labels to icons, build price and address display strings,
 * check whether a context can still host image loading, and trigger vibration. Each function reads
 * only its arguments, resources and system services.
 */
package gr.bribenor.com.clickdelivery.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainAddress.Label
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel
import gr.bribenor.com.clickdelivery.data.model.RestaurantAddress
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds

public object UiHelper {

    /**
     * A null or unmatched label falls back to the same location icon as PERSONAL.
     */
    fun drawableRes(label: Label?): Int {
        return when (label) {
            Label.PERSONAL -> DrawableResources.ic_location
            Label.HOME -> DrawableResources.ic_home
            Label.WORK -> DrawableResources.ic_work
            Label.FRIEND -> DrawableResources.ic_address_friendly
            Label.VERY_FRIENDLY -> DrawableResources.ic_heart
            else -> DrawableResources.ic_location
        }
    }

    /**
     * Joins the resolved label and the price resource, filled with the AppUtils.formatPrice
     * output, with one space between them.
     */
    fun formatPriceWithPrefix(context: Context, price: Double, labelResId: Int): String {
        val prefix = context.resources.getString(labelResId)
        val formattedPrice = context.getString(StringResourceIds.price, AppUtils.formatPrice(price))
        return prefix + " " + formattedPrice
    }

    fun getDefaultAddressDescription(address: DomainAddress?) = "${address?.area?.name}, ${address?.city}, ${address?.zip}"

    fun getDefaultAddressTitle(address: DomainAddress?) = "${address?.street}, ${address?.streetNumber}"

    fun getDefaultAddressTitleWithArea(address: RestaurantAddress?) = "${address?.street}, ${address?.area}, ${address?.city}"

    /**
     * A non-empty description is returned as is. Otherwise the street is followed by each
     * non-empty part in the order number, area, city. For example, Main, 5, an empty area and
     * Athens give "Main, 5, Athens". A null address gives an empty string.
     */
    fun getDefaultAddressTitleWithArea(address: AddressMapModel?): String {
        var defaultAddress: String = address?.street ?: ""

        if (address?.description?.isNotEmpty() == true) {
            return address.description!!
        }

        if (address?.streetNumber?.isNotEmpty() == true) {
            defaultAddress += ", ${address.streetNumber}"
        }

        if (address?.area?.isNotEmpty() == true) {
            defaultAddress += ", ${address.area}"
        }

        if (address?.city?.isNotEmpty() == true) {
            defaultAddress += ", ${address.city}"
        }

        return defaultAddress
    }

    fun isValidGlideContext(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // An activity counts only while it is neither destroyed nor finishing; any other non-null
        // context is accepted.
        if (context is Activity) {
            val activity = context as Activity?
            return !activity!!.isDestroyed && !activity.isFinishing
        }
        return true
    }

    fun makeHapticFeedback(context: Context?, isCheckoutScreen: Boolean = false) {
        // Skips vibration when there is no context, when haptics are off, or below API 29, where
        // predefined effects are unavailable.
        if (context == null || !HapticsSettings.INSTANCE.areHapticsEnabled()) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return

        val vibrator = context.getSystemService(Vibrator::class.java)
        // Checkout screens get a heavy click and every other screen gets a tick.
        val effect = VibrationEffect.createPredefined(
            if (isCheckoutScreen) VibrationEffect.EFFECT_HEAVY_CLICK
            else VibrationEffect.EFFECT_TICK
        )
        vibrator.vibrate(effect)
    }

    fun makeVibratorEffect(context: Context?) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // Returns early for a null context or a non-Vibrator service. API 26 and later use a
        // one-shot 100 ms effect at default amplitude, and older versions use the duration
        // overload with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
    }
}
