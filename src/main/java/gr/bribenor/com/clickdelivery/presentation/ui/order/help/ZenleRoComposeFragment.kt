/*
 * Shows an order-help drawer in Compose inside a fragment. newInstance parcels a ZenleRoInfo into
 * the arguments, and onCreateView hosts ZenleRoDrawer with the fragment's ZenleRoViewModel. A
 * local flag keeps the drawer in the composition until one of its callbacks fires. Dismissing
 * hides it and goes back; choosing help opens the HelpCenter destination and then goes back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bribenor.domain.model.order.help.ZenleRoInfo
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import ui.theme.AppTheme

@AndroidEntryPoint
class ZenleRoComposeFragment : Hilt_ZenleRoComposeFragment() {

    companion object {
        /**
         * The ZenleRoInfo is stored under this key in the arguments, so any reader must use the
         * same key.
         */
        const val ARG_ORDER_HELP_INFO = "arg_order_help_info"
        /**
         * Creates the fragment with the info parceled under ARG_ORDER_HELP_INFO.
         */
        fun newInstance(zenleRoInfo: ZenleRoInfo): ZenleRoComposeFragment {
            return ZenleRoComposeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ORDER_HELP_INFO, zenleRoInfo)
                }
            }
        }
    }

    override fun getScreenType(): String = "order_help_drawer"

    private val viewModel by viewModels<ZenleRoViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Disposes the composition when the view leaves the window or is released from a
                // pooling container.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                AppTheme {
                    // Starts visible; setting it false drops the drawer from the composition at
                    // once, before navigation runs.
                    val showDrawer = remember { mutableStateOf(true) }
                    if (showDrawer.value) {
                        ZenleRoDrawer(
                            onDismissRequest = {
                                showDrawer.value = false
                                goBack()
                            },
                            openHelpCenter = { orderId, mode ->
                                showDrawer.value = false
                                openHelpCenter(orderId, mode)
                                goBack()
                            },
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity, since both calls are null-safe.
     */
    private fun goBack() = activity?.onBackPressedDispatcher?.onBackPressed()

    private fun openHelpCenter(orderId: Long, helpCenterCategory: String) {
        val destination = Destination.HelpCenter(
            orderId = orderId,
            mode = helpCenterCategory
        )
        // Sends a single HelpCenter command with no owner.
        executeCommands(
            CommandsContextWrapper(
                owner = null,
                commands = listOf(destination),
            )
        )
    }

}
