/*
 * Gson model of a help-center option, which converts into a HELP_CENTER domain help option, or
 * into null when required fields are absent.
 */
package app.zenlero

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.order.help.ZenleRoInfo

data class ApiHelpCenter(
    val title: String? = null,
    val description: String? = null,
    val icon: String? = null,
    @SerializedName("is_enabled") val isEnabled: Boolean? = null,
) {
    fun toDomainModel(): ZenleRoInfo.HelpOption? {
        // Title and icon are required, but description may stay null. A missing is_enabled flag
        // defaults to enabled.
        return if (title != null && icon != null) {
            ZenleRoInfo.HelpOption(
                title = title,
                description = description,
                icon = icon,
                isEnabled = isEnabled ?: true,
                type = ZenleRoInfo.HelpOption.HelpOptionType.HELP_CENTER,
            )
        } else {
            null
        }
    }
}
