/*
 * Base for Compose screens that wraps the subclass UI in the app theme and shows an offline snack
 * message when there is no connection. The context is localized before creation, and the theme is
 * applied before super.onCreate. Enter and exit animations come from transitionType. A
 * connectivity receiver is built in onCreate, registered in onResume and unregistered in onPause.
 * It writes into Compose state, so the snack recomposes on each broadcast.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.SnackMessage
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusTracker
import gr.bribenor.com.clickdelivery.utils.ImageCacheManager
import gr.bribenor.com.clickdelivery.utils.NetworkUtils
import gr.bribenor.com.clickdelivery.utils.extensions.transitions
import transition.TransitionType
import timber.log.Timber
import ui.theme.AppTheme
import app.di2.ServiceAccessor
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.applyCurrentTheme

abstract class BaseComposeActivity : AppCompatActivity() {

    /**
     * Starts true so the offline snack stays hidden until a broadcast reports otherwise. Reading
     * `.value` inside setContent makes the snack recompose whenever the receiver writes it.
     */
    private var isNetworkAvailable = mutableStateOf(true)
    /**
     * Stays null until onCreate builds it. Register and unregister skip a null receiver through
     * `?.run`.
     */
    private var networkReceiver: BroadcastReceiver? = null

    /**
     * The same type drives both the opening animation in onCreate and the closing one in finish.
     */
    abstract val transitionType: TransitionType

    /**
     * Drawn first inside the box, so the snack drawn after it sits on top at the bottom edge.
     */
    @Composable
    abstract fun ProvideComposeContent()

    private fun clearImageMemory() {
        ImageCacheManager.clearImageMemory(false)
    }

    private fun initializeNetworkReceiver() {
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Queries the current connection on every broadcast rather than reading intent
                // extras, so the state mirrors the live network.
                isNetworkAvailable.value = NetworkUtils.hasNetworkConnection(context)
            }
        }
    }

    private fun overrideActivityTransition(transitionType: TransitionType, isIn: Boolean) {
        // When transitions returns null for a type, nothing is overridden and the default
        // animation stays; otherwise first is the enter animation and second the exit.
        transitions(transitionType, isIn)?.let { transition ->
            @Suppress("DEPRECATION")
            overridePendingTransition(transition.first, transition.second)
        }
    }

    private fun registerNetworkReceiver() {
        // Registration errors are logged, not thrown, so onResume still completes.
        try {
            networkReceiver?.run {
                registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun unregisterNetworkReceiver() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, for
        // example after a failed registration; it is only logged as a warning.
        try {
            networkReceiver?.run {
                unregisterReceiver(this)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    private fun updateCarrier() {
        // `as?` gives null if the service is not a TelephonyManager, and setCarrier then receives
        // null.
        val telephonyManager =
            baseContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        ServiceAccessor.configurationUseCaseAccessor.setCarrier(telephonyManager?.networkOperatorName)
    }

    // Applies the app's locale to the base context
    override fun attachBaseContext(newBase: Context) {
        val localizedContext = LocaleHelper.applyLocalizedContext(newBase)
        super.attachBaseContext(localizedContext)
    }

    override fun finish() {
        // Called after super.finish so the exit animation applies to this closing activity.
        super.finish()
        overrideActivityTransition(transitionType, isIn = false)
    }

    protected fun handleBackPress(navController: NavController) {
        // popBackStack returns false when there is no entry to pop, so the activity closes only
        // from the root destination.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the window and views created during it pick up the
        // theme.
        applyCurrentTheme()
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars; imePadding on the box below keeps it above the
        // keyboard.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        overrideActivityTransition(transitionType, isIn = true)
        updateCarrier()
        // Only created here; it starts receiving broadcasts once onResume registers it.
        initializeNetworkReceiver()
        setContent {
            AppTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .imePadding()
                ) {
                    ProvideComposeContent()

                    SnackMessage(
                        getString(StringResourceIds.no_internet_connection),
                        visible = !isNetworkAvailable.value,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        textStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of any subclass, including recreation on configuration changes.
        PerseusTracker.clear()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        clearImageMemory()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: broadcasts are received only while the activity is in the
        // foreground, and the snack state holds its last value while paused.
        unregisterNetworkReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerNetworkReceiver()
    }
}
