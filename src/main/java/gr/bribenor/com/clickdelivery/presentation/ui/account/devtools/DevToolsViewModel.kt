/*
 * Drives the developer tools screen, where the user switches the backend environment, picks or
 * resets a local splash Lottie file, and checks whether the accessibility logging service is on.
 * The View sends DevToolsIntent values to processIntent, which routes each one to a handler.
 * Handlers rewrite the single UiState in _uiState and persist choices through StorageRepository.
 * Restart and settings requests go out as one-off DevToolsEffect values on uiEvent. The current
 * environment is read back from RetrofitProvider.baseUrl, so changeEnvironment and
 * currentEnvironment must use the same URL strings.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.repository.StorageRepository
import environment.Environment2
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.RadioSelectionItem
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie.LocalLottie
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.RetrofitProvider
import app.badge.SettingComposeModel as SettingItem
import timber.log.Timber

/**
 * ViewModel that exposes Developer Tools UI state and events.
 */
class DevToolsViewModel(private val storageRepository: StorageRepository) : BaseViewModel() {
    // region Intents

    /**
     * UI intents emitted from the View and consumed by the ViewModel.
     *
     * These intents are sealed and limited to the Developer Tools screen interactions.
     * The ViewModel processes them in `processIntent`.
     */
    sealed class DevToolsIntent : BaseViewModel.UiIntent {
        /**
         * Emitted when the user selects a `UserAccountMenuItem` from the list.
         *
         * @property item The selected menu item, e.g., environment, Lottie animations, or
         * accessibility logging.
         */
        data class ItemSelected(val item: UserAccountMenuItem) : DevToolsIntent()

        /**
         * Emitted when a new environment has been selected from the environment drawer.
         *
         * @property selected The selected radio option describing the environment label.
         */
        data class EnvironmentSelected(val selected: RadioSelectionItem) : DevToolsIntent()

        /**
         * Emitted after the user picks a local file for the splash Lottie.
         *
         * @property uri The Uri of the picked file.
         * @property fileName The file name shown in the UI.
         */
        data class FileSelected(val uri: Uri, val fileName: String) : DevToolsIntent()

        /**
         * Emitted when the user selects the "Default" Lottie option in the UI.
         *
         * Clears any persisted local Lottie and triggers an app restart effect.
         */
        data object DefaultLottieSelected : DevToolsIntent()

        /**
         * Emitted when the environment drawer is dismissed.
         */
        data object EnvironmentDrawerDismissed : DevToolsIntent()

        /**
         * Emitted when the lottie drawer is dismissed.
         */
        data object LottieDrawerDismissed : DevToolsIntent()

        /**
         * Emitted to check if there is a state change in `AccessibilityLoggingService` so new state
         * is visible on screen.
         */
        data object CheckForAccessibilityLoggingStateChange : DevToolsIntent()
    }
    // endregion

    // region state

    /**
     * Immutable UI state for the Developer Tools screen.
     *
     * @property items The top-level developer options to show in the main list.
     * @property environmentDrawer If non-null, the environment selection drawer should be visible
     * with the provided options; null hides the drawer.
     * @property showSplashLottieDrawer Whether the splash Lottie selection drawer should be visible.
     */
    data class UiState(
        val items: List<SettingItem>,
        val environmentDrawer: List<RadioSelectionItem>? = null,
        val showSplashLottieDrawer: Boolean = false,
    )
    // endregion

    // region effects

    /**
     * One-off effects dispatched to the View for side-effects that should not be part of state.
     */
    sealed class DevToolsEffect {
        /** Requests the View to restart the app. */
        data object RestartApp : DevToolsEffect()

        /** Requests the View to open the system Accessibility settings screen. */
        data object OpenAccessibilitySettings : DevToolsEffect()
    }
    // endregion

