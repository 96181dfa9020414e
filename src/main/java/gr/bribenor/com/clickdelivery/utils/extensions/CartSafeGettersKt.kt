/*
 * Null-tolerant getters that turn cart, shop session, checkout event and popular-product values
 * into strings for tracking, falling back to the literal "NA" when a nested value is missing.
 * ShopSession.getSafeShopId returns the id as a Long with no fallback, and getSafeDiscounts
 * returns "NA" for every cart.
 */
@file:JvmName("CartSafeGettersKt")

package gr.bribenor.com.clickdelivery.utils.extensions

import app.domain.catalog.ShopSession
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.tracker.CartCheckoutEvent
import gr.bribenor.com.clickdelivery.tracker.PopularCartProductParams

fun CartMapModel.getSafeShopId(): String{
    // The id is converted to text only when the shop exists, so a missing shop yields "NA" rather
    // than "null".
    return this.shop?.let { it.id.toString() } ?: "NA"
}

fun CartMapModel.getSafeMainCuisine(): String{
    return this.shop?.basicCuisine ?: "NA"
}

fun CartManager.getSafeVertical(): String{
    return this.viewingShop?.info?.vertical ?: "NA"
}

fun ShopSession.getSafeShopId(): Long{
    return this.info.id
}

fun ShopSession.getSafeShopName(): String{
    return this.info.title ?: "NA"
}

fun ShopSession.getSafeTopCategory(): String{
    return this.info.topCategory ?: "NA"
}

fun CartMapModel.getSafeShopName(): String{
    return this.shop?.name ?: "NA"
}

fun CartMapModel.getSafeCoupon(): String{
    return this.coupons ?: "NA"
}

fun CartMapModel.getSafeDiscounts(): String{
    return "NA"
}

fun CartMapModel.getSafeTransportMethod(): String{
    return this.transportMethod?.name ?: "NA"
}

fun CartMapModel.getSafeCity(): String{
    return this.address?.city ?: "NA"
}

fun CartCheckoutEvent.getSafeOrderType(): String{
    // For example, totalOrders 3 gives "reorder", 1 or 0 gives "acquisition", and missing
    // statistics give "NA".
    return this.userStatistics?.totalOrders?.let {
        if (it.toInt() > 1)
            "reorder"
        else
            "acquisition"
    } ?: "NA"
}

/**
 * Get the Product category which contains the product specified by [PopularCartProductParams]
 */
fun PopularCartProductParams?.getSafeProductCategory(shopSession: ShopSession?): String {
    val productId = this?.cartProduct?.productId
    var productCategory = "NA"
    // Scans every category and product without stopping, so if the code appears in several
    // categories the last match wins. A null receiver or session leaves "NA".
    shopSession?.catalog?.getCategories(false)?.forEach {catModel ->
        catModel.products.forEach {prodModel ->
            if (prodModel.code == productId){
                productCategory = catModel.name
            }
        }
    }

    return productCategory
}

fun PopularCartProductParams.getSafeProductPrice(): String{
    return this.cartProduct?.let { it.price.toString() } ?: "NA"
}

fun PopularCartProductParams.getSafeProductName(): String{
    return this.cartProduct?.name ?: "NA"
}

fun PopularCartProductParams.getSafeProductId(): String{
    return this.cartProduct?.productId ?: "NA"
}
