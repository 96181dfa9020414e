/*
 * Presenter for the cookie settings screen. It forwards each call to the interactor and adds the
 * event origin stored by init, and after a save it starts Adjust third-party sharing in the
 * background. init must run before saveCookieOptions or sendOnCookieOptionClickEvent, because
 * reading the lateinit eventOrigin earlier throws UninitializedPropertyAccessException.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import app.domain.result.ApiError
import app.domain.result.CookieCategory
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CookieSettingsPresenter @Inject constructor(
    interactor: CookieSettingsInteractor,
    private val dispatcher: CoroutineDispatcher
) : BasePresenter2<CookieSettingsView2, CookieSettingsInteractorContract>(interactor),
    CookieSettingsView {

    private lateinit var eventOrigin: String
    override fun init(eventOrigin: String) {
        this.eventOrigin = eventOrigin
    }

    override fun getSavedCookieOptions(): Map<CookieCategory, Boolean> {
        return interactor.getSavedCookieOptions()
    }

    override fun saveCookieOptions(essential: Boolean, functional: Boolean?, marketing: Boolean?) {
        interactor.saveCookieOptions(essential, functional, marketing, eventOrigin)
        // The Adjust setup is only launched here, so the view is told the options are saved
        // without waiting for it to finish.
        configureAdjustThirdPartySharing(marketing)
        (view as CookieSettingsView2?)?.onCookieOptionsSaved()
    }

    override fun sendOnCookieOptionClickEvent(userCookieElement: String) {
        interactor.sendOnCookieOptionClickEvent(userCookieElement, eventOrigin)
    }

    override fun configureAdjustThirdPartySharing(isMarketingSelected: Boolean?) {
        // Blocks on the given dispatcher; Adjust is put back online whatever the outcome
        GlobalScope.launch(dispatcher) {
            try {
                // A null selection is sent as false, so sharing is disabled. blockingGet waits on
                // the dispatcher's thread. An ApiCodedError result disables sharing with its
                // message, and any other ApiError result does nothing here.
                interactor
                    .configureAdjustThirdPartySharing(isMarketingSelected ?: false)
                    .blockingGet()
                    .let { apiError ->
                        if (apiError is ApiError.ApiCodedError) AdjustTracker.disableAdjustThirdPartySharing(
                            apiError.message
                        )
                    }
            } catch (exception: Exception) {
                // Exceptions, including those thrown by blockingGet, also disable sharing, and
                // this call gets the exception's message.
                AdjustTracker.disableAdjustThirdPartySharing(exception.message)
            } finally {
                AdjustTracker.setAdjustToOnlineMode()
            }
        }
    }
}
