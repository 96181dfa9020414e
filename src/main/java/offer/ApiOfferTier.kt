/*
 * Converts one offer tier into the domain OfferTier, returning null when offerLine or title is
 * missing so that ApiOffer drops it.
 */
package offer

import com.google.gson.annotations.SerializedName
import api.product.ApiProduct
import com.bribenor.domain.model.shop.offer.OfferTier

data class ApiOfferTier(
    @SerializedName("offer_line")
    val offerLine: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("items")
    val items: List<ApiProduct?>?
) {

    fun toDomainModel(): OfferTier? {
        return if (offerLine != null && title != null) {
            OfferTier(
                offerLine = offerLine,
                title = title,
                quantity = quantity,
                items = items?.mapNotNull { it?.toDomainModel() }
                    ?.sortedWith(compareBy { it.isInShortage }) ?: emptyList()
            )
        } else null
    }
}
