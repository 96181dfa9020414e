/*
 * Builds the settings menu rows and exposes them as a StateFlow that the settings screen collects.
 * The state starts with an empty list, and only updateTheme fills it. Each call rebuilds the whole
 * list from the given theme label and replaces the items in one atomic update. Depending on the
 * API level and whether a label was given, the list holds three to five rows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.content.Context
import android.os.Build
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.badge.SettingComposeModel as SettingItem

class SettingsViewModel : BaseViewModel() {

    data class UiState(
        val items: List<SettingItem>,
    )

    /**
     * Kept private and exposed read-only below, so only this class changes the rows.
     */
    private val _uiState = MutableStateFlow(UiState(emptyList()))
    override val uiState: StateFlow<UiState> = _uiState

    fun updateTheme(themeValue: String?) {
        val items = getItems(themeValue)
        _uiState.update {
            it.copy(items = items)
        }
    }

    /**
     * The row order is fixed: language, dark theme, accessibility, haptic feedback, cookies. On
     * API 29 with a label, all five appear. On API 29 with null, the dark theme row is left out,
     * giving four. Below API 29, only language, accessibility and cookies remain.
     */
    private fun getItems(themeValue: String?): List<SettingItem> {
        val items = mutableListOf(
            SettingItem(
                iconRes = R.drawable.ic_about_lanquage,
                title = ViewTextStringResource(R.string.settings_selected_language),
                category = UserAccountMenuItem.CHANGE_LANGUAGE
            )
        )
        val sdkVersion = Build.VERSION.SDK_INT
        // The label is passed as the format argument of the current-theme string, so this row
        // needs both API 29 or later and a non-null label.
        if (sdkVersion >= Build.VERSION_CODES.Q && themeValue != null) {
            items.add(
                SettingItem(
                    iconRes = R.drawable.ic_adjust_solid,
                    title = ViewTextStringResource(
                        textRes = R.string.night_mode_setting_current_theme,
                        arguments = listOf(themeValue)
                    ),
                    category = UserAccountMenuItem.DARK_THEME,
                )
            )
        }

        items.add(
            SettingItem(
                iconRes = R.drawable.ic_accessibility,
                title = ViewTextStringResource(R.string.accessibility),
                category = UserAccountMenuItem.ACCESSIBILITY
            )
        )

        if (sdkVersion >= Build.VERSION_CODES.Q) {
            items.add(
                SettingItem(
                    iconRes = R.drawable.ic_haptic_feedback,
                    title = ViewTextStringResource(R.string.drawer_haptic_feedback),
                    category = UserAccountMenuItem.HAPTIC_FEEDBACK
                )
            )
        }

        items.add(
            SettingItem(
                iconRes = R.drawable.ic_drawer_cookies,
                title = ViewTextStringResource(R.string.drawer_cookies),
                category = UserAccountMenuItem.COOKIES
            )
        )
        return items
    }

    fun getVersionText(context: Context): String {
        return AppUtils.getVersionDescription(context)
    }
}
