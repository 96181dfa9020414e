/*
 * Converts a parsed list item into a domain list item component. The item carries an image, title,
 * description, badges and a layout type. It returns null when the uuid or the title is absent.
 * Child components are converted recursively, and children that map to null are dropped. Tooltip,
 * insets and style come from the shared styling attributes.
 */
package com.bribenor.data.model.component

import badge.toDomainModel
import app.component.OfferComponent as DomainComponent
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

class ApiListItemComponent(private val attributes: Attributes? = null) : Component() {

    data class Attributes(
        val image: String? = null,
        @field:SerializedName("image_bh")
        val imageBh: String? = null,
        val title: String? = null,
        val description: String? = null,
        val badges: List<ApiBadge>? = null,
        val type: String? = null,
        @field:SerializedName("shop_id")
        val shopId: Long? = null
    ) : Component.ComponentStyling()

    override fun toDomainComponent(): DomainComponent? {
        val uuid = this.uuid ?: return null
        /**
         * Without a title no item is produced, so callers get null rather than a list item with no
         * text.
         */
        val title = attributes?.title ?: return null
        val components = componentList?.mapNotNull { it?.toDomainComponent() }
        val domainEvents = events?.toDomainEvents()
        val domainTooltip = attributes?.tooltip?.toDomainTooltip()
        val domainInsets = attributes?.insets?.toDomainInsets()
        val domainStyle = attributes?.style?.toDomainStyle()
        val image = attributes?.image
        val imageBh = attributes?.imageBh
        val description = attributes?.description
        /**
         * Only the first badge is carried over and any later badges are ignored. An empty or
         * missing badge list yields a null badge.
         */
        val badge = attributes?.badges?.firstOrNull()
        val domainBadge = badge?.let { apiBadge -> apiBadge.toDomainModel() }
        val shopId = attributes?.shopId
        /**
         * The type string is compared with each layout's value. A missing or unmatched string
         * falls back to STANDARD, so a null type gives STANDARD.
         */
        val type = ComponentLayout.values().firstOrNull { it.value == attributes?.type } ?: ComponentLayout.STANDARD

        return ListItemComponent(
            uuid,
            parent,
            domainEvents,
            components,
            domainTooltip,
            domainInsets,
            domainStyle,
            image,
            imageBh,
            title,
            description,
            domainBadge,
            type,
            shopId
        )
    }
}
