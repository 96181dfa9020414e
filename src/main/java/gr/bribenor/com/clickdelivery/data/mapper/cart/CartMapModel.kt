/*
 * CartMapModel is a mutable, parcelable snapshot of a cart or placed order that screens read
 * through its properties. updateWithOrder fills it from a DomainUserOrder: it maps address, shop
 * and csr through extension functions, then rebuilds the product list. In that rebuild,
 * offer-bundle products are grouped by createOfferProducts and identical bundles are merged using
 * isEqual. Each bundle is then collapsed into one summary product. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order, with an int flag before
 * each nullable value that has no Parcelable wrapper.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import gr.bribenor.com.clickdelivery.enums.ViewType as TransportViewType
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderProduct
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.utils.extensions.generateAddressMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.generateCsr
import gr.bribenor.com.clickdelivery.utils.extensions.generateRestaurantMapModel

open class CartMapModel(
    var shop: ShopMapModel? = null,
    var address: AddressMapModel? = null,
    var created: String? = null,
    var cartProductsData: CartProductsData? = null,
    var coupons: String? = null,
    var amount: Double = 0.0,
    var totalDiscount: Double = 0.0,
    var paymentMethod: DomainPaymentMethod = DomainPaymentMethod.CASH,
    var paymentToken: String? = null,
    var transportMethod: DomainSelectedTransportMethod? = null,
    var csr: CsrMapModel? = null,
    var paymentCardNumberPayPalEmail: String? = null,
    var isCsrAvailableForSelectedPaymentMethod: Boolean = false,
    var orderAttributes: List<OrderAttribute> = mutableListOf(),
    var serviceFee: Double? = null,
    var deliveryFee: Double = 0.0,
    var addons: List<ValidatedCart.Addon>? = emptyList(),
    var hasComment: Boolean = false
) : Parcelable {

    /**
     * Falls back to LIST when no shop-specific type is available.
     */
    val shopType: DomainShopInfoViewEnum
        get() = shop?.shopType ?: DomainShopInfoViewEnum.LIST

    /**
     * Derived on each read from cartProductsData; it is empty when that is null.
     */
    val cartItems: List<CartItem>
        get() = cartProductsData?.cartItems ?: emptyList()

    /***************************************************
     *              update with order
     *
     ***************************************************/

    fun updateWithOrder(order: DomainUserOrder) {
        // Fields not assigned here (created, paymentToken, totalDiscount,
        // paymentCardNumberPayPalEmail, isCsrAvailableForSelectedPaymentMethod, orderAttributes)
        // keep whatever values they already had.
        address = order.deliveryAddress?.generateAddressMapModel()
        shop = order.generateRestaurantMapModel()
        csr = order.csr?.generateCsr()
        amount = order.price
        coupons = order.coupon?.name
        // Replaces cartProductsData entirely with bundle summaries followed by plain products.
        calculateTotalDiscountAndCreateCardProductsData(order)
        paymentMethod = order.paymentType
        // Only the view is set on a fresh transport method: STATIC_MAP for pickup orders, STANDARD
        // for delivery.
        transportMethod = if (order.isPickup) {
            val method = DomainSelectedTransportMethod()
            method.view = TransportViewType.STATIC_MAP.value
            method
        } else {
            val method = DomainSelectedTransportMethod()
            method.view = TransportViewType.STANDARD.value
            method
        }
        addons = order.addons
        serviceFee = order.serviceFee
        // A missing delivery cost becomes 0.0, so deliveryFee is never null.
        deliveryFee = order.deliveryCost?.toDouble() ?: 0.0
        // An empty comment counts as no comment.
        hasComment = !order.comment.isNullOrEmpty()
    }

    /**
     * Builds one summary product per bundle kept by createOfferProducts. For example, bundle lines
     * priced 5.0, 3.0 and -2.0 give fullPrice 6.0 (all lines, discount included) and finalPrice
     * 8.0 (positive lines only). These become price and priceWithoutDiscount respectively.
     */
    private fun calculateTotalDiscountAndCreateCardProductsData(order: DomainUserOrder) {
        val newProducts = mutableListOf<DomainUserOrderProduct>()
        val offerProducts = order.products.createOfferProducts()

        for (offerBundleId in offerProducts.keys) {

            // Starts from the first line's quantity, which createOfferProducts may already have
            // raised for merged duplicates; it defaults to 1 when that quantity is null.
            var quantity = 1

            offerProducts[offerBundleId]?.let {
                it.firstOrNull()?.quantity?.let { q ->
                    quantity = q
                }
            }

            // price
            var fullPrice = 0.0
            offerProducts[offerBundleId]?.let {
                for (product in it) {
                    fullPrice += product.price
                }
            }

            // final price
            var finalPrice = 0.0
            offerProducts[offerBundleId]?.let {
                for (product in it) {
                    if (product.price > 0) {
                        finalPrice += product.price
                    }
                }
            }

            // The summary is flagged offerDiscount so it renders as an offer; customisation starts
            // empty until a base line supplies one.
            var orderProduct = DomainUserOrderProduct(
                customisation = "",
                price = fullPrice,
                priceWithoutDiscount = finalPrice,
                quantity = quantity,
                offerDiscount = true
            )
            val descriptions = mutableListOf<String>()

            // A line flagged offerDiscount is the base product and supplies presentation fields
            // and quantity; if several are flagged, the last one wins. Every other line
            // contributes its non-empty name as one description line.
            offerProducts[offerBundleId]?.let {
                for (product in it) {
                    if (product.offerDiscount == true) {
                        orderProduct = orderProduct.copy(
                            customisation = product.customisation,
                            quantity = product.quantity,
                            metricDescription = product.metricDescription,
                            sizeInfo = product.sizeInfo,
                            images = product.images,
                            badge = product.badge,
                            showDiscount = product.showDiscount
                        )
                    } else {
                        product.name?.let { name ->
                            if (name.isNotEmpty()) {
                                descriptions.add(name)
                            }
                        }
                    }
                }
            }
            // Description lines become a single name, one entry per line.
            orderProduct = orderProduct.copy(
                name = TextUtils.join("\n", descriptions)
            )
            // A bundle without any named non-base line produces no summary at all.
            if (descriptions.isNotEmpty()) {
                newProducts.add(orderProduct)
            }
        }

        // Non-bundle products are appended after the summaries, but those with a negative price
        // are dropped; a null product list adds nothing.
        newProducts.addAll(order.products?.filter { it.offerBundle <= 0 && it.price >= 0 } ?: mutableListOf())
        cartProductsData = CartProductsData(
            userOrderProduct = newProducts
        )
    }

    /**
     * Filters lines with a positive offerBundle and groups them by bundle id. Each group is
     * compared with the groups already kept; on a match, every line of each matching kept group
     * has its quantity raised by one and the group itself is discarded. Example: bundles 1 and 2
     * are identical with quantity 1, so the map keeps only key 1, whose lines now have quantity 2.
     */
    private fun List<DomainUserOrderProduct>?.createOfferProducts(): MutableMap<Int, List<DomainUserOrderProduct>> {
        val map = mutableMapOf<Int, List<DomainUserOrderProduct>>()
        this?.let { products ->
            products
                .filter { it.offerBundle > 0 }
                .groupBy { it.offerBundle }
                .forEach {
                    var found = false
                    for (entry in map.entries) {
                        if (it.value.isEqual(entry.value)) {
                            for (i in entry.value) {
                                var quantity = 1
                                i.quantity?.let { quantity = it }
                                // This mutates the product objects taken from the order, so the
                                // order's own products see the new quantity too; a null quantity
                                // counts as 1 and becomes 2.
                                i.quantity = quantity + 1
                            }
                            found = true
                        }
                    }
                    if (!found) {
                        map[it.key] = it.value
                    }
                }
        }
        return map
    }

    /**
     * Two bundles match when they have the same size, the same base-product name (both missing
     * also matches), the same price total and the same non-base lines in the same order.
     */
    private fun List<DomainUserOrderProduct>.isEqual(secondList: List<DomainUserOrderProduct>): Boolean {
        if (this.size != secondList.size) {
            return false
        }

        /* check base product */
        val baseProduct1 = this.firstOrNull { it.offerDiscount == true }
        val baseProduct2 = secondList.firstOrNull { it.offerDiscount == true }

        /* check if product name is the same */
        if (baseProduct1?.name != baseProduct2?.name) {
            return false
        }

        var price1 = 0.0
        this.forEach { product ->
            price1 += product.price
        }

        var price2 = 0.0
        secondList.forEach { product ->
            price2 += product.price
        }

        // Totals are compared with exact Double equality.
        price1.takeIf { it == price2 } ?: return false

        val secondList2Temp = secondList.filter { it.offerDiscount != true }
        val secondListTemp = this.filter { it.offerDiscount != true }

        secondListTemp.forEachIndexed { index, product ->
            /* element in first item */
            if (product != secondList2Temp.getOrNull(index)) {
                return false
            }
        }

        return true
    }

    /***************************************************
     *               Parcelable
     *
     ***************************************************/

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format read back by createFromParcel; any change must be made
     * in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(shop, flags)
        parcel.writeParcelable(address, flags)
        parcel.writeString(created)
        // cartProductsData is written inline through its own writeToParcel, so the reader calls
        // CartProductsData.CREATOR directly instead of readParcelable.
        parcel.writeInt(if (cartProductsData == null) 0 else 1)
        cartProductsData?.writeToParcel(parcel, flags)
        parcel.writeString(coupons)
        parcel.writeDouble(amount)
        parcel.writeDouble(totalDiscount)
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeString(paymentToken)
        parcel.writeParcelable(transportMethod, flags)
        parcel.writeParcelable(csr, flags)
        parcel.writeString(paymentCardNumberPayPalEmail)
        parcel.writeInt(if (isCsrAvailableForSelectedPaymentMethod) 1 else 0)
        // The list is written as a count followed by that many parcelables.
        parcel.writeInt(orderAttributes.size)
        orderAttributes.forEach { parcel.writeParcelable(it, flags) }
        // A 1/0 flag precedes serviceFee so that null survives the round trip rather than becoming
        // 0.0.
        parcel.writeInt(serviceFee?.let { 1 } ?: 0)
        serviceFee?.let { parcel.writeDouble(it) }
        parcel.writeDouble(deliveryFee)
        // Null and empty stay distinct: null writes only flag 0, while an empty list writes flag 1
        // followed by size 0.
        parcel.writeInt(addons?.let { 1 } ?: 0)
        addons?.let {
            parcel.writeInt(it.size)
            it.forEach { addon -> parcel.writeParcelable(addon, flags) }
        }
        parcel.writeInt(if (hasComment) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CartMapModel> {

        override fun createFromParcel(parcel: Parcel): CartMapModel {
            // Constructor arguments are positional and consume the parcel in writeToParcel's
            // order, so reordering either side corrupts every later field.
            return CartMapModel(
                parcel.readParcelable(CartMapModel::class.java.classLoader),
                parcel.readParcelable(CartMapModel::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CartProductsData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readParcelable<DomainPaymentMethod>(CartMapModel::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readParcelable(CartMapModel::class.java.classLoader),
                parcel.readParcelable(CartMapModel::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
                mutableListOf<OrderAttribute>().also {
                    // Reads exactly the written count; a null element would throw here.
                    repeat(parcel.readInt()) { _ -> it.add(parcel.readParcelable<OrderAttribute>(CartMapModel::class.java.classLoader)!!) }
                },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else mutableListOf<ValidatedCart.Addon>().also {
                    repeat(parcel.readInt()) { _ -> it.add(parcel.readParcelable<ValidatedCart.Addon>(CartMapModel::class.java.classLoader)!!) }
                },
                parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator; the returned array is filled with nulls.
         */
        override fun newArray(size: Int): Array<CartMapModel?> {
            return arrayOfNulls(size)
        }
    }
}
