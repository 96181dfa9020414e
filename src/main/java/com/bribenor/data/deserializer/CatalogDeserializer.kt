/*
 * A Gson deserializer that decides a catalog entity's kind from the keys it has. A "code" key
 * makes it an ApiProduct, otherwise an "id" key makes it an ApiOffer, and an object with neither
 * yields null. The check is ordered, so an object with both keys becomes a product.
 */
package com.bribenor.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import addon.api.ApiEntity
import offer.ApiOffer
import api.product.ApiProduct
import java.lang.reflect.Type

class CatalogDeserializer : JsonDeserializer<ApiEntity> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): ApiEntity? {
        val jsonObject = element.asJsonObject

        val productFeatureFound = jsonObject.keySet().contains("code")
        val offerFeatureFound = jsonObject.keySet().contains("id")

        return when {
            productFeatureFound -> context.deserialize<ApiProduct>(jsonObject, ApiProduct::class.java)
            offerFeatureFound -> context.deserialize<ApiOffer>(jsonObject, ApiOffer::class.java)
            else -> null
        }
    }
}
