/*
 * Signs in with email and password and, if that returns data, fetches the user's statistics. Each
 * outcome is logged to EventLogger under the event name "login". A login result without data
 * becomes an ApiCodedError with the result's code and message rather than an error signal. A
 * thrown error from either request is logged and followed by a local logout, and the error still
 * reaches the subscriber.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import observability.LogLevel
import app.domain.result.ApiError

class LoginInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val logger: EventLogger,
) : LoginInteractor {

    override fun detach() {
        super<LoginInteractor>.detach()
    }

    /**
     * The Single emits either the statistics result or an ApiCodedError. The presenter treats a
     * null data field in either case as a failed login.
     */
    override fun login(email: String, password: String): Single<ApiError> {
        return authenticationUseCase
            .login(email, password)
            .doOnSuccess(IgnoreResourceConsumer)
            .flatMap { userResource ->
                if (userResource.data != null) {
                    logLoginSuccess()
                    userUseCase.getUserStatistics()
                } else {
                    // For example, a null result code is logged with failure_reason
                    // "social_provider_error".
                    logWarningError(userResource.code)
                    Single.just(
                        ApiError.ApiCodedError(userResource.code, userResource.message),
                    )
                }
            }
            .doOnError {
                // This also catches failures from getUserStatistics, so a failed statistics fetch
                // after a good login still logs the user out locally.
                logLoginError(it)
                authenticationUseCase.logoutLocal()
            }
    }

    private fun logLoginSuccess() {
        val props = mapOf(
            "login_method" to "email",
            "is_silent" to "false",
        )
        logger.logEvent("login",
            LogLevel.Info,
            EventStatus.Success,
            props)
    }

    /**
     * A null code falls back to "social_provider_error". The login method is always reported as
     * "email".
     */
    private fun logWarningError(code: String?) {
        val props = mapOf(
            "login_method" to "email",
            "failure_reason" to (code ?: "social_provider_error"),
            "is_silent" to "false",
        )
        logger.logEvent("login",
            LogLevel.Warning,
            EventStatus.Failure,
            props)
    }

    /**
     * Every thrown error is logged at Error level as "network_error", whatever its type. The
     * Throwable is attached for detail.
     */
    private fun logLoginError(t: Throwable) {
        val props = mapOf(
            "login_method" to "email",
            "failure_reason" to "network_error",
            "is_silent" to "false",
        )
        logger.logEvent("login",
            LogLevel.Error,
            EventStatus.Failure,
            props,
            error = t)
    }

    private object IgnoreResourceConsumer : Consumer<ApiError> {

        override fun accept(t: ApiError) {
        }
    }
}
