/*
 * Wraps an SDK login flow in an RxJava Single that always completes with a value and never with an
 * error. logInAsync stores the emitter, starts the login through the injected login manager and
 * registers a one-shot activity-result listener that passes the result to the callback manager.
 * The init block gives that callback manager and this object to the login manager, and the outcome
 * arrives through onSuccess, onCancel or onError, which complete the stored emitter. The object
 * subscribes to the activity lifecycle when built and unsubscribes and detaches on destroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.facebook

import G5.D_2
import G5.F_2

import androidx.lifecycle.i_2
import androidx.lifecycle.n_2
import androidx.lifecycle.w_2

import ce.o_2

import com.facebook.FacebookException

import g5.m_2

import gr.bribenor.com.clickdelivery.presentation.ui.base.e_2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import sb.b_2

class FacebookSocialDelegate(
    baseActivity: e_2,
    private val loginManager: D_2 = D_2.j.c()
    ) :
    Tc.a_2<e_2>(baseActivity), n_2, g5.n_2<F_2> {

    /**
     * Replaced on each login and never cleared in this class, so callbacks complete the most
     * recent emitter; RxJava ignores onSuccess on an emitter that has already completed.
     */
    private var signInEmitter: SingleEmitter<sb.a_2>? = null
    companion object {
        private const val REQUEST_CODE_FACEBOOK_LOGIN = 1234
    }



    private val facebookCallbackManager: m_2 = m_2.a_2.a()

    init {
        baseActivity.lifecycle.a(this)
        loginManager.p(facebookCallbackManager, this)
    }

    /**
     * Without a live activity reference the emitter completes at once, because no result could
     * ever arrive.
     */
    private fun doFacebookLogin(signInEmitter: SingleEmitter<sb.a_2>) {
        this.reference?.let {
            this.signInEmitter = signInEmitter
            loginManager.k(it, listOf("public_profile", "email"))
            // The listener does nothing itself and passes requestCode, resultCode and intent
            // unchanged to the callback manager.
            it.activityResultDelegate.registerActivityForResult(
                object : Qc.a_2 {
                    override fun getRequestCode(): kotlin.Int {
                        return REQUEST_CODE_FACEBOOK_LOGIN
                    }

                    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, intent: android.content.Intent?) {
                        facebookCallbackManager.onActivityResult(requestCode, resultCode, intent)
                    }

                    override fun listenNextCallbackAndForget(): kotlin.Boolean {
                        return true
                    }
                }
            )
        } ?: signInEmitter.onSuccess(sb.a_2.b_2(b_2.a_2))
    }

    @w_2(i_2.a_2.ON_DESTROY)
    private fun onDestroy() {
        this.reference?.lifecycle?.d(this)
        detach()
    }

    /**
     * A thrown exception is logged and becomes a success value carrying its message, so
     * subscribers never see onError.
     */
    override fun logInAsync(): Single<sb.a_2> {
        return Single.create { emitter ->
            try {
               doFacebookLogin(emitter)
            } catch (e: kotlin.Throwable) {
                Ue.a_2.e(e)
                emitter.onSuccess(sb.a_2.b_2(b_2.b_3, false, e.localizedMessage))
            }
        }
    }

    override fun logOutAsync(): Completable {
        // No session is held here, so there is nothing to undo.
        return Completable.complete()
    }

    override fun onCancel() {
        signInEmitter?.onSuccess(sb.a_2.a_3(b_2.a_2))
    }

    override fun onError(error: FacebookException) {
        signInEmitter?.onSuccess(sb.a_2.b_2(b_2.a_2))
    }

    override fun onSuccess(result: F_2) {
        val accessToken = result.a().n()
        // This check decides whether the emitted value carries the token or is built without it.
        if (!o_2.u(accessToken)) {
            signInEmitter?.onSuccess(sb.a_2.c_2(b_2.a_2, accessToken))
        } else {
            signInEmitter?.onSuccess(sb.a_2.b_2(b_2.a_2))
        }
    }

}
