/*
 * Declares the hook a generated component uses to inject a CookieConsentBottomSheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

public interface CookieConsentBottomSheetInjector {
    void injectCookieConsentBottomSheet(CookieConsentBottomSheet cookieConsentBottomSheet);
}
