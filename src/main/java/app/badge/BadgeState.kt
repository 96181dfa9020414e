/*
 * Lists the badge kinds a screen can show; all are fixed singletons except Dynamic, which carries
 * its own colors, text and icon.
 */
package app.badge

import androidx.compose.ui.graphics.Color

sealed interface BadgeState {
    data object Serving : BadgeState
    data object NotServing : BadgeState
    data object Unavailable : BadgeState
    data object Optional : BadgeState
    data object Required : BadgeState
    data object RequiredUnavailable : BadgeState
    data object Closed : BadgeState
    data object Error : BadgeState
    /**
     * toBadgeType builds this from a titled domain badge and leaves iconWidth null.
     */
    data class Dynamic(
        val backgroundColor: Color,
        val textColor: Color,
        val text: String,
        val iconUrl: String?,
        val tag: String = "",
        val iconWidth: Int? = null
    ) : BadgeState
}
