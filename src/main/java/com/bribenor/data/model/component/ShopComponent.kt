package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.ApiRatingsInfo
import app.component.CardShopComponent
import app.component.OfferComponent as DomainComponent
import addon.api.ApiCardShopMessages
import ratings.toRatingsInfoModel
import ribbon2.DomainRibbon

class ShopComponent(
    val attributes: Attributes? = null
) : Component() {

    // Without an explicit background, an image URL is turned into an image asset.
    private fun getRibbonBackground(
        background: ApiAsset?,
        image: String?
    ): ApiAsset? {
        // If both are set, the explicit background wins and image is ignored; if both are null,
        // the ribbon gets no background.
        if (background == null && image != null) {
            return ApiAsset(
                ApiAsset.AssetType.IMAGE.value,
                ApiAsset.ApiAssetData(url = image),
                null
            )
        }
        return background
    }

    /**
     * Holds image apart from background; the two are merged only when mapping to DomainRibbon.
     */
    inner class Ribbon(
        val image: String? = null,
        val title: String? = null,
        val icon: String? = null,
        val background: ApiAsset? = null,
        val badges: List<ApiBadge>? = null
    )

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val category: String? = null,
        @com.google.gson.annotations.SerializedName("shop_id")
        val shopId: Long? = null,
        @com.google.gson.annotations.SerializedName("logo")
        val logoUrl: String? = null,
        @com.google.gson.annotations.SerializedName("logo_bh")
        val logoBlurHash: String? = null,
        @com.google.gson.annotations.SerializedName("cover")
        val coverUrl: String? = null,
        @com.google.gson.annotations.SerializedName("cover_bh")
        val coverBlurHash: String? = null,
        @com.google.gson.annotations.SerializedName("is_favorite")
        val favorite: Boolean? = null,
        @com.google.gson.annotations.SerializedName("is_open")
        val open: Boolean? = null,
        @com.google.gson.annotations.SerializedName("tags")
        val tags: List<String>? = null,
        val ratings: ApiRatingsInfo? = null,
        val badges: List<ApiBadge>? = null,
        val mode: String? = null,
        @com.google.gson.annotations.SerializedName("is_new")
        val isNew: Boolean? = null,
        val messages: ApiCardShopMessages? = null,
        val ribbon: Ribbon? = null,
    ) : Component.ComponentStyling()

    override fun toDomainComponent(): DomainComponent? {
        // A missing uuid, title or category returns null, so a parent mapping its componentList
        // with mapNotNull drops this card; every other attribute may be null.
        if (uuid == null || attributes?.title == null || attributes.category == null) return null
        // An unknown or absent mode string gives a null mode rather than an error, and badges
        // whose mapping returns null are filtered out.
        return CardShopComponent(
            uuid = uuid!!,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes.title,
            subtitle = attributes?.subtitle,
            category = attributes.category,
            shopId = attributes.shopId,
            logoUrl = attributes.logoUrl,
            logoBlurHash = attributes.logoBlurHash,
            coverUrl = attributes.coverUrl,
            coverBlurHash = attributes.coverBlurHash,
            favorite = attributes.favorite ?: false,
            ratings = attributes.ratings?.toRatingsInfoModel(),
            badges = attributes.badges?.mapNotNull { it.toDomainModel() } ?: listOf(),
            open = attributes.open ?: false,
            tags = attributes.tags ?: listOf(),
            mode = CardShopComponent.Mode.values().find { it.value == attributes.mode },
            isNew = attributes.isNew ?: false,
            messages = attributes.messages?.toDomainModel(),
            ribbon = attributes.ribbon?.toDomainModel()
        )
    }

    /**
     * Unlike the card's badges, ribbon badges stay null when absent instead of defaulting to an
     * empty list.
     */
    fun Ribbon.toDomainModel(): DomainRibbon {
        return DomainRibbon(
            title = title,
            icon = icon,
            background = getRibbonBackground(background, image)?.toDomainModel(),
            badges = badges?.mapNotNull { it.toDomainModel() }
        )
    }
}
