/*
 * Converts a parsed banner entry into a domain ButtonInfoComponent, or into null when the
 * inherited uuid, the title, the subtitle or the button text is absent. Child components are
 * converted recursively, and any child that converts to null is dropped from the list.
 */
package com.bribenor.data.model.component

import app.component.ButtonInfoComponent
import app.component.OfferComponent as DomainComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class BannerComponent(private val attributes: Attributes? = null) : Component() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @field:SerializedName("button_text") val buttonText: String? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        val subtitle = attributes?.subtitle ?: return null
        /**
         * Gson fills buttonText from the button_text key, so an entry without that key leaves it
         * null and the whole banner is discarded.
         */
        val buttonText = attributes?.buttonText ?: return null
        /**
         * The domain type takes a description rather than a subtitle, so the subtitle is passed on
         * as the description.
         */
        return ButtonInfoComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            description = subtitle,
            buttonText = buttonText
        )
    }
}
