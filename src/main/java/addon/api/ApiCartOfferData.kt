/*
 * Holds a cart offer as parsed by Gson, grouping ApiCartProduct items under one offer id with its
 * badge, images, size text and transport methods.
 */
package addon.api

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.product.ApiImages

/**
 * Every field is nullable and defaults to null; transportMethods may also hold null entries.
 */
internal data class ApiCartOfferData(
    @SerializedName("offer_id")
    val offerId: Long? = null,
    val name: String? = null,
    val badge: ApiBadge? = null,
    val items: List<ApiCartProduct>? = null,
    @SerializedName("size_info")
    val sizeInfo: String? = null,
    @SerializedName("metric_unit_description")
    val metricUnitDescription: String? = null,
    val images: ApiImages? = null,
    @SerializedName("transport_methods")
    val transportMethods: List<String?>? = null,
)
