/*
 * Gives the presenter its data and side effects. It exposes the provisioning password-strength
 * message as a stream, forwards the reset request to the authentication use case, and posts a
 * tracker event on the event bus when a change is submitted, succeeds or fails.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import app.domain.result.ApiError

import gr.bribenor.com.clickdelivery.tracker.EmptyEventMarker
import gr.bribenor.com.clickdelivery.tracker.ResetErrorParams
import gr.bribenor.com.clickdelivery.tracker.SessionMarkerEvent

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import org.greenrobot.eventbus.EventBus

class PasswordResetInteractor(
    private val authenticationUseCase: AuthenticationUseCase,
    private val configurationUseCase: ConfigurationUseCase,

    private val eventBus: EventBus
) : PasswordResetContract.Interactor {

    /**
     * If messages or passwordStrengthMessage is missing, the stream emits "" instead, so the view
     * shows an empty warning rather than receiving null.
     */
    override fun getPasswordWarningFlowable(): Flowable<String> =
        configurationUseCase.provisioningFlowable.map { provisioning ->

            provisioning.messages?.passwordStrengthMessage ?: ""
        }

    override fun resetPassword(
        token: String,
        newPassword: String
    ): Single<ApiError> = authenticationUseCase.resetPassword(token, newPassword)

    override fun postPasswordChangeSubmittedEvent() {
        // The presenter posts this from doOnSubscribe, before the request result arrives.
        eventBus.post(EmptyEventMarker())
    }


    override fun postPasswordChangeSucceededEvent() {
        eventBus.post(SessionMarkerEvent())
    }

    override fun postPasswordChangeFailedEvent(errorMessage: String) {
        // Carries the server's failure message, which the presenter logs and posts for every
        // failure that has both a code and a message.
        eventBus.post(ResetErrorParams(errorMessage))
    }

    override fun detach() {
        super.detach()
    }
}
