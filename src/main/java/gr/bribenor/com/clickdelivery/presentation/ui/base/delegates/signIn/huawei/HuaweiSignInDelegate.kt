/*
 * Signs a user in and out through the Huawei ID SDK and reports each sign-in outcome as a
 * DomainSocialActionResult on an RxJava Single. logInAsync passes a Single emitter to
 * huaweiSignInWithSDK. That method launches the SDK sign-in intent through the activity's
 * activityResultDelegate and resolves the emitter from the result callback as Success, Error or
 * Canceled. Each outcome reached is also sent to the EventLogger as a "login" event for the huawei
 * method. The instance registers itself as a lifecycle observer on construction, and on ON_DESTROY
 * it unregisters and detaches from the inherited reference.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.huawei

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import com.bribenor.domain.model.user.social.DomainSocialPlatform

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity

import social.base.BaseSocialAuthenticator

import app.activityresult.ActivityResultCallback

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import gr.bribenor.com.clickdelivery.observability.EventLogger
import observability.EventStatus
import observability.LogLevel

import timber.log.Timber

import com.huawei.hmf.tasks.Task

class HuaweiSignInDelegate(baseActivity: BaseActivity<*>, private val logger: EventLogger) :
    BaseSocialAuthenticator(baseActivity), LifecycleObserver {

    companion object {
        /**
         * Request code that the sign-in callback returns from getRequestCode.
         */
        private const val HUAWEI_SIGN_IN = 124
    }

    init {
        // Registering here is what makes onDestroy run, and onDestroy removes this observer again.
        baseActivity.lifecycle.addObserver(this)
    }

    override fun logInAsync(): Single<DomainSocialActionResult> {
        return Single.create { emitter ->
            try {
                huaweiSignInWithSDK(emitter)
            } catch (e: Throwable) {
                Timber.e(e)
                logLoginProviderError(e)
                emitter.onSuccess(
                    DomainSocialActionResult.Error(
                        DomainSocialPlatform.Huawei,
                        false,
                        e.localizedMessage
                    )
                )
            }
        }
    }

    override fun logOutAsync(): Completable {
        return Completable.create { emitter ->
            val huaweiService = getHuaweiService()
            if (huaweiService != null) {
                // Authorization is cancelled first, and sign-out starts only after that task
                // completes. Complete listeners fire on success and on failure, so the Completable
                // completes either way.
                huaweiService.cancelAuthorization().addOnCompleteListener {
                    huaweiService.signOut().addOnCompleteListener {
                        emitter.onComplete()
                    }
                }
            } else {
                // With no service there is nothing to revoke, so the Completable simply completes.
                emitter.onComplete()
            }
        }
    }

    private fun getHuaweiService(): HuaweiIdAuthService? {
        // Returns null when the activity reference is gone, and both callers then skip the SDK.
        val baseActivity = reference ?: return null
        // Asks for access token, ID token, email and profile on top of the default parameters;
        // getToken later reads the ID token from the result.
        val authParam =
            HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAccessToken()
                .setIdToken()
                .setEmail()
                .setProfile()
                .createParams()
        return HuaweiIdAuthManager.getService(baseActivity, authParam)
    }

    private fun getToken(authTask: Task<AuthHuaweiId>): String? {
        // Reading result can throw, for example when the task did not succeed. Such errors are
        // logged at debug level and yield null, which sends the caller to the failure checks.
        return try {
            val authResult =
                authTask.result
            authResult?.idToken
        } catch (e: Throwable) {
            Timber.d(e)
            null
        }
    }

    // True unless the account reports status 2012; false when the result cannot be read.
    private fun isResultCanceled(authTask: Task<AuthHuaweiId>): Boolean {
        return try {
            val authResult =
                authTask.result
            authResult?.status != 2012
        } catch (e: Throwable) {
            Timber.d(e)
            false
        }
    }

    private fun isNetworkError(authTask: Task<AuthHuaweiId>): Boolean {
        // True only when the result can be read and its status equals 9000. A null result or a
        // read failure gives false, and the value becomes the second argument of the Error result.
        return try {
            val authResult =
                authTask.result
            authResult?.status == 9000
        } catch (e: Throwable) {
            Timber.d(e)
            false
        }
    }

    private fun huaweiSignInWithSDK(emitter: SingleEmitter<DomainSocialActionResult>) {
        // Without an activity no intent can be launched, so the emitter gets a bare Error at once
        // and the method returns.
        val baseActivity = reference ?: run {
            logLoginContextError()
            emitter.onSuccess(
                DomainSocialActionResult.Error(
                    DomainSocialPlatform.Huawei
                )
            )
            return
        }

        val huaweiService = getHuaweiService()
        huaweiService?.signInIntent?.let {
            baseActivity.activityResultDelegate.startActivityForResult(
                it,
                object : ActivityResultCallback {
                    override fun getRequestCode(): Int {
                        return HUAWEI_SIGN_IN
                    }

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // Any result code other than RESULT_OK is reported as Canceled without
                        // parsing data.
                        if (resultCode != Activity.RESULT_OK) {

                            logLoginUserCancelled()
                            emitter.onSuccess(DomainSocialActionResult.Canceled(DomainSocialPlatform.Huawei))

                        } else {
                            val authTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data)
                            val token = getToken(authTask)

                            // Success needs both a successful task and a non-null ID token. A
                            // successful task with a null token still falls through to the failure
                            // checks.
                            if (authTask.isSuccessful && token != null) {
                                logLoginSuccess()
                                emitter.onSuccess(
                                    DomainSocialActionResult.Success(DomainSocialPlatform.Huawei, token)
                                )
                            } else {
                                // Following isResultCanceled, any status other than 2012,
                                // including a null result, lands here as a provider Error. Status
                                // 2012, or a result that cannot be read, goes to the Canceled
                                // branch instead.
                                if (isResultCanceled(authTask)) {
                                    logLoginProviderError()
                                    emitter.onSuccess(
                                        DomainSocialActionResult.Error(
                                            DomainSocialPlatform.Huawei,
                                            isNetworkError(authTask)
                                        )
                                    )
                                } else {
                                    logLoginUserCancelled()
                                    emitter.onSuccess(
                                        DomainSocialActionResult.Canceled(
                                            DomainSocialPlatform.Huawei
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Every log helper sends a "login" event with login_method huawei and is_silent false. They
     * differ only in level, status and failure_reason.
     */
    private fun logLoginSuccess() {
        logger.logEvent(
            "login",
            LogLevel.Info,
            EventStatus.Success,
            mapOf(
                "login_method" to "huawei",
                "is_silent" to "false"
            )
        )
    }

    /**
     * An error is passed only from the exception path in logInAsync; the result-callback path
     * calls this with the default null.
     */
    private fun logLoginProviderError(error: Throwable? = null) {
        logger.logEvent(
            "login",
            LogLevel.Error,
            EventStatus.Failure,
            mapOf(
                "login_method" to "huawei",
                "failure_reason" to "social_provider_error",
                "is_silent" to "false"
            ),
            error = error
        )
    }

    private fun logLoginUserCancelled() {
        logger.logEvent(
            "login",
            LogLevel.Warning,
            EventStatus.Failure,
            mapOf(
                "login_method" to "huawei",
                "failure_reason" to "user_cancelled",
                "is_silent" to "false"
            )
        )
    }

    private fun logLoginContextError() {
        logger.logEvent(
            "login",
            LogLevel.Error,
            EventStatus.Failure,
            mapOf(
                "login_method" to "huawei",
                "failure_reason" to "context",
                "is_silent" to "false"
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Unregisters from the same lifecycle that init registered with, then detaches from the
        // activity.
        reference?.lifecycle?.removeObserver(this)
        detach()
    }
}
