package com.bribenor.data.model.component

import badge.toDomainModel
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.product.ApiImages
import app.component.CardProductComponent
import app.component.DomainInsets
import app.component.OfferComponent
import org.json.JSONException
import app.product.ProductTag
import api.product.ApiVariation

/**
 * Attributes defaults to null, and a component built that way always converts to null.
 */
class ApiComponent(
    private val attributes: Attributes? = null
) : Component() {

    /**
     * The result is either null or a fully populated CardProductComponent. Every other nullable
     * attribute falls back to a default, so a sparse payload still produces a card.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // The uuid is copied to a local so the null check and the later use read the same value.
        val identifier = uuid
        // Both checks happen up front, so the code below can read attributes without safe calls.
        return if (identifier == null || attributes == null) {
            null
        } else {
            val offerId = attributes.offerId
            val itemCode = attributes.itemCode
            // A missing, zero or negative limit means no limit. For example, 5 stays 5, while 0,
            // -1 and null all become Int.MAX_VALUE.
            val maxItem = attributes.maxItemCount?.takeIf { it > 0 } ?: Int.MAX_VALUE
            // Tags and command mode are looked up in their enums, and a tag with no matching
            // ProductTag value is silently dropped from the list.
            return CardProductComponent(
                name = attributes.name ?: "",
                type = offerId?.let {
                    // An offer id takes priority. When both offer_id and item_code are present,
                    // the card becomes an Offer and the item code is ignored.
                    CardProductComponent.ProductType.Offer(offerId = it)
                } ?: itemCode?.let {
                    // When both ids are absent, the card falls back to a Product with an empty
                    // product code rather than failing.
                    CardProductComponent.ProductType.Product(productCode = it)
                } ?: CardProductComponent.ProductType.Product(productCode = ""),
                maxItemCount = maxItem,
                uuid = identifier,
                insets = attributes.insets?.toDomainInsets() ?: DomainInsets(
                    left = DomainInsets.Spacing.NONE,
                    top = DomainInsets.Spacing.MEDIUM,
                    right = DomainInsets.Spacing.NONE,
                    bottom = DomainInsets.Spacing.NONE
                ),
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                description = attributes.description,
                price = attributes.price ?: 0.0,
                fullPrice = attributes.fullPrice ?: 0.0,
                metricUnitDescription = attributes.metricUnitDescription,
                imageUrl = attributes.images?.menu,
                imagesBlurHash = attributes.images?.menuBlurHash,
                badge = attributes.badge?.let { it.toDomainModel() },
                tags = attributes.tags?.mapNotNull { tag ->
                    ProductTag.values().firstOrNull { productTag ->
                        productTag.value == tag
                    }
                } ?: listOf(),
                shopId = attributes.shopId,
                quickAdd = attributes.quickAdd ?: false,
                quantity = attributes.quantity ?: 0,
                commandMode = CardProductComponent.CommandMode.values().find {
                    // The raw mode string is compared with each CommandMode value. A null or
                    // unknown mode selects SERVER.
                    it.value == attributes.mode
                } ?: CardProductComponent.CommandMode.SERVER,
                eventClickOrigin = attributes.eventClickOrigin,
                eventAddToCartClickOrigin = attributes.eventAddToCartClickOrigin,
                tooltip = attributes.tooltip?.toDomainTooltip(),
                enabled = attributes.enabled ?: true,
                isAvailable = attributes.isAvailable ?: true,
                minimumPrice = attributes.minimumPrice,
                isGrid = this.attributes?.layout ?: "card" == "card" || this.attributes?.layout
                    ?: "grid" == "grid",
                quickFilterException = false,
                showDiscount = attributes.showDiscount ?: false,
                variations = attributes.variations?.mapNotNull { it.toDomainModel() },
                style = attributes.style?.toDomainStyle()
            )
        }
    }

    /**
     * The SerializedName keys must match the JSON exactly. Note that the calculated_price key
     * feeds minimumPrice, which is kept as a String and not a Double.
     */
    data class Attributes(
        val name: String? = null,
        val description: String? = null,
        val price: Double? = null,
        @SerializedName("full_price")
        val fullPrice: Double? = null,
        @SerializedName("metric_unit_description")
        val metricUnitDescription: String? = null,
        val images: ApiImages? = null,
        val badge: ApiBadge? = null,
        val tags: List<String>? = null,
        @SerializedName("shop_id")
        val shopId: Long? = null,
        @SerializedName("item_code")
        val itemCode: String? = null,
        @SerializedName("offer_id")
        val offerId: Long? = null,
        @SerializedName("quick_add")
        val quickAdd: Boolean? = null,
        @SerializedName("max_item_count")
        val maxItemCount: Int? = null,
        val quantity: Int? = null,
        val mode: String? = null,
        val enabled: Boolean? = null,
        @SerializedName("event_click_origin")
        val eventClickOrigin: String? = null,
        @SerializedName("event_add_to_cart_origin")
        val eventAddToCartClickOrigin: String? = null,
        @SerializedName("is_available")
        val isAvailable: Boolean? = null,
        @SerializedName("calculated_price")
        val minimumPrice: String? = null,
        val layout: String? = null,
        @SerializedName("show_discount")
        val showDiscount: Boolean? = null,
        val variations: List<ApiVariation>? = null
    ) : Component.ComponentStyling()
}
