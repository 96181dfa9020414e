/*
 * Shows the subscription cancel confirmation drawer and reports what the user chose. newInstance
 * stores the subscription type and state in the arguments bundle, and onCreateView reads them
 * back. onCreateView then posts a loaded event on the EventBus and hosts the drawer in a
 * ComposeView. Either choice posts a click event tagged cancel or keep, hides the drawer and
 * presses back. Only the cancel path then notifies the host activity through
 * SubscriptionCancelConfirmationListener, which onAttach picks up and onDetach clears.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.ClickItemEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams2
import javax.inject.Inject
import ui.theme.AppTheme

/**
 * Hilt fills eventBus when the fragment attaches, and both post helpers depend on it being set
 * before onCreateView runs.
 */
@AndroidEntryPoint
class SubscriptionCancelConfirmationComposeFragment(

) : Hilt_SubscriptionCancelConfirmationComposeFragment() {

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Holds the host activity only when it implements the listener, otherwise null; the soft cast
     * means a host that does not implement it gets no cancel notification.
     */
    private var callbacks: SubscriptionCancelConfirmationListener? = null

    private var subscriptionType: String? = null

    private var subscriptionState: String? = null

    companion object {
        private const val ARGS_SUBSCRIPTION_TYPE = "args_subscription_type"
        private const val ARGS_SUBSCRIPTION_STATE = "args_subscription_state"
        private const val CANCEL = "cancel"
        private const val KEEP = "keep"

        /**
         * Passing values through arguments rather than fields lets type and state be read again
         * when the framework recreates the fragment.
         */
        fun newInstance(subscriptionType: String, subscriptionState: String): SubscriptionCancelConfirmationComposeFragment {
            val fragment = SubscriptionCancelConfirmationComposeFragment()
            val args = Bundle()
            args.putString(ARGS_SUBSCRIPTION_TYPE, subscriptionType)
            args.putString(ARGS_SUBSCRIPTION_STATE, subscriptionState)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The button value is CANCEL or KEEP; type and state are null if the arguments were missing.
     */
    private fun postSubscriptionCancelDrawerClickedEvent(button:String) {
        eventBus.post(ClickItemEvent(
            subscriptionType,
            subscriptionState,
            button
        ))
    }
private fun postSubscriptionCancelDrawerLoadedEvent() {
        eventBus.post(SubscriptionParams2(
            subscriptionType,
            subscriptionState,
        ))
    }

    private fun readArguments() {
        subscriptionType = arguments?.getString(ARGS_SUBSCRIPTION_TYPE)
        subscriptionState = arguments?.getString(ARGS_SUBSCRIPTION_STATE)
    }

    override fun getScreenType(): String {
        return "subscription_cancel_confirmation"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? SubscriptionCancelConfirmationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments must be read first, or the loaded event would carry nulls; because this runs
        // on every view creation, the loaded event is posted again if the view is recreated.
        readArguments()
        postSubscriptionCancelDrawerLoadedEvent()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The local flag removes the drawer from composition as soon as a choice is
                    // made, without waiting for back navigation to finish.
                    var showing by remember { mutableStateOf(true) }
                    if (showing) {
                        // The listener is copied before onBackPressed because leaving can detach
                        // the fragment, and onDetach sets callbacks to null.
                        val onConfirmClicked: () -> Unit = {
                            postSubscriptionCancelDrawerClickedEvent(CANCEL)
                            showing = false
                            val listener = callbacks
                            activity?.onBackPressed()
                            listener?.onSubscriptionCancelConfirmed()
                        }

                        // Used both for the keep button and for dismissing the drawer itself, and
                        // it never notifies the host.
                        val onDismissRequest: () -> Unit = {
                            postSubscriptionCancelDrawerClickedEvent(KEEP)
                            showing = false
                            activity?.onBackPressed()
                        }

                        SubscriptionCancelConfirmationDrawer(
                            onConfirmClicked = onConfirmClicked,
                            onDismissRequest = onDismissRequest,
                        )
                    }
                }
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    interface SubscriptionCancelConfirmationListener {

        fun onSubscriptionCancelConfirmed()

    }

}