    companion object {
        /**
         * Subtitle shown for the Lottie row when no local file is stored, when the stored entry
         * cannot be read, or after the user picks the Default option.
         */
        private const val DEFAULT_LOTTIE_FILENAME: String = "Default"
        /**
         * Milliseconds that emitAppRestartEvent waits before emitting RestartApp.
         */
        private const val APP_RESTART_DELAY: Long = 600L
        /**
         * Subtitle for the accessibility row when no enabled service name contains
         * "AccessibilityLoggingService".
         */
        private const val ACCESSIBILITY_LOGGING_DISABLED: String = "Disabled"
        private const val ACCESSIBILITY_LOGGING_ENABLED: String = "Enabled"
    }

    // region state holders

    private val drawerItems: List<SettingItem> =
        listOf(
            SettingItem(
                iconRes = R.drawable.ic_dev_environment,
                title = ViewTextStringResource(R.string.dev_environment),
                category = UserAccountMenuItem.SWITCH_ENVIRONMENT,
                subtitle = ViewTextString(currentEnvironment().value),
            ),
            SettingItem(
                iconRes = R.drawable.ic_dev_lottie,
                title = ViewTextStringResource(R.string.dev_lottie),
                category = UserAccountMenuItem.LOTTIE_ANIMATIONS,
                subtitle = currentSplashLottie(),
            ),
            SettingItem(
                iconRes = R.drawable.ic_developer_tools_accessibility,
                title = ViewTextStringResource(R.string.dev_accessibility_logging),
                category = UserAccountMenuItem.ACCESSIBILITY_LOGGING_SERVICE,
                subtitle = accessibilityLoggingServiceStateText(),
            ),
        ).toList()

    /**
     * The starting rows come from drawerItems, whose subtitles were computed once at construction
     * from the base URL, the stored Lottie and the enabled accessibility services. After that,
     * subtitles change only through the handlers below.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        value = UiState(
            items = drawerItems,
        ),
    )

    /**
     * Read-only state flow for the Developer Tools screen.
     */
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so an effect emitted while nothing collects is lost rather than
     * delivered later; each emit suspends until collectors take it, which is why emits are wrapped
     * in launch.
     */
    private val _uiEvent: MutableSharedFlow<DevToolsEffect> = MutableSharedFlow()

    /**
     * Read-only event flow for the Developer Tools screen.
     */
    override val uiEvent: SharedFlow<DevToolsEffect> = _uiEvent.asSharedFlow()
    // endregion

    // region intent processing

    /**
     * Routes a given `DevToolsIntent` to its single-responsibility handler.
     *
     * @param intent The UI intent to process.
     */
    override fun processIntent(intent: BaseViewModel.UiIntent) {
        // Intents of any other UiIntent type match no branch and are ignored.
        when (intent) {
            is DevToolsIntent.ItemSelected -> handleItemSelected(intent.item)
            is DevToolsIntent.EnvironmentSelected -> handleEnvironmentSelected(intent.selected)
            is DevToolsIntent.FileSelected -> handleFileSelected(intent.uri, intent.fileName)
            is DevToolsIntent.DefaultLottieSelected -> handleDefaultLottieClicked()
            // The data objects are single instances, so these branches match by equality without
            // an is check.
            DevToolsIntent.EnvironmentDrawerDismissed -> dismissEnvironmentDrawer()
            DevToolsIntent.LottieDrawerDismissed -> dismissSplashLottieDrawer()
            DevToolsIntent.CheckForAccessibilityLoggingStateChange ->
                checkForAccessibilityLoggingStateChange()
        }
    }

    // endregion

    // region intent handlers

    private fun handleEnvironmentSelected(selected: RadioSelectionItem) {
        // Maps the radio label back to an enum entry by its value; a label matching no entry falls
        // back to STAGING.
        val target: Environment2 =
            Environment2.entries.find { it.value == selected.label } ?: Environment2.STAGING
        val current: Environment2 = currentEnvironment()
        // Re-selecting the environment that is already active changes nothing and schedules no
        // restart; the drawer is still closed below.
        if (target != current) {
            // Marks only the tapped option as selected. If the drawer list is null, null is
            // written back.
            _uiState.value.environmentDrawer
                ?.map { item -> item.copy(selected = (item.label == selected.label)) }
                ?.toMutableList()
                .also { updatedList: MutableList<RadioSelectionItem>? ->
                    _uiState.update { state: UiState ->
                        state.copy(
                            environmentDrawer = updatedList,
                        )
                    }
                }
            // The base URL and stored URL are written synchronously here, so they are in place
            // before the delayed restart effect fires.
            changeEnvironment(environment = target)
            emitAppRestartEvent()
        }
        // Every path ends with environmentDrawer set to null, which hides the drawer.
        return dismissEnvironmentDrawer()
    }

