package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent as DomainComponent
import app.component.OffersComponent
import data.api.asset.ApiAsset
import org.json.JSONException

class BannerComponent2(
    private val attributes: BannerAttributes? = null
) : Component() {

    /**
     * Gson fills these fields from JSON, and footer_cta_text maps onto footerCtaText.
     */
    data class BannerAttributes(
        val title: String? = null,
        val description: String? = null,
        val asset: ApiAsset? = null,
        @SerializedName("footer_cta_text") val footerCtaText: String? = null
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * When uuid is present, a missing title, description or CTA text becomes an empty string,
         * while a missing asset stays null.
         */
        return if (uuid != null) {
            OffersComponent(
                uuid = uuid,
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title.orEmpty(),
                description = attributes?.description.orEmpty(),
                asset = attributes?.asset?.toDomainModel(),
                footerCtaText = attributes?.footerCtaText.orEmpty()
            )
        } else {
            null
        }
    }

}
