/*
 * Converts cart, address, shop, order and CSR domain objects into the map models used by the cart
 * and restaurant panels, and decides which snack action the cart shows after each update.
 * generateRestaurantMapModel picks the panel state. Only in the CART state does it build the cart
 * info through generateCartMapInfoPanelModel, which then runs getAndUpdateTargetAction for
 * non-chain shops. That function reads and overwrites state kept on CartManager between calls:
 * previous target progress, previous jalnetec discount, previous delivery cost, the free delivery
 * flag, shown message ids and reported excluded category codes. Each call therefore compares
 * against the outcome of the call before it.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import app.domain.catalog.CategoryModel
import app.domain.catalog.DeliveryConditionsStateUpdated
import app.domain.catalog.RestaurantBasicInfo
import app.domain.catalog.RestaurantBottomPanel
import app.domain.catalog.RestaurantPanelState
import app.domain.catalog.ShopSession
import app.domain.catalog.VerticalType
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.CsrType
import com.bribenor.domain.model.models_from_main_project.Discount
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.models_from_main_project.JalnetecTier
import com.bribenor.domain.model.models_from_main_project.TargetProgress
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderAddress
import com.bribenor.domain.model.order.DomainUserOrderCsr
import com.bribenor.domain.model.order.DomainUserOrderShop
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.shop.product.Product
import app.snackbar.SnackViewActionCommand as ActionEvent
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.AddressMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartProductsData
import gr.bribenor.com.clickdelivery.data.mapper.cart.CsrMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import app.incentive.TierIncentive
import app.incentive.getDiscount
import app.order.summary.DeliveryType

/**
 * Adds only when the map already holds a list for the viewing shop.
 * getCategoryCodesExcludedFromMov creates that list, and getExcludedCategoryFromMov calls it
 * before this runs, so a reported code does get recorded.
 */
private fun addCategoryCodeExcludedFromMov(cartManager: CartManager, categoryCode: String) {
    cartManager.categoryCodesExcludedFromMov[cartManager.viewingShopId]?.add(categoryCode)
}

/**
 * Depth-first search. A category with subcategories is searched only through them, and its own
 * products are checked only when it has none, so the result is the leaf category holding the
 * product. Example: A has subcategories B and C and the product is in C, so the result is C, not
 * A.
 */
private fun geCategoryForProductCode(categories: List<CategoryModel>, productCode: String): CategoryModel? {
    for (category in categories.filterNotNull()) {
        val subCategories: List<CategoryModel> = category.getCategories(false)
        if (subCategories.isNotEmpty()) {
            val foundSubCategory = geCategoryForProductCode(subCategories, productCode)
            if (foundSubCategory != null) {
                return foundSubCategory
            }
            continue
        }
        var product: Product? = null
        for (p in category.products) {
            if (p.code == productCode) {
                product = p
                break
            }
        }
        if (product != null) {
            return category
        }
    }
    return null
}

/**
 * Field-by-field copy: areaName goes into area and details into comment, while no description or
 * map snapshot is set.
 */
fun DomainAddress.generateAddressMapModel(): AddressMapModel {
    val addressMapModel = AddressMapModel()
    addressMapModel.id = id
    addressMapModel.street = street
    addressMapModel.streetNumber = streetNumber
    addressMapModel.floor = floor
    addressMapModel.doorbellName = doorbellName
    addressMapModel.phone = phone
    addressMapModel.zip = zip
    addressMapModel.city = city
    addressMapModel.area = areaName
    addressMapModel.comment = details
    addressMapModel.latitude = latitude
    addressMapModel.longitude = longitude
    return addressMapModel
}

