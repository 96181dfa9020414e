/*
 * Converts a parsed confirmation modal into a ModalInfoWithOptionsV20Component. Nested API types
 * are converted along the way: markdown title and subtitle, assets, and a typed main asset. Only
 * the uuid is required. Every other field, including the title, is passed on as null when it is
 * missing, so a sparse payload still yields a modal.
 */
package com.bribenor.data.model.component

import app.api2.ApiMarkdown
import data.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import app.component.ModalInfoWithOptionsV20Component as ModalInfoWithOptions
import org.json.JSONException

class ModalConfirmationV2(
    private val attributes: Attributes? = null,
) : Component() {

    data class Attributes(
        val title: ApiMarkdown? = null,
        val subtitle: ApiMarkdown? = null,
        val background: ApiAsset? = null,
        @SerializedName("main_asset") val mainAsset: ApiMainAsset? = null,
        @SerializedName("dismiss_button") val dismissButton: ApiAsset? = null,
    ) : ComponentStyling() {

        data class ApiMainAsset(
            val type: String? = null,
            val asset: ApiAsset? = null
        ) {
            /**
             * Both type and asset must be present, or the result is null and the modal carries no
             * main asset. For example, a payload with a type but no asset yields null.
             */
            fun toDomainModel(): ModalInfoWithOptions.MainAsset? {
                val typeValue = type ?: return null
                val assetValue = asset?.toDomainModel() ?: return null
                // Unknown asset types fall back to SQUARE.
                val assetTypeValue =
                    ModalInfoWithOptions.MainAsset.AssetType.entries.firstOrNull { it.value == typeValue }
                        ?: ModalInfoWithOptions.MainAsset.AssetType.SQUARE
                return ModalInfoWithOptions.MainAsset(
                    type = assetTypeValue,
                    asset = assetValue
                )
            }
        }
    }

    /**
     * The return type narrows the base DomainComponent to the concrete modal type. Callers holding
     * this class therefore get it without a cast.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): ModalInfoWithOptions? {
        val uuid = uuid ?: return null
        val parent = parent
        val events = events?.toDomainEvents()
        // Each child converts itself. Children that map to null, such as ones without a uuid, are
        // dropped from the list.
        val componentList = componentList?.mapNotNull { it?.toDomainComponent() }
        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val insets = attributes?.insets?.toDomainInsets()
        val style = attributes?.style?.toDomainStyle()
        val title = attributes?.title?.toDomainModel()
        val subtitle = attributes?.subtitle?.toDomainModel()
        val mainAsset = attributes?.mainAsset?.toDomainModel()
        val background = attributes?.background?.toDomainModel()
        val dismissButton = attributes?.dismissButton?.toDomainModel()
        return ModalInfoWithOptions(
            uuid = uuid,
            parent = parent,
            events = events,
            tooltip = tooltip,
            insets = insets,
            style = style,
            componentList = componentList,
            title = title,
            subtitle = subtitle,
            background = background,
            mainAsset = mainAsset,
            dismissButton = dismissButton
        )
    }
}
