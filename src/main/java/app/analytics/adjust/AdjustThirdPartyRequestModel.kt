/*
 * Groups an advertising id, app token and sharing toggle; s2s defaults to 1.
 */
package app.analytics.adjust

import app.analytics.adjust.ToggleAction

data class AdjustThirdPartyRequestModel(
    val advertisingId: String,
    val adjustAppToken: String,
    val thirdPartySharingAction: ToggleAction,
    val s2s: Int = 1
)
