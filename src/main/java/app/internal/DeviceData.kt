/*
 * Holds a device's attributes and turns them into a JSON device object, or rebuilds them from one.
 * forJsonPut creates the JSON by passing each field through exportDeviceKey. That method drops
 * keys that the configuration's allowlist excludes, and it omits null values. fromJson reads each
 * known key back into a DeviceDataBuilder and then builds a new instance. The sent flag is
 * separate state that only setSent and isSent touch, and it has no effect on the JSON.
 */
package app.internal

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.enums.DeviceKey
import com.braze.models.IPutIntoJson
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The object returned via forJsonPut is a new object every time it is called.
 */
class DeviceData(
    private val configurationProvider: BrazeConfigurationProvider,
    private val androidVersion: String?,
    private val carrier: String?,
    private val brand: String?,
    private val model: String?,
    private val locale: String?,
    private val timezone: String?,
    private val resolution: String?,
    private val notificationsEnabled: Boolean?,
    private val isBackgroundRestricted: Boolean?,
    private val googleAdvertisingId: String?,
    private val adTrackingEnabled: Boolean?
) : IPutIntoJson<JSONObject>, DomainImageComponent {

    /**
     * Starts false and changes only through setSent; forJsonPut never reads it.
     */
    private var sent = false

    fun setSent(sent: Boolean) {
        this.sent = sent
    }

    /**
     * Builds the full JSON on every call. The result is empty when every field is null or excluded
     * by the allowlist.
     */
    override fun isEmpty(): Boolean {
        return forJsonPut().length() == 0
    }

    /**
     * Checks whether the key is present, not its value. It is true even when notificationsEnabled
     * is false, and false when that field is null or not allowlisted.
     */
    fun hasNotificationsEnabled(): Boolean {
        return forJsonPut().has(DeviceKey.NOTIFICATIONS_ENABLED.key)
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun forJsonPut(): JSONObject {
        val device = JSONObject()
        try {
            // Factory is this class's own companion object, so these calls go to the
            // exportDeviceKey defined below.
            val factory = Factory
            // These string fields are passed as they are, null included. A blank carrier or model
            // is still written, unlike the advertising id and timezone further down.
            factory.exportDeviceKey(configurationProvider, device, DeviceKey.ANDROID_VERSION, androidVersion)
            factory.exportDeviceKey(configurationProvider, device, DeviceKey.CARRIER, carrier)
            factory.exportDeviceKey(configurationProvider, device, DeviceKey.BRAND, brand)
            factory.exportDeviceKey(configurationProvider, device, DeviceKey.MODEL, model)
            factory.exportDeviceKey(configurationProvider, device, DeviceKey.RESOLUTION, resolution)
            factory.exportDeviceKey(configurationProvider, device, DeviceKey.LOCALE, locale)

            factory.exportDeviceKey(configurationProvider, device, DeviceKey.NOTIFICATIONS_ENABLED, notificationsEnabled)
            factory.exportDeviceKey(
                configurationProvider,
                device,
                DeviceKey.IS_BACKGROUND_RESTRICTED,
                isBackgroundRestricted
            )

            // A blank advertising id such as " " is skipped entirely instead of being exported as
            // whitespace.
            if (googleAdvertisingId != null && !googleAdvertisingId.isBlank()) {
                factory.exportDeviceKey(
                    configurationProvider,
                    device,
                    DeviceKey.GOOGLE_ADVERTISING_ID,
                    googleAdvertisingId
                )
            }
            if (adTrackingEnabled != null) {
                factory.exportDeviceKey(
                    configurationProvider,
                    device,
                    DeviceKey.AD_TRACKING_ENABLED,
                    adTrackingEnabled)
            }
            // The timezone gets the same blank check, so an empty timezone never reaches the JSON.
            if (timezone != null && !timezone.isBlank()) {
                factory.exportDeviceKey(
                    configurationProvider,
                    device,
                    DeviceKey.TIMEZONE,
                    timezone
                )
            }

            return device
        } catch (e: JSONException) {
            brazelog(E, e) { "Caught exception creating device Json." }
            return device
        }
    }

    fun isSent(): Boolean {
        return sent
    }

    companion object Factory {
        /**
         * Visits every DeviceKey value and routes each one to the matching builder setter; keys
         * not handled below are ignored. When forJsonPut output is read back with the same
         * allowlist, the fields are restored, except that a blank brand becomes null through
         * withBrand.
         */
        fun fromJson(
            configurationProvider: BrazeConfigurationProvider,
            jsonObject: JSONObject
        ): DeviceData {
            val builder = DeviceDataBuilder(configurationProvider)

            DeviceKey.values().forEach { deviceKey ->
                val deviceKeyString = deviceKey.key
                // The three boolean keys are set only when present, so a missing key leaves the
                // field null and it is not exported again.
                when (deviceKey) {
                    DeviceKey.ANDROID_VERSION ->
                        builder.withAndroidVersion(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.CARRIER ->
                        builder.withCarrier(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.BRAND ->
                        builder.withBrand(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.MODEL ->
                        builder.withModel(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.LOCALE ->
                        builder.withLocale(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.RESOLUTION ->
                        builder.withResolution(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.GOOGLE_ADVERTISING_ID ->
                        builder.withGoogleAdvertisingId(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.TIMEZONE ->
                        builder.withTimezone(JsonUtils.getOptionalString(jsonObject, deviceKeyString))
                    DeviceKey.NOTIFICATIONS_ENABLED -> {
                        if (jsonObject.has(deviceKeyString)) {
                            // optBoolean defaults to true here. A value present but not readable
                            // as a boolean, such as "maybe", therefore counts as notifications
                            // enabled.
                            builder.withNotificationsEnabled(
                                jsonObject.optBoolean(deviceKeyString, true))
                        }
                    }
                    DeviceKey.AD_TRACKING_ENABLED -> {
                        if (jsonObject.has(deviceKeyString)) {
                            // The one-argument optBoolean defaults to false. An unreadable
                            // ad-tracking value therefore becomes false, unlike notifications
                            // above.
                            builder.withAdTrackingEnabled(
                                jsonObject.optBoolean(deviceKeyString)
                            )
                        }
                    }
                    DeviceKey.IS_BACKGROUND_RESTRICTED -> {
                        if (jsonObject.has(deviceKeyString)) {
                            builder.withBackgroundRestricted(
                                jsonObject.optBoolean(deviceKeyString)
                            )
                        }
                    }
                    else -> {}
                }
            }
            return builder.build()
        }

        /**
         * Puts the value under the key's name unless the device object allowlist excludes the key.
         */
        @Throws(JSONException::class)
        fun exportDeviceKey(
            configurationProvider: BrazeConfigurationProvider,
            deviceExport: JSONObject,
            exportKey: DeviceKey,
            value: Any?
        ) {
            // With the allowlist disabled, every key is written. With it enabled, only keys in the
            // list are written. For example, with only MODEL allowlisted, just the model reaches
            // the JSON.
            if (configurationProvider.isDeviceObjectAllowlistEnabled) {
                if (!configurationProvider.deviceObjectAllowlist.contains(exportKey)) {
                    brazelog(V) {
                        "Not adding device key <$exportKey> to export due to allowlist restrictions."
                    }
                    return
                }
            }
            // putOpt adds nothing when the value is null, which is why null fields leave no key
            // behind.
            deviceExport.putOpt(exportKey.key, value)
        }
    }

    /**
     * Every field starts null and each setter returns the builder for chaining. A later call to
     * the same setter replaces the earlier value.
     */
    class DeviceDataBuilder(private val configurationProvider: BrazeConfigurationProvider) {
        private var androidVersion: String? = null
        private var carrier: String? = null
        private var brand: String? = null
        private var model: String? = null
        private var locale: String? = null
        private var resolution: String? = null
        private var timezone: String? = null
        private var notificationsEnabled: Boolean? = null
        private var isBackgroundRestricted: Boolean? = null
        private var googleAdvertisingId: String? = null
        private var adTrackingEnabled: Boolean? = null

        fun withAndroidVersion(androidVersion: String?): DeviceDataBuilder {
            this.androidVersion = androidVersion
            return this
        }

        fun withCarrier(carrier: String?): DeviceDataBuilder {
            this.carrier = carrier
            return this
        }

        fun withBrand(brand: String?): DeviceDataBuilder {
            // A null or blank brand leaves whatever brand was set before unchanged. The other
            // setters overwrite even with null.
            if (brand == null || brand.isBlank()) {
                return this
            }
            this.brand = brand
            return this
        }

        fun withModel(model: String?): DeviceDataBuilder {
            this.model = model
            return this
        }

        fun withLocale(locale: String?): DeviceDataBuilder {
            this.locale = locale
            return this
        }

        fun withResolution(resolution: String?): DeviceDataBuilder {
            this.resolution = resolution
            return this
        }

        fun withTimezone(timezone: String?): DeviceDataBuilder {
            this.timezone = timezone
            return this
        }

        fun withNotificationsEnabled(notificationsEnabled: Boolean?): DeviceDataBuilder {
            this.notificationsEnabled = notificationsEnabled
            return this
        }

        fun withBackgroundRestricted(isBackgroundRestricted: Boolean?): DeviceDataBuilder {
            this.isBackgroundRestricted = isBackgroundRestricted
            return this
        }

        fun withGoogleAdvertisingId(googleAdvertisingId: String?): DeviceDataBuilder {
            this.googleAdvertisingId = googleAdvertisingId
            return this
        }

        fun withAdTrackingEnabled(adTrackingEnabled: Boolean?): DeviceDataBuilder {
            this.adTrackingEnabled = adTrackingEnabled
            return this
        }

        /**
         * The arguments follow the constructor's order, where timezone comes before resolution.
         * Swapping two same-typed strings here would compile silently.
         */
        fun build(): DeviceData {
            return DeviceData(
                configurationProvider,
                androidVersion,
                carrier,
                brand,
                model,
                locale,
                timezone,
                resolution,
                notificationsEnabled,
                isBackgroundRestricted,
                googleAdvertisingId,
                adTrackingEnabled)
        }
    }
}