fun CartManager.generateCartMapInfoPanelModel(
    viewingShop: ShopSession? = this.viewingShop,
    isChainShop: Boolean,
    jalnetecManager: JalnetecManager = JalnetecManager.getInstance(),
    products: List<CartProduct>,
    totalItemsCount: Int
): CartInfoMapModel {
    val softMovRemaining = minimumOrderValue?.remainderForSoftMov ?: 0.0 // could be 0.0 if min order value is empty
    val minimumOrder = viewingShop?.info?.minimumOrder ?: 0.0
    val price = this.price
    val priceWithoutDiscount = this.priceWithoutDiscount
    // This is 0.0 when the shop's catalog has no automatic free delivery discount.
    val minimumChargeForFreeDelivery = getMinimumChargeForFreeDelivery(cartManager = this, viewingShop = viewingShop)
    val commisionableCharge = this.commisionableCharge
    val basketBasedDeliveryCost = this.basketBasedDeliveryCost
    // Computed before the model is built so getAndUpdateTargetAction can compare it with the
    // progress stored by the previous call.
    val targetProgress = getTargetProgress(cartManager = this, viewingShop = viewingShop, cartItemsCount = totalItemsCount)
    val orderValidateProgressBar = this.orderValidateProgressBar
    val isGooglePay = this.selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY
    // The flag passed here is whether a jalnetec was accepted for the shop, so an accepted jalnetec
    // turns the SOF flag off.
    val shouldShowSof = shouldShowSof(isChainShop = jalnetecManager.hasAcceptedJalnetec(viewingShop?.info?.id))
    val timestamp = this.resumedCartTimestamp
    // The domain model has no chain flag; isChainShop is used below.
    val cartInfoMapModel = CartInfoMapModel(
        productsCount = totalItemsCount,
        price = price,
        priceWithoutDiscount = priceWithoutDiscount,
        remainingAmountToReachMinimumOrder = softMovRemaining,
        minimumOrderCharge = minimumOrder,
        minimumChargeForFreeTransport = minimumChargeForFreeDelivery,
        currentAmountForFreeTransport = commisionableCharge,
        basketBasedDeliveryCost = basketBasedDeliveryCost,
        targetProgress = targetProgress,
        progressBar = orderValidateProgressBar,
        paymentMethodIsGooglePay = isGooglePay,
        shouldShowSmallOrderFee = shouldShowSof,
        resumedCartTimestamp = timestamp
    )
    // Chain shops get the panel model without any snack action. The stored previous progress,
    // discount and delivery cost also stay unchanged, because only getAndUpdateTargetAction writes
    // them.
    if (!isChainShop) {
        getAndUpdateTargetAction(
            cartManager = this,
            viewingShop = viewingShop,
            jalnetecManager = jalnetecManager,
            targetProgress = cartInfoMapModel.targetProgress,
            cartProductsList = products,
            cartItemsCount = totalItemsCount
        )
    }

    return cartInfoMapModel
}

/**
 * The discount is derived rather than stored, e.g. priceWithoutDiscount 12.0 and price 10.0 give
 * totalDiscount 2.0. A missing address, shop or CSR leaves its field null, and a missing delivery
 * cost gives 0.0.
 */
fun CartManager.generateCartMapModel(csrAvailableForSelectedPaymentMethod: Boolean = false, cartItems: List<CartItem>): CartMapModel {
    val cartMapModel = CartMapModel()
    cartMapModel.address = selectedAddress?.generateAddressMapModel()
    cartMapModel.shop = viewingShop?.generateShopMapModel()
    cartMapModel.isCsrAvailableForSelectedPaymentMethod = csrAvailableForSelectedPaymentMethod
    cartMapModel.csr = csr?.generateCsr()
    cartMapModel.amount = price
    cartMapModel.cartProductsData = CartProductsData(cartItems)
    cartMapModel.paymentMethod = selectedPaymentMethod
    cartMapModel.paymentCardNumberPayPalEmail = selectedPaymentMethodDescription
    cartMapModel.paymentToken = selectedPaymentMethodToken
    cartMapModel.transportMethod = selectedTransportMethod
    cartMapModel.totalDiscount = priceWithoutDiscount - price
    cartMapModel.coupons = couponCode
    cartMapModel.addons = addons
    cartMapModel.deliveryFee = viewingShop?.info?.deliveryCost?.amount ?: 0.0
    cartMapModel.hasComment = !comment.isNullOrEmpty()
    return cartMapModel
}


/**
 * The type follows how many amounts the CSR offers: two or more give MULTIPLE_AMOUNTS, while one,
 * none or a null list give SINGLE_AMOUNT.
 */
