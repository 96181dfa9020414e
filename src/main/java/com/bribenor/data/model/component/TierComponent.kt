/*
 * Maps an API tier component, whose attributes carry Gson key names, into the domain
 * JalnetecComponent imported from app.component, not the same-named data-layer class. Only a
 * missing id drops the component; other missing values fall back to defaults.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent as DomainComponent
import app.component.JalnetecComponent
import org.json.JSONException
import jalnetec.ApiJalnetecTier
import mapper.TierDomainMapper

internal class TierComponent(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Example: a payload with an id but no attributes yields empty title and subtitle,
        // remaining time 0.0 and no tiers; each present tier goes through TierDomainMapper.
        return JalnetecComponent(
            uuid = this.uuid ?: return null,
            parent = this.parent,
            componentList = this.componentList?.mapNotNull { it?.toDomainComponent() },
            events = this.events?.toDomainEvents(),
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            title = this.attributes?.title ?: "",
            subtitle = this.attributes?.subtitle ?: "",
            remainingTime = this.attributes?.remainingTime ?: 0.0,
            tiers = this.attributes?.tiers?.map { TierDomainMapper.toDomainModel(it) } ?: listOf()
        )
    }

    internal data class Attributes(

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("subtitle")
        val subtitle: String? = null,

        @SerializedName("remaining_time")
        val remainingTime: Double? = null,

        @SerializedName("tiers")
        val tiers: List<ApiJalnetecTier>? = null

    ) : ComponentStyling()
}
