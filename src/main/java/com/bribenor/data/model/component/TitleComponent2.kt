/*
 * Maps a title payload onto a ListComponent, needing only the inherited uuid; the title and
 * styling pass through as nullable values.
 */
package com.bribenor.data.model.component

import app.component.ListComponent
import app.component.OfferComponent
import org.json.JSONException

class TitleComponent2(
    private val attributes: TitleAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        val id = uuid
        // Without a uuid the whole subtree, children included, is discarded; a missing title alone
        // is accepted.
        return if (id != null) {
            // Children are converted recursively, and any that return null are left out of
            // componentList.
            ListComponent(
                uuid = id,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title
            )
        } else {
            null
        }
    }

    data class TitleAttributes(
        val title: String? = null
    ) : Component.ComponentStyling() {
        override fun toString(): String = "Attributes(title=$title)"
    }
}
