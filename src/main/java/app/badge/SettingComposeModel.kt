/*
 * Describes one settings row: an icon resource, a title, an optional subtitle and the account menu
 * item it stands for.
 */
package app.badge

import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem

data class SettingComposeModel(
    val iconRes: Int,
    val title: ViewText,
    val category: UserAccountMenuItem,
    val subtitle: ViewText? = null
)
