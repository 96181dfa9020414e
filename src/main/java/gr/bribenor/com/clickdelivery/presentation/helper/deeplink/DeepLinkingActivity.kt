/*
 * Routes an incoming intent to the sign-in helper and then closes itself half a second later. An
 * authorization-response action is passed to GoogleSignInHelper, and any other action, or a
 * missing intent, is reported to it as a Failure. Both onStart and onNewIntent run the same check
 * and schedule the same delayed finish, so a first launch and a re-delivered intent take the same
 * path.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.deeplink

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import app.binding.ActivitySplashBinding
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import timber.log.Timber
import transition.TransitionType

open class DeepLinkingActivity : BaseActivity<ActivitySplashBinding>() {

    override fun inflate(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * A null intent has a null action and falls into the else branch, so it reports Failure.
     */
    private fun checkIntent(intent: Intent?) {
        Timber.e(intent?.action)
        when (intent?.action) {
            "com.example.shop.HANDLE_AUTHORIZATION_RESPONSE" -> {
                // The extra marks the intent as handled so the response is not processed twice
                if (intent != null && !intent.hasExtra("USED_INTENT")) {
                    GoogleSignInHelper.getInstance().handleAuthorizationResponse(intent, this)
                    // The extra is written onto this Intent object, so a later check of the same
                    // object, such as onStart running again with getIntent(), skips it.
                    intent.putExtra("USED_INTENT", true)
                }
            }
            else -> {
                Timber.e(intent?.action)
                GoogleSignInHelper.getInstance()
                    .setGoogleSignInResponse(GoogleSignInHelper.SignInResponse.Failure)
            }
        }
    }

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun onNewIntent(intent: Intent) {
        checkIntent(intent)
        super.onNewIntent(intent)

        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the activity returns to the foreground, so this check can
        // see the same launch intent more than once.
        checkIntent(intent)

        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500)
    }
}
