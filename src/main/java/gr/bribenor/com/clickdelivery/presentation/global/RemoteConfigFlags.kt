/*
 * Turns Firebase Remote Config values into typed settings for the rest of the app, and falls back
 * to built-in defaults whenever a value is missing, out of range or cannot be parsed. One shared
 * instance triggers a fetch-and-activate cycle when it is first created. After that, every getter
 * reads the currently activated value synchronously. Plain flags are returned as read, numeric
 * values are clamped or substituted, enum-backed choices are matched by their string value, and
 * JSON blobs are parsed with Gson, with any exception caught.
 */
package gr.bribenor.com.clickdelivery.presentation.global

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import remoteconfig.RemoteConfig
import gr.bribenor.com.clickdelivery.utils.AppUtils
import order.tracking2.OrderTrackingConfig
import qcimages.QcImagesConfig
import sentry.SentryRemoteConfig
import thankyou.ThankYouPollingConfig
import scrolling.ScrollingThrottleConfig
import translations.TranslationsConfig

/**
 * The private constructor forces all access through instance, so the Firebase settings and the
 * single fetch in init apply once per process.
 */
class RemoteConfigFlags private constructor() {

    /**
     * The holder object is initialized by the JVM on first access to INSTANCE, which is what makes
     * construction happen at most once.
     */
    private object SingletonHolder {
        val INSTANCE = RemoteConfigFlags()
    }


