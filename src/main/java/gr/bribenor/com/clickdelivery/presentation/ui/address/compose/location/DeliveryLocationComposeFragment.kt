/*
 * Shows a Compose map screen for picking a delivery location inside a fragment and turns the
 * screen's actions into calls on the host. The view model is scoped to this fragment, and the
 * order id is carried in the argument bundle built by newInstance. The host listener is held only
 * between onAttach and onDetach, so a confirm or edit action outside that window does nothing.
 * Back presses go through the activity's back dispatcher instead.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location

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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.messaging.LocationPickerListener
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.AppTheme

@AndroidEntryPoint
class DeliveryLocationComposeFragment : Hilt_DeliveryLocationComposeFragment() {

    companion object {
        const val ARG_ORDER_ID = "arg_order_id"

        fun newInstance(orderId: Long): DeliveryLocationComposeFragment =
            DeliveryLocationComposeFragment().apply {
                arguments = bundleOf(ARG_ORDER_ID to orderId)
            }
    }

    private var callbacks: LocationPickerListener? = null
    private val viewModel: DeliveryLocationViewModel by viewModels()

    override fun getScreenType(): String = "geolocation_screen"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement LocationPickerListener leaves callbacks null, so confirm
        // and edit become no-ops instead of a cast failure.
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
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Disposes the composition when the view leaves its window or is released from a
            // pooling container.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            AppTheme {
                val backOwner = LocalOnBackPressedDispatcherOwner.current
                DeliveryLocationMapScreen(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = viewModel,
                    onBack = { backOwner?.onBackPressedDispatcher?.onBackPressed() },
                    onContinue = { location ->
                        callbacks?.onLocationConfirmed(location)
                    },
                    onEditAddress = { orderId ->
                        callbacks?.onEditLocation(orderId)
                    },
                )
            }
        }
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to the activity it has left.
        callbacks = null
        super.onDetach()
    }
}
