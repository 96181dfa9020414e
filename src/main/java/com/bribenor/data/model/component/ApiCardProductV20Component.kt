/*
 * Converts a Gson-deserialized card product component into the domain CardProductV20Component,
 * returning null when the uuid, the attributes or the description is missing. Child components are
 * converted recursively. Tooltip, insets and style are read from attributes, which extends
 * ComponentStyling. Missing scalar values get defaults: shop id -1, prices 0.0, flags false and an
 * empty minimum price. ShopInfo and Ratings are reduced to a domain shop info that carries a
 * single average rating.
 */
package com.bribenor.data.model.component

import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import app.component.CardProductV20Component
import app.component.OfferComponent as DomainComponent
import org.json.JSONException
import addon.api.ApiCardShopMessages

class ApiCardProductV20Component(
    private val attributes: Attributes? = null,
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // If any of these three is missing, the whole component is dropped. A parent mapping its
        // children with mapNotNull then simply leaves it out.
        val uuid = uuid ?: return null
        val attributes = attributes ?: return null
        val description = attributes.description ?: return null

        val parent = parent
        val event = events?.toDomainEvents()
        // A null child entry, or a child whose own mapping returns null, is skipped instead of
        // failing this component.
        val components = componentList?.mapNotNull { apiComponent ->
            apiComponent?.toDomainComponent()
        }
        val tooltip = attributes.tooltip?.toDomainTooltip()
        val insets = attributes.insets?.toDomainInsets()
        val style = attributes.style?.toDomainStyle()

        return CardProductV20Component(
            uuid = uuid,
            parent = parent,
            events = event,
            componentList = components,
            tooltip = tooltip,
            insets = insets,
            style = style,
            shopInfo = attributes.shopInfo?.toDomainModel(),
            shopId = attributes.shopId ?: -1,
            description = description,
            price = attributes.price ?: 0.0,
            fullPrice = attributes.fullPrice ?: 0.0,
            minimumPrice = attributes.minimumPrice.orEmpty(),
            cover = attributes.cover,
            coverBlurHash = attributes.coverBlurHash,
            badge = attributes.badge?.toDomainModel(),
            wrapBadge = attributes.wrapBadge ?: false,
            // Unknown or missing layouts fall back to MEDIUM.
            viewLayout = CardProductV20Component.LayoutSize.entries.find {
                // This is an exact, case-sensitive string comparison, so a value that differs only
                // in letter case also falls back.
                it.value == attributes.viewLayout
            } ?: CardProductV20Component.LayoutSize.MEDIUM,
            showActionIcon = attributes.showActionIcon ?: false,
            messages = attributes.messages?.toDomainModel(),
            showDiscount = attributes.showDiscount ?: false,
        )
    }

    /**
     * Fields without SerializedName use Gson's default match on the Kotlin property name, such as
     * cover or price. Note that minimumPrice is read from the calculated_price key.
     */
    data class Attributes(
        @com.google.gson.annotations.SerializedName("shop_info") val shopInfo: ShopInfo? = null,
        @com.google.gson.annotations.SerializedName("shop_id") val shopId: Long? = null,
        val cover: String? = null,
        @com.google.gson.annotations.SerializedName("cover_bh") val coverBlurHash: String? = null,
        val description: String? = null,
        val price: Double? = null,
        @com.google.gson.annotations.SerializedName("full_price") val fullPrice: Double? = null,
        @com.google.gson.annotations.SerializedName("calculated_price") val minimumPrice: String? = null,
        val badge: ApiBadge? = null,
        @com.google.gson.annotations.SerializedName("wrap_badge") val wrapBadge: Boolean? = null,
        @com.google.gson.annotations.SerializedName("view_layout") val viewLayout: String? = null,
        @com.google.gson.annotations.SerializedName("show_action_icon") val showActionIcon: Boolean? = null,
        val messages: ApiCardShopMessages? = null,
        @com.google.gson.annotations.SerializedName("show_discount") val showDiscount: Boolean? = null,
    ) : Component.ComponentStyling()

    data class ShopInfo(
        val title: String? = null,
        val logo: String? = null,
        val ratings: Ratings? = null,
        @com.google.gson.annotations.SerializedName("is_new") val isNew: Boolean? = null,
    ) {
        /**
         * A shop info without a title maps to null, which leaves the card's shopInfo null. A
         * missing ratings object or average gives a rating of 0.0. The ratings total is not
         * carried into the domain model.
         */
        fun toDomainModel(): CardProductV20Component.ShopInfo? {
            val title = title ?: return null
            val logo = logo
            val rating = ratings?.average ?: 0.0
            val isNew = isNew ?: false
            return CardProductV20Component.ShopInfo(title, logo, rating, isNew)
        }
    }

    data class Ratings(
        val average: Double? = null,
        val total: Int? = null,
    )
}
