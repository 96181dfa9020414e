/*
 * Turns a parsed header entry into a domain ActionHeaderComponent, which needs both a uuid and a
 * title; if either is missing the result is null. Children convert recursively, and any that
 * convert to null are dropped. The left asset and the header action each convert through their own
 * mappers.
 */
package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import app.component.ActionHeaderComponent
import app.component.OfferComponent as DomainComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class IconActionComponent(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuidValue = uuid ?: return null
        val titleValue = attributes?.title ?: return null
        val parentValue = parent
        val eventsValue = events?.toDomainEvents()
        val componentListValue = componentList?.mapNotNull {
            it?.toDomainComponent()
        }
        val tooltipValue = attributes?.tooltip?.toDomainTooltip()
        val styleValue = attributes?.style?.toDomainStyle()
        val insetsValue = attributes?.insets?.toDomainInsets()
        val leftAssetValue = attributes?.leftAsset?.toDomainModel()
        val iconValue = attributes?.icon
        // The header action comes from the action attribute, not from events.
        val actionValue = attributes?.action?.toDomainHeaderAction()
        // The arguments are positional and put style before insets, unlike the heading and title
        // mappings, so their order must follow this constructor.
        return ActionHeaderComponent(
            uuidValue,
            parentValue,
            eventsValue,
            componentListValue,
            tooltipValue,
            styleValue,
            insetsValue,
            titleValue,
            leftAssetValue,
            iconValue,
            actionValue,
        )
    }

    data class Attributes (
        val title: String? = null,
        @field:SerializedName("left_asset")
        val leftAsset: ApiAsset? = null,
        val icon: String? = null,
        val action: ApiHeaderAction? = null,
    ) : ComponentStyling()
}
