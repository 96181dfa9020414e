/*
 * Holds a cart's totals: product count, price with and without discount, minimum charge, and the
 * csr and bags amounts. Gson maps them to JSON keys of the same names. Every value defaults to
 * zero, so the class also gets a no-argument constructor, which the parcel reader uses.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CartInfoMapModel (
        @Expose
        @SerializedName("productsCount")
        var productsCount: Int = 0,
        @Expose
        @SerializedName("price")
        var price: Double = 0.toDouble(),
        @Expose
        @SerializedName("priceWithoutDiscount")
        var priceWithoutDiscount: Double = 0.toDouble(),
        @Expose
        @SerializedName("minimumCharge")
        var minimumCharge: Double = 0.toDouble(),
        @Expose
        @SerializedName("csrAmount")
        var csrAmount: Double = 0.toDouble(),
        @Expose
        @SerializedName("bagsAmount")
        var bagsAmount: Double = 0.toDouble()
)