fun Provisioning.Csr.createCsrCartModel() = Cart.Csr(
    id,  selectedAmount,
    type = if ((amounts?.size  ?: 0) > 1) CsrType.MULTIPLE_AMOUNTS else CsrType.SINGLE_AMOUNT
)

fun Cart.Csr.generateCsr(): CsrMapModel {
    return CsrMapModel(
        id = this.id,
        amount = this.amount,
        csrType = this.type ?: CsrType.SINGLE_AMOUNT // default is SINGLE_AMOUNT
    )
}


fun CartManager.generateRestaurantMapModel(
    isChainShop: Boolean,
    hasAddressList: Boolean = false,
    products: List<CartProduct>,
    cartItemCount: Int
): RestaurantBottomPanel {
    // Without a viewing shop the id is -1, and the name falls back from chain name to title to an
    // empty string.
    val restaurantBasicInfo = RestaurantBasicInfo(
        restaurantId = viewingShop?.info?.id ?: -1,
        chainName = viewingShop?.info?.chain?.name ?: viewingShop?.info?.title ?: "",
        selectedAddress = selectedAddress?.description ?: "",
        restaurantIsChain = viewingShop?.info?.isChainModel()
    )

    val restaurantBottomPanel = RestaurantBottomPanel(restaurantBasicInfo)
    // The checks run in order: address, then opening, then serving. A null isOpen or isServing
    // counts as true, because only an explicit false changes the branch. Example: address
    // selected, isOpen null and isServing false give NOT_SERVING.
    val restaurantPanelState: RestaurantPanelState =
        if (hasSelectedAddress()) {
            if (viewingShop?.info?.isOpen != false) {
                if (viewingShop?.info?.isServing != false) {
                    // Only the CART state fills the cart info, so snack actions are evaluated only
                    // when an address is selected and the shop is open and serving.
                    restaurantBottomPanel.cartInfoMapModel = generateCartMapInfoPanelModel(viewingShop = viewingShop, isChainShop = isChainShop, products = products, totalItemsCount = cartItemCount)
                    RestaurantPanelState.CART
                } else {
                    RestaurantPanelState.NOT_SERVING
                }
            } else {
                if (viewingShop?.info?.isServing != false) {
                    RestaurantPanelState.CLOSED
                } else {
                    RestaurantPanelState.CLOSED_AND_NOT_SERVING
                }
            }
        } else {
            // addresses check
            if (viewingShop?.info?.isOpen != false) {
                if (hasAddressList) {
                    RestaurantPanelState.EMPTY_ADDRESSES
                } else {
                    RestaurantPanelState.NO_ADDRESS
                }
            } else {
                if (hasAddressList) {
                    RestaurantPanelState.CLOSED_AND_EMPTY_ADDRESSES
                } else {
                    RestaurantPanelState.CLOSED_AND_NO_ADDRESS
                }
            }
        }
    restaurantBottomPanel.restaurantPanelState = restaurantPanelState

    return restaurantBottomPanel
}

/**
 * Unlike the Cart.Csr version, no type is passed here, so the constructor's default for csrType
 * applies.
 */
fun DomainUserOrderCsr.generateCsr(): CsrMapModel {
    return CsrMapModel(
        id = this.id,
        amount = this.amount
    )
}

/**
 * Order shops carry a single address string. It goes into street, area, city and zip are set to
 * null, and the static map URL becomes the snapshot.
 */
fun DomainUserOrderShop.generateRestaurantAddressMapModel(): AddressMapModel {
    val addressMapModel = AddressMapModel()
    addressMapModel.area = null
    addressMapModel.city = null
    addressMapModel.street = address
    addressMapModel.zip = null
    addressMapModel.latitude = latitude
    addressMapModel.longitude = longitude
    addressMapModel.mapSnapShot = staticMapUrl
    return addressMapModel
}

fun DomainUserOrderAddress.generateAddressMapModel(): AddressMapModel {
    val addressMapModel = AddressMapModel()
    // The order address id is converted to Long, and a null id stays null.
    addressMapModel.id = id?.toLong()
    addressMapModel.street = street
    addressMapModel.floor = floor
    addressMapModel.zip = zip
    addressMapModel.city = city
    addressMapModel.area = area
    addressMapModel.latitude = latitude
    addressMapModel.longitude = longitude
    return addressMapModel
}

