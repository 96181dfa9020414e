/*
 * Builds a Gson type adapter factory that reads a cart item's "type" field and deserializes it as
 * ApiCartProduct, ApiCartOffer or ApiAddon for "product", "offer" or "addon".
 */
package com.bribenor.data.deserializer

import addon.api.ApiAddon
import addon.api.ApiCartItem
import addon.api.ApiCartOffer
import addon.api.ApiCartProduct

object ActionAdapters {

    @JvmStatic
    fun typeAdapterFactory(): RuntimeTypeAdapterFactory<ApiCartItem> {
        return RuntimeTypeAdapterFactory.of(ApiCartItem::class.java, "type", true)
                .registerSubtype(ApiCartProduct::class.java, "product")
                .registerSubtype(ApiCartOffer::class.java, "offer")
                .registerSubtype(ApiAddon::class.java, "addon")
    }
}
