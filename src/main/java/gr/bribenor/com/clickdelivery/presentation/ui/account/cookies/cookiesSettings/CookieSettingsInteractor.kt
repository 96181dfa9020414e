/*
 * Saves the user's cookie choices and pushes the resulting consent to the analytics tools.
 * saveCookieOptions builds one category map, stores it through UserUseCase, posts a
 * CookiePrivacyOrigin event on the EventBus, and then sets consent for Perseus, Firebase and
 * Appboy, each derived from that same map. sendOnCookieOptionClickEvent posts a click event that
 * uses the privacy level from the no-argument overload. configureAdjustThirdPartySharing needs the
 * cached advertising id and always returns a Single of ApiError.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import app.analytics.adjust.AdjustThirdPartyRequestModel
import app.analytics.adjust.ToggleAction
import app.domain.result.ApiError
import app.domain.result.CookieCategory
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyOrigin
import gr.bribenor.com.clickdelivery.tracker.UserCookieParams
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.setConsent
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusTracker
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import com.taltedex.perseus.PerseusApp
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CookieSettingsInteractor @Inject constructor(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : CookieSettingsInteractorContract {

    override fun getSavedCookieOptions(): Map<CookieCategory, Boolean> {
        // A null result from the use case becomes an empty map, so callers never have to handle
        // null.
        return userUseCase.getSavedCookieOptions() ?: emptyMap()
    }

    override fun saveCookieOptions(
        essential: Boolean,
        functional: Boolean?,
        marketing: Boolean?,
        eventOrigin: String
    ) {
        // ESSENTIAL is always written, but FUNCTIONAL and MARKETING are written only when
        // non-null, so a null argument leaves that category out of the map instead of storing
        // false. For example, (true, null, false) gives {ESSENTIAL=true, MARKETING=false}.
        val cookieMap = buildMap {
            put(CookieCategory.ESSENTIAL, essential)
            functional?.let { this.put(CookieCategory.FUNCTIONAL, it) }
            marketing?.let { this.put(CookieCategory.MARKETING, it) }
        }
        // The map is stored first; the event and the three consent calls after it all work from
        // this same map rather than reading it back.
        userUseCase.saveCookieOptions(cookieMap)
        sendCookiePolicySubmittedEvent(cookieMap, eventOrigin)
        setPerseusConsentLevel(cookieMap)
        setBrazeConsentLevel(cookieMap)
    }

    override fun sendOnCookieOptionClickEvent(userCookieElement: String, eventOrigin: String) {
        // Only the exact origin "user_account" yields "accepted"; any other origin, including an
        // empty one, yields "not selected".
        val consentStatus = if (eventOrigin == "user_account") "accepted" else "not selected"
        val privacyLevel = userUseCase.getUserCookiePrivacyLevel()
        eventBus.post(UserCookieParams(consentStatus, userCookieElement, privacyLevel, eventOrigin))
    }

    private fun sendCookiePolicySubmittedEvent(
        cookieMap: Map<CookieCategory, Boolean>,
        eventOrigin: String
    ) {
        eventBus.post(
            CookiePrivacyOrigin(
                userUseCase.getUserCookiePrivacyLevel(cookieMap),
                eventOrigin
            )
        )
    }

    /**
     * Firebase gets the level unchanged, while Appboy gets it with every underscore replaced by
     * "|", so "a_b" becomes "a|b". The marketing flag is true only when MARKETING is explicitly
     * true; a missing or false entry gives false.
     */
    private fun setBrazeConsentLevel(cookieMap: Map<CookieCategory, Boolean>) {
        val consentLevel = userUseCase.getUserCookiePrivacyLevel(cookieMap)
        FirebaseEventTracker.sInstance.setConsent(consentLevel)
        val formattedLevel = consentLevel.replace("_", "|")
        val isMarketingAccepted = cookieMap[CookieCategory.MARKETING] == true
        AppboyTracker.setConsentAttributes(formattedLevel, isMarketingAccepted)
    }

    private fun setPerseusConsentLevel(cookieMap: Map<CookieCategory, Boolean>) {
        // Receives a mutable copy of the map, so the map that was saved is not the one handed
        // over.
        val perseusConsentLevel = PerseusTracker.getPerseusConsentLevel(cookieMap.toMutableMap())
        // No level is set while the user has not saved any cookie choice.
        perseusConsentLevel?.let { PerseusApp.m(it) }
    }

    override fun configureAdjustThirdPartySharing(isMarketingSelected: Boolean?): Single<ApiError> {
        // When no advertising id is cached, no request is made and a Single of
        // ApiCodedError("error_empty_id") is returned. Otherwise sharing is ENABLE only when
        // isMarketingSelected is exactly true, and null or false gives DISABLE.
        return DeliveryCache.get<String>(DeliveryCache.CacheKey.GOOGLE_ADVERTISING_ID)
            ?.let { advertisingId ->
                userUseCase.configureAdjustThirdPartySharing(
                    request = AdjustThirdPartyRequestModel(
                        advertisingId = advertisingId,
                        adjustAppToken = "YOUR_ADJUST_APP_TOKEN",
                        thirdPartySharingAction = if (isMarketingSelected == true) ToggleAction.ENABLE else ToggleAction.DISABLE
                    )
                )
            } ?: Single.just(ApiError.ApiCodedError("error_empty_id"))
    }

}
