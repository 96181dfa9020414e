/*
 * Turns a parsed promo banner into a domain ModalInfoComponent. It copies the shared Component
 * fields and the banner's text, image, animation and button attributes. It also resolves the asset
 * type string and the once-per-session flag to non-null values.
 */
package com.bribenor.data.model.component

import app.component.ModalInfoComponent
import app.component.ModalInfoWithOptionsComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class PromoBannerComponent(
    private val attributes: Attributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ModalInfoComponent? {
        // A missing uuid makes the whole banner null. Child components that convert to null are
        // dropped.
        return ModalInfoComponent(
            uuid = uuid ?: return null,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title,
            subtitle = attributes?.subtitle,
            lottieUrl = attributes?.lottieUrl,
            imageUrl = attributes?.imageUrl,
            buttonLabel = attributes?.buttonLabel,
            assetType = ModalInfoWithOptionsComponent.AssetType.entries.find { it.value == attributes?.assetType } ?: ModalInfoWithOptionsComponent.AssetType.DEFAULT,
            showOncePerSession = attributes?.showOncePerSession ?: false
        )
    }

    /**
     * The JSON keys image and lottie fill imageUrl and lottieUrl. Tooltip, insets and style come
     * from ComponentStyling.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("image") val imageUrl: String? = null,
        @SerializedName("lottie") val lottieUrl: String? = null,
        @SerializedName("button_label") val buttonLabel: String? = null,
        @SerializedName("asset_type") val assetType: String? = null,
        @SerializedName("show_once_per_session") val showOncePerSession: Boolean? = null
    ) : Component.ComponentStyling()
}
