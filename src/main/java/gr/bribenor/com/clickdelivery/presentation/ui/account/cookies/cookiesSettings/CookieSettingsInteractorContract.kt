/*
 * Contract for the cookie settings data. It reads the saved choice per cookie category and saves
 * new choices along with the event origin. It also reports option clicks and sets third-party
 * sharing from the marketing choice, which ends in a single ApiError result.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import app.domain.result.ApiError
import app.domain.result.CookieCategory
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the cookie settings screen (CookieSettingsInteractor). Written from its implementer.
 */
interface CookieSettingsInteractorContract : Interactor {
    fun getSavedCookieOptions(): Map<CookieCategory, Boolean>
    fun saveCookieOptions(essential: Boolean, functional: Boolean?, marketing: Boolean?, eventOrigin: String)
    fun sendOnCookieOptionClickEvent(userCookieElement: String, eventOrigin: String)
    fun configureAdjustThirdPartySharing(isMarketingSelected: Boolean?): Single<ApiError>
}
