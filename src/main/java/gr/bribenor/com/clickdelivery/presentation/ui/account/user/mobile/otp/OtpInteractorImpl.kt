/*
 * Sends the SMS verification screen's requests to the authentication and user use cases and posts
 * tracking events on the event bus. Every event carries the fixed screen name "sms_verification"
 * plus the origin the caller passes in; the three post methods differ only in which event class
 * they build. The code fetches nothing itself and keeps no state of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent2
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginTrackEvent
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import user.User
import org.greenrobot.eventbus.EventBus

class OtpInteractorImpl (private val authenticationUseCase: AuthenticationUseCase, private val userUseCase: UserUseCase, private val eventBus: EventBus) :
    OtpInteractor {

    override fun detach() {
        super.detach()

    }

    /**
     * Reads the user from the use case's cache and may return null, which the presenter turns into
     * an empty phone number.
     */
    override fun getCurrentUser(): User? {
        return userUseCase.getCurrentUserCached()
    }

    override fun triggerOTP(): Single<ApiError> {
        return authenticationUseCase.triggerOTP()
    }

    override fun verifyOTP(otpCode: String): Single<ApiError> {
        return authenticationUseCase.verifyOTP(otpCode)
    }

    override fun postScreenLoadedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginTrackEvent("sms_verification", eventOrigin))
    }

    override fun postOnSmsVerificationSubmittedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginEvent2("sms_verification", eventOrigin))
    }

    override fun postOnSmsVerificationFailedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginEvent("sms_verification", eventOrigin))
    }

}
