/*
 * Carries the product part of a cart entry as parsed by Gson. ApiCartProduct.toCartProduct reads
 * these fields and replaces missing or non-positive values with defaults.
 */
package addon.api

import com.google.gson.annotations.SerializedName
import api.product.ApiProduct
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.product.ApiImages

/**
 * code is read from the product_id key. toCartProduct treats a null or non-positive maxQuantity
 * like the Int.MAX_VALUE default, so all of them mean no limit.
 */
internal data class ApiCartProductData(
    @SerializedName("tracking_product_id")
    val trackingProductId: String? = null,
    @SerializedName("product_id")
    val code: String? = null,
    val name: String? = null,
    val description: String? = null,
    val badge: ApiBadge? = null,
    val offerline: Long? = null,
    @SerializedName("size_info")
    val sizeInfo: String? = null,
    @SerializedName("metric_unit_description")
    val metricUnitDescription: String? = null,
    @SerializedName("materials_names")
    val materials: List<ApiMaterial>? = null,
    val images: ApiImages? = null,
    val combo: ApiProduct.ApiCombo? = null,
    @SerializedName("max_quantity")
    val maxQuantity: Int? = Int.MAX_VALUE,
)
