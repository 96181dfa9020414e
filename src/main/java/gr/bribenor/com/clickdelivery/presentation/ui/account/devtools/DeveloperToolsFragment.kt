/*
 * Hosts the developer tools Compose screen inside a fragment and wires up its back, restart and
 * accessibility-settings actions. The host activity supplies the NavigationListener callbacks,
 * which are held only between onAttach and onDetach, while the screen state lives in
 * DevToolsViewModel. On every resume the fragment asks the view model to recheck the accessibility
 * logging state, so returning from system settings shows the current value. Restart relaunches the
 * splash screen in a fresh task and then ends the process.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import modifier.screenPadding
import ui.theme.AppTheme
import kotlin.system.exitProcess

@AndroidEntryPoint
class DeveloperToolsFragment : Hilt_DeveloperToolsFragment(){

    interface NavigationListener {
        fun onBackPressed()
        fun onUserAccountItemSelected(item: UserAccountMenuItem)
    }

    companion object {
        fun newInstance(): DeveloperToolsFragment {
            return DeveloperToolsFragment()
        }
    }

    override fun getScreenType(): String = "settings"

    private val viewModel: DevToolsViewModel by viewModels()

    private var callbacks: NavigationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement NavigationListener, this stays null and back taps do
        // nothing.
        callbacks = context as? NavigationListener
    }

    override fun onDetach() {
        // Cleared before detaching so the fragment keeps no reference to the old activity.
        callbacks = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DeveloperToolsScreen(
                        modifier = Modifier.fillMaxSize().screenPadding(),
                        viewModel = viewModel,
                        onBackClick = {
                            callbacks?.onBackPressed()
                        },
                        onAppRestart = ::restartApp,
                        onOpenAccessibilitySettings = ::openAccessibilitySettings
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.processIntent(DevToolsViewModel.DevToolsIntent.CheckForAccessibilityLoggingStateChange)
    }

    private fun openAccessibilitySettings() {
        // Returns without acting if the fragment is no longer attached to an activity.
        val context = activity ?: return
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }

    private fun restartApp() {
        val context = activity ?: return
        val intent = Intent(context, SplashActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the splash
            // screen becomes the only activity in the task.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // Kill the current process so the app starts fresh from the splash screen
        exitProcess(0)
    }
}
