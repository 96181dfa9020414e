/*
 * Provides a sign-in as an RxJava Single that takes one of two routes, chosen in logInAsync. If
 * isHybrid is true or i_2.isHmsFlavor() returns false, it starts the intent from a client built
 * with GoogleSignInOptions and decodes the activity result. Otherwise it stores the emitter, hands
 * off to a shared singleton and waits for an event on that singleton's stream. The stream is
 * subscribed on ON_START and disposed on ON_DESTROY. The emitter is always completed with a value,
 * never an error, and logOutAsync signs out through the same client when one can be built.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.google

import android.app.Activity

import androidx.lifecycle.n_2
import androidx.lifecycle.w_2

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.b_2

import gr.bribenor.com.clickdelivery.K_2
import gr.bribenor.com.clickdelivery.presentation.helper.d_2
import gr.bribenor.com.clickdelivery.presentation.ui.base.e_2
import gr.bribenor.com.clickdelivery.services.i_2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class GoogleSocialDelegate (
    baseActivity: e_2,
    private val isHybrid: Boolean,
    private val googleLoginSingleton: d_2 = d_2.getInstance()
    ): Tc.a_2<e_2>(baseActivity), n_2 {

    /**
     * Disposed before each resubscription, so repeated ON_START events leave only one live
     * subscription.
     */
    private var signInDisposable: Disposable? = null
    /**
     * Used only by the singleton route: set when that login starts and cleared after any stream
     * event or error.
     */
    private var signInEmitter: SingleEmitter<sb.a_2>? = null

    companion object {
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 100
    }

    init {
        baseActivity.lifecycle.a(this)
    }

    /**
     * Returns null when the activity reference is gone; logOutAsync then completes immediately.
     */
    private fun getGoogleSignInClient(): b_2? {
        this.reference?.let {
            val gsoBuilder = GoogleSignInOptions.a_2(GoogleSignInOptions.m)
                .d(it.getString(K_2.default_web_client_id)).b()
            val gso = gsoBuilder.a()
            return com.google.android.gms.auth.api.signin.a_2.a(it, gso)
        }

        return null
    }

    /**
     * The result does not come back here: handleDeepLinkSignInResponse completes the stored
     * emitter later, when the singleton emits a matching event.
     */
    private fun googleSignInWithOauth(signInEmitter: SingleEmitter<sb.a_2>) {
        this.reference?.let {
            this.signInEmitter = signInEmitter
            googleLoginSingleton.startGoogleSignIn(it)
        } ?: signInEmitter.onSuccess(sb.a_2.b_2(sb.b_2.b_3))
    }

    private fun googleSignInWithSDK(emitter: SingleEmitter<sb.a_2>) {
        val baseActivity = this.reference
        if (baseActivity == null) {
            emitter.onSuccess(sb.a_2.b_2(sb.b_2.b_3))
            return
        }
        // Each attempt gets its own anonymous listener, which holds this emitter directly, so this
        // route never touches signInEmitter.
        getGoogleSignInClient()?.C()?.let { intent ->
            baseActivity.activityResultDelegate.startActivityForResult(
                intent,
                object : Qc.a_2 {
                    override fun getRequestCode(): kotlin.Int {
                        return REQUEST_CODE_GOOGLE_SIGN_IN
                    }

                    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, intent: android.content.Intent?) {
                        // Any non-OK result code produces the same value as a user cancellation,
                        // and the intent is not inspected.
                        if (resultCode != Activity.RESULT_OK) {
                            emitter.onSuccess(sb.a_2.a_3(sb.b_2.b_3))
                        } else {
                            intent?.let {
                                e6.a_2.f.a(it).let { result ->
                                    val token = result?.a()?.W()
                                    // Success needs three things: a non-null result, b() returning
                                    // true and a non-null token. For example, b() true with a null
                                    // token falls through to the status-code checks.
                                    if (result != null && result.b() && token != null) {
                                        emitter.onSuccess(sb.a_2.c_2(sb.b_2.b_3, token))
                                    } else if (result?.status?.y() == 12501) {
                                        // sign-in cancelled by the user
                                        emitter.onSuccess(
                                            sb.a_2.a_3(
                                                sb.b_2.b_3
                                            )
                                        )
                                    } else {
                                        // status code 7 is a network error
                                        emitter.onSuccess(
                                            sb.a_2.b_2(
                                                sb.b_2.b_3,
                                                result?.status?.y() == 7
                                            )
                                        )
                                    }
                                }
                            } ?: emitter.onSuccess(sb.a_2.b_2(sb.b_2.b_3, false))
                        }
                    }
                }
            )
        }
    }

    /**
     * A null token yields the tokenless value. If no login is pending, both calls do nothing
     * because signInEmitter is null.
     */
    private fun handleDeepLinkSignInResponse(data: d_2.b_2.b_3) {
        data.token?.let {
            signInEmitter?.onSuccess(sb.a_2.c_2(sb.b_2.b_3, it))
        } ?: signInEmitter?.onSuccess(sb.a_2.b_2(sb.b_2.b_3))
    }

    @w_2(androidx.lifecycle.i_2.a_2.ON_DESTROY)
    private fun onDestroy() {
        // The subscription is disposed before the emitter is dropped, so no late event can reach
        // this instance after destroy.
        resetSignInDisposable()
        reference?.lifecycle?.d(this)
        signInEmitter = null
        detach()
    }

    @w_2(androidx.lifecycle.i_2.a_2.ON_START)
    private fun onStart() {
        // Any earlier subscription is disposed first, so events are never handled twice.
        resetSignInDisposable()
        signInDisposable = googleLoginSingleton
            .listerForSignInEvents()
            .subscribeBy(
               onNext = {
                   if (it is d_2.b_2.b_3) {
                       // Only d_2.b_2.b_3 events complete the emitter; once one is handled, the
                       // singleton is given d_2.b_2.a_2 through setGoogleSignInResponse.
                       handleDeepLinkSignInResponse(it)
                       googleLoginSingleton.setGoogleSignInResponse(d_2.b_2.a_2)
                   }
                   signInEmitter = null
                },
                onError = {
                   Ue.a_2.e(it)
                   signInEmitter = null
               }
            )
    }

    private fun resetSignInDisposable() {
        signInDisposable?.dispose()
        signInDisposable = null
    }

    override fun logInAsync(): Single<sb.a_2> {
        return  Single.create { emitter ->
            try {
                // isHybrid forces the SDK route whatever the flavor check returns.
                if (isHybrid || !i_2.isHmsFlavor()) {
                   googleSignInWithSDK(emitter)
                } else {
                    googleSignInWithOauth(emitter)
                }
            } catch (e: kotlin.Throwable) {
                // Exceptions thrown while starting either route are logged and emitted as a value
                // carrying the message.
                Ue.a_2.e(e)
                emitter.onSuccess(sb.a_2.b_2(sb.b_2.b_3, false, e.localizedMessage))
            }
        }
    }

    override fun logOutAsync(): Completable {
        // Completes inside the listener passed to c, or completes at once when no client or no
        // task is returned.
        return  Completable.create { emitter ->
            getGoogleSignInClient()?.E()?.c { emitter.onComplete() } ?: emitter.onComplete()
        }
    }

}
