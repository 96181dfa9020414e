/*
 * Adapts the domain use cases and the event bus for the password change presenter. It reads the
 * strength hint from cached provisioning, passes the change request on to the authentication use
 * case, and posts a separate event object on the EventBus for submission, failure and success.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import gr.bribenor.com.clickdelivery.tracker.EmptyEventMarker
import gr.bribenor.com.clickdelivery.tracker.ResetErrorParams
import gr.bribenor.com.clickdelivery.tracker.SessionMarkerEvent
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError

class PasswordChangeInteractor2(
        private val configurationUseCase: ConfigurationUseCase,
        private val authenticationUseCase: AuthenticationUseCase,
        private val eventBus: EventBus
) : PasswordChangeInteractor {

    /**
     * Read anew on each access. It falls back to an empty string when the cache, its messages or
     * the message itself is null.
     */
    override val passwordStrengthMessage: String
        get() = configurationUseCase.provisioningCached?.messages?.passwordStrengthMessage ?: ""

    override fun changePassword(oldPassword: String, newPassword: String): Single<ApiError> {
        return authenticationUseCase.changePassword(oldPassword, newPassword)
    }

    override fun detach() {
        super.detach()
    }

    /**
     * The message can be empty, because the presenter passes "" for a null error message.
     */
    override fun postPasswordChangeFailedEvent(errorMessage: String) {
        eventBus.post(ResetErrorParams(errorMessage))
    }

    override fun postPasswordChangeSubmittedEvent() {
        eventBus.post(EmptyEventMarker())
    }

    override fun postPasswordChangeSucceededEvent() {
        eventBus.post(SessionMarkerEvent())
    }
}