/**
 * Returns null when the order has no restaurant; the return inside let exits the whole function
 * with the built model. Categories start empty, and own delivery comes from the order's tracking
 * type rather than from the shop.
 */
fun DomainUserOrder.generateRestaurantMapModel(): ShopMapModel? {
    return this.restaurant?.let {
        val shopMapModel = ShopMapModel()
        shopMapModel.id = it.id
        shopMapModel.name = it.name ?: ""
        shopMapModel.phone = it.phone
        shopMapModel.customerCarePhone = it.customerCarePhone
        shopMapModel.address = it.generateRestaurantAddressMapModel()
        shopMapModel.logo = it.logo
        shopMapModel.shopType = it.vertical?.type ?: DomainShopInfoViewEnum.LIST // default view type of a shop is LIST
        shopMapModel.categories = ArrayList()
        shopMapModel.hasOwnDelivery = this.trackingType == DeliveryType.OWN_DELIVERY
        // A missing vertical falls back to the FOOD value.
        shopMapModel.vertical = it.vertical?.name ?: VerticalType.FOOD.value
        return shopMapModel
    }
}

fun DomainShopInfoAddress.generateShopMapModel(): AddressMapModel {
    val addressMapModel = AddressMapModel()
    addressMapModel.street = street
    addressMapModel.zip = zip
    addressMapModel.longitude = longitude
    addressMapModel.latitude = latitude
    addressMapModel.mapSnapShot = staticMapUrl
    addressMapModel.description = description
    return addressMapModel
}

/**
 * Unlike the order mapping, this takes own delivery, cuisine and POS flags from the shop info. It
 * copies the categories into a new mutable list, so later edits to the map model do not change the
 * session's list.
 */
fun ShopSession.generateShopMapModel(): ShopMapModel {
    val shopMapModel = ShopMapModel()
    shopMapModel.id = info.id
    shopMapModel.name = info.title ?: ""
    shopMapModel.phone = info.workphone
    shopMapModel.customerCarePhone = info.customerCarePhone
    shopMapModel.address = info.address.generateShopMapModel()
    shopMapModel.logo = info.images.logo
    shopMapModel.basicCuisine = info.topCategory
    shopMapModel.hasOwnDelivery = info.hasOwnDelivery
    shopMapModel.shopType = info.view.type
    shopMapModel.categories = info.categories.toMutableList()
    shopMapModel.vertical = info.vertical
    shopMapModel.supportsPosWithCash = info.supportsPosWithCash
    shopMapModel.shouldInformForPosUnavailability = info.shouldInformForPosUnavailability
    return shopMapModel
}

/**
 * Triggers the snack message that matches the current state of the cart.
 */
