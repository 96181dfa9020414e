/*
 * Picks the screen to open when this activity is launched and then closes itself. onCreate hands
 * the launch intent to checkIntent, which looks at the intent's data URI and at the base activity
 * of the first app task. If this activity is the task's root, the URI is passed on to
 * SplashActivity. Otherwise DeepLinkHandler resolves a navigation through a callback, and that
 * navigation's intent is started. With no URI or no task, SplashActivity opens without data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivitySplashBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.utils.extensions.printStack
import javax.inject.Inject
import transition.TransitionType

@AndroidEntryPoint
class NotificationHandlingActivity : Hilt_NotificationHandlingActivity<ActivitySplashBinding>() {

    @Inject
    lateinit var notificationActionHandler: DeepLinkHandler

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIntent(intent)
    }

    private fun checkIntent(intent: Intent?) {
        printStack()
        val deepLinkIntentData = intent?.data
        if (deepLinkIntentData != null) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Only the first task is inspected. An empty task list gives null and falls through to
            // the plain splash start below.
            val appTask = activityManager.appTasks.firstOrNull()
            if (appTask != null) {
                // When this activity is the root of the task, the app was not running yet: start from the splash screen.
                if (appTask.taskInfo.baseActivity == componentName) {
                    val newIntent = Intent(this, SplashActivity::class.java)
                    newIntent.data = deepLinkIntentData
                    startActivity(newIntent)
                    finish()
                } else {
                    // finish() runs inside the callback, so this activity stays open until the
                    // handler invokes it.
                    notificationActionHandler.getNavigationFromClickAction(deepLinkIntentData.toString()) { navigation ->
                        val action = deepLinkIntentData.toString()
                        startActivity(notificationActionHandler.getIntentFromNavigation(navigation, action, this))
                        finish()
                    }
                }
                // Returning here skips the fallback splash start, which would otherwise launch a
                // second activity.
                return
            }
        }
        // Reached when the intent or its data is null, or when no app task exists.
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}
