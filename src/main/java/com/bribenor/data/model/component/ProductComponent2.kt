/*
 * Converts product attributes into a domain StoriesProductComponent that serves as one story
 * entry. Returns null when uuid, code, name, shopId, shopName, shopLogo or cover is null, while
 * description, price and both blur hashes pass through as they are.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.StoriesProductComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class ProductComponent2(private val attributes: ProductAttributes? = null) : Component() {

    /**
     * One missing required field drops the whole product, and HeaderComponent3 then leaves it out
     * of its stories and its indices.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val code = attributes?.code ?: return null
        // After the code check, attributes is smart-cast to non-null, so the later reads need no
        // safe call.
        val name = attributes.name ?: return null
        val shopId = attributes.shopId ?: return null
        val shopName = attributes.shopName ?: return null
        val shopLogo = attributes.shopLogo ?: return null
        val cover = attributes.cover ?: return null
        // Tooltip, insets and style come from the inherited ComponentStyling fields, and child
        // components are converted recursively with nulls removed.
        return StoriesProductComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes.tooltip?.toDomainTooltip(),
            insets = attributes.insets?.toDomainInsets(),
            style = attributes.style?.toDomainStyle(),
            code = code,
            name = name,
            description = attributes.description,
            price = attributes.price,
            cover = cover,
            coverBlurHash = attributes.coverBlurHash,
            shopId = shopId,
            shopName = shopName,
            shopLogo = shopLogo,
            shopLogoBlurHash = attributes.shopLogoBlurHash
        )
    }

    /**
     * SerializedName maps snake_case keys such as cover_bh and shop_id onto these properties;
     * description, price and both blur hashes may be absent.
     */
    data class ProductAttributes(
        val code: String? = null,
        val name: String? = null,
        val description: String? = null,
        val price: Double? = null,
        val cover: String? = null,
        @SerializedName("cover_bh") val coverBlurHash: String? = null,
        @SerializedName("shop_id") val shopId: Int? = null,
        @SerializedName("shop_name") val shopName: String? = null,
        @SerializedName("shop_logo") val shopLogo: String? = null,
        @SerializedName("shop_logo_bh") val shopLogoBlurHash: String? = null
    ) : ComponentStyling()
}