private fun getAndUpdateTargetAction(
    cartManager:CartManager,
    viewingShop: ShopSession? = cartManager.viewingShop,
    jalnetecManager: JalnetecManager = JalnetecManager.getInstance(),
    targetProgress: TargetProgress,
    cartProductsList: List<CartProduct>,
    cartItemsCount: Int
) {
    // The stored progress and discount are replaced before any check returns, so the next call
    // compares against this call's values even when an earlier branch ends this one. The checks
    // run in a fixed priority and most return after triggering one action. The resumed-cart notice
    // and the validation message do not return, so one pass can trigger several actions.
    val previousTargetProgress = cartManager.previousTargetProgress
    cartManager.previousTargetProgress = targetProgress
    val paired = viewingShop?.info?.id
    // The tier state uses the singleton's products cost (the default currentValue), not the
    // product list passed in.
    val jalnetecState = jalnetecManager.getCurrentJalnetecState(paired)
    val currentDiscount = jalnetecState.getDiscount()
    val previousJalnetecDiscount = cartManager.previousJalnetecDiscount
    cartManager.previousJalnetecDiscount = currentDiscount
    val hasAcceptedJalnetec = jalnetecManager.hasAcceptedJalnetec(viewingShop?.info?.id)
    val isFreeDeliveryMet = isFreeDeliveryMet(cartManager = cartManager, viewingShop = viewingShop)
    // notify the user that the cart items were restored from a previous session
    val resumedCartTimestamp = cartManager.resumedCartTimestamp
    if (resumedCartTimestamp != null && resumedCartTimestamp.isNotEmpty()) {
        cartManager.triggerTargetAction(ButtonState.ActionButton(
            text = ViewTextStringResource(StringResourceIds.stored_cart_snack_message, listOf(resumedCartTimestamp)),
            type = ButtonState.ButtonType.INFO)
        )
        // Cleared so the restored-cart notice appears once per restore.
        cartManager.resumedCartTimestamp = null
    }
    val banCategoryFromMinOrderCost = getExcludedCategoryFromMov(cartManager, cartProductsList)
    // notify the user if a category is excluded from the minimum order cost
    if (banCategoryFromMinOrderCost != null) {
        // Recording the code keeps the same category from being reported again for this shop.
        addCategoryCodeExcludedFromMov(cartManager, banCategoryFromMinOrderCost.code)
        val viewText: ViewText = ViewTextStringResource(StringResourceIds.excluded_from_mov_info, listOf(banCategoryFromMinOrderCost.name))
        cartManager.triggerTargetAction(ButtonState.ActionButton(viewText, ButtonState.ButtonType.INFO))
        return
    }
    // This fires only when the flag is still false, so the free delivery message is shown once
    // each time the cart crosses into free delivery. Free delivery counts as met when a basket
    // discount brought the delivery cost to 0.0, or when an automatic free delivery threshold
    // exists, there is no basket discount, and the charge reaches that threshold. An accepted
    // jalnetec suppresses the message.
    if (!cartManager.hasMetFreeDelivery() && !hasAcceptedJalnetec &&
        (((cartManager.basketBasedDeliveryCost?.currentDiscount ?: 0.0) > 0.0 && (cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) == 0.0) ||
                (getMinimumChargeForFreeDelivery(
                    cartManager,
                    viewingShop
                ) > 0.0 && (cartManager.basketBasedDeliveryCost?.currentDiscount ?: 0.0) == 0.0 && isFreeDeliveryMet))
    ) {
        // Setting the flag before triggering keeps the next call from repeating this message.
        // Example: threshold 15.0, commisionable charge 16.0 and no basket discount meet the
        // second branch.
        cartManager.setHasMetFreeDelivery(true)
        val snackMessage: ViewText =
            cartManager.basketBasedDeliveryCost?.snackMessage?.let { it1 ->
                ViewTextString(
                    it1
                )
            }
                ?: run {
                    ViewTextStringResource(
                        StringResourceIds.delivery_minimum_free_delivery_cost_reached_info
                    )
                }
        cartManager.triggerTargetAction(
            ButtonState.ActionButton(
                text = snackMessage,
                type = ButtonState.ButtonType.SUCCESS,
                event = DeliveryConditionsStateUpdated(
                    shopName = viewingShop?.info?.title ?: "",
                    shopId = viewingShop?.info?.id ?: 0,
                    cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(cartManager),
                    cartMinimumOrderValue = cartManager.price + (cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0),
                    cartDeliveryConditionsState = "free_delivery_reached",
                    cartValue = cartManager.price
                )
            )
        )
        return
    }
    // The flag is recorded here without the jalnetec condition. Dropping back below the threshold
    // clears it, so the message can fire again later.
    cartManager.setHasMetFreeDelivery(
        (((cartManager.basketBasedDeliveryCost?.currentDiscount ?: 0.0) > 0.0 && (cartManager.basketBasedDeliveryCost?.currentDeliveryCost
            ?: 0.0) == 0.0) ||
                (getMinimumChargeForFreeDelivery(
                    cartManager,
                    viewingShop
                ) > 0.0 && (cartManager.basketBasedDeliveryCost?.currentDiscount ?: 0.0) == 0.0 && isFreeDeliveryMet))
    )
    // Runs only for a positive cost that differs from the recorded one, so a cost of 0.0 is never
    // recorded here.
    if ((cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) > 0.0 &&
        (cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) != cartManager.previousDeliveryCost) {
        val oldDeliveryCost = cartManager.previousDeliveryCost
        val newDeliveryCost = cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0
        // Example: recorded 2.5 and current 1.5 store 1.5 and show the change message with 1.5
        // formatted as euros. With a recorded 0.0, only the new cost is stored and no message is
        // shown.
        cartManager.previousDeliveryCost = newDeliveryCost
        // show the delivery cost change snackbar only when a previous delivery cost was recorded
        if (oldDeliveryCost != 0.0) {
            val snackMessage: ViewText = ViewTextStringResource(
                StringResourceIds.delivery_cost_changed,
                listOf(((cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0).asMoneyEuroFormatted()))
            )
            cartManager.triggerTargetAction(
                ButtonState.ActionButton(
                    text = snackMessage,
                    type = ButtonState.ButtonType.INFO,
                    event = DeliveryConditionsStateUpdated(
                        shopName = viewingShop?.info?.title ?: "",
                        shopId = viewingShop?.info?.id ?: 0,
                        cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(cartManager),
                        cartMinimumOrderValue = cartManager.price + (cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0),
                        cartDeliveryConditionsState = "discount_delivery_reached",
                        cartValue = cartManager.price
                    )
                )
            )
            return
        }
    }

    // show the first validation message that has not been shown yet
    cartManager.orderValidateMessages?.let { orderValidateMessages ->
        orderValidateMessages.firstOrNull { !cartManager.shownMessageUuids.contains(it.uuid) }?.let { message ->
            cartManager.triggerTargetAction(
                ButtonState.ActionButton(
                    text = ViewTextString(message.description ?: ""),
                    type = ButtonState.ButtonType.entries.firstOrNull { it.value == message.mode } ?: ButtonState.ButtonType.INFO,
                    action = message.action,
                    onClick = { org.greenrobot.eventbus.EventBus.getDefault().post(ActionEvent(it)) },
                    component = message.component
                )
            )
            // Recording the uuid shows each validation message once, one per call, in list order.
            // A mode with no matching button type falls back to INFO.
            cartManager.shownMessageUuids.add(message.uuid)
        }
    }

    // Reports reaching the minimum order only on the transition from the ShowMinimumOrderProgress
    // stored by the previous call, and not while a jalnetec is accepted.
    if (isMinimumOrderMet(cartManager, cartItemsCount)) {
        if (previousTargetProgress is TargetProgress.ShowMinimumOrderProgress && !hasAcceptedJalnetec) {
            cartManager.triggerTargetAction(
                ButtonState.ActionButton(
                    text = ViewTextStringResource(StringResourceIds.delivery_minimum_order_cost_reached_info),
                    type = ButtonState.ButtonType.SUCCESS,
                    event = DeliveryConditionsStateUpdated(
                        shopName = viewingShop?.info?.title ?: "",
                        shopId = viewingShop?.info?.id ?: 0,
                        cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(cartManager),
                        // basketValue + remainderForSoftMov = freeDeliveryWith
                        cartMinimumOrderValue = cartManager.price + (cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0),
                        cartDeliveryConditionsState = "mov_reached",
                        cartValue = cartManager.price
                    )
                )
            )
            return
        }
    }
    // Fires when the tier discount grew since the last call, e.g. 5.0 to 10.0 shows 10. toInt
    // truncates, so 7.5 shows 7.
    if (previousJalnetecDiscount < currentDiscount && currentDiscount > 0) {
        cartManager.triggerTargetAction(ButtonState.ActionButton(
            text = ViewTextStringResource(
                StringResourceIds.jalnetec_tier_reached_alert_message, listOf(currentDiscount.toInt().toString())
            ),
            type = ButtonState.ButtonType.SUCCESS)
        )
        return
    }
    // None is triggered only when no earlier branch returned.
    cartManager.triggerTargetAction(ButtonState.None)
}

