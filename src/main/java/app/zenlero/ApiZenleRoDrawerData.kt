/*
 * Drawer payload that gathers rider-chat and help-center options into a domain ZenleRoInfo. It
 * returns null when the order id, the asset or every usable option is missing.
 */
package app.zenlero

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.order.help.ZenleRoInfo
import data.api.asset.ApiAsset

data class ApiZenleRoDrawerData(
    @SerializedName("order_id") val orderId: Long? = null,
    val asset: ApiAsset? = null,
    @SerializedName("rider_chat") val riderChat: RiderChatHelpOption? = null,
    @SerializedName("helpcenter") val helpCenter: ApiHelpCenter? = null,
    val tracking: EventTrackingOption? = null,
) {
    fun toDomainModel(): ZenleRoInfo? {
        val options = mutableListOf<ZenleRoInfo.HelpOption>()
        // Rider chat is added before help center, so the list keeps that order.
        riderChat?.toDomainModel()?.let { options.add(it) }
        helpCenter?.toDomainModel()?.let { options.add(it) }
        // If both options map to null, the list is empty and the result is null. Tracking is
        // optional and passes through as null.
        if (orderId != null && asset != null && options.isNotEmpty()) {
            return ZenleRoInfo(
                orderId,
                asset.toDomainModel(),
                options,
                tracking?.toDomainModel(),
            )
        } else {
            return null
        }
    }
}
