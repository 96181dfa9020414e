/*
 * Runs an OAuth authorization-code sign-in with AppAuth and reports the outcome on a replay
 * stream. startGoogleSignIn sends the authorization request with a PendingIntent aimed at
 * DeepLinkingActivity. The intent that carries the response is then passed to
 * handleAuthorizationResponse, which exchanges the code for tokens, saves the updated AuthState as
 * JSON in key-value storage and emits Success or Failure. The AuthState lives in memory and is
 * reloaded from storage at creation and after every save. All callers share one instance through
 * getInstance.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import dagger.hilt.android.EntryPointAccessors
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkingActivity
import gr.bribenor.com.clickdelivery.utils.extensions.unescape
import app.di2.JalnetecApi
import app.storage.KeyValueStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import org.json.JSONException
import timber.log.Timber

class GoogleSignInHelper {
    sealed class SignInResponse {
        data class Success(val token: String?) : SignInResponse()
        object Failure : SignInResponse()
    }

    companion object {
        const val USED_INTENT = "USED_INTENT"
        /**
         * Created when the class is first used, and its init reads storage, so App.getInstance()
         * must already return the application by then.
         */
        private val instance:GoogleSignInHelper = GoogleSignInHelper()
        fun getInstance(): GoogleSignInHelper = instance
    }

    private var authState: AuthState? = null

    init {
        enablePostAuthorizationFlows()
    }

    /**
     * Looked up through the Hilt entry point on every access rather than cached.
     */
    private val storage: KeyValueStorage
        get() {
            val entryPoint = EntryPointAccessors.fromApplication(App.getInstance().applicationContext, JalnetecApi::class.java)
            return entryPoint.storage()
        }

    /**
     * Keeps only the latest response, so a listener that subscribes after the token exchange still
     * receives its outcome; earlier responses are lost.
     */
    private val signInEventBus: ReplaySubject<SignInResponse> = ReplaySubject.createWithSize(1)

    private fun persistAuthState(authState: AuthState?) {
        storage.saveData("pref_key_auth_state", authState?.jsonSerializeString())
        // Re-reading after the save keeps authState equal to what restoreAuthState would return.
        enablePostAuthorizationFlows()
    }

    private fun restoreAuthState(): AuthState? {
        val jsonString: String =
            storage.loadStringData("pref_key_auth_state", "")
        // The stored JSON is unescaped before parsing. When the key is missing, the default value
        // skips parsing and the method returns null.
        val unescapedJson = jsonString.unescape()

        if (!TextUtils.isEmpty(unescapedJson)) {
            try {
                return AuthState.jsonDeserialize(unescapedJson)
            } catch (jsonException: JSONException) {
                // Unparseable JSON is logged and treated as if no state had been saved.
                Timber.e(jsonException)
            }
        }
        return null
    }

    fun enablePostAuthorizationFlows() {
        authState = restoreAuthState()
    }

    fun handleAuthorizationResponse(intent: Intent,
                                    context: Context?) {
        // With a null context nothing happens and nothing is emitted, so listeners keep waiting.
        if (context != null) {
            val response = AuthorizationResponse.fromIntent(intent)
            val ex = AuthorizationException.fromIntent(intent)
            // Built from the response and the exception read from the same intent.
            authState = AuthState(response, ex)

            // When the intent has no response, Failure is emitted.
            if (response != null) {
                val authService = AuthorizationService(context)

                // The callback runs asynchronously, and the service created for this exchange is
                // disposed first thing inside it.
                authService.performTokenRequest(
                    response.createTokenExchangeRequest()
                ) { tokenResponse: TokenResponse?, tokenEx: AuthorizationException? ->
                    authService.dispose()
                    // Only tokenEx decides the outcome. Success can carry a null token when
                    // tokenResponse has no access token.
                    if (tokenEx != null) {
                        setGoogleSignInResponse(SignInResponse.Failure)
                    } else {
                        authState?.update(tokenResponse, tokenEx)
                        persistAuthState(authState)
                        setGoogleSignInResponse(SignInResponse.Success(tokenResponse?.accessToken))
                    }
                }
            } else {
                setGoogleSignInResponse(SignInResponse.Failure)
            }
        }
    }

    fun listerForSignInEvents(): Observable<SignInResponse> {
        return signInEventBus
    }

    /**
     * Synchronized so that the token callback and other callers never call onNext at the same
     * time; Rx subjects require serialized emissions.
     */
    @Synchronized
    fun setGoogleSignInResponse(response: SignInResponse) {
        signInEventBus.onNext(response)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun startGoogleSignIn(context: Context?) {
        context?.let {
            val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
                Uri.parse("https://www.googleapis.com/oauth2/v4/token")
            )

            val redirectUri = Uri.parse("com.example.shop:/oauth2callback")
            val authRequestBuilder = AuthorizationRequest.Builder(
                serviceConfig,
                "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
                "code",
                redirectUri)
            authRequestBuilder.setScope("profile email")
            val authRequest = authRequestBuilder.build()
            val authService = AuthorizationService(it)
            // The action and the explicit class route the completed authorization back into
            // DeepLinkingActivity.
            val authIntent = Intent(
                "com.example.shop.HANDLE_AUTHORIZATION_RESPONSE",
                null,
                it,
                DeepLinkingActivity::class.java)
            // Using the request's hash as the request code keeps PendingIntents of different
            // requests apart. From API 31 (S) on, mutability must be declared, and the intent must
            // stay mutable so the response extras can be added to it.
            authService.performAuthorizationRequest(authRequest, PendingIntent.getActivity(it, authRequest.hashCode(),
                authIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0))
            authService.dispose()
        }
    }
}