private fun getCategoryCodesExcludedFromMov(cartManager: CartManager): List<String> {
    // getOrPut stores an empty list for the shop on first access, so the returned list is the one
    // kept in the manager's map.
    return cartManager.categoryCodesExcludedFromMov.getOrPut(cartManager.viewingShopId) { arrayListOf() }
}

@JvmOverloads
fun JalnetecManager.getCurrentJalnetecState(chainId: Long?, currentValue: Double = CartManager.getInstance().getProductsCost()): TierIncentive {
    if (!hasJalnetec() || !hasAcceptedJalnetec(chainId)) {
        // there is no jalnetec or it has not been accepted for this shop
        return TierIncentive.NoIncentive
    }
    return if (jalnetec?.hasTiers() == true) {
        // sort to be sure
        val sortedJalnetecTiers = jalnetec?.tiers?.sortedWith { o1, o2 -> compareValues(o1.threshold, o2.threshold) }
        if (sortedJalnetecTiers != null) {
            // the current tier is the highest one whose threshold is reached by currentValue
            val currentTier = sortedJalnetecTiers.findLast { currentValue >= it.threshold }
            // indexOf of a null currentTier is -1, so below the first threshold the next tier is
            // the first one. Example with thresholds 10, 20 and 30: value 15 gives current index 0
            // and next tier 20 with 5 remaining. Value 5 gives no current tier, discount 0.0,
            // level -1 and next tier 10. Value 35 gives AllTiersReached with the top discount.
            val nextTier = sortedJalnetecTiers.getOrNull(sortedJalnetecTiers.indexOf(currentTier) + 1)
            // if user tier is the final one the nextTier will be null
            if (nextTier == null) {
                // currentTier can be null here only when the sorted list is empty, which yields
                // NoIncentive.
                currentTier?.let {
                    TierIncentive.AllTiersReached(it.discount)
                } ?: TierIncentive.NoIncentive
            } else {
                TierIncentive.NextTierIncentive(
                    currentDiscount = currentTier?.discount ?: 0.0,
                    nextTierDiscount = nextTier.discount,
                    remainingAmountForNextTier = getRemainingAmount(nextTier, currentValue),
                    currentTierLevel = if (currentTier != null) sortedJalnetecTiers.indexOf(currentTier) else -1,
                    tierCount = sortedJalnetecTiers.size
                )
            }
        } else {
            TierIncentive.NoIncentive
        }
    } else {
        TierIncentive.NoIncentive
    }
}

