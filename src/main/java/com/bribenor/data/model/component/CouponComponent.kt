/*
 * Maps a parsed coupon entry onto a domain ShopCouponSelectionComponent. Only the inherited uuid
 * and the coupon code are required. Every other text field falls back to an empty string and each
 * flag falls back to false, so a sparse entry still yields a component.
 */
package com.bribenor.data.model.component

import app.component.ShopCouponSelectionComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class CouponComponent(private val attributes: Attributes? = null) : Component() {

    /**
     * JSON keys are snake_case and are mapped to camelCase fields through SerializedName.
     */
    data class Attributes(
        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("subtitle")
        val subtitle: String? = null,

        @field:SerializedName("description")
        val description: String? = null,

        @field:SerializedName("coupon_code")
        val couponCode: String? = null,

        @field:SerializedName("logo_url")
        val logoUrl: String? = null,

        @field:SerializedName("is_enabled")
        val isEnabled: Boolean? = null,

        @field:SerializedName("is_selected")
        val isSelected: Boolean? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ShopCouponSelectionComponent? {
        val uuid = uuid ?: return null
        /**
         * A missing coupon_code makes the whole coupon null even when other fields are set; for
         * example, an entry holding only {"title":"Sale"} yields no component.
         */
        val couponCode = attributes?.couponCode ?: return null

        /**
         * Comparing the nullable flags with == true maps both null and false to false, so an entry
         * without is_selected is shown unselected and one without is_enabled is shown disabled.
         */
        return ShopCouponSelectionComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title ?: "",
            subtitle = attributes?.subtitle ?: "",
            description = attributes?.description ?: "",
            couponCode = couponCode,
            logoUrl = attributes?.logoUrl ?: "",
            isEnabled = attributes?.isEnabled == true,
            isSelected = attributes?.isSelected == true
        )
    }
}
