/*
 * Maps an API asset component with a title, optional subtitle and asset into a domain wrapper
 * component, mapping child components recursively and dropping it entirely when its id or title is
 * missing.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.WrapperComponent
import data.api.asset.ApiAsset
import org.json.JSONException

internal class AssetComponent2(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Both the id and the title are required before anything else is mapped
        val uuid = this.uuid
        // With no attributes object at all the title is null, so the component is discarded.
        val title = this.attributes?.title
        if (uuid == null || title == null) return null
        // Optional parts stay null when absent; children that are null or fail to map are dropped
        // by mapNotNull.
        return WrapperComponent(
            uuid = uuid,
            parent = this.parent,
            events = this.events?.toDomainEvents(),
            componentList = this.componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = this.attributes?.subtitle,
            asset = this.attributes?.asset?.toDomainModel()
        )
    }

    internal data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val asset: ApiAsset? = null
    ) : ComponentStyling()

}