/**
 * Returns the category of the first product excluded from the minimum order cost whose category code
 * has not already been reported for the viewing shop.
 */
private fun getExcludedCategoryFromMov(
    cartManager: CartManager,
    cartProductsList: List<CartProduct>
): CategoryModel? {
    // Only products flagged as excluded from the minimum order are considered, in cart order, and
    // each one is looked up among the viewing shop's catalog categories.
    cartProductsList.filter { it.excludedFromMinimumOrder }
        .forEach {
            val categories = cartManager.viewingShop?.catalog?.getCategories(false) ?: emptyList()
            val catalogCategory = geCategoryForProductCode(categories, it.productId)
            // skip products whose category has already been reported
            if (!getCategoryCodesExcludedFromMov(cartManager).contains(catalogCategory?.code ?: ""))
                return catalogCategory
        }
    return null
}

/**
 * The first AUTO_FREE_DELIVERY discount in the catalog sets the threshold. No shop, catalog,
 * matching discount or value gives 0.0, which callers treat as no free delivery threshold.
 */
private fun getMinimumChargeForFreeDelivery(cartManager: CartManager, viewingShop: ShopSession? = cartManager.viewingShop): Double {
    return viewingShop
        ?.catalog
        ?.discounts
        ?.find { it.mode == Discount.Mode.AUTO_FREE_DELIVERY }
        ?.minimumOrderValue ?: 0.0
}

private fun getRemainingAmount(jalnetecTier: JalnetecTier, amountAccumulator: Double): Double {
    // Example: threshold 20.0 and accumulated 15.0 leave 5.0; the value is not clamped.
    return jalnetecTier.threshold - amountAccumulator
}

