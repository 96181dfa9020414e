/*
 * Runs the Perseus analytics SDK for the app. startPerseus first passes the SDK a config with an
 * empty session id on an IO thread, then fetches the advertising id and passes a second config
 * whose session id is that advertising id. The chain's Disposable is kept in a shared field so
 * clear can cancel it. logEvent renames app events to Perseus names and adds fixed and transaction
 * parameters before handing them to the SDK. The consent level in each config comes from the
 * user's saved cookie preferences.
 */
package gr.bribenor.com.clickdelivery.tracker.perseus

import android.content.Context
import android.os.Bundle
import com.taltedex.perseus.PerseusApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.cache.DeliveryCache
import app.domain.result.CookieCategory
import app.di2.ServiceAccessor
import gr.bribenor.com.clickdelivery.BoolResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.utils.extensions.toMutableMap
import config.PerseusConsentLevel
import config.PerseusEnvironment
import config.PerseusEvent
import config.PerseusConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

object PerseusTracker {

    /**
     * Replaced on each startPerseus call, so clear only reaches the most recent start-up chain.
     */
    private var disposable: Disposable? = null

    /**
     * Does nothing if startPerseus never assigned a chain, and leaves the field set after
     * disposing.
     */
    fun clear() {
        disposable?.dispose()
    }

    fun debug(isDebug: Boolean) {
    }

