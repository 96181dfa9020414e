/*
 * Hosts AboutComposeScreen inside a ComposeView and passes its back and item clicks to the host
 * activity through Callbacks. The callbacks field is set in onAttach and cleared in onDetach. The
 * click lambdas read it with safe calls, so clicks do nothing when the host does not implement
 * Callbacks or the fragment is detached. The screen shares the fragment-scoped AboutViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import modifier.screenPadding
import ui.theme.AppTheme

@AndroidEntryPoint
class AboutComposeFragment : Hilt_AboutComposeFragment() {

    companion object {
        fun newInstance() = AboutComposeFragment()
    }

    override fun getScreenType(): String = "company_content"

    private var callbacks: Callbacks? = null

    private val viewModel: AboutViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the host does not implement
        // Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The composition is released when the view leaves the window, or when a pooling
                // container releases it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                AppTheme {
                    // Keying remember on the fragment keeps the same lambda instances across
                    // recompositions. The lambdas read callbacks when invoked, so they see its
                    // current value.
                    AboutComposeScreen(
                        modifier = Modifier.fillMaxSize().screenPadding(),
                        onBackClick = remember(this@AboutComposeFragment) {
                            { callbacks?.onBackPressed() }
                        },
                        onItemClick = remember(this@AboutComposeFragment) {
                            { callbacks?.onUserAccountItemSelected(it) }
                        },
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing this drops the reference to the detached activity.
        callbacks = null
    }

    interface Callbacks {

        fun onBackPressed()
        fun onUserAccountItemSelected(item: UserAccountMenuItem)
    }
}
