/*
 * Declares what the OTP screen needs: the current user, sending and checking a code, and three
 * tracking posts keyed by an event origin.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single
import user.User

/**
 * Interactor side of the OTP screen (OtpInteractorImpl). Written from its implementer.
 */
interface OtpInteractor : Interactor {
    /**
     * Returns null when there is no current user.
     */
    fun getCurrentUser(): User?
    fun triggerOTP(): Single<ApiError>
    fun verifyOTP(otpCode: String): Single<ApiError>
    fun postScreenLoadedEvent(eventOrigin: String)
    fun postOnSmsVerificationSubmittedEvent(eventOrigin: String)
    fun postOnSmsVerificationFailedEvent(eventOrigin: String)
}
