/*
 * Builds a CardProductComponent for a product card from server attributes. Only the title,
 * description, image, blurhash, first badge, price text and discount flag come from the payload.
 * Every other card field gets a fixed value, such as zero prices and quantities, no tags and
 * server command mode.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.CardProductComponent
import app.component.OfferComponent as DomainComponent
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import org.json.JSONException

class ProductComponent(
    private val attributes: ProductAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Copying uuid into a local val lets the null check below smart-cast it to non-null.
        val uuid = uuid
        // A card needs both a uuid and a title, while description, image and price text may stay
        // null.
        return if (uuid != null && attributes?.title != null) {
            // The numeric price and fullPrice are 0.0, so the displayed price comes only from the
            // priceString text.
            return CardProductComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                name = attributes.title,
                description = attributes?.description,
                price = 0.0,
                fullPrice = 0.0,
                metricUnitDescription = null,
                imageUrl = attributes?.image,
                imagesBlurHash = attributes?.imageBlurhash,
                // Only the first badge is shown on the card
                badge = attributes?.badges?.firstOrNull()?.toDomainModel(),
                tags = emptyList(),
                shopId = null,
                quickFilterException = false,
                quantity = 0,
                maxItemCount = 0,
                commandMode = CardProductComponent.CommandMode.SERVER,
                type = CardProductComponent.ProductType.Offer(-1L),
                eventClickOrigin = null,
                eventAddToCartClickOrigin = null,
                priceString = attributes?.price,
                quickAdd = true,
                showDiscount = attributes?.showDiscount ?: false
            )
        } else {
            null
        }
    }

    /**
     * Gson maps image_bh and show_discount onto these fields, and a null showDiscount becomes
     * false when the card is built.
     */
    data class ProductAttributes(
        val title: String? = null,
        val description: String? = null,
        val price: String? = null,
        val badges: List<ApiBadge>? = null,
        val image: String? = null,
        @SerializedName("image_bh") val imageBlurhash: String? = null,
        @SerializedName("show_discount") val showDiscount: Boolean? = null
    ) : ComponentStyling()

}
