package api.product

import addon.api.ApiEntity
import app.product.PopularProduct
import app.shop.Priority2 as Priority
import badge.toDomainModel
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.product.ApiImages
import com.bribenor.domain.model.shop.product.Product
import data.api.asset.ApiAsset

/**
 * Every field is nullable, so any key may be missing from the payload; the mappers below decide
 * which gaps reject the product and which get defaults.
 */
data class ApiProduct(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("name")
    val name: String? = null,
    val slug: String? = null,
    @SerializedName("price")
    val price: Double? = 0.0,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("need_server_calculation")
    val needServerCalculation: Boolean? = false,
    @SerializedName("tiers")
    val tiers: List<ApiProductTier?>? = null,
    @SerializedName("allow_comments")
    val mAllowComments: Boolean? = true,
    @SerializedName("personalized_options")
    val personalizedMaterials: List<String>? = null,
    @SerializedName("full_price")
    val priceWithoutDiscount: Double? = null,
    @SerializedName("base_price_for_calculations")
    val basePriceForCalculations: Double? = null,
    @SerializedName("max_item_count")
    val maxQuantity: Int? = null,
    @SerializedName("food_labelling")
    val foodLabelling: ApiFoodLabelling? = null,
    @SerializedName("shortage")
    val inShortage: Boolean? = null,
    @SerializedName("is_available")
    val available: Boolean? = null,
    @SerializedName("view")
    val view: String? = null,
    @SerializedName("metric_unit_description")
    val metricDescription: String? = null,
    @SerializedName("size_info")
    val sizeInfo: String? = null,
    @SerializedName("images")
    val images: ApiImages? = null,
    @SerializedName("requires_consent")
    var requiresConsent: Boolean? = null,
    @SerializedName("is_popular")
    var isPopular: Boolean? = null,
    @SerializedName("quick_add")
    var quickAdd: Boolean? = null,
    @SerializedName("excluded_from_minimum_order")
    var excludedFromMinimumOrder: Boolean? = null,
    @SerializedName("badges")
    var badges: List<ApiBadge>? = null,
    @SerializedName("badge")
    var badge: ApiBadge? = null,
    @SerializedName("calculated_price")
    val minimumPrice: String? = null,
    @SerializedName("calculated_price_numeric")
    val minimumPriceValue: Double? = 0.0,
    @SerializedName("report_url")
    val reportUrl: String? = null,
    val combo: ApiCombo? = null,
    @SerializedName("tracking_product_id")
    val trackingProductId: String? = null,
    @SerializedName("precision")
    val precision: String? = null,
    @SerializedName("price_history")
    val priceHistory: String? = null,
    @SerializedName("show_discount")
    val showDiscount: Boolean? = false,
    @SerializedName("discount")
    val discount: Double? = 0.0,
    @SerializedName("category_slug")
    val categorySlug: String? = null,
    val attributes: List<ApiProductAttribute>? = null,
    val assets: List<ApiAsset>? = null,
    val variations: List<ApiVariation>? = null,
    val tracking: ApiTracking? = null
) : ApiEntity() {

    data class ApiTracking(
        @SerializedName("total_variants")
        val totalVariants: String? = null,
        @SerializedName("variants")
        val itemVariants: String? = null,
        val discount: Double? = null,
        val category: String? = null,
        val nmrAdId: String? = null
    ) {
        /**
         * Missing strings become empty and a missing discount becomes 0.0, but nmrAdId is passed
         * through as it is and may stay null.
         */
        fun toDomainModel(): Product.Tracking {
            return Product.Tracking(totalVariants ?: "", itemVariants ?: "", discount ?: 0.0, category ?: "", nmrAdId)
        }
    }

    data class ApiCombo(
        val buy: Int? = null,
        val get: Int? = null,
        val type: String? = null,
        val message: String? = null
    ) {
        /**
         * Any values missing from the combo become 0.
         */
        fun toDomainModel(): Product.Combo {
            // Matches the raw type string against each ComboType's value; when no constant
            // matches, comboType is null and the Combo carries no type.
            val comboType = Product.ComboType.values().firstOrNull { it.value == type }
            return Product.Combo(this.buy ?: 0, this.get ?: 0, comboType, message)
        }
    }

    override fun toDomainModel(): Product? {
        // Name and code are the only required fields; if either is missing, the whole product maps
        // to null.
        return if (name != null && code != null) {
            // Null entries and tiers whose own mapping returns null are dropped, and a missing
            // list becomes an empty mutable list.
            val productTiers = tiers?.mapNotNull { it?.toDomainModel() }?.toMutableList() ?: mutableListOf()
            // The single badge field wins; only when it is absent or maps to null is the first
            // entry of the badges list used.
            val avalaetBadge = badge?.toDomainModel() ?:
                badges?.firstOrNull()?.toDomainModel()
            // Options are hidden only for this exact view string; any other value, or null, keeps
            // them shown.
            val hideOptions = view == "menu_item:hide_options"
            // This local shadows the string property; only an exact match with Priority.LOW.value
            // gives LOW, so null or any other string gives HIGH.
            val precision = if (precision == Priority.LOW.value) Priority.LOW else Priority.HIGH
            // Arguments are positional, so their order must match Product's constructor exactly.
            // Defaults differ by field: allow comments and availability default to true, and
            // attributes, assets and variations stay null when absent, while tags become an empty
            // list. For max quantity, 5 stays 5, while both 0 and null become Int.MAX_VALUE.
            Product(
                code,
                slug,
                description,
                name,
                price ?: 0.0,
                tags ?: listOf(),
                needServerCalculation ?: false,
                productTiers,
                mAllowComments ?: true,
                personalizedMaterials ?: listOf(),
                priceWithoutDiscount ?: 0.0,
                basePriceForCalculations ?: 0.0,
                // a max item count of 0 means no limit
                if (maxQuantity == 0) Int.MAX_VALUE else maxQuantity ?: Int.MAX_VALUE,
                foodLabelling?.html,
                foodLabelling?.description,
                inShortage ?: false,
                available ?: true,
                null,
                hideOptions,
                metricDescription,
                sizeInfo,
                images?.original,
                images?.menu,
                images?.popular,
                images?.originalBlurHash,
                images?.menuBlurHash,
                avalaetBadge,
                requiresConsent ?: false,
                quickAdd ?: false,
                isPopular ?: false,
                excludedFromMinimumOrder ?: false,
                minimumPrice,
                minimumPriceValue ?: 0.0,
                reportUrl,
                combo?.toDomainModel(),
                trackingProductId,
                precision,
                priceHistory,
                showDiscount ?: false,
                discount ?: 0.0,
                categorySlug,
                attributes?.mapNotNull { it.toDomainModel() },
                assets?.mapNotNull { it.toDomainModel() },
                variations?.mapNotNull { it.toDomainModel() },
                tracking?.toDomainModel()
            )
        } else {
            // Reached when name or code is null.
            null
        }
    }

    // Also requires minimumPrice, which the full mapping does not require, because it is passed
    // here as a non-null display price.
    fun toPopularProduct(): PopularProduct? {
        if (code != null && name != null && minimumPrice != null) {
            val avalaetBadge = badges?.firstOrNull()?.toDomainModel()

            // Uses only the popular image; missing prices default to 0.0 and showDiscount defaults
            // to false.
            return PopularProduct(
                code,
                name,
                price ?: 0.0,
                priceWithoutDiscount ?: 0.0,
                minimumPrice,
                images?.popular,
                avalaetBadge,
                trackingProductId,
                showDiscount ?: false
            )
        } else {
            // Returned when code, name or minimumPrice is null.
            return null
        }
    }
}
