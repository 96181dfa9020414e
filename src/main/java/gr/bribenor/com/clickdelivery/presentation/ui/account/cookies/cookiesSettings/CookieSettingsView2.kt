package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (CookieSettingsFragment.kt implements it, CookieSettingsPresenter.kt call it);
 * members are the overrides found there.
 */
interface CookieSettingsView2 : MvpView {
    fun onCookieOptionsSaved()
}
