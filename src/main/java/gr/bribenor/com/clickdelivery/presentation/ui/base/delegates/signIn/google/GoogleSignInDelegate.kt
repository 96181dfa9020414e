/*
 * Provides Google sign-in as an Rx Single by one of two routes. The Google Sign-In SDK route
 * starts the SDK intent through the activity's result delegate and answers the emitter captured in
 * that callback. The OAuth route stores the emitter in signInEmitter, starts GoogleSignInHelper,
 * and answers later from the helper's event stream. That stream is subscribed on every ON_START
 * and disposed on ON_DESTROY. Every outcome reaches the caller as onSuccess with a Success,
 * Canceled or Error value, and each one logs a "login" event. Logout signs out through the SDK
 * client when an activity is still attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.google

import app.activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.CommonStatusCodes
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import com.bribenor.domain.model.user.social.DomainSocialPlatform
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import observability.LogLevel
import social.base.BaseSocialAuthenticator
import timber.log.Timber

class GoogleSignInDelegate(
    baseActivity: BaseActivity<*>,
    private val isHybrid: Boolean,
    private val googleLoginSingleton: GoogleSignInHelper = GoogleSignInHelper.getInstance(),
    private val logger: EventLogger
) : BaseSocialAuthenticator(baseActivity), LifecycleObserver {

    /**
     * Used only by the OAuth route. It is cleared after every helper event, on a stream error and
     * on destroy, so a result that arrives later finds no emitter.
     */
    private var signInEmitter: SingleEmitter<DomainSocialActionResult>? = null

    /**
     * Holds the subscription to helper sign-in events. It is disposed before each new
     * subscription, so repeated ON_START events never leave two subscriptions active.
     */
    private var signInDisposable: Disposable? = null

    init {
        baseActivity.lifecycle.addObserver(this)
    }

    override fun logInAsync(): Single<DomainSocialActionResult> = Single
        .create { emitter ->
            try {
                // The SDK is used when the delegate is hybrid or the build is not the HMS flavour.
                // For example, isHybrid false on an HMS build takes the OAuth route, and isHybrid
                // true on an HMS build still uses the SDK.
                if (isHybrid || HuaweiServicesHelper.isHmsFlavor().not()) {
                    googleSignInWithSDK(emitter)
                } else {
                    googleSignInWithOauth(emitter)
                }
            } catch (error: Throwable) {
                // A synchronous failure while starting either route becomes an Error that carries
                // the exception's message, logged with the default reason and implementation.
                Timber.e(error)
                logErrorEvent(throwable = error)

                emitter.onSuccess(
                    DomainSocialActionResult.Error(
                        socialPlatform = DomainSocialPlatform.Google,
                        isNetworkError = false,
                        errorMessage = error.localizedMessage
                    )
                )
            }
        }

    /**
     * With no attached activity there is no client, so this completes immediately. Otherwise it
     * completes when the signOut task finishes, whether or not that task succeeded.
     */
    override fun logOutAsync(): Completable = Completable
        .create { emitter ->
            getGoogleSignInClient()
                ?.signOut()
                ?.addOnCompleteListener { emitter.onComplete() }
                ?: emitter.onComplete()
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        resetSignInDisposable()
        signInDisposable = googleLoginSingleton
            .listerForSignInEvents()
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    signInEmitter = null
                },
                onNext = { googleSignInResponse ->
                    if (googleSignInResponse is GoogleSignInHelper.SignInResponse.Success) {
                        // After a Success is handled, the helper's stored response is replaced
                        // with Failure. Events that are not Success emit nothing, and the emitter
                        // is cleared below.
                        handleDeepLinkSignInResponse(googleSignInResponse)
                        googleLoginSingleton.setGoogleSignInResponse(
                            GoogleSignInHelper.SignInResponse.Failure
                        )
                    }

                    signInEmitter = null
                }
            )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Disposes the helper subscription before detaching, so no helper event can reach a
        // destroyed delegate or its emitter.
        resetSignInDisposable()
        reference?.lifecycle?.removeObserver(this)
        signInEmitter = null
        detach()
    }

    private fun resetSignInDisposable() {
        signInDisposable?.dispose()
        signInDisposable = null
    }

    /**
     * Builds a new client on every call, requesting an ID token for the default_web_client_id
     * audience plus the email. It returns null only when no activity is attached.
     */
    private fun getGoogleSignInClient(): GoogleSignInClient? {
        val context = reference ?: return null

        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        return GoogleSignIn.getClient(context, gso)
    }

    private fun googleSignInWithOauth(
        signInEmitter: SingleEmitter<DomainSocialActionResult>
    ) {
        val context = reference

        if (context == null) {
            // Logs failure_reason "context" with implementation "webview" before answering with an
            // Error.
            logErrorEvent("context", "webview")

            signInEmitter.onSuccess(
                DomainSocialActionResult.Error(
                    socialPlatform = DomainSocialPlatform.Google
                )
            )

            return
        }

        // The emitter must be stored before the flow starts, because the answer comes later
        // through the ON_START subscription and handleDeepLinkSignInResponse.
        this.signInEmitter = signInEmitter
        googleLoginSingleton.startGoogleSignIn(context)
    }

    private fun googleSignInWithSDK(
        signInEmitter: SingleEmitter<DomainSocialActionResult>
    ) {
        val context = reference

        if (context == null) {
            logErrorEvent("context", "native")

            signInEmitter.onSuccess(
                DomainSocialActionResult.Error(DomainSocialPlatform.Google)
            )

            return
        }

        // The callback captures this call's emitter directly, so the SDK route does not depend on
        // the signInEmitter field.
        getGoogleSignInClient()
            ?.signInIntent
            ?.let { signInIntent ->
                context.activityResultDelegate.startActivityForResult(
                    signInIntent,
                    object : ActivityResultCallback {
                        override fun getRequestCode(): Int {
                            return REQUEST_CODE_GOOGLE_SIGN_IN
                        }

                        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            // Any result code other than RESULT_OK counts as a user cancellation,
                            // and the intent data is not inspected.
                            if (resultCode != Activity.RESULT_OK) {
                                logUserCancelledEvent()

                                signInEmitter.onSuccess(
                                    DomainSocialActionResult.Canceled(DomainSocialPlatform.Google)
                                )

                                return
                            }

                            // An OK result without data cannot be parsed, so it is reported as a
                            // non-network Error.
                            data ?: run {
                                logErrorEvent("native")

                                signInEmitter.onSuccess(
                                    DomainSocialActionResult.Error(
                                        socialPlatform = DomainSocialPlatform.Google,
                                        isNetworkError = false
                                    )
                                )

                                return
                            }

                            val googleSignInResult: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

                            val idToken = googleSignInResult
                                ?.signInAccount
                                ?.idToken

                            // A Success needs both a successful result and a non-null ID token. A
                            // successful result without a token falls through to Error. Error sets
                            // isNetworkError only when the status code equals
                            // CommonStatusCodes.NETWORK_ERROR, so a missing result gives false.
                            val socialActionResult = if (googleSignInResult?.isSuccess == true && idToken != null) {
                                logLoginSuccess()

                                DomainSocialActionResult.Success(
                                    socialPlatform = DomainSocialPlatform.Google,
                                    token = idToken
                                )
                            } else if (googleSignInResult?.status?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                                // Status code reported when the user cancels the sign-in flow
                                logUserCancelledEvent()

                                DomainSocialActionResult.Canceled(
                                    socialPlatform = DomainSocialPlatform.Google
                                )
                            } else {
                                logErrorEvent(
                                    loginImplementation = "native"
                                )

                                DomainSocialActionResult.Error(
                                    socialPlatform = DomainSocialPlatform.Google,
                                    isNetworkError = googleSignInResult?.status?.statusCode == CommonStatusCodes.NETWORK_ERROR
                                )
                            }

                            signInEmitter.onSuccess(socialActionResult)
                        }
                    }
                )
            }
    }

    /**
     * A Success response from the helper can still carry a null token; in that case an Error is
     * emitted and logged with the "webview" implementation.
     */
    private fun handleDeepLinkSignInResponse(
        signInResponse: GoogleSignInHelper.SignInResponse.Success
    ) {
        val idToken = signInResponse.token

        if (idToken != null) {
            logLoginSuccess()

            signInEmitter?.onSuccess(
                DomainSocialActionResult.Success(
                    socialPlatform = DomainSocialPlatform.Google,
                    token = idToken
                )
            )
        } else {
            logErrorEvent(loginImplementation = "webview")

            signInEmitter?.onSuccess(
                DomainSocialActionResult.Error(
                    socialPlatform = DomainSocialPlatform.Google
                )
            )
        }
    }

    private fun logLoginSuccess() {
        logger.logEvent(
            "login",
            LogLevel.Info,
            EventStatus.Success,
            mapOf(
                "login_method" to "google",
                "is_silent" to "false"
            )
        )
    }

    private fun logUserCancelledEvent() {
        logger.logEvent(
            "login",
            LogLevel.Warning,
            EventStatus.Failure,
            mapOf(
                "login_method" to "google",
                "failure_reason" to "user_cancelled",
                "is_silent" to "false"
            )
        )
    }

    /**
     * When no arguments are given, the log uses failure_reason "social_provider_error" and
     * login_implementation "common". Positional arguments fill failureReason first, then
     * loginImplementation.
     */
    private fun logErrorEvent(
        failureReason: String = "social_provider_error",
        loginImplementation: String = "common",
        throwable: Throwable? = null
    ) {
        logger.logEvent(
            "login",
            LogLevel.Error,
            EventStatus.Failure,
            mapOf(
                "login_method" to "google",
                "failure_reason" to failureReason,
                "login_implementation" to loginImplementation,
                "is_silent" to "false"
            ),
            error = throwable
        )
    }

    companion object {

        /**
         * Request code that identifies the SDK sign-in activity result to the activity's result
         * delegate.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 100
    }
}
