/*
 * Converts the icon-and-title component into a ButtonNavigationComponent, returned under the
 * OfferComponent import alias. A result needs uuid, title and icon; titleFloating and the
 * inherited styling stay optional.
 */
package com.bribenor.data.model.component

import app.component.ButtonNavigationComponent
import app.component.OfferComponent as DomainComponent
import com.google.gson.annotations.SerializedName

class IconTitleComponent(
    private val attributes: Attributes? = null
) : Component() {
    data class Attributes (
        val title: String? = null,
        @SerializedName("title_floating")
        val titleFloating: String? = null,
        val icon: String? = null
    ) : Component.ComponentStyling()


    override fun toDomainComponent(): DomainComponent? {
        /**
         * This check lets title and icon be passed below as non-null. If either is missing, the
         * whole component is dropped, so a parent's mapNotNull leaves it out.
         */
        if (uuid == null || attributes?.title == null || attributes?.icon == null) return null
        /**
         * title_floating may be null.
         */
        return ButtonNavigationComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes.title,
            titleFloating = attributes?.titleFloating,
            icon = attributes.icon
        )
    }
}
