package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands

import app.activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.component.UiState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.RatingResultHandler
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerProvider
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import navigation.Action
import app.navigation.ReviewParameters
import app.navigation.TriggerCommand
import timber.log.Timber

class ComponentCommandsDelegate {

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeOne(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        /**
         * commandInvoker is read on every call, not captured at construction. All four bridges
         * behave identically.
         */
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeTwo(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeThree(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeFour(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    inner class ItemReplacementResultListener(private val activity: BaseMvpActivity<*, *, *, *>) :
        ActivityResultCallback {

        override fun getRequestCode(): Int = 100

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The request code is not checked; any RESULT_OK shows the message and then requests a
            // refresh.
            if (resultCode == Activity.RESULT_OK) {
                val message = activity.getString(R.string.item_replacement_success_message_text)
                activity.showSnackBar(message, UiState.Outcome.SuccessOutcome)
                // The refresh runs after the snackbar is shown, with both leading trigger
                // arguments null.
                executeTriggerCommand(TriggerCommand(null, null, Action.Refresh()))
            }
        }
    }

    class ReviewResultListener(
        private val activity: BaseMvpActivity<*, *, *, *>,
        private val reviewParameters: ReviewParameters
    ) : ActivityResultCallback {

        override fun getRequestCode(): Int = 348

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // A new handler is built per result, holding the fragment manager only weakly.
            val activityWeakRef: WeakReference<FragmentManager> = WeakReference(activity.supportFragmentManager)
            val ratingResultHandler = RatingResultHandler(activityWeakRef)

            // The handler receives 348 as the expected code and does its own request code
            // matching.
            ratingResultHandler.onReviewResult(
                requestCode, resultCode, data, getRequestCode(), reviewParameters.order
            )
        }
    }

    /**
     * Failures are logged at debug level and swallowed, never rethrown to the stream.
     */
    private object FragmentAttachErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d(throwable, "Error while listening for fragment attached events")
        }
    }
}
