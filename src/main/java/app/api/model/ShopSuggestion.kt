/*
 * Holds one shop suggestion that Gson decodes from JSON, with each property read from the key
 * named in its SerializedName annotation.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

/**
 * Absent keys leave properties null; logo_bh fills logoBlurHash, and badges may hold several
 * ApiBadge entries.
 */
data class ShopSuggestion(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("logo_bh")
    val logoBlurHash: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("rank")
    val rank: Float? = null,
    @SerializedName("badges")
    val badges: List<ApiBadge>? = null,
    @SerializedName("vertical")
    val vertical: String? = null,
) {
    /**
     * Prints the fixed label ApiShopSuggestion with every property.
     */
    override fun toString(): String =
        "ApiShopSuggestion(id=$id, title=$title, logo=$logo, logoBlurHash=$logoBlurHash, slug=$slug, " +
            "rank=$rank, badges=$badges, vertical=$vertical)"
}
