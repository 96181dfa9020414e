/*
 * Shows a Compose drawer that confirms a cancelled subscription, hosted inside a fragment.
 * newInstance stores the end date in the arguments bundle, and onCreateView reads it back to
 * render SubscriptionCancelSuccessDrawer. Dismissing the drawer goes back through the activity,
 * while the home button notifies the host through Callbacks. A back-press callback tied to the
 * view lifecycle performs the back navigation itself and then asks a BaseMvpActivity host to run a
 * Refresh command.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand
import app.navigation.Action2
import ui.theme.AppTheme

class SubscriptionCancelSuccessComposeFragment : Hilt_SubscriptionCancelSuccessComposeFragment() {

    interface Callbacks {
        fun onBackToHomeClicked()
    }

    private var callbacks: Callbacks? = null

    override fun getScreenType(): String = "subscription_cancel_success"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is found by casting the attach context, so if the activity does not implement
        // Callbacks, the home button only hides the drawer.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Without the end-date argument, setContent is never called and the fragment shows an
        // empty ComposeView.
        arguments?.getString(ARGS_SUBSCRIPTION_END_DATE)?.let { subscriptionEndDate ->
            composeView.setContent {
                AppTheme {
                    // This remembered flag removes the drawer as soon as either action fires,
                    // before the navigation it triggers takes effect.
                    val showDialog = remember { mutableStateOf(true) }
                    if (showDialog.value) {
                        // Dismissing calls activity.onBackPressed, which in a dispatcher-based
                        // activity reaches backPressedCallback below and so also triggers the
                        // refresh.
                        SubscriptionCancelSuccessDrawer(
                            subscriptionEndDate = subscriptionEndDate,
                            onDismissRequest = {
                                showDialog.value = false
                                activity?.onBackPressed()
                            },
                            onBackToHomeClicked = {
                                showDialog.value = false
                                callbacks?.onBackToHomeClicked()
                            }
                        )
                    }
                }
            }
        }
        return composeView
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no reference to the detached activity is kept.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideBackPress()
    }

    private var backPressedCallback: OnBackPressedCallback? = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback is disabled first so that the back press forwarded on the next line
            // goes to other handlers instead of re-entering this one. It stays disabled
            // afterwards.
            isEnabled = false
            activity?.onBackPressed()
            (activity as? BaseMvpActivity<*, *, *, *>)?.executeCommands(
                CommandsContextWrapper(
                    null,
                    listOf(TriggerCommand(emptyList(), emptyList(), Action2.Refresh())),
                )
            )
        }
    }

    private fun overrideBackPress() {
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the fragment's
        // view is destroyed.
        backPressedCallback?.let { callback ->
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        }
    }

    companion object {

        private const val ARGS_SUBSCRIPTION_END_DATE = "args_subscription_end_date"

        fun newInstance(subscriptionEndDate: String): SubscriptionCancelSuccessComposeFragment {
            return SubscriptionCancelSuccessComposeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SUBSCRIPTION_END_DATE, subscriptionEndDate)
                }
            }
        }
    }
}