    /**
     * Reads the advertising id on an IO thread and caches it under GOOGLE_ADVERTISING_ID before
     * emitting it; a throw from the helper becomes an error on the Single.
     */
    internal fun getAdvertisingId(context: Context): Single<String> = Single
        .fromCallable {
            HuaweiServicesHelper.getAdvertisingId(context).also {
                DeliveryCache.set(DeliveryCache.CacheKey.GOOGLE_ADVERTISING_ID, it)
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * Returns null when the user has saved no cookie options or when the stored level string
     * equals none of the four combinations; the optional map is handed to the use case to compute
     * that string.
     */
    fun getPerseusConsentLevel(
        cookiePrivacyPreferences: MutableMap<CookieCategory, Boolean>? = null
    ): PerseusConsentLevel? {
        val userUseCase = ServiceAccessor.userUseCaseAccessor
        if (userUseCase.hasUserSavedCookieOptions().not()) return null
        val essential = CookieCategory.ESSENTIAL
        // Each candidate joins the category keys in the order essential, functional, marketing and
        // removes a trailing underscore from the last key only, so the user's level must use the
        // same order and separators to match.
        val essentialOnly = essential.levelKey.removeSuffix("_")
        val essentialFunctional = essential.levelKey + CookieCategory.FUNCTIONAL.levelKey.removeSuffix("_")
        val essentialMarketing = essential.levelKey + CookieCategory.MARKETING.levelKey.removeSuffix("_")
        val allLevels = essential.levelKey + CookieCategory.FUNCTIONAL.levelKey + CookieCategory.MARKETING.levelKey.removeSuffix("_")
        val userPrivacyLevel = userUseCase.getUserCookiePrivacyLevel(cookiePrivacyPreferences)
        // Matching is exact string equality; any other string maps to null.
        return when (userPrivacyLevel) {
            essentialOnly -> PerseusConsentLevel.ESSENTIAL
            essentialFunctional -> PerseusConsentLevel.ESSENTIAL_FUNCTIONAL
            essentialMarketing -> PerseusConsentLevel.ESSENTIAL_MARKETING
            allLevels -> PerseusConsentLevel.ESSENTIAL_FUNCTIONAL_MARKETING
            else -> null
        }
    }

    /**
     * Listed names, compared lowercased, get fixed Perseus names; any other name has its first
     * underscore turned into a dot and is lowercased, e.g. Screen_view_loaded becomes
     * screen.view_loaded, while a name without an underscore is returned unchanged, case included.
     */
    private fun getEventName(name: String): String {
        return when (name.lowercase()) {
            "update_card_prompt_shown" -> "update_card_prompt.loaded"
            "add_new_address_clicked" -> "add_new_address.submitted"
            "no_cutlery_selected" -> "deliver_no_cutlery.selected"
            "no_cutlery_removed" -> "deliver_no_cutlery.removed"
            "cart_item_editable_action" -> "cart_item_edit.clicked"
            "swimlane_categories_swiped" -> "swimlanes_categories.swiped"
            "ratings_list_hide_clicked" -> "rating_list_hide.clicked"
            "ratings_list_clicked" -> "rating_list.clicked"
            "contact_cc_clicked" -> "help.clicked"
            "add_rating_submitted" -> "rating.submitted"
            "add_rating_started" -> "rating.started"
            "order_delivery_method_selected" -> "order_delivery_method.chosen"
            "delivery_slot_changed" -> "delivery_method_slot.changed"
            "checkout_progress" -> "order_payment_method.change"
            "add_payment_info" -> "add_payment_info"
            "begin_checkout" -> "checkout.loaded"
            "app_open" -> "app.opened"
            "select_content" -> "click"
            "view_item" -> "item.viewed"
            "remove_from_cart" -> "remove_cart.clicked"
            "add_to_cart" -> "add_cart.clicked"
            "ecommerce_purchase" -> "transaction"
            // Replaces the first underscore with a dot
            else -> if (name.indexOf('_') > -1) {
                // The range starts and ends at the first underscore's index, so exactly that one
                // character is replaced.
                name.replaceRange(name.indexOf('_')..name.indexOf('_'), ".").toString().lowercase()
            } else {
                name
            }
        }
    }

    /**
     * sessionId comes from the caller: an empty string at initialisation and the advertising id on
     * the second call.
     */
    private fun getPerseusConfig(context: Context, sessionId: String): PerseusConfig {
        // A missing Adjust id is later sent as an empty string.
        val adjustId = DeliveryCache.get(DeliveryCache.CacheKey.ADJUST_ID, false) as String?
        val perseusCountry = context.getString(StringResourceIds.perseus_country)
        // Debug mode and environment both follow the same release flag, so a non-release build
        // runs in debug on staging.
        val isDebug = context.resources.getBoolean(BoolResources.is_in_release_mode).not()
        val perseusBrand = context.getString(StringResourceIds.perseus_brand)
        val perseusUaid = context.getString(StringResourceIds.perseus_uaid)
        val perseusGlobalEventId = context.getString(StringResourceIds.perseus_global_event_id)
        val consentLevel = getPerseusConsentLevel()
        val perseusEnvironment = if (context.resources.getBoolean(BoolResources.is_in_release_mode)) {
            PerseusEnvironment.PRODUCTION.b()
        } else {
            PerseusEnvironment.STAGING.b()
        }

        return PerseusConfig(
            sessionId = sessionId,
            sdkPackageId = "com.venturegeeks.efood",
            sdkName = "efood",
            sdkVersion = "10.2.0",
            adjustId = adjustId ?: "",
            perseusUaid = perseusUaid,
            perseusBrand = perseusBrand,
            debug = isDebug,
            environment = perseusEnvironment,
            eventBatchIntervalSeconds = 60,
            locale = perseusCountry,
            globalEventId = perseusGlobalEventId,
            consentLevel = consentLevel
        )
    }

    /**
     * Reports the outcome as a Boolean rather than an error: any Exception is recorded to
     * Crashlytics and logged, then false is emitted, which AdvertisingIdFetcher turns into an
     * error.
     */
    private fun initialisePerseus(context: Context): Single<Boolean> = Single.fromCallable {
        try {
            PerseusApp.i(context, getPerseusConfig(context, ""))
            // The callback given here logs any error as a warning and every message at debug
            // level.
            PerseusApp.n { message, error, _ ->
                error?.let { Timber.w(it) }
                Timber.d("Perseus message -> $message")
            }
            true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            false
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Logs an event to Perseus
     *
     * @param key the name of the event
     * @param params collection of event parameters
     */
    fun logEvent(key: String, params: Bundle) {
        // Copies the bundle into a map, marks the data source as client and copies the first
        // present of transaction_id, orderId or order_id into transactionId; e.g. a bundle with
        // only order_id = 42 keeps it and gains transactionId = 42.
        val parametersMap = params.toMutableMap().apply {
            put("perseusDataSource", "client")
            val transactionId = get("transaction_id") ?: get("orderId") ?: get("order_id")
            transactionId?.let { put("transactionId", it) }
        }

        val eventName = getEventName(key)

        PerseusApp.execute(PerseusEvent(name = eventName, params = parametersMap))
    }

    fun startPerseus(context: Context) {
        // Returning here leaves any earlier disposable in place.
        if (RemoteConfigFlags.instance.isPerseusDisabled()) return
        // Initialisation, advertising-id fetch and the second config run in that order; a failed
        // initialisation or id lookup goes to onError and skips the second step.
        disposable = initialisePerseus(context)
            .flatMap(AdvertisingIdFetcher(context))
            .subscribeBy(
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Timber.e(it)
                },
                onSuccess = { advertisingId ->
                    startPerseusWithAdvertisingId(context, advertisingId)
                }
            )
    }

    /**
     * Exceptions from the second config are recorded and logged here instead of reaching the Rx
     * success callback.
     */
    private fun startPerseusWithAdvertisingId(context: Context, advertisingId: String) {
        try {
            PerseusApp.q(getPerseusConfig(context, advertisingId))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
    }
}