private fun getTargetProgress(cartManager: CartManager, viewingShop: ShopSession? = cartManager.viewingShop, cartItemsCount: Int): TargetProgress {
    // The first match wins: unmet minimum order, then a progress bar, then a pending delivery cost
    // tier, then free delivery. With an empty cart only the progress bar branch can apply;
    // otherwise the result is Idle.
    return when {
        ((!isMinimumOrderMet(cartManager, cartItemsCount)) && cartItemsCount > 0) -> {
            TargetProgress.ShowMinimumOrderProgress(
                DeliveryConditionsStateUpdated(
                    shopName = viewingShop?.info?.title ?: "",
                    shopId = viewingShop?.info?.id ?: 0,
                    cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(cartManager),
                    // basketValue + remainderForSoftMov = freeDeliveryWith
                    cartMinimumOrderValue = cartManager.price + (cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0),
                    cartDeliveryConditionsState = "loaded",
                    cartValue = cartManager.price
                )
            )
        }
        (cartManager.orderValidateProgressBar != null) -> {
            TargetProgress.ShowProgress(
                DeliveryConditionsStateUpdated(
                    shopName = viewingShop?.info?.title ?: "",
                    shopId = viewingShop?.info?.id ?: 0,
                    cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(cartManager),
                    // basketValue + remainderForSoftMov = freeDeliveryWith
                    cartMinimumOrderValue = cartManager.price + (cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0),
                    cartDeliveryConditionsState = null,
                    cartValue = cartManager.price,
                    parameters = cartManager.orderValidateProgressBar.trackingEvents.firstOrNull { it.name == "DELIVERY_CONDITIONS_STATE_UPDATED"}?.parameters
                )
            )
        }
        (cartManager.basketBasedDeliveryCost?.remainderForNextTier ?: 0.0 > 0 && cartItemsCount > 0) -> TargetProgress.Hidden
        (!isFreeDeliveryMet(cartManager, viewingShop) && cartItemsCount > 0) -> {
            // Below the free delivery threshold the progress is Hidden when there is no basket
            // discount, and Idle when there is one.
            if (cartManager.basketBasedDeliveryCost?.currentDiscount ?: 0.0 == 0.0)
                TargetProgress.Hidden
            else TargetProgress.Idle
        }
        else -> TargetProgress.Idle
    }
}

/**
 * @param cartItemsCount the item count for a shop
 * return true if the cart is not empty and the soft minimum order value of the shop is reached
 */
private fun isMinimumOrderMet(cartManager: CartManager, cartItemsCount: Int): Boolean {
    // A null minimum order value counts as remainder 0.0, so any non-empty cart meets it. Example:
    // remainder 3.0 with 2 items is not met, and remainder 0.0 with 0 items is not met either.
    return when {
        (cartManager.minimumOrderValue?.remainderForSoftMov ?: 0.0 <= 0 && cartItemsCount > 0) -> true
        else -> false
    }
}

/**
 * @return true if (remainderForHardMov is less than equal to 0 && remainderForSoftMov > 0 && sofAmount > 0) && doesn't have an accepted jalnetec
 */
fun CartManager.shouldShowSof(isChainShop: Boolean): Boolean {
    // Example: hard remainder 0.0, soft remainder 3.5 and sofAmount 0.5 give true, while a
    // positive hard remainder gives false. Missing values count as 0.0, so a null minimum order
    // value gives false.
    return if (isChainShop) {
        false
    } else {
        if ((
                (minimumOrderValue?.remainderForHardMov ?: 0.0) <= 0.0 &&
                (minimumOrderValue?.remainderForSoftMov ?: 0.0) > 0.0 &&
                (minimumOrderValue?.sofAmount ?: 0.0) > 0.0
        )) true else false
    }
}

/**
 * returns true if user has met the mimimum order cost for free delivery
 * basketValue >= minimumOrder
 */
private fun isFreeDeliveryMet(cartManager: CartManager, viewingShop: ShopSession? = cartManager.viewingShop): Boolean {
    // With no automatic free delivery discount the threshold is 0.0, so any non-negative charge
    // passes. Callers that need a real threshold also check that it is above 0.0.
    return cartManager.commisionableCharge >= getMinimumChargeForFreeDelivery(cartManager, viewingShop)
}
