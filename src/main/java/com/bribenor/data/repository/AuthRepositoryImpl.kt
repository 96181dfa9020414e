/*
 * Implements the authentication repository by calling an auth service and turning each raw
 * response into an ApiError, with ApiPayloadError for success and ApiCodedError for failure. Calls
 * that return a SessionResponse (social logins, password login, magic link, register) share
 * handleResponse and LoginResultMapper. Logout, reminder and reset use their own mappers, and
 * password change and OTP delegate to handleBaseResponse. Every call except those last three
 * subscribes on the io scheduler here, and only magic-link login writes events to the logger.
 */
package com.bribenor.data.repository

import api.AuthService2 as AuthService
import api.request.ApiRegisterRequest
import api.request.ApiMagicLinkRequest as MagicLinkRequest
import app.api.ApiResponse
import app.api.model2.SessionResponse
import app.domain.result.ApiError
import com.bribenor.data.mapper.response.handleBaseResponse
import com.bribenor.domain.repository.AuthenticationRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import observability.LogLevel
import user.mapper.toDomainModel

class AuthRepositoryImpl(
    private val service: AuthService,
    private val logger: EventLogger
) : AuthenticationRepository {
    
    /**
     * Success needs both the isSuccess flag and a non-null user; for example isSuccess true with
     * user null still yields ApiCodedError carrying the response's errorCode and message.
     */
    private object LoginResultMapper : Function<SessionResponse, ApiError> {
        override fun apply(loginResponse: SessionResponse): ApiError {
            val apiUser = loginResponse.user

            return if (loginResponse.isSuccess && apiUser != null) {
                val androidUser = apiUser.toDomainModel()
                ApiError.ApiPayloadError(androidUser)
            } else {
                ApiError.ApiCodedError(loginResponse.errorCode, loginResponse.message)
            }
        }
    }

    /**
     * Success maps to ApiPayloadError(true); failure keeps the server code and message and passes
     * false as a third argument, which LoginResultMapper does not.
     */
    private object LogoutResultMapper : Function<ApiResponse, ApiError> {
        override fun apply(logoutResponse: ApiResponse): ApiError {
            return if (logoutResponse.isSuccess)
                ApiError.ApiPayloadError(true)
            else
                ApiError.ApiCodedError(logoutResponse.errorCode, logoutResponse.message, false)
        }
    }

    private object RemindPasswordResultMapper : Function<ApiResponse, ApiError> {
        override fun apply(response: ApiResponse): ApiError {
            return if (response.isSuccess)
                ApiError.ApiPayloadError(true)
            else
                ApiError.ApiCodedError(response.errorCode, response.message, false)
        }
    }

    private object ResetPasswordResultMapper : Function<ApiResponse, ApiError> {
        override fun apply(response: ApiResponse): ApiError {
            return if (response.isSuccess)
                ApiError.ApiPayloadError(true)
            else
                ApiError.ApiCodedError(response.errorCode, response.message, false)
        }
    }

    /**
     * The service call is subscribed on io before mapping, so a failed request reaches the caller
     * as onError and never as ApiCodedError.
     */
    private fun handleResponse(single: Single<SessionResponse>): Single<ApiError> {
        return single.subscribeOn(Schedulers.io())
                     .map(LoginResultMapper)
    }

    private fun logMagicLinkLoginSuccess() {
        logger.logEvent(
            "login",
            LogLevel.Info,
            EventStatus.Success,
            mapOf("login_method" to "magic_link", "is_silent" to "false")
        )
    }

    /**
     * With a Throwable the event is logged at Error level, otherwise at Warning; a null code is
     * reported as social_provider_error, which is what every doOnError path sends since it passes
     * null.
     */
    private fun logMagicLinkLoginFailure(code: String?, error: Throwable? = null) {
        logger.logEvent(
            "login",
            if (error != null) LogLevel.Error else LogLevel.Warning,
            EventStatus.Failure,
            mapOf(
                "login_method" to "magic_link",
                "failure_reason" to (code ?: "social_provider_error"),
                "is_silent" to "false"
            ),
            error = error
        )
    }

    override fun facebookLogin(token: String?): Single<ApiError> =
        handleResponse(service.facebookLogin(token))

    override fun googleLogin(token: String?): Single<ApiError> =
        handleResponse(service.googleLogin(token))

    override fun huaweiLogin(token: String?): Single<ApiError> =
        handleResponse(service.huaweiLogin(token))

    override fun login(username: String?, password: String?): Single<ApiError> =
        handleResponse(service.login(username, password))

    /**
     * Putting subscribeOn after map does not change the thread that subscribes to
     * service.logout(); it is still io.
     */
    override fun logout(): Single<ApiError> =
        service.logout()
               .map(LogoutResultMapper)
               .subscribeOn(Schedulers.io())

    /**
     * Logging is only a side effect and the emitted ApiError is unchanged; an ApiCodedError with
     * code null logs a Warning with failure_reason social_provider_error, while a thrown error
     * logs at Error level.
     */
    override fun magicLinkLogin(token: String?): Single<ApiError> =
        handleResponse(service.magicLinkLogin(MagicLinkRequest(token)))
            .doOnSuccess { result ->
                when (result) {
                    is ApiError.ApiPayloadError -> logMagicLinkLoginSuccess()
                    is ApiError.ApiCodedError -> logMagicLinkLoginFailure(result.code)
                    else -> Unit
                }
            }
            .doOnError { error -> logMagicLinkLoginFailure(null, error) }

    /**
     * Fields are forwarded as they are, nulls included, in ApiRegisterRequest's constructor order;
     * since every parameter is a String?, reordering arguments here would swap values without a
     * compile error.
     */
    override fun register(
        name: String?,
        surname: String?,
        email: String?,
        phone: String?,
        password: String?,
        passwordConfirmation: String?,
        city: String?,
        referralCode: String?
    ): Single<ApiError> =
        handleResponse(
            service.register(
                ApiRegisterRequest(
                    name, 
                    surname, 
                    email, 
                    phone, 
                    password, 
                    passwordConfirmation, 
                    city, 
                    referralCode
                )
            )
        )

    override fun remindPassword(email: String): Single<ApiError> =
        service.sendResetPasswordEmail(email)
               .map(RemindPasswordResultMapper)
               .subscribeOn(Schedulers.io())

    override fun resetPassword(token: String, newPassword: String): Single<ApiError> =
        service.resetPassword(token, newPassword)
               .map(ResetPasswordResultMapper)
               .subscribeOn(Schedulers.io())

    /**
     * newPassword fills both the second and third service arguments, so callers give it once; no
     * scheduler is set in this method.
     */
    override fun changePassword(oldPassword: String, newPassword: String): Single<ApiError> =
        service.changePassword(oldPassword, newPassword, newPassword)
               .handleBaseResponse()

    override fun triggerOTP(): Single<ApiError> =
        service.confirmUser()
               .handleBaseResponse()

    override fun verifyOTP(otpCode: String): Single<ApiError> =
        service.authenticateUser(otpCode)
               .handleBaseResponse()
}