    /**
     * Picking the Uri that is already stored returns at once, with no state change, no restart and
     * no call to the finally block below.
     */
    private fun handleFileSelected(uri: Uri, fileName: String) {
        if (fileAlreadyLoaded(uri)) return

        try {
            // Finds the Lottie row by category rather than by position; if it is missing, only the
            // storage write and restart happen.
            val index: Int = _uiState.value.items.indexOfFirst { item: SettingItem ->
                item.category == UserAccountMenuItem.LOTTIE_ANIMATIONS
            }
            if (index != -1) {
                val updated: MutableList<SettingItem> = _uiState.value.items.toMutableList()
                updated[index] = updated[index].copy(subtitle = ViewTextString(fileName))
                _uiState.update { state: UiState -> state.copy(items = updated) }
            }

            // Stored under the same key that currentSplashLottie and fileAlreadyLoaded read, so
            // the next construction shows this file name and later picks of this Uri are skipped.
            val uriString: String = uri.toString()
            val localLottie = LocalLottie(uriString, fileName)
            storageRepository.saveObjectData(
                "pref_local_splash_lottie",
                localLottie,
            )
            emitAppRestartEvent()
        } catch (ex: Exception) {
            // On any failure the stored entry is removed, so later reads show Default; the
            // subtitle set above is not reverted.
            storageRepository.removeData("pref_local_splash_lottie")
            Timber.e(ex)
        } finally {
            // Runs after both success and failure, so the Lottie drawer closes either way.
            dismissSplashLottieDrawer()
        }
    }

    /**
     * Opening the environment drawer means setting a non-null option list, rebuilt each time from
     * the current base URL. Opening the Lottie drawer sets a flag. The accessibility row only
     * emits an effect, and its subtitle is refreshed later by
     * CheckForAccessibilityLoggingStateChange.
     */
    private fun handleItemSelected(item: UserAccountMenuItem) {
        when (item) {
            UserAccountMenuItem.SWITCH_ENVIRONMENT -> {
                val options: List<RadioSelectionItem> = getEnvironmentDrawerItems()
                _uiState.update { state: UiState ->
                    state.copy(environmentDrawer = options)
                }
            }

            UserAccountMenuItem.LOTTIE_ANIMATIONS -> {
                _uiState.update { state: UiState ->
                    state.copy(showSplashLottieDrawer = true)
                }
            }
            UserAccountMenuItem.ACCESSIBILITY_LOGGING_SERVICE -> {
                emitOpenAccessibilitySettings()
            }
            else -> {}
        }
    }

    /**
     * Always clears the stored file and schedules a restart, even when Default was already active.
     */
    private fun handleDefaultLottieClicked() {
        val idx = _uiState.value.items.indexOfFirst { settingItem ->
            settingItem.category == UserAccountMenuItem.LOTTIE_ANIMATIONS
        }
        if (idx != -1) {
            val updated: MutableList<SettingItem> = _uiState.value.items.toMutableList()
            updated[idx] = updated[idx].copy(subtitle = ViewTextString(DEFAULT_LOTTIE_FILENAME))
            _uiState.update { state: UiState ->
                state.copy(items = updated)
            }
        }
        // Removing the key is what makes currentSplashLottie and fileAlreadyLoaded treat the app
        // as having no local Lottie.
        storageRepository.removeData("pref_local_splash_lottie")
        emitAppRestartEvent()
        dismissSplashLottieDrawer()
    }

    /**
     * Null is the hidden state for the environment drawer; a non-null list shows it.
     */
    private fun dismissEnvironmentDrawer() {
        _uiState.update { it.copy(environmentDrawer = null) }
    }

