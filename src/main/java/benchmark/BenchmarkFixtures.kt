/*
 * Builds complete domain and checkout objects entirely from literal values, with no inputs except
 * the order status passed to one function. The functions share no state and none calls another, so
 * they can run in any order and each call constructs new objects and lists. The order and cart
 * builders mix named and positional constructor arguments. Their field assignments therefore
 * depend on the parameter order of the domain classes they construct. The cart products vary their
 * materials, their comments and one boolean flag, so code reading the cart meets both empty and
 * filled materials and null, short and long comments.
 */
package benchmark

import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.order.DomainTrackingState
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderProduct
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartProductsData
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import order.tracking2.DomainOrderTracking
import order.tracking2.OrderTrackingStatus

/**
 * Returns a newly constructed order on every call and caches nothing, so two calls give separate
 * objects and separate product lists. trackingState Preparing and orderStatus Accepted are set
 * independently, and nothing here keeps them consistent with each other. deliveryTime is the
 * literal 45, the same number setBenchmarkDomainOrderStateInfo passes as its last argument. The
 * two are not linked, so changing one leaves the other as it is. On every product, price is 1.21
 * below priceWithoutDiscount (10.11 - 8.9).
 */
fun setBenchmarkDomainUserOrder() : DomainUserOrder {
    // The constructor call mixes named and positional arguments. Kotlin only accepts a positional
    // argument after a named one when every earlier named argument sits at its own parameter's
    // index. So the bare null and false values are matched purely by order. If DomainUserOrder's
    // parameters are reordered, this call either stops compiling or, where neighbouring slots
    // share a type, quietly moves a value into a different field. Check each bare literal against
    // the parameter list before touching it. The four products are built the same way. They differ
    // only in itemCode, name, quantity (3, 2, 4 and 12, so 21 units in all) and, for the first, two
    // false values where the others pass null. offerBundle, price and priceWithoutDiscount are fixed
    // literals repeated on every product; none of them, nor the order total of 2.3, is computed
    // from the others. The trailing emptyList() and the false before it are also positional, so
    // the same ordering rule applies to them.
    return DomainUserOrder(
            id = 3667,
            price = 2.3,
            null,
            false,
            trackingState = DomainTrackingState.Preparing,
            false,
            false,
            false,
            true,
            null,
            deliveryTime = 45,
            paymentType = DomainPaymentMethod.CREDIT_CARD,
            null,
            null,
            products = listOf(DomainUserOrderProduct(
                    itemCode = "Code 1",
                    name = "Product 1",
                    quantity = 3,
                    null,
                    null,
                    false,
                    false,
                    null,
                    offerBundle = 2247,
                    price = 8.9,
                    priceWithoutDiscount = 10.11,
                    null,
                    null,
                    null,
                    null
            ),DomainUserOrderProduct(
                    itemCode = "Code 2",
                    name = "Product 2",
                    quantity = 2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    offerBundle = 2247,
                    price = 8.9,
                    priceWithoutDiscount = 10.11,
                    null,
                    null,
                    null,
                    null
            ),DomainUserOrderProduct(
                    itemCode = "Code 3",
                    name = "Product 3",
                    quantity = 4,
                    null,
                    null,
                    null,
                    null,
                    null,
                    offerBundle = 2247,
                    price = 8.9,
                    priceWithoutDiscount = 10.11,
                    null,
                    null,
                    null,
                    null
            ),DomainUserOrderProduct(
                    itemCode = "Code 4",
                    name = "Product 4",
                    quantity = 12,
                    null,
                    null,
                    null,
                    null,
                    null,
                    offerBundle = 2247,
                    price = 8.9,
                    priceWithoutDiscount = 10.11,
                    null,
                    null,
                    null,
                    null
            )),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            emptyList(),
            orderStatus = DomainOrderStatus.Accepted
    )
}

/**
 * Accepts any DomainOrderStatus, and because the parameter type is non-null, callers cannot pass
 * null. The result is built only from that status and one fixed number, so equal inputs produce
 * equal arguments.
 */
fun setBenchmarkDomainOrderStateInfo(status: DomainOrderStatus) : DomainOrderStateInfo {
    // The status goes first, and its value property fills both the second and third positions, so
    // those two arguments always match. For example, with DomainOrderStatus.Accepted both middle
    // arguments receive Accepted.value and the last receives 45. The 45 never varies with the
    // status.
    return DomainOrderStateInfo(status, status.value, status.value, 45)
}

/**
 * Takes no input and returns a new tracking value with two fixed strings and InProgressStatus.
 * None of these values is tied to the trackingState or orderStatus that
 * setBenchmarkDomainUserOrder sets.
 */
fun setBenchmarkDomainOrderTracking() : DomainOrderTracking {
    // All three arguments are positional, and the first two are both string literals. If the
    // class's first two parameters were swapped, this call would still compile and the texts would
    // land in each other's fields.
    return DomainOrderTracking("Performance", "Testing", OrderTrackingStatus.InProgressStatus)
}

// Checkout data
fun setBenchmarkCartMapModel() : CartMapModel {
    // Only the shop's address is given, so the other ShopMapModel fields take their defaults. The
    // shop and delivery coordinates differ in both latitude and longitude. The bare nulls, zeros,
    // false, a fresh mutable ArrayList and emptyList() fill the remaining CartMapModel slots
    // purely by position. In the product list, every entry but the last shares name, image,
    // productId, uuid, price, quantity and maxQuantity. Those entries vary only in materials (the
    // four-entry map and list, or an empty map with null materials), in comment (null, short or
    // long), and in the flag after uuid. That flag is true exactly on entries that have an empty
    // map and a non-null comment. On every product, price is 2.02 below priceWithoutDiscount.
    return CartMapModel(ShopMapModel(
            address = AddressMapModel(latitude = 37.989257 , longitude = 23.747806)
    ) ,
            address = AddressMapModel(latitude = 37.992464 , longitude = 23.726859),
            null,
            cartProductsData = CartProductsData(listOf(
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf("Bifteki" to "Bifteki" ,"Bacon" to "Bacon" ,"Tyri" to "Tyri","Psomi" to "Psomi" ), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = listOf("Bifteki" , "Bacon", "Tyri" , "Psomi"), null, null, null, comment = "Short comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = "Short comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", true, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = "Short comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", true, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", true, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = "Short comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", true, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = null, quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", null, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", true, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Alex Sample", image = "", null, maxQuantity = 5314, null, null, null, productId ="phasellus", materials = null, null, null, null, comment = "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment", quantity = 9624, null, price = 18.19, priceWithoutDiscount = 20.21, 0.0, 0.0, null, false, uuid = "non", true, null, false, emptyList()),
                    CartProduct(materialNames = mapOf(), null, name = "Jordan Sample", image = "discere", null, maxQuantity = 3450, null, null, null, productId ="dolorum", materials = null, null, null, null, comment = "Short comment", quantity = 7985, null, price = 30.31, priceWithoutDiscount = 32.33, 0.0, 0.0, null, false, uuid = "affert", true, null, false, emptyList())
            )),
            null,
            0.0,
            0.0,
            paymentMethod = DomainPaymentMethod.CREDIT_CARD,
            null,
            transportMethod = DomainSelectedTransportMethod(view = "static_map"),
            null,
            null,
            false,
            ArrayList(),
            null,
            0.0,
            emptyList()
    )
}
