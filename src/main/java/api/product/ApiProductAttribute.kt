package api.product

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.shop.product.ProductAttribute

data class ApiProductAttribute(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val values: List<AttributeValue>? = null,
    val tracking: ApiTracking? = null,
) {
    fun toDomainModel(): ProductAttribute? {
        // Values that fail conversion are dropped here, so one bad value does not reject the whole
        // attribute.
        val attributeValues = values?.mapNotNull { it.toDomainModel() }
        // A null or fully filtered values list rejects the attribute. An unrecognised type string
        // falls back to MINIMAL, so "foo" yields MINIMAL.
        if (id != null && title != null && type != null && attributeValues?.isNotEmpty() == true) {
            return ProductAttribute(
                id = id,
                title = title,
                type = ProductAttribute.Type.entries.firstOrNull { it.value == type } ?: ProductAttribute.Type.MINIMAL,
                values = attributeValues,
                tracking = tracking?.toDomainModel()
            )
        }
        return null
    }

    data class AttributeValue(
        val id: String? = null,
        val title: String? = null,
        val description: String? = null,
        val image: String? = null,
        val shortage: Boolean? = null,
        val selected: Boolean? = null,
        val selectable: Boolean? = null,
        val tracking: ApiTracking? = null,
        @SerializedName("item_code") val itemCode: String? = null
    ) {
        fun toDomainModel(): ProductAttribute.AttributeValue? {
            // Image, shortage, selected and selectable are optional, and missing booleans become
            // false.
            if (id != null && title != null && description != null && itemCode != null) {
                return ProductAttribute.AttributeValue(
                    id = id,
                    title = title,
                    description = description,
                    image = image,
                    shortage = shortage == true,
                    selected = selected == true,
                    selectable = selectable == true,
                    itemCode = itemCode,
                    tracking = tracking?.toDomainModel()
                )
            }
            return null
        }

        /**
         * Missing id and name become empty strings, and a missing price becomes 0.0.
         */
        fun ApiTracking.toDomainModel(): ProductAttribute.AttributeValue.Tracking {
            return ProductAttribute.AttributeValue.Tracking(productId.orEmpty(), productName.orEmpty(), productPrice ?: 0.0)
        }

        data class ApiTracking(
            @SerializedName("product_id") val productId: String? = null,
            @SerializedName("product_name") val productName: String? = null,
            @SerializedName("product_price") val productPrice: Double? = null
        )
    }

    /**
     * Used by the attribute itself; a missing item variant becomes an empty string.
     */
    data class ApiTracking(
        @SerializedName("item_variant") val itemVariant: String? = null
    ) {
        fun toDomainModel(): ProductAttribute.Tracking {
            return ProductAttribute.Tracking(itemVariant.orEmpty())
        }
    }
}
