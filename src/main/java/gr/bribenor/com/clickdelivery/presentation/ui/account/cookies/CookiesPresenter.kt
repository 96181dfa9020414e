/*
 * Records the user's cookie consent through the interactor, tagging "accept all" with the event
 * origin given to init. init must run before acceptAllCookieOptions, because reading the lateinit
 * origin earlier throws. Accepting all also enables Adjust third-party sharing on the injected
 * dispatcher. A coded API error or any exception turns sharing off again, and Adjust is put online
 * in every case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CookiesPresenter(
    interactor: CookieConsentInteractor,
    private val dispatcher: CoroutineDispatcher
) : BasePresenter2<CookieConsentView, CookieConsentMvpInteractor>(interactor), CookieConsentMvpPresenter {
    /**
     * Set only by init. acceptOnlyRequiredCookies does not read it.
     */
    private lateinit var eventOrigin: String

    override fun init(eventOrigin: String) {
        this.eventOrigin = eventOrigin
    }

    override fun acceptAllCookieOptions() {
        interactor.acceptAllCookieOptions(eventOrigin)
        enableAdjustThirdPartySharing()
    }

    override fun acceptOnlyRequiredCookies() {
        interactor.acceptOnlyRequiredCookies()
    }

    private fun enableAdjustThirdPartySharing() {
        // The coroutine runs in GlobalScope, so it is not cancelled with the presenter and can
        // finish after the screen is gone.
        GlobalScope.launch(dispatcher) {
            try {
                // blockingGet holds the dispatcher thread until the interactor's result arrives.
                // An error result is handled here, while a thrown failure goes to the catch below.
                when (val result = interactor.enableAdjustThirdPartySharing().blockingGet()) {
                    is ApiError.ApiCodedError -> {
                        AdjustTracker.disableAdjustThirdPartySharing(result.message)
                    }
                    else -> {}
                }
            } catch (error: Exception) {
                AdjustTracker.disableAdjustThirdPartySharing(error.message)
            } finally {
                // This runs after success, after a coded error and after an exception alike.
                AdjustTracker.setAdjustToOnlineMode()
            }
        }
    }
}