    private fun dismissSplashLottieDrawer() {
        _uiState.update { it.copy(showSplashLottieDrawer = false) }
    }

    // endregion

    // region helpers/environment helpers

    private fun changeEnvironment(environment: Environment2) {
        // Each branch sets the live base URL and stores the same URL under
        // "pref_last_staging_url", which is the one key used for every environment. For example,
        // choosing QC writes the qc URL to both, and currentEnvironment then returns QC.
        when (environment) {
            Environment2.STAGING -> {
                RetrofitProvider.baseUrl = "https://api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://api.example/api/v1/",
                )
            }

            Environment2.RELEASE_CANDIDATE -> {
                RetrofitProvider.baseUrl = "https://rc.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://rc.api.example/api/v1/",
                )
            }

            Environment2.FC1 -> {
                RetrofitProvider.baseUrl = "https://fc1.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://fc1.api.example/api/v1/",
                )
            }
            Environment2.FC2 -> {
                RetrofitProvider.baseUrl = "https://fc2.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://fc2.api.example/api/v1/",
                )
            }

            Environment2.QC -> {
                RetrofitProvider.baseUrl = "https://qc.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://qc.api.example/api/v1/",
                )
            }
            Environment2.GROWTH -> {
                RetrofitProvider.baseUrl = "https://growth.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://growth.api.example/api/v1/",
                )
            }
        }
        // Once the URL is set, the environment row's subtitle shows the new label and the App's
        // video cache is cleared.
        updateEnvironmentText(environment)
        App.getInstance().clearVideoCache()
    }

    private fun updateEnvironmentText(environment: Environment2) {
        val index: Int = _uiState.value.items.indexOfFirst { settingItem ->
            settingItem.category == UserAccountMenuItem.SWITCH_ENVIRONMENT
        }
        if (index != -1) {
            val updated: MutableList<SettingItem> = _uiState.value.items.toMutableList()
            updated[index] = updated[index].copy(subtitle = ViewTextString(environment.value))
            _uiState.update { state: UiState ->
                state.copy(items = updated)
            }
        }
    }

    /**
     * Reverse of changeEnvironment. Any URL not listed, including the staging URL, maps to
     * STAGING.
     */
    private fun currentEnvironment(): Environment2 {
        return when (RetrofitProvider.baseUrl) {
            "https://rc.api.example/api/v1/" -> Environment2.RELEASE_CANDIDATE
            "https://fc1.api.example/api/v1/" -> Environment2.FC1
            "https://fc2.api.example/api/v1/" -> Environment2.FC2
            "https://qc.api.example/api/v1/" -> Environment2.QC
            "https://growth.api.example/api/v1/" -> Environment2.GROWTH
            else -> Environment2.STAGING
        }
    }

    /**
     * STAGING and RELEASE_CANDIDATE are always offered. When the AppUtils flavor check returns
     * true, the list stops at those two; otherwise FC1, FC2, QC and GROWTH are appended, giving
     * six options. At most one option is selected, the one equal to the current environment. For
     * example, with the base URL on QC and the flavor check true, both returned options are
     * unselected.
     */
    private fun getEnvironmentDrawerItems(): List<RadioSelectionItem> {
        val currentEnv = currentEnvironment()
        val defaultEnvironments = getDefaultEnvironments(currentEnv)
        if (AppUtils.isFoodyFlavor()) return defaultEnvironments
        val additionalEnvironments = defaultEnvironments.toMutableList()
        additionalEnvironments.add(
            RadioSelectionItem(Environment2.FC1.value, currentEnv == Environment2.FC1),
        )
        additionalEnvironments.add(
            RadioSelectionItem(Environment2.FC2.value, currentEnv == Environment2.FC2),
        )
        additionalEnvironments.add(
            RadioSelectionItem(Environment2.QC.value, currentEnv == Environment2.QC),
        )
        additionalEnvironments.add(
            RadioSelectionItem(Environment2.GROWTH.value, currentEnv == Environment2.GROWTH),
        )
        return additionalEnvironments.toList()
    }

    /**
     * Selection flags are computed against currentEnv, so a current environment outside these two
     * leaves both flags false.
     */
    private fun getDefaultEnvironments(
        currentEnv: Environment2,
    ): List<RadioSelectionItem> {
        return listOf(
            RadioSelectionItem(Environment2.STAGING.value, currentEnv == Environment2.STAGING),
            RadioSelectionItem(
                Environment2.RELEASE_CANDIDATE.value,
                currentEnv == Environment2.RELEASE_CANDIDATE,
            ),
        )
    }

    // endregion

    // region helpers/UI effects

    private fun emitAppRestartEvent() {
        // Runs in viewModelScope, so clearing the ViewModel within the 600 ms cancels the restart.
        // State updates made earlier in the same handler are already published when RestartApp is
        // emitted.
        viewModelScope.launch {
            delay(timeMillis = APP_RESTART_DELAY)
            _uiEvent.emit(DevToolsEffect.RestartApp)
        }
    }

    /**
     * Launched because emit suspends until collectors receive the effect.
     */
    private fun emitOpenAccessibilitySettings() {
        viewModelScope.launch {
            _uiEvent.emit(DevToolsEffect.OpenAccessibilitySettings)
        }
    }

    // endregion

    // region helpers/on-screen changes

    private fun checkForAccessibilityLoggingStateChange() {
        // Re-queries the system and rewrites the accessibility row only when the text differs. For
        // example, a row showing "Disabled" while the service is now enabled becomes "Enabled". A
        // subtitle that is not a ViewTextString yields a null old text, which always differs, so
        // the row is replaced.
        val index: Int = _uiState.value.items.indexOfFirst { settingItem ->
            settingItem.category == UserAccountMenuItem.ACCESSIBILITY_LOGGING_SERVICE
        }
        if (index != -1) {
            val updated: MutableList<SettingItem> = _uiState.value.items.toMutableList()
            val oldText = (updated[index].subtitle as? ViewTextString)?.text
            if (oldText != (accessibilityLoggingServiceStateText() as? ViewTextString)?.text) {
                updated[index] = updated[index]
                    .copy(subtitle = accessibilityLoggingServiceStateText())
                _uiState.update { state: UiState ->
                    state.copy(items = updated)
                }
            }
        }
    }

    /**
     * Lists enabled services for every feedback type using FEEDBACK_ALL_MASK. The state counts as
     * enabled if any service class name contains "AccessibilityLoggingService" as a substring.
     */
    private fun accessibilityLoggingServiceStateText(): ViewText {
        val accessibilityManager = App.getInstance()
            .applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE)
            as AccessibilityManager
        val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_ALL_MASK,
        )

        return if (enabledServices.any { service ->
                service.resolveInfo.serviceInfo.name.contains(
                    "AccessibilityLoggingService",
                )
            }
        ) {
            ViewTextString(ACCESSIBILITY_LOGGING_ENABLED)
        } else {
            ViewTextString(ACCESSIBILITY_LOGGING_DISABLED)
        }
    }

    // endregion

    // region helpers/lottie

    private fun currentSplashLottie(): ViewText {
        // Reads the stored LocalLottie. If nothing is stored, the result is Default. If reading
        // throws, the entry is removed, the error is logged and Default is returned, so a bad
        // stored value is not read again.
        return try {
            val localLottie =
                storageRepository.loadObjectData(
                    "pref_local_splash_lottie",
                    LocalLottie::class.java,
                )
            val fileName = localLottie?.fileName ?: DEFAULT_LOTTIE_FILENAME
            ViewTextString(fileName)
        } catch (ex: Exception) {
            storageRepository.removeData("pref_local_splash_lottie")
            Timber.e(ex)
            ViewTextString(DEFAULT_LOTTIE_FILENAME)
        }
    }

    /**
     * True only when a stored entry exists and its uriString equals uri.toString(). With nothing
     * stored, the null comparison gives false.
     */
    private fun fileAlreadyLoaded(uri: Uri): Boolean {
        val localLottie =
            storageRepository.loadObjectData(
                "pref_local_splash_lottie",
                LocalLottie::class.java,
            )
        return localLottie?.uriString == uri.toString()
    }

    // endregion
}
