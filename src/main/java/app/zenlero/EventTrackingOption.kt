/*
 * Carries a Gson-parsed event origin into the domain tracking model.
 */
package app.zenlero

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.order.help.ZenleRoInfo

data class EventTrackingOption(
    @SerializedName("event_origin")
    val eventOrigin: String? = null
) {

    /**
     * A missing origin becomes an empty string.
     */
    fun toDomainModel() = ZenleRoInfo.Tracking(eventOrigin ?: "")

    override fun toString(): String = "Tracking(eventOrigin=$eventOrigin)"
}
