/*
 * Turns a shop card component from the API into a ShortcutComponent domain object. Only uuid and
 * title are required. The other attributes get defaults on the domain side: empty strings for the
 * logo and category name, false for the favorite and new flags, and an empty badge list. Ratings
 * and messages stay nullable and go through their own conversion extensions.
 */
package com.bribenor.data.model.component

import addon.api.ApiCardShopMessages
import app.component.OfferComponent as DomainComponent
import app.component.ShortcutComponent
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.ApiRatingsInfo
import com.google.gson.annotations.SerializedName
import ratings.toRatingsInfoModel

class ShopItemComponent(
    private val attributes: Attributes? = null
) : Component() {

    /**
     * Only the category name is read, and a missing category or name becomes an empty string.
     */
    data class ApiCategory (
        val name: String? = null
    )

    data class Attributes (
        @SerializedName("logo")
        val imageUrl: String? = null,
        val title: String? = null,
        val category: ApiCategory? = null,
        @SerializedName("is_favorite")
        val favorite: Boolean? = null,
        val ratings: ApiRatingsInfo? = null,
        val badges: List<ApiBadge>? = null,
        @SerializedName("is_new")
        val isNew: Boolean? = null,
        val messages: ApiCardShopMessages? = null,
    ) : Component.ComponentStyling()


    override fun toDomainComponent(): DomainComponent? {
        /**
         * A card without a uuid or title becomes null, so a parent's mapNotNull skips it.
         */
        if (uuid == null || attributes?.title == null) return null
        /**
         * Badges whose conversion yields null are filtered out: three API badges with one that
         * cannot be converted give a list of two.
         */
        return ShortcutComponent(
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            imageUrl = attributes?.imageUrl ?: "",
            title = attributes.title,
            category = attributes?.category?.name ?: "",
            favorite = attributes?.favorite ?: false,
            badges = attributes?.badges?.mapNotNull { it.toDomainModel() } ?: emptyList(),
            ratings = attributes?.ratings?.let { it.toRatingsInfoModel() },
            isNew = attributes?.isNew ?: false,
            messages = attributes?.messages?.toDomainModel()
        )
    }
}
