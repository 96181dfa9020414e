/*
 * Maps a CategoryItem that is a Product or an Offer to the models used to draw a product card.
 * Each field is read from the Product when the item is one, otherwise from the Offer, and falls
 * back to a default when both are null. toCardProductComponent returns null for any other kind of
 * item. toCardProductDataModel always returns a DataModel and embeds that component, which may
 * then be null.
 */
package mapping2

import app.component.CardProductComponent
import app.badgeview.toViewModel
import com.bribenor.domain.extensions.joinWithDot
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import app.product.ProductTag
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductView
import app.shop.CategoryItem
import app.shop.ShopItem

fun CategoryItem.toCardProductComponent(
    logInfo: SearchLogInfo? = null
): CardProductComponent? {
    // Safe casts give null instead of throwing, so an item of another type leaves both null and
    // ends in the null return below.
    val product = this as? Product
    val offer = this as? Offer

    // Defaults apply when neither source has a value: name becomes "" and prices become 0.0, while
    // minimumPrice and the badge stay null.
    val name = product?.name ?: offer?.title ?: ""
    val price = product?.price ?: offer?.price ?: 0.0
    val priceWithoutDiscount = product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0
    val minimumPrice = product?.minimumPrice ?: offer?.minimumPrice
    val showDiscount = product?.showDiscount ?: offer?.showDiscount ?: false
    val domainBadge = product?.badge ?: offer?.badge
    // For a product, the popular image wins over the menu image; an offer only supplies its menu
    // image.
    val image = product?.popularImageUrl ?: product?.menuImageUrl ?: offer?.menuImageUrl
    // Only products and offers can be shown as a card.
    val type: CardProductComponent.ProductType = when {
        // Product cards are identified by the product code and offer cards by the offer id.
        product != null -> CardProductComponent.ProductType.Product(product.code)
        offer != null -> CardProductComponent.ProductType.Offer(offer.id)
        else -> return null
    }
    // Only the original blur hash is used here, whereas the data model below falls back to menu
    // blur hashes.
    val originalBlurHash = product?.originalBlurHash ?: offer?.originalBlurHash
    val description = product?.description ?: offer?.description
    val priceDescription = product?.metricDescription ?: offer?.metricUnitDescription

    // The positional values, an empty string, nulls, two zero counts, CLIENT mode and
    // "shop_profile" twice, are the same for every item. For an offer, excludedFromMov is false,
    // allowComments is true, quick add is false and nmrAdId is null, because those are read only
    // from a product.
    return CardProductComponent(
        "",
        null,
        null,
        null,
        null,
        null,
        null,
        name,
        description,
        price,
        priceWithoutDiscount,
        priceDescription,
        image,
        originalBlurHash,
        domainBadge,
        emptyList(),
        null,
        product?.isQuickAddItem ?: false,
        0,
        0,
        CardProductComponent.CommandMode.CLIENT,
        type,
        "shop_profile",
        "shop_profile",
        excludedFromMov = product?.excludedFromMinimumOrder ?: false,
        allowComments = product?.allowComments ?: true,
        minimumPrice = minimumPrice,
        quickFilterException = false,
        showDiscount = showDiscount,
        nmrAdId = product?.tracking?.nmrAdId,
        searchLogInfo = logInfo
    )
}

/**
 * Unlike the component mapper, this never returns null: an item that is neither kind still gives a
 * model with an empty name, a zero price and a null component.
 */
fun CategoryItem.toCardProductDataModel(
    isHospitality: Boolean = false,
    shopItem: ShopItem? = null,
    logInfo: SearchLogInfo? = null,
): CardProductView.DataModel {
    val product = this as? Product
    val offer = this as? Offer

    val name = product?.name ?: offer?.title ?: ""
    val description = product?.description ?: offer?.description
    val price = product?.price ?: offer?.price ?: 0.0
    val domainBadge = product?.badge ?: offer?.badge
    val image = product?.popularImageUrl ?: product?.menuImageUrl ?: offer?.menuImageUrl
    // The blur hash falls back from the product's original hash to its menu hash, then to the
    // offer's menu hash.
    val originalBlurHash = product?.originalBlurHash ?: product?.menuBlurHash ?: offer?.menuBlurHash
    val metricDescription = product?.metricDescription ?: offer?.metricUnitDescription ?: ""
    val priceWithoutDiscount = product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0
    val showDiscount = product?.showDiscount ?: offer?.showDiscount ?: false
    // Empty strings replace missing values, so the filter on the next line can drop them. For
    // example, sizeInfo "500g" with no metric description leaves the single-item list ["500g"].
    val sizeInfo = product?.sizeInfo ?: offer?.sizeInfo ?: ""
    // Size info and metric description joined, skipping empty parts.
    val subtitle = joinWithDot(listOf(sizeInfo, metricDescription).filter { it.isNotEmpty() }, false)
    // A product supplies its tag list, while an offer's single tag is wrapped in a list. With no
    // tags, every TagImageView flag below is false.
    val tags = product?.tags ?: offer?.tag?.let { listOf(it) } ?: emptyList()

    // The isWithPriceReduction flag is driven by the REDUCED_PRICE tag.
    return CardProductView.DataModel(
        "",
        null,
        null,
        null,
        null,
        name,
        description,
        price,
        priceWithoutDiscount,
        metricDescription = subtitle,
        viewBadge = domainBadge?.toViewModel(),
        imageUrl = image,
        imageBlurHash = originalBlurHash,
        tagsModel = TagImageView.DataModel(
            isBio = tags.contains(ProductTag.BIO.value),
            isGlutenFree = tags.contains(ProductTag.GLUTEN_FREE.value),
            needsWeighing = tags.contains(ProductTag.WEIGH.value),
            isInHouseholdCart = tags.contains(ProductTag.HOUSEHOLD_CART.value),
            isSponsored = tags.contains(ProductTag.SPONSORED.value),
            isWithPriceReduction = tags.contains(ProductTag.REDUCED_PRICE.value),
            isInitiative1000 = tags.contains(ProductTag.INITIATIVE_1000.value),
        ),
        component = toCardProductComponent(logInfo),
        isGrid = true,
        defaultBackground = false,
        priceString = null,
        isFullWidth = true,
        quickFilterException = false,
        showDiscount = showDiscount,
        isSearchGrid = isHospitality,
        menuItem = shopItem
    )
}
