/*
 * Maps an asset component read from JSON by Gson into a ModalInfoWithOptionsComponent domain
 * object, passing along its title, subtitle, image and lottie URLs and asset type. The inherited
 * uuid decides whether any result exists. Child components are converted recursively, and children
 * that convert to null are dropped.
 */
package com.bribenor.data.model.component

import app.component.ModalInfoWithOptionsComponent
import com.google.gson.annotations.SerializedName

class AssetImageComponent(
    private val attributes: Attributes? = null
) : Component() {

    data class Attributes (
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("image")
        val imageUrl: String? = null,
        @SerializedName("lottie")
        val lottieUrl: String? = null,
        @SerializedName("asset_type")
        val assetType: String? = null
    ) : Component.ComponentStyling()


    /**
     * Every field except uuid may be null. The asset type string is compared with the value of
     * each AssetType entry, and a missing or unmatched string falls back to DEFAULT.
     */
    override fun toDomainComponent(): ModalInfoWithOptionsComponent? {
        /**
         * Without a uuid no domain object is built.
         */
        if (uuid == null) return null
        return ModalInfoWithOptionsComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title,
            subtitle = attributes?.subtitle,
            imageUrl = attributes?.imageUrl,
            lottieUrl = attributes?.lottieUrl,
            assetType = ModalInfoWithOptionsComponent.AssetType.entries.find { it.value == attributes?.assetType }
                ?: ModalInfoWithOptionsComponent.AssetType.DEFAULT
        )
    }
}
