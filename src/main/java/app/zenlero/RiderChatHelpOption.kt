/*
 * Holds a Gson-parsed rider chat help option and turns it into a domain help option of type
 * RIDER_CHAT, or drops it when required fields are absent.
 */
package app.zenlero

import com.google.gson.annotations.SerializedName
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.domain.model.order.help.ZenleRoInfo

data class RiderChatHelpOption(
    val title: String? = null,
    val description: String? = null,
    val icon: String? = null,
    @SerializedName("title_floating")
    val titleFloating: String? = null,
    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,
    val badge: ApiBadge? = null
) {

    /**
     * Returns null unless both title and icon are present; description, titleFloating and badge
     * pass through and may stay null.
     */
    fun toDomainModel(): ZenleRoInfo.HelpOption? {
        return if (title == null || icon == null) {
            null
        } else {
            ZenleRoInfo.HelpOption(
                title = title,
                description = description,
                icon = icon,
                titleFloating = titleFloating,
                isEnabled = isEnabled ?: true,
                type = ZenleRoInfo.HelpOption.HelpOptionType.RIDER_CHAT,
                badge = badge?.toDomainModel()
            )
        }
    }

    override fun toString(): String =
        "RiderChat(title=$title, description=$description, icon=$icon, titleFloating=$titleFloating, isEnabled=$isEnabled, badge=$badge)"
}
