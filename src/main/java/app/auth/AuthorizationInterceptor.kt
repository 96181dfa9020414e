/*
 * An OkHttp interceptor that sends each request and reads a peeked copy of the JSON body as an
 * ApiResponse. It passes any provisioning data in that body to the update lambda. When the body
 * reports an auth error, it drops that response, runs one silent login through the same chain with
 * stored credentials, and re-sends the original request. Login requests come from
 * AuthorizationRequestProvider, which shares the same metadata lambda. Login bodies are parsed to
 * store the new user, or to log the failure and invoke silentLoginFailed. Requests marked with the
 * ignore header skip all of this and go out with the marker removed.
 */
package app.auth

import app.api.ApiResponse
import com.google.gson.Gson
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import user.mapper.toDomainModel
import app.api.model2.SessionResponse
import observability.LogLevel
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.InputStreamReader

class AuthorizationInterceptor @JvmOverloads constructor(
    baseUrl: String,
    private val addCommonMetaDataToRequestLambda: (Request) -> Request,
    private val storageRepository: StorageRepository,
    private val userManagerRepository: UserManagerRepository,
    private val updateProvisioningLambda: (Provisioning) -> Unit,
    private val silentLoginFailed: () -> Unit,
    private val logger: EventLogger,
    private val gson: Gson = Gson(),
) : Interceptor {

    companion object {
        private const val HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE = "IgnoreAuthorizationError"
        /**
         * Header name and value joined into one "Name: value" string; shouldIgnore only checks
         * that the header name is present, so the value is never read.
         */
        const val HEADER_SKIP_AUTHORIZATION_ERROR_RETRY = "$HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE: true"
    }

    /**
     * Built from the same metadata lambda, so silent-login requests carry the same common metadata
     * as ordinary ones.
     */
    private val authorizationRequestProvider = AuthorizationRequestProvider(
        baseUrl = baseUrl,
        addCommonMetaDataToRequestLambda = addCommonMetaDataToRequestLambda,
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        Timber.d("AuthorizationInterceptor > intercept > Checking request with url = ${originalRequest.url}")
        // Ignored requests are proceeded exactly once, with no body parsing and no provisioning
        // update, and the marker header never reaches the server.
        if (originalRequest.shouldIgnore()) {
            return chain.proceed(originalRequest.removeCustomHeaders())
        }

        val response = chain.proceed(originalRequest)
        // Parsing reads a peeked copy, so when no login is needed the caller still receives an
        // unread body at the final return.
        val apiResponse = response.getParsedResponse()
        // Runs before the auth check, so provisioning from an auth-error body is still applied.
        updateProvisioning(apiResponse)
        if (apiResponse.shouldTrySilentLogin()) {
            // The first response is discarded here, so it is closed before the chain is used
            // again.
            response.close()
            // The login response is only parsed for its side effects and then closed; it is null
            // when no usable credentials are stored. The retry below runs whatever the login
            // outcome was.
            performLogin(chain)?.close()
            // proceed only reaches the interceptors after this one, so the retried response is not
            // inspected again here. This allows at most one silent login per call, and the retry's
            // response is returned as is.
            return chain.retryRequestWithUpdatedHeaders(originalRequest)
        }

        return response
    }

    private fun updateProvisioning(apiResponse: ApiResponse?) {
        // A null response, missing provisioning or a null mapping result all skip the lambda.
        apiResponse?.provisioning?.toDomainModel()?.let {
            updateProvisioningLambda.invoke(it)
        }
    }

    private fun Request.shouldIgnore(): Boolean {
        val shouldIgnore = header(HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE) != null
        Timber.d("AuthorizationInterceptor > shouldIgnore > Should ignore request? = $shouldIgnore")
        return shouldIgnore
    }

    private fun ApiResponse?.shouldTrySilentLogin(): Boolean {
        // A null ApiResponse, from an empty, non-JSON or unparseable body, counts as "not an auth
        // error".
        val shouldTry = this?.isAuthError == true
        Timber.d("AuthorizationInterceptor > shouldTrySilentLogin > Should try? = $shouldTry")
        return shouldTry
    }

    //region Login logic
    private fun performLogin(chain: Interceptor.Chain): Response? {
        Timber.d("AuthorizationInterceptor > performLogin > performing silent login...")
        // Credentials are tried in a fixed order: email with password (both must be non-blank),
        // then the Facebook, Google, Huawei and magic-link tokens. Only the first usable one is
        // attempted.
        val email = storageRepository.loadStringData("pref_key_user_email", null)
        val password = storageRepository.loadStringData("pref_key_user_password", null)
        if (!email.isNullOrBlank() && !password.isNullOrBlank()) {
            return performLoginWithEmail(chain, email, password)
        }

        // Blank tokens are treated like missing ones, and the search falls through to the next
        // provider.
        storageRepository.loadStringData("pref_key_fb_token", null)?.takeIf { it.isNotBlank() }?.let { facebookToken ->
            return performLoginWithFacebook(chain, facebookToken)
        }

        storageRepository.loadStringData("pref_key_google_token", null)?.takeIf { it.isNotBlank() }?.let { googleToken ->
            return performLoginWithGoogle(chain, googleToken)
        }

        storageRepository.loadStringData("pref_key_huawei_token", null)?.takeIf { it.isNotBlank() }?.let { huaweiToken ->
            return performLoginWithHuawei(chain, huaweiToken)
        }

        storageRepository.loadStringData("pref_key_magic_link_token", null)?.takeIf { it.isNotBlank() }?.let { magicLinkToken ->
            return performLoginWithMagicLink(chain, magicLinkToken)
        }

        return null
    }

    /**
     * Each perform method sends its login request down the rest of the chain and parses it via a
     * peek. It returns the still-unread response so performLogin's caller can close it.
     */
    private fun performLoginWithEmail(chain: Interceptor.Chain, email: String, password: String): Response {
        Timber.d("AuthorizationInterceptor > performLoginWithEmail > performing silent login with email")
        val response = chain.proceed(authorizationRequestProvider.getLoginWithEmailRequest(email, password))
        parseLoginResponse(response, "email")
        return response
    }

    private fun performLoginWithFacebook(chain: Interceptor.Chain, facebookToken: String): Response {
        Timber.d("AuthorizationInterceptor > performLoginWithFacebook > performing silent login with facebook")
        val response = chain.proceed(authorizationRequestProvider.getLoginWithFacebookRequest(facebookToken))
        parseLoginResponse(response, "facebook")
        return response
    }

    private fun performLoginWithGoogle(chain: Interceptor.Chain, googleToken: String): Response {
        Timber.d("AuthorizationInterceptor > performLoginWithGoogle > performing silent login with google")
        val response = chain.proceed(authorizationRequestProvider.getLoginWithGoogleRequest(googleToken))
        parseLoginResponse(response, "google")
        return response
    }

    private fun performLoginWithHuawei(chain: Interceptor.Chain, huaweiToken: String): Response {
        Timber.d("AuthorizationInterceptor > performLoginWithHuawei > performing silent login with huawei")
        val response = chain.proceed(authorizationRequestProvider.getLoginWithHuaweiRequest(huaweiToken))
        parseLoginResponse(response, "huawei")
        return response
    }

    private fun performLoginWithMagicLink(chain: Interceptor.Chain, magicLinkToken: String): Response {
        Timber.d("AuthorizationInterceptor > performLoginWithMagicLink > performing silent login with magic link")
        val response = chain.proceed(authorizationRequestProvider.getLoginWithMagicLinkRequest(magicLinkToken))
        parseLoginResponse(response, "magic_link")
        return response
    }

    private fun logLoginSuccess(loginMethod: String) {
        logger.logEvent(
            eventName = "login",
            eventLevel = LogLevel.Info,
            eventStatus = EventStatus.Success,
            extraData = mapOf(
                "login_method" to loginMethod,
                "is_silent" to true.toString(),
            )
        )
    }

    /**
     * A null failureReason falls back to the fixed provider-error label. Callers pass either the
     * server's errorCode or "malformed_response".
     */
    private fun logLoginError(loginMethod: String, failureReason: String?) {
        logger.logEvent(
            eventName = "login",
            eventLevel = LogLevel.Warning,
            eventStatus = EventStatus.Failure,
            extraData = mapOf(
                "login_method" to loginMethod,
                "failure_reason" to (failureReason ?: "social_provider_error"),
                "is_silent" to true.toString(),
            )
        )
    }
    //endregion

    //region Cleanup and Retry logic
    private fun Request.removeCustomHeaders(): Request {
        Timber.d("AuthorizationInterceptor > removeCustomHeaders > Removing custom ignore authorization header")
        // newBuilder yields a modified copy, and the outgoing request differs from the original
        // only by the removed marker header.
        return this.newBuilder()
            .removeHeader(HEADER_IGNORE_AUTHORIZATION_ERROR_TITLE)
            .build()
    }

    private fun Interceptor.Chain.retryRequestWithUpdatedHeaders(originalRequest: Request): Response {
        Timber.d("AuthorizationInterceptor > retryRequestWithUpdatedHeaders > updating request header to original request and retrying")
        // The metadata lambda runs again on the original request, so whatever it adds is
        // recomputed after the login has updated stored state.
        val updatedRequest = addCommonMetaDataToRequestLambda.invoke(originalRequest)
        return proceed(updatedRequest)
    }
    //endregion

    //region Parsing logic
    // Reads a peeked copy of the body so the response can still be consumed afterwards.
    private inline fun <reified T> Response.parseBody(): T? {
        // Any exception while reading or deserialising is logged and turned into null, and a
        // missing body also yields null, so callers never see a parse failure thrown.
        return try {
            body?.source()?.peek()?.inputStream()?.let {
                gson.fromJson(InputStreamReader(it), T::class.java)
            }
        } catch (e: Exception) {
            Timber.e(e, "AuthorizationInterceptor > parseBody > error")
            null
        }
    }

    private fun Response.getParsedResponse(): ApiResponse? {
        return try {
            // A null result here makes intercept skip both provisioning and silent login.
            parseBody<ApiResponse>()
        } catch (e: Exception) {
            Timber.w(e, "AuthorizationInterceptor > shouldTrySilentLogin > error")
            null
        }
    }

    /**
     * Outcomes work like this. A success flag with a mappable user logs success and stores the
     * user. A success flag without a user, or a failure flag, logs an error and invokes
     * silentLoginFailed. An unparseable body only logs "malformed_response" and does not invoke
     * the callback.
     */
    private fun parseLoginResponse(response: Response, loginMethod: String) {
        response.parseBody<SessionResponse>()?.let { sessionResponse ->
            if (sessionResponse.isSuccess) {
                Timber.d("AuthorizationInterceptor > parseLoginResponse > login was successful. Saving updated user...")
                sessionResponse.user?.toDomainModel()?.let { user ->
                    logLoginSuccess(loginMethod)
                    userManagerRepository.setUser(user)
                    Timber.d("AuthorizationInterceptor > parseLoginResponse > login was successful. Saving updated user... success")
                } ?: run {
                    logLoginError(loginMethod, "malformed_response")
                    silentLoginFailed.invoke()
                    Timber.d("AuthorizationInterceptor > parseLoginResponse > login was successful. Saving updated user... error. User was null")
                }
            } else {
                // The server's errorCode is passed through, so a null code falls back to the
                // default failure reason in logLoginError.
                logLoginError(loginMethod, sessionResponse.errorCode)
                silentLoginFailed.invoke()
                Timber.d("AuthorizationInterceptor > parseLoginResponse > login failed. Skipping")
            }
        } ?: run {
            logLoginError(loginMethod, "malformed_response")
        }
    }
    //endregion
}
