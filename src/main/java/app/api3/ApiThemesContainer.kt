/*
 * Pairs the available themes with a selected string; nothing here ties selected to any theme.
 */
package app.api3

import com.google.gson.annotations.SerializedName

data class ApiThemesContainer(
    @SerializedName(KEY_SELECTED) val selected: String? = null,
    @SerializedName(KEY_AVAILABLE) val available: List<ApiTheme>? = null) {

    companion object {
        private const val KEY_SELECTED = "selected"
        private const val KEY_AVAILABLE = "available"
    }
}
