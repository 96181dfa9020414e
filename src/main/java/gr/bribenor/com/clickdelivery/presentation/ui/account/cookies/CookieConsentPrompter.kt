/*
 * Decides whether to show the cookie consent sheet on the attached activity and shows it after a
 * short delay. The prompt appears only when no sheet is already attached and the user has never
 * saved cookie options. The shown event is posted at once, while the sheet is shown later on the
 * main looper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import android.os.Handler
import android.os.Looper
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.tracker.EventOriginWrapper
import attachment.ActivityAttachment
import org.greenrobot.eventbus.EventBus

class CookieConsentPrompter(
    activity: BaseActivity<*>,
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : ActivityAttachment<BaseActivity<*>>(activity) {

    companion object {
        /**
         * Delay in milliseconds before the sheet is shown.
         */
        private const val BOTTOM_SHEET_DELAY = 220L
    }

    /**
     * Looks the sheet up by its class simple name, which is also the tag used when showing it.
     */
    private fun getCookieConsentBottomSheet(): CookieConsentBottomSheet? =
        reference?.supportFragmentManager?.findFragmentByTag(CookieConsentBottomSheet::class.simpleName) as? CookieConsentBottomSheet

    private fun postCookiePolicyShownEvent(eventOrigin: String) {
        eventBus.post(EventOriginWrapper(eventOrigin))
    }

    private fun shouldShowCookieConsentPrompt(): Boolean = !userUseCase.hasUserSavedCookieOptions()

    fun promptUserToCookieConsent(eventOrigin: String) {
        if (getCookieConsentBottomSheet() == null && shouldShowCookieConsentPrompt()) {
            // Posted before the delay, so the event fires even if the activity is gone when the
            // delayed show runs.
            postCookiePolicyShownEvent(eventOrigin)
            Handler(Looper.getMainLooper()).postDelayed({
                // The reference is read again after the delay; if it is null by then, nothing is
                // shown.
                reference?.apply {
                    CookieConsentBottomSheet.newInstance(eventOrigin).show(supportFragmentManager, CookieConsentBottomSheet::class.simpleName)
                }
            }, BOTTOM_SHEET_DELAY)
        }
    }
}
