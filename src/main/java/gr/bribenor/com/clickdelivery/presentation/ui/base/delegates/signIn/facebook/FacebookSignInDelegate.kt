/*
 * Wraps Facebook's LoginManager login in an Rx Single that emits exactly one
 * DomainSocialActionResult. logInAsync stores the emitter, starts a read-permission login and
 * registers an activity-result callback that passes the raw result to facebookCallbackManager. The
 * SDK then calls this class's onSuccess, onCancel or onError, and each one answers the stored
 * emitter. Every outcome, including exceptions thrown while starting, reaches the caller as
 * onSuccess with a Success, Canceled or Error value, never as an Rx error, and each outcome logs a
 * "login" event. The init block registers the delegate with the activity lifecycle and
 * LoginManager, and onDestroy removes the observer and detaches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.facebook

import app.activityresult.ActivityResultCallback
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import com.bribenor.domain.model.user.social.DomainSocialPlatform
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import observability.LogLevel
import social.base.BaseSocialAuthenticator
import timber.log.Timber

class FacebookSignInDelegate(
    baseActivity: BaseActivity<*>,
    private val loginManager: LoginManager = LoginManager.getInstance(),
    private val logger: EventLogger
) : BaseSocialAuthenticator(baseActivity), LifecycleObserver, FacebookCallback<LoginResult> {

    /**
     * Set only by doFacebookLogin and read by the three SDK callbacks. While it is null, which is
     * before the first login, those callbacks log but emit nothing.
     */
    private var signInEmitter: SingleEmitter<DomainSocialActionResult>? = null

    /**
     * Created once per delegate and registered with loginManager in init, so every result
     * forwarded into it is routed back to this delegate's FacebookCallback methods.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        baseActivity.lifecycle.addObserver(this)
        loginManager.registerCallback(facebookCallbackManager, this)
    }

    /**
     * Exceptions thrown while starting the login are logged and turned into an Error that carries
     * their message, with isNetworkError false.
     */
    override fun logInAsync(): Single<DomainSocialActionResult> = Single
        .create { emitter ->
            try {
                doFacebookLogin(emitter)
            } catch (error: Throwable) {
                Timber.e(error)

                logLoginProviderError(error)

                emitter.onSuccess(
                    DomainSocialActionResult.Error(
                        socialPlatform = DomainSocialPlatform.Facebook,
                        isNetworkError = false,
                        errorMessage = error.localizedMessage
                    )
                )
            }
        }

    /**
     * Completes at once without calling LoginManager, so Facebook's own session is left as it is.
     */
    override fun logOutAsync(): Completable = Completable.complete()

    override fun onCancel() {
        logLoginUserCancelled()
        signInEmitter?.onSuccess(
            DomainSocialActionResult.Canceled(
                socialPlatform = DomainSocialPlatform.Facebook
            )
        )
    }

    /**
     * The FacebookException goes only to the logger; the emitted Error carries no message.
     */
    override fun onError(error: FacebookException) {
        logLoginProviderError(error)
        signInEmitter?.onSuccess(
            DomainSocialActionResult.Error(
                socialPlatform = DomainSocialPlatform.Facebook
            )
        )
    }

    override fun onSuccess(result: LoginResult) {
        logLoginSuccess()

        val token = result
            .accessToken
            .token

        // An empty or whitespace-only token is reported as an Error rather than a Success.
        if (!token.isBlank()) {
            signInEmitter?.onSuccess(
                DomainSocialActionResult.Success(
                    socialPlatform = DomainSocialPlatform.Facebook,
                    token = token
                )
            )
        } else {
            signInEmitter?.onSuccess(
                DomainSocialActionResult.Error(
                    socialPlatform = DomainSocialPlatform.Facebook
                )
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops lifecycle callbacks before detach() so no further lifecycle events reach this
        // delegate.
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    private fun doFacebookLogin(
        signInEmitter: SingleEmitter<DomainSocialActionResult>
    ) {
        // If the activity reference is gone, the login cannot start, so the emitter is answered
        // with an Error straight away.
        val baseActivity = reference ?: run {
            signInEmitter.onSuccess(
                DomainSocialActionResult.Error(
                    socialPlatform = DomainSocialPlatform.Facebook
                )
            )
            return
        }

        // Stored before the login starts, because the SDK callbacks that answer it can only run
        // after the activity result is forwarded.
        this.signInEmitter = signInEmitter
        loginManager.logInWithReadPermissions(
            baseActivity,
            listOf("public_profile", "email")
        )

        // The callback is keyed by REQUEST_CODE_FACEBOOK_LOGIN and returns true from
        // listenNextCallbackAndForget; its only job is to hand the result to
        // facebookCallbackManager.
        baseActivity.activityResultDelegate.registerActivityForResult(
            object : ActivityResultCallback {
                override fun getRequestCode(): Int {
                    return REQUEST_CODE_FACEBOOK_LOGIN
                }

                override fun listenNextCallbackAndForget(): Boolean = true

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
                }
            }
        )
    }

    /**
     * All three log helpers send the "login" event with login_method "facebook" and is_silent
     * "false". They differ only in level, status and failure_reason.
     */
    private fun logLoginSuccess() {
        logger.logEvent(
            "login",
            LogLevel.Info,
            EventStatus.Success,
            mapOf(
                "login_method" to "facebook",
                "is_silent" to "false"
            )
        )
    }

    private fun logLoginProviderError(throwable: Throwable) {
        logger.logEvent(
            "login",
            LogLevel.Error,
            EventStatus.Failure,
            mapOf(
                "login_method" to "facebook",
                "failure_reason" to "social_provider_error",
                "is_silent" to "false"
            ),
            error = throwable
        )
    }

    private fun logLoginUserCancelled() {
        logger.logEvent(
            "login",
            LogLevel.Warning,
            EventStatus.Failure,
            mapOf(
                "login_method" to "facebook",
                "failure_reason" to "user_cancelled",
                "is_silent" to "false"
            )
        )
    }

    companion object {

        /**
         * Request code that the activity-result callback reports to the activity's result
         * delegate.
         */
        private const val REQUEST_CODE_FACEBOOK_LOGIN = 1234
    }
}
