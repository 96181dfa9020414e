/*
 * Holds one product line of a shopping cart as a Parcelable data class that Gson can also
 * serialize. Only the fields marked with a plain @Expose, such as product id, quantity, prices,
 * comment, offer data and uuid, are meant for JSON when Gson honours @Expose. The @Transient
 * fields are kept only in memory for display and cart logic. The methods derive quantities from
 * the stored quantity: free combo units, a reset to the minimum, and a display string based on the
 * metric unit.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shop.product.ProductTierOption

import java.util.UUID

import kotlinx.parcelize.Parcelize

/**
 * productId has no default, so every construction must supply it. uuid is a fresh random value per
 * instance unless one is passed in, so two lines for the same product get distinct uuids.
 */
@Parcelize
data class CartProduct(
    @Transient @Expose(deserialize = false, serialize = false) var materialNames: Map<String,String>? = null,
    @Transient @Expose(deserialize = false, serialize = false) var url: String? = null,
    @Transient @Expose(deserialize = false, serialize = false) var name: String = "",
    @Transient @Expose(deserialize = false, serialize = false) var image: String = "",
    @Transient @Expose(deserialize = false, serialize = false) var tags: List<String>? = ArrayList(),
    @Transient @Expose(deserialize = false, serialize = false) var maxQuantity: Int = Int.MAX_VALUE,
    @Transient @Expose(deserialize = false, serialize = false) var maxQuantitySnackView: Int? = null,
    @Transient @Expose(deserialize = false, serialize = false) var trackingProductId: String? = null,

    @Expose @SerializedName("tracking") var tracking: Product.Tracking? = null,
    @Expose @SerializedName("product_id") var productId: String,
    @Expose @SerializedName("materials") var materials: List<String>? = ArrayList(),
    @Transient @Expose(deserialize = false, serialize = false) var description: String? = null,
    @Transient @Expose(deserialize = false, serialize = false) var metricDescription: String? = null,
    @Transient @Expose(deserialize = false, serialize = false) var sizeInfo: String? = null,
    @Expose @SerializedName("comment") var comment: String? = null,
    @Expose @SerializedName("quantity") var quantity: Int = 0,

    @Expose @SerializedName("offer") var offerLine: Long? = -1L,
    @Expose @SerializedName("price") var price: Double = 0.0,
    @Expose @SerializedName("full_price") var priceWithoutDiscount: Double = 0.0,
    @Expose(deserialize = false, serialize = false) @SerializedName("total_price") var totalPrice: Double = 0.0,
    @Expose(deserialize = false, serialize = false) @SerializedName("full_total_price") var fullTotalPrice: Double = 0.0,
    @Transient @Expose(deserialize = false, serialize = false) var badge: DomainBadge? = null,
    @Transient @Expose(deserialize = false, serialize = false) var isQuickAdd: Boolean = false,
    @Expose @SerializedName("uuid") var uuid: String = UUID.randomUUID().toString(),
    //Indicates if comments are allowed for this product, null by default
    @Transient @Expose(deserialize = false, serialize = false) var allowComments: Boolean? = null,
    @Transient @Expose(deserialize = false, serialize = false) var flowOrigin: String? = null,
    @Transient @Expose(deserialize = false, serialize = false) var excludedFromMinimumOrder: Boolean = false,
    @Transient @Expose(deserialize = false, serialize = false) var selectedTierOptions: List<ProductTierOption>? = null,
    @Transient @Expose(deserialize = false, serialize = false) var bufferPrice: Double? = 0.0,
    @Transient @Expose(deserialize = false, serialize = false) var state: CartItem.State = CartItem.State(),
    @Transient @Expose(deserialize = false, serialize = false) var combo: Product.Combo? = null,
    @Transient @Expose(deserialize = false, serialize = false) val message: CartItem.Message? = null, // Note: this is not serialized


    //OFFERS
    @Expose @SerializedName("offer_uuid") val offerUuid: String? = null,
    @Expose @SerializedName("offer_id") val offerId: Long? = null,
    @Expose @SerializedName("show_discount") val showDiscount: Boolean = false,
    //METRIC UNIT
    @Expose @SerializedName("metric_unit") val metricUnit: CartItem.ProductMeasurementType = CartItem.ProductMeasurementType.Units,
    @Expose @SerializedName("label") val label: String = ""
) : CartItem, Parcelable {


    // Adds free units from a FREE_ITEMS combo to the paid quantity, using integer division, so
    // only complete "buy" groups count. For example, quantity 7 with buy 3 and get 1 gives 7 + (7
    // / 3) * 1 = 9. Any other combo type, or no combo, returns the quantity unchanged.
    fun getActualQuantity(): Int {
        // Requiring buy and get to be non-zero keeps the division below from dividing by zero.
        if (this.combo?.type == Product.ComboType.FREE_ITEMS && (this.combo?.buy != 0 && this.combo?.get != 0) ) {
            return this.quantity + ((this.quantity / (this.combo?.buy ?: 1)) * (this.combo?.get ?: 1))
        } else {
            return this.quantity
        }
    }

    // Sets the quantity back to the minimum of one item rather than zero.
    fun resetQuantity() {
        quantity = MINIMUM_QUANTITY_ITEM
    }

    // Gives the text shown for the amount. Unit products show the count, while weighable products
    // show the stored label instead of the quantity.
    fun getQuantityPerMetricUnit() : String {
        // This when has no else branch, so it only compiles while Units and Weightable cover every
        // ProductMeasurementType.
        return when(metricUnit) {
            CartItem.ProductMeasurementType.Units -> quantity.toString()
            is CartItem.ProductMeasurementType.Weightable -> this.label
        }
    }
    // This is true only when tags is non-null and holds exactly "sold_by_weight". Null tags give
    // false.
    fun isSoldByWeight() = tags?.contains("sold_by_weight") == true

    companion object {
        /**
         * Lower bound that resetQuantity writes into quantity.
         */
        const val MINIMUM_QUANTITY_ITEM = 1
    }

}
