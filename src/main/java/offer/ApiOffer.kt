package offer

import addon.api.ApiEntity
import app.shop.Priority2
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.product.ApiImages
import com.bribenor.domain.model.shop.offer.Offer
import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys: full_price is held as priceWithoutDiscount and
 * calculated_price as minimumPrice.
 */
data class ApiOffer(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("transport_methods")
    val transportMethods: List<String>?,
    @SerializedName("badges")
    val badges: List<ApiBadge>?,
    @SerializedName("tiers")
    val tiers: List<ApiOfferTier?>?,
    @SerializedName("images")
    val images: ApiImages?,
    @SerializedName("requires_consent")
    val requiresConsent: Boolean? = false,
    @SerializedName("metric_unit_description")
    val metricUnitDescription: String?,
    @SerializedName("full_price")
    val priceWithoutDiscount: Double? = null,
    @SerializedName("size_info")
    val sizeInfo: String? = null,
    @SerializedName("is_available")
    val isAvailable: Boolean? = null,
    @SerializedName("calculated_price")
    val minimumPrice: String? = null,
    @SerializedName("precision")
    val precision: String? = null,
    @SerializedName("show_discount")
    val showDiscount: Boolean? = false,
    @SerializedName("add_to_cart")
    val addToCart: Boolean? = null,
    @SerializedName("tag")
    val tag: String? = null
) : ApiEntity() {

    override fun toDomainModel(): Offer? {
        // Only id and title reject the whole offer; every other missing field is replaced by a
        // default rather than failing.
        return if (id != null && title != null) {
            // Missing isAvailable and addToCart become true, while requiresConsent and
            // showDiscount become false and both price fields 0.0. Precision becomes LOW only when
            // the string equals Priority2.LOW.value, so null or any other string, for example
            // "abc", yields HIGH.
            Offer(
                id = id,
                title = title,
                transportMethods = transportMethods ?: emptyList(),
                description = description ?: "",
                tiers = tiers?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
                price = price?.toDouble() ?: 0.0,
                badge = badges?.find {
                    // The first badge with a non-empty title wins, and later badges are ignored;
                    // if none has a title, badge is null.
                    !it.title.isNullOrEmpty()
                }?.let {
                    it.toDomainModel()
                },
                originalImageUrl = images?.original,
                originalBlurHash = images?.originalBlurHash,
                menuImageUrl = images?.menu,
                menuBlurHash = images?.menuBlurHash,
                requiresConsent = requiresConsent ?: false,
                metricUnitDescription = metricUnitDescription,
                sizeInfo = sizeInfo,
                priceWithoutDiscount = priceWithoutDiscount?.toDouble() ?: 0.0,
                isAvailable = isAvailable ?: true,
                minimumPrice = minimumPrice,
                precision = if (precision == Priority2.LOW.value) Priority2.LOW else Priority2.HIGH,
                showDiscount = showDiscount ?: false,
                tag = tag,
                addToCart = addToCart ?: true
            )
        } else null
    }
}