    /**
     * Fetches made through this instance reuse cached values unless an hour has passed since the
     * last successful fetch.
     */
    private val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600L)
        .build()
    private val firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * These are Remote Config keys and fallback values. Renaming a key string changes which server
     * parameter is read, not just the code.
     */
    companion object {
        private const val SENTRY_CONFIG = "sentry_config"
        private const val PUSH_NOTIFICATIONS_DEBUG = "push_notifications_debug"
        private const val MASTERCARD_AUDIO = "mastercard_audio"
        private const val HIDE_PHONE = "hide_phone"
        private const val THANK_YOU_TIME_LIMIT = "thank_you_time_limit"
        /**
         * This is also the lower bound: getThankYouHoursLimit never returns less than this.
         */
        private const val DEFAULT_THANK_YOU_TIME_LIMIT = 2L
        /**
         * The key string differs from the constant name and is read by getThankYouPollingConfig.
         */
        private const val THANK_YOU_CONFIG = "order_tracking_polling"

        private const val QC_IMAGES_CONFIG = "qc_images_config"

        private const val ITEM_REORDER_MAX_ITEMS = "max_displayed_reordered_items"
        private const val FEATURE_TRANSLATIONS = "feature_translations"
        private const val ADDRESS_FLOW_UI = "address_flow_ui"

        private const val RIDER_DISTANCE_THRESHOLD = "rider_distance_threshold"
        private const val RUSSIAN_DISABLED = "russian_disabled"
        private const val PERSEUS_DISABLED = "perseus_disabled"

        private const val RIDER_PLACEMENT_DISTANCE =
            "rider_placement_distance" // Used for Order Tracking in the Rider Section
        private const val ORDER_TRACKING_PRECISE_ROUTE = "order_tracking_precise_route"
        private const val ORDER_TRACKING_CUSTOMER_RADIUS = "order_tracking_customer_radius"
        private const val REFRESH_LAUNCHER_THRESHOLD = "refresh_launcher_threshold"
        /**
         * This is used only when the key's string fails toIntOrNull.
         */
        private const val DEFAULT_REFRESH_LAUNCHER_THRESHOLD = 15
        private const val ROUTE_API_DISABLED = "route_api_disabled"
        private const val ALLOWED_IMAGE_URLS = "allowed_image_urls"
        private const val MEMORY_WORKER = "memory_worker"
        private const val SHORTCUTS_LAYOUT = "shortcut_details_opts"
        private const val JALNETEC_COLOR_PALETTE = "jalnetec_color_palette"
        private const val GROCERIES_CATEGORIES_LAYOUT = "qcommerce_visual_ui"
        private const val VIEW_BINDING_CLEAR_ON_DESTROY = "view_binding_clear_on_destroy"

        private const val STICKY_SEARCH_BAR = "sticky_search_bar"
        private const val QUICK_FILTER_LAYOUT = "quick_filters_ui_mod"

        private const val SPLASH_CONFIG = "splash_config"
        private const val ADDRESS_DISTANCE_CHECK = "address_distance_check"
        /**
         * This is both the default and the minimum returned by getAddressDistanceConstant.
         */
        private const val ADDRESS_DISTANCE_CHECK_DEFAULT = 50L
        private const val FEATURE_SHOP_CAROUSEL = "feature_shop_carousel"
        private const val FEATURE_VENDOR_SEARCH = "feature_vendor_search"
        private const val HTTP3_DISABLED = "http3_disabled"
        private const val GROCERIES_SEARCH_RESULTS_IMAGE_LAYOUT = "search_list_ui"
        private const val SHOP_LIST_DRAWER_FILTER = "shop_list_drawer_filter"
        private const val SEARCH_TOOLBAR_TYPE = "market_category_key"
        private const val PERFORMANCE_KIT_ENABLED = "performancekit_enabled"
        private const val IMAGE_SIZE_MULTIPLIER = "image_size_multiplier"
        private const val UNIVERSAL_SEARCH_CONFIG = "universal_search"

        private const val DISPLAY_PRICES_ON_ATC_CTA = "display_prices_on_atc_cta"

        /**
         * The lazy delegate is synchronized by default, so concurrent first calls still get the
         * same object.
         */
        val instance: RemoteConfigFlags by lazy {
            SingletonHolder.INSTANCE
        }
    }

    /**
     * Until activate() completes, getters return the previously activated values or Firebase's
     * static defaults. addOnCompleteListener runs on success and on failure, so activate() is
     * attempted either way.
     */
    init {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The listener on fetch() calls activate() on the same instance. The settings are
        // submitted on the line before.
        firebaseRemoteConfig.fetch().addOnCompleteListener {
            firebaseRemoteConfig.activate()
        }
    }

    /**
     * Each enum's value is the exact, case-sensitive string expected from Remote Config. Any other
     * string makes its getter return the fallback entry.
     */
    enum class UniversalSearchUi(val value: String) {
        CONTROL("control"),
        VARIATION("variation")
    }

    enum class ItemDetailsCtaUi(val value: String) {
        CONTROL("control"),
        VARIATION_1("variation1"),
        VARIATION_2("variation2")
    }

    enum class AddressFlowUi(val value: String) {
        VIEW("view"),
        COMPOSE("compose")
    }

    enum class GroceriesCategoriesLayout(val value: String) {
        CONTROL("control"),
        VARIANT("bigger_ui")
    }

    enum class GroceriesSearchResultImageLayout(val value: String) {
        CONTROL("control"),
        VARIANT("big_ui")
    }

    enum class ShortcutsLayout(val value: String) {
        CONTROL("control"),
        VARIANT("full_list_details")
    }

    enum class JalnetecColorPalette(val value: String) {
        CONTROL("control"),
        VARIATION("variation")
    }

    /**
     * Here CONTROL maps to "list_view", not "control", so the server must send "list_view" or an
     * unknown value to get it.
     */
    enum class ShopListFilterDrawerLayout(val value: String) {
        CONTROL("list_view"),
        VARIANT("grid_view")
    }

    enum class QuickFilterLayout(val value: String) {
        CONTROL("control"),
        VARIANT("variant")
    }

    enum class SearchToolbarType(val value: String) {
        CONTROL("control"),
        SHOW_TITLE("variation")
    }

    fun debugPushNotifications(): Boolean {
        return firebaseRemoteConfig.getBoolean(PUSH_NOTIFICATIONS_DEBUG)
    }

    fun playMastercardAudioNotification(): Boolean {
        return firebaseRemoteConfig.getBoolean(MASTERCARD_AUDIO)
    }

    /**
     * A null from Gson or any parsing exception yields SentryRemoteConfig.default, so callers
     * always receive a non-null config.
     */
    fun getSentryConfig(): SentryRemoteConfig {
        return try {
            val json = firebaseRemoteConfig.getString(SENTRY_CONFIG)
            Gson().fromJson(json, SentryRemoteConfig::class.java) ?: SentryRemoteConfig.default
        } catch (ex: Exception) {
            SentryRemoteConfig.default
        }
    }

    /**
     * Values below the default are raised to it. For example, 0 or 1 gives 2, and 6 gives 6.
     */
    fun getThankYouHoursLimit(): Long {
        val hours = firebaseRemoteConfig.getLong(THANK_YOU_TIME_LIMIT)
        return if (hours < DEFAULT_THANK_YOU_TIME_LIMIT) {
            DEFAULT_THANK_YOU_TIME_LIMIT
        } else {
            hours
        }
    }

    fun getQcImagesConfig(): QcImagesConfig {
        return try {
            val json = firebaseRemoteConfig.getString(QC_IMAGES_CONFIG)
            // A QcImagesConfig built by its no-argument constructor is the fallback for both a
            // null parse result and an exception.
            Gson().fromJson(json, QcImagesConfig::class.java) ?: QcImagesConfig()
        } catch (ex: Exception) {
            QcImagesConfig()
        }
    }

    fun isCompanyPhoneHidden(): Boolean {
        return firebaseRemoteConfig.getBoolean(HIDE_PHONE)
    }

    fun getItemReorderMaxItems(): Long {
        return firebaseRemoteConfig.getLong(ITEM_REORDER_MAX_ITEMS)
    }

    /**
     * The match uses the entries' value strings. An unmatched value selects VIEW.
     */
    fun getAddressFlowUi(): AddressFlowUi {
        val value = firebaseRemoteConfig.getString(ADDRESS_FLOW_UI)
        return AddressFlowUi.entries.find { it.value == value } ?: AddressFlowUi.VIEW
    }

    fun shouldClearViewBindingOnDestroy(): Boolean {
        return firebaseRemoteConfig.getBoolean(VIEW_BINDING_CLEAR_ON_DESTROY)
    }

    fun getThankYouPollingConfig(): ThankYouPollingConfig {
        return try {
            val json = firebaseRemoteConfig.getString(THANK_YOU_CONFIG)
            Gson().fromJson(json, ThankYouPollingConfig::class.java) ?: ThankYouPollingConfig.default

        } catch (ex: Exception) {
            ThankYouPollingConfig.default
        }
    }

    /**
     * Zero or negative values fall back to 5. For example, -3 gives 5, and 12 gives 12.
     */
    fun getRiderDistanceThreshold(): Long {
        val distance = firebaseRemoteConfig.getLong(RIDER_DISTANCE_THRESHOLD)
        return if (distance > 0) distance else 5L
    }

    /**
     * The result is true only when AppUtils.isFoodyFlavor() is true and the russian_disabled flag
     * is false.
     */
    fun isRussianEnabled(): Boolean {
        return AppUtils.isFoodyFlavor() && !firebaseRemoteConfig.getBoolean(RUSSIAN_DISABLED)
    }

    fun isPerseusDisabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(PERSEUS_DISABLED)
    }

    /**
     * This returns nothing. The parsed TranslationsConfig, or its default on a null result or an
     * exception, is pushed into ScrollingThrottleConfig.update as a side effect.
     */
    fun updateTranslationsConfig() {
        val config = try {
            val json = firebaseRemoteConfig.getString(FEATURE_TRANSLATIONS)
            Gson().fromJson(json, TranslationsConfig::class.java) ?: TranslationsConfig.default
        } catch (ex: Exception) {
            TranslationsConfig.default
        }
        ScrollingThrottleConfig.update(config)
    }

    /**
     * Both distances are read as Long and narrowed with toInt(), which keeps only the low 32 bits.
     * If anything throws, the whole result is OrderTrackingConfig.defaults rather than a mix.
     */
    fun getOrderTrackingConfig(): OrderTrackingConfig {
        return try {
            val riderMarkerPlacementDistance =
                firebaseRemoteConfig.getLong(RIDER_PLACEMENT_DISTANCE).toInt()
            val preciseRouteEnabled =
                firebaseRemoteConfig.getBoolean(ORDER_TRACKING_PRECISE_ROUTE)
            val customerMinimumDistance =
                firebaseRemoteConfig.getLong(ORDER_TRACKING_CUSTOMER_RADIUS).toInt()

            OrderTrackingConfig(
                riderMarkerPlacementDistance,
                preciseRouteEnabled,
                customerMinimumDistance
            )
        } catch (e: Exception) {
            OrderTrackingConfig.defaults
        }
    }

    /**
     * The value is read as a string and parsed. For example, "20" gives 20, and "abc" or "20.5"
     * gives 15.
     */
    fun getAddressRefreshThreshold(): Int {
        val keyValue = firebaseRemoteConfig.getString(REFRESH_LAUNCHER_THRESHOLD)
        return keyValue.toIntOrNull() ?: DEFAULT_REFRESH_LAUNCHER_THRESHOLD
    }

    fun isRouteApiDisabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(ROUTE_API_DISABLED)
    }

    /**
     * The JSON must be an object with a "urls" array of strings. A non-object, a missing array or
     * a non-string element throws and selects the fallback list. An empty array returns an empty
     * list, not the fallback.
     */
    fun getAllowedImageUrls(): List<String> {
        return try {
            val json = firebaseRemoteConfig.getString(ALLOWED_IMAGE_URLS)
            val jsonObject = JsonParser.parseString(json).asJsonObject
            jsonObject.getAsJsonArray("urls").map { it.asString }
        } catch (ex: Exception) {
            // This fixed list is returned whenever the remote JSON cannot be read as described
            // above.
            listOf(
                "https://static.alpha-market.example/",
                "https://cdn.alpha-market.example",
                "https://cdnstg.alpha-market.example",
                "https://assetcdn.alpha-market.example/",
                "https://provassets.alpha-market.example/",
                "https://provstgassets.alpha-market.example/",
                "https://assetcdn.beta-market.example/",
                "https://provassets.beta-market.example",
                "https://provnewstgassets.beta-market.example/",
                "https://static.beta-market.example",
                "https://cdnnew.beta-market.example",
                "https://cdnstg.beta-market.example",
                "https://assetcdnnewstg.beta-market.example",
                "https://mediastg.alpha-market.example/",
                "https://media.alpha-market.example/",
                "https://mediastg.beta-market.example/",
                "https://media.beta-market.example/"
            )
        }
    }

    /**
     * Unknown or missing values select CONTROL. The same match-or-CONTROL pattern is used by the
     * other enum getters below.
     */
    fun getShortcutsLayout(): ShortcutsLayout {
        val keyValue = firebaseRemoteConfig.getString(SHORTCUTS_LAYOUT)
        return ShortcutsLayout.values().firstOrNull { it.value == keyValue }
            ?: ShortcutsLayout.CONTROL
    }

    fun getJalnetecColorPalette(): JalnetecColorPalette {
        val keyValue = firebaseRemoteConfig.getString(JALNETEC_COLOR_PALETTE)
        return JalnetecColorPalette.entries.firstOrNull { it.value == keyValue }
            ?: JalnetecColorPalette.CONTROL
    }

    fun getGroceriesCategoriesLayout(): GroceriesCategoriesLayout {
        val keyValue = firebaseRemoteConfig.getString(GROCERIES_CATEGORIES_LAYOUT)
        return GroceriesCategoriesLayout.values().firstOrNull { it.value == keyValue }
            ?: GroceriesCategoriesLayout.CONTROL

    }

    fun getItemDetailsCtaUi(): ItemDetailsCtaUi {
        val keyValue = firebaseRemoteConfig.getString(DISPLAY_PRICES_ON_ATC_CTA)
        return ItemDetailsCtaUi.entries.firstOrNull { it.value == keyValue }
            ?: ItemDetailsCtaUi.CONTROL
    }

    /**
     * The splash_config key is parsed into RemoteConfig. RemoteConfig.default covers both a null
     * result and exceptions.
     */
    fun getDeviceResourcesConfig(): RemoteConfig {
        return try {
            val json = firebaseRemoteConfig.getString(SPLASH_CONFIG)
            Gson().fromJson(json, RemoteConfig::class.java) ?: RemoteConfig.default
        } catch (ex: Exception) {
            RemoteConfig.default
        }
    }

    /**
     * The result is the larger of the remote value and 50. For example, 30 gives 50, and 80 gives
     * 80.
     */
    fun getAddressDistanceConstant(): Long {
        val distance = firebaseRemoteConfig.getLong(ADDRESS_DISTANCE_CHECK)
        return if (distance > ADDRESS_DISTANCE_CHECK_DEFAULT) distance else ADDRESS_DISTANCE_CHECK_DEFAULT
    }

    fun isFeatureShopCarouselEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(FEATURE_SHOP_CAROUSEL)
    }

    fun isFeatureVendorSearchEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(FEATURE_VENDOR_SEARCH)
    }

    /**
     * This reads the http3_disabled key.
     */
    fun isCronetDisabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(HTTP3_DISABLED)
    }

    fun getGroceriesSearchResultImageLayout(): GroceriesSearchResultImageLayout {
        val keyValue = firebaseRemoteConfig.getString(GROCERIES_SEARCH_RESULTS_IMAGE_LAYOUT)
        return GroceriesSearchResultImageLayout.values().firstOrNull { it.value == keyValue }
            ?: GroceriesSearchResultImageLayout.CONTROL
    }

    fun isMemoryWorkerEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(MEMORY_WORKER)
    }

    fun getShopListFilterDrawerLayout(): ShopListFilterDrawerLayout {
        val keyValue = firebaseRemoteConfig.getString(SHOP_LIST_DRAWER_FILTER)
        return ShopListFilterDrawerLayout.values().find { it.value == keyValue }
            ?: ShopListFilterDrawerLayout.CONTROL
    }

    fun getQuickFilterLayout(): QuickFilterLayout {
        val keyValue = firebaseRemoteConfig.getString(QUICK_FILTER_LAYOUT)
        return QuickFilterLayout.values().find { it.value == keyValue }
            ?: QuickFilterLayout.CONTROL
    }

    fun getSearchToolbarType(): SearchToolbarType {
        val keyValue = firebaseRemoteConfig.getString(SEARCH_TOOLBAR_TYPE)
        return SearchToolbarType.values().find { it.value == keyValue }
            ?: SearchToolbarType.CONTROL
    }

    fun isPerformanceKitEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean(PERFORMANCE_KIT_ENABLED)
    }

    fun getImageSizeMultiplier(): Float {
        // The Double is narrowed to Float before the range check, so the bounds are compared
        // against the Float value.
        val imageSizeMultiplier = firebaseRemoteConfig.getDouble(IMAGE_SIZE_MULTIPLIER).toFloat().let {
            // Values outside 0.1..1.0 become null. For example, 0.5 stays 0.5, while 1.5 or 0.0
            // becomes null and the method returns 1F.
            if (!(0.1 <= it && it <= 1.0)) null else it
        }

        return imageSizeMultiplier ?: 1F
    }

    fun getUniversalSearchUi(): UniversalSearchUi {
        val keyValue = firebaseRemoteConfig.getString(UNIVERSAL_SEARCH_CONFIG)
        return UniversalSearchUi.entries.find { it.value == keyValue }
            ?: UniversalSearchUi.CONTROL
    }
}
