/*
 * Declares what the cookie settings screen asks of its presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import app.domain.result.CookieCategory
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

interface CookieSettingsView : BasePresenter {

    fun init(eventOrigin: String)

    fun getSavedCookieOptions(): Map<CookieCategory, Boolean>

    /**
     * By default functional and marketing are null, and the interactor then leaves those
     * categories out of the saved map.
     */
    fun saveCookieOptions(essential: Boolean, functional: Boolean? = null, marketing: Boolean? = null)

    fun sendOnCookieOptionClickEvent(userCookieElement: String)

    fun configureAdjustThirdPartySharing(isMarketingSelected: Boolean?)
}
