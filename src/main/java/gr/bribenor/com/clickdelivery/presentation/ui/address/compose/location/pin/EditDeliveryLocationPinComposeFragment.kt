/*
 * Shows the delivery-pin editing screen as Compose content inside a fragment, with a PinViewModel
 * scoped to this fragment driving it. A back click goes to the back-press dispatcher, and a
 * confirmed location and its source go to the host Context if that Context implements
 * LocationPickerListener. The listener is captured in onAttach and cleared in onDetach, so
 * confirmations are forwarded only while the fragment is attached. Callers build the fragment with
 * newInstance, which stores the order id in its arguments.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.messaging.LocationPickerListener
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.AppTheme

@AndroidEntryPoint
class EditDeliveryLocationPinComposeFragment : Hilt_EditDeliveryLocationPinComposeFragment() {

    /**
     * The by viewModels() delegate scopes the model to this fragment, so it survives configuration
     * changes and the screen keeps its state across recreation.
     */
    private val viewModel: PinViewModel by viewModels()

    private var callbacks: LocationPickerListener? = null

    override fun getScreenType() = "geolocation_edit_screen"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast yields null when the Context does not implement the listener, and the
        // confirmation callback below then does nothing.
        callbacks = context as? LocationPickerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).also {
            it.setContent {
                // The composition is disposed when the view leaves the window or is released from
                // a pool, which ties its lifetime to the fragment's view rather than to the
                // window.
                it.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                AppTheme {
                    // The owner may be null, and in that case a back click has no effect.
                    val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                    EditDeliveryLocationPinScreen(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = viewModel,
                        onBackClicked = {
                            backPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                        },
                        onLocationConfirmed = { updatedLocation, source ->
                            callbacks?.onLocationConfirmed(updatedLocation, source)
                        }
                    )
                }
            }
        }
    }

    override fun onDetach() {
        // The reference is cleared before super so the fragment stops holding the Context it was
        // attached to.
        callbacks = null
        super.onDetach()
    }

    companion object {

        const val ARG_ORDER_ID = "arg_order_id"

        /**
         * The id goes into the arguments Bundle, which the framework restores when the fragment is
         * recreated.
         */
        fun newInstance(orderId: Long) = EditDeliveryLocationPinComposeFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_ORDER_ID, orderId)
            }
        }
    }

}
