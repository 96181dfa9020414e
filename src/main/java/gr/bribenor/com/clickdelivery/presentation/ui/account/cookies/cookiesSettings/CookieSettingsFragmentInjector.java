/*
 * Contract the fragment component is cast to in Hilt_CookieSettingsFragment.inject().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings;

public interface CookieSettingsFragmentInjector {
  void injectCookieSettingsFragment(
      CookieSettingsFragment cookieSettingsFragment);
}
