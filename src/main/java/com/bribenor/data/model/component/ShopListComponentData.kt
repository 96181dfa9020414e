/*
 * Converts a parsed shop-list entry into a MultipleOrderComponent with a title, an optional
 * subtitle, a list of shop logo strings and a shop count. It returns null when the uuid or the
 * title is missing. Child entries go through the same recursive conversion, and null results are
 * dropped.
 */
package com.bribenor.data.model.component

import app.component.MultipleOrderComponent
import app.component.OfferComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class ShopListComponentData(
    private val attributes: Attributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // Only uuid and title are required; a missing subtitle or logo list is passed on as null
        // and does not reject the entry.
        return if (uuid != null && attributes?.title != null) {
            MultipleOrderComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title.orEmpty(),
                subtitle = attributes?.subtitle,
                shopLogos = attributes?.shopLogos,
                shopCount = attributes?.shopCount ?: 0
            )
        } else null
    }

    /**
     * Gson fills shopLogos and shopCount from the snake_case JSON keys given in SerializedName;
     * styling fields come from ComponentStyling.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,

        @SerializedName("shop_logos")
        val shopLogos: List<String>? = null,

        @SerializedName("number_of_shops")
        val shopCount: Int
    ) : Component.ComponentStyling()
}
