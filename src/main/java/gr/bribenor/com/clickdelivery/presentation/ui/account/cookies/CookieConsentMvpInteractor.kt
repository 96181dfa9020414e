package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the cookie consent sheet (CookieConsentInteractor); CookiesPresenter uses it. Written from its implementer.
 */
interface CookieConsentMvpInteractor : Interactor {
    fun acceptAllCookieOptions(eventOrigin: String)
    fun acceptOnlyRequiredCookies()
    fun enableAdjustThirdPartySharing(): Single<ApiError>
}
