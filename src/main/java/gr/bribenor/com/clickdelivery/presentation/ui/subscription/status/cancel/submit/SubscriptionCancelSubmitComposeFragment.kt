/*
 * Shows the cancel confirmation drawer inside a fragment and reports a confirmed cancellation to
 * the hosting activity. onAttach keeps the activity as a SubscriptionCanceledListener only when it
 * implements that interface. onCreateView renders the drawer under AppTheme, and onDetach drops
 * the reference again. Both drawer callbacks hide the drawer and go back, but only the first one,
 * marked as the confirmation, also notifies the listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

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
import com.bribenor.domain.model.component.SubscriptionComponent
import ui.theme.AppTheme

class SubscriptionCancelSubmitComposeFragment : Hilt_SubscriptionCancelSubmitComposeFragment() {

    private var callbacks: SubscriptionCanceledListener? = null

    override fun getScreenType(): String = "subscription_cancel"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast leaves callbacks null when the host does not implement the interface.
        // Confirming still closes the screen in that case.
        callbacks = context as? SubscriptionCanceledListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // Starts true on each new composition. Setting it to false removes the drawer at
                // once, so it is not drawn while going back.
                var showDrawer by remember { mutableStateOf(true) }
                if (showDrawer) {
                    SubscriptionCancelSubmitDrawer(
                        {
                            // Confirmed: close the screen and let the host know.
                            showDrawer = false
                            // The listener is copied before going back. If that step detaches this
                            // fragment, onDetach nulls callbacks, but the copy can still be
                            // notified.
                            val listener = callbacks
                            activity?.onBackPressed()
                            listener?.onSubscriptionCanceled()
                        },
                        {
                            // Dismissing takes the same path as confirming but tells the host
                            // nothing.
                            showDrawer = false
                            activity?.onBackPressed()
                        }
                    )
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps this fragment from holding onto an activity it is no longer
        // attached to.
        callbacks = null
    }

    interface SubscriptionCanceledListener {
        fun onSubscriptionCanceled()
    }

    companion object {
        const val ARGS_CANCELLATION_REASONS = "args_cancellation_reasons"
        const val ARGS_SUBSCRIPTION_TYPE = "args_subscription_type"

        fun newInstance(
            reasons: List<SubscriptionComponent.CancellationReason>,
            subscriptionType: String
        ) = SubscriptionCancelSubmitComposeFragment().apply {
            arguments = android.os.Bundle().apply {
                // Reasons are stored as a parcelable array, so CancellationReason must be
                // Parcelable. An empty list is stored as an empty array.
                putParcelableArray(
                    ARGS_CANCELLATION_REASONS,
                    reasons.toTypedArray()
                )
                putString(ARGS_SUBSCRIPTION_TYPE, subscriptionType)
            }
        }
    }
}
