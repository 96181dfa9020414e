package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (CookieConsentBottomSheet.kt implements it, CookieConsentMvpPresenter.java, CookiesPresenter.kt call it);
 * members are the overrides found there.
 */
interface CookieConsentView : MvpView {
    fun contentLoaded() {}
}
