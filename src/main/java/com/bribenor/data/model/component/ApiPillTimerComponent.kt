/*
 * Builds a countdown PillComponent from a timer payload, or returns null when the uuid, title or
 * expiration time is missing. The expiration is compared with System.currentTimeMillis at
 * conversion time, so it is read as epoch milliseconds, and a value already in the past also
 * yields null.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.DomainPillStyle
import app.component.PillComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

data class ApiPillTimerComponent(
    private val attributes: Attributes? = null,
) : Component() {

    data class Attributes(
        val title: String? = null,
        @SerializedName("expiration_time")
        val expirationTime: Long? = null
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        /**
         * When expirationTime equals the current time, the difference is 0 and the pill is
         * dropped, so only a strictly future time survives.
         */
        val expirationTime = attributes?.expirationTime ?: return null
        // Expired timers are not shown
        if (expirationTime - System.currentTimeMillis() <= 0L) {
            return null
        }
        val parent = parent
        val events = events?.toDomainEvents()
        val childComponents = componentList?.mapNotNull { it?.toDomainComponent() }
        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val style = attributes?.style?.toDomainStyle()
        val insets = attributes?.insets?.toDomainInsets()
        /**
         * The pill always uses the timer appearance, because the payload has no field that chooses
         * another style.
         */
        val appearance = DomainPillStyle.DomainPillTimerAppearance

        return PillComponent(
            uuid = uuid,
            parent = parent,
            events = events,
            componentList = childComponents,
            tooltip = tooltip,
            insets = insets,
            style = style,
            title = title,
            expirationTime = expirationTime,
            pillStyle = appearance
        )
    }
}
