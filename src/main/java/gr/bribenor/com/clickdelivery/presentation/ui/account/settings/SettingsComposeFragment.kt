/*
 * Fragment that hosts the Compose settings screen inside a ComposeView. It gets its
 * SettingsViewModel through Hilt and passes back and item clicks to a host that implements
 * Callbacks. On each composition it reads the saved night-mode state and passes the matching label
 * string to the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import modifier.screenPadding
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import ui.theme.AppTheme

@AndroidEntryPoint
class SettingsComposeFragment : Hilt_SettingsComposeFragment() {

    companion object {

        fun newInstance() = SettingsComposeFragment()
    }

    /**
     * This is null when the host does not implement Callbacks, and in that case clicks on the
     * screen do nothing.
     */
    private var callbacks: Callbacks? = null

    private val viewModel: SettingsViewModel by viewModels()

    override fun getScreenType(): String = "settings"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // The screen keeps clear of the system bars.
                val modifier = Modifier.fillMaxSize().screenPadding()

                // The saved night-mode state is read through the composition's context and mapped
                // to a string resource id.
                val themeResId = with(NightModeHelper) {
                    getSavedNightModeState(LocalContext.current).toResource()
                }

                // Resolved with the compose view's resources on every composition
                viewModel.updateTheme(resources.getString(themeResId))

                SettingsComposeScreen(
                    modifier = modifier,
                    onBackClick = { callbacks?.onBackPressed() },
                    onItemClick = { callbacks?.onUserAccountItemSelected(it) },
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null instead of throwing when the context is not a Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // Clearing the reference on detach stops the fragment from keeping the host alive or
        // calling it after detach.
        callbacks = null
        super.onDetach()
    }

    interface Callbacks {

        fun onBackPressed()

        fun onUserAccountItemSelected(item: UserAccountMenuItem)
    }
}
