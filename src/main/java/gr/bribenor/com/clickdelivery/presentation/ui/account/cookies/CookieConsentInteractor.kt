/*
 * Applies the user's cookie choice and reports it to the app's tracking integrations. Each accept
 * path builds a category-to-boolean map and saves it through the user use case. The same map is
 * then turned into a privacy level string for the event bus, Braze and Firebase. A separate call
 * asks the backend to enable Adjust third-party sharing for the cached advertising ID.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import com.taltedex.perseus.PerseusApp
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyOrigin
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.setConsent
import config.PerseusConsentLevel
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError
import app.domain.result.CookieCategory
import app.analytics.adjust.AdjustThirdPartyRequestModel
import app.analytics.adjust.ToggleAction

class CookieConsentInteractor(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : CookieConsentMvpInteractor {

    override fun acceptAllCookieOptions(eventOrigin: String) {
        // Every CookieCategory maps to true.
        val cookieOptions = CookieCategory.values().associate { category -> Pair(category, true) }
        userUseCase.saveCookieOptions(cookieOptions)
        sendCookiePolicySubmittedEvent(cookieOptions, eventOrigin)
        setPerseusConsentEssentialFunctionalMarketing()
        setBrazeConsentLevel(cookieOptions)
        // Derived again from the same map, so Firebase receives the same level that was posted in
        // the event.
        val consentLevel = userUseCase.getUserCookiePrivacyLevel(cookieOptions)
        FirebaseEventTracker.sInstance.setConsent(consentLevel)
    }

    override fun acceptOnlyRequiredCookies() {
        // Only ESSENTIAL maps to true; unlike accept-all, this path posts no origin event and does
        // not set Firebase consent.
        val cookieOptions = CookieCategory.values().associate { category -> Pair(category, category == CookieCategory.ESSENTIAL) }
        userUseCase.saveCookieOptions(cookieOptions)
        setPerseusConsentOnlyEssential()
        setBrazeConsentLevel(cookieOptions)
    }

    private fun sendCookiePolicySubmittedEvent(
        cookieOptions: Map<CookieCategory, Boolean>,
        eventOrigin: String
    ) {
        val cookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel(cookieOptions)
        // Listeners receive the derived privacy level together with where the prompt came from.
        eventBus.post(CookiePrivacyOrigin(cookiePrivacyLevel, eventOrigin))
    }

    /**
     * Underscores in the level string become pipes, so "a_b" is sent as "a|b"; the marketing flag
     * is true only when MARKETING maps to true, and a missing key counts as false.
     */
    private fun setBrazeConsentLevel(cookieOptions: Map<CookieCategory, Boolean>) = AppboyTracker.setConsentAttributes(
        userUseCase.getUserCookiePrivacyLevel(cookieOptions).replace("_", "|"),
        cookieOptions[CookieCategory.MARKETING] == true
    )

    private fun setPerseusConsentEssentialFunctionalMarketing() = PerseusApp.m(PerseusConsentLevel.ESSENTIAL_FUNCTIONAL_MARKETING)

    private fun setPerseusConsentOnlyEssential() = PerseusApp.m(PerseusConsentLevel.ESSENTIAL)

    override fun enableAdjustThirdPartySharing(): Single<ApiError> {
        // A null or absent cached ID skips the request and returns a Single holding a coded error
        // instead.
        val advID = DeliveryCache.get(DeliveryCache.CacheKey.GOOGLE_ADVERTISING_ID) as String?
        return advID?.let {
            userUseCase.configureAdjustThirdPartySharing(
                AdjustThirdPartyRequestModel(
                    advID,
                    "YOUR_ADJUST_APP_TOKEN",
                    ToggleAction.ENABLE
                )
            )
        } ?: Single.just(ApiError.ApiCodedError("error_empty_id"))
    }

    override fun detach() {
        super<CookieConsentMvpInteractor>.detach()
    }
}
