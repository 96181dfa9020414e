/*
 * Wraps a product repository and adds local logic for a product's tier selection, kept as a map
 * from tier code to selected option codes. getSelectedValues builds that map,
 * updateSelectedOptionsForTier changes it in place, and calculatePrice, getNextEmptyRequiredTier
 * and convertToCartProduct read it. Most remote calls go straight to the repository. getOffer also
 * fetches the products behind an offer's single-choice tiers and merges them in with
 * OfferProductsMerger.
 */
package com.bribenor.domain.usecase.product

import app.domain.result.ApiError
import app.product.TierObject as TierSelection
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shop.product.ProductTier
import com.bribenor.domain.model.shop.product.TierType
import com.bribenor.domain.repository.ProductRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

internal class ProductUseCaseImpl(
    private val productRepository: ProductRepository
) : ProductUseCase {

    /**
     * Asks the product for the index of the first invalid tier. If there is one, it returns that
     * tier together with every selected code flattened across tiers; a null index yields null.
     */
    override fun getNextEmptyRequiredTier(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>
    ): TierSelection? {
        return product.getInvalidMenuItemTierIndex(selectedTierOptionCodesMap as Map<String, MutableList<String>>)?.let {
            TierSelection(
                selectedTierOptionCodesMap.values.flatten(),
                product.tiers[it],
                !product.needServerCalculation,
                product.hideUnavailableTiers
            )
        }
    }

    /**
     * Runs calculatePrice on the computation scheduler, and any exception it throws is delivered
     * through onError instead of reaching the caller.
     */
    override fun calculatePriceLocal(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>
    ): Single<Double> =
        Single.create<Double> { emitter ->
            try {
                emitter.onSuccess(
                    calculatePrice(
                        product,
                        selectedTierOptionCodesMap
                    )
                )
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.computation())

    /**
     * Starts from basePriceForCalculations and adds the price of each selected option, tier by
     * tier. Tiers that are absent from the map add nothing.
     */
    override fun calculatePrice(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>
    ): Double {
        var price = product.basePriceForCalculations
        val selectedAllProductsCodes = selectedTierOptionCodesMap.values.flatten()

        product.tiers.filter { selectedTierOptionCodesMap.containsKey(it.code) }.forEach { tier ->
            val selectedAllCodes = selectedTierOptionCodesMap[tier.code]
            // The first freeOptions codes of a tier are not charged. For example, with freeOptions
            // 1, selection [a, b] priced 2 and 3, and a base of 10, only b is added, giving 13.
            val priceCodes = selectedAllCodes?.drop(if (tier.freeOptions > 0) tier.freeOptions else 0)
                ?: return@forEach
            // In non-RADIO tiers, options flagged isSelected are left out of the lookup, so they
            // add nothing. Codes that match no option are ignored as well.
            priceCodes.forEach { code ->
                tier.options.filter { tier.type == TierType.RADIO || !it.isSelected }
                    .find { it.code == code }?.apply {
                        // An option's own price is replaced by the price of its first dependency
                        // whose code is selected anywhere in the product, not only in this tier.
                        price += dependencies.find { selectedAllProductsCodes.contains(it.code) }?.price
                            ?: this.price
                    }
            }
        }
        return price
    }

    /**
     * With a cart product, the selection is rebuilt from its materials; otherwise the product's
     * preselected defaults are used.
     */
    override fun getSelectedValues(
        product: Product,
        cartProduct: CartProduct?
    ): MutableMap<String, List<String>> {
       return if (cartProduct != null) {
            getSelectedValuesFromCartProduct(product, cartProduct)
        } else {
            getSelectedValuesFromProduct(product)
        }
    }

    override fun getProduct(
        userId: Long?,
        productCode: String?,
        shopCode: String?,
        catalogBannerId: Long?,
        quickAddItemCode: String?
    ): Single<ApiError> {
        return productRepository.getProduct(
            userId,
            productCode,
            shopCode,
            catalogBannerId,
            quickAddItemCode
        )
    }

    override fun calculatePriceRemote(
        shopId: Long?,
        products: List<CartProduct>?
    ): Single<ApiError> {
        return productRepository.calculatePrice(
            shopId,
            products
        )
    }

    override fun convertToCartProduct(
        product: Product,
        count: Int,
        shopId: Long?,
        comment: String?,
        basePriceForCalculations: Double,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>,
        ratTestBarCode: String?,
        distinguishedId: String?,
    ): CartProduct {
        // Collects the selected codes in product tier order, skipping tiers that are missing from
        // the map, and then removes duplicates.
        val selectedProductTierOptionCodes = mutableListOf<String>()
        product.tiers.forEach {
            selectedProductTierOptionCodes.addAll(
                (selectedTierOptionCodesMap as Map<String, List<String>?>).getOrDefault(it.code, null) ?: return@forEach
            )
        }
        val productTierOptionCodes = selectedProductTierOptionCodes.distinct().toMutableList()
        // Prices come from the arguments and are not recomputed: with count 3 and
        // basePriceForCalculations 2.5, totalPrice is 7.5. selectedTierOptions takes every option
        // whose code is in the list, so a code shared by two tiers adds both options. A null
        // distinguishedId gets a random UUID.
        return CartProduct(
            name = product.name,
            productId = product.code,
            image = product.originalImageUrl ?: "",
            badge = product.badge,
            isQuickAdd = product.isQuickAddItem,
            description = product.description,
            metricDescription = product.metricDescription,
            sizeInfo = product.sizeInfo,
            priceWithoutDiscount = product.priceWithoutDiscount,
            quantity = count,
            offerLine = shopId,
            comment = comment,
            price = basePriceForCalculations,
            totalPrice = (count * basePriceForCalculations),
            fullTotalPrice = (count * product.priceWithoutDiscount),
            uuid = distinguishedId ?: UUID.randomUUID().toString(),
            allowComments = product.allowComments,
            flowOrigin = ratTestBarCode,
            excludedFromMinimumOrder = product.excludedFromMinimumOrder,
            selectedTierOptions = product.tiers.flatMap(ProductTier::options).filter { productTierOptionCodes.contains(it.code) },
            combo = product.combo,
            materials = productTierOptionCodes,
            materialNames = product.materialNames(),
            tags = product.tags.toMutableList(),
            maxQuantity = product.maxQuantity,
            trackingProductId = product.trackingProductId
        )
    }

    /**
     * Fetches the offer, then requests one product for the first available item of each single
     * non-quick-choice tier, requesting duplicate items only once.
     */
    override fun getOffer(
        shopId: Long?,
        offerId: Long
    ): Single<ApiError> {
        return productRepository.getOffer(shopId, offerId).flatMap { _offer ->
            val offerData = _offer.data as Offer?
            val singleItems = offerData?.tiers?.filter { it.isSingleNotQuickChoice() }
                ?.mapNotNull { it.firstAvailableItem }?.distinct()
            val requestProductsSingles = singleItems?.map {
                getProduct(
                    shopId,
                    it.code,
                    null,
                    offerId,
                    null
                )
            }.orEmpty()
            // With no product requests, the offer is emitted directly, because zip needs at least
            // one source to produce a value. Otherwise all requests are zipped, and any failing
            // request fails the whole Single.
            if (requestProductsSingles.isEmpty()) {
                Single.just(_offer)
            } else {
                Single.zip(requestProductsSingles, OfferProductsMerger(_offer))
            }
        }
    }

    override fun getBottomComponents(cart: Cart, vertical: String?): Single<ApiError> {
        return productRepository.getProductBottomComponents(cart, vertical)
    }

    /**
     * RADIO tiers sort before CHECKBOX tiers, and among RADIO tiers those without dependentOptions
     * come first. Other pairs fall back to order, so a RADIO tier with dependencies at order 1
     * still sorts after a RADIO tier without them at order 5.
     */
    override fun sortProductTiers(product: Product): Product {
        return product.copy(
            tiers = product.tiers.sortedWith(
                Comparator { firstTier, secondTier ->
                    when {
                        firstTier.type == TierType.RADIO && secondTier.type == TierType.CHECKBOX -> -1
                        firstTier.type == TierType.CHECKBOX && secondTier.type == TierType.RADIO -> 1
                        firstTier.type == TierType.RADIO && firstTier.dependentOptions.isEmpty() && secondTier.dependentOptions.isNotEmpty() -> -1
                        firstTier.type == TierType.RADIO && firstTier.dependentOptions.isNotEmpty() && secondTier.dependentOptions.isEmpty() -> 1
                        else -> firstTier.order.compareTo(secondTier.order)
                    }
                }
            ).toMutableList()
        )
    }

    override fun updateSelectedOptionsForTier(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>,
        tier: ProductTier,
        selectedOptions: List<String>
    ) {
        // Mutates the caller's map. These codes are read from the selection before it changes, and
        // that earlier state is what updateCodesMapFromDependencies receives once the tier's new
        // options are stored.
        val disabledOptionCodes = product.getEnableTierCodes(selectedTierOptionCodesMap as Map<String, MutableList<String>>)
        selectedTierOptionCodesMap[tier.code]?.let {
            selectedTierOptionCodesMap.remove(tier.code)
        }
        // The tier's entry becomes a new list built from selectedOptions, so later changes to the
        // passed list do not reach the map.
        selectedTierOptionCodesMap[tier.code] = selectedOptions.toMutableList()
        product.updateCodesMapFromDependencies(selectedTierOptionCodesMap as MutableMap<String, MutableList<String>>, disabledOptionCodes)
    }

    /**
     * Every tier gets an entry, possibly empty, holding the cart's material codes that match its
     * options, in option order. A repeated material appears repeated, and materials that match no
     * option are dropped.
     */
    private fun getSelectedValuesFromCartProduct(
        product: Product,
        cartProduct: CartProduct
    ): MutableMap<String, List<String>> {
        val materialCodes: List<String> = cartProduct.materials.orEmpty()
        val selectedTierOptionCodesMap = HashMap<String, List<String>>()
        product.tiers.forEach { tier ->
            val tierOptions = tier.options.flatMap { option ->
                materialCodes.filter { option.code == it }
            }
            selectedTierOptionCodesMap[tier.code] = tierOptions
        }
        return selectedTierOptionCodesMap
    }

    /**
     * Builds defaults from options flagged isSelected and not in shortage, tier by tier. Codes
     * chosen for earlier tiers therefore feed the canBeEnabled checks of later ones.
     */
    private fun getSelectedValuesFromProduct(product: Product): MutableMap<String, List<String>> {
        val selectedTierOptionCodesMap = HashMap<String, List<String>>()
        product.tiers.forEach { tier ->
            if (tier.type == TierType.CHECKBOX) {
                val tierOptions = mutableListOf<String>()
                tier.options.filter { it.isSelected && !it.isInShortage }.forEach {
                    tierOptions.add(it.code)
                }
                val alreadySelected = mutableListOf<String>().apply {
                    addAll(selectedTierOptionCodesMap.values.flatten())
                    addAll(tierOptions)
                }
                if (tier.canBeEnabled(alreadySelected)) {
                    selectedTierOptionCodesMap[tier.code] = tierOptions
                }
            } else {
                // Other tiers take only the first eligible option that lets the tier be enabled.
                // If no option qualifies, the tier gets no entry.
                for (option in tier.options) {
                    val alreadySelected = mutableListOf<String>().apply {
                        addAll(selectedTierOptionCodesMap.values.flatten())
                        add(option.code)
                    }
                    if (option.isSelected && !option.isInShortage && tier.canBeEnabled(alreadySelected)) {
                        selectedTierOptionCodesMap[tier.code] = mutableListOf(option.code)
                        break
                    }
                }
            }
        }
        return selectedTierOptionCodesMap
    }
}
